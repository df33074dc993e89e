package jpdf.printer.swing;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

  public class Rep4$PrintLabel4 extends JLabel {
    final private FontMetrics fontMetrics;

    public Rep4$PrintLabel4 (JLabel original, Graphics g)
    {
      fontMetrics = g.getFontMetrics (original.getFont ());
      SwingPropertyCopier.copyLabelVisibleProperties (original, this);
    }

    public FontMetrics getFontMetrics (Font font) {
      if (fontMetrics == null) return super.getFontMetrics (font);
      return this.fontMetrics;
    }

    public void updateUI() { setUI (new PrintLabelBasicUI (null)); }
  }
