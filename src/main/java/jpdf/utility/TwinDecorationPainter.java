package jpdf.utility;

import java.awt.Graphics2D;

import jpdf.manage.PrintParameterHolder;

/**
 * <p>Combines two PageDecorationPainter objects together such that multiple
 * text can be printed in the header and/or footer area.</p>
 *
 * <p>The second painter is printed just below the first one, and the required
 * height is the sum of both painters' heights.</p>
 */
public class TwinDecorationPainter
    implements PageDecorationPainter {
    private final PageDecorationPainter firstPainter;
    private final PageDecorationPainter secondPainter;

    /**
     * <p>Creates a new TwinDecorationPainter that internally wraps
     * the given PageDecorationPainters.
     *
     * @param firstPainter The first, non-null encapsulated
     * PageDecorationPainter
     * @param secondPainter The second, non-null encapsulated
     * PageDecorationPainter
     */
    public TwinDecorationPainter(PageDecorationPainter firstPainter, PageDecorationPainter secondPainter) {
        // Neither painter is checked for null; a null one fails on the first height or print call.
        this.firstPainter = firstPainter;
        this.secondPainter = secondPainter;
    }

    public int getRequiredHeight(int width, PrintParameterHolder holder) {
        return firstPainter.getRequiredHeight(width, holder) + secondPainter.getRequiredHeight(width, holder);
    }

    public int print(Graphics2D graphics, int width, int x, int y, PrintParameterHolder holder) {
        int yOffset = 0;
        int xOffset = 0;
        int heightCount = 0;
        // Each painter's return value is the height it used, so an empty first painter lets the
        // second print at the original y.
        yOffset = firstPainter.print(graphics, width, x, y, holder);
        heightCount = yOffset;

        // initialize the second painter just below the first painter
        yOffset = secondPainter.print(graphics, width, x, y + heightCount, holder);

        // The total matches getRequiredHeight as long as each painter returns its required height.
        heightCount += yOffset;

        return heightCount;
    }
}
