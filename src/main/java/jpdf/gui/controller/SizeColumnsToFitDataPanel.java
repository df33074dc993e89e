package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JCheckBox;

import jpdf.attribute.SizeColumnsToFitData;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Concrete <code>PrintingOptionPanel</code> that allows the user
 * to indicate whether columns should be resized to fit the longest
 * item of data in each column.
 */

public class SizeColumnsToFitDataPanel extends AbstractImmediateUpdateCheckBoxPanel {
    
    public SizeColumnsToFitDataPanel (boolean selected) {
        this("Size Columns To Fit Data", selected, BorderLayout.CENTER);
    }
    
    public SizeColumnsToFitDataPanel (Locale locale, boolean selected) {
        this(ResourceAdministrator.getLocalizedString("sizeColumnsToFitData"), selected, BorderLayout.CENTER);
    }
    
    public SizeColumnsToFitDataPanel (String panelTitle, boolean selected) {
        this(panelTitle, selected, BorderLayout.CENTER);
    }
    
    public SizeColumnsToFitDataPanel (String panelTitle, boolean selected, String position) {
        super(panelTitle);
        initLayout(panelTitle, selected, position);
    }
    
    /**
     * Initialize the panel to store the values in the <code>PrintInfoHolder</code>
     *
     */
    
    public void initializePrintOptions (PrintInfoHolder holder) {
        // When the set holds no SizeColumnsToFitData attribute, the check box keeps the state
        // given to the constructor.
        SizeColumnsToFitData sizeColumns = null;
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        setPrintInfoHolder(holder);
        Class c = SizeColumnsToFitData.class;
        // Only SizeColumnsToFitData.TRUE selects the box; any other value present clears it.
        if ((sizeColumns = (SizeColumnsToFitData)attrBook.get(c)) != null) {
            getControlCheckBox().setSelected(sizeColumns.equals(SizeColumnsToFitData.TRUE));
        }
        initializeUpdatableContainer(holder);
        
    }
    
    /**
     * A <code>SizeColumnsToFitData</code> attribute is inserted in the attribute set.
     * The attribute will have the value of <em>true</em> if the component is selected.
     */
    public boolean updatePrintOptions (PrintInfoHolder holder) {
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        boolean selected = getControlCheckBox().isSelected();
        // Always writes TRUE or FALSE, replacing any existing SizeColumnsToFitData. An unchecked
        // box therefore records FALSE explicitly.
        attrBook.add((selected) ? SizeColumnsToFitData.TRUE : SizeColumnsToFitData.FALSE);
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
 
        JCheckBox checkBox = createControlCheckBox (panelTitle, selected, SizeColumnsToFitData.getDefaultValue());
        add(checkBox, position);
    }
    
    
}
