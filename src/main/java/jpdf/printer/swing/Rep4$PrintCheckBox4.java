package jpdf.printer.swing;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JCheckBox;

import priritec.gui.plaf.BasePlaf;

public class Rep4$PrintCheckBox4 extends JCheckBox {
    public Rep4$PrintCheckBox4 (JCheckBox original, Graphics g)
    {
      SwingPropertyCopier.copyCheckBoxVisibleProperties (original, this);
      BasePlaf.getInstance().configureCheckBox(this);
      PrintSwingUtility.extendPreferredWidth (original, this, 0);
    }

    public Insets getInsets () {
        Insets insets = super.getInsets ();

        if (insets.left >= 4) {
            --insets.left;
            --insets.left;
        }
        if (insets.right >= 4) {
            --insets.right;
            --insets.right;
        }

        return insets;
    }
}
