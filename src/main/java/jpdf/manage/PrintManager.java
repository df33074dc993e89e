package jpdf.manage;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Vector;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.PageRanges;
import javax.swing.JOptionPane;

import jpdf.ability.JumpBackwardAble;
import jpdf.ability.PrintImageUsable;
import jpdf.ability.Titled;
import jpdf.ability.Unscalable;
import jpdf.attribute.CoverPage;
import jpdf.attribute.PrintPageOddEven;
import jpdf.diagnostics.BasicErrorHandler;
import jpdf.diagnostics.BasicLoggingErrorHandler;
import jpdf.diagnostics.DiagnosticsManager;
import jpdf.diagnostics.JpdfDiagnosticsException;
import jpdf.diagnostics.JpdfException;
import jpdf.diagnostics.JpdfNoPrintServiceException;
import jpdf.diagnostics.JpdfUnexpectedInitializationException;
import jpdf.diagnostics.JpdfUnsupportedJreVersionException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.controller.AbstractColorPanel;
import jpdf.printable.AttributeSetPrintable;
import jpdf.printable.PrintableImagePrintable;
import jpdf.printable.ResetablePrintable;
import jpdf.printable.ValidatingPrintable;
import jpdf.printer.AbstractPrinter;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PrintUtility;
import jpdf.wrap.OddEvenPagePrintableWrapper;
import jpdf.wrap.PageUpPrintableWrapper;

import priritec.gui.component.text.TextColorSupport;
import priritec.help.HelpButton;
import priritec.system.log.BasicLogManager;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.ErrorHandler;

/**
 * This class provides a high-level printing interface. It simplifies the
 * printing process and implements snippets of common print processing
 * functionality.
 * <p>
 *
 * Using this class always begins with a call to {@link #initializeEnvironment}.
 * The print environment is shutdown by invoking {@link #shutdownEnvironment}.
 * <p>
 *
 * The {@code Pageable} or {@code Printable} is printed by calling one of the
 * {@code #printPageable} methods or one of the {@code #printPrintable} methods,
 * respectively.
 * <p>
 *
 * Using this class, high-level printing of a {@code Pageable} or {@code Printable}
 * can be implemented by the 3 following calls:<br>
 * <pre>
 *   PrintManager.initializeEnvironment(); //Initialize the print environment
 *   Printable printable = ... //Build the Printable to print
 *   PrintManager.printPrintable(printable); //Send the Printable to the PrintService.</pre>
 *
 * @see Pageable
 * @see Printable
 */
public abstract class PrintManager {

    /**
     * This field defines the default options used with print jobs.
     *
     * @see PrintJobOptions
     */
    private static final PrintJobOptions defaultPrintJobOptions = new PrintJobOptions();

    /**
     * This field contains the PrintableEnclosers.
     */
    private static final Vector printableEnclosers = new Vector(4);

    /**
     * The CoverPagePrintableFactory used to print CoverPages.
     */
    private static CoverPagePrintableFactory coverPagePrintableFactory = new DefaultCoverPagePrintable.Factory();

    /**
     * Represents the default print attributes used with this class.
     */
    private static PrintRequestAttributeSet defaultPrintAttributes = null;

    /**
     * The PrintInfoStateObserver.
     */
    private static PrintInfoStateObserver printInfoStateObserver = null;

    /**
     * The default PrintService used to create PrintJobs.
     */
    private static PrintService defaultPrintService = null;

    /**
     * This flag is to indicate if the media holding printer is preloading its
     * support for media.
     */
    private static boolean mediaPreloading = false;

    /**
     * Cached attribute category classes, looked up by name.
     */
    static Class mediaClass;
    /**
     * These are null until the first lookup that needs them; each use site assigns the field
     * inside its own expression.
     */
    static Class numberUpClass;
    static Class printPageOddEvenClass;
    static Class pageRangesClass;

    /****************** STATIC INIT *******************/
    static {
        //Maintain a valid original state.
        resetDefaults();
    }

