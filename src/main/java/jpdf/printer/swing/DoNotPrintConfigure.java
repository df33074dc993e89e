package jpdf.printer.swing;

/**
 * Marker interface declaring that a component is not to be configured for
 * printing.
 */
public interface DoNotPrintConfigure {
}
