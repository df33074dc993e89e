/*
 * A text field that calls the subclass hook updated() only when its text differs from the last
 * text it recorded. It checks on Enter (action event), on focus loss, and when lostFocus() is
 * called. The field registers itself as its own action and focus listener, and lastText is the
 * shared baseline that both the checks and setText update.
 */
package jpdf.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

public abstract class AbstractUpdateTextField extends JTextField implements ActionListener, FocusListener, FocusLossUpdatable {

    /**
     * The baseline for change detection starts empty, so a field built without text fires on its
     * first commit of non-empty text.
     */
    private String lastText = "";

    public AbstractUpdateTextField() {
        super();
        addActionListener(this);
        addFocusListener(this);
    }

    public AbstractUpdateTextField(int columns) {
        super(columns);
        addActionListener(this);
        addFocusListener(this);
    }

    public AbstractUpdateTextField(String text) {
        super(text);
        this.lastText = text;
        addActionListener(this);
        addFocusListener(this);
    }

    public AbstractUpdateTextField(String text, int columns) {
        super(text, columns);
        this.lastText = text;
        addActionListener(this);
        addFocusListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        fireIfChanged();
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        fireIfChanged();
    }

    public void lostFocus() {
        fireIfChanged();
    }

    public void setText(String s) {
        super.setText(s);
        // Recording programmatic text as the baseline keeps the next Enter or focus loss from
        // reporting it as a user edit.
        setLastText(s);
    }

    protected abstract void updated();

    private String getLastText() {
        return lastText;
    }

    /**
     * Both listener callbacks and lostFocus() route here, so pressing Enter and then leaving the
     * field reports one edit only once.
     */
    private void fireIfChanged() {

        String text = getText();
        if (text.equals(getLastText()))
            return;
        updated();
        // The baseline moves only after updated() returns, so if updated() throws, the same change
        // is reported again on the next check.
        setLastText(text);
    }

    private void setLastText(String lastText) {
        this.lastText = lastText;
    }

}
