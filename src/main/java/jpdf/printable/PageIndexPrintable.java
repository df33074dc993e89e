/*
 * A Printable that reports the index of the page it last printed.
 */
package jpdf.printable;

import java.awt.print.Printable;

public interface PageIndexPrintable extends Printable
{
    public abstract int getPrintedPageIndex ();

}
