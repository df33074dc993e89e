/*
 * A two-button titled radio group that chooses whether print service selection uses a list or
 * icons, stored in the shared PrintDialogPreferences. The buttons start from the stored
 * preference, and each click writes the choice back.
 */
package bellator.gui.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import jpdf.gui.dialog.PrintDialogPreferences;

public class PrintServicePanel
 extends TitledPanel
 implements ActionListener
 {

    //Constructor
    public PrintServicePanel() {
        super("Printer Selection");
        this.addRadioButtons();
    }

    // Overridden methods
    public void actionPerformed(ActionEvent e) {
        JRadioButton selectedButton = (JRadioButton)e.getSource();
        // Any label other than Icons counts as the list choice and turns icons off.
        boolean icons = (selectedButton.getText() == "Icons");

        PrintDialogPreferences.setToUsePrintServiceSelectionIcons(icons);

    }

    //Private methods
    private void addRadioButtons() {
        ButtonGroup buttonGroup = new ButtonGroup();
        JRadioButton radioButton = null;
        // Read once so that exactly one of the two buttons starts selected, matching the stored
        // preference.
        boolean useIcon = PrintDialogPreferences.isToUsePrintServiceSelectionIcons();

        radioButton = new JRadioButton("List");
        radioButton.setSelected(!useIcon);
        buttonGroup.add(radioButton);
        this.add(radioButton);
        radioButton.addActionListener(this);

        radioButton = new JRadioButton("Icons");
        radioButton.setSelected(useIcon);
        buttonGroup.add(radioButton);
        this.add(radioButton);
        radioButton.addActionListener(this);
    }
}
