package jpdf.manage;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JFrame;

import jpdf.ability.Selector;
import jpdf.printer.AbstractPrinter;
import jpdf.wrap.PageStatusPrintableWrapper;

/** 
 *  Provides static access to all of the interfaces used to customize jPDF printing: 
 *  {@link PrintJobObserver}, {@link PrintJobStatusObserver}, {@link CoverPagePrintableFactory}, 
 *  etc.
 */
public class PrintCustomizationFacade
{
  /**
   * Never instantiated. All members are static and delegate to other classes, so every setting
   * made here is process-wide.
   */
  private PrintCustomizationFacade()
  {
  }

  /** 
   *  Adds an observer which will be notified of print job events.
   *
   *  @param jobObserver the observer to add
   */
  public static void addPrintJobObserver(PrintJobObserver jobObserver)
  {
    // Registration is global: the observer hears events from every job run through
    // AbstractPrintJobThread, not from a single job.
    AbstractPrintJobThread.addJobObserver(jobObserver);
  }

  /** 
   *  Adds an observer which will be notified of print job status events.
   *
   *  @param observer the observer to add
   */
  public static void addPrintJobStatusObserver(PrintJobStatusObserver observer)
  {
    AbstractPrintJobThread.addStatusObserver(observer);
  }

  /** 
   *  Configures jPDF for deadlock detection.  Equivalent to calling 
   *  <code>configureForDeadlockDetection(selector, true, false, false, null)</code>.
   *
   *  @param selector the {@link Selector} to use
   */
  public static void configureForDeadlockDetection(Selector selector)
  {
    // Defaults: run the test when the printing thread starts, submit no test job, do not shut down
    // on failure, and report no shutdown message.
    configureForDeadlockDetection(selector, true, false, false, null);
  }

  /** 
   *  Configures jPDF for deadlock detection.
   *
   *  @param selector the {@link Selector} to use
   *  @param runTestOnThreadStart whether to run the test when the printing thread starts
   *  @param submitTestJob whether a test print job is submitted
   *  @param shutdownOnFailure whether to shut down in the event of a deadlock
   *  @param attemptedSafeShutdownMessage the message reported on an attempted safe shutdown, 
   *  or <code>null</code>
   */
  public static void configureForDeadlockDetection(Selector selector, 
                                                   boolean runTestOnThreadStart, 
                                                   boolean submitTestJob, 
                                                   boolean shutdownOnFailure, 
                                                   String attemptedSafeShutdownMessage)
  {
    PrintJobAdministrator.configureDeadlockDetection(selector, runTestOnThreadStart, submitTestJob, shutdownOnFailure, attemptedSafeShutdownMessage);
  }

  /** 
   *  Configures jPDF to generate a stream of print status events as print jobs are 
   *  constructed and printed.  Using this method is equivalent to calling the 
   *  {@link PrintCustomizationFacade#configureToLogPrintingEvents(java.io.PrintStream)} 
   *  method with <code>System.out</code>.
   */
  public static void configureToLogPrintingEvents()
  {
    configureToLogPrintingEvents(System.out);
  }

  /** 
   *  Configures jPDF to generate a stream of print status events as print jobs are 
   *  constructed and printed, and writes these messages to a file whose name is 
   *  specified in the arguments.
   *
   *  @param fileName the name of the log file to store notifications to
   *  @throws FileNotFoundException if the log file cannot be opened
   */
  public static void configureToLogPrintingEvents(String fileName) throws FileNotFoundException
  {
    // FileOutputStream replaces the contents of an existing file. Autoflush is on, so logged lines
    // are written through as they arrive. The stream is not closed here; it stays open for as long
    // as the observers use it.
    PrintStream ps = new PrintStream(new FileOutputStream(fileName), true);
    configureToLogPrintingEvents(ps);
  }

  /** 
   *  Configures jPDF to generate a stream of print status events as print jobs are 
   *  constructed and printed, and writes these messages to a specified stream.
   *
   *  @param printStream the stream to write notifications to
   */
  public static void configureToLogPrintingEvents(PrintStream printStream)
  {
    // Every call registers a new observer, status observer and encloser. Nothing here removes
    // earlier ones, so repeated calls add further output.
    BasicPrintJobObserver observer = new BasicPrintJobObserver(printStream);

    addPrintJobObserver(observer);

    PrintJobStatusObserver statusObserver = new BasicPrintJobStatusObserver(printStream, null, false);

    addPrintJobStatusObserver(statusObserver);

    // The encloser is registered globally with PrintManager rather than for one job.
    PageStatusPrintableWrapper.Encloser encloser = new PageStatusPrintableWrapper.Encloser(true);

    PrintManager.addPrintableEncloser(encloser);
    // Turns on debug printing globally. Removing the observers later does not turn it off.
    AbstractPrinter.setToDebugPrinting(true);
  }

