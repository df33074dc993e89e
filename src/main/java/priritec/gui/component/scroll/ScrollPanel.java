package priritec.gui.component.scroll;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

/**
 * A scrollable panel that creates its own scroll pane.<br>
 * Observers are told when the visible area changes its size, by a component-resized event.
 */
public class ScrollPanel extends ScrollablePanel {
  private final List<Component> observers = new ArrayList<Component>();
  private JScrollPane scrollPane = null;
  private boolean tracksWidth = true;
  private Component linked = null;
  /**
   * Starts at 0 x 0, so the first checkSizeChanged() reports a change unless the visible area is
   * empty.
   */
  private Dimension lastSize = new Dimension();

  /**
   * @param layout the layout of the panel
   * @param unitIncrement the pixels scrolled by one unit; 0 scrolls a tenth of the visible area
   */
  public ScrollPanel(final LayoutManager layout, final int unitIncrement) {
    super(layout, unitIncrement);
  }

  /**
   * Creates the scroll pane showing this panel.
   * @param verticalOnly true: the panel follows the viewport width and only scrolls vertically
   */
  public JScrollPane createScrollPane(final boolean verticalOnly) {
    // Replaces the inherited width tracking. With false the panel keeps its preferred width, and
    // the horizontal bar appears as needed.
    tracksWidth = verticalOnly;
    scrollPane = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        verticalOnly ? JScrollPane.HORIZONTAL_SCROLLBAR_NEVER : JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED) {
      public Dimension getPreferredSize() {
        final Dimension d = super.getPreferredSize();
        // A height of 0 means the linked component is not laid out yet, so the pane keeps its own
        // preferred height.
        if (linked != null && linked.getHeight() > 0) {
          d.height = linked.getHeight();
        }
        return d;
      }
    };
    scrollPane.getViewport().addComponentListener(new ComponentAdapter() {
      public void componentResized(final ComponentEvent e) {
        // Each observer gets a new resized event dispatched to its own listeners right away, on
        // the current thread.
        for (int i = 0; i < observers.size(); i++) {
          final Component observer = observers.get(i);
          observer.dispatchEvent(new ComponentEvent(observer, ComponentEvent.COMPONENT_RESIZED));
        }
      }
    });
    return scrollPane;
  } // createScrollPane

  /**
   * Adds a vertically scrolling pane showing this panel to the container.
   */
  public void attachTo(final Container parent) {
    parent.add(createScrollPane(true));
  }

  /**
   * Links the scroll pane to a component: the pane is as tall as that component,
   * so a long content scrolls beside it instead of making it taller.
   */
  public void setLinkedComponent(final Component comp) {
    linked = comp;
  }

  /**
   * Adds a component that receives a component-resized event whenever the visible area changes its size.
   */
  public void addObserver(final Component observer) {
    observers.add(observer);
  }

  /**
   * Scrolls vertically so that the range is visible; if it is taller than the view, its start is.
   * @param position the top of the range in this panel
   * @param length the height of the range
   */
  public void scrollToRange(final int position, final int length) {
    final Rectangle r = getVisibleRect();
    r.y = position;
    // For example, visible height 200 and a range of 500 at y 1000 ask for 1000 to 1200, so the
    // range's start is shown. x and width stay as they are, so there is no horizontal scroll.
    r.height = Math.min(length, r.height);
    scrollRectToVisible(r);
  }

  /**
   * Records the size of the visible area.
   * @return true if it changed since the last call
   */
  public boolean checkSizeChanged() {
    // Before a scroll pane exists, the panel's own size stands for the visible area.
    final Dimension size = (scrollPane != null) ? scrollPane.getViewport().getExtentSize() : getSize();
    final boolean changed = !size.equals(lastSize);
    lastSize = size;
    return changed;
  }

  public boolean getScrollableTracksViewportWidth() {
    return tracksWidth;
  }
} // ScrollPanel
