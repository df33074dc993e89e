package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JSeparator;

/**
 * Lays out the components in one column at their preferred sizes; a separator spans the column.<br>
 * Alignments are SwingConstants values: the column is aligned TOP (1), CENTER (0) or BOTTOM (3)
 * in the container, and each component LEFT (2), CENTER (0) or RIGHT (4) within the column.
 * When the container is too short, the shrinking component gives up height, down to its minimum.
 */
public class ColLayout implements LayoutManager {
  private final int vAlign;
  private final int hAlign;
  private final int vgap;
  /**
   * In layout it shrinks only while it is a visible child of the target.
   */
  private Component shrinking = null;

  /**
   * A top aligned column of left aligned components without gaps.
   */
  public ColLayout() {
    // 1 is TOP and 2 is LEFT.
    this(1, 2, 0);
  }

  /**
   * A column of left aligned components without gaps.
   */
  public ColLayout(final int vAlign) {
    this(vAlign, 2, 0);
  }

  /**
   * A column of left aligned components.
   * @param vgap the vertical gap between the components
   */
  public ColLayout(final int vAlign, final int vgap) {
    this(vAlign, 2, vgap);
  }

  /**
   * @param vAlign the alignment of the column in the container
   * @param hAlign the alignment of the components within the column
   * @param vgap the vertical gap between the components
   */
  public ColLayout(final int vAlign, final int hAlign, final int vgap) {
    super();
    this.vAlign = vAlign;
    this.hAlign = hAlign;
    this.vgap = vgap;
  }

  /**
   * Sets the component that shrinks when the container is shorter than the preferred height.
   */
  public void setShrinkingComponent(final Component comp) {
    shrinking = comp;
  }

  /**
   * Children are read from the container in child order, so names and constraints are ignored.
   */
  public void addLayoutComponent(final String name, final Component comp) {
    // no constraints
  }

  public void removeLayoutComponent(final Component comp) {
    // no constraints
  }

  public Dimension preferredLayoutSize(final Container target) {
    return layoutSize(target, false);
  }

  /**
   * The preferred size, with the minimum height of the shrinking component.
   */
  public Dimension minimumLayoutSize(final Container target) {
    return layoutSize(target, true);
  }

  private Dimension layoutSize(final Container target, final boolean minimum) {
    synchronized (target.getTreeLock()) {
      final Insets insets = target.getInsets();
      final Dimension size = new Dimension();
      final Component[] components = target.getComponents();
      int count = 0;
      for (int i = 0; i < components.length; i++) {
        final Component c = components [i];
        if (c.isVisible()) {
          final Dimension d = c.getPreferredSize();
          size.width = Math.max(size.width, d.width);
          // For the minimum size only the shrinking component's height drops; widths stay
          // preferred.
          size.height += (minimum && c == shrinking) ? c.getMinimumSize().height : d.height;
          count++;
        }
      }
      if (count > 1) {
        // Gaps only between visible components. Example: 3 visible components with vgap 5 add 10.
        size.height += (count - 1) * vgap;
      }
      size.width += insets.left + insets.right;
      size.height += insets.top + insets.bottom;
      return size;
    }
  } // layoutSize

  public void layoutContainer(final Container target) {
    synchronized (target.getTreeLock()) {
      final Insets insets = target.getInsets();
      final int width = target.getWidth() - insets.left - insets.right;
      final Component[] components = target.getComponents();
      final Dimension pref = preferredLayoutSize(target);
      // Negative when the container is shorter than the preferred height.
      int extra = target.getHeight() - pref.height;
      int shrinkHeight = -1;
      if (extra < 0 && shrinking != null && shrinking.isVisible() && shrinking.getParent() == target) {
        final int h = shrinking.getPreferredSize().height;
        // The shrinking component never goes below its minimum. Example: a shortfall of 50,
        // preferred 120 and minimum 40 give 70 and no shortfall. With minimum 90 it gets 90, and
        // 20 still overflows.
        shrinkHeight = Math.max(shrinking.getMinimumSize().height, h + extra);
        extra += h - shrinkHeight;
      }
      // Any remaining shortfall is dropped, so the column starts at the top inset and runs off the
      // bottom.
      extra = Math.max(0, extra);
      int y = insets.top;
      // vAlign values other than 0 and 3 align to the top.
      if (vAlign == 0) {
        y += extra / 2;
      } else if (vAlign == 3) {
        y += extra;
      }
      for (int i = 0; i < components.length; i++) {
        final Component c = components [i];
        if (c.isVisible()) {
          final Dimension d = c.getPreferredSize();
          if (c == shrinking && shrinkHeight >= 0) {
            d.height = shrinkHeight;
          }
          d.width = getChildWidth(c, d.width, width);
          int x = insets.left;
          // hAlign values other than 0 and 4 align left. A component wider than the column gets a
          // negative offset when centred.
          if (hAlign == 0) {
            x += (width - d.width) / 2;
          } else if (hAlign == 4) {
            x += width - d.width;
          }
          c.setBounds(x, y, d.width, d.height);
          y += d.height + vgap;
        }
      }
    }
  } // layoutContainer

  /**
   * @return the width given to the component: its preferred width, the column width for a separator
   * and for a component that asks for no width of its own (a preferred width of 0)
   */
  protected int getChildWidth(final Component comp, final int preferredWidth, final int width) {
    // A separator, or a component with a preferred width of 0, spans the full column width.
    return (comp instanceof JSeparator || preferredWidth == 0) ? width : preferredWidth;
  }
} // ColLayout
