package jpdf.printer.swing;

import java.awt.Component;
import java.awt.Container;

/**
 * Configures Swing components for printing.
 */
public interface SwingComponentConfigurator {

    /**
     * Configures a component for printing.
     * @param container
     * @param component
     * @param row
     */
    boolean configureForPrinting(Container container, Component component, int row);
}
