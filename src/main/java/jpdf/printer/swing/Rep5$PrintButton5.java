package jpdf.printer.swing;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * Button that copies the visible properties of a JButton for printing.
 */
public class Rep5$PrintButton5 extends JButton {
    private final FontMetrics fontMetrics;

    public Rep5$PrintButton5(JButton button, Graphics g) {
      fontMetrics = g.getFontMetrics(button.getFont());
      SwingPropertyCopier.copyButtonVisibleProperties(button, this);
    }

    //---------------------------------------------------------------------------------------
    // Text widths are measured with the font metrics of the Graphics object
    // given at construction, whatever font is asked for
    //---------------------------------------------------------------------------------------
    @Override
    public FontMetrics getFontMetrics(Font font) {
        return fontMetrics;
    }

}
