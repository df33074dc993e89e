package bellator;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import jpdf.diagnostics.JpdfException;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.PrintManager;

import priritec.gui.manage.MessageDialogs;
import priritec.system.manage.BasicApplicationManager;

import bellator.gui.DemoDriverFrame;

/**
 * Starts the JPDF Demo and holds its global settings: the options of the
 * command line, the demo's preferences and the locations of its resources
 * (all inside the jar, under <code>bellator/resources/</code>).
 */
public class DemoApplication
{
   /**
    * The command line options that configure the demo frame.
    */
   public static class CommandLineParamInfo
   {
      /**
       * frameSize stays null unless a valid -size option is given.
       */
      public boolean   setToMaximize       = false;
      public boolean   initDemoEnvironment = false;
      public Dimension frameSize           = null;
   }

   /**
    * Printed to standard error, followed by exit code 1, for any unknown or incomplete option.
    */
   private static final String USAGE =
      "Usage: java -jar <jar> [options]\n" +
      "  -test            test mode (system information on every page, Test options page)\n" +
      "  -log             show the Log tab\n" +
      "  -maximize        maximize the window\n" +
      "  -size WxH        window size in pixels, such as 1024x768\n" +
      "  -persist         save the demo state on exit (bellator.state) and restore it\n" +
      "  -persistPrinter  like -persist, also the printer and print attributes";

   /** A page of the resource folder, through which the folder is found. */
   private static final String PAGE_MARKER = "resources/info/Jpdf_Introduction.html";

   /** URL of the demo's resource folder (ends with '/'). */
   public static final String BASE_URL     = findResourceFolder();

   /** URL prefix of the demo's information and help topic pages. */
   public static final String demoPageBase = BASE_URL + "info/";

   /** URL prefix of the images used in HTML. */
   public static final String imagePath    = BASE_URL;

   /**
    * testMode and displayLogPanel are set only from the command line. The other three can also be
    * changed by their setters while the demo runs.
    */
   private static boolean testMode              = false;
   private static boolean displayLogPanel       = false;
   private static boolean printCompletionDialog = false;
   private static boolean confirmLargePrintJobs = true;
   private static boolean printFromDialogs      = true;

   /**
    * Holds only static state, so it is never instantiated.
    */
   private DemoApplication()
   {
   }

