package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JCheckBox;

import jpdf.attribute.SelectedRows;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Concrete <code>PrintingOptionPanel</code> that allows the user
 * to indicate if only the selected rows should be printed. 
 */

public class SelectedRowsPanel extends AbstractImmediateUpdateCheckBoxPanel {
    
    public SelectedRowsPanel (boolean selected) {
        this("Selected Rows Only", selected, BorderLayout.CENTER);
    }
    
    public SelectedRowsPanel (Locale locale, boolean selected) {
        this(ResourceAdministrator.getLocalizedString("selectedRows"), selected, BorderLayout.CENTER);
    }
    
    public SelectedRowsPanel (String panelTitle, boolean selected) {
        this(panelTitle, selected, BorderLayout.CENTER);
    }
    
    public SelectedRowsPanel (String panelTitle, boolean selected, String position) {
        super(panelTitle);
        initLayout(panelTitle, selected, position);
    }
    
    /**
     * Initialize the panel to store the values in the <code>PrintInfoHolder</code>
     *
     */
    
    public void initializePrintOptions (PrintInfoHolder holder) {
        // When the set holds no SelectedRows attribute, the check box keeps the state given to the
        // constructor.
        SelectedRows rows = null;
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        setPrintInfoHolder(holder);
        Class c = SelectedRows.class;
        // Only SelectedRows.TRUE selects the box; any other value present clears it.
        if ((rows = (SelectedRows)attrBook.get(c)) != null) {
            getControlCheckBox().setSelected(rows.equals(SelectedRows.TRUE));
        }
        initializeUpdatableContainer(holder);
        
    }
    
    /**
     * Adds the state of the check box to the <code>AttributeSet</code> being 
     * managed by the <code>PrintInfoHolder</code> 
     */
    public boolean updatePrintOptions (PrintInfoHolder holder) {
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        boolean selected = getControlCheckBox().isSelected();
        // Always writes TRUE or FALSE. Adding replaces any existing SelectedRows, so unchecking
        // records FALSE rather than leaving the old value.
        attrBook.add((selected) ? SelectedRows.TRUE : SelectedRows.FALSE);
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
 
        JCheckBox checkBox = createControlCheckBox(panelTitle, selected, SelectedRows.getDefaultValue());
        add(checkBox, position);
    }
    
    
}
