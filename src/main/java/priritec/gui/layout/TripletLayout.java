package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Lays out up to three components in a row, added with the constraints "Left", "Center" and "Right".
 * Left and Right keep their preferred widths, Center takes the rest. All three get the height
 * of the tallest one and the row is centred vertically.
 */
public class TripletLayout implements ConstraintLayoutManager2 {
  /**
   * The index order Left, Center, Right is relied on in layoutContainer.
   */
  private static final String[] NAMES = { "Left", "Center", "Right" };

  private final Component[] parts = new Component[3];
  private final int gap;

  /**
   * A row without gaps.
   */
  public TripletLayout() {
    this(0);
  }

  /**
   * @param gap the gap between two parts
   */
  public TripletLayout(final int gap) {
    super();
    this.gap = gap;
  }

  public void addLayoutComponent(final Component comp, final Object constraints) {
    for (int i = 0; i < NAMES.length; i++) {
      if (NAMES [i].equals(constraints)) {
        // A second component added under the same name replaces the first in this layout.
        parts [i] = comp;
        return;
      }
    }
    // Null constraints, as from a plain add(comp), are rejected too.
    throw new IllegalArgumentException("Cannot add to layout: constraint must be Left, Center or Right: " + constraints);
  }

  public void addLayoutComponent(final String name, final Component comp) {
    addLayoutComponent(comp, name);
  }

  public void removeLayoutComponent(final Component comp) {
    for (int i = 0; i < parts.length; i++) {
      if (parts [i] == comp) {
        parts [i] = null;
      }
    }
  }

  /**
   * @return "Left", "Center", "Right" or null if the component is not in this layout
   */
  public Object getConstraints(final Component comp) {
    for (int i = 0; i < parts.length; i++) {
      if (parts [i] == comp) {
        return NAMES [i];
      }
    }
    return null;
  }

  /**
   * @return the preferred sizes of the visible parts, null for the others
   */
  private Dimension[] sizes() {
    final Dimension[] d = new Dimension[3];
    for (int i = 0; i < 3; i++) {
      // A hidden part is treated as absent: no size, no gap, no bounds.
      if (parts [i] != null && parts [i].isVisible()) {
        d [i] = parts [i].getPreferredSize();
      }
    }
    return d;
  }

  public Dimension preferredLayoutSize(final Container target) {
    synchronized (target.getTreeLock()) {
      final Insets insets = target.getInsets();
      final Dimension size = new Dimension();
      final Dimension[] d = sizes();
      int count = 0;
      for (int i = 0; i < 3; i++) {
        if (d [i] != null) {
          size.width += d [i].width;
          size.height = Math.max(size.height, d [i].height);
          count++;
        }
      }
      // Gaps go only between parts that are present and visible.
      if (count > 1) {
        size.width += (count - 1) * gap;
      }
      size.width += insets.left + insets.right;
      size.height += insets.top + insets.bottom;
      return size;
    }
  } // preferredLayoutSize

  public Dimension minimumLayoutSize(final Container target) {
    return preferredLayoutSize(target);
  }

  public Dimension maximumLayoutSize(final Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(final Container target) {
    synchronized (target.getTreeLock()) {
      final Insets insets = target.getInsets();
      final Dimension[] d = sizes();
      // The tallest visible part's height, taken from the preferred size without the insets.
      final int rowHeight = preferredLayoutSize(target).height - insets.top - insets.bottom;
      // Centres the row; a container shorter than the row puts it at the top inset. E.g. inner
      // height 50, row 20: y = insets.top + 15.
      final int y = insets.top + Math.max(0, target.getHeight() - insets.top - insets.bottom - rowHeight) / 2;
      int left = insets.left;
      int right = target.getWidth() - insets.right;
      if (d [0] != null) {
        parts [0].setBounds(left, y, d [0].width, rowHeight);
        left += d [0].width + gap;
      }
      // Right is placed before Center so Center can take what Left and Right leave. E.g. width
      // 300, Left 80, Right 60, gap 5: Center at 85, 150 wide.
      if (d [2] != null) {
        right -= d [2].width;
        parts [2].setBounds(right, y, d [2].width, rowHeight);
        right -= gap;
      }
      if (d [1] != null) {
        // Clamped to 0 when Left and Right need more than the width.
        parts [1].setBounds(left, y, Math.max(0, right - left), rowHeight);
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
} // TripletLayout
