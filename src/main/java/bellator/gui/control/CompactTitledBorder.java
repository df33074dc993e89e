/*
 * A TitledBorder that reports a bottom inset of zero, so titled control groups sit tighter below,
 * while the title and other insets come from TitledBorder unchanged.
 */
package bellator.gui.control;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.TitledBorder;

class CompactTitledBorder
 extends TitledBorder
 {
    public CompactTitledBorder(String title) {
        super(title);
    }
    //Overridden methods
    public Insets getBorderInsets(Component c) {
        Insets insets = super.getBorderInsets(c);
        insets.bottom = 0;
      return insets;
    }
}
