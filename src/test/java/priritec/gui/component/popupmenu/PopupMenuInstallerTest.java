/*
 * Checks that PopupMenuUtility.installPopupMenu shows a menu on a component only for a mouse event
 * marked as the popup trigger. It does not open on any other press or release, and the component
 * becomes the menu's invoker.
 */
package priritec.gui.component.popupmenu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PopupMenuInstallerTest {
  private final JFrame frame = new JFrame();
  private final JPanel panel = new JPanel();
  private final JPopupMenu menu = new JPopupMenu();

  @AfterEach
  void dispose() {
    // Hiding the menu first means it does not stay on screen after the frame is disposed.
    menu.setVisible(false);
    frame.dispose();
  }

  /**
   * Dispatches a right-button event at (10, 20) on the event thread. The trigger flag says whether
   * it counts as the platform popup trigger.
   */
  private void mouse(final int id, final boolean trigger) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), 0, 10, 20, 1, trigger,
            MouseEvent.BUTTON3));
      }
    });
  }

  @Test
  void menuOpensOnThePopupTriggerOnly() throws Exception {
    menu.add("Item");
    frame.getContentPane().add(panel);
    frame.setSize(200, 200);
    frame.setVisible(true);
    PopupMenuUtility.installPopupMenu(panel, menu);

    // A press without the trigger flag leaves the menu closed, while a release with it opens the
    // menu. The event's trigger flag decides, not whether it is a press or a release.
    mouse(MouseEvent.MOUSE_PRESSED, false);
    assertFalse(menu.isVisible());
    mouse(MouseEvent.MOUSE_RELEASED, true);
    assertTrue(menu.isVisible());
    assertSame(panel, menu.getInvoker());
  }
}
