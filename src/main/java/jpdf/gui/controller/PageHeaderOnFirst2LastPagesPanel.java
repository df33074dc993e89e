package jpdf.gui.controller;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;

import jpdf.attribute.PageHeaderIncludedAttribute;
import jpdf.attribute.PageHeaderOnFirst2LastPages;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * A controlling panel for the <code>PageHeaderOnFirst2LastPages</code>
 * print attribute.
 *
 */
public class PageHeaderOnFirst2LastPagesPanel extends AbstractImmediateUpdateCheckBoxPanel {
    
    //latest access to used classes
    static Class pageHeaderIncludedAttributeClass;
    
    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeaderOnFirst2LastPagesPanel(boolean enabled) {
        this(null, "Include On Pages", enabled);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeaderOnFirst2LastPagesPanel(Locale locale, boolean enabled) {
        this(locale, ResourceAdministrator.getLocalizedString("includeOnPages"), enabled);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeaderOnFirst2LastPagesPanel(String title, boolean enabled) {
        this(null, title, enabled);
    }

    /**
     * Creates a controlling object.
     */
    public PageHeaderOnFirst2LastPagesPanel(Locale locale, String title, boolean enabled) {
        // The 2 matches the two checkboxes that layoutCheckBoxes creates with indices 0 and 1.
        super(title, 2);
        //layout checkboxes
        layoutCheckBoxes(locale, title, enabled);
    }

    /**
     * Initializes GUI components according to data transfered.
     *
     * @param printInfoHolder print information transfer object
     */
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
        PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
        PageHeaderIncludedAttribute attribute = null;
        boolean pageIncluded = false;
        //set before initializing controls
        setPrintInfoHolder(printInfoHolder);
        //initialize checkbox
        attribute = (PageHeaderIncludedAttribute)attributeSet.get((pageHeaderIncludedAttributeClass == null ? (pageHeaderIncludedAttributeClass = loadClass("jpdf.attribute.PageHeaderIncludedAttribute")) : pageHeaderIncludedAttributeClass));
        // With no attribute in the set, both checkboxes keep their preselected state, so an update
        // then writes ALL_PAGES.
        if(attribute != null) {
            // Page index 0 is the first page, and index 1 stands for pages two to last.
            pageIncluded = attribute.isHeaderIncludedOnPage(0);//first page
            getControlCheckBox(0).setSelected(pageIncluded);
            pageIncluded = attribute.isHeaderIncludedOnPage(1);//2ToLast
            getControlCheckBox(1).setSelected(pageIncluded);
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
        PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
        PageHeaderOnFirst2LastPages option = null;
        boolean firstPage = false, twoToLastPages = false;
        //grab data
        firstPage = getControlCheckBox(0).isSelected();//first page
        twoToLastPages = getControlCheckBox(1).isSelected();//2ToLast
        // The two flags map onto exactly one of four values. For example, first only gives
        // FIRST_PAGE_ONLY, and neither gives NO_PAGES.
        if(firstPage && twoToLastPages) {
            option = PageHeaderOnFirst2LastPages.ALL_PAGES;
        }else if(firstPage) {
            option = PageHeaderOnFirst2LastPages.FIRST_PAGE_ONLY;
        }else if(twoToLastPages) {
            option = PageHeaderOnFirst2LastPages.TWO_TO_LAST_PAGES_ONLY;
        }else {
            option = PageHeaderOnFirst2LastPages.NO_PAGES;
        }
        // A value is always added, even NO_PAGES, so clearing both boxes is stored explicitly
        // rather than by removing the attribute.
        attributeSet.add(option);
        //update other controlled components
        updateUpdatableContainer(printInfoHolder);
        return(true);
    }

    /**
     * Layouts this component.
     */
    private void layoutCheckBoxes(Locale locale, String title, boolean enabled) {
        String firstPageLabel = null, twoToLastLabel = null;
        // The checkboxes sit side by side, with a 5 pixel horizontal gap and no vertical gap.
        setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        //border
        setBorder(BorderFactory.createTitledBorder(title));
        //create localized texts
        if(locale == null) {
            firstPageLabel = "First";
            twoToLastLabel = "2 to Last";
        }else {
            firstPageLabel = ResourceAdministrator.getLocalizedString("page.first");
            twoToLastLabel = ResourceAdministrator.getLocalizedString("page.2ToLast");
        }
        //the check boxes
        add(createControlCheckBox(firstPageLabel, enabled, /*preselected=*/true, 0));
        add(createControlCheckBox(twoToLastLabel, enabled, /*preselected=*/true, 1));
    }

    /**
     * Loads a class by name.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

}
