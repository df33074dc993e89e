package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageHeaderIncludedAttribute;
import jpdf.attribute.PageHeaderOnFirstPage;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * A controlling panel for the <code>PageHeaderOnFirstPage</code> print
 * attribute.
 *
 */
public class PageHeaderOnFirstPagePanel extends AbstractImmediateUpdateCheckBoxPanel {
    
    //latest access to used classes
    static Class pageHeaderIncludedAttributeClass;

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeaderOnFirstPagePanel(boolean enabled) {
        this("On First Page", enabled, BorderLayout.CENTER);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeaderOnFirstPagePanel(Locale locale, boolean enabled) {
        this(ResourceAdministrator.getLocalizedString("onFirstPage"), enabled, BorderLayout.CENTER);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeaderOnFirstPagePanel(String title, boolean enabled) {
        this(title, enabled, BorderLayout.CENTER);
    }

    /**
     * Creates a controlling object.
     */
    public PageHeaderOnFirstPagePanel(String title, boolean enabled, String constraints) {
        super(title);
        // This must run after super(title) because it sets this panel's layout and adds the
        // checkbox to it.
        layoutCheckBox(title, enabled, constraints);
    }

    /**
     * Initializes GUI components according to data transfered.
     *
     * @param printInfoHolder print information transfer object
     */
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
        PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
        PageHeaderIncludedAttribute attribute = null;
        //set before initializing controls
        setPrintInfoHolder(printInfoHolder);
        //initialize checkbox
        attribute = (PageHeaderIncludedAttribute)attributeSet.get((pageHeaderIncludedAttributeClass == null ? (pageHeaderIncludedAttributeClass = loadClass("jpdf.attribute.PageHeaderIncludedAttribute")) : pageHeaderIncludedAttributeClass));
        // If the set holds no attribute of this category, the checkbox keeps its current state,
        // which starts at PageHeaderOnFirstPage.getDefaultValue().
        if(attribute != null) {
            // Page index 0 is the first page. Only that page's inclusion is read back here.
            getControlCheckBox().setSelected(attribute.isHeaderIncludedOnPage(0));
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
        printInfoHolder.getAttributeSet().add(getControlCheckBox().isSelected()? PageHeaderOnFirstPage.TRUE:PageHeaderOnFirstPage.FALSE);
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
        add(createControlCheckBox(text, enabled, PageHeaderOnFirstPage.getDefaultValue()), constraints);
    }

    /**
     * Loads a class by name.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // A missing class is turned into an error rather than a checked exception, so callers
            // need no throws clause. The ClassNotFoundException is kept as the cause.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

}
