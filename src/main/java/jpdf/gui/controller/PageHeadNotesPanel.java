package jpdf.gui.controller;

import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageHeadNotes;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * A controlling panel for the <code>PageHeaderAttribute</code>
 * print attribute.
 *
 */
public class PageHeadNotesPanel extends AbstractPageNotesPanel {
    
    //latest access to used classes
    static Class pageHeaderAttributeClass;

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeadNotesPanel(boolean enabled, boolean permitFormatted, boolean singleRow) {
        this(null, "Head Notes", enabled, permitFormatted, singleRow);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeadNotesPanel(Locale locale, boolean enabled, boolean permitFormatted, boolean singleRow) {
        this(locale, ResourceAdministrator.getLocalizedString("headnote"), enabled, permitFormatted, singleRow);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeadNotesPanel(String title, boolean enabled, boolean permitFormatted, boolean singleRow) {
        this(null, title, enabled, permitFormatted, singleRow);
    }

    /**
     * Creates a controlling object.
     */
    public PageHeadNotesPanel(Locale locale, String title, boolean enabled, boolean permitFormatted, boolean singleRow) {
        super(title, enabled);
        //layout content component
        initializeBorderLayoutContents(createContentPanel(locale, permitFormatted, singleRow), title);
    }

    /**
     * Initializes GUI components according to data transfered.
     *
     * @param printInfoHolder print information transfer object
     */
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
        PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
        PageHeaderAttribute attribute = null;
        PageHeadNotes notesObject = null;
        
        //set before initializing controls
        setPrintInfoHolder(printInfoHolder);
        
        //initialize notes panel
        attribute = (PageHeaderAttribute)attributeSet.get((pageHeaderAttributeClass == null ? (pageHeaderAttributeClass = loadClass("jpdf.attribute.PageHeaderAttribute")) : pageHeaderAttributeClass));
        // A header of any other kind, or no header at all, reaches initializeControls as null.
        notesObject = attribute instanceof PageHeadNotes? (PageHeadNotes)attribute : null;
        initializeControls(notesObject);
        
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
        String[] notesArray = getInputNotesArray();
        PageHeaderAttribute attribute = (PageHeaderAttribute)attributeSet.get((pageHeaderAttributeClass == null ? (pageHeaderAttributeClass = loadClass("jpdf.attribute.PageHeaderAttribute")) : pageHeaderAttributeClass));
        //grab data
        if(PageHeadNotes.isContainingOnlyWhitespace(notesArray)) {
            // Whitespace-only notes remove the existing header attribute. When there is none,
            // nothing changes.
            if(attribute != null) {
                // This removes the exact attribute found, whatever kind of PageHeaderAttribute it
                // is.
                attributeSet.remove(attribute);
            }
        }else {
            // notesArray must hold at least three entries, because indices 0 to 2 are read. The
            // selected color and font are stored together with them.
            attributeSet.add(
                    new PageHeadNotes(
                            notesArray[0],
                            notesArray[1],
                            notesArray[2],
                            getColorSelectionPanel().getSelectedColor(),
                            getFontSelectionPanel().getSelectedFont()
                    )
            );
        }
        //update other controlled components
        updateUpdatableContainer(printInfoHolder);
        // Always true; even whitespace-only notes count as success.
        return(true);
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
