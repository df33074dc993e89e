package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Lays out up to four components in a 2 x 2 grid, added with the constraints
 * "NW", "NE", "SW" and "SE". Each column is as wide and each row as tall as its largest
 * component; the right column takes the width left over. The components fill their cells.
 */
public class QuadrantLayout implements ConstraintLayoutManager2 {
  /**
   * The index order NW, NE, SW, SE is relied on below: 0 and 2 form the left column, 0 and 1 the
   * top row.
   */
  private static final String[] NAMES = { "NW", "NE", "SW", "SE" };

  private final Component[] quadrants = new Component[4];
  private final int hgap;
  private final int vgap;

  /**
   * @param hgap the gap between the columns
   * @param vgap the gap between the rows
   */
  public QuadrantLayout(final int hgap, final int vgap) {
    super();
    this.hgap = hgap;
    this.vgap = vgap;
  }

  public void addLayoutComponent(final Component comp, final Object constraints) {
    for (int i = 0; i < NAMES.length; i++) {
      if (NAMES [i].equals(constraints)) {
        // A second component added to the same quadrant replaces the first, which is then no
        // longer placed by this layout.
        quadrants [i] = comp;
        return;
      }
    }
    // Null constraints, as from a plain add(comp), are rejected too, as are names in any other
    // case.
    throw new IllegalArgumentException("Cannot add to layout: constraint must be NW, NE, SW or SE: " + constraints);
  }

  public void addLayoutComponent(final String name, final Component comp) {
    // The string form goes through the same check.
    addLayoutComponent(comp, name);
  }

  public void removeLayoutComponent(final Component comp) {
    // No break: a component added under several names is cleared from every quadrant it holds.
    for (int i = 0; i < quadrants.length; i++) {
      if (quadrants [i] == comp) {
        quadrants [i] = null;
      }
    }
  }

  /**
   * @return "NW", "NE", "SW", "SE" or null if the component is not in this layout
   */
  public Object getConstraints(final Component comp) {
    for (int i = 0; i < quadrants.length; i++) {
      if (quadrants [i] == comp) {
        return NAMES [i];
      }
    }
    return null;
  }

  /**
   * @return the preferred size of the component, or 0 x 0 if it is absent or hidden
   */
  private Dimension sizeOf(final int index) {
    final Component c = quadrants [index];
    // An absent or hidden component counts as 0 x 0, so its row or column can shrink to nothing.
    return (c == null || !c.isVisible()) ? new Dimension() : c.getPreferredSize();
  }

  /**
   * @return the widths of the two columns and the heights of the two rows
   */
  private int[] cellSizes() {
    final Dimension[] d = new Dimension[4];
    for (int i = 0; i < 4; i++) {
      d [i] = sizeOf(i);
    }
    // E.g. NW 100 x 20 and SE 50 x 30 alone give widths 100 and 50, heights 20 and 30.
    return new int[] { Math.max(d [0].width, d [2].width), Math.max(d [1].width, d [3].width),
        Math.max(d [0].height, d [1].height), Math.max(d [2].height, d [3].height) };
  }

  public Dimension preferredLayoutSize(final Container target) {
    synchronized (target.getTreeLock()) {
      final Insets insets = target.getInsets();
      final int[] s = cellSizes();
      // A gap counts only when both cells it separates have a size.
      return new Dimension(s [0] + s [1] + gap(hgap, s [0], s [1]) + insets.left + insets.right,
          s [2] + s [3] + gap(vgap, s [2], s [3]) + insets.top + insets.bottom);
    }
  }

  public Dimension minimumLayoutSize(final Container target) {
    // Components are never shrunk below their preferred sizes, so the minimum is the preferred
    // size.
    return preferredLayoutSize(target);
  }

  public Dimension maximumLayoutSize(final Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  /**
   * The gap counts only between two cells that are both in use.
   */
  private static int gap(final int gap, final int first, final int second) {
    // E.g. with only NW and SW in use the right column is 0 wide, so no horizontal gap is added.
    return (first > 0 && second > 0) ? gap : 0;
  }

  public void layoutContainer(final Container target) {
    synchronized (target.getTreeLock()) {
      final Insets insets = target.getInsets();
      final int[] s = cellSizes();
      final int gapX = gap(hgap, s [0], s [1]);
      final int x1 = insets.left + s [0] + gapX;
      // The right column never gets less than its preferred width; a narrow container lets it run
      // past the right edge. E.g. width 300, no insets, left 100, gap 5: x1 = 105, right width
      // max(50, 195) = 195.
      final int rightWidth = Math.max(s [1], target.getWidth() - insets.right - x1);
      final int y1 = insets.top + s [2] + gap(vgap, s [2], s [3]);
      final int[] x = { insets.left, x1, insets.left, x1 };
      final int[] y = { insets.top, insets.top, y1, y1 };
      final int[] w = { s [0], rightWidth, s [0], rightWidth };
      // Rows keep their preferred heights; extra container height stays empty at the bottom.
      final int[] h = { s [2], s [2], s [3], s [3] };
      for (int i = 0; i < 4; i++) {
        // Hidden components still get bounds here, sized from a cell that counted them as 0 x 0.
        if (quadrants [i] != null) {
          quadrants [i].setBounds(x [i], y [i], w [i], h [i]);
        }
      }
    }
  } // layoutContainer

  public float getLayoutAlignmentX(final Container target) {
    return 0.5F;
  }

  public float getLayoutAlignmentY(final Container target) {
    return 0.5F;
  }

  public void invalidateLayout(final Container target) {
    // nothing cached
  }
} // QuadrantLayout
