/*
 * Declares an empty package-private class with no fields or methods.
 */
package jpdf.gui.preview;

class AbstractOverviewControlPanelClosure {}
