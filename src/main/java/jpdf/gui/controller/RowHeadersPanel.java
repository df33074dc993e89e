/*
 * Swing panel that shows one check box for whether row headers print, and syncs it with the
 * RowHeaders attribute in a PrintInfoHolder's attribute set. initializePrintOptions records the
 * holder and sets the box from any stored attribute. updatePrintOptions later writes the box state
 * back as RowHeaders.TRUE or FALSE.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JCheckBox;

import jpdf.attribute.RowHeaders;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Concrete <code>PrintingOptionPanel</code> that allows the user
 * to indicate if row headers should be printed. 
 */

public class RowHeadersPanel extends AbstractImmediateUpdateCheckBoxPanel {
    
    public RowHeadersPanel (boolean selected) {
        this("Row Headers", selected, BorderLayout.CENTER);
    }
    
    /**
     * The locale argument is not passed on; the title comes from the "rowHeaders" resource lookup.
     */
    public RowHeadersPanel (Locale locale, boolean selected) {
        this(ResourceAdministrator.getLocalizedString("rowHeaders"), selected, BorderLayout.CENTER);
    }
    
    public RowHeadersPanel (String panelTitle, boolean selected) {
        this(panelTitle, selected, BorderLayout.CENTER);
    }
    
    /**
     * The position is a BorderLayout constraint; the other constructors pass CENTER.
     */
    public RowHeadersPanel (String panelTitle, boolean selected, String position) {
        super(panelTitle);
        initLayout(panelTitle, selected, position);
    }

    /**
     * Initialize the panel to store the values in the <code>PrintInfoHolder</code>
     *
     */
    
    public void initializePrintOptions (PrintInfoHolder holder) {
        RowHeaders rowHeaders = null;
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        setPrintInfoHolder(holder);
        Class c = RowHeaders.class;
        // When no RowHeaders attribute is stored, the box keeps the state given to the
        // constructor.
        if ((rowHeaders = (RowHeaders)attrBook.get(c)) != null) {
            getControlCheckBox().setSelected(rowHeaders.equals(RowHeaders.TRUE));
        }
        initializeUpdatableContainer(holder);
        
    }
    
    /**
     * Indicates if row headers should be printed.
     */
    public boolean updatePrintOptions (PrintInfoHolder holder) {
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        boolean selected = getControlCheckBox().isSelected();
        // Adding replaces any earlier RowHeaders value, because an attribute set holds one value
        // per category; the value is written even when unchanged.
        attrBook.add((selected) ? RowHeaders.TRUE : RowHeaders.FALSE);
        updateUpdatableContainer(holder);
        return true;
        
    }
    
    
    /**
     * Initialize the layout and add the control check box
     * at the position specified. 
     */
    private void initLayout (String panelTitle, boolean selected, String position) {
        
        // The 7-pixel gaps match the other check box panels.
        setLayout(new BorderLayout(7, 7));
 
        JCheckBox checkBox = createControlCheckBox (panelTitle, selected, RowHeaders.getDefaultValue());
        add(checkBox, position);
    }


}
