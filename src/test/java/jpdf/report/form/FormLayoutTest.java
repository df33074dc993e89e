/*
 * Checks form geometry on fixed numbers: first a TablePanel's cell, range and total sizes and a
 * RowPanel whose fields overlap, then painters and a scaled HTML label rendered onto white images.
 * The private ink helper paints any Painter into a fresh white image and returns the bounding box
 * of the dark pixels, which each painting assertion compares with the bounds the painter or label
 * reports. SquareIcon gives ImagePainter a solid black square of known size, so the scaled result
 * can be checked exactly.
 */
package jpdf.report.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jpdf.report.form.label.HtmlFormLabel;
import jpdf.report.form.painter.FilledDrawPainter;
import jpdf.report.form.painter.ImagePainter;
import jpdf.report.form.painter.Painter;
import jpdf.report.form.painter.VerticalTextPainter;

/**
 * The geometry the forms rest on: table cells and rows laid edge to edge, and painters and scaled labels painting
 * inside the bounds they report.
 */
public class FormLayoutTest {
    private static final Font FONT = new Font("Sans Serif", Font.PLAIN, 12);

    @Test
    public void tableCellsAndRowFieldsAreLaidOutEdgeToEdge() {
        final TablePanel table = new TablePanel(new int[] { 80, 120, 60 }, new int[] { 20, 30 });
        final JLabel cell = new JLabel("x");
        table.addInCell(cell, 1, 1, new Insets(2, 4, 2, 4));
        table.doLayout();
        // Traced from an origin one point in from the panel edge: x = 1 + 80 = 81, y = 1 + 20 =
        // 21, with width and height taken from column 1 and row 1 unchanged.
        assertEquals(new Rectangle(81, 21, 120, 30), table.getBoundsCell(1, 1));
        // The insets shrink the cell: 81 + 4 = 85, 21 + 2 = 23, 120 - 4 - 4 = 112, 30 - 2 - 2 =
        // 26.
        assertEquals(new Rectangle(85, 23, 112, 26), cell.getBounds());
        // Summed widths 80 + 120 + 60 = 260 and heights 20 + 30 = 50, still from the 1,1 origin.
        assertEquals(new Rectangle(1, 1, 260, 50), table.getBoundsRange(0, 0, 2, 1));
        // The totals are one more than those sums (261, 51), matching the one-point origin.
        assertEquals(new Dimension(261, 51), new Dimension(table.getTotalRequiredWidth(), table.getTotalRequiredHeight()));
        // Column 3 is past the three columns, which are numbered 0 to 2.
        assertThrows(IllegalArgumentException.class, () -> table.getBoundsCell(3, 0));
        // A range given from 2,1 back to 0,0 is rejected.
        assertThrows(IllegalArgumentException.class, () -> table.addGridRange(2, 1, 0, 0));
        // The table keeps its own layout manager, so replacing it throws.
        assertThrows(IllegalArgumentException.class, () -> table.setLayout(new FlowLayout()));

        // fields sharing their border lines: each starts 2 points before the previous one ends
        final RowPanel row = new RowPanel(28, -2);
        final JLabel first = new JLabel("a");
        final JLabel second = new JLabel("b");
        // addToRow returns the row's running width, here just the first field's 100.
        assertEquals(100, row.addToRow(first, 100));
        // With the -2 gap the running width is 100 - 2 + 60 = 158.
        assertEquals(158, row.addToRow(second, 60));
        row.doLayout();
        assertEquals(new Rectangle(0, 0, 100, 28), first.getBounds());
        assertEquals(new Rectangle(98, 0, 60, 28), second.getBounds());
        // The preferred size is the running width by the row height given to the constructor.
        assertEquals(new Dimension(158, 28), row.getPreferredSize());
    }