  /** 
   * Returns the {@link CoverPagePrintableFactory} used to construct printable cover 
   * pages for print jobs.
   *
   * @return the current <code>CoverPagePrintableFactory</code>
   * @see #setCoverPagePrintableFactory(CoverPagePrintableFactory)
   */
  public static CoverPagePrintableFactory getCoverPagePrintableFactory()
  {
    return PrintManager.getCoverPagePrintableFactory();
  }

  /** 
   *  Returns the {@link PrintInfoStateObserver} that is currently observing changes made to the 
   *  default print service.
   *
   *  @return the current observer
   *  @see #setPrintInfoStateObserver(PrintInfoStateObserver)
   */
  public static PrintInfoStateObserver getPrintInfoStateObserver()
  {
    return PrintManager.getPrintInfoStateObserver();
  }

  /** 
   *  Determines whether PDF printing is allowed.
   *
   *  @return the current setting for PDF printing
   */
  public static boolean isPdfPrintingAllowed()
  {
    return GhostscriptPrintJob.isPdfPrintingAllowed();
  }

  /** 
   *  Determines whether status dialogs are displayed by default.
   *
   *  @return <code>true</code> if print job status dialogs are displayed by default, 
   *  otherwise <code>false</code>
   */
  public static boolean isStatusDisplayedByDefault()
  {
    return PrintManager.isStatusDisplayedByDefault();
  }

  /** 
   *  Determines whether TIFF printing is allowed, that is, whether a TIFF file type 
   *  has been set.
   *
   *  @return the current setting for TIFF printing
   */
  public static boolean isTiffPrintingAllowed()
  {
    // TIFF printing is on exactly when a TiffFileType is set. GhostscriptPrintingOptions defaults
    // it to null.
    return GhostscriptPrintJob.getTiffFileType() != null;
  }

  /** 
   *  Prepares jPDF for processing print jobs with Ghostscript.
   *
   *  @param options the Ghostscript printing options
   *  @throws Exception any <code>Exception</code> encountered during preparation
   */
  public static void prepareForGhostscriptPrinting(GhostscriptPrintingOptions options) throws Exception
  {
    GhostscriptPrintJob.prepareForGhostscriptPrinting(options);
  }

  /** 
   *  Prepares jPDF for processing print jobs with Ghostscript.
   *
   *  @param ghostscriptExePath the path to the Ghostscript executable
   *  @param ghostscriptPrinterName the name of the Ghostscript printer
   *  @param ghostscriptExeName the name of the Ghostscript executable file, e.g, 
   *  <code>"gswin32c"</code>
   *  @param toUnregisterPrinter whether to unregister the Ghostscript printer
   *  @throws Exception any <code>Exception</code> encountered during preparation
   */
  public static void prepareForPdfPrinting(String ghostscriptExePath, 
                                           String ghostscriptPrinterName, 
                                           String ghostscriptExeName, 
                                           boolean toUnregisterPrinter) throws Exception
  {
    // Fields not set here keep their GhostscriptPrintingOptions defaults: PDF printing allowed,
    // TIFF disabled, 300 dpi, commands not echoed, and the Postscript file deleted.
    GhostscriptPrintingOptions options = new GhostscriptPrintingOptions();

    options.ghostscriptExePath = ghostscriptExePath;
    options.ghostscriptPrinterName = ghostscriptPrinterName;
    options.ghostscriptExeName = ghostscriptExeName;
    options.toUnregisterPrinter = toUnregisterPrinter;

    prepareForGhostscriptPrinting(options);
  }

  /** 
   *  Prepares jPDF for processing print jobs with Ghostscript.
   *
   *  @param ghostscriptExePath the path to the Ghostscript executable
   *  @param ghostscriptPrinterName the name of the Ghostscript printer
   *  @param ghostscriptExeName the name of the Ghostscript executable file, e.g, 
   *  <code>"gswin32c"</code>
   *  @param toUnregisterPrinter whether to unregister the Ghostscript printer
   *  @param toEchoGhostscriptCommands if <code>true</code> echo the Ghostscript commands 
   *  used to print a print job to standard output; if <code>false</code> do not send 
   *  this information to standard output
   *  @throws Exception any <code>Exception</code> encountered during preparation
   */
  public static void prepareForPdfPrinting(String ghostscriptExePath, 
                                           String ghostscriptPrinterName, 
                                           String ghostscriptExeName, 
                                           boolean toUnregisterPrinter, 
                                           boolean toEchoGhostscriptCommands) throws Exception
  {
    // Same as the four-argument version, except that command echoing is taken from the argument.
    GhostscriptPrintingOptions options = new GhostscriptPrintingOptions();

    options.ghostscriptExePath = ghostscriptExePath;
    options.ghostscriptPrinterName = ghostscriptPrinterName;
    options.ghostscriptExeName = ghostscriptExeName;
    options.toUnregisterPrinter = toUnregisterPrinter;
    options.toEchoGhostscriptCommands = toEchoGhostscriptCommands;

    prepareForGhostscriptPrinting(options);
  }

