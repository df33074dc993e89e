package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageFrame;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * A controlling panel for the <code>PageFrame</code> print attribute.
 *
 */
public class PageFramePanel extends AbstractImmediateUpdateCheckBoxPanel {
    
    //latest access to used classes
    static Class pageFrameClass;

    /**
     * Creates a controlling object with standard layout.
     */
    public PageFramePanel(boolean enabled) {
        this("Page Frame", enabled, BorderLayout.CENTER);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageFramePanel(Locale locale, boolean enabled) {
        this(ResourceAdministrator.getLocalizedString("pageFrame"), enabled, BorderLayout.CENTER);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageFramePanel(String title, boolean enabled) {
        this(title, enabled, BorderLayout.CENTER);
    }

    /**
     * Creates a controlling object.
     */
    public PageFramePanel(String title, boolean enabled, String constraints) {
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
        PageFrame pageFrame = null;
        //set before initializing controls
        setPrintInfoHolder(printInfoHolder);
        //initialize checkbox
        pageFrame = (PageFrame)attributeSet.get((pageFrameClass == null ? (pageFrameClass = loadClass("jpdf.attribute.PageFrame")) : pageFrameClass));
        // If no PageFrame is in the set, the checkbox keeps its state, which starts at
        // PageFrame.getDefaultValue().
        if(pageFrame != null) {
            // Any value other than PageFrame.TRUE clears the checkbox.
            getControlCheckBox().setSelected(pageFrame.equals(PageFrame.TRUE));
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
        printInfoHolder.getAttributeSet().add(getControlCheckBox().isSelected()? PageFrame.TRUE:PageFrame.FALSE);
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
        add(createControlCheckBox(text, enabled, PageFrame.getDefaultValue()), constraints);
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
