package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JCheckBox;

import jpdf.attribute.SplitColumns;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Concrete <code>PrintingOptionPanel</code> that allows the user
 * to indicate whether columns should span page boundaries. 
 */

public class SplitColumnsPanel extends AbstractImmediateUpdateCheckBoxPanel {
    
    public SplitColumnsPanel (boolean selected) {
        this("Split Columns", selected, BorderLayout.CENTER);
    }
    
    public SplitColumnsPanel (Locale locale, boolean selected) {
        this(ResourceAdministrator.getLocalizedString("splitColumns"), selected, BorderLayout.CENTER);
    }
    
    public SplitColumnsPanel (String panelTitle, boolean selected) {
        this(panelTitle, selected, BorderLayout.CENTER);
    }
    
    public SplitColumnsPanel (String panelTitle, boolean selected, String position) {
        super(panelTitle);
        initLayout(panelTitle, selected, position);
    }
    
    /**
     * Initialize the panel to store the values in the <code>PrintInfoHolder</code>
     *
     */
    
    public void initializePrintOptions (PrintInfoHolder holder) {
        // When the set holds no SplitColumns attribute, the check box keeps the state given to the
        // constructor.
        SplitColumns columns = null;
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        setPrintInfoHolder(holder);
        Class c = SplitColumns.class;
        // Only SplitColumns.TRUE selects the box; any other value present clears it.
        if ((columns = (SplitColumns)attrBook.get(c)) != null) {
            getControlCheckBox().setSelected(columns.equals(SplitColumns.TRUE));
        }
        initializeUpdatableContainer(holder);
        
    }
    
    /**
     * Adds a <code>SplitColumns</code> attribute reflecting the state of the
     * check box.
     */
    
    public boolean updatePrintOptions (PrintInfoHolder holder) {
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        boolean selected = getControlCheckBox().isSelected();
        // Always writes TRUE or FALSE. Adding replaces any existing SplitColumns, so the set holds
        // exactly one value.
        attrBook.add((selected) ? SplitColumns.TRUE : SplitColumns.FALSE);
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
 
        JCheckBox checkBox = createControlCheckBox (panelTitle, selected, SplitColumns.getDefaultValue());
        add(checkBox, position);
    }
    
    
}
