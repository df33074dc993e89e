/*
 * Prints one page of content, drawn by a subclass, at a chosen page index. print renders only when
 * the requested index equals the stored print page index, and reports NO_SUCH_PAGE for every other
 * index. On the matching page it calls the inherited prepareForPrinting and draws the page
 * decorations. It then moves the origin to the imageable area and applies the scale factor from
 * the attribute set, which defaults to 1.0. Last, it hands the drawing to paintPageContents.
 * getPageCount always reports a single page.
 */
package jpdf.printable;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.ContentAlignable;
import jpdf.attribute.ScaleFactor;
import jpdf.printer.AbstractPrinter;

public abstract class AbstractPageContentPrintable extends AbstractPrinter implements ContentAlignable
{
    /**
     * Defaults to 0, so without a setter call only the first page requested by the print system is
     * rendered.
     */
    private int printPageIndex = 0;


    public AbstractPageContentPrintable (String title) {
        super(title);
    }


    public AbstractPageContentPrintable (String title, AttributeSet attributeSet) {
        super(title, attributeSet);
    }


    /**
     * Sets the displayed page count and the index at which the single page is emitted.
     */
    public AbstractPageContentPrintable (String title, int displayPageCount, int printPageIndex) {
        super(title);
        setDisplayPageCount(displayPageCount);
        setPrintPageIndex(printPageIndex);
    }


    public AbstractPageContentPrintable (String title, AttributeSet attributeSet, int displayPageCount, int printPageIndex) {
        super(title, attributeSet);
        setDisplayPageCount(displayPageCount);
        setPrintPageIndex(printPageIndex);
    }


    public int getPageCount()
    {
        return 1;
    }


    public int getPrintPageIndex () {
        return printPageIndex;
    }


    public boolean isHorizontallyAlignable ()
    {
        return true;
    }


    public boolean isVerticallyAlignable ()
    {
        return true;
    }


    public int print (Graphics g, PageFormat pageFormat, int pageIndex)
    {
        Graphics2D g2D = (Graphics2D)g;
        PrintRequestAttributeSet attributeSet = getAttributeSet();
        float scaleFactor = ScaleFactor.getScaleFactor(attributeSet, 1.0F);
        int result;

        if (pageIndex == getPrintPageIndex())
        {
            prepareForPrinting(pageFormat, attributeSet);
            // Decorations are drawn before the translate and scale below, so they use page
            // coordinates at full size.
            printPageDecorations(g2D, pageFormat, pageIndex, getDisplayPageCount(), scaleFactor);

            // The int casts truncate fractional imageable offsets, for example 72.5 becomes 72.
            g2D.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());

            // At the default factor of 1.0 no scaling transform is added.
            if (scaleFactor != 1.0F) {
                g2D.scale(scaleFactor, scaleFactor);
            }

            // The subclass draws with its origin at the imageable corner, in units already
            // multiplied by the scale factor.
            paintPageContents(g2D, pageFormat, pageIndex, attributeSet, scaleFactor);

            result = Printable.PAGE_EXISTS;
        }
        else {
            result = Printable.NO_SUCH_PAGE;
        }

        return result;
    }


    public void setPrintPageIndex (int index) {
        printPageIndex = index;
    }


    protected abstract void paintPageContents (Graphics2D g2D, PageFormat pageFormat, int pageIndex, AttributeSet attributeSet, float scaleFactor);

}
