/*
 * Builds and runs the demo's single main window, which is created once through the getInstance
 * overloads and is then reachable from static helpers such as logMessage and eraseLog. The
 * constructor creates the optional log panel, obtains a StateHolder (read from the state file when
 * persistence is on, fresh otherwise), builds the tabbed layout, installs global print and dialog
 * settings, and then applies the state. The frame observes print jobs and default-printer changes:
 * it writes timestamped entries to the log panel, may show a completion dialog, and keeps the
 * printer label current. On close, the state can be serialized back to the same file.
 * BasicApplicationManager must be initialized before construction, and setToPersistState must be
 * called before construction for saved state to be loaded.
 */
package bellator.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.IllegalComponentStateException;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URI;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.diagnostics.LogPanel;
import jpdf.gui.GuiCustomizationFacade;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.gui.dialog.SelectPrintServiceDialog;
import jpdf.gui.dialog.factory.AbstractSetupPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.PrintInfoStateObserver;
import jpdf.manage.PrintJobAdministrator;
import jpdf.manage.PrintJobMessenger;
import jpdf.manage.PrintJobObserver;
import jpdf.manage.PrintJobStatusObserver;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.GenericComponentPrinter;
import jpdf.printer.swing.PrintSwingUtility;
import jpdf.wrap.PageLabelPrintableWrapper;
import jpdf.wrap.PageStatusPrintableWrapper;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.popup.PopupPanel;
import priritec.gui.manage.BasicOptionPaneManager;
import priritec.gui.manage.MessageDialogs;
import priritec.gui.plaf.BasePlaf;
import priritec.gui.utility.WindowUtility;
import priritec.system.constant.SystemConstants;
import priritec.system.log.DebugMessageConstructor;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.BasicResourceManager;

import bellator.DemoApplication;
import bellator.attribute.AttributeSetup;
import bellator.attribute.DemoAttributes;
import bellator.gui.about.HeraldWindow;
import bellator.gui.control.HeadFootNotesControl;
import bellator.gui.info.JpdfInfoPanel;
import bellator.gui.info.PreviewSupport;
import bellator.gui.info.SampleComponentPanel;
import bellator.gui.info.SampleDialogPanel;
import bellator.gui.info.SampleFormPanel;
import bellator.gui.info.SampleReportPanel;

import bellator_common.gui.component.link.LinkLabel;
import bellator_common.gui.component.link.LinkSettings;

/**
 * Provides the JPDF Demo application frame.
 */
