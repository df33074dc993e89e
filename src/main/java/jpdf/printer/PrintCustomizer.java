package jpdf.printer;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;

import jpdf.manage.PrintParameterHolder;

/**
 * Customizes the printing of each page of an {@link AbstractPrinter}: it is called before
 * the page decorations and the page contents are printed, and returns the graphics context
 * to print them on (the given one, a wrapper of it, or one with a reduced clip).
 *
 * @see AbstractPrinter#setPrintCustomizer(PrintCustomizer)
 */
public interface PrintCustomizer
{
    /**
     * Customizes the printing of a page.
     *
     * @param g2D the graphics context of the page
     * @param pageFormat the size and orientation of the page
     * @param pageIndex the zero-based index of the page
     * @param printer the printer printing the page
     * @param attributeSet the attribute set of the print job
     * @param printParameterHolder the parameters used for the page decorations
     * @return the graphics context on which the page is printed
     */
    public Graphics2D customizePrint (Graphics2D g2D, PageFormat pageFormat, int pageIndex, AbstractPrinter printer, AttributeSet attributeSet, PrintParameterHolder printParameterHolder);
}
