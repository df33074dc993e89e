/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package jpdf.gui.controller;

class AbstractPrinterIconSelectionPanel$1 {

}
