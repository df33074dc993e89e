package jpdf.printer;

import javax.swing.JComponent;

/**
 * Implementations of this interface return a {@code ComponentPrinter} for a {@code Component}.
 */

public interface ComponentPrinterBuilder
{
    /**
     * Returns a {@code ComponentPrinter} for a component and page title.
     *
     * @param component  generate a printer for this component
     * @param pageTitle  title to display on every printed page
     * @return A printer to print the {@code Component}.
     */
    public AbstractComponentPrinter buildComponentPrinter(JComponent component, String pageTitle);
}
