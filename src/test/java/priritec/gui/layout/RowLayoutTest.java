/*
 * Checks RowLayout's horizontal and vertical alignment and gap, and its preferred size with hidden
 * components and insets. It also checks the moveComponents hook that subclasses override, and
 * FullHeightRowLayout. The box and lay helpers are shared with the other layout tests in the
 * package.
 */
package priritec.gui.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * RowLayout, its HelpRowLayout contract and FullHeightRowLayout.
 */
public class RowLayoutTest {
  /**
   * A panel whose preferred and minimum sizes are both fixed, so a layout that uses either gets
   * the same numbers.
   */
  static JComponent box(final int w, final int h) {
    final JPanel box = new JPanel();
    box.setPreferredSize(new Dimension(w, h));
    box.setMinimumSize(new Dimension(w, h));
    return box;
  }

  /**
   * Adds the children to a new panel with the layout, sizes it and lays it out once. Adding to a
   * new panel takes each child from its previous parent, so the same components can be laid out
   * again.
   */
  static JPanel lay(final LayoutManager layout, final int w, final int h, final Component[] children) {
    final JPanel panel = new JPanel(layout);
    for (int i = 0; i < children.length; i++) {
      panel.add(children [i]);
    }
    panel.setSize(w, h);
    panel.doLayout();
    return panel;
  }

  @Test
  public void rowAlignsHorizontallyAndVerticallyWithTheGap() {
    final Component a = box(10, 10), b = box(20, 30);
    // Gap 5 puts b at 10 + 5 = 15. The row is as high as b, 30, and starts at the top of the
    // 40-high panel, with a centred in it at (30 - 10) / 2 = 10.
    lay(new RowLayout(2, 5), 100, 40, new Component[] { a, b });
    assertEquals(new Rectangle(0, 10, 10, 10), a.getBounds()); // centred in the row height
    assertEquals(new Rectangle(15, 0, 20, 30), b.getBounds());

    lay(new RowLayout(0, 5), 100, 40, new Component[] { a, b });
    assertEquals(32, a.getX()); // (100 - 35) / 2
    // The row, 10 + 5 + 20 = 35 wide, ends at 100, so a starts at 65. Here a sits at the top of
    // the row; in the next layout it sits at the bottom, 30 - 10 = 20.
    lay(new RowLayout(4, 1, 5), 100, 40, new Component[] { a, b });
    assertEquals(65, a.getX());
    assertEquals(0, a.getY());
    lay(new RowLayout(2, 3, 5), 100, 40, new Component[] { a, b });
    assertEquals(20, a.getY());
  }

  @Test
  public void preferredSizeSkipsHiddenComponentsAndAddsInsets() {
    final Component hidden = box(50, 50);
    hidden.setVisible(false);
    // The hidden 50-by-50 box adds no width, height or gap. The border is set after the layout,
    // yet the preferred size still includes it.
    final JPanel panel = lay(new RowLayout(2, 7), 0, 0, new Component[] { box(10, 10), hidden, box(20, 30) });
    panel.setBorder(BorderFactory.createEmptyBorder(1, 2, 3, 4));
    assertEquals(new Dimension(2 + 10 + 7 + 20 + 4, 1 + 30 + 3), panel.getPreferredSize());
  }

  @Test
  public void subclassMovesComponentsAlreadySizedToPreferred() {
    final int[] args = new int[3];
    // Overrides the hook to record its arguments instead of moving anything. Components must
    // already have their preferred sizes when it is called.
    final RowLayout layout = new RowLayout(2, 0, 4) {
      protected void moveComponents(final Component[] components, final Insets insets, final int width,
          final int extra, final int lineHeight) {
        assertEquals(new Dimension(10, 10), components [0].getSize());
        args [0] = width;
        args [1] = extra;
        args [2] = lineHeight;
      }
    };
    final JPanel panel = new JPanel(layout);
    panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    panel.add(box(10, 10));
    panel.add(box(20, 30));
    panel.setSize(100, 50);
    panel.doLayout();
    // The width inside the 5-pixel side insets is 100 - 10 = 90. The extra is what the row leaves,
    // 90 - (10 + 4 + 20) = 56, and the line height is the tallest, 30.
    assertEquals(90, args [0]);
    assertEquals(90 - 34, args [1]);
    assertEquals(30, args [2]);
    lay(layout, 100, 50, new Component[0]); // no call without components
  }

  @Test
  public void fullHeightRowStretchesTheHeight() {
    final Component a = box(10, 10), b = box(20, 30);
    final JPanel panel = new JPanel(new FullHeightRowLayout(4, 7));
    panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 3, 0));
    panel.add(a);
    panel.add(b);
    panel.setSize(100, 60);
    panel.doLayout();
    // Both fill the inside height, 60 - 2 - 3 = 55, from y 2. The row, 10 + 7 + 20 = 37 wide, ends
    // at 100, so a is at 63.
    assertEquals(new Rectangle(63, 2, 10, 55), a.getBounds());
    assertEquals(new Rectangle(80, 2, 20, 55), b.getBounds());
  }
}
