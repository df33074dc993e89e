package jpdf.printer.swing;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/** <p>Holds the toggle button UI that {@link PrintSwingUtility} installs for printing
 * in the Windows XP style: a plain rounded XP button (see {@link ButtonUiHolder}),
 * painted pressed while selected.</p>
 */

class ToggleButtonUiHolder
{
    /**
     * One instance serves every toggle button printed in the XP style.
     */
    static final ButtonUI toggleButtonUi = new XpPrintToggleButtonUI();

    private ToggleButtonUiHolder()
    { }

    private static class XpPrintToggleButtonUI extends BasicToggleButtonUI
    {
        public void update(Graphics g, JComponent c)
        {
            AbstractButton button = (AbstractButton)c;
            // The XP background is painted first, pressed while selected; paint then draws the
            // text and icon on top of it.
            ButtonUiHolder.paintXpButton(g, button, button.isSelected());
            paint(g, c);
        }
    }
}
