package priritec.system.manage;

/**
 * Receives the errors of an application: messages, handled and uncaught throwables.
 */
public interface ErrorHandler {
  /**
   * Shows an error message to the user.
   */
  void displayErrorMessage(String title, String message);

  /**
   * Handles a caught throwable, showing it to the user when <code>forUser</code> is set.
   */
  void handleError(Throwable t, boolean forUser);

  /**
   * Handles a throwable that no code caught.
   */
  void handleUncaughtError(Throwable t);
}
