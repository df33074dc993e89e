package priritec.system.manage;

import java.io.IOException;

import priritec.system.log.BasicLogManager;

/**
 * Application bootstrap: opens the log, keeps the error handler that receives the
 * application's errors and, on request, catches the errors no code caught.
 */
public class BasicApplicationManager {
  private static ErrorHandler errorHandler = null;
  private static boolean initialized = false;

  private BasicApplicationManager() {
  }

  /**
   * Initializes the application: opens the log file <code>logFileName</code> (none when null,
   * appended to when <code>appendToLog</code>), writes the herald (if any) to the log or the
   * console, and registers the error handler. Uncaught errors go to the handler when
   * <code>handleUncaught</code> is set, otherwise to the log when <code>logUncaught</code> is set.
   */
  public static void initialize(final String herald, final String logFileName, final ErrorHandler handler,
      final boolean handleUncaught, final boolean logUncaught, final boolean appendToLog) throws IOException {
    // The log opens first so the herald can go into it. An IOException here ends the call before
    // the handler is registered.
    if (logFileName != null) {
      BasicLogManager.initialize(logFileName, appendToLog);
    }
    if (herald != null) {
      if (BasicLogManager.isInitialized()) {
        BasicLogManager.logMessage(herald);
      } else {
        System.out.println(herald);
      }
    }
    setErrorHandler(handler);
    // Installed only when a flag is set. It replaces any earlier default handler, for all threads.
    if (handleUncaught || logUncaught) {
      Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(final Thread thread, final Throwable t) {
          // Read when the failure happens, so a later setErrorHandler takes effect. With no
          // handler, or with handleUncaught false, the error is logged.
          final ErrorHandler current = getErrorHandler();

          if (handleUncaught && current != null) {
            current.handleUncaughtError(t);
          } else {
            BasicLogManager.logUncaughtException(t);
          }
        }
      });
    }
  } // initialize

  /**
   * Tells whether the application has been marked initialized.
   */
  public static synchronized boolean isInitialized() {
    // initialize does not set this flag; callers mark it with setInitialized.
    return initialized;
  } // isInitialized

  /**
   * Marks the application initialized or not.
   */
  public static synchronized void setInitialized(final boolean value) {
    initialized = value;
  } // setInitialized

  /**
   * Replaces the handler that receives the application's errors.
   */
  public static synchronized void setErrorHandler(final ErrorHandler handler) {
    errorHandler = handler;
  } // setErrorHandler

  /**
   * Hands the error to the registered error handler, or prints it when there is none.
   */
  public static void handleError(final Throwable t, final boolean showError) {
    final ErrorHandler current = getErrorHandler();

    if (current == null) {
      // Without a handler the error goes only to standard error, not to the log, and showError is
      // ignored.
      t.printStackTrace();
    } else {
      current.handleError(t, showError);
    }
  } // handleError

  /**
   * Synchronized, so a handler set from another thread is seen.
   */
  private static synchronized ErrorHandler getErrorHandler() {
    return errorHandler;
  } // getErrorHandler
}
