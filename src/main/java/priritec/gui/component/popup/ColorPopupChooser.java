package priritec.gui.component.popup;

import java.awt.Color;
import java.awt.event.ActionListener;

/**
 * A colour popup over a given palette, or over a standard one of 16 colours.
 */
public class ColorPopupChooser extends ColorPopupPanel {
  /**
   * 16 colours, so 4 columns give 4 rows; the last three are half-intensity red, green and blue.
   */
  private static final Color[] STANDARD_COLORS = {Color.WHITE, Color.LIGHT_GRAY, Color.GRAY, Color.DARK_GRAY,
      Color.BLACK, Color.RED, Color.PINK, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN,
      Color.BLUE, new Color(128, 0, 0), new Color(0, 128, 0), new Color(0, 0, 128)};

  /**
   * Offers the standard colours in 4 columns, white selected.
   */
  public ColorPopupChooser() {
    // Index 0 is white.
    this(STANDARD_COLORS, 4, 0);
  } // ColorPopupChooser

  /**
   * @param columns cells per row of the grid
   * @param selectedIndex the colour selected first
   */
  public ColorPopupChooser(final Color[] colors, final int columns, final int selectedIndex) {
    super(colors, columns, selectedIndex);
  } // ColorPopupChooser

  /**
   * Adds a listener told each time the user picks a colour.
   */
  public void addActionListener(final ActionListener listener) {
    // The same as addSelectionListener; listeners hear only user picks, not setSelectedColor.
    addSelectionListener(listener);
  } // addActionListener
}
