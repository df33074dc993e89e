package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageHeaderLine;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * A controlling panel for the <code>PageHeaderLine</code>
 * print attribute.
 *
 */
public class PageHeaderLinePanel extends AbstractImmediateUpdateCheckBoxPanel {
    
    //latest access to used classes
    static Class pageHeaderLineClass;
    
    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeaderLinePanel(boolean enabled) {
        this("Line", enabled, BorderLayout.CENTER);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeaderLinePanel(Locale locale, boolean enabled) {
        this(ResourceAdministrator.getLocalizedString("line"), enabled, BorderLayout.CENTER);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeaderLinePanel(String title, boolean enabled) {
        this(title, enabled, BorderLayout.CENTER);
    }

    /**
     * Creates a controlling object.
     */
    public PageHeaderLinePanel(String title, boolean enabled, String constraints) {
        super(title);
        // This runs after super(title) because it sets the layout and adds the checkbox to this
        // panel.
        layoutCheckBox(title, enabled, constraints);
    }

    /**
     * Initializes GUI components according to data transfered.
     *
     * @param printInfoHolder print information transfer object
     */
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
        PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
        PageHeaderLine pageHeaderLine = null;
        //set before initializing controls
        setPrintInfoHolder(printInfoHolder);
        //initialize checkbox
        pageHeaderLine = (PageHeaderLine)attributeSet.get((pageHeaderLineClass == null ? (pageHeaderLineClass = loadClass("jpdf.attribute.PageHeaderLine")) : pageHeaderLineClass));
        // If no PageHeaderLine is in the set, the checkbox keeps its state, which starts at
        // PageHeaderLine.getDefaultValue().
        if(pageHeaderLine != null) {
            // Any value other than PageHeaderLine.TRUE clears the checkbox.
            getControlCheckBox().setSelected(pageHeaderLine.equals(PageHeaderLine.TRUE));
        }
        //initialize other controlled components
        initializeUpdatableContainer(printInfoHolder);
    }

    /**
     * Stores the state of the controls in the transferred print information.
     *
     * @param printInfoHolder print information transfer object
     * @return success of operation
     */
    public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) {
        //grab data
        printInfoHolder.getAttributeSet().add(getControlCheckBox().isSelected()? PageHeaderLine.TRUE:PageHeaderLine.FALSE);
        //update other controlled components
        updateUpdatableContainer(printInfoHolder);
        // Always true, because nothing in this panel can reject the checkbox state.
        return(true);
    }

    /**
     * Layouts this component.
     */
    private void layoutCheckBox(String text, boolean enabled, String constraints) {
        //initialize layout
        setLayout(new BorderLayout(7,7));
        //the check box
        add(createControlCheckBox(text, enabled, PageHeaderLine.getDefaultValue()), constraints);
    }

    /**
     * Loads a class by name.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // A missing class becomes an unchecked error, with the ClassNotFoundException attached
            // as its cause.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

}
