package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays all the components over each other, each one covering the whole container
 * inside its insets. A component is offset by giving it an empty border.
 */
public class SimpleOverlayLayout implements LayoutManager {
  /**
   * Keeps no state, so one instance can serve several containers.
   */
  public SimpleOverlayLayout() {
    super();
  }

  public void addLayoutComponent(final String name, final Component comp) {
    // no constraints
  }

  public void removeLayoutComponent(final Component comp) {
    // no constraints
  }

  /**
   * @return the largest preferred width and height of the components
   */
  public Dimension preferredLayoutSize(final Container target) {
    return layoutSize(target, false);
  }

  /**
   * @return the largest minimum width and height of the components
   */
  public Dimension minimumLayoutSize(final Container target) {
    return layoutSize(target, true);
  }

  /**
   * Serves both preferred and minimum size: the largest width and height across visible
   * components, not their sum, plus the insets.
   */
  private Dimension layoutSize(final Container target, final boolean minimum) {
    synchronized (target.getTreeLock()) {
      final Insets insets = target.getInsets();
      final Dimension size = new Dimension();
      final Component[] components = target.getComponents();
      for (int i = 0; i < components.length; i++) {
        if (components [i].isVisible()) {
          final Dimension d = minimum ? components [i].getMinimumSize() : components [i].getPreferredSize();
          size.width = Math.max(size.width, d.width);
          size.height = Math.max(size.height, d.height);
        }
      }
      size.width += insets.left + insets.right;
      size.height += insets.top + insets.bottom;
      return size;
    }
  } // layoutSize

  public void layoutContainer(final Container target) {
    synchronized (target.getTreeLock()) {
      final Insets insets = target.getInsets();
      // Either may be negative when the insets exceed the container size.
      final int width = target.getWidth() - insets.left - insets.right;
      final int height = target.getHeight() - insets.top - insets.bottom;
      final Component[] components = target.getComponents();
      for (int i = 0; i < components.length; i++) {
        // Every component, hidden or not, gets the same bounds inside the insets.
        components [i].setBounds(insets.left, insets.top, width, height);
      }
    }
  } // layoutContainer
} // SimpleOverlayLayout
