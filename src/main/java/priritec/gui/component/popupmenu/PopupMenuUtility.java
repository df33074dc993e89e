package priritec.gui.component.popupmenu;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Popup menu helpers.
 */
public class PopupMenuUtility {
  private PopupMenuUtility() {
    super();
  }

  /**
   * Opens the menu over the component on the popup trigger: see {@link PopupMenuInstaller}.
   */
  public static void installPopupMenu(final JComponent comp, final JPopupMenu menu) {
    // Each call adds another listener to the component.
    PopupMenuInstaller.install(comp, menu);
  } // installPopupMenu
}