    @Test
    public void paintersAndScaledLabelsPaintInsideTheirBounds() {
        // Both text directions must stay inside the same box.
        for (final boolean up : new boolean[] { true, false }) {
            final VerticalTextPainter text = new VerticalTextPainter("Office use", FONT, Color.BLACK, 10, 20, up);
            final Rectangle box = new Rectangle(10, 20, text.getWidth(), text.getHeight());
            // Sideways text is expected to be far taller than it is wide.
            assertTrue(box.height > 3 * box.width, "turned on its side: " + box);
            final Rectangle ink = ink(300, 300, text::paint);
            assertTrue(box.contains(ink), (up ? "up " : "down ") + ink + " inside " + box);
            // The ink must span most of the box, so text drawn tiny in one corner fails.
            assertTrue(ink.height > box.height * 3 / 4 && ink.width > box.width / 3, "fills " + box + ": " + ink);
        }

        final ImagePainter image = new ImagePainter(new SquareIcon(40), 5, 7);
        image.setScaleFactor(0.5F);
        // The 40-point icon scaled by 0.5 gives 20 by 20, while the origin 5,7 stays unscaled.
        assertEquals(new Rectangle(5, 7, 20, 20), ink(100, 100, image::paint));

        // the outline is drawn over the fill
        final BufferedImage filled = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = filled.createGraphics();
        new FilledDrawPainter(Color.YELLOW, Color.BLUE, new BasicStroke(1), new Rectangle(10, 10, 20, 20)).paint(g);
        g.dispose();
        // Pixel 10,20 lies on the rectangle's left edge, so it shows the outline colour; 20,20 is
        // inside and shows the fill.
        assertEquals(Color.BLUE.getRGB(), filled.getRGB(10, 20));
        assertEquals(Color.YELLOW.getRGB(), filled.getRGB(20, 20));

        final HtmlFormLabel full = new HtmlFormLabel("<B>Certified</B> by the clerk", FONT);
        final HtmlFormLabel half = new HtmlFormLabel("<B>Certified</B> by the clerk", FONT);
        half.setScaleFactor(0.5F);
        final Dimension size = full.getPreferredSize();
        // The scaled preferred size is each full dimension times 0.5, rounded.
        assertEquals(new Dimension(Math.round(size.width * 0.5F), Math.round(size.height * 0.5F)), half.getPreferredSize());
        // The label is given its scaled size first so that getWidth and getHeight give the area
        // the ink must stay within.
        half.setSize(half.getPreferredSize());
        final Rectangle ink = ink(300, 100, half::paint);
        final Rectangle bounds = new Rectangle(-1, -1, half.getWidth() + 2, half.getHeight() + 2); // a pixel of rounding
        // Ink over half the width shows the text is laid across the scaled label rather than
        // shrunk further.
        assertTrue(bounds.contains(ink) && ink.width > half.getWidth() / 2, "scaled text " + ink);
    }

    /** The bounds of what a paint call draws in black on white. */
    private static Rectangle ink(final int width, final int height, final Painter painter) {
        final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        // The clip covers the whole image, so only the painter's own drawing limits where it
        // paints.
        g.setClip(0, 0, width, height);
        painter.paint(g);
        g.dispose();
        Rectangle bounds = null;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The mask keeps the blue byte of the packed RGB value; below 128 counts as dark,
                // so light anti-aliased edges are ignored.
                if ((image.getRGB(x, y) & 0xff) < 128) {
                    bounds = (bounds == null) ? new Rectangle(x, y, 1, 1) : bounds.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        // With nothing drawn, an empty rectangle at 0,0 is returned instead of null, so it can
        // still be compared and printed.
        return (bounds == null) ? new Rectangle() : bounds;
    }

    /**
     * Fills a size by size black square at the given position and reports that size as both width
     * and height.
     */
    private static final class SquareIcon implements Icon {
        private final int size;

        SquareIcon(final int size) {
            this.size = size;
        }

        public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
            g.setColor(Color.BLACK);
            g.fillRect(x, y, size, size);
        }

        public int getIconWidth() {
            return size;
        }

        public int getIconHeight() {
            return size;
        }
    }
}
