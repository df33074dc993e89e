package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

/**
 * Lays out the components in one row at their preferred widths,
 * each stretched to the full height of the container.
 */
public class FullHeightRowLayout extends RowLayout {
  /**
   * @param hAlign the alignment of the row: LEFT (2), CENTER (0) or RIGHT (4)
   * @param hgap the horizontal gap between the components
   */
  public FullHeightRowLayout(final int hAlign, final int hgap) {
    // 1 is TOP, so the row starts at insets.top before the height is stretched.
    super(hAlign, 1, hgap);
  }

  public void layoutContainer(final Container target) {
    synchronized (target.getTreeLock()) {
      // The row layout runs first to set x and width at preferred sizes; only y and height are
      // replaced below.
      super.layoutContainer(target);
      final Insets insets = target.getInsets();
      final int height = target.getHeight() - insets.top - insets.bottom;
      final Component[] components = target.getComponents();
      for (int i = 0; i < components.length; i++) {
        // Hidden components keep the bounds the row layout left them.
        if (components [i].isVisible()) {
          components [i].setBounds(components [i].getX(), insets.top, components [i].getWidth(), height);
        }
      }
    }
  } // layoutContainer
} // FullHeightRowLayout
