package priritec.gui.component;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Component helpers.
 */
public class ComponentUtil {
  /**
   * Holds static helpers only; no instances.
   */
  private ComponentUtil() {
    super();
  }

  /**
   * Returns an empty border of the given width on all four sides.
   */
  public static Border createBorder(final int width) {
    // The same inset on top, left, bottom and right.
    return BorderFactory.createEmptyBorder(width, width, width, width);
  } // createBorder
}
