package jpdf.printer.swing;

import java.awt.Graphics;

import javax.swing.JLabel;

/***
 * Label that copies the visible properties of a JLabel for printing.
 */
public class Rep5$PrintLabel5 extends PrintLabel {

    public Rep5$PrintLabel5(JLabel label, Graphics g) {
        SwingPropertyCopier.copyLabelVisibleProperties(label, this);
    }

}
