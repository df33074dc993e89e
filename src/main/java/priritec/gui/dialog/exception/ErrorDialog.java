package priritec.gui.dialog.exception;

import java.awt.Frame;

/**
 * An {@link ExceptionDialog} for an unexpected (uncaught) error.
 */
public class ErrorDialog extends ExceptionDialog {
  /**
   * Shows the error.
   * @param owner the owner frame; may be null.
   */
  public ErrorDialog(final Frame owner, final Throwable t) {
    // Same as ExceptionDialog apart from the title. The constructor returns only when the dialog
    // is closed.
    super(owner, t, "Unexpected Error");
  }
} // ErrorDialog
