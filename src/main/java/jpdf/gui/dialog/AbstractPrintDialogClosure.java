/*
 * Declares an empty package-private class that has no fields or methods.
 */
package jpdf.gui.dialog;

class AbstractPrintDialogClosure {}
