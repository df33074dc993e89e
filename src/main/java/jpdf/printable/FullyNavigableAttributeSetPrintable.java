/*
 * Joins full page navigation and attribute-set access into one Printable type, adding no members.
 */
package jpdf.printable;

public interface FullyNavigableAttributeSetPrintable extends FullyNavigablePrintable, AttributeSetPrintable
{
}
