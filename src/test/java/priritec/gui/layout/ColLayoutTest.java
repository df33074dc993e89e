/*
 * Checks the column layouts. ColLayout must keep its vertical and horizontal alignment and gap,
 * and stretch separators and zero-width components across the column. It must also shrink one
 * chosen component. FullColLayout must stretch every component to the full width. The box and lay
 * helpers come from RowLayoutTest.
 */
package priritec.gui.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static priritec.gui.layout.RowLayoutTest.box;
import static priritec.gui.layout.RowLayoutTest.lay;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.junit.jupiter.api.Test;

/**
 * ColLayout and FullColLayout.
 */
public class ColLayoutTest {
  @Test
  public void columnAlignsVerticallyAndHorizontallyWithTheGap() {
    final Component a = box(10, 10), b = box(30, 20);
    lay(new ColLayout(1), 100, 100, new Component[] { a, b });
    assertEquals(new Rectangle(0, 0, 10, 10), a.getBounds()); // top, left
    assertEquals(new Rectangle(0, 10, 30, 20), b.getBounds());

    // Gap 7 puts b at 10 + 7 = 17, and each component is centred across the width, a at (100 - 10)
    // / 2 = 45.
    lay(new ColLayout(1, 0, 7), 100, 100, new Component[] { a, b });
    assertEquals(new Rectangle(45, 0, 10, 10), a.getBounds()); // top, centred
    assertEquals(new Rectangle(35, 17, 30, 20), b.getBounds());

    lay(new ColLayout(3, 4, 6), 100, 100, new Component[] { a, b });
    // The stack of 10 + 6 + 20 = 36 ends at the bottom, 100, so a starts at 64 and b at 80. Each
    // sits at 100 minus its width.
    assertEquals(new Rectangle(90, 64, 10, 10), a.getBounds()); // bottom, right
    assertEquals(new Rectangle(70, 80, 30, 20), b.getBounds());

    lay(new ColLayout(0, 0), 100, 100, new Component[] { a, b });
    assertEquals(35, a.getY()); // (100 - 30) / 2
  }

  @Test
  public void separatorAndAComponentOfNoWidthSpanTheColumn() {
    final JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
    final JComponent row = box(0, 20); // as the print dialog's page range row asks
    // The separator follows the 20-high box and the gap of 2, at y 22. It and the zero-width row
    // both get the column's full width of 100.
    lay(new ColLayout(1, 2), 100, 100, new Component[] { box(30, 20), separator, row });
    assertEquals(100, separator.getWidth());
    assertEquals(22, separator.getY());
    assertEquals(100, row.getWidth());
  }

  @Test
  public void shrinkingComponentGivesUpHeightDownToItsMinimum() {
    final JComponent a = box(10, 10), shrinking = box(10, 100), c = box(10, 10);
    shrinking.setMinimumSize(new Dimension(10, 40));
    final ColLayout layout = new ColLayout(1, 5);
    layout.setShrinkingComponent(shrinking);
    final JPanel panel = lay(layout, 50, 80, new Component[] { a, shrinking, c });
    // Preferred height is 10 + 5 + 100 + 5 + 10 = 130. The minimum uses the shrinking component's
    // minimum: 10 + 5 + 40 + 5 + 10 = 70.
    assertEquals(new Dimension(10, 130), panel.getPreferredSize());
    assertEquals(new Dimension(10, 70), panel.getMinimumSize());
    // At 80 high the column is 50 short of its preferred height, so the shrinking component gives
    // up 50 and is 50 high; c follows at 15 + 50 + 5 = 70.
    assertEquals(new Rectangle(0, 15, 10, 50), shrinking.getBounds());
    assertEquals(70, c.getY());

    // Below the minimum it stops at its own minimum height of 40.
    lay(layout, 50, 20, new Component[] { a, shrinking, c });
    assertEquals(40, shrinking.getHeight());
    lay(layout, 50, 300, new Component[] { a, shrinking, c });
    assertEquals(100, shrinking.getHeight()); // it does not grow
  }

  @Test
  public void fullColumnStretchesTheWidth() {
    final Component a = box(10, 10), b = box(30, 20);
    lay(new FullColLayout(7), 100, 100, new Component[] { a, b });
    assertEquals(new Rectangle(0, 0, 100, 10), a.getBounds());
    assertEquals(new Rectangle(0, 17, 100, 20), b.getBounds());
  }
}
