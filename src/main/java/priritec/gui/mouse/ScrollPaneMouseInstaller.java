package priritec.gui.mouse;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Lets the user drag the view of a scroll pane with the mouse (left button), like a hand moving a page.
 */
public class ScrollPaneMouseInstaller {
  private ScrollPaneMouseInstaller() {
    super();
  }

  /**
   * Installs drag scrolling on the scroll pane's view (or its viewport if it has no view yet).
   */
  public static void install(final JScrollPane scrollPane) {
    final JViewport viewport = scrollPane.getViewport();
    // The listeners go to the view present now; a view set later does not get them.
    final Component target = (viewport.getView() != null) ? viewport.getView() : viewport;
    // Each call adds another listener pair.
    final DragListener listener = new DragListener(viewport);

    target.addMouseListener(listener);
    target.addMouseMotionListener(listener);
  } // install

  /** Moves the view by the distance the mouse is dragged. */
  private static class DragListener extends MouseInputAdapter {
    private final JViewport viewport;
    private Point lastPoint;

    DragListener(final JViewport viewport) {
      super();
      this.viewport = viewport;
    }

    public void mousePressed(final MouseEvent e) {
      if (SwingUtilities.isLeftMouseButton(e)) {
        // Points are taken in viewport coordinates, since the view moves under the mouse while it
        // scrolls and its own coordinates would shift with every step.
        lastPoint = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), viewport);
      }
    } // mousePressed

    public void mouseDragged(final MouseEvent e) {
      final Point point;
      final Point pos;
      final Dimension extent;
      final Dimension view;

      // A drag not started by a left press is ignored.
      if (lastPoint == null || viewport.getView() == null) {
        return;
      }
      point = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), viewport);
      pos = viewport.getViewPosition();
      extent = viewport.getExtentSize();
      view = viewport.getViewSize();
      // Dragging right moves the view left, kept between 0 and view size minus extent; a view
      // smaller than the viewport stays at 0. E.g. pos 100, last 50, now 70: new pos 80.
      pos.x = Math.max(0, Math.min(pos.x + lastPoint.x - point.x, view.width - extent.width));
      pos.y = Math.max(0, Math.min(pos.y + lastPoint.y - point.y, view.height - extent.height));
      viewport.setViewPosition(pos);
      viewport.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
      // Each step moves by the distance since the previous event, not since the press.
      lastPoint = point;
    } // mouseDragged

    public void mouseReleased(final MouseEvent e) {
      lastPoint = null;
      // Any button release ends the drag; a null cursor takes the parent's cursor again.
      viewport.setCursor(null);
    } // mouseReleased
  } // DragListener
}
