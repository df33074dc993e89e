/*
 * Wraps another Swing border and paints it only on a JLabel whose text holds at least one
 * non-whitespace character; other components and blank labels get nothing drawn. Insets and
 * opacity always come from the wrapped border, so the same space is reserved whether or not
 * anything is painted.
 */
package jpdf.report.table.renderer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * Paints the wrapped border only around labels whose text is not blank.
 */
class NonBlankLabelBorder
implements javax.swing.border.Border {




   private final Border delegate;









   public NonBlankLabelBorder(Border paramBorder) {
      super();
      this.delegate = paramBorder;
   }

   ////////////////////////////////////////////////////////////
   // Border methods
   ////////////////////////////////////////////////////////////
   public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      JLabel lc = null;
      if (c instanceof JLabel) {
         lc = (JLabel) c;
         String text = lc.getText();
         // Text that is only whitespace counts as blank; for example "  " trims to length 0 and
         // nothing is drawn.
         if (text != null && text.trim().length() > 0) {
            this.delegate.paintBorder(c, g, x, y, width, height);
         }
      }
   }

   public Insets getBorderInsets(Component c) {
      return this.delegate.getBorderInsets(c);
   }

   public boolean isBorderOpaque() {
      return this.delegate.isBorderOpaque();
   }
}