public class DemoDriverFrame extends JFrame
                             implements PrintJobObserver, PrintJobStatusObserver,
                                        PrintInfoStateObserver,
                                        WaitCursorable
{
   /**
    * Medium-length time-of-day format in the default locale; it stamps the entries written by
    * submittedPrintJob and finishedPrintJob.
    */
   private static final DateFormat     timeFormat                = DateFormat.getTimeInstance(DateFormat.MEDIUM);
   /**
    * A relative name, so the file is resolved against the process's working directory; legacy Java
    * runtimes read and write a different file than newer ones.
    */
   private static final String         stateFilePath             = SystemConstants.IS_LEGACY_JAVA ? "bellator4.state"
                                                                                                     : "bellator.state";
   /**
    * Assigned inside the constructor itself, so each getInstance overload can test it and a second
    * frame is not created once one exists.
    */
   private static DemoDriverFrame      instance                  = null;

   /**
    * Checked in the constructor to decide whether loadState runs, and in the close listener to
    * decide whether saveState runs.
    */
   private static boolean              persistState              = false;
   /**
    * When false, saveState leaves the printer name and attribute set null and applyState ignores
    * any stored printer, attribute set and header/footer table.
    */
   private static boolean              persistPrinterAndAttributes = false;

   /**
    * Used by buildLayout whenever the caller passes a null frame size.
    */
   public static final Dimension       DEFAULT_SIZE              = new Dimension(800, 600);

   // Cached look-and-feel classes, resolved by name on first use.
   static Class                        winPlafClass;
   /**
    * Both stay null until configureGlobalSettings first needs them, and each is only resolved when
    * its short-circuited condition reaches it.
    */
   static Class                        motifPlafClass;

   /**
    * Null when DemoApplication says the log is not to be displayed; every method that writes to it
    * checks for null first.
    */
   private final LogPanel              logPanel;
   /**
    * Built from the StateHolder before the layout, because createPanelContainer places it in the
    * options view and applyState later pushes locale and option strings into it.
    */
   public final DialogOptionsPanel     DIALOG_OPTIONS_PANEL;
   /**
    * Created first in the constructor because createTabbedPane adds it as tab 1 and applyState may
    * set its sample color.
    */
   protected final SampleComponentPanel SAMPLE_COMPONENT_PANEL;

   /**
    * A field initializer, so the label exists before the constructor body runs;
    * defaultedPrintService replaces its placeholder text.
    */
   private final JLabel                printerNameLabel          = createPrinterLabel();
   /**
    * Non-null exactly when logPanel is non-null; setToSubmitTestJob relies on this pairing.
    */
   private final JLabel                testJobLabel;
   /**
    * Filled by createTabbedPane in a fixed tab order; getJpdfInfoPanel and getSampleDialogPanel
    * read tabs 0 and 4 by index.
    */
   private JTabbedPane                 tabbedPane                = null;

   static {
      // Runs once when the class loads, before any frame exists. Link text is 2 points larger than
      // the label font and panel titles are bold and 3 points larger; for example, a 12-point
      // label font gives 14-point links and 15-point bold titles.
      Font basicFont = UIManager.getFont("Label.font");
      float basicSize = basicFont.getSize2D();
      Font linkFont = basicFont.deriveFont(basicSize + 2.0f);
      LinkLabel.setDefaultFont(linkFont);
      LinkSettings.setSpacing( 4 );

      Font g = linkFont.deriveFont( Font.BOLD, basicSize + 3.0f );
      DemoPanelBase.setTitleFont(g);
   }


   /**
    * Used by getInstance(): no herald window, no maximizing, no demo environment, and the default
    * size.
    */
   private DemoDriverFrame()
   {  this(false, false, false, null);
   }
   
   private DemoDriverFrame(boolean displayHeader, boolean setToMaximize,
                           boolean initDemoEnvironment, Dimension frameSize)
   {
      // Before the frame is built, the constructor checks that the application environment has
      // been initialized.
      super("Java Print Dialog Framework Demo");
      // Created before anything else in the body, since the tab layout and applyState both use
      // this panel.
      SAMPLE_COMPONENT_PANEL = new SampleComponentPanel();
      // Published early so that any getInstance, logMessage or eraseLog call made during
      // construction reaches this frame and does not start building a new one.
      instance = this;

      // This frame owns the herald; WindowOpenListener later finds it among the owned windows and
      // hands it to DemoApplication to be removed.
      if (displayHeader) {
         new HeraldWindow(this);
      }
      PopupPanel.setPopupsEnabled(true);

      // The status label must exist before createLogPanel, which adds it as a control on the log
      // panel.
      if (DemoApplication.isToDisplayLogPanel()) {
         testJobLabel = LogPanel.createStatusLabel(" Test Print Job ", true);
         logPanel = createLogPanel();

      } else {
         testJobLabel = null;
         logPanel = null;
      }
      
      // The fallback holder carries the field defaults declared in StateHolder.
      DemoDriverFrame.StateHolder state = isToPersistState() ? loadState() : new DemoDriverFrame.StateHolder();

      DIALOG_OPTIONS_PANEL = new DialogOptionsPanel(false, state);

      // This check comes after the log panel, state and options panel have been created, and
      // construction stops here with an exception if the environment is not ready.
      if (!BasicApplicationManager.isInitialized()) {
         String msg = "The application environment has not been initilized.\n" +
                      "You must invoke DemoDriverFrame.initilizeEnvironment() " +
                      "before constructing the Demo Driver Frame.";
         throw new IllegalComponentStateException(msg);
      }
      // Attribute setup and observer registration happen before buildLayout and applyState, which
      // may apply persisted attributes through AttributeSetup.applyAttributes.
      AttributeSetup.initialize();
      DemoAttributes.registerObserver();
      
      // Requires DIALOG_OPTIONS_PANEL, SAMPLE_COMPONENT_PANEL and logPanel to exist already,
      // because the tabs are built from them.
      buildLayout(state, setToMaximize, frameSize);
      // The initDemoEnvironment flag arrives in configureGlobalSettings as testMode, where it adds
      // the system-information page label to printed output.
      configureGlobalSettings(initDemoEnvironment);

      // Applied after the layout so the options panel, sample panel and header/footer controls
      // receive the restored values.
      applyState(state);

      HeadFootNotesControl.applyTextPaneSetting();

      if (logPanel != null) {
         // Route application errors to the log panel.
         BasicApplicationManager.setErrorHandler(logPanel);
         // From here on, application errors go to the log panel, and all of them are displayed.
         logPanel.setToDisplayAllErrors(true);
      }
      // Loads the default print service's media on a separate thread.
      PrintManager.preloadPrintServiceMediaOnThread( PrintManager.getDefaultPrintService() );
      
      // Registers for future default-printer changes, then calls the handler directly so the label
      // shows the current default at once.
      PrintCustomizationFacade.setPrintInfoStateObserver(this);
      defaultedPrintService(PrintManager.getDefaultPrintService());
   }

   /**
    * Causes the application to terminate when the demo window is closed or
    * exited.
    */
   public void configureToTerminateOnClose()
   {  addWindowListener(new WindowCloseListener());
   }
   
// Implemented from the PrintInfoStateObserver interface.
//
   public void defaultedPrintService(PrintService newDefault)
   {
      // Names over 30 characters are cut to their first 27 characters plus "...", so the label
      // never exceeds 30; for example, a 42-character name is shown as 27 characters followed by
      // "...".
      String printerName = newDefault.getName();
      if (printerName.length() > 30) {
         StringBuffer sb = new StringBuffer();
         sb.append(printerName.substring(0, 27)).append("...");
         printerName = sb.toString();
      }
      printerNameLabel.setText(printerName);
   }

   /**
    * Presents the specified printable's print job in the JPDF Print Preview
    * Dialog using the Setup(Page) and Print dialogs.
    *
    * @param printable The basic printable whose job is to be presented in the
    *        preview dialog.
    * @param startingStation The print service (printer) to be used as the
    *        starting station within the preview dialog.
    */
   public void displayPrintablePreviewDialog(FullyNavigableAttributeSetPrintable printable,
                                             PrintService startingStation)
   {
      // This convenience form always shows both the Setup and Print buttons, uses a
      // SetupContentPrintDialogFactory, and leaves print defaults unsaved.
      boolean showSetupButton = true;
      boolean showPrintButton = true;
      AbstractSetupPrintDialogFactory dialogFactory = new SetupContentPrintDialogFactory();

      displayPrintablePreviewDialog(printable, startingStation,
                                    showSetupButton,
                                    showPrintButton,
                                    dialogFactory,
                                    false);
   }

   /**
    * Presents the specified printable's print job in the JPDF Print Preview
    * Dialog with the ability to configure which setup dialog use and whether
    * to display the Setup and Print dialog buttons.
    *
    * @param printable The basic printable whose job is to be presented in the
    *        preview dialog.
    * @param startingStation The print service (printer) to be used as the
    *        starting station within the preview dialog.
    * @param showSetupButton True to display the Setup dialog button.
    * @param showPrintButton True to display the Print dialog button.
    * @param dialogFactory This factory allows the Setup dialog to be
    *        configured.
    * @param setDefaultPrinter True if the preview dialog is to save the print
    *        defaults.
    */
   public void displayPrintablePreviewDialog(FullyNavigableAttributeSetPrintable printable,
                                             PrintService startingStation,
                                             boolean showSetupButton,
                                             boolean showPrintButton,
                                             AbstractSetupPrintDialogFactory dialogFactory,
                                             boolean setDefaultPrinter)
   {
      FullyNavigableAttributeSetPrintable curPrintable = printable;
      // The printable's own attribute set is prepared by PreviewSupport before the dialog is built
      // from the same printable.
      PrintRequestAttributeSet attrSet = curPrintable.getAttributeSet();

      // The wait cursor covers attribute preparation and dialog construction; it is reset only
      // after PreviewSupport.displayDialog returns.
      setWaitCursor();
      PreviewSupport.prepareAttributes(attrSet, printable);
      PreviewPrintableDialog previewDialog = new PreviewPrintableDialog(this, curPrintable,
                                                                        startingStation,
                                                                        showSetupButton,
                                                                        showPrintButton);
      // When true, the preview dialog saves its settings as the print defaults.
      previewDialog.setSavingPrintDefaults(setDefaultPrinter);
      previewDialog.setDialogFactory(dialogFactory);

      PreviewSupport.displayDialog(this, previewDialog);
      setDefaultCursor();
   }

   /**
    * Erases all information in the demo's log panel.
    */
   public static void eraseLog()
   {
      // Goes through getInstance, so calling this before any frame exists constructs one with
      // default settings.
      LogPanel logPanel = getInstance().logPanel;
      if (logPanel != null) {
         logPanel.eraseLog();
      }
   }

   /**
    * Implemented from the PrintJobObserver interface.
    */
   public void finishedPrintJob(PrintService service, URI destination,
                                String docName, boolean succeeded,
                                String jobNames)
   {
      // msg and msgType are filled only when the completion dialog is enabled.
      Window parentFrame = null;
      String msg         = "";
      int    msgType     = JOptionPane.INFORMATION_MESSAGE;
      if (logPanel != null) {
         // The entry reads as a leading space, the time, ">> ", the job names, ": ", the document
         // name, then a line of "=" that closes the block opened in submittedPrintJob.
         String entry = " " + timeFormat.format(new Date()) + ">> " + jobNames +
                        ": " + docName + "\n===========================";
         logPanel.logMessage(entry);
      }
      if (DemoApplication.isToDisplayPrintCompletionDialog()) {
         // The status dialog is closed before the completion message is shown in its place.
         PrintManager.closeStatusDialog();

         // Use the active window as the parent for the message box.
         parentFrame = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
         // Falls back to this frame when no window is active or the active one is not showing.
         if (parentFrame == null || !parentFrame.isShowing()) {
            parentFrame = this;
         }
         // A failed job raises the same dialog with the warning icon instead of the information
         // icon.
         if (!succeeded) {
            msgType = JOptionPane.WARNING_MESSAGE;
         }
         // The printer name always appears; the destination text is added, after a blank line,
         // only when a destination URI was given.
         msg = jobNames + ": " + docName + "\n\n" + PrintJobMessenger.getPrinterMsg() +
               service.getName() + describeDestination("\n\n", destination);
         BasicOptionPaneManager.displayMessageDialog(parentFrame, jobNames, msg, msgType, true);
      }
   }

   /**
    * Constructs and returns a string describing all the keystrokes defined for
    * this application (and the associated desired results).
    */
   public static String getHelpInfoDefinedKeystrokes()
   {
      // Lists the bindings from the root pane's ancestor-of-focused-component input map under a
      // two-line heading.
      return DebugMessageConstructor.buildInputMapMessage( getInstance().getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT), 
                                                           false,
                                                           "\nDefined Keystrokes (Key Combination -> Resulting Action)\n" +
                                                           "----------------------------------------------------------");
   }

   /**
    * Gets the primary <code>DemoDriverFrame</code> instance. 
    */
   public static DemoDriverFrame getInstance()
   {
      // The constructor assigns the instance field itself, so after the first call later calls
      // return the same frame.
      DemoDriverFrame frame = instance;
      if (frame == null) {
         frame = new DemoDriverFrame();
      }
      return frame;
   }

   /**
    * Gets the primary <code>DemoDriverFrame</code> instance.
    *
    * @param displayHeader - true if the startup 'herald' window is to be 
    *        displayed.
    * @param setToMaximize - true to maximize the resulting frame to fill the
    *        available screen space.  
    * @param frameSize - specifies the size the frame is to be upon construction.
    */
   public static DemoDriverFrame getInstance(boolean displayHeader, boolean setToMaximize,
                                             Dimension frameSize)
   {
      // The arguments take effect only if no frame exists yet; otherwise the existing frame is
      // returned unchanged, and this form never initializes the demo environment.
      DemoDriverFrame frame = instance;
      if (frame == null) {
         frame = new DemoDriverFrame(displayHeader, setToMaximize, false, frameSize);
      }
      return frame;
   }

   /**
    * Gets the primary <code>DemoDriverFrame</code> instance.
    *
    * @param displayHeader - true if the startup 'herald' window is to be
    *        displayed.
    * @param optionStruct - object containg information about how frame is to be
    *        configured.
    */
   public static DemoDriverFrame getInstance(boolean displayHeader,
                                             DemoApplication.CommandLineParamInfo optionStruct)
   {
      // All three construction options come from the parsed command-line structure and, as with
      // the other overloads, are ignored once a frame exists.
      DemoDriverFrame frame = instance;
      if (frame == null) {
         frame = new DemoDriverFrame(displayHeader,
                                     optionStruct.setToMaximize,
                                     optionStruct.initDemoEnvironment,
                                     optionStruct.frameSize);
      }
      return frame;
   }

   /**
    * Relies on the JPDF Information tab being at index 0.
    */
   public JpdfInfoPanel getJpdfInfoPanel()
   {  return (JpdfInfoPanel) getTabbedPane().getComponentAt(0);
   }

   /**
    * Gets the demo's log panel.
    */
   public LogPanel getLogPanel()
   {  return logPanel;
   }

   /**
    * Index 4 is the "Sample: Dialog" tab added by createTabbedPane.
    */
   public SampleDialogPanel getSampleDialogPanel()
   {  return (SampleDialogPanel) getTabbedPane().getComponentAt(4);
   }

   /**
    * Gets the demo's sample component panel.
    */
   public SampleComponentPanel getSampleComponentPanel()
   {  return SAMPLE_COMPONENT_PANEL;
   }

   /**
    * Indicates whether the print attributes and printer selected are persisted 
    * (across Demo runs).
    */
   public static boolean isToPersistPrinterAndAttributes()
   {  return persistPrinterAndAttributes;
   }

   /**
    * Indicates whether the state is persisted (across Demo runs).
    */
   public static boolean isToPersistState()
   {  return persistState;
   }

   /**
    * Sends the specified message to the demo's log panel.
    *
    * @param msg The log entry.
    */
   public static void logMessage( String msg )
   {
      // Like eraseLog, this constructs the frame if none exists and does nothing when logging is
      // turned off.
      LogPanel logPanel = getInstance().logPanel;
      if (logPanel != null) {
         logPanel.logMessage(msg);
      }
   }

   /**
    * Reverses setWaitCursor in the opposite order: it restores the cursor first, then hides the
    * glass pane.
    */
   public void setDefaultCursor()
   {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      getGlassPane().setVisible(false);
   }

   /**
    * Specifies whether the printer and print attributes currently selected are
    * to be persisted across a new invocation of this demo.
    */
   public static void setToPersistPrinterAndAttributes(boolean yes)
   {  persistPrinterAndAttributes = yes;
   }

   /**
    * Specifies whether the demo is to persist its state across a new
    * invocation of this demo.
    */
   public static void setToPersistState(boolean yes)
   {  persistState = yes;
   }

   /**
    * Does nothing without a log panel; when one exists testJobLabel also exists, so the label's
    * visibility follows the setting and the choice is logged.
    */
   public void setToSubmitTestJob(boolean yes)
   {
      if (logPanel != null) {
         testJobLabel.setVisible(yes);
         String endingMsg = (yes) ? "Yes (no printing from Demo nor JPDF dialogs)."
                                  : "No.";
         StringBuffer msgBuf = new StringBuffer();
         msgBuf.append("\n Use Test Print Jobs: ").append(endingMsg);
         logPanel.logMessage(msgBuf.toString());
      }
   }

   /**
    * Shows the glass pane before switching to the wait cursor; setDefaultCursor undoes both steps.
    */
   public void setWaitCursor()
   {
      getGlassPane().setVisible(true);
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }

   /**
    * Logs a print job status update.
    */
   public void statussedPrintJob(String docName, String message)
   {
      // Status lines are indented under the job's starting entry and begin with ">>" and the
      // document name.
      if (logPanel != null) {
         StringBuffer msgBuf = new StringBuffer();
         msgBuf.append("           >>").append(docName)
               .append(" -- Print Job Status: ").append(message);
         logPanel.logMessage(msgBuf.toString());
      }
   }

   /**
    * Implemented from the PrintJobObserver interface.
    */
   public void submittedPrintJob(PrintService service, URI destination,
                                 String docName, boolean late)
   {
      // The entry opens with a line of "=" followed by the time, the start message, the document,
      // the printer and any destination; when late is true, a notice that nothing will be printed
      // is appended.
      if (logPanel != null) {
         String warnFlag = "";
         if (late) {
            warnFlag = "\n >>THIS IS A TEST -- nothing will be printed.";
         }
         StringBuffer msgBuf = new StringBuffer();
         msgBuf.append("===========================\n ").append(timeFormat.format(new Date()))
               .append(">> ").append(PrintJobMessenger.getStartingJobMsg())
               .append(": ").append(docName).append(".  ")
               .append(PrintJobMessenger.getPrinterMsg()).append(service.getName())
               .append(".").append(describeDestination("  ", destination))
               .append( warnFlag );
         logPanel.logMessage(msgBuf.toString());
      }
      // Runs whether or not logging is on, so the service of each submitted job becomes the
      // default print service.
      PrintManager.setDefaultPrintService(service);
   }

   /**
    * Reads the global LinkSettings flag; saveState stores this value and applyState restores it
    * through setLinksAudible.
    */
   protected boolean isUsingAudibleLinks()
   {  return (LinkSettings.isAudible());
   }

   protected void setLinksAudible(boolean newState)
   {  LinkSettings.setAudible(newState);
   }
   
   //*********************************************************
   //
   //                  Private Methods
   //
   //*********************************************************

   private String describeDestination(String prefix, URI destination)
   {
      // Returns an empty string when there is no destination; otherwise it adds the prefix and the
      // destination message. A "file" URI (scheme compared without case) is shown as a local File
      // path, and any other URI is shown as is.
      String destinationMsg = "";
      if (destination != null) {
         String scheme = destination.getScheme();
         if (scheme.equalsIgnoreCase("file")) {
            File file = new File(destination);
            destinationMsg = prefix + PrintJobMessenger.getDestinationMsg() + file;
         } else {
            destinationMsg = prefix + PrintJobMessenger.getDestinationMsg() + destination;
         }
      }
      return destinationMsg;
   }

   /**
    * The beta test is case-insensitive and is checked first, so a 1.7 beta VM gets only the beta
    * warning. A version such as "1.7.0_80" matches the "1.7" prefix and gets the titled alert;
    * other versions get no dialog.
    */
   private static void checkJavaVm()
   {
      String vm = System.getProperty("java.vm.version");
      String recommendedVersion = "1.5.0";
      String alertVersion = "1.7";
      
      String msg;
      if (vm.toLowerCase().indexOf("beta") >= 0) {
         msg =  "You are using a beta version of the Java VM (" + vm + ").  " +
                "It is recommended that you evaluate the JPDF using an officially " +
                "released Java VM (preferrably version " + recommendedVersion + ").";
         MessageDialogs.showWarningText(msg, true);

      } else if (vm.startsWith(alertVersion)) {
         msg =  "You are using version " + alertVersion + " of the Java VM.  " +
                "The JPDF version you are evaluating was developed prior to " +
                "the availability of Java VM version " + alertVersion + ".  " +
                "We plan to release an updated version of the JPDF shortly " +
                "after Java VM version " + alertVersion + " becomes available " +
                "-- you may want to check our website for a more recent version.";
         MessageDialogs.showTitledWarningText("JPDF Version Alert", msg, true, true, true);
      }
   }

   /**
    * The tab order is fixed: information, Swing, report, form, dialog, then the log tab only when
    * logging is on. The change listener is attached after all tabs are added, so the selection
    * made when the first tab is inserted does not reach it.
    */
   private JTabbedPane createTabbedPane( StateHolder state )
   {
      OptionsView panels = createPanelContainer(state);
      boolean testMode = DemoApplication.isInTestMode();

      tabbedPane = new JTabbedPane();
      tabbedPane.add("JPDF Information", new JpdfInfoPanel(panels));
      tabbedPane.add("Sample: Swing", SAMPLE_COMPONENT_PANEL);
      tabbedPane.add("Sample: Report", new SampleReportPanel());
      tabbedPane.add("Sample: Form", new SampleFormPanel());
      tabbedPane.add("Sample: Dialog", new SampleDialogPanel(testMode));
      if (logPanel != null) {
         tabbedPane.add("Log", logPanel);
      }
      tabbedPane.addChangeListener(new TabSelectionChangeListener());

      return tabbedPane;
   }

   /**
    * Relies on the constructor assigning testJobLabel before calling this method.
    */
   private LogPanel createLogPanel()
   {
      LogPanel logPanel = new LogPanel();
      logPanel.addLogOperationMenuSeparator();
      logPanel.addControl(testJobLabel);

      return logPanel;
   }

   /**
    * In test mode the options view gets a third panel, TestModePanel, after the dialog options and
    * preferences panels.
    */
   private OptionsView createPanelContainer(DemoDriverFrame.StateHolder state)
   {
      DemoPreferencesPanel preferences = new DemoPreferencesPanel(this, state, false);
      OptionsView optionsView = null;
      if (DemoApplication.isInTestMode()) {
         JPanel[] panels = { DIALOG_OPTIONS_PANEL, preferences, new TestModePanel(false) };
         optionsView = new OptionsView(panels);
      } else {
         JPanel[] panels = { DIALOG_OPTIONS_PANEL, preferences };
         optionsView = new OptionsView(panels);
      }
      return optionsView;
   }

   /**
    * Static because the printerNameLabel field initializer calls it. It uses the current look and
    * feel's label font made bold, navy text on an opaque light background, and a one-pixel dark
    * line with 5 pixels of padding on each side.
    */
   private static JLabel createPrinterLabel()
   {
      JLabel label = new JLabel("Selected Printer");
      Font f = BasePlaf.getCurrent().getLabelFont();
      if (!f.isBold()) {
         f = f.deriveFont(Font.BOLD);
      }
      label.setFont(f);
      label.setForeground(new Color(0, 0, 128));

      Border outsideBorder = BorderFactory.createLineBorder(Color.DARK_GRAY, 1);
      Border insideBorder = BorderFactory.createEmptyBorder(0, 5, 0, 5);
      CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(outsideBorder, insideBorder);
      label.setBorder(compoundBorder);

      label.setOpaque(true);
      label.setBackground(new Color(204, 212, 226));
      return label;
   }

   /**
    * testMode is the constructor's initDemoEnvironment flag. This frame is registered as the
    * status dialog's parent and as a job and status observer, and every printable gets the
    * page-status wrapper added.
    */
   private void configureGlobalSettings( boolean testMode )
   {
      Font headFootFont = new Font("arial", Font.PLAIN, 10);

      BasePlaf plaf = BasePlaf.getCurrent();
      Class curPlafClass = plaf.getClass();

      PrintCustomizationFacade.setStatusDialogParentFrame(this);
      PrintCustomizationFacade.addPrintJobObserver(this);
      PrintCustomizationFacade.addPrintJobStatusObserver(this);

      PrintManager.addPrintableEncloser( new PageStatusPrintableWrapper.Encloser() );
      if (testMode) {
         String sysInfo = "OS: " + System.getProperty("os.name") +
                          " / L&F: " + plaf.getDisplayName() +
                          " / Java: " + System.getProperty("java.version") +
                          " / JPDF: " + "2.0.0" +
                          " / Date: " + BasicLocalizationManager.formatAsDate( new Date() );
         // In test mode each printed page also carries a label with OS, look and feel, Java, JPDF
         // version and current date, drawn white on black in 10-point Arial.
         PrintManager.addPrintableEncloser( new PageLabelPrintableWrapper.Encloser( sysInfo, headFootFont, 20, -20, Color.WHITE, Color.BLACK ) );
      }
      GuiCustomizationFacade.setDialogToAllowReverseOrientations(true);
      GuiCustomizationFacade.setToUseReverseForLandscape(false);
      GuiCustomizationFacade.setDialogHelpUrlPrefix(DemoApplication.BASE_URL + "help/");
      PreviewPrintableDialog.setInitialZoomFitPage();
      PreviewPrintableDialog.setInitialPageLayout(PageLayout.SINGLE_COL);
      PreviewPrintableDialog.setToUsePreviousSizeLocation( true );
      PrintDialogPreferences.setToIncludeBannerPageController(false);

// When there are many printers/verbose names some configuration must be done 
// to ensure prinier names fit without being truncated.
      int longestServiceName = PrintServiceRegistry.getLongestPrintServiceName().length();
      // Thresholds use the longest installed printer name. Over 45 characters gives single-column
      // small icons with five rows; 31 to 45 gives two columns; 30 or fewer leaves the library
      // defaults. For example, a 38-character longest name takes the second branch.
      if (longestServiceName > 45) {
         PrintDialogPreferences.setSmallIconPrintServiceCount(1);
         PrintDialogPreferences.setSmallIconColCount(1);
         SelectPrintServiceDialog.setDefaultSmallIconColCount(1);
         SelectPrintServiceDialog.setDefaultSmallIconRowCount(5);

      } else if (longestServiceName > 30) {
         PrintDialogPreferences.setSmallIconPrintServiceCount(1);
         SelectPrintServiceDialog.setDefaultSmallIconColCount(2);
         SelectPrintServiceDialog.setDefaultSmallIconRowCount(5);
      }

      GenericComponentPrinter.setToUseNativeWindowDecorations(true);

      // Widens lists for certain platform/look-and-feel combinations.
      if ((SystemConstants.IS_WINDOWS && !SystemConstants.IS_NEWER_WINDOWS && curPlafClass == ((winPlafClass == null)?(winPlafClass = classForName("priritec.gui.plaf.WindowsPlaf")):winPlafClass)) ||
          (!SystemConstants.IS_LEGACY_JAVA && curPlafClass == ((motifPlafClass == null)?(motifPlafClass = classForName("priritec.gui.plaf.MotifPlaf")):motifPlafClass))) {
         // Reached for the Windows look and feel on older Windows, or for the Motif look and feel
         // on non-legacy Java. Each class is resolved by classForName only when its side of the
         // test is evaluated, and a missing class surfaces as NoClassDefFoundError.
         PrintSwingUtility.setListWidthIncrement(8);
         if (DemoApplication.isInTestMode()) System.out.println("  >>> PrintSwingUtility.setListWidthIncrement(8)");
      }
   }

   private JTabbedPane getTabbedPane()
   {
      // Null until createTabbedPane runs during buildLayout.
      return tabbedPane;
   }

   private void buildLayout(DemoDriverFrame.StateHolder state, 
                            boolean setToMaximize, Dimension frameSize )
   {
      Container mainPane = getContentPane();
      JPanel northPanel = new JPanel(new BorderLayout());

      mainPane.setLayout(new BorderLayout(5, 8));

      // The size is set before WindowUtility positions the window.
      setSize(frameSize == null ? DEFAULT_SIZE : frameSize);
      WindowUtility.setNewWindowLocation(this);
      // Closing only hides the frame unless configureToTerminateOnClose adds the listener that
      // exits the demo.
      setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

      setIconImage(BasicResourceManager.getApplicationIconImage());

      northPanel.add(new LayoutPanel(), BorderLayout.CENTER);
      northPanel.add(printerNameLabel, BorderLayout.EAST);
      mainPane.add(northPanel, BorderLayout.NORTH);
      mainPane.add(createTabbedPane(state), BorderLayout.CENTER);

      // The listener removes itself on the first open, so its start-up work runs once.
      addWindowListener(new WindowOpenListener(setToMaximize));
   }

   /**
    * A missing file quietly gives a fresh StateHolder. Every other caught failure also gives a
    * fresh one and prints a notice, with a full stack trace in test mode.
    */
   private DemoDriverFrame.StateHolder loadState()
   {
      DemoDriverFrame.StateHolder state = null;
      ObjectInputStream in = null;
      try {
         in = new ObjectInputStream(new FileInputStream( stateFilePath ));
         state = (DemoDriverFrame.StateHolder) in.readObject();
         in.close();

      } catch (FileNotFoundException notUsed) {
         // Not reported, because no state file exists yet before the first save.
         state = new DemoDriverFrame.StateHolder();
//
// This exception occurs when the stored state is no longer usable based on
// changes to the class definition.
      } catch (InvalidClassException errClass) {
         // Thrown by Java serialization when the stored class description, including
         // serialVersionUID, no longer matches StateHolder.
         state = new DemoDriverFrame.StateHolder();
         System.out.println("\n*** Error attempting to restore the Demo State. ");
         if (DemoApplication.isInTestMode()) {
            errClass.printStackTrace(System.out);
         } else {
            System.out.println("    InvalidClassException [" + errClass.classname +
                            "]: " + errClass.getMessage());
            System.out.println("    The Demo State class definition has changed.");
            System.out.println("    The default Demo State will be used.\n");
         }
      } catch (Exception err2) {
         state = new DemoDriverFrame.StateHolder();
         System.out.println("\n*** Error attempting to restore the Demo State.");
         if (DemoApplication.isInTestMode()) {
            err2.printStackTrace(System.out);
         } else {
            System.out.println("    " + err2);
            System.out.println("    The default Demo State will be used.\n");
         }
      }
      return state;
   }

   private void applyState(DemoDriverFrame.StateHolder state)
   {
      // Printer, print attributes and the header/footer attribute table are restored only when
      // that persistence is enabled; everything after this block is applied in any case.
      if (isToPersistPrinterAndAttributes()) {
         if (state.attributeSet != null) {
            AttributeSetup.applyAttributes(state.attributeSet);
            PrintManager.loadDefaultPrintAttributes(state.attributeSet, true);
            DIALOG_OPTIONS_PANEL.refreshHeadFootNotes();
         }
         if (state.printerName != null) {
            // If the saved printer is no longer registered, the lookup yields null and the current
            // default is left unchanged.
            PrintService selectedService = PrintServiceRegistry.lookupPrintService(state.printerName);
            if (selectedService != null) {
               PrintManager.setDefaultPrintService( selectedService );
            }
         }
         if (state.attributes != null) {
            HeadFootNotesControl.setAttributeTable(state.attributes);
         }
      }
      if (state.locale != null) {
         DIALOG_OPTIONS_PANEL.setSelectedLocale(state.locale);
      }
      if (state.dialogOptionsState != null) {
         DIALOG_OPTIONS_PANEL.setDialogOptionsState(state.dialogOptionsState);
      }
      // With a fresh holder these calls apply the StateHolder field defaults, for example audible
      // links on and test jobs off.
      setLinksAudible(state.audibleLinks);

      PrintCustomizationFacade.setStatusDisplayedByDefault(state.statusDisplayed);
      DemoApplication.setToDisplayPrintCompletionDialog(state.printCompletionDialog);
      DemoApplication.setToPrintFromDialogs(state.printFromDialogs);
      DemoApplication.setToSubmitTestJob(state.testJob);
      DemoApplication.setToConfirmLargePrintJobs(state.confirmLargeJobs);
      
      AbstractPrintDialog.setToDisplayHelpButton(state.helpButton);
      PreviewPrintableDialog.setPageNavigationAudible(state.pageNavigationAudible);

      if (state.sampleColor != null) {
         SAMPLE_COMPONENT_PANEL.setSampleColor(state.sampleColor);
      }
   }
   
   private void saveState()
   {
      ObjectOutputStream out = null;
      // A fresh holder is filled from the current global settings, so fields not gathered keep
      // their declared defaults.
      DemoDriverFrame.StateHolder state = new DemoDriverFrame.StateHolder();
      try {
         if ( isToPersistPrinterAndAttributes() ) {
            // Without printer-and-attribute persistence these stay null, which applyState also
            // skips.
            state.attributeSet = PrintManager.getDefaultPrintAttributes();
            state.printerName = PrintManager.getDefaultPrintService().getName();
         }
         state.locale = DIALOG_OPTIONS_PANEL.getSelectedLocale();
         state.dialogOptionsState = DIALOG_OPTIONS_PANEL.getDialogOptionsState();
         state.audibleLinks = isUsingAudibleLinks();
         state.statusDisplayed  = PrintCustomizationFacade.isStatusDisplayedByDefault();
         state.printCompletionDialog = DemoApplication.isToDisplayPrintCompletionDialog();
         state.helpButton = AbstractPrintDialog.isToDisplayHelpButton();
         state.confirmLargeJobs = DemoApplication.isToConfirmLargePrintJobs();
         state.printFromDialogs = DemoApplication.isToPrintFromDialogs();
         state.testJob = PrintJobAdministrator.isToSubmitTestJob();
         state.attributes = HeadFootNotesControl.getAttributeTable();
         state.sampleColor = SAMPLE_COMPONENT_PANEL.getSampleColor();
         state.pageNavigationAudible = PreviewPrintableDialog.isPageNavigationAudible();
         // Overwrites any previous state file; failures are printed and not rethrown, so closing
         // continues.
         out = new ObjectOutputStream(new FileOutputStream( stateFilePath ));
         out.writeObject(state);
         out.close();

      } catch (Exception err) {
         System.out.println("\n*** Error attempting to save the Demo State.");
         System.out.println("    " + err + "\n");
      }
   }
   
   //*******************************************************
   //
   //                 Inner Classes
   //
   //*******************************************************
   
   public static class StateHolder implements Serializable
   {
      /**
       * Changing this value, or changing the fields incompatibly, makes older state files fail
       * with InvalidClassException, which loadState answers with defaults.
       */
      private static final long serialVersionUID = 121L;

      public PrintRequestAttributeSet  attributeSet = null;
      public String                    printerName = null;
      public Attribute[][]             attributes = null;
      public Color                     sampleColor = null;
      public Locale                    locale = null;
      public String                    dialogOptionsState = null;
      public boolean                   audibleLinks = true;
      public boolean                   statusDisplayed = false;
      public boolean                   printCompletionDialog = false;
      /**
       * Takes the global help-button setting as it stands when the holder is created, unlike the
       * fixed defaults around it.
       */
      public boolean                   helpButton = AbstractPrintDialog.isToDisplayHelpButton();
      public boolean                   printFromDialogs = true;
      public boolean                   testJob = false;
      public boolean                   pageNavigationAudible = true;
      public boolean                   confirmLargeJobs = true;
   }

   /**
    * Attached only by configureToTerminateOnClose. Both the closing and closed events call
    * exitDemo, and persisted state is saved before the application exits.
    */
   private class WindowCloseListener extends WindowAdapter
   {
      /**
       * Holds the enclosing frame so the static saveFrameState helper can be given it.
       */
      private final DemoDriverFrame frame = DemoDriverFrame.this;

      private WindowCloseListener()
      {}

      public void windowClosing(WindowEvent e)
      {
         exitDemo();
      }

      public void windowClosed(WindowEvent e)
      {
         exitDemo();
      }
      
      private void exitDemo()
      {
         if (isToPersistState()) {
            saveFrameState(frame);
         }
         DemoApplication.exitDemo();
      }
   }

   private static class WindowOpenListener extends WindowAdapter
   {
      private final boolean maximize;

      private WindowOpenListener(boolean setToMaximize)
      {
         maximize = setToMaximize;
      }

      public void windowOpened(WindowEvent e)
      {
         // The cast holds because this listener is only added to a DemoDriverFrame, in
         // buildLayout.
         DemoDriverFrame mainFrame = (DemoDriverFrame) e.getSource();

         HeraldWindow herald = findHeraldWindow(mainFrame);

         // Removed before the rest of the work, so later open events do nothing.
         mainFrame.removeWindowListener(this);

         if (this.maximize) {
            mainFrame.setExtendedState(MAXIMIZED_BOTH);
         }
         // Each panel is told that the frame has opened only after the frame is showing, and after
         // maximizing if that was requested.
         mainFrame.getJpdfInfoPanel().onFrameOpened();
         mainFrame.getSampleDialogPanel().onFrameOpened();
         mainFrame.getSampleComponentPanel().onFrameOpened();

         if (herald != null) {
            // The herald, when present, is passed to DemoApplication for removal.
            DemoApplication.removeWindow(herald, 3);
         }
         // The Java VM version check is skipped in test mode.
         if (!DemoApplication.isInTestMode()) {
            checkVersionAlerts();
         }

         // Done last, after the panels are notified and the herald is handed off.
         mainFrame.toFront();
      }

      /**
       * Returns the first HeraldWindow among the frame's owned windows, or null when none is
       * found.
       */
      private HeraldWindow findHeraldWindow(DemoDriverFrame mainFrame)
      {
         HeraldWindow heraldWindow = null;
         Window[] presentWindows = mainFrame.getOwnedWindows();
         for (int ndx = 0; ndx < presentWindows.length; ndx++) {
            if (presentWindows[ndx] instanceof HeraldWindow) {
               heraldWindow = (HeraldWindow) presentWindows[ndx];
               break;
            }
         }
         return heraldWindow;
      }
   }

   private static class TabSelectionChangeListener implements ChangeListener
   {
      private TabSelectionChangeListener()
      {}

      public void stateChanged( ChangeEvent event )
      {
         // Moves keyboard focus to the component of the newly selected tab.
         Object source = event.getSource();
         ( (JTabbedPane) source).getSelectedComponent().requestFocus();
      }
   }

   /**
    * Delegates to the private saveState of the given frame.
    */
   static void saveFrameState(DemoDriverFrame frame)
   {  frame.saveState();
   }
   
   /**
    * Delegates to the Java VM check.
    */
   static void checkVersionAlerts()
   {  checkJavaVm();
   }

   /**
    * Looks up a class by name, reporting a missing class as a
    * <code>NoClassDefFoundError</code>.
    */
   static Class classForName( String className )
   {  Class ref = null;
   
      // A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException as its
      // cause, so configureGlobalSettings needs no checked-exception handling.
      try {
         ref = Class.forName( className );

      } catch (ClassNotFoundException cnfx) {
         NoClassDefFoundError ncdfx = new NoClassDefFoundError();
         ncdfx.initCause( cnfx );
         throw ncdfx;
      }
      return ref;
   }
}
