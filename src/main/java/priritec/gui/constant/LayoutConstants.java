package priritec.gui.constant;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * Layout metrics of the current look and feel.
 */
public class LayoutConstants {
  /** The width the current look and feel's button border adds to a button's content. */
  public static final int WIDTH_OFFSET;
  /** The height the current look and feel's button border adds to a button's content. */
  public static final int HEIGHT_OFFSET;
  /** The size of a toolbar button (16 pixel icon). */
  public static final Dimension TOOLBAR_BUTTON_SIZE = new Dimension(24, 24);

  static {
    // A button that is never shown is measured with a zero margin, so its insets are only the
    // border. Values are fixed at class load; later look and feel changes are not reflected.
    final JButton button = new JButton();
    final Insets insets;

    button.setMargin(new Insets(0, 0, 0, 0));
    insets = button.getInsets();
    WIDTH_OFFSET = insets.left + insets.right;
    HEIGHT_OFFSET = insets.top + insets.bottom;
  }  // static

  private LayoutConstants() {
    super();
  }
}
