package jpdf.printer.swing;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JToggleButton;

public class Rep4$PrintToggleButton4 extends JToggleButton {
    public Rep4$PrintToggleButton4 (JToggleButton original, Graphics g) {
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
