package priritec.gui.component.scroll;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * A panel for a scroll pane: it follows the width of the viewport and scrolls vertically
 * by a fixed unit increment.
 */
public class ScrollablePanel extends JPanel implements Scrollable {
  private final int unitIncrement;

  /**
   * @param layout the layout of the panel
   * @param unitIncrement the pixels scrolled by one unit (an arrow click or a wheel step);
   *          0 scrolls a tenth of the visible area
   */
  public ScrollablePanel(final LayoutManager layout, final int unitIncrement) {
    super(layout);
    this.unitIncrement = unitIncrement;
  }

  public Dimension getPreferredScrollableViewportSize() {
    // The viewport asks for the whole preferred size, so the pane only scrolls when its container
    // gives it less.
    return getPreferredSize();
  }

  public int getScrollableUnitIncrement(final Rectangle visibleRect, final int orientation, final int direction) {
    if (unitIncrement > 0) {
      return unitIncrement;
    }
    // For example, a visible height of 250 scrolls 25 pixels. The minimum of 1 keeps a step when
    // the view is under 10 pixels.
    return Math.max(1, extent(visibleRect, orientation) / 10);
  }

  /**
   * @return the visible extent: a block scrolls one page
   */
  public int getScrollableBlockIncrement(final Rectangle visibleRect, final int orientation, final int direction) {
    // At least 1, so a page step still moves when the view is empty.
    return Math.max(1, extent(visibleRect, orientation));
  }

  private static int extent(final Rectangle visibleRect, final int orientation) {
    return (orientation == SwingConstants.VERTICAL) ? visibleRect.height : visibleRect.width;
  }

  /**
   * @return true: the panel is as wide as the viewport
   */
  public boolean getScrollableTracksViewportWidth() {
    // The panel is never wider than the viewport, so a horizontal scrollbar has nothing to scroll.
    return true;
  }

  /**
   * @return false: the panel keeps its preferred height
   */
  public boolean getScrollableTracksViewportHeight() {
    return false;
  }
} // ScrollablePanel
