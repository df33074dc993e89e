package jpdf.printer.swing;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;

  public class Rep4$PrintListCellRenderer4 extends DefaultListCellRenderer {
    final private FontMetrics fontMetrics;

    public Rep4$PrintListCellRenderer4 (JLabel original, Graphics g) {
        fontMetrics = g.getFontMetrics (original.getFont ());
    }

    public FontMetrics getFontMetrics (Font font) { return this.fontMetrics; }

    public void updateUI() { setUI (new PrintLabelBasicUI (null)); }
  }
