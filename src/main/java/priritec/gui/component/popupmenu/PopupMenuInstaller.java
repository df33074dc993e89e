package priritec.gui.component.popupmenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Opens a popup menu over a component when the user presses the platform's popup trigger
 * (e.g. the right mouse button).
 */
public class PopupMenuInstaller {
  private PopupMenuInstaller() {
    super();
  }

  /**
   * Installs a mouse listener that shows the menu at the mouse position on the popup trigger.
   */
  public static void install(final JComponent comp, final JPopupMenu menu) {
    comp.addMouseListener(new MouseAdapter() {
      public void mousePressed(final MouseEvent e) {
        // The popup trigger comes with the press on some platforms and with the release on others,
        // so both are checked.
        showIfTrigger(e);
      }

      public void mouseReleased(final MouseEvent e) {
        showIfTrigger(e);
      }

      private void showIfTrigger(final MouseEvent e) {
        if (e.isPopupTrigger()) {
          // Coordinates are those of the component that received the press.
          menu.show(e.getComponent(), e.getX(), e.getY());
        }
      }
    });
  } // install
}
