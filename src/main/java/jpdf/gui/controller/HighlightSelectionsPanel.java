package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.HighlightSelections;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Concrete <code>PrintingOptionPanel</code> that allows the user
 * to indicate if the selected cells should be printed highlighted.
 */
public class HighlightSelectionsPanel extends AbstractImmediateUpdateCheckBoxPanel {

    public HighlightSelectionsPanel (boolean updatedImmediately) {
        this("Highlight Selections", updatedImmediately);
    }

    public HighlightSelectionsPanel (Locale locale, boolean updatedImmediately) {
        // Any locale, even null, gives the localized title. Only the constructor without a locale
        // uses English.
        this(ResourceAdministrator.getLocalizedString("highlightSelections"), updatedImmediately);
    }

    private HighlightSelectionsPanel (String panelTitle, boolean updatedImmediately) {
        super(panelTitle);
        setLayout(new BorderLayout(7, 7));
        // The check box starts at the attribute's default value until initializePrintOptions reads
        // the set.
        add(createControlCheckBox(panelTitle, updatedImmediately, HighlightSelections.getDefaultValue()), BorderLayout.CENTER);
    }

    /**
     * Initialize the panel to store the values in the <code>PrintInfoHolder</code>
     */
    public void initializePrintOptions (PrintInfoHolder holder) {
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        setPrintInfoHolder(holder);
        getControlCheckBox().setSelected(HighlightSelections.isToHighlightSelections(attrBook));
        // From here on, updatePrintOptions() writes to this holder.
        initializeUpdatableContainer(holder);
    }

    /**
     * Adds the state of the check box to the <code>AttributeSet</code> being
     * managed by the <code>PrintInfoHolder</code>
     */
    public boolean updatePrintOptions (PrintInfoHolder holder) {
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        // Both states are written, so an unchecked box replaces a TRUE value already in the set.
        attrBook.add(getControlCheckBox().isSelected() ? HighlightSelections.TRUE : HighlightSelections.FALSE);
        // Refreshes the enclosing display at once with the new value.
        updateUpdatableContainer(holder);
        return true;
    }
}
