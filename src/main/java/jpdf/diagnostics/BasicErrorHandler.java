/*
 * Reports errors through message dialogs after AbstractErrorHandler's known-error step has had the
 * first chance.
 */
package jpdf.diagnostics;

import priritec.gui.manage.MessageDialogs;

/**
 * <code>ErrorHandler</code> which utilizes message dialogs to display errors.
 */
public class BasicErrorHandler
    extends AbstractErrorHandler {
  /**
   * Fixed at construction; when false, uncaught errors are dropped with no dialog.
   */
  private final boolean showUncaughtErrors;

  public BasicErrorHandler(boolean showUncaughtErrors) {
    this.showUncaughtErrors = showUncaughtErrors;
  }

  public void displayErrorMessage(String title, String message) {
    MessageDialogs.showMessage(title, message);
  }

  /**
   * Known errors are already shown or fixed by handleKnownErrors, so forUser is cleared to avoid a
   * second, generic exception dialog.
   */
  public void handleError(final Throwable T, boolean forUser) {
    if (handleKnownErrors(T, forUser)) {
      forUser = false;
    }

    if (forUser) {
      MessageDialogs.showExceptionDialog(T);
    }

  }

  public void handleUncaughtError(final Throwable T) {
    if (showUncaughtErrors)
      MessageDialogs.showErrorDialog(T);
  }

}
