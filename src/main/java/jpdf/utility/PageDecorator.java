package jpdf.utility;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;

/**
 * <p>Prints the decorations (headers, footers, frames) of a page. After the
 * call the clip of the graphics is the area left for the page content.</p>
 */
public interface PageDecorator {

    /**
     * <p>Prints the decorations of the page with the given index.</p>
     *
     * @param g2D The graphics of the page.
     * @param pageFormat The format of the page.
     * @param title The title of the printed material.
     * @param pageIndex The zero based index of the page.
     * @param attributeSet The attributes that describe the decorations, or null.
     * @param defaultFont The font used where the attributes give none.
     * @param decorationStamper The decorator on whose behalf the page is decorated.
     */
    public void printPageDecorations(Graphics2D g2D, PageFormat pageFormat, String title, int pageIndex,
                                     AttributeSet attributeSet, Font defaultFont, PageDecorator decorationStamper);
}
