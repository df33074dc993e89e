/*
 * Checks how ToolbarLayout wraps a toolbar panel's components into rows and reports the row count
 * and row heights back to the panel. It also checks that, with fill enabled, the last component of
 * each row is widened to the right edge.
 */
package priritec.gui.component.toolbar;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * ToolbarLayout as ToolbarPanel uses it.
 */
public class ToolbarLayoutTest {
    private static JComponent box(final int w, final int h) {
        final JPanel box = new JPanel();
        box.setPreferredSize(new Dimension(w, h));
        return box;
    }

    @Test
    public void wrapsIntoRowsAndTellsThePanelTheRows() {
        // Top inset 2, a horizontal gap of 5 and a vertical gap of 4, as the expected bounds below
        // show.
        final ToolbarPanel toolbar = new ToolbarPanel(BorderFactory.createEmptyBorder(2, 0, 0, 0), 5, 4);
        toolbar.setFillEnabled(false);
        final JComponent a = box(40, 20), b = box(40, 30), c = box(40, 10);
        toolbar.add(a);
        toolbar.add(b);
        toolbar.add(c);
        toolbar.setSize(100, 200);
        // Width 100 fits a and b (40 + 5 + 40 = 85) but not c, so there are two rows. The height
        // is 2 + 30 + 4 + 10 = 46 and the width is the widest row, 85.
        assertEquals(new Dimension(85, 2 + 30 + 4 + 10), toolbar.getPreferredSize());
        toolbar.doLayout();
        // Components are centred vertically in their row, so a (20 high) in the 30-high first row
        // starts at 2 + (30 - 20) / 2 = 7.
        assertEquals(new Rectangle(0, 7, 40, 20), a.getBounds());
        assertEquals(new Rectangle(45, 2, 40, 30), b.getBounds());
        assertEquals(new Rectangle(0, 36, 40, 10), c.getBounds());
        assertEquals(2, toolbar.getRowCount());
        assertArrayEquals(new int[] { 30, 10 }, toolbar.getRowHeights());
        assertEquals(4, toolbar.getGap());

        // At width 200 all three fit (40 + 5 + 40 + 5 + 40 = 130), so c moves up and right to x
        // 90.
        toolbar.setSize(200, 200); // one row now
        toolbar.doLayout();
        assertEquals(1, toolbar.getRowCount());
        assertEquals(90, c.getX());
    }

    @Test
    public void fillWidensTheLastComponentOfEachRow() {
        final ToolbarPanel toolbar = new ToolbarPanel(BorderFactory.createEmptyBorder(), 5, 4);
        final JComponent a = box(40, 20), b = box(40, 30), c = box(40, 10);
        toolbar.add(a);
        toolbar.add(b);
        toolbar.add(c);
        toolbar.setSize(100, 200);
        toolbar.doLayout();
        assertEquals(40, a.getWidth());
        // With fill, b, the last in the first row, stretches from 45 to the width of 100, making
        // it 55 wide; c, alone in the second row, spans all 100.
        assertEquals(new Rectangle(45, 0, 55, 30), b.getBounds());
        assertEquals(new Rectangle(0, 34, 100, 10), c.getBounds());
    }
}
