package jpdf.utility;

import java.awt.Graphics2D;

import jpdf.manage.PrintParameterHolder;

/**
 * <p>Paints a decoration, such as a (sub)header or footer, across the width of
 * a page.</p>
 */
public interface PageDecorationPainter {

    /**
     * <p>Returns the height the decoration needs for the given width.</p>
     */
    public int getRequiredHeight(int width, PrintParameterHolder holder);

    /**
     * <p>Paints the decoration with its top left corner at x, y and returns
     * the height used.</p>
     */
    public int print(Graphics2D graphics, int width, int x, int y, PrintParameterHolder holder);
}
