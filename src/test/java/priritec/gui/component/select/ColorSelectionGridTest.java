/*
 * Clicks a ColorSelectionGrid and checks which colour reaches its ColorSelectionObserver. It also
 * checks that clicks outside the cells report nothing, that the tooltip gives a cell's RGB values,
 * that an added colour gets a cell of its own, and that a grid without an observer takes a click.
 */
package priritec.gui.component.select;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ColorSelectionGridTest {
  private static final Color[] COLORS = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE};

  private static void click(final ColorSelectionGrid grid, final int x, final int y) {
    grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
    grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  void clickedColourReachesObserver() {
    final List<Color> picked = new ArrayList<Color>();
    final ColorSelectionGrid grid = new ColorSelectionGrid(new ColorSelectionGrid.ColorSelectionObserver() {
      public void colorSelected(final Color color) {
        picked.add(color);
      }
    }, COLORS, 2, Color.BLACK, false, true);
    // Takes the cell size as half the preferred width of this two-column grid, assuming the width
    // is exactly two cells.
    final int cell = grid.getPreferredSize().width / 2;

    // Just past one cell in each direction is row 1, column 1, which is index 3, blue.
    click(grid, cell + 2, cell + 2);
    assertEquals(Color.BLUE, picked.get(0), "second row, second column");
    // x = 3 × cell lies beyond the two columns, so nothing is reported.
    click(grid, 3 * cell, 2);
    assertEquals(1, picked.size(), "outside the cells");
    // The tooltip at row 0, column 1 describes the second colour, red.
    assertEquals("RGB 255, 0, 0", grid.getToolTipText(
        new MouseEvent(grid, MouseEvent.MOUSE_MOVED, 0L, 0, cell + 2, 2, 0, false)));
    // Orange becomes index 4, which is row 2, column 0 with two columns, and that is the cell
    // clicked next.
    grid.setSelectedColor(Color.ORANGE, true);
    click(grid, 2, 2 * cell + 2);
    assertEquals(Color.ORANGE, picked.get(1), "an added colour gets its own cell");
  }

  @Test
  void worksWithoutObserver() {
    // With a null observer, the click below only has to run without throwing.
    final ColorSelectionGrid grid = new ColorSelectionGrid(null, COLORS, 4, null, false, false);

    click(grid, 2, 2);
  }
}
