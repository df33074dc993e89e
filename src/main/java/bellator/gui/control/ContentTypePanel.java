/*
 * A titled radio group of five content types with Generic selected at the start; the ButtonGroup
 * keeps at most one selected. Each isXxxSelected query finds the selected button by scanning the
 * panel's children, then compares that button's label with a fixed string.
 */
package bellator.gui.control;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class ContentTypePanel
 extends TitledPanel
 {

    //Constructor
    public ContentTypePanel() {
        super("Content Type");

        this.createTypeButtons();
    }

    //Public methods
    public boolean isGenericSelected() {
        // Returns false whenever another button, including Font, is selected.
        return(this.getSelectedButton().getText() == "Generic");
    }

    public boolean isTableSelected() {
        return(this.getSelectedButton().getText() == "Table");
    }

    public boolean isTextSelected() {
        return(this.getSelectedButton().getText() == "Text");
    }

    public boolean isTreeSelected() {
        return(this.getSelectedButton().getText() == "Tree");
    }

    // Private methods
    private JRadioButton getSelectedButton() {
        // Every child is cast to JRadioButton, so the panel must hold only radio buttons. If none
        // is selected the loop ends on the last button, and with no children it returns null.
        Component[] components = this.getComponents();
        JRadioButton selectedButton = null;

        for (int x = 0; x < components.length; x++) {
            selectedButton = (JRadioButton)components[x];
            if (selectedButton.isSelected())  {
                break;
            }
        }
        return(selectedButton);
    }

    private void createTypeButtons() {
        // The group is a local variable but stays reachable, because adding a button stores the
        // group in the button's model.
        ButtonGroup buttonGroup = new ButtonGroup();
        JRadioButton button = null;

        button = new JRadioButton("Generic");
        // Selecting Generic at creation means getSelectedButton finds a selected button from the
        // start.
        button.setSelected(true);
        buttonGroup.add(button);
        this.add(button);

        button = new JRadioButton("Table");
        buttonGroup.add(button);
        this.add(button);

        button = new JRadioButton("Text");
        buttonGroup.add(button);
        this.add(button);

        button = new JRadioButton("Tree");
        buttonGroup.add(button);
        this.add(button);

        button = new JRadioButton("Font");
        buttonGroup.add(button);
        this.add(button);

        return;
    }
}
