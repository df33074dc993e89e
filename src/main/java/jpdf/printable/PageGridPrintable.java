/*
 * A Printable that computes, as a Dimension, the size of its page grid for a given page format.
 */
package jpdf.printable;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public abstract interface PageGridPrintable extends Printable
{
    public abstract Dimension computePageGridSize(PageFormat pageFormat);

}
