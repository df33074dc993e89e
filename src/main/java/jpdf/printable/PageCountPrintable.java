/*
 * A Printable that can compute its page count for a page format and report the count it holds.
 */
package jpdf.printable;

import java.awt.print.PageFormat;

public abstract interface PageCountPrintable extends PageIndexPrintable
{
    public abstract int computePageCount(PageFormat pageFormat);


    public abstract int getPageCount ();

}
