package priritec.gui.component.select;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A grid of numbered page cells (pages count from 1). A click selects a page, a shift-click or a drag selects a
 * range of at most selectionLimit pages; the observer is told of each selection.
 */
public class PageSelectionGridPanel extends JPanel {

  /**
   * Told about the pages the user selects.
   */
  public interface SelectionObserver {
    void selectedValue(int page);

    void selectedValueRange(int firstPage, int lastPage);

    void unselectedAllValues(int firstPage, int lastPage);
  }

  /**
   * Pages count from 1; a firstSelected or anchor of 0 means no selection or no anchor.
   */
  private final SelectionObserver observer;
  private final int gap;
  private int pageCount = 0;
  private int columns = 1;
  private int minimumCount = 1;
  private int selectionLimit = Integer.MAX_VALUE;
  private int firstSelected = 0;
  private int lastSelected = 0;
  private int anchor = 0;
  /**
   * Set by a press on a page. Drags extend that selection, and the release reports it once, so the
   * observer is not told of every drag step.
   */
  private boolean changedByMouse = false;
  private JLabel rangeLabel = null;
  private String allText = "";
  private String firstText = "";

  /**
   * @param gap the space between two cells
   */
  public PageSelectionGridPanel(final SelectionObserver observer, final int gap) {
    // No layout: the panel has no children and paints its cells itself.
    super(null);
    this.observer = observer;
    this.gap = gap;
    final MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(final MouseEvent e) {
        final int page = pageAt(e.getX(), e.getY());

        if (page > 0) {
          // A shift-press with no anchor acts as a plain press.
          if (e.isShiftDown() && anchor > 0) {
            select(anchor, page, false);
          } else {
            anchor = page;
            select(page, page, false);
          }
          changedByMouse = true;
        }
      } // mousePressed

      public void mouseDragged(final MouseEvent e) {
        final int page = pageAt(e.getX(), e.getY());

        // A drag outside every page keeps the last selection.
        if (changedByMouse && page > 0) {
          select(anchor, page, false);
        }
      } // mouseDragged

      public void mouseReleased(final MouseEvent e) {
        if (changedByMouse) {
          changedByMouse = false;
          notifyObserver();
        }
      } // mouseReleased
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  } // PageSelectionGridPanel

