/*
 * Checks that a modal status dialog can be shown on its own thread without blocking the caller,
 * and can be removed from the test thread. It also checks that a dialog removed before it is shown
 * never appears.
 */
package priritec.gui.dialog;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class BaseDialogTest {
  private static BaseDialog statusDialog() {
    final JPanel message = new JPanel();
    message.add(new JLabel("Job 1"));
    return new BaseDialog(null, "Printing", 280, -40, null, true, message, new JPanel(), false, false);
  }

  /**
   * Polls up to 50 times at 100 ms, about five seconds, for the wanted showing state. It then runs
   * an empty task through the event queue so pending display or dispose events have run before the
   * assertions.
   */
  private static void waitFor(final BaseDialog dialog, final boolean showing) throws Exception {
    for (int i = 0; i < 50 && dialog.isShowing() != showing; i++) {
      Thread.sleep(100);
    }
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
  }

  @Test
  void modalStatusDialogShowsWithoutBlockingAndRemovesFromAnyThread() throws Exception {
    final BaseDialog dialog = statusDialog();

    dialog.showOnThreadIfModal();
    waitFor(dialog, true);
    assertTrue(dialog.isShowing());
    dialog.displayProgressMessage("Printing page 1");
    dialog.remove();
    waitFor(dialog, false);
    assertFalse(dialog.isShowing());
    assertFalse(dialog.isDisplayable());
  }

  @Test
  void removedDialogIsNeverShown() throws Exception {
    final BaseDialog dialog = statusDialog();

    dialog.remove();
    // Removing before showing must win: the wait runs out its full time and the dialog stays
    // hidden.
    dialog.showOnThreadIfModal();
    waitFor(dialog, true);
    assertFalse(dialog.isShowing());
  }
}
