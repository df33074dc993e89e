/*
 * Lets an object supply a print request attribute set for printing.
 */
package jpdf.ability;

import javax.print.attribute.PrintRequestAttributeSet;

public interface PrintAttributeSetGettable
{
	public PrintRequestAttributeSet getPrintAttributeSet();
}
