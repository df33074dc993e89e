/*
 * A page-counted Printable that can also jump to any page; it declares no members of its own.
 */
package jpdf.printable;

import jpdf.ability.JumpAnywhereAble;

public interface FullyNavigablePrintable extends PageCountPrintable, JumpAnywhereAble
{
}
