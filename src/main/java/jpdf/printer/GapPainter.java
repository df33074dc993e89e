package jpdf.printer;

import java.awt.Graphics2D;

/**
 * Paints the gap left between two components printed one after the other
 * by an {@link AbstractComponentListPrinter}.
 *
 * @see AbstractComponentListPrinter#setGapPainter(int, GapPainter)
 */
public interface GapPainter
{
    /**
     * Paints a gap.
     *
     * @param g2D the graphics context of the page
     * @param x the left side of the gap
     * @param y the top of the gap
     * @param width the width of the gap (the width of the page content area)
     * @param height the height of the gap
     */
    public void paintGap (Graphics2D g2D, int x, int y, int width, int height);
}
