/*
 * Puts a ScrollPanel into the scroll pane it creates and checks scrollToRange, width tracking,
 * resize reporting and the unit increment of ScrollablePanel. showTallPanel builds a
 * 1000-pixel-tall content in a 200×100 pane inside a packed frame. flush then lets the resulting
 * events run before the assertions read the viewport. Each test disposes its frame afterwards.
 */
package priritec.gui.component.scroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * ScrollPanel in its scroll pane.
 */
public class ScrollPanelTest {
  private final JFrame frame = new JFrame();

  @AfterEach
  public void dispose() {
    frame.dispose();
  }

  /** Delivers the pending (resize) events. */
  private static void flush() throws Exception {
    // invokeAndWait on an empty task returns only after the events queued before it, such as
    // resizes from pack, have run.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // nothing
      }
    });
  }

  /**
   * The pane is returned through the one-element array, and the panel through the return value.
   */
  private ScrollPanel showTallPanel(final JScrollPane[] pane) throws Exception {
    final ScrollPanel panel = new ScrollPanel(new BorderLayout(0, 0), 0);
    final JPanel content = new JPanel();
    content.setPreferredSize(new Dimension(50, 1000));
    panel.add(content);
    pane [0] = panel.createScrollPane(true);
    pane [0].setPreferredSize(new Dimension(200, 100));
    frame.getContentPane().add(pane [0]);
    frame.pack();
    frame.validate();
    flush();
    return panel;
  }

  @Test
  public void scrollToRangeMakesTheRangeVisible() throws Exception {
    final JScrollPane[] pane = new JScrollPane[1];
    final ScrollPanel panel = showTallPanel(pane);
    // The extent height is kept so that a range taller than the view can be built below.
    final int height = pane [0].getViewport().getExtentSize().height;

    panel.scrollToRange(500, 50);
    Rectangle view = pane [0].getViewport().getViewRect();
    // The whole range 500 to 550 must lie inside the visible rectangle.
    assertTrue(view.y <= 500 && 550 <= view.y + view.height, view.toString());

    panel.scrollToRange(100, 20); // back up
    view = pane [0].getViewport().getViewRect();
    // When scrolling up, the range's top is placed at the top of the view.
    assertEquals(100, view.y);

    // 3 × height exceeds the extent, so the range cannot fit and is aligned at its start.
    panel.scrollToRange(700, 3 * height); // taller than the view: its start shows
    assertEquals(700, pane [0].getViewport().getViewRect().y);
  }

  @Test
  public void followsTheViewportWidthAndReportsItsResizes() throws Exception {
    final JScrollPane[] pane = new JScrollPane[1];
    final ScrollPanel panel = showTallPanel(pane);
    // The panel is sized to the viewport's width, and horizontal scrolling is turned off.
    assertEquals(pane [0].getViewport().getWidth(), panel.getWidth());
    assertEquals(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER, pane [0].getHorizontalScrollBarPolicy());

    final int[] events = new int[1];
    final JPanel observer = new JPanel();
    observer.addComponentListener(new ComponentAdapter() {
      public void componentResized(final ComponentEvent e) {
        events [0]++;
      }
    });
    panel.addObserver(observer);
    // The first check after layout reports a change and the second does not. A change is reported
    // once until the size changes again.
    assertTrue(panel.checkSizeChanged());
    assertFalse(panel.checkSizeChanged());
    // Resizing the pane to 300×150 makes the panel resize once, which reaches the added observer
    // as one componentResized.
    pane [0].setPreferredSize(new Dimension(300, 150));
    frame.pack();
    frame.validate();
    flush();
    assertEquals(1, events [0]);
    assertTrue(panel.checkSizeChanged());
  }

  @Test
  public void unitIncrementIsTheGivenStepOrATenthOfTheView() {
    final Rectangle visible = new Rectangle(0, 0, 100, 300);
    // With a step of 20 given, the increment is 20. With 0, it is a tenth of the visible height:
    // 300 / 10 = 30.
    assertEquals(20, new ScrollablePanel(null, 20).getScrollableUnitIncrement(visible, SwingConstants.VERTICAL, 1));
    assertEquals(30, new ScrollablePanel(null, 0).getScrollableUnitIncrement(visible, SwingConstants.VERTICAL, 1));
  }
}
