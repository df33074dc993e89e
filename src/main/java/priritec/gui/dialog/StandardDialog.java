package priritec.gui.dialog;

import java.awt.Dimension;
import java.awt.Frame;

/**
 * A dialog owned by an application frame; {@link #getActiveFrame()} finds the frame to own it.
 */
public class StandardDialog extends BaseDialog {
  /**
   * Creates a dialog; see {@link BaseDialog#BaseDialog(java.awt.Window, String, Dimension, boolean, int)}.
   */
  public StandardDialog(final Frame owner, final String title, final Dimension size, final boolean modal,
      final int closeOperation) {
    super(owner, title, size, modal, closeOperation);
  }

  /**
   * Returns the active frame, else the last showing frame, else null.
   */
  public static Frame getActiveFrame() {
    final Frame[] frames = Frame.getFrames();
    Frame ret = null;

    // Keeps the latest showing frame in array order and stops at the first active one. Frames that
    // are not showing are skipped, so null means none is showing.
    for (int i = 0; i < frames.length; i++) {
      if (frames [i].isShowing()) {
        ret = frames [i];
        if (ret.isActive()) {
          break;
        }
      }
    }
    return ret;
  } // getActiveFrame
} // StandardDialog