  /** 
   *  Removes a {@link PrintJobObserver} from the observer list.
   *
   *  @param jobObserver the observer to remove
   *  @return <code>true</code> if the observer was removed, otherwise <code>false</code>
   */
  public static boolean removePrintJobObserver(PrintJobObserver jobObserver)
  {
    // Returns false when the observer was not registered.
    return AbstractPrintJobThread.removeJobObserverFlag(jobObserver);
  }

  /** 
   *  Removes a {@link PrintJobStatusObserver} from the observer list.
   *
   *  @param jobObserver the observer to remove
   *  @return <code>true</code> if the observer was removed, otherwise <code>false</code>
   */
  public static boolean removePrintJobStatusObserver(PrintJobStatusObserver jobObserver)
  {
    return AbstractPrintJobThread.removeStatusObserverFlag(jobObserver);
  }

  /** 
   * Sets the {@link CoverPagePrintableFactory} used to construct printable cover pages 
   * for print jobs.  jPDF provides a default cover page; see the 
   * {@link DefaultCoverPagePrintable} class to see how to use it.
   *
   * @param factory the {@link CoverPagePrintableFactory} used to construct printable 
   * cover pages for print jobs
   * @see #getCoverPagePrintableFactory()
   */
  public static void setCoverPagePrintableFactory(CoverPagePrintableFactory factory)
  {
    PrintManager.setCoverPagePrintableFactory(factory);
  }

  /** 
   *  Sets the custom print attributes that are used in the absence of other attributes.
   *
   *   @param attributes the <code>PrintRequestAttributeSet</code> to register
   */
  public static void setDefaultPrintAttributes(PrintRequestAttributeSet attributes)
  {
    PrintManager.setDefaultPrintAttributes(attributes);
  }

  /** 
   *  Sets the custom default print service.
   *
   *  @param service the <code>PrintService</code> to register
   */
  public static void setDefaultPrintService(PrintService service)
  {
    PrintManager.setDefaultPrintService(service);
  }

  /** 
   *  Sets the {@link PrintInfoStateObserver} used to keep track of changes to the 
   *  default print service.
   *
   * @param observer the <code>PrintInfoStateObserver</code> to register
   * @see #getPrintInfoStateObserver()
   */
  public static void setPrintInfoStateObserver(PrintInfoStateObserver observer)
  {
    PrintManager.setPrintInfoStateObserver(observer);
  }

  /** 
   *  Sets the zoom factor to apply when printing to an image.
   *
   *  @param zoomFactor the size of the zoom factor to apply to the image 
   *  during printing
   */
  public static void setPrintToImageZoomFactor(float zoomFactor)
  {
    // Stored statically in ImagePrintJobThread, so it applies to every later image print job. The
    // value is not range-checked here.
    ImagePrintJobThread.setZoomFactor(zoomFactor);
  }

  /** 
   *  Sets the default modality of print job status dialogs.
   *
   *  @param toBeModal if <code>true</code> the status dialog is displayed 
   *  modally
   */
  public static void setStatusDialogModalByDefault(boolean toBeModal)
  {
    PrintManager.setStatusDialogModalDefault(toBeModal);
  }

  /** 
   *  Determines the outer frame within which to display the {@link PrintJobStatusDialog}.
   *
   *  @param parentFrame the parent {@link JFrame}
   */
  public static void setStatusDialogParentFrame(JFrame parentFrame)
  {
    // The parent frame is held statically by PrintJobStatusDialog and shared by all status
    // dialogs.
    PrintJobStatusDialog.setParentFrame(parentFrame);
  }

  /** 
   *  Determines whether status dialogs are displayed by default when jobs are constructed.
   *
   *  @param choice if <code>true</code> print job status dialogs are displayed by default; 
   *  if <code>false</code> they are not.
   */
  public static void setStatusDisplayedByDefault(boolean choice)
  {
    PrintManager.setStatusDisplayedByDefault(choice);
  }

  /** 
   *  Determines whether to submit a test print job.
   *
   *  @param toSubmit if <code>true</code> submit the job; if <code>false</code> do not submit 
   *  the job
   */
  public static void setToSubmitTestJob(boolean toSubmit)
  {
    PrintJobAdministrator.setToSubmitTestJob(toSubmit);
  }
}
