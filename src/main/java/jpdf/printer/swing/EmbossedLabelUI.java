package jpdf.printer.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * <p>Dessin des JLabel.</p>
 * <p>Texte dessiné normalement quand ils sont actifs, en relief quand ils sont inactifs.</p>
 *
 */
class EmbossedLabelUI extends BasicLabelUI
{

  private static final EmbossedLabelUI instance = new EmbossedLabelUI();

  private EmbossedLabelUI()
  {
  } // Fin du constructeur EmbossedLabelUI

  protected void paintEnabledText(JLabel label, Graphics g, String s, int textX, int textY)
  {
    g.setColor(label.getForeground());
    g.drawString(s, textX, textY);
  }

  protected void paintDisabledText(JLabel label, Graphics g, String s, int textX, int textY)
  {
    // Embossed look: a lighter copy is drawn one pixel down and right, then a darker copy at the
    // normal place. Both colours come from the background, not the foreground.
    Color background = label.getBackground();
    g.setColor(background.brighter());
    g.drawString(s, textX + 1, textY + 1);
    g.setColor(background.darker());
    g.drawString(s, textX, textY);
  }

  static EmbossedLabelUI getInstance()
  {
    return (instance);
  }
} // Fin de la classe EmbossedLabelUI.
