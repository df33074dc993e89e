/*
 * Checks the option pane manager's yes/no and message dialogs by answering them from a background
 * thread while the test thread blocks in the modal call. The helper finds the showing dialog by
 * its title and records the text of all its buttons in the shared list. It then clicks the
 * requested button on the event thread. The class timeout ends the run if a dialog never appears
 * or is never answered.
 */
package priritec.gui.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class BasicOptionPaneManagerTest {
  /**
   * Button texts from every answered dialog, in order; the message test expects one button per
   * dialog.
   */
  private final List shownButtons = new ArrayList();

  /** Waits in another thread for the dialog with the title, records its buttons and clicks the named one. */
  private void answer(final String title, final String buttonText) {
    // Started before the blocking call, it polls every 50 ms until the dialog shows and ends after
    // answering one dialog. An exception ends only this thread, so the test then fails by timeout.
    new Thread() {
      public void run() {
        try {
          while (true) {
            final Window[] windows = Window.getWindows();

            for (int i = 0; i < windows.length; i++) {
              if (windows [i] instanceof JDialog && windows [i].isShowing()
                  && title.equals(((JDialog) windows [i]).getTitle())) {
                final List buttons = new ArrayList();

                collect(windows [i], buttons);
                // Reading and clicking the buttons happens on the event thread. doClick there
                // closes the dialog and lets the blocked call return.
                SwingUtilities.invokeAndWait(new Runnable() {
                  public void run() {
                    for (int j = 0; j < buttons.size(); j++) {
                      final JButton button = (JButton) buttons.get(j);

                      shownButtons.add(button.getText());
                      if (button.getText().equals(buttonText)) {
                        button.doClick();
                      }
                    }
                  }
                });
                return;
              }
            }
            Thread.sleep(50);
          }
        } catch (final Exception e) {
          throw new RuntimeException(e);
        }
      }
    }.start();
  }

  /**
   * Collects buttons depth first in component order; a button's own children are not searched.
   */
  private static void collect(final Component comp, final List buttons) {
    if (comp instanceof JButton) {
      buttons.add(comp);
    } else if (comp instanceof Container) {
      final Component[] children = ((Container) comp).getComponents();

      for (int i = 0; i < children.length; i++) {
        collect(children [i], buttons);
      }
    }
  }

  @Test
  void yesNoDialogAnswersTheUsersChoice() {
    // The answerer for each dialog must start before the call that blocks on it.
    answer("Overwrite?", "Yes");
    assertTrue(BasicOptionPaneManager.displayYesNoDialog(null, "Overwrite?", "The file exists.", false));
    answer("Overwrite?", "No");
    assertFalse(BasicOptionPaneManager.displayYesNoDialog(null, "Overwrite?", "The file exists.", false));
  }

  @Test
  void messageDialogShowsTheAskedButtons() {
    answer("Options", "Yes");
    // With the option flag true the dialog offers only Yes, and with false only OK, as the
    // recorded list shows.
    BasicOptionPaneManager.displayMessageDialog(null, "Options", "Yes only", true, false);
    answer("Plain", "OK");
    BasicOptionPaneManager.displayMessageDialog(null, "Plain", "No options", false, false);
    assertEquals(Arrays.asList(new String[] {"Yes", "OK"}), shownButtons);
  }
}