   /**
    * Starts the demo: reads the options, installs the look and feel, starts
    * the JPDF environment and shows the demo frame.
    */
   public static void main(String[] args)
   {
      final CommandLineParamInfo info = new CommandLineParamInfo();
      boolean persistState = false;
      boolean persistPrinter = false;

      // Options may come in any order. Repeating a flag changes nothing, and the last -size wins.
      // Anything unrecognised, including -size without a WxH value after it, ends the program with
      // the usage text.
      for (int i = 0; i < args.length; i++) {
         if (args[i].equals("-test")) {
            testMode = true;
         } else if (args[i].equals("-log")) {
            displayLogPanel = true;
         } else if (args[i].equals("-maximize")) {
            info.setToMaximize = true;
         } else if (args[i].equals("-size") && i + 1 < args.length && args[i + 1].matches("\\d+x\\d+")) {
            // The pattern check above guarantees two digit groups, so "1024x768" gives a frame of
            // 1024 by 768 pixels.
            String[] size = args[++i].split("x");
            info.frameSize = new Dimension(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
         } else if (args[i].equals("-persist")) {
            persistState = true;
         } else if (args[i].equals("-persistPrinter")) {
            persistState = true;
            persistPrinter = true;
         } else {
            System.err.println(USAGE);
            System.exit(1);
         }
      }
      // Set after the loop so that -test counts wherever it appears.
      info.initDemoEnvironment = testMode;

      // Installed before any component is created on the event thread. If this fails, the error is
      // reported and the default look and feel stays.
      try {
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } catch (Exception e) {
         handleException(e);
      }
      // Handed over before the frame is created below.
      DemoDriverFrame.setToPersistState(persistState);
      DemoDriverFrame.setToPersistPrinterAndAttributes(persistPrinter);

      PrintManager.EnvironmentOptions options = new PrintManager.EnvironmentOptions();
      options.herald = "Java Print Dialog Framework Demo -- version 2.0.0";
      options.toHandleUncaughtExceptions = true;
      options.toShowUncaughtExceptionsToUser = true;
      // The demo cannot run without the JPDF environment. A failure is shown on the console and in
      // a dialog, and the program exits with code 1.
      try {
         PrintManager.initializeEnvironment(options);
      } catch (JpdfException e) {
         String msg = "The JPDF Demo cannot start:\n" + e.getMessage();
         System.err.println(msg);
         MessageDialogs.showMessage("JPDF Demo", msg);
         System.exit(1);
      }

      // The frame is built and shown on the event dispatch thread. info is final so that the
      // runnable can read it.
      SwingUtilities.invokeLater(new Runnable() {
         public void run()
         {
            DemoDriverFrame frame = DemoDriverFrame.getInstance(true, info);
            frame.configureToTerminateOnClose();
            frame.setVisible(true);
         }
      });
   }

   /**
    * Shuts the JPDF environment down and ends the program.
    */
   public static void exitDemo()
   {
      // The environment is shut down before the JVM exits.
      PrintManager.shutdownEnvironment();
      System.exit(0);
   }

   /**
    * Gets the URL of a resource of the demo.
    * @param relativePath its path in the resource folder, such as
    *        "sample/liberty.txt".
    */
   public static URL getResourceUrl(String relativePath)
   {
      // A relative name resolves under this class's package, that is under bellator/resources/.
      // The result is null if there is no such resource.
      return DemoApplication.class.getResource("resources/" + relativePath);
   }

   /**
    * Hands the error to the application's error handler, which shows it.
    */
   public static void handleException(Throwable t)
   {
      BasicApplicationManager.handleError(t, true);
   }

   public static boolean isInTestMode()
   {  return testMode;
   }

   public static boolean isToConfirmLargePrintJobs()
   {  return confirmLargePrintJobs;
   }

   public static boolean isToDisplayLogPanel()
   {  return displayLogPanel;
   }

   public static boolean isToDisplayPrintCompletionDialog()
   {  return printCompletionDialog;
   }

   /**
    * Indicates whether accepting a print dialog of the demo prints.
    */
   public static boolean isToPrintFromDialogs()
   {  return printFromDialogs;
   }

   /**
    * Disposes of the window after the given number of seconds.
    */
   public static void removeWindow(final Window window, int seconds)
   {
      // A Swing timer fires on the event dispatch thread, where dispose belongs. For example, 3
      // seconds gives a delay of 3000 ms.
      Timer timer = new Timer(seconds * 1000, new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            window.dispose();
         }
      });
      // Fires only once.
      timer.setRepeats(false);
      timer.start();
   }

   /**
    * Specifies whether the demo's large print jobs are confirmed by the user.
    */
   public static void setToConfirmLargePrintJobs(boolean yes)
   {  confirmLargePrintJobs = yes;
   }

   /**
    * Specifies whether a message box follows each finished print job.
    */
   public static void setToDisplayPrintCompletionDialog(boolean yes)
   {  printCompletionDialog = yes;
   }

   public static void setToPrintFromDialogs(boolean yes)
   {  printFromDialogs = yes;
   }

   /**
    * Specifies whether print jobs are test jobs, which print nothing; the
    * frame's log shows the change.
    */
   public static void setToSubmitTestJob(boolean yes)
   {
      PrintCustomizationFacade.setToSubmitTestJob(yes);
      // Keeps the frame in step with the library setting.
      DemoDriverFrame.getInstance().setToSubmitTestJob(yes);
   }

   private static String findResourceFolder()
   {
      // The marker page must be in the jar, and its URL must contain "info/". Cutting at the last
      // "info/" leaves the folder URL: ".../bellator/resources/info/Jpdf_Introduction.html"
      // becomes ".../bellator/resources/". This runs during static initialization, before
      // demoPageBase and imagePath are built from the result.
      String url = DemoApplication.class.getResource(PAGE_MARKER).toExternalForm();
      return url.substring(0, url.lastIndexOf("info/"));
   }
}
