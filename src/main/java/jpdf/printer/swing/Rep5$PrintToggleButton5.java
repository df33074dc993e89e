package jpdf.printer.swing;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JToggleButton;

public class Rep5$PrintToggleButton5 extends JToggleButton {
    private final FontMetrics fontMetrics;

    public Rep5$PrintToggleButton5(JToggleButton button, Graphics g) {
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
