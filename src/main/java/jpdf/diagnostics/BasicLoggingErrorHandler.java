/*
 * Sends errors to BasicLogManager rather than to dialogs, after AbstractErrorHandler has handled
 * any known error.
 */
package jpdf.diagnostics;

import priritec.gui.manage.MessageDialogs;
import priritec.system.log.BasicLogManager;

public class BasicLoggingErrorHandler extends AbstractErrorHandler {

  /**
   * The flag is handed to BasicLogManager by a static call instead of being kept in this handler.
   */
  public BasicLoggingErrorHandler(boolean showUncaughtErrors) {
    BasicLogManager.setToShowUncaughtExceptionToUser(showUncaughtErrors);
  }

  public void displayErrorMessage(String title, String message) {
    MessageDialogs.showMessage(title, message);
  }

  public void handleUncaughtError(final Throwable T) {
    BasicLogManager.logUncaughtException(T);
  }

  /**
   * A known error is still logged, but with forUser cleared so the log manager is not asked to
   * show it to the user again.
   */
  public void handleError(final Throwable T, boolean forUser) {
    boolean handledKnown = handleKnownErrors(T, forUser);
    if (handledKnown) {
      forUser = false;
    }

    BasicLogManager.logException(T, forUser);
  }

}
