package jpdf.gui.controller;

import java.awt.Dimension;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.text.DefaultStyledDocument;

import jpdf.attribute.PageHeadDocument;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.text.StyledEditorPanel;

/**
 * A controlling panel for the <code>PageHeaderAttribute</code>
 * print attribute.
 *
 */
public class PageHeadDocumentPanel extends AbstractPageDocumentPanel {
    
    //latest access to used classes
    static Class pageHeaderAttributeClass;

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeadDocumentPanel(boolean enabled, boolean visible, boolean singleRow) {
        // A single-row panel passes no preferred size to the superclass. layoutEditorToolBar then
        // fixes its height instead.
        super(null, "Head Notes", enabled, visible, singleRow? null:DEFAULT_SIZE);
        layoutEditorToolBar(singleRow);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeadDocumentPanel(Locale locale, boolean enabled, boolean visible, boolean singleRow) {
        super(locale, ResourceAdministrator.getLocalizedString("headnote"), enabled, visible, singleRow? null:DEFAULT_SIZE);
        layoutEditorToolBar(singleRow);
    }

    /**
     * Creates a controlling object with standard layout.
     */
    public PageHeadDocumentPanel(String title, boolean enabled, boolean visible, boolean singleRow) {
        super(null, title, enabled, visible, singleRow? null:DEFAULT_SIZE);
        layoutEditorToolBar(singleRow);
    }

    /**
     * Creates a controlling object.
     */
    public PageHeadDocumentPanel(Locale locale, String title, boolean enabled, boolean visible, boolean singleRow) {
        super(locale, title, enabled, visible, singleRow? null:DEFAULT_SIZE);
        layoutEditorToolBar(singleRow);
    }

    /**
     * Initializes GUI components according to data transfered.
     *
     * @param printInfoHolder print information transfer object
     */
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
        PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
        PageHeaderAttribute attribute = null;
        PageHeadDocument docObject = null;
        
        //initialize notes panel
        attribute = (PageHeaderAttribute)attributeSet.get((pageHeaderAttributeClass == null ? (pageHeaderAttributeClass = loadClass("jpdf.attribute.PageHeaderAttribute")) : pageHeaderAttributeClass));
        // Only a PageHeadDocument fills the editor. A header attribute of another kind, or none at
        // all, leaves the editor unchanged.
        docObject = attribute instanceof PageHeadDocument? (PageHeadDocument)attribute : null;
        if(docObject != null) {
            // The cast requires getDocumentClone to return a DefaultStyledDocument. Any other type
            // throws ClassCastException.
            setDocument((DefaultStyledDocument)docObject.getDocumentClone());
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
        StyledEditorPanel editorPanel = getEditorPanel();
        //grab data
        if(editorPanel.isEditedFlagSet()) {
            DefaultStyledDocument editedDocument = editorPanel.getStyledDocument();
            // A whitespace-only document removes the whole header category instead of storing an
            // empty header.
            if(PageHeadDocument.isContainingOnlyWhitespace(editedDocument)) {
                attributeSet.remove(pageHeaderAttributeClass == null ? (pageHeaderAttributeClass = loadClass("jpdf.attribute.PageHeaderAttribute")) : pageHeaderAttributeClass);
            }else {
                attributeSet.add(new PageHeadDocument(editedDocument));
            }
            // The edited flag is cleared so that a later update writes again only after new edits.
            editorPanel.resetEditedFlag();
        }
        
        //update other controlled components
        updateUpdatableContainer(printInfoHolder);
        return(true);
    }
    
    /**
     * Layouts this component.
     */
    private void layoutEditorToolBar(boolean singleRow) {
        // A multi-row panel keeps the DEFAULT_SIZE it gave to the superclass.
        if(!singleRow) {
            return;
        }
        getEditorPanel().layoutToolBarSingleRow();
        //fix the preferred height of this component
        Dimension dim = getPreferredSize();
        // Only the height is fixed, at 80; the width stays at the computed preferred width.
        dim.height = 80;
        setPreferredSize(dim);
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
