package jpdf.printer;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

/**
 * This {@code ComponentListPrinter} class creates a {@code Component} in printable form from a header, footer, and primary component,
 * or array of Components, or an array of ComponentPrinters.
 * 
 * 
 * 
 * @see         java.awt.print.Printable
 * @see         jpdf.printer.AbstractComponentListPrinter
 */

/** 
 * This class is used to print a header-component1-footer or any combination of header or
 * footer.  An example might be a table in a header with a data entry form below it.
 */

public class ComponentListPrinter extends AbstractComponentListPrinter
{
    /**
    * Create and initialize a {@code ComponentListPrinter}.
    *
    * @param   componentToPrint is the component printed on the page
    * @param   headerComponent contains a header of the printed page
    * @param   footerComponent contains a footer of the printed page
    * @param   printTitle and header title
    * @param   attributeSet for the printing, such as resolution, orientation, layout, etc
    */
    public ComponentListPrinter(JComponent componentToPrint, JComponent headerComponent, JComponent footerComponent, String printTitle, PrintRequestAttributeSet attributeSet) {
        // Components are ordered header, primary, footer. Passes a fixed orientation of 1 and a
        // spacing of 0.
        this(buildComponentArray(headerComponent, componentToPrint, footerComponent), 1, printTitle, attributeSet, 0);
    }

    /**
    * Create and initialize a {@code ComponentListPrinter}.
    *
    * @param   componentToPrint is the component printed on the page
    * @param   headerComponent contains a header of the printed page
    * @param   footerComponent contains a footer of the printed page
    * @param   printTitle and header title
    * @param   space used to specify the distance between the components
    */
    public ComponentListPrinter(JComponent componentToPrint, JComponent headerComponent, JComponent footerComponent, String printTitle, PrintRequestAttributeSet attributeSet, int space) {
        // Same as above, but with the caller's spacing between components.
        this(buildComponentArray(headerComponent, componentToPrint, footerComponent), 1, printTitle, attributeSet, space);
    }

    /**
    * Create and initialize a {@code ComponentListPrinter}.
    *
    * @param   componentList array of components that are consecutively printed on the page,
    *                              starting at the printable top of page.
    *                              This includes header and footer components.
    * @param   pageOrientation Portrait or Landscape
    * @param   printTitle and header title
    * @param   attributeSet for the printing, such as resolution, orientation, layout, etc
    */
    public ComponentListPrinter(JComponent[] componentList, int pageOrientation, String printTitle, PrintRequestAttributeSet attributeSet, int space) {
        // The single attribute set is expanded to one entry per component, and the single spacing
        // value to a gap array.
        this(componentList, pageOrientation, printTitle, buildAttributeSetArray(attributeSet, componentList.length), buildGapArray(componentList, space), new DefaultComponentPrinterBuilder());
    }

    /**
    * Create and initialize a {@code ComponentListPrinter}.
    *
    * @param   componentList array of components that are consecutively printed on the page,
    *                              starting at the printable top of page.
    *                              This includes header and footer components.
    * @param   pageOrientation Portrait or Landscape
    * @param   printTitle and header title
    * @param   attributeSetList for the printing, such as resolution, orientation, layout, etc
    */
    public ComponentListPrinter(JComponent[] componentList, int pageOrientation, String printTitle, PrintRequestAttributeSet[] attributeSetList, int space) {
        // Gaps are derived from the one spacing value; the attribute sets are used as given.
        this(componentList, pageOrientation, printTitle, attributeSetList, buildGapArray(componentList, space), new DefaultComponentPrinterBuilder());
    }

    /**
    * Create and initialize a {@code ComponentListPrinter}.
    *
    * @param   componentList array of components that are consecutively printed on the page,
    *                              starting at the printable top of page.
    *                              This includes header and footer components.
    * @param   pageOrientation Portrait or Landscape
    * @param   printTitle and header title
    * @param   attributeSetList for the printing, such as resolution, orientation, layout, etc
    */
    public ComponentListPrinter(JComponent[] componentList, int pageOrientation, String printTitle, PrintRequestAttributeSet[] attributeSetList, int[] gapList) {
        this(componentList, pageOrientation, printTitle, attributeSetList, gapList, new DefaultComponentPrinterBuilder());
    }

    /**
    * Create and initialize a {@code ComponentListPrinter}.
    *
    * @param   componentList array of components that are consecutively printed on the page,
    *                              starting at the printable top of page.
    *                              This includes header and footer components.
    * @param   pageOrientation Portrait or Landscape
    * @param   printTitle and header title
    * @param   attributeSetList for the printing, such as resolution, orientation, layout, etc
    * @param   gapList used to specify the distance between the components
    */
    public ComponentListPrinter(JComponent[] componentList, int pageOrientation, String printTitle, PrintRequestAttributeSet[] attributeSetList, int[] gapList, ComponentPrinterBuilder builder) {
        // The printers are built in a static helper because Java allows no instance access before
        // the super call. Every printer receives the same printTitle.
        super(buildPrinters(componentList, printTitle, builder), attributeSetList, printTitle, gapList, pageOrientation);
    }

    /**
     * Create the Component Array for the primary, header, and footer components
     * @param   headerComponent contains a header of the printed page
     * @param   primaryComponent is the component printed on the page
     * @param   footerComponent contains a footer of the printed page
     */
    private static JComponent[] buildComponentArray(JComponent headerComponent, JComponent primaryComponent, JComponent footerComponent) {
        JComponent[] componentList = null;

        int index = 0;

        if (primaryComponent == null) throw new IllegalArgumentException("The Primary Component cannot be null.");
        // At least one of header or footer is required, so the array always has 2 or 3 entries.
        if (headerComponent == null && footerComponent == null) throw new IllegalArgumentException("The Header Component and Footer Component cannot both be null.");

        // Size is 3 only when both header and footer are present.
        componentList = new JComponent[(headerComponent != null && footerComponent != null) ? 3 : 2];

        if (headerComponent != null) {
            // Advancing index puts the primary component at slot 1 after a header, or at slot 0
            // without one.
            componentList[index++] = headerComponent;
        }
        componentList[index++] = primaryComponent;
        if (footerComponent != null) {
            // The footer is always last, so index is not advanced again.
            componentList[index] = footerComponent;
        }

        return componentList;
    }

    /** Set up the ComponentPrinters */
    private static AbstractComponentPrinter[] buildPrinters(JComponent[] componentList, String title, ComponentPrinterBuilder builder) {
        AbstractComponentPrinter[] printerList = new AbstractComponentPrinter[componentList.length];
        for(int i=0; i<componentList.length; i++) {
            // A component that is itself a builder makes its own printer. Otherwise the supplied
            // builder is used. Both receive the same title.
            if (componentList[i] instanceof ComponentPrinterBuilder) {
                printerList[i] = ((ComponentPrinterBuilder)componentList[i]).buildComponentPrinter(componentList[i], title);
            } else {
                printerList[i] = builder.buildComponentPrinter(componentList[i], title);
            }
        }
    
        return printerList;
    }
}
