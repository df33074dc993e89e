package jpdf.printer;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;

/**
 * The {@code DefaultComponentPrinterBuilder} class returns a ComponentPrinter based on the type of
 * Swing component.  This class is not to be used for components which remain on the screen while being printed.
 * That is, it is not to be used for interactive.  It is for printer onlay.
 *
 *
 * @see         java.awt.print.Printable
 * @see         jpdf.printer.DefaultComponentPrinterBuilder#buildNoCloneComponentPrinter(JComponent, String, int)
 */

public class DefaultComponentPrinterBuilder implements ComponentPrinterBuilder
{
    /**
     * Returns a printer for the JComponent.
     *
     * @param component  generate a printer for this component
     * @param pageTitle  title to display on every printed page
     * @return A printer to print the {@code Component}.
     */
    public AbstractComponentPrinter buildComponentPrinter(JComponent component, String pageTitle) {
        // Uses a fixed orientation of 1, which only the generic fallback printer receives.
        return buildNoCloneComponentPrinter(component, pageTitle, 1);
    }

    /**
     * Returns a printer for a Component based on its type.  JTable, JTree, JTextArea, JTextPane and
     * JEditorPane get their own printers; any other component gets a CloneableGenericComponentPrinter.
     *
     * @param component  generate a printer for this component
     * @param pageTitle  title to display on every printed page
     * @param pageOrientation  page orientation passed to the generic printer
     * @return A printer to print the {@code Component}.
     * @throws      IllegalStateException is thrown if this component is showing on the screen
     */
    public static AbstractComponentPrinter buildNoCloneComponentPrinter(JComponent component, String pageTitle, int pageOrientation) {
        AbstractComponentPrinter printer = null;

        // Components on screen are rejected, and the message names the offending class.
        if (component.isShowing()) throw new IllegalStateException("This method can only be used to create a Printer for a component created solely for printing purposes.  The component to be printed cannot be displayed on the screen.  This component is showing on the screen: " + component.getClass().getName());

        // Order matters: JTextPane is a subclass of JEditorPane, so it must be tested before
        // JEditorPane or it would get an EditorPanePrinter.
        if (component instanceof JTable) {
            printer = new TableComponentPrinter((JTable)component, pageTitle, false, true);
        } else if (component instanceof JTree) {
            printer = new TreeComponentPrinter((JTree)component, pageTitle);
        } else if (component instanceof JTextArea) {
            printer = new TextAreaPrinter((JTextArea)component, pageTitle, false, true);
        } else if (component instanceof JTextPane) {
            printer = new TextPanePrinter((JTextPane)component, pageTitle, false, true);
        } else if (component instanceof JEditorPane) {
            printer = new EditorPanePrinter((JEditorPane)component, pageTitle, false, true);
        } else {
            // Fallback for every other component type. This is the only branch that uses
            // pageOrientation.
            printer = new CloneableGenericComponentPrinter(component, pageTitle, pageOrientation, false, true);
        }

        return printer;
    }
}
