package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the components in one row at their preferred sizes.<br>
 * Alignments are SwingConstants values: the row is aligned LEFT (2), CENTER (0) or RIGHT (4)
 * in the container, and each component TOP (1), CENTER (0) or BOTTOM (3) within the row height.
 */
public class RowLayout implements LayoutManager {
  private final int hAlign;
  private final int vAlign;
  private final int hgap;

  /**
   * A left aligned row without gaps.
   */
  public RowLayout() {
    // 2 is LEFT, 0 centres the components vertically.
    this(2, 0, 0);
  }

  /**
   * A row without gaps.
   */
  public RowLayout(final int hAlign) {
    this(hAlign, 0, 0);
  }

  /**
   * A row with vertically centred components.
   * @param hgap the horizontal gap between the components
   */
  public RowLayout(final int hAlign, final int hgap) {
    this(hAlign, 0, hgap);
  }

  /**
   * @param hAlign the alignment of the row in the container
   * @param vAlign the alignment of the components within the row
   * @param hgap the horizontal gap between the components
   */
  public RowLayout(final int hAlign, final int vAlign, final int hgap) {
    super();
    this.hAlign = hAlign;
    this.vAlign = vAlign;
    this.hgap = hgap;
  }

  /** @return the alignment of the row in the container */
  public int getHorizontalAlignment() {
    return hAlign;
  }

  /** @return the alignment of the components within the row */
  public int getVerticalAlignment() {
    return vAlign;
  }

  /** @return the gap between the components */
  public int getHorizontalGap() {
    return hgap;
  }

  public void addLayoutComponent(final String name, final Component comp) {
    // no constraints
  }

  public void removeLayoutComponent(final Component comp) {
    // no constraints
  }

  public Dimension preferredLayoutSize(final Container target) {
    synchronized (target.getTreeLock()) {
      final Insets insets = target.getInsets();
      final Dimension size = new Dimension();
      final Component[] components = target.getComponents();
      int count = 0;
      for (int i = 0; i < components.length; i++) {
        if (components [i].isVisible()) {
          final Dimension d = components [i].getPreferredSize();
          size.width += d.width;
          size.height = Math.max(size.height, d.height);
          count++;
        }
      }
      // Gaps only go between visible components: three give two gaps, one or none give no gap.
      if (count > 1) {
        size.width += (count - 1) * hgap;
      }
      size.width += insets.left + insets.right;
      size.height += insets.top + insets.bottom;
      return size;
    }
  } // preferredLayoutSize

  /**
   * The components keep their preferred sizes, so this is the preferred size.
   */
  public Dimension minimumLayoutSize(final Container target) {
    return preferredLayoutSize(target);
  }

  /**
   * Sizes the components to their preferred sizes and places them with
   * {@link #moveComponents(Component[], Insets, int, int, int)}.
   */
  public void layoutContainer(final Container target) {
    synchronized (target.getTreeLock()) {
      final Component[] components = target.getComponents();
      // An empty container has nothing to size or place.
      if (components.length == 0) {
        return;
      }
      final Insets insets = target.getInsets();
      // May be negative when the insets are wider than the container; moveComponents copes through
      // the clamped extra space.
      final int width = target.getWidth() - insets.left - insets.right;
      int used = 0, lineHeight = 0, count = 0;
      for (int i = 0; i < components.length; i++) {
        if (components [i].isVisible()) {
          final Dimension d = components [i].getPreferredSize();
          // Sizes must be set before moveComponents, which reads getWidth and getHeight of each
          // component.
          components [i].setSize(d);
          used += d.width;
          lineHeight = Math.max(lineHeight, d.height);
          count++;
        }
      }
      if (count > 1) {
        used += (count - 1) * hgap;
      }
      // The extra space is negative when the row is wider than the container.
      moveComponents(components, insets, width, width - used, lineHeight);
    }
  } // layoutContainer

  /**
   * Places the components, already sized, in the row.
   * @param components all the components of the container, visible or not
   * @param insets the insets of the container
   * @param width the width inside the insets
   * @param extraSpace the width left over by the components and gaps
   * @param lineHeight the height of the tallest visible component
   */
  protected void moveComponents(final Component[] components, final Insets insets, final int width,
      final int extraSpace, final int lineHeight) {
    // A row too wide for the container starts at the left inset and runs past the right edge. E.g.
    // width 200, used 140: extra 60, so CENTER starts 30 in and RIGHT 60 in.
    final int extra = Math.max(0, extraSpace);
    int x = insets.left;
    // Any value other than CENTER (0) or RIGHT (4) acts as LEFT.
    if (hAlign == 0) {
      x += extra / 2;
    } else if (hAlign == 4) {
      x += extra;
    }
    for (int i = 0; i < components.length; i++) {
      final Component c = components [i];
      if (c.isVisible()) {
        int y = insets.top;
        // TOP and any value other than CENTER (0) or BOTTOM (3) put the component at the top
        // inset.
        if (vAlign == 0) {
          y += (lineHeight - c.getHeight()) / 2;
        } else if (vAlign == 3) {
          y += lineHeight - c.getHeight();
        }
        c.setLocation(x, y);
        // Hidden components take neither width nor a gap.
        x += c.getWidth() + hgap;
      }
    }
  } // moveComponents
} // RowLayout
