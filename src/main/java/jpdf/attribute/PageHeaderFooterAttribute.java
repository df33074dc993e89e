package jpdf.attribute;

import java.awt.Graphics2D;

import javax.print.attribute.PrintRequestAttribute;

import jpdf.manage.PrintParameterHolder;

/**
 * Interface <CODE>PageHeaderFooterAttribute</CODE> is implemented by objects
 * which can act as Page Headers/Footers, to appear graphically at the top of
 * (Headers) or the bottom of (Footers) the data set page.
 *
 */
public interface PageHeaderFooterAttribute extends PrintRequestAttribute {

    /**
     * Notify the header/footer to determine its height for the current page row/column, given its pageWidth.  Note, this
     * call gives a chance for each Header/Footer to customize its height based on (possibly) changing
     * properties (e.g. page row/column, horizontal page number, etc.) between pages.
     *
     */
    public int getRequiredHeight(int pageWidth, PrintParameterHolder pageHolder);

    /**
     * This method draws the Page Header/Footer for the page.  The Graphics2D passed is set up for text on its origin.
     *
     * @param  g              The Graphics2D context in which the Header/Footer must be printed.
     * @param  pageWidth      The width of the current Page Format in points.
     * @param  multicolPos    The X position where this drawn Header/Footer will appear.
     * @param  modeScaledPage The Y position (from the top of the Page) where this drawn Header/Footer will appear.
     * @param  pageHolder     The Print Parameter Holder being used to print the current Page.
     * @return The height used by the current Header/Footer.
     *
     */
    public int print(Graphics2D g, int pageWidth, int multicolPos, int modeScaledPage, PrintParameterHolder pageHolder);

}
