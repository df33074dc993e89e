/*
 * A Printable that also exposes and accepts the print request attribute set used when it renders.
 */
package jpdf.printable;

import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

public interface AttributeSetPrintable extends Printable
{

    public abstract PrintRequestAttributeSet getAttributeSet ();


    public abstract void setAttributeSet (PrintRequestAttributeSet attributeSet);

}
