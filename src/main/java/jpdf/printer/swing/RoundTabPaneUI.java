/*
 * Paints the borders of tabbed-pane tabs as rounded blocks on top of the Windows tabbed-pane look.
 * paintTabBorder moves the origin to the tab's corner and hands off to a horizontal or a vertical
 * painter. It restores the old transform afterwards. BOTTOM and RIGHT tabs reuse the TOP and LEFT
 * drawing code through a mirror transform. Selected tabs get a white body with shadow and
 * highlight strokes, and unselected tabs are filled with ButtonUiHolder.unselectedTabColor.
 */
package jpdf.printer.swing;

import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * <p>Onglets des JTabbedPane.</p>
 *
 */
class RoundTabPaneUI extends WindowsTabbedPaneUI {

    private static final Color borderColor = new Color(148, 166, 181);
    private static final Color highlightColor = new Color(255, 199, 57);
    private static final Color shadowColor = new Color(231, 138, 41);

    protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
        Graphics2D g2D = (Graphics2D) g;
        // The transform is saved so the translation and any mirroring stay local to this tab's
        // painting.
        AffineTransform oldAt = g2D.getTransform();

        // After this translation the painters draw relative to (0, 0), not at x and y.
        g2D.translate(x, y);

        switch (tabPlacement) {
            case TOP:
            case BOTTOM:
                paintHorizontalTab(g2D, tabPlacement, tabIndex, x, y, w, h, isSelected);
                break;
            case LEFT:
            case RIGHT:
            default:
                paintVerticalTab(g2D, tabPlacement, tabIndex, x, y, w, h, isSelected);
                break;
        }

        // Restoring here keeps the translation and mirroring from leaking into the painting of
        // later tabs.
        g2D.setTransform(oldAt);
    }

    private void paintVerticalTab(Graphics2D g2D, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
        // The three steps map (px, py) to (w - px, py), so a right tab is painted as a mirrored
        // left tab; for example, with w = 20, the stroke at px = 0 lands at 20.
        if (tabPlacement == RIGHT) {
            g2D.translate(w, 0);
            g2D.scale(1, -1);
            g2D.rotate(Math.toRadians(180));
        }

        if (isSelected) {
            g2D.setColor(Color.white);
            g2D.fillRoundRect(0, 0, w + 1, h, 6, 6);
            g2D.setColor(borderColor);
            g2D.drawRoundRect(0, 0, w + 1, h, 6, 6);
            g2D.setColor(shadowColor);
            g2D.drawLine(0, 2, 0, h - 4);
            g2D.setColor(highlightColor);
            g2D.drawLine(1, 1, 1, h - 2);
            g2D.drawLine(2, 0, 2, h);
            g2D.setColor(Color.white);
            // The first tab's white strip starts at row 1, while other tabs cover from row 0.
            if (tabIndex == 0)
                g2D.fillRect(w - 1, 1, 3, h + 1);
            else
                g2D.fillRect(w - 1, 0, 3, h + 1);
        } else {
            g2D.setColor(ButtonUiHolder.unselectedTabColor);
            g2D.fillRoundRect(1, 0, w + 2, h, 6, 6);
            g2D.setColor(borderColor);
            g2D.drawRoundRect(1, 0, w + 2, h, 6, 6);
            g2D.setColor(Color.white);
            g2D.fillRect(w, 0, 4, h + 1);
            g2D.setColor(borderColor);
            g2D.fillRect(w, 0, 1, h + 1);
        }
    }

    private void paintHorizontalTab(Graphics2D g2D, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
        // The three steps map (px, py) to (px, h - py), so a bottom tab is painted as a flipped
        // top tab; for example, with h = 20, the stroke at py = 0 lands at 20.
        if (tabPlacement == BOTTOM) {
            g2D.translate(0, h);
            g2D.scale(-1, 1);
            g2D.rotate(Math.toRadians(180));
        }
        // c'est la partie qui consiste a modifier l'affichage du bloc onglet
        // === activé
        if (isSelected) {
            g2D.setColor(Color.white);
            // The height h + 4 carries the rounded body past the tab's lower edge.
            g2D.fillRoundRect(0, 0, w, h + 4, 6, 6);
            g2D.setColor(borderColor);
            g2D.drawRoundRect(0, 0, w, h + 4, 6, 6);
            g2D.setColor(shadowColor);
            g2D.drawLine(2, 0, w - 4, 0);
            g2D.setColor(highlightColor);
            g2D.drawLine(1, 1, w - 2, 1);
            g2D.drawLine(0, 2, w, 2);
            g2D.setColor(Color.white);
            // The white strip over the lower edge starts at x = 1 for the first tab and at x = -1
            // for any other.
            if (tabIndex == 0)
                g2D.fillRect(1, h - 1, w + 3, 6);
            else
                g2D.fillRect(-1, h - 1, w + 4, 6);
        } else {
        // == pas activé
            g2D.setColor(ButtonUiHolder.unselectedTabColor);
            g2D.fillRoundRect(1, 0, w - 1, h + 6, 6, 6);
            g2D.setColor(borderColor);
            g2D.drawRoundRect(1, 0, w - 1, h + 6, 6, 6);
            g2D.setColor(Color.white);
            if (tabIndex == 0)
                g2D.fillRect(0, h + 1, w + 3, 6);
            else
                g2D.fillRect(-1, h + 1, w + 4, 6);
            // A one-pixel border line is drawn along row h after the white strip.
            g2D.setColor(borderColor);
            g2D.fillRect(0, h, w, 1);
        }
    }
} // Fin de la classe RoundTabPaneUI.
