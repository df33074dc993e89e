package jpdf.printer.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicButtonUI;

/** <p>Holds the printing look of the Windows XP style, which {@link PrintSwingUtility}
 * and {@link RoundTabPaneUI} install when {@link priritec.gui.plaf.WindowsPlaf#isXpStyle()}
 * is set: the XP skin images of the screen UI do not print, so buttons get a
 * UI that paints a plain rounded XP button, and unselected tabs a plain colour.</p>
 */

class ButtonUiHolder
{
    static final Color unselectedTabColor = new Color(244, 243, 238);

    static final ButtonUI buttonUi = new XpPrintButtonUI();

    private static final Color frameColor = new Color(0, 60, 116);
    private static final Color faceColor = new Color(245, 244, 240);
    private static final Color pressedFaceColor = new Color(226, 225, 217);

    private ButtonUiHolder()
    { }

    //  Paints the face and the rounded frame of an XP button

    static void paintXpButton(Graphics g, AbstractButton button, boolean pressed)
    {
        // One pixel is taken off because the round-rect outline spans width + 1 pixels; an
        // 80-pixel button is drawn from 0 to 79.
        int width = button.getWidth() - 1;
        int height = button.getHeight() - 1;
        if (button.isContentAreaFilled())
        {
            g.setColor(pressed ? pressedFaceColor : faceColor);
            g.fillRoundRect(0, 0, width, height, 6, 6);
        }
        if (button.isBorderPainted())
        {
            g.setColor(frameColor);
            g.drawRoundRect(0, 0, width, height, 6, 6);
        }
    }

    private static class XpPrintButtonUI extends BasicButtonUI
    {
        public void update(Graphics g, JComponent c)
        {
            AbstractButton button = (AbstractButton)c;
            // The pressed face shows only while the model is both armed and pressed, the same
            // state in which Swing shows a button as pressed.
            paintXpButton(g, button, button.getModel().isArmed() && button.getModel().isPressed());
            // update is overridden, so only the XP face is painted as background; BasicButtonUI
            // then paints the text and icon over it.
            paint(g, c);
        }
    }
}
