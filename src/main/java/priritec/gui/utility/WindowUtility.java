package priritec.gui.utility;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Places new windows: centred on their owner, or on the screen, and always inside the screen.
 */
public class WindowUtility {
  private WindowUtility() {
    super();
  }

  /**
   * Places the window centred on its owner, or on the screen if it has no showing owner.
   */
  public static void setNewWindowLocation(final Window window) {
    window.setLocation(WindowUtility.computeNewWindowLocation(window));
  } // setNewWindowLocation

  /**
   * Places the window centred on the given owner, or on the screen if the owner is null or not showing.
   */
  public static void setNewWindowLocation(final Window owner, final Window window) {
    window.setLocation(WindowUtility.computeLocation(owner, window));
  } // setNewWindowLocation

  /**
   * Returns the location that centres the window on its owner, or on the screen.
   */
  public static Point computeNewWindowLocation(final Window window) {
    // getOwner is null for a window without an owner, which centres it on the screen.
    return WindowUtility.computeLocation(window.getOwner(), window);
  } // computeNewWindowLocation

  private static Point computeLocation(final Window owner, final Window window) {
    final Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    // An owner that is not showing has no usable bounds, so the screen is used.
    final Rectangle area = (owner != null && owner.isShowing()) ? owner.getBounds() : screen;
    // Example: an area at 0,0 of 1280x1024 and a 400x300 window give 440,362.
    int x = area.x + (area.width - window.getWidth()) / 2;
    int y = area.y + (area.height - window.getHeight()) / 2;

    // Clamping keeps the window on the usable screen. If the window is larger than the screen, the
    // max puts its top left corner at the screen's edge.
    x = Math.max(screen.x, Math.min(x, screen.x + screen.width - window.getWidth()));
    y = Math.max(screen.y, Math.min(y, screen.y + screen.height - window.getHeight()));
    return new Point(x, y);
  } // computeLocation
}
