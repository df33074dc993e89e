package jpdf.report.form;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * JPanel with a FixedBounds Layout specifically
 * coded for laying out rows of content.
 **/
public class RowPanel extends FixedFormPanel {

  private final int rowHeight;
  private final int columnGap;
  /**
   * Total width handed out by addToRow, including the left inset and the gaps.
   */
  private int       rowWidth   = 0;

  /**
   * Create an instance of this row panel
   * with the specified height.
   **/
  public RowPanel(int rowHeight) {
    this(rowHeight, 0);
  }

  /**
   * Create an instance of this row panel
   * with the specified height. The columnGap
   * is horizontal gap of blank space to place
   * between columns.
   **/
  public RowPanel(int rowHeight, int columnGap) {
    super();
    this.rowHeight = rowHeight;
    this.columnGap = columnGap;
  }

  /**
   * Add the specified component to the end of the "row".
   * This method assumes that all components have the
   * same height. This component will be placed immediately
   * after the preceding component.
   * @param comp The component to add.
   * @param w The width of the component.
   * @return the width of the row up to this point.
   **/
  public int addToRow(JComponent comp, int w) {
    Insets ins = this.getInsets();
    int gap = 0;
    int rowWidth = getRowWidth();

    // A zero row width marks the first column, which starts at the left inset.
    if (rowWidth == 0) {
      gap = ins.left;
    } else {
      gap = this.columnGap;
    }
    // Height drops only the top inset. For example, with left inset 4, top 2 and height 20, a
    // first add of width 50 lands at (4,2) sized 50x18.
    add(comp, new Rectangle(rowWidth + gap, ins.top, w, rowHeight - ins.top));
    return advanceRowWidth(w + gap);
  }

  public int getRowHeight() {
    return this.rowHeight;
  }

  /**
   * @return The number of pixels that components have used in
   *         the row.
   **/
  public int getRowWidth() {
    return this.rowWidth;
  }

  private int advanceRowWidth(int additionalValue) {
    this.rowWidth += additionalValue;
    return this.rowWidth;
  }

}
