/*
 * A Printable whose state can be cleared with reset so that printing can start over.
 */
package jpdf.printable;

import java.awt.print.Printable;

public abstract interface ResetablePrintable extends Printable
{
    public abstract void reset ();

}
