/*
 * Declares an empty package-private class with no fields or methods.
 */
package jpdf.printer.swing;

class PrintSwingUtilityClosure {
}
