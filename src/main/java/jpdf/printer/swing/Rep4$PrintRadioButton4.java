package jpdf.printer.swing;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JRadioButton;

public class Rep4$PrintRadioButton4 extends JRadioButton {
    public Rep4$PrintRadioButton4 (JRadioButton original, Graphics g) {
      SwingPropertyCopier.copyButtonVisibleProperties (original, this);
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
