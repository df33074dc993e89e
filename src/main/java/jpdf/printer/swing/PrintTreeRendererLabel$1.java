/*
 * Declares an empty package-private class that has no members.
 */
package jpdf.printer.swing;

class PrintTreeRendererLabel$1 {
}
