/*
 * Clicks and calls a PageSelectionGridPanel laid out as 20 pages in 4 columns with a selection
 * limit of 5. It logs each observer callback as text in events. The click helper turns a page
 * number into the centre of its cell, and shift selects a range from the last single page clicked.
 * Other tests cover the programmatic selection methods, changing the page count, and the label
 * made by createRangeLabel.
 */
package priritec.gui.component.select;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PageSelectionGridPanelTest {
  private final List<String> events = new ArrayList<String>();
  private PageSelectionGridPanel grid;

  @BeforeEach
  void setUp() {
    grid = new PageSelectionGridPanel(new PageSelectionGridPanel.SelectionObserver() {
      public void selectedValue(final int page) {
        events.add("page " + page);
      }

      public void selectedValueRange(final int first, final int last) {
        events.add("range " + first + "-" + last);
      }

      public void unselectedAllValues(final int first, final int last) {
        events.add("none " + first + "-" + last);
      }
    }, 2);
    grid.setSelectionLimit(5);
    grid.arrangePages(20, 4);
    // Sizing to the preferred size gives the grid an area, so clicks at cell centres land inside
    // it.
    grid.setSize(grid.getPreferredSize());
  }

  private void click(final int page, final boolean shift) {
    // Cells are assumed to be 2 pixels apart, as the position test also checks. Page p sits at
    // column (p − 1) % 4 and row (p − 1) / 4, so page 6 is column 1, row 1.
    final int pitch = grid.getCellSize() + 2;
    final int x = ((page - 1) % 4) * pitch + pitch / 2, y = ((page - 1) / 4) * pitch + pitch / 2;
    final int mods = shift ? InputEvent.SHIFT_DOWN_MASK : 0;

    grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0L, mods, x, y, 1, false, MouseEvent.BUTTON1));
    grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, 0L, mods, x, y, 1, false, MouseEvent.BUTTON1));
  }

  private String last() {
    return events.get(events.size() - 1);
  }

  @Test
  void clickSelectsPageAndShiftClickSelectsRangeUpToLimit() {
    click(6, false);
    assertEquals("page 6", last());
    click(8, true);
    assertEquals("range 6-8", last());
    click(18, true);
    // From anchor 6 to 18 is 13 pages, which the limit of 5 cuts to 6–10.
    assertEquals("range 6-10", last(), "cut to the selection limit of 5");
    click(1, true);
    // The anchor stays at page 6, and 1–6 is cut to the 5 pages ending at the anchor.
    assertEquals("range 2-6", last(), "backwards from the anchor, cut to the limit");
    click(19, false);
    assertEquals("page 19", last());
  }

  @Test
  void programmaticSelectionsRespectCountAndLimit() {
    // There are more pages than the limit, so "all" becomes the first 5.
    grid.selectAllOrMax(true);
    assertEquals("range 1-5", last());
    // Next moves on by a block the size of the current selection.
    grid.selectNext(true);
    assertEquals("range 6-10", last());
    grid.selectPrevious(true);
    assertEquals("range 1-5", last());
    grid.selectFirstRow(true);
    assertEquals("range 1-4", last());
    // The range is clipped at the last page, 20.
    grid.selectPageRange(18, 25, true);
    assertEquals("range 18-20", last());
    grid.selectNext(true);
    // The five events are: all, next, previous, first row, and 18–20.
    assertEquals(5, events.size(), "nothing after the last page");
    grid.selectPage(3, false);
    assertEquals(5, events.size(), "a silent selection tells nobody");
    grid.selectPrevious(true);
    // The silent selection of page 3 still counts, so previous goes to page 2.
    assertEquals("page 2", last(), "a single page moves by one");
  }

  @Test
  void newPageCountDropsSelectionAndPositionsFollowRows() {
    grid.selectPageRange(2, 3, true);
    // The new page count drops the selection, and the range that was selected is reported as
    // unselected.
    grid.setPageCount(3, 3);
    assertEquals("none 2-3", last());
    assertEquals(true, grid.isArrangedFor(3, 3));
    grid.arrangePages(9, 3);
    // With three columns, page 4 starts the second row, so its position is one cell plus 2 pixels
    // below page 3's.
    assertEquals(grid.getCellSize() + 2, grid.getPagePosition(4) - grid.getPagePosition(3));
  }

  @Test
  void rangeLabelShowsAllOrFirstAndSelects() {
    final JLabel label = (JLabel) grid.createRangeLabel("All", "First 5", null);

    // 20 pages exceed the limit of 5, so the label offers the first 5. With 4 pages, all fit and
    // it shows "All".
    assertEquals("First 5", label.getText());
    grid.arrangePages(4, 4);
    assertEquals("All", label.getText());
    // Clicking the label selects what it shows, here all 4 pages.
    label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    assertEquals("range 1-4", last());
  }
}