  /**
   * Creates a clickable label that selects all pages, or the first selectionLimit pages: it shows allText when all
   * pages fit in the limit, firstText otherwise.
   */
  public JComponent createRangeLabel(final String allText, final String firstText, final Icon icon) {
    rangeLabel = new JLabel(allText, icon, JLabel.CENTER);
    rangeLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    rangeLabel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(final MouseEvent e) {
        // Always tells the observer.
        selectAllOrMax(true);
      } // mouseClicked
    });
    setRangeLabels(allText, firstText);
    return rangeLabel;
  } // createRangeLabel

  public void setRangeLabels(final String allText, final String firstText) {
    this.allText = allText;
    this.firstText = firstText;
    updateRangeLabel();
  } // setRangeLabels

  /**
   * The fewest columns and rows the preferred size makes room for.
   */
  public void setMinimumCount(final int minimumCount) {
    this.minimumCount = minimumCount;
    revalidate();
  } // setMinimumCount

  /**
   * The most pages a selection may hold.
   */
  public void setSelectionLimit(final int selectionLimit) {
    this.selectionLimit = Math.max(1, selectionLimit);
    updateRangeLabel();
  } // setSelectionLimit

  /**
   * Arranges the given number of pages in rows of the given width; the selection is kept as far as the pages remain.
   */
  public void arrangePages(final int count, final int width) {
    pageCount = Math.max(0, count);
    columns = Math.max(1, width);
    // A selection wholly past the new count is dropped and one partly past is cut, e.g. 8 to 12
    // becomes 8 to 10 for 10 pages. The observer is not told here.
    if (firstSelected > pageCount) {
      firstSelected = lastSelected = anchor = 0;
    } else if (lastSelected > pageCount) {
      lastSelected = pageCount;
      anchor = Math.min(anchor, pageCount);
    }
    updateRangeLabel();
    revalidate();
    repaint();
  } // arrangePages

  /**
   * Sets a new page count: drops the selection (telling the observer) and arranges the pages.
   */
  public void setPageCount(final int count, final int width) {
    final int first = firstSelected, last = lastSelected;

    // Cleared before the observer is called, so it finds no selection.
    firstSelected = lastSelected = anchor = 0;
    if (first > 0 && observer != null) {
      observer.unselectedAllValues(first, last);
    }
    arrangePages(count, width);
  } // setPageCount

  public boolean isArrangedFor(final int count, final int width) {
    return pageCount == count && columns == width;
  } // isArrangedFor

  /**
   * The vertical position of the row holding the page.
   */
  public int getPagePosition(final int page) {
    // For example, page 7 in rows of 3 lies in row 2, counting from 0. Pages below 1 count as page
    // 1.
    return getInsets().top + ((Math.max(1, page) - 1) / columns) * (getCellSize() + gap);
  } // getPagePosition

  /**
   * The width and height of a cell.
   */
  public int getCellSize() {
    final FontMetrics fm = getFontMetrics(getFont());

    // A square cell wide enough for three digits, plus 4 pixels.
    return Math.max(fm.stringWidth("000"), fm.getHeight()) + 4;
  } // getCellSize

  public void selectPage(final int page, final boolean notify) {
    selectPageRange(page, page, notify);
  } // selectPage

  /**
   * Selects the pages from first to last, cut to the page count and the selection limit.
   */
  public void selectPageRange(final int first, final int last, final boolean notify) {
    // The anchor stays within 1 to pageCount. With no pages nothing is selected.
    anchor = Math.max(1, Math.min(first, pageCount));
    if (pageCount > 0) {
      // A last below first selects only first: 5 to 3 gives page 5.
      select(anchor, Math.max(anchor, Math.min(last, pageCount)), notify);
    }
  } // selectPageRange

  public void selectFirstRow(final boolean notify) {
    // Cut to the page count when there are fewer pages than columns.
    selectPageRange(1, columns, notify);
  } // selectFirstRow

  /**
   * Selects all pages, or the first pages up to the selection limit.
   */
  public void selectAllOrMax(final boolean notify) {
    selectPageRange(1, pageCount, notify);
  } // selectAllOrMax

  /**
   * Moves the selection forward by its own length; the first page when none is selected.
   */
  public void selectNext(final boolean notify) {
    if (firstSelected == 0) {
      selectPage(1, notify);
    } else if (lastSelected < pageCount) {
      // Same length forward: 4 to 6 becomes 7 to 9 (2 * 6 + 1 - 4), cut to the page count.
      selectPageRange(lastSelected + 1, 2 * lastSelected + 1 - firstSelected, notify);
    }
  } // selectNext

  /**
   * Moves the selection back by its own length; the first page when none is selected.
   */
  public void selectPrevious(final boolean notify) {
    if (firstSelected == 0) {
      selectPage(1, notify);
    } else if (firstSelected > 1) {
      final int length = lastSelected - firstSelected + 1;

      // Same length back: 7 to 9 becomes 4 to 6. Near the start it is shorter: 2 to 4 becomes 1 to
      // 1.
      selectPageRange(Math.max(1, firstSelected - length), firstSelected - 1, notify);
    }
  } // selectPrevious

  public Dimension getPreferredSize() {
    final Insets in = getInsets();
    final int pitch = getCellSize() + gap;
    // minimumCount bounds both rows and columns. The rows are the pages divided by the columns,
    // rounded up.
    final int rows = Math.max(minimumCount, (pageCount + columns - 1) / columns);
    final int cols = Math.max(minimumCount, columns);

    // No gap after the last cell: 3 columns, cell 20 and gap 2 give 64 plus insets.
    return new Dimension(in.left + in.right + cols * pitch - gap, in.top + in.bottom + rows * pitch - gap);
  } // getPreferredSize

  protected void paintComponent(final Graphics g) {
    super.paintComponent(g);
    final Insets in = getInsets();
    final int cell = getCellSize(), pitch = cell + gap;
    final FontMetrics fm = g.getFontMetrics(getFont());
    final Color selBack = UIManager.getColor("List.selectionBackground");
    final Color selFore = UIManager.getColor("List.selectionForeground");

    for (int page = 1; page <= pageCount; page++) {
      final int x = in.left + ((page - 1) % columns) * pitch, y = in.top + ((page - 1) / columns) * pitch;
      final boolean selected = page >= firstSelected && page <= lastSelected;
      final String s = String.valueOf(page);

      g.setColor(selected ? selBack : UIManager.getColor("List.background"));
      g.fillRect(x, y, cell, cell);
      g.setColor(Color.GRAY);
      g.drawRect(x, y, cell - 1, cell - 1);
      g.setColor(selected ? selFore : getForeground());
      // Centres the number in the cell, horizontally and on the font's height.
      g.drawString(s, x + (cell - fm.stringWidth(s)) / 2, y + (cell - fm.getHeight()) / 2 + fm.getAscent());
    }
  } // paintComponent

  /**
   * Selects from the anchor towards the page, at most selectionLimit pages.
   */
  private void select(final int from, final int to, final boolean notify) {
    // The span is at most selectionLimit - 1, so at most selectionLimit pages are selected. The
    // range starts at from and runs toward to. Example: from 10, to 3 and limit 4 give 7 to 10.
    final int span = Math.min(Math.abs(to - from), selectionLimit - 1);
    final int first = to < from ? from - span : from;
    final int last = first + span;
    firstSelected = first;
    lastSelected = last;
    repaint();
    if (notify) {
      notifyObserver();
    }
  } // select

  private void notifyObserver() {
    // Nothing is reported while no page is selected.
    if (observer == null || firstSelected == 0) {
      return;
    }
    if (firstSelected == lastSelected) {
      observer.selectedValue(firstSelected);
    } else {
      observer.selectedValueRange(firstSelected, lastSelected);
    }
  } // notifyObserver

  private int pageAt(final int px, final int py) {
    final Insets in = getInsets();
    final int pitch = getCellSize() + gap;
    final int col = (px - in.left) / pitch, row = (py - in.top) / pitch;

    // Same rule as indexAt: division rounds toward zero, so points left of or above the insets are
    // rejected before the page is computed.
    if (px < in.left || py < in.top || col >= columns) {
      return 0;
    }
    final int page = row * columns + col + 1;
    return page <= pageCount ? page : 0;
  } // pageAt

  private void updateRangeLabel() {
    if (rangeLabel != null) {
      // With the default limit of Integer.MAX_VALUE the label always shows allText.
      rangeLabel.setText(pageCount <= selectionLimit ? allText : firstText);
    }
  } // updateRangeLabel
}
