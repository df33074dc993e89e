/*
 * Offers four radio buttons for the short, medium, long and full date and time styles, with a blue
 * label showing a fixed sample date in the selected style. Subclasses supply the DateFormat for
 * each style through getDateTimeFormat. Choosing a button maps its index to a style through
 * DateTimeFormatSyntax and refreshes the sample. When the panel is built for immediate updates, it
 * also calls updatePrintOptions. The buttons sit either in a row beside the label or above it.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.attribute.DateTimeFormatSyntax;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.constant.FontConstants;

public abstract class AbstractDateTimeFormatPanel extends AbstractRadioButtonPanel {
    //
    //################
    // Private Classes
    // RadioButtonActionListener
    //################
    //

    private class RadioButtonActionListener implements ActionListener {
        /**
         * The enclosing panel, whose button indexes, sample label and update method the listener
         * uses.
         */
        private final AbstractDateTimeFormatPanel owner = AbstractDateTimeFormatPanel.this;
        private final boolean updatesImmediately;

        private RadioButtonActionListener(boolean updatesImmediately) {
            this.updatesImmediately = updatesImmediately;
        }

        public void actionPerformed(ActionEvent evt) {
            JRadioButton radioButton = (JRadioButton) evt.getSource();
            // The button's position in the panel's button list selects the style that is passed to
            // the subclass's format.
            int buttonIndex = this.owner.getButtonIndex(radioButton);
            int style = 0;

            style = DateTimeFormatSyntax.getDateTimeStyle(buttonIndex);
            this.owner.updateDisplayLabel(this.owner.getDateTimeFormat(style));

            // Only listeners made with updatesImmediately true push the change at once.
            if (this.updatesImmediately) {
                this.owner.updatePrintOptions();
            }
        }
    }

    //
    //########
    // Fields
    //########
    //

    private final Date date = new Date();
    private JLabel displayLabel = null;

    //
    //###############
    // Constructor(s)
    //###############
    //

    public AbstractDateTimeFormatPanel(Locale locale, String name, boolean updateImmediately, boolean sideBySide) {
        super(name);

        // Building this panel formats the sample, which calls the subclass's getDateTimeFormat
        // during construction, before subclass field initializers have run. Implementations
        // therefore must not depend on their own instance fields.
        JPanel radioButtonPanel = this.createDateTimePanel(locale, updateImmediately, sideBySide);

        this.initializeBorderLayoutContents(radioButtonPanel, name);
    }

    //
    //########
    // Method
    //########
    //

    protected abstract DateFormat getDateTimeFormat(int i);

    protected void updateDisplayLabel(DateFormat format) {
        // The same Date, taken when the panel was created, is formatted every time, so only the
        // style changes the sample text.
        this.getDisplayLabel().setText(format.format(this.date));
    }

    private JPanel createDateTimePanel(Locale locale, boolean updateImmediately, boolean sideBySide) {
        JRadioButton[] radioButtonList = null;
        JPanel dateTimePanel = null;
        JPanel dateTimeRadioButtonPanel = null;
        JPanel displayLabelPanel = null;

        displayLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 0));

        radioButtonList = this.createRadioButtons(locale, updateImmediately);
        dateTimeRadioButtonPanel = this.createRowRadioButtonsPanel(radioButtonList);

        displayLabelPanel.add(this.createDisplayLabel());

        if (sideBySide) {
            dateTimePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 0));
            dateTimePanel.add(dateTimeRadioButtonPanel);
            dateTimePanel.add(displayLabelPanel);
        } else {
            dateTimePanel = new JPanel(new BorderLayout());
            dateTimePanel.add(dateTimeRadioButtonPanel, BorderLayout.NORTH);
            dateTimePanel.add(displayLabelPanel, BorderLayout.CENTER);
        }

        return dateTimePanel;
    }

    private JRadioButton[] createRadioButtons(Locale locale, boolean updatesImmediately) {
        // Button positions 0 to 3 are short, medium, long and full in both label branches.
        JRadioButton[] radioButtonList = new JRadioButton[4];
        ActionListener actionListener = new RadioButtonActionListener(updatesImmediately);
        ButtonGroup buttonGroup = this.getButtonGroup();
        String key = null;
        JRadioButton button = null;

        // The locale only decides between built-in English labels and strings looked up through
        // ResourceAdministrator under the dateFormat keys; the locale itself is not passed to the
        // lookup.
        if (locale == null) {
            radioButtonList[0] = new JRadioButton("Short");
            radioButtonList[1] = new JRadioButton("Medium");
            radioButtonList[2] = new JRadioButton("Long");
            radioButtonList[3] = new JRadioButton("Full");
        } else {
            key = "dateFormat.short";
            key = ResourceAdministrator.getLocalizedString(key);
            radioButtonList[0] = new JRadioButton(key);

            key = "dateFormat.medium";
            key = ResourceAdministrator.getLocalizedString(key);
            radioButtonList[1] = new JRadioButton(key);

            key = "dateFormat.long";
            key = ResourceAdministrator.getLocalizedString(key);
            radioButtonList[2] = new JRadioButton(key);

            key = "dateFormat.full";
            key = ResourceAdministrator.getLocalizedString(key);
            radioButtonList[3] = new JRadioButton(key);
        }

        // All buttons share one action listener and the panel's button group, so selecting one
        // clears the others.
        for (int i = 0; i < radioButtonList.length; i++) {
            buttonGroup.add(radioButtonList[i]);
            radioButtonList[i].addActionListener(actionListener);
        }

        // The "Medium" button is selected by default
        radioButtonList[1].setSelected(true);

        return radioButtonList;
    }

    private JLabel createDisplayLabel() {
        // Placeholder text, replaced straight away by the formatted sample below.
        this.displayLabel = new JLabel("???");
        this.displayLabel.setForeground(Color.BLUE);
        this.displayLabel.setFont(FontConstants.LABEL_FONT);

        // setSelected on the Medium button fires no action event, so the sample is formatted here
        // with DateFormat.MEDIUM to match the default button.
        DateFormat defaultDateTimeFormat = this.getDateTimeFormat(DateFormat.MEDIUM);
        this.updateDisplayLabel(defaultDateTimeFormat);

        return this.displayLabel;
    }

    private JLabel getDisplayLabel() {
        return this.displayLabel;
    }
}
