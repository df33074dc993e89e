package priritec.gui.manage;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JOptionPane;

import priritec.gui.dialog.exception.ErrorDialog;
import priritec.gui.dialog.exception.ExceptionDialog;
import priritec.system.manage.BasicResourceManager;
import priritec.system.utility.TextWrapper;

/**
 * A collection of standard message dialogs.
 */
public class MessageDialogs {
  private static boolean soundEnabled = true;

  /**
   * Static helpers only; cannot be instantiated.
   */
  private MessageDialogs() {
    super();
  }

  /**
   * Shows an error message.
   */
  public static void showMessage(final String title, final String msg) {
    MessageDialogs.showWrappedMessage(title, msg, false);
  }

  /**
   * Shows an error message, optionally wrapped at 80 characters.
   */
  public static void showWrappedMessage(final String title, String msg, final boolean transform_lf) {
    if (transform_lf) {
      msg = TextWrapper.wrap(msg, 80);
    }
    // The owner is the focused window, else the active frame, else null when no frame is showing.
    BasicOptionPaneManager.displayMessageDialog(MessageDialogs.findFocusedWindow(), title, msg,
        JOptionPane.ERROR_MESSAGE, true);
  }

  /**
   * Shows an error message about invalid input.
   */
  public static void showInvalidDataInput(final String msg) {
    MessageDialogs.showWrappedMessage("Invalid Data Input", msg, false);
  }

  /**
   * Exception with stack trace.
   */
  public static void showExceptionDialog(final Throwable e) {
    // Constructed only for its effect; the reference is dropped. It is parented on the active
    // frame, not on the focused window.
    new ExceptionDialog(MessageDialogs.findActiveFrame(), e);
  }

  /**
   * Error exception with stack trace.
   */
  public static void showErrorDialog(final Throwable e) {
    new ErrorDialog(MessageDialogs.findActiveFrame(), e);
  }

  /**
   * Displays a message dialog with the given option flags.
   */
  public static void showMessageWithOptions(final String title, final String msg, final boolean yes, final boolean no,
      final boolean can) {
    String mm;

    mm = msg;
    // Here the can flag alone decides wrapping; yes and no are passed on unchanged.
    if (can) {
      mm = TextWrapper.wrap(msg, 80);
    }
    BasicOptionPaneManager.displayMessageDialog(MessageDialogs.findFocusedWindow(), title, mm, yes, no);
  }

  /**
   * Show warning.
   */
  public static void showWarning(final String msg) {
    MessageDialogs.showWarningText(msg, false);
  }

  /**
   * Show warning.
   */
  public static void showWarningText(final String msg, final boolean transform_lf) {
    String mm;

    mm = msg;
    if (transform_lf) {
      mm = TextWrapper.wrap(msg, 80);
    }
    BasicOptionPaneManager.displayMessageDialog(MessageDialogs.findFocusedWindow(), "Warning", mm,
        JOptionPane.WARNING_MESSAGE, true);
  }

  /**
   * Show warning with a title; optionally wrapped at 80 characters, with the alert sound, and over
   * the focused window (else over the active frame).
   */
  public static void showTitledWarningText(final String title, final String msg, final boolean transform_lf,
      final boolean beep, final boolean on_focused) {
    String mm;

    mm = msg;
    if (transform_lf) {
      mm = TextWrapper.wrap(msg, 80);
    }
    BasicOptionPaneManager.displayMessageDialog(on_focused ? MessageDialogs.findFocusedWindow()
        : MessageDialogs.findActiveFrame(), title, mm, JOptionPane.WARNING_MESSAGE, beep);
  }

  /**
   * Tells whether sound is enabled.
   */
  public static boolean getSoundEnabled() {
    return soundEnabled;
  }

  public static void playAlertSound() {
    if (MessageDialogs.getSoundEnabled()) {
      BasicResourceManager.beep();
    } else {
      BasicResourceManager.baap();
    }
  }

  /**
   * Helper to find the active frame.
   */
  private static Frame findActiveFrame() {
    // Returns the first showing frame that is active. If none is active, it returns the last
    // showing frame in Frame.getFrames order, and null if none is showing.
    final Frame[] frames = Frame.getFrames();
    int index;
    Frame ret = null;

    for (index = 0; index < frames.length; index++) {
      if (frames [index].isShowing()) {
        ret = frames [index];
        if (ret.isActive()) {
          break;
        }
      }
    }
    return ret;
  }

  /**
   * Finds the focused window, falling back to the active frame.
   */
  private static Window findFocusedWindow() {
    Window ret = null;

    ret = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
    // No window of this application has focus, for example while another application is in front.
    if (ret == null) {
      ret = MessageDialogs.findActiveFrame();
    }
    return ret;
  }
}
