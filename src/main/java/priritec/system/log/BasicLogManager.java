package priritec.system.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import priritec.gui.manage.MessageDialogs;

/**
 * A file log of messages and exceptions, each entry with a time stamp.
 * Until a log file is opened, entries go to the standard error stream.
 */
public class BasicLogManager {
  /**
   * SimpleDateFormat is not thread safe. It is used only inside the synchronized logMessage.
   */
  private static final DateFormat TIME_STAMP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private static String logFilePath = ".";
  private static PrintWriter writer = null;
  private static boolean showUncaughtToUser = false;

  private BasicLogManager() {
  }

  /**
   * Sets the folder in which the next log file is opened (default: the working folder).
   */
  public static synchronized void setLogFilePath(final String path) {
    logFilePath = path;
  } // setLogFilePath

  /**
   * Opens the log file <code>logFileName</code> (".log" added when the name has no
   * extension) in the log file folder, closing any open log first.
   */
  public static synchronized void initialize(final String logFileName, final boolean append) throws IOException {
    final File folder = new File(logFilePath);

    // Closing first means a repeated call never leaves a writer open. If the new file cannot be
    // opened, writer stays null and entries go to standard error.
    terminate();
    // If the folder cannot be made, the FileWriter below throws the IOException.
    folder.mkdirs();
    writer = new PrintWriter(new FileWriter(new File(folder,
        logFileName.indexOf('.') < 0 ? logFileName + ".log" : logFileName), append));
  } // initialize

  /**
   * Tells whether a log file is open.
   */
  public static synchronized boolean isInitialized() {
    return writer != null;
  } // isInitialized

  /**
   * Sets whether uncaught exceptions are also shown to the user in an error dialog.
   */
  public static synchronized void setToShowUncaughtExceptionToUser(final boolean show) {
    showUncaughtToUser = show;
  } // setToShowUncaughtExceptionToUser

  /**
   * Writes a message to the log.
   */
  public static synchronized void logMessage(final String message) {
    final String entry = "[" + TIME_STAMP.format(new Date()) + "] " + message;

    if (writer == null) {
      System.err.println(entry);
    } else {
      writer.println(entry);
      // Flushed on every entry, so the file is complete even if the process ends without
      // terminate.
      writer.flush();
    }
  } // logMessage

  /**
   * Writes the exception with its stack trace to the log and, for the user,
   * shows it in an exception dialog.
   */
  public static void logException(final Throwable t, final boolean forUser) {
    // Logged first, so the entry is written whatever the dialog does.
    logMessage(stackTrace(t));
    if (forUser) {
      MessageDialogs.showExceptionDialog(t);
    }
  } // logException

  /**
   * Writes an uncaught exception to the log; it is shown in an error dialog
   * when {@link #setToShowUncaughtExceptionToUser} asked for it.
   */
  public static void logUncaughtException(final Throwable t) {
    // Only the flag is read under the class lock, so the dialog is shown without holding the lock
    // that logging needs.
    final boolean show;

    logMessage("Uncaught exception: " + stackTrace(t));
    synchronized (BasicLogManager.class) {
      show = showUncaughtToUser;
    }
    if (show) {
      MessageDialogs.showErrorDialog(t);
    }
  } // logUncaughtException

  /**
   * Closes the log file; later entries go to the standard error stream.
   */
  public static synchronized void terminate() {
    if (writer != null) {
      writer.close();
      writer = null;
    }
  } // terminate

  private static String stackTrace(final Throwable t) {
    final StringWriter text = new StringWriter();

    t.printStackTrace(new PrintWriter(text, true));
    // trim drops the trailing line break, so an entry does not end with an empty line.
    return text.toString().trim();
  } // stackTrace
}
