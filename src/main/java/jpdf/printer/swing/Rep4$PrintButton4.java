package jpdf.printer.swing;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;

public class Rep4$PrintButton4 extends JButton {
    public Rep4$PrintButton4 (JButton original, Graphics g) {
      SwingPropertyCopier.copyButtonVisibleProperties (original, this);
      PrintSwingUtility.extendPreferredWidth (original, this, 0);
    }

    public Insets getInsets () {
        Insets insets = super.getInsets ();

        if (insets.left > 4) {
            --insets.left;
            --insets.left;
        }
        if (insets.right > 4) {
            --insets.right;
            --insets.right;
        }

        return insets;
    }
  }