    /**
     * Helper class for the Class.forName method - Used to remove checked exceptions.
     * This method uses a ClassNotFoundException as the "cause" of the resulting
     * NoClassDefFoundError which is thus rethrown.
     *
     * @param className - the name of the requested class.
     */
    static Class classForName(final String className) {
        Class result = null;

        try {
            result = Class.forName(className);
        } catch(ClassNotFoundException exception) {
            // The cast is needed because initCause returns Throwable. The unchecked error lets
            // lookups run inside expressions without try/catch.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }

        return result;
    }

    /**
     * Private constructor
     */
    private PrintManager() {}

    /**
     * Adds a PrintableEncloser to this class.
     * <p>
     *
     * Multiple PrintableEncloser objects can be added with this method. The
     * PrintableEnclosers are used in the order in which they are added - the
     * first added is the first used.
     * <p>
     *
     * Use the {@link #printPrintable} methods to trigger PrintableEncloser
     * processing during print job submission.
     * <p>
     *
     * Duplicate PrintableEncloser objects are allowed.
     *
     * @param    encloser    the PrintableEncloser object to be added.
     *
     * @see PrintableEncloser
     * @see #removePrintableEncloser(PrintableEncloser)
     */
    public static void addPrintableEncloser(final PrintableEncloser encloser) {
        // Duplicates are kept, and each copy wraps the printable once more.
        printableEnclosers.addElement(encloser);
    } /* addPrintableEncloser(encloser) */

    /**
     * Builds an attribute set based on a page-up option and whether the pages
     * are to be printed in portrait or landscape format. The set is built from
     * the default attribute set.
     *
     * @param    toPortrait    true if the set is to be built for Portrait format,
     *                            false otherwise
     * @param    pageup        the page-up value.
     * @return    the built print attributes
     *
     * @see PrintRequestAttributeSet
     * @see #getDefaultPrintAttributes()
     */
    public static PrintRequestAttributeSet buildAttributeSet(final boolean toPortrait, final float pageup) {
        // The cast truncates toward zero, e.g. 2.9f gives 2 and 0.5f gives 0. NumberUp rejects
        // values below 1 with IllegalArgumentException, so a pageup under 1.0 fails here.
        return buildAttributeSet(toPortrait, (int) pageup);
    } /* buildAttributeSet(toPortrait, pageup) */

    /**
     * Builds an attribute set based on a page-up option and whether the pages
     * are to be printed in portrait or landscape format. The set is built from
     * the default attribute set.
     *
     * @param    toPortrait    true if the set is to be built for Portrait format,
     *                            false otherwise
     * @param    pageup        the page-up value.
     * @return    the built print attributes
     *
     * @see #buildAttributeSet(boolean, float)
     */
    public static PrintRequestAttributeSet buildAttributeSet(final boolean toPortrait, final int pageup) {
        // The factory takes a landscape flag, hence the negation.
        final PrintRequestAttributeSet attributes = AttributeSetFactory.buildFromDefaultAttributeSet(!toPortrait);
        // Adding replaces any NumberUp already in the set, since an attribute set holds one value
        // per category.
        attributes.add(new NumberUp(pageup));
        return attributes;
    } /* buildAttributeSet() */

    /**
     * Cancels the current print job.
     *
     * @see #closeStatusDialog()
     */
    public static void cancelPrintJob() {
        PrintJobAdministrator.abortCurrentPrintJob();
    } /* cancelPrintJob() */

    /**
     * Closes the status dialog bound to this class (if any).
     *
     * @see #cancelPrintJob()
     */
    public static void closeStatusDialog() {
        PrintJobAdministrator.closeStatusDialog();
    } /* closeStatusDialog() */

    /**
     * Returns the Job Title computed from the given print source Object. This
     * affects jobs submitted with the {@link #printPageable} or
     * {@link #printPrintable} methods.
     * <p>
     *
     * The first available title from the following list is used:<ul>
     * <li>The Titled {@link Titled#getTitle}.
     * <li>The Frame {@link java.awt.Frame#getTitle}.
     * <li>The Dialog {@link java.awt.Dialog#getTitle}.
     * <li>The Component {@link java.awt.Component#getName}, or the class name
     * if the Component has no name.
     * <li>The Class Name {@link Class#getName} of the printSource Object.
     * </ul>
     *
     * @param    printSource  the Object to examine the title property on.
     *
     * @return    the computed print title for the printSource Object.
     *
     * @see #printPageable
     * @see #printPrintable
     */
    public static String computePrintJobTitle(final Object printSource) {
        String title = null;

        // The order decides which title wins: Titled is checked before Frame and Dialog. Only the
        // Component branch falls back to the class name when the title is null; the Titled, Frame
        // and Dialog titles are returned as they are, null included. A null printSource reaches
        // the last branch and throws NullPointerException.
        if (printSource instanceof Titled) {
            title = ((Titled) printSource).getTitle();
        } else if (printSource instanceof Frame) {
            title = ((Frame) printSource).getTitle();
        } else if (printSource instanceof Dialog) {
            title = ((Dialog) printSource).getTitle();
        } else if (printSource instanceof Component) {
            title = ((Component) printSource).getName();

            if (title == null) {
                title = printSource.getClass().getName();
            }
        } else {
            title = printSource.getClass().getName();
        }

        return title;
    } /* computePrintJobTitle() */

    /**
     * Returns the default print job attributes used by methods in this class.
     * <p>
     *
     * The default job attributes are used for any job submitted through this
     * class for which no attributes are specified.
     *
     * @return    the default print job attributes used by methods in this class.
     */
    public static PrintRequestAttributeSet getDefaultPrintAttributes() {
        // The live set is returned. Changes made through it alter the defaults for every later job
        // that passes null attributes.
        return defaultPrintAttributes;
    } /* getDefaultPrintAttributes() */

    /**
     * Returns a copy of the default print job options used by methods in this
     * class.
     *
     * @return    the default print job options used by methods in this class.
     */
    public static PrintJobOptions getDefaultPrintJobOptions() {
        // The clone carries the flags but not the PrintJobObserver.
        return (PrintJobOptions) defaultPrintJobOptions.clone();
    } /* getDefaultPrintJobOptions() */

    /**
     * Returns the default print service, or null if none is set. This is the
     * service that is used if no PrintService is specified (i.e., null) in a
     * call to a method that prints.
     *
     * @return    the default print service, or null if none is set.
     */
    public static PrintService getDefaultPrintService() {
        return defaultPrintService;
    } /* getDefaultPrintService() */

    public static void handleException(final Throwable throwable) {
        handleException(throwable, true, true);
    }

    public static void handleException(final Throwable throwable, final boolean showError) {
        handleException(throwable, showError, true);
    }

    /**
     * The current job is aborted before the error is reported. The one- and two-argument forms
     * both abort; the one-argument form also shows the error.
     */
    public static void handleException(final Throwable throwable, final boolean showError, final boolean cancelJob) {
        if (cancelJob) PrintJobAdministrator.abortCurrentPrintJob();
        BasicApplicationManager.handleError(throwable, showError);
    } 

    /**
     * Initializes the print environment with default options.
     * <p>
     *
     * A typical invocation would be as follows:
     * <pre>
     * PrintManager.initializeEnvironment();
     * </pre>
     *
     * @see #initializeEnvironment(EnvironmentOptions)
     * @see #shutdownEnvironment
     */
    public static void initializeEnvironment() throws JpdfException {
        initializeEnvironment(new EnvironmentOptions());
    } /* initializeEnvironment() */

    /**
     * Initializes the print environment with the given options.
     * <p>
     *
     * This method must be called only once. If the environment is already
     * initialized, this method warns the user and returns.
     * <p>
     *
     * Before initializing the print environment, this class verifies that the
     * current JRE version is supported. If it is not, a
     * {@code JpdfUnsupportedJreVersionException} is thrown. <p>
     *
     * If there is no default PrintService, a
     * {@code JpdfNoPrintServiceException} is thrown. <p>
     *
     * A {@code JpdfUnexpectedInitializationException} is thrown if any problems
     * occur with the initialization (the source of the error is encapsulated by
     * the exception).<p>
     *
     * If requested by the options, diagnostics are run after the
     * initialization; a resulting {@code JpdfDiagnosticsException} is thrown
     * after bad PrintServices are unregistered. <p>
     *
     * @param    options      the options for initializing the print environment.
     *
     * @see #shutdownEnvironment
     *
     * @see ErrorHandler
     */
    public static void initializeEnvironment(final EnvironmentOptions options) throws JpdfException {
        JpdfDiagnosticsException diagnosticsException = null;

        // A second call does not throw. It beeps, shows a warning dialog that blocks until
        // dismissed, and returns without changing anything.
        if (BasicApplicationManager.isInitialized()) {
            final String message = "The JPDF Environment is already initialized.\n" +
                    "The PrintManager.initializeEnvironment() method must be called " +
                    "only once.\n";

            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(null, message,
                                          "JPDF Environment Initialization",
                                          JOptionPane.WARNING_MESSAGE);

            return;
        }

        final boolean toRunDiagnostics = options.toRunDiagnostics;
        final boolean toRunQuickDiagnostics = options.toRunQuickDiagnostics;

        System.out.println("JPDF version \"2.0.0\"\n");

        //Test the JRE for support
        if ( ! JpdfUnsupportedJreVersionException.isJreVersionSupported()) {
            throw new JpdfUnsupportedJreVersionException();
        }

        //Verify that there is a default PrintService
        if (getDefaultPrintService() == null) {
            // The default PrintService comes from resetDefaults in the static initializer, or from
            // a later setDefaultPrintService. It stays null if no service was found at class load
            // and none was set since.
            throw new JpdfNoPrintServiceException();
        }

        // Any Throwable from these steps, Errors included, is rethrown as
        // JpdfUnexpectedInitializationException with the original as its source. The JRE and
        // PrintService checks above are outside this block and throw their own exceptions
        // unwrapped.
        try {
            if (options.logFilePath != null) BasicLogManager.setLogFilePath(options.logFilePath);

            // This fills in the caller's options object, so errorHandler and logFileName are
            // changed on the object that was passed in.
            if (options.errorHandler == null) {
                // A logging handler is chosen only when a log file name is given.
                if (options.logFileName == null) {
                    options.errorHandler = new BasicErrorHandler(options.toShowUncaughtExceptionsToUser);
                } else {
                    options.errorHandler = new BasicLoggingErrorHandler(options.toShowUncaughtExceptionsToUser);
                }
            } else if (options.errorHandler instanceof BasicLoggingErrorHandler &&
                       options.logFileName == null) {
                options.logFileName = "BasicLoggingErrorHandler";
            }

            BasicApplicationManager.initialize(options.herald,
                                               options.logFileName,
                                               options.errorHandler,
                                               options.toHandleUncaughtExceptions,
                                               options.toLogUncaughtExceptions,
                                               false);

            BasicLogManager.setToShowUncaughtExceptionToUser(options.toShowUncaughtExceptionsToUser);

            DiagnosticsManager.initialize();

            setStatusDisplayedByDefault(options.statusDisplayedByDefault);

            HelpButton.setUrlPrefix(ResourceAdministrator.RESOURCE_URL_PREFIX);

            TextColorSupport.setForegroundColorList(AbstractColorPanel.DEFAULT_FOREGROUND_COLOR_LIST);

            // The flag is set last, so a failure in any step above leaves the environment
            // uninitialized and initializeEnvironment can be called again.
            BasicApplicationManager.setInitialized(true);
        } catch (final Throwable throwable) {
            throw new JpdfUnexpectedInitializationException(throwable);
        }

        // toRunQuickDiagnostics has an effect only when toRunDiagnostics is true.
        if (toRunDiagnostics) {
            if (toRunQuickDiagnostics) {
                diagnosticsException = DiagnosticsManager.runQuickDiagnostics();
            } else {
                diagnosticsException = DiagnosticsManager.runDiagnostics();
            }
        }

        // This runs on every successful initialization, even when no diagnostics were requested.
        // The diagnostics exception is thrown only afterwards, so bad PrintServices are already
        // unregistered when the caller catches it.
        DiagnosticsManager.unregisterBadPrintServices();

        if (diagnosticsException != null) {
            throw diagnosticsException;
        }
    } /* initializeEnvironment(options) */

    /**
     * Returns true if the current job is cancelled, false otherwise.
     *
     * @return    true if the current job is cancelled, false otherwise.
     *
     * @see #cancelPrintJob()
     */
    public static boolean isPrintJobCancelled() {
        return PrintJobAdministrator.isPrintJobCancelled();
    } /* isPrintJobCancelled() */

    /**
     * Loads the default print job attributes used by this class.
     * <p>
     *
     * The print job attributes specified in the {@link PrintRequestAttributeSet}
     * parameter are added to the default print attributes of this class.
     *
     * @param    newDefaultAttributes    a set of print attributes
     * @param    clearPreviousDefaults    a boolean indicating whether the previous
     *                                        set of default attributes should be
     *                                        cleared first.
     *
     * @see #setDefaultPrintAttributes(PrintRequestAttributeSet)
     */
    public static void loadDefaultPrintAttributes(final PrintRequestAttributeSet newDefaultAttributes,
                                                  final boolean clearPreviousDefaults) {
        // Attributes in the new set replace defaults of the same category; other defaults are kept
        // unless cleared. This requires that default attributes were set, either by resetDefaults
        // or by setDefaultPrintAttributes.
        if (clearPreviousDefaults) defaultPrintAttributes.clear();

        defaultPrintAttributes.addAll(newDefaultAttributes);
    } /* loadDefaultPrintAttributes() */

    /**
     * Initiates the loading of the default PrintService's supported
     * media. This method call will return immediately.
     *
     * @see #waitForMediaPreload
     */
    public static void preloadPrintServiceMediaOnThread() {
        preloadPrintServiceMediaOnThread(getDefaultPrintService());
    } /* preloadPrintServiceMediaOnThread() */

    /**
     * Initiates the loading of the specified PrintService's supported
     * media. This method call will return immediately.
     *
     * @param    printService    the PrintService for which supported media will
     *                            be loaded.
     *
     * @see #waitForMediaPreload
     */
    public static void preloadPrintServiceMediaOnThread(
            final PrintService printService) {
        final Runnable runnable = new Runnable() {
            public void run() {
                markMediaPreloading(true); //start preloading

                // Asking the service for its supported Media values makes it perform the lookup.
                // The returned values are discarded.
                printService.getSupportedAttributeValues(
                        ((mediaClass == null) ? mediaClass = classForName("javax.print.attribute.standard.Media") : mediaClass),
                        null, null); //causes lookup.

                markMediaPreloading(false); //stop preloading
            }
        };

        final Thread t = new Thread(runnable);

        //Run the Media lookup at low priority.
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    } /* preloadPrintServiceMediaOnThread(printService) */

    /**
     * Submits a {@link Pageable} for printing with the default job options.
     *
     * @param    pageable        The Pageable to print
     * @param    printHolder        the source of the attributes and the
     *                            selected PrintService.
     *
     * @see PrintInfoHolder
     */
    public static void printPageable(final Pageable pageable,
                                     final PrintInfoHolder printHolder) {
        // The shared default options instance is passed directly, not a copy.
        printPageable(pageable, printHolder.getAttributeSet(),
                printHolder.getSelectedPrintService(), defaultPrintJobOptions);
    } /* printPageable(pageable, printHolder) */

    /**
     * Submits a {@link Pageable} for printing.
     *
     * @param    pageable        The Pageable to print
     * @param    printHolder        the source of the attributes and the
     *                            selected PrintService.
     * @param    jobOptions        the print job options used by this print job.
     *
     * @see PrintInfoHolder
     */
    public static void printPageable(final Pageable pageable,
                                     final PrintInfoHolder printHolder,
                                     final PrintJobOptions jobOptions) {
        printPageable(pageable, printHolder.getAttributeSet(),
                printHolder.getSelectedPrintService(), jobOptions);
    } /* printPageable(pageable, printHolder, jobOptions) */

    /**
     * Submits a {@link Pageable} for printing.
     * <p>
     *
     * If the attributes are null, the default print attributes are used. If the
     * PrintService is null, the default PrintService is used.
     *
     * @param    pageable                The Pageable to print
     * @param    printRequestAttributes    The print request attributes specifying
     *                                    print job desires.
     * @param    printService            the PrintService selected for printing.
     * @param    jobOptions                the print job options used by this print job.
     */
    public static void printPageable(Pageable pageable,
                                     PrintRequestAttributeSet printRequestAttributes,
                                     final PrintService printService,
                                     final PrintJobOptions jobOptions) {
        final Doc printDoc;

        final String jobName = computePrintJobTitle(pageable);

        // The live default set is passed, not a copy.
        if (printRequestAttributes == null) printRequestAttributes = getDefaultPrintAttributes();

        final PrintService sService = (printService == null) ? getDefaultPrintService() : printService;

        //If the pageable is a CoverPagePageable, the coverpage was already
        //derived through a CoverPagePrintableFactory.
        if ( ! (pageable instanceof CoverPagePageable)) {
            // printPrintable routes its cover page jobs here as CoverPagePageable. The check above
            // keeps such a job from getting a second cover page.
            final CoverPagePrintableFactory coverPageFactory = getCoverPagePrintableFactory();

            if (coverPageFactory != null &&
                CoverPage.isToPrintCoverPage(printRequestAttributes)) {

                final Printable coverPrintable =
                        coverPageFactory.buildCoverPagePrintable(jobName,
                                pageable, printRequestAttributes, sService);

                // From here the job uses the attribute set returned by the wrapper instead of the
                // caller's set. The title computed above still comes from the original pageable.
                pageable = new CoverPagePageable2(coverPrintable, pageable,
                        printRequestAttributes);

                printRequestAttributes = ((CoverPagePageable2) pageable).getShiftedAttributes();
            }
        }

        // The flavor is always SERVICE_FORMATTED.PAGEABLE; a docFlavor given to the overloads does
        // not reach this point.
        printDoc = new SimpleDoc(pageable, DocFlavor.SERVICE_FORMATTED.PAGEABLE, null);

        PrintJobAdministrator.startPrintJob(jobName, pageable, sService,
                printRequestAttributes, printDoc, jobOptions);

        // The default is saved after submission. setDefaultPrintService ignores unregistered
        // services.
        if (jobOptions.isPrintServiceSavedAsDefault()) setDefaultPrintService(sService);
    } /* printPageable(pageable, printRequestAttributes, printService, jobOptions) */

    /**
     * Submits a {@code Printable} for printing on the default PrintService.
     * If the Printable is an {@code AttributeSetPrintable}, its attribute set is
     * used.
     *
     * @param    printable    The Printable to print
     */
    public static void printPrintable(final Printable printable) {
        PrintRequestAttributeSet printRequest = null;

        if (printable instanceof AttributeSetPrintable) {
            printRequest = ((AttributeSetPrintable) printable).getAttributeSet();
        }

        printPrintable(printable, printRequest, null, defaultPrintJobOptions); //uses default PrintService
    } /* printPrintable(printable) */

    /**
     * Submits a {@code Printable} for printing. If the Printable is an
     * {@code AttributeSetPrintable}, its attribute set is used.
     *
     * @param    printable        The Printable to print
     * @param    printService    the PrintService to print upon.
     */
    public static void printPrintable(final Printable printable,
                                      final PrintService printService) {
        PrintRequestAttributeSet printRequest = null;

        if (printable instanceof AttributeSetPrintable) {
            printRequest = ((AttributeSetPrintable) printable).getAttributeSet();
        }

        printPrintable(printable, printRequest, printService, defaultPrintJobOptions);
    } /* printPrintable(printable, printService) */

    /**
     * Submits a {@code Printable} to print to the default PrintService.
     *
     * @param    printable        The Printable to print
     * @param    printRequest    the requested PrintJob attributes
     */
    public static void printPrintable(final Printable printable,
                                      final PrintRequestAttributeSet printRequest) {
        printPrintable(printable, printRequest, null, defaultPrintJobOptions);
    } /* printPrintable(printable, printRequest) */

    /**
     * Submits a {@code Printable} for printing with the default job options.
     *
     * @param    printable        The Printable to print
     * @param    printRequest    the requested PrintJob attributes
     * @param    printService    the PrintService to print upon.
     */
    public static void printPrintable(final Printable printable,
                                      final PrintRequestAttributeSet printRequest,
                                      final PrintService printService) {
        printPrintable(printable, printRequest, printService, defaultPrintJobOptions);
    } /* printPrintable(printable, printRequest, printService) */

    /**
     * Submits a {@code Printable} for printing with the default job options.
     *
     * @param    printable        The Printable to print
     * @param    printHolder        the source of the attributes and the
     *                            selected PrintService.
     */
    public static void printPrintable(final Printable printable,
                                      final PrintInfoHolder printHolder) {
        printPrintable(printable, printHolder, defaultPrintJobOptions);
    } /* printPrintable(printable, printHolder) */

    /**
     * Submits a {@code Printable} for printing. If the Printable is an
     * {@code AttributeSetPrintable}, its attribute set is used, otherwise the
     * holder's attribute set.
     *
     * @param    printable        The Printable to print
     * @param    printHolder        the source of the attributes and the
     *                            selected PrintService.
     * @param    jobOptions        the print job options used by this print job.
     */
    public static void printPrintable(final Printable printable,
                                      final PrintInfoHolder printHolder,
                                      final PrintJobOptions jobOptions) {
        PrintRequestAttributeSet printRequest = null;

        if (printable instanceof AttributeSetPrintable) {
            printRequest = ((AttributeSetPrintable) printable).getAttributeSet();
        } else {
            printRequest = printHolder.getAttributeSet();
        }

        printPrintable(printable, printRequest,
                printHolder.getSelectedPrintService(), jobOptions);
    } /* printPrintable(printable, printHolder, jobOptions) */

    /**
     * Submits a {@code Printable} for printing.
     * <p>
     *
     * If the attributes are null, the attribute set of an
     * {@code AttributeSetPrintable} or else the default print attributes are
     * used. If the PrintService is null, the default PrintService is used.<p>
     *
     * @param    printable                the Printable to print
     * @param    printRequestAttributes    the requested PrintJob attributes
     * @param    printService            the PrintService selected for printing.
     * @param    jobOptions                the print job options used by this print job.
     */
    public static void printPrintable(Printable printable,
                                      PrintRequestAttributeSet printRequestAttributes,
                                      final PrintService printService,
                                      final PrintJobOptions jobOptions) {
        Printable cachedPrintable = null;
        Pageable cachedPageable = null; //the cover page job, if any
        PrintRequestAttributeSet cachedPrintRequest = null; //the attributes sent with the job
        String jobTitle = null;
        boolean pagedUp = false;

        final DocFlavor docFlavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        PrintService sService = null;

        //check before any wrapping
        if (printable instanceof ResetablePrintable){
            ((ResetablePrintable)printable).reset();
        }

        // From here on, cachedPrintable may be replaced by wrappers while printable stays the
        // caller's object. The attribute-set and page-up tests below look at the caller's object;
        // the validation, encloser and title steps see the wrapped one.
        cachedPrintable = printable;

        // An AbstractPrinter decides by its own flag; any other printable is image-wrapped only if
        // it implements PrintImageUsable.
        if ((cachedPrintable instanceof AbstractPrinter)
                ? ((AbstractPrinter) cachedPrintable).isToPrintWithImage()
                : cachedPrintable instanceof PrintImageUsable) {
            cachedPrintable = new PrintableImagePrintable(cachedPrintable);
        }

        if (printRequestAttributes == null) {
            if (printable instanceof AttributeSetPrintable) {
                printRequestAttributes = ((AttributeSetPrintable) printable).getAttributeSet();
            } else {
                printRequestAttributes = getDefaultPrintAttributes();
            }
        }

        cachedPrintRequest = printRequestAttributes;

        // The test is by identity, not equals. An AttributeSetPrintable must be printed with the
        // very set object it returns, so an equal copy still throws. When the caller passed null,
        // the set was just taken from the printable, so this cannot fire.
        if (printable instanceof AttributeSetPrintable &&
            printRequestAttributes != ((AttributeSetPrintable) printable).getAttributeSet()) {
            throw new IllegalArgumentException("The Attribute Set used to print an Attribute Set Printable must be the Attribute Set referenced by that Printable.");
        }

        // This is tested on cachedPrintable, i.e. after any image wrapping. On failure,
        // handleException aborts the current job and reports the error; nothing is submitted and
        // the default PrintService is left unchanged.
        if (cachedPrintable instanceof ValidatingPrintable) {
            try {
                final PageFormat pageFormat = PrintUtility.createPageFormat(printRequestAttributes);
                ((ValidatingPrintable) cachedPrintable).validate(pageFormat);
            } catch (final Exception exception) {
                handleException(exception);
                return;
            }
        }

        //Use the default PrintService if none is given.
        sService = (printService == null) ? getDefaultPrintService() : printService;

        // Enclosers wrap after validation and image wrapping but before page-up and odd/even
        // wrapping, so those later wrappers enclose the enclosed printable.
        if (printableEnclosers.size() > 0) cachedPrintable = wrapWithEnclosers(cachedPrintable);

        final NumberUp numberUp = (NumberUp) cachedPrintRequest.get(
                ( (numberUpClass == null)? numberUpClass = classForName("javax.print.attribute.standard.NumberUp") : numberUpClass));

        //Page-up is only applied to scalable Printables that can jump backward.
        if (numberUp != null && isJumpBackwardPrintable(printable)) {
            // A NumberUp of 1 leaves the printable unwrapped. Only 2 or more pages per sheet
            // trigger the page-up wrapper.
            final int imageableOrder = numberUp.getValue();

            if (imageableOrder >= 2) {
                cachedPrintable = new PageUpPrintableWrapper(cachedPrintable,
                        printRequestAttributes, imageableOrder);

                // After page-up, the job is submitted with the wrapper's physical attribute set.
                // The odd/even and cover page steps below still read printRequestAttributes, the
                // set as requested.
                cachedPrintRequest = ((PageUpPrintableWrapper) cachedPrintable).getPhysicalAttributeSet();

                pagedUp = true;
            }
        }

        // Odd/even filtering applies only when page-up wrapping did not happen.
        if ( ! pagedUp) {
            //do-check - to print even/odd pages if they are specified explicitly to do so.
            final PrintPageOddEven oddEven = (PrintPageOddEven) printRequestAttributes.get(
                    ((printPageOddEvenClass == null) ? printPageOddEvenClass = classForName("jpdf.attribute.PrintPageOddEven") : printPageOddEvenClass));

            // PageRanges may be absent, in which case null is passed to the wrapper. Only
            // EVEN_ONLY selects even pages; any other PrintPageOddEven value passes false.
            if (oddEven != null) {
                final PageRanges pageRanges = (PageRanges) printRequestAttributes.get(
                        ((pageRangesClass == null) ? pageRangesClass = classForName("javax.print.attribute.standard.PageRanges") : pageRangesClass));

                cachedPrintable = new OddEvenPagePrintableWrapper(cachedPrintable,
                        pageRanges, oddEven == PrintPageOddEven.EVEN_ONLY);
            }
        }

        // The title is computed from the outermost wrapper, not the caller's printable. A wrapper
        // that is neither Titled nor a Component therefore yields its own class name.
        jobTitle = computePrintJobTitle(cachedPrintable);

        //Pre-print done - process the "cover page"
        final CoverPagePrintableFactory coverPageFactory = getCoverPagePrintableFactory();

        // The cover page and the printable are submitted together as one CoverPagePageable.
        // printPageable recognises that type and does not add a second cover page.
        if (coverPageFactory != null && CoverPage.isToPrintCoverPage(printRequestAttributes)) {
            //Print the cover page ahead of the Printable by submitting both as
            // one Pageable.
            cachedPageable = new CoverPagePageable(
                            coverPageFactory.buildCoverPagePrintable(
                                    jobTitle, cachedPrintable,
                                    printRequestAttributes, sService),
                            cachedPrintable, cachedPrintRequest);

            printPageable(cachedPageable,
                    ((CoverPagePageable) cachedPageable).getPrintAttributeSet(),
                    sService, jobOptions);
        } else {
            final Doc printDoc = new SimpleDoc(cachedPrintable, docFlavor, null);

            PrintJobAdministrator.startPrintJob(jobTitle, cachedPrintable,
                                                sService, cachedPrintRequest,
                                                printDoc, jobOptions);
        }

        if (jobOptions.isPrintServiceSavedAsDefault()) setDefaultPrintService(sService);
    } /* printPrintable(printable, printRequestAttributes, printService, jobOptions)  */

    /**
     * Removes the first occurrence of the given PrintableEncloser from the
     * list of PrintableEnclosers.
     *
     * @param    encloser    the PrintableEncloser object to remove.
     * @return    true if a PrintableEncloser was removed, false otherwise.
     *
     * @see #removePrintableEncloser(Class)
     */
    public static boolean removePrintableEncloser(final PrintableEncloser encloser) {
        // The encloser is matched with equals, and only the first match is removed.
        return printableEnclosers.removeElement(encloser);
    } /* removePrintableEncloser(encloser) */

    /**
     * Removes the first PrintableEncloser of type encloserClass in the
     * PrintableEnclosers list.
     *
     * @param    encloserClass    the Class of the PrintableEncloser object to remove.
     * @return    true if a PrintableEncloser was removed, false otherwise.
     *
     * @see #removePrintableEncloser(PrintableEncloser)
     */
    public static boolean removePrintableEncloser(final Class encloserClass) {
        PrintableEncloser encloser = null;
        int i = 0;
        final int size = printableEnclosers.size();

        for (i = 0; i < size; i++) {
            encloser = (PrintableEncloser) printableEnclosers.elementAt(i);

            // This is an exact class match; subclasses of encloserClass are not removed. The
            // method returns right after removing, so the index shift caused by removeElementAt
            // does not matter.
            if (encloser.getClass() == encloserClass) {
                printableEnclosers.removeElementAt(i);
                return true;
            }
        }

        return false;
    } /* removePrintableEncloser(encloserClass) */

    /**
     * Resets the default print attributes used in this class to a newly
     * created default attribute set.
     *
     * @see #getDefaultPrintService()
     */
    public static void resetDefaultAttributeSet() {
        setDefaultPrintAttributes(createDefaultAttributeSet(getDefaultPrintService()));
    } /* resetDefaultAttributeSet() */

    /**
     * Resets the default print service and default attributes, if a default
     * PrintService can be looked up.
     */
    public static void resetDefaults() {
        // If no default service can be looked up, both the default service and the default
        // attributes keep their current values. At class load, that means they stay null.
        final PrintService lookupPrintService = PrintServiceRegistry.lookupDefaultPrintService();

        if (lookupPrintService != null) {
            setDefaultPrintService(lookupPrintService);

            setDefaultPrintAttributes(createDefaultAttributeSet(lookupPrintService));
        }
    } /* resetDefaults() */

    /**
     * Sets the default print job attributes used by this class.
     *
     * @param    newDefaultAttributes    a set of print attributes
     */
    public static void setDefaultPrintAttributes(final PrintRequestAttributeSet newDefaultAttributes) {
        // The reference is stored as given; later changes to that set change the defaults.
        defaultPrintAttributes = newDefaultAttributes;
    } /* setDefaultPrintAttributes() */

    /**
     * Sets the default print job options used by this class by copying the
     * given options.
     *
     * @param    newDefaultPrintJobOptions    a set of print options.
     */
    public static void setDefaultPrintJobOptions(final PrintJobOptions newDefaultPrintJobOptions) {
        // The copy goes into the existing shared instance, observer included, so overloads that
        // pass defaultPrintJobOptions see the new values.
        PrintJobOptions.copyOptions(defaultPrintJobOptions, newDefaultPrintJobOptions);
    } /* setDefaultPrintJobOptions() */

    /**
     * Sets the default print service used by this class, unless the service
     * is unregistered. The PrintInfoStateObserver, if any, is notified.
     *
     * @param    printService             the print service to cache
     *
     * @see #getDefaultPrintService()
     */
    public static void setDefaultPrintService(final PrintService printService) {
        // An unregistered service is ignored silently. The default stays as it was and the
        // observer is not notified.
        if ( ! PrintServiceRegistry.isUnregistered(printService)) {

            defaultPrintService = printService;

            notifyDefaultPrintService(printService);
        }
    } /* setDefaultPrintService(PrintService printService) */

    /**
     * This method logs the exit and terminates the log manager.
     *
     * @see #initializeEnvironment
     */
    public static void shutdownEnvironment() {
        // BasicLogManager.terminate is called whether or not the log manager was initialized.
        final String EOL = System.getProperty("line.separator");

        if (BasicLogManager.isInitialized()) {
            BasicLogManager.logMessage(new StringBuffer().append(EOL).append("Exit...").toString());
        } else {
            System.out.println("\nExit.");
        }

        BasicLogManager.terminate();
    } /* shutdownEnvironment() */

    /**
     * Submits a test print job with the default job options to the default
     * PrintService.
     *
     * @see #submitTestPrintJob(PrintJobOptions)
     * @see #getDefaultPrintService()
     */
    public static void submitTestPrintJob() {
        submitTestPrintJob(defaultPrintJobOptions);
    } /* submitTestPrintJob() */

    /**
     * Submits a test print job to the default PrintService.
     * <p>
     *
     * This test print job does not pass through the PrintableEnclosers.
     *
     * @param    jobOptions        the print job options used by this print job.
     *
     * @see #getDefaultPrintService()
     */
    public static void submitTestPrintJob(final PrintJobOptions jobOptions) {
        // The test job uses the default PrintService with null attributes. It bypasses enclosers
        // and cover pages.
        PrintJobAdministrator.startTestPrintJob("Test", null,
                                                getDefaultPrintService(),
                                                null,
                                                null, jobOptions);
    } /* submitTestPrintJob() */

    /**
     * Waits for a PrintService to preload Media attributes, for at most about
     * 5 seconds.
     *
     * @see #preloadPrintServiceMediaOnThread
     */
    public static void waitForMediaPreload() {
        // This returns at once if no preload is marked as running.
        if ( ! isMediaPreloading()) return;

        // The wait polls 50 times at 100 ms, so it waits at most about 5 seconds. After that the
        // flag is cleared so later waits return immediately. The flag also stays set if the lookup
        // on the preload thread throws, and the timeout covers that case.
        for (int counter = 0; counter < 50; counter++) {
            try {
                // Interruptions and other exceptions during the sleep are ignored and the polling
                // continues.
                Thread.sleep(100); //wait for the media to be preloaded
            } catch (final Exception exception) {}

            if ( ! isMediaPreloading()) return;
        }

        //Take a chance and allow the operation to continue.
        setMediaPreloading(false);
    } /* waitForMediaPreload() */

    //Sets whether the default status dialog is modal.
    static void setStatusDialogModalDefault(final boolean statusDialogModalDefault) {
        // This changes the shared default options used by every overload that passes
        // defaultPrintJobOptions.
        defaultPrintJobOptions.setStatusDialogModal(statusDialogModalDefault);
    }

    /**
     * Creates and returns a default print job attribute set for this
     * application: the default page format attributes and the job name "JPDF".
     *
     * @return    a default print job attribute set for this application.
     */
    private static PrintRequestAttributeSet createDefaultAttributeSet(final PrintService printService) {
        // A new set is built on each call, so earlier default sets handed out are not altered by a
        // reset.
        final PrintRequestAttributeSet printRequestAttributes = new HashPrintRequestAttributeSet();

        PrintUtility.addDefaultPageFormatAttributes(printRequestAttributes);

        //set the job name
        printRequestAttributes.add(new JobName("JPDF", null));

        return printRequestAttributes;
    } /* createDefaultAttributeSet(printService) */

    /**
     * This method is used internally to create the Enclosed {@code Printable}
     * instance.
     *
     * @param    printable        the Printable passed to the print method.
     *
     * @return    the printable after it has been enclosed by all PrintableEnclosers
     *            in the print chain.
     */
    private static Printable wrapWithEnclosers(final Printable printable) {
        Printable enclosedPrintable = printable;
        PrintableEncloser encloser = null;
        final int size = printableEnclosers.size();

        for (int i = 0; i < size; i++) {
            encloser = (PrintableEncloser) printableEnclosers.elementAt(i);

            enclosedPrintable = encloser.wrapPrintable(enclosedPrintable);
        }

        return enclosedPrintable;
    } /* wrapWithEnclosers() */

    /**
     * This method notifies the PrintInfoStateObserver of a default change in
     * the PrintService.
     */
    private static void notifyDefaultPrintService(final PrintService printService) {
        // The observer is read once, so a concurrent change cannot make the null check and the
        // call see different objects.
        final PrintInfoStateObserver observer = getPrintInfoStateObserver();

        if (observer != null) observer.defaultedPrintService(printService);
    } /* notifyDefaultPrintService(printService) */

    /**
     * This method is used to help determine whether to encapsulate
     * PageUp-ability.
     *
     * @param    printable        the Printable to inspect.
     *
     * @return    true if the object is a Printable and an instance of
     *            {@link JumpBackwardAble}, but not an instance of
     *            {@link Unscalable}.
     */
    private static boolean isJumpBackwardPrintable(final Object printable) {
        // Unscalable excludes a printable even when it is JumpBackwardAble. Page-up needs both
        // conditions.
        return (printable instanceof Printable
                && ( ! (printable instanceof Unscalable))
                && (printable instanceof JumpBackwardAble));
    } /* isJumpBackwardPrintable(printable) */

    /**
     * Returns true if the current PrintService is pre-loading media.
     *
     * @return    true if the current PrintService is pre-loading its support
     *            for media.
     *
     * @see #preloadPrintServiceMediaOnThread
     */
    private static synchronized boolean isMediaPreloading() {
        // Reads and writes of mediaPreloading are synchronized on the class, so the preload
        // thread's updates are seen by the thread waiting in waitForMediaPreload.
        return mediaPreloading;
    } /* isMediaPreloading() */

    /**
     * Marks the preload state.
     *
     * @param    isMediaPreloading    true indicates that the PrintService is loading
     *                                  media, false indicates that it is not.
     */
    private static synchronized void setMediaPreloading(final boolean isMediaPreloading) {
        mediaPreloading = isMediaPreloading;
    } /* setMediaPreloading(isMediaPreloading) */

    /**
     * The default is DefaultCoverPagePrintable.Factory. A null factory disables cover pages in
     * both print paths.
     */
    public static CoverPagePrintableFactory getCoverPagePrintableFactory() {
        return coverPagePrintableFactory;
    }

    /**
     * Returns the PrintInfoStateObserver object.
     *
     * @return    the PrintInfoStateObserver object.
     */
    public static PrintInfoStateObserver getPrintInfoStateObserver() {
        return printInfoStateObserver;
    } /* getPrintInfoStateObserver() */

    /**
     * Returns true if a status dialog will be displayed by default, false
     * otherwise.
     *
     * @return    true if a status dialog will be displayed by default, false
     *            otherwise.
     */
    public static boolean isStatusDisplayedByDefault() {
        return defaultPrintJobOptions.isStatusDialogDisplayed();
    } /* isStatusDisplayedByDefault() */

    /**
     * Submits a {@link Pageable} for printing. The status dialog is displayed
     * as by default and is not modal.
     *
     * @param    pageable            the Pageable.
     * @param    printHolder            the PrintInfoHolder to extract print information
     *                                from.
     * @param    savePrintServiceAsDefault    set true to save the PrintService as
     *                                the default.
     *
     * @see PrintInfoHolder
     * @see #getDefaultPrintService
     */
    public static void printPageable(final Pageable pageable,
                                     final PrintInfoHolder printHolder,
                                     final boolean savePrintServiceAsDefault) {
        // The holder's doc flavor is passed along but not used further, and the status dialog is
        // never modal on this path.
        printPageable(pageable, printHolder.getAttributeSet(),
                printHolder.getSelectedPrintService(), printHolder.getDocFlavor(),
                savePrintServiceAsDefault,
                isStatusDisplayedByDefault(), false);
    } /* printPageable(pageable, printHolder, savePrintServiceAsDefault) */

    /**
     * Submits a {@link Pageable} for printing.
     *
     * @param    pageable                the Pageable.
     * @param    printRequestAttributes  the current attribute set.
     * @param    printService            the PrintService to print to.
     * @param    docFlavor               the doc flavor (not used).
     * @param    savePrintServiceAsDefault    set true to save the PrintService
     *                                    as the default.
     * @param    isStatusDisplayed       true if the status should be displayed
     * @param    isStatusDialogModal     true if the status dialog should be modal
     *
     * @see #getDefaultPrintService
     */
    public static void printPageable(final Pageable pageable,
                                     final PrintRequestAttributeSet printRequestAttributes,
                                     final PrintService printService,
                                     final DocFlavor docFlavor,
                                     final boolean savePrintServiceAsDefault,
                                     final boolean isStatusDisplayed,
                                     final boolean isStatusDialogModal) {
        // These are fresh options with no PrintJobObserver; only the three flags are set, and
        // nothing is taken from the defaults.
        final PrintJobOptions jobOptions = new PrintJobOptions();

        jobOptions.setPrintServiceSavedAsDefault(savePrintServiceAsDefault);
        jobOptions.setStatusDialogDisplayed(isStatusDisplayed);
        jobOptions.setStatusDialogModal(isStatusDialogModal);

        printPageable(pageable, printRequestAttributes, printService, jobOptions);
    } /* printPageable(pageable, printRequestAttributes, printService, docFlavor,
          savePrintServiceAsDefault, isStatusDisplayed) */

    /**
     * Submits a {@code Printable} for printing. The PrintService is saved as
     * the default, the status dialog is displayed as by default and is not
     * modal.
     *
     * @param    printable                the Printable to print
     * @param    printRequestAttributes    the requested PrintJob attributes
     * @param    printService            the PrintService to print on
     * @param    docFlavor               the doc flavor (not used).
     *
     * @see #getDefaultPrintService
     */
    public static void printPrintable(final Printable printable,
                                      final PrintRequestAttributeSet printRequestAttributes,
                                      final PrintService printService,
                                      final DocFlavor docFlavor) {
        // Unlike the page-up overloads, this one saves the PrintService as the default.
        printPrintable(printable, printRequestAttributes, printService, docFlavor, true,
                isStatusDisplayedByDefault(), false);
    } /* printPrintable(printable, printRequestAttributes, printService, docFlavor) */

    /**
     * Submits a printable for printing on the default PrintService, with
     * attributes built from the isPortrait and pageUp parameters.
     * <p>
     *
     * This method calls
     * {@link #printPrintable(Printable, boolean, float, boolean, boolean)}.
     *
     * @param    printable    the Printable
     * @param    isPortrait    true for Portrait, false for Landscape.
     * @param    pageUp        the page up value.
     *
     * @see #buildAttributeSet
     * @see #getDefaultPrintAttributes()
     */
    public static void printPrintable(final Printable printable,
                                      final boolean isPortrait,
                                      final float pageUp) {
        printPrintable(printable, isPortrait, pageUp, isStatusDisplayedByDefault(), false);
    } /* printPrintable(printable, isPortrait, pageUp) */

    /**
     * Submits a printable for printing on the default PrintService, with
     * attributes built from the isPortrait and pageUp parameters. The
     * PrintService is not saved as the default.
     *
     * @param    printable    the Printable
     * @param    isPortrait    true for Portrait, false for Landscape.
     * @param    pageUp        the page up value.
     * @param    isStatusDisplayed    true if the status should be displayed
     * @param    isStatusDialogModal  true if the status dialog should be modal
     *
     * @see #buildAttributeSet
     * @see #getDefaultPrintAttributes()
     */
    public static void printPrintable(final Printable printable,
                                      final boolean isPortrait,
                                      final float pageUp,
                                      final boolean isStatusDisplayed,
                                      final boolean isStatusDialogModal) {
        PrintRequestAttributeSet newPrintRequestAttributes = null;

        newPrintRequestAttributes = buildAttributeSet(isPortrait, pageUp);

        // A null PrintService selects the default service, and false keeps it from being re-saved.
        printPrintable(printable, newPrintRequestAttributes, null, null, false,
                       isStatusDisplayed, isStatusDialogModal);
    } /* printPrintable(printable, isPortrait, pageUp, isStatusDisplayed, isStatusDialogModal) */

    public static void printPrintable(final Printable printable, final PrintInfoHolder printHolder,
                                      final boolean savePrintServiceAsDefault) {
        PrintRequestAttributeSet printRequest = null;
        // This is a copy, so overriding the save flag leaves the shared defaults untouched. The
        // copy has no PrintJobObserver.
        final PrintJobOptions jobOptions = getDefaultPrintJobOptions();

        if (printable instanceof AttributeSetPrintable) {
            printRequest = ((AttributeSetPrintable) printable).getAttributeSet();
        } else {
            printRequest = printHolder.getAttributeSet();
        }

        jobOptions.setPrintServiceSavedAsDefault(savePrintServiceAsDefault);

        printPrintable(printable, printRequest, printHolder.getSelectedPrintService(), jobOptions);
    } /* printPrintable(printable, printHolder, savePrintServiceAsDefault) */

    /**
     * Submits a printable for printing.
     *
     * @param    printable                the Printable to print
     * @param    printRequestAttributes    the requested PrintJob attributes
     * @param    printService            the PrintService to print on
     * @param    docFlavor               the doc flavor (not used).
     * @param savePrintServiceAsDefault set true to cache the PrintService for use
     *     in other job submissions.
     * @param    isStatusDisplayed       true if the status should be displayed
     * @param    isStatusDialogModal     true if the status dialog should be modal
     *
     * @see #getDefaultPrintService
     */
    public static void printPrintable(final Printable printable,
                                      final PrintRequestAttributeSet printRequestAttributes,
                                      final PrintService printService,
                                      final DocFlavor docFlavor,
                                      final boolean savePrintServiceAsDefault,
                                      final boolean isStatusDisplayed,
                                      final boolean isStatusDialogModal) {
        // These are fresh options with no PrintJobObserver; the shared defaults are not consulted.
        final PrintJobOptions jobOptions = new PrintJobOptions();

        jobOptions.setPrintServiceSavedAsDefault(savePrintServiceAsDefault);
        jobOptions.setStatusDialogDisplayed(isStatusDisplayed);
        jobOptions.setStatusDialogModal(isStatusDialogModal);

        printPrintable(printable, printRequestAttributes, printService, jobOptions);
    } /* printPrintable(printable, printRequestAttributes, printService, docFlavor,
          savePrintServiceAsDefault, isStatusDisplayed, isStatusDialogModal) */

    /**
     * Sets the CoverPagePrintableFactory used to print CoverPages.
     *
     * @param coverPagePrintableFactory the CoverPagePrintableFactory used to
     *     build cover pages, or null for no cover pages.
     */
    public static void setCoverPagePrintableFactory(
            final CoverPagePrintableFactory coverPagePrintableFactory) {
        // Passing null turns cover pages off.
        PrintManager.coverPagePrintableFactory = coverPagePrintableFactory;
    }

    /**
     * Sets the PrintInfoStateObserver.
     *
     * @param    newPrintInfoStateObserver    a new PrintInfoStateObserver object.
     */
    public static void setPrintInfoStateObserver(final PrintInfoStateObserver newPrintInfoStateObserver) {
        printInfoStateObserver = newPrintInfoStateObserver;
    } /* setPrintInfoStateObserver() */

    /**
     * Sets whether a status dialog is displayed by default during the life of
     * a print job.
     *
     * @param statusDisplayedByDefault    true if a status dialog is to be displayed
     *                                  by default, false otherwise.
     */
    public static void setStatusDisplayedByDefault(final boolean statusDisplayedByDefault) {
        defaultPrintJobOptions.setStatusDialogDisplayed(statusDisplayedByDefault);
    } /* setStatusDisplayedByDefault() */

    /**
     * Submits a test print job to the default PrintService displaying the
     * status dialog as specified.
     *
     * @param    isStatusDisplayed    true if the status dialog is to be displayed,
     *                                  false otherwise.
     * @param    isStatusDialogModal  true if the status dialog should be modal
     *
     * @see #submitTestPrintJob()
     */
    public static void submitTestPrintJob(final boolean isStatusDisplayed,
                                          final boolean isStatusDialogModal) {
        // A copy is taken so that changing the dialog flags leaves the shared defaults unchanged.
        final PrintJobOptions jobOptions = getDefaultPrintJobOptions();

        jobOptions.setStatusDialogDisplayed(isStatusDisplayed);
        jobOptions.setStatusDialogModal(isStatusDialogModal);

        submitTestPrintJob(jobOptions); //staying with default PrintService
    } /* submitTestPrintJob(isStatusDisplayed, isStatusDialogModal) */

    /**
     * This method is used internally to mark if the PrintService is preloading
     * its media.
     *
     * @param    isMediaPreloading    true indicates that the PrintService is loading
     *                                  media, false indicates that it is not.
     */
    static void markMediaPreloading(final boolean isMediaPreloading) {
        setMediaPreloading(isMediaPreloading);
    } /* markMediaPreloading() */

    /**
     * An interface used to wrap a Printable before it is printed.
     * <p>
     *
     * Multiple {@code PrintableEnclosers} can be added to this class.
     * These are applied to the Printable in the order in which they are added
     * with the first added being the first applied.<p>
     *
     * @see #addPrintableEncloser
     * @see #removePrintableEncloser
     */
    public interface PrintableEncloser {
        /**
         * Wraps the given printable and returns the Printable to print.
         * <p>
         *
         * This method may be called in chained fashion. For example, if
         * PrintableEnclosers A, B, and C are added in that order,
         * A wraps the original Printable, B wraps A, and C wraps B.
         *
         * @param printable the printable.
         *
         * @return the Encloser's Printable that binds the printable - can
         *         be the given printable.
         */
        Printable wrapPrintable(Printable printable);
    } /* interface PrintableEncloser */

    /**
     * This class represents the print job options used by this class to print
     * JPDF print jobs: the PrintJobObserver, whether the PrintService is saved
     * as the default, and whether a status dialog is displayed and modal.
     *
     * @see #closeStatusDialog
     */
    public static class PrintJobOptions {
        /**
         * The PrintJob monitoring callback.
         */
        private PrintJobObserver printJobObserver = null;

        /**
         * Whether the printer is saved as default.
         */
        private boolean printServiceSavedAsDefault = true;


        /**
         * Whether the status dialog is to be displayed.
         */
        private boolean statusDialogDisplayed = false;

        /**
         * Whether the status dialog is modal or not.
         */
        private boolean statusDialogModal = false;

        /**
         * Creates and returns a new PrintJobOptions object with the same
         * flags as this one. The PrintJobObserver is not copied.
         *
         * @return a new PrintJobOptions object with the same flags as this one.
         */
        public Object clone() {
            final PrintJobOptions copiedOptions = new PrintJobOptions();

            copiedOptions.setPrintServiceSavedAsDefault(this.isPrintServiceSavedAsDefault());
            copiedOptions.setStatusDialogDisplayed(this.isStatusDialogDisplayed());
            copiedOptions.setStatusDialogModal(this.isStatusDialogModal());

            return copiedOptions;
        }

        /**
         * Returns true if the PrintService object used by this job is saved as
         * the default PrintService for this class.
         *
         * @return    true if the PrintService object used by this job is saved as
         *            the default PrintService for this class.
         */
        public boolean isPrintServiceSavedAsDefault() {
            return printServiceSavedAsDefault;
        }

        /**
         * Returns true if the status dialog is to be displayed, false otherwise.
         *
         * @return    true if the status dialog is to be displayed, false otherwise.
         */
        public boolean isStatusDialogDisplayed() {
            return statusDialogDisplayed;
        }

        /**
         * Returns the PrintJobObserver used with print jobs submitted using
         * these options.
         *
         * @return    the PrintJobObserver, or null.
         */
        public PrintJobObserver getPrintJobObserver() {
            return printJobObserver;
        }

        /**
         * Returns true if the status dialog is to be modal, false otherwise.
         *
         * @return    true if the status dialog is to be modal, false otherwise.
         */
        public boolean isStatusDialogModal() {
            return statusDialogModal;
        }

        /**
         * Sets the PrintJobObserver used with print jobs submitted using these
         * options.
         *
         * @param    newPrintJobObserver    the PrintJobObserver to use with print jobs
         *                                    submitted using these options.
         */
        public void setPrintJobObserver(final PrintJobObserver newPrintJobObserver) {
            printJobObserver = newPrintJobObserver;
        }

        /**
         * Sets whether the PrintService will be saved as the default PrintService
         * for this class.
         *
         * @param    newPrintServiceSavedAsDefault    true if the PrintService will be
         *                                    used as the default PrintService for
         *                                    this class.
         */
        public void setPrintServiceSavedAsDefault(final boolean newPrintServiceSavedAsDefault) {
            this.printServiceSavedAsDefault = newPrintServiceSavedAsDefault;
        }

        /**
         * Sets the status dialog displayed state: true to show the status dialog,
         * false to not show it.
         *
         * @param    newStatusDisplayed    the new status dialog displayed state.
         */
        public void setStatusDialogDisplayed(final boolean newStatusDisplayed) {
            this.statusDialogDisplayed = newStatusDisplayed;
        }

        /**
         * Sets the status dialog to be modal, or non-modal.
         *
         * @param    newStatusDialogModal    the new status dialog modal state.
         */
        public void setStatusDialogModal(final boolean newStatusDialogModal) {
            this.statusDialogModal = newStatusDialogModal;
        }

        /**
         * Copies the options from the source options to the target options.
         *
         * @param    target        the "target" options.
         * @param    source        the "source" options.
         */
        static void copyOptions(final PrintJobOptions target, final PrintJobOptions source) {
            // The target comes first; the source is read and left unchanged.
            target.copyFrom(source);
        } /* copyOptions(target, source) */

        /**
         * This copies the source options into this options.
         *
         * @param    source        the source options.
         */
        private void copyFrom(final PrintJobOptions source) {
            // Unlike clone, this copy includes the PrintJobObserver.
            printJobObserver = source.getPrintJobObserver();

            printServiceSavedAsDefault = source.isPrintServiceSavedAsDefault();

            statusDialogDisplayed = source.isStatusDialogDisplayed();
            statusDialogModal = source.isStatusDialogModal();
        } /* copyFrom(source) */
    } /* class PrintJobOptions */

    /**
     * The options used to initialize the print environment.
     *
     * @see #initializeEnvironment(EnvironmentOptions)
     */
    public static class EnvironmentOptions {
        /**
         * initializeEnvironment may replace errorHandler and logFileName on this object.
         */
        public ErrorHandler errorHandler = null;
        public boolean statusDisplayedByDefault = false;
        public boolean toHandleUncaughtExceptions = false;
        public boolean toLogUncaughtExceptions = false;
        public boolean toShowUncaughtExceptionsToUser = false;
        public String logFileName = null;
        public String logFilePath = null;
        public String herald = null;
        public boolean toRunDiagnostics = false;
        /**
         * This has an effect only when toRunDiagnostics is true.
         */
        public boolean toRunQuickDiagnostics = false;
    } /* class EnvironmentOptions */
} /* class PrintManager */
