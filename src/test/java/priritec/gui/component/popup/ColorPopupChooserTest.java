/*
 * Checks that ColorPopupChooser reports a colour picked in its grid to listeners, and that
 * setSelectedColor changes the colour silently and can add it to the grid. pickCell reaches the
 * ColorSelectionGrid inside the popup's content and clicks a cell by its column and row. Both ways
 * of registering a listener are tested: as an ActionListener, and as a selection listener through
 * the ColorPopupPanel type.
 */
package priritec.gui.component.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import priritec.gui.component.select.ColorSelectionGrid;

class ColorPopupChooserTest {

  /**
   * The grid is expected as the first child of the first child of the content container.
   */
  private static void pickCell(final ColorPopupPanel popup, final int column, final int row) {
    final ColorSelectionGrid grid = (ColorSelectionGrid) ((Container) popup.getContentContainer().getComponent(0))
        .getComponent(0);
    // Cells are taken to be 18 pixels square, and the click lands at a cell's centre. For example,
    // column 0, row 2 gives (9, 45).
    final int x = column * 18 + 9, y = row * 18 + 9;

    grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
    grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  void pickedColourReachesListeners() {
    // Picking column 0, row 2 below yields the third colour, blue, so these three colours are laid
    // out in a single column.
    final ColorPopupChooser chooser = new ColorPopupChooser(new Color[] {Color.BLACK, Color.RED, Color.BLUE}, 1, 0);
    final ColorPopupPanel asPanel = chooser;
    final List<Color> heard = new ArrayList<Color>();
    final ActionListener listener = new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // The event source must be the chooser itself, so listeners can read the colour from it.
        assertSame(chooser, e.getSource());
        heard.add(((ColorPopupPanel) e.getSource()).getSelectedColor());
      }
    };

    chooser.addActionListener(listener);
    asPanel.addSelectionListener(listener);
    assertEquals(Color.BLACK, chooser.getSelectedColor());
    pickCell(chooser, 0, 2);
    assertEquals(Color.BLUE, chooser.getSelectedColor());
    // The same listener added both ways hears one pick twice.
    assertEquals(2, heard.size(), "both ways of adding a listener are heard");
    assertEquals(Color.BLUE, heard.get(0));
  }

  @Test
  void setSelectedColorIsSilentAndCanAddColour() {
    // The default chooser starts with white selected and the standard colours.
    final ColorPopupChooser chooser = new ColorPopupChooser();
    final List<Color> heard = new ArrayList<Color>();

    chooser.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        heard.add(chooser.getSelectedColor());
      }
    });
    assertEquals(Color.WHITE, chooser.getSelectedColor());
    // Passing true adds the colour to the grid. No listener hears it, because setSelectedColor is
    // silent.
    chooser.setSelectedColor(new Color(1, 2, 3), true);
    assertEquals(new Color(1, 2, 3), chooser.getSelectedColor());
    assertEquals(0, heard.size());
    // Column 1, row 0 is the second standard colour, light grey.
    pickCell(chooser, 1, 0);
    assertEquals(Color.LIGHT_GRAY, heard.get(0));
    // Per the message below, the added colour follows the 16 standard ones. Column 0, row 4 is
    // then index 16 with four columns per row.
    pickCell(chooser, 0, 4);
    assertEquals(new Color(1, 2, 3), heard.get(1), "the added colour follows the 16 standard ones");
  }
}
