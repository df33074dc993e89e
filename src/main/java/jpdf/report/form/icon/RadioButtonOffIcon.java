/*
 * Paints a fixed-size, unselected circle outline for forms.
 */
package jpdf.report.form.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An unselected radio button for forms: a circle outline.
 **/
public class RadioButtonOffIcon implements Icon {

  private static final int SIZE = 10;

  public int getIconHeight() {
    return SIZE;
  }

  public int getIconWidth() {
    return SIZE;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(Color.BLACK);
    // Drawing at SIZE - 1 keeps the outline inside the 10x10 area.
    g.drawOval(x, y, SIZE - 1, SIZE - 1);
  }
}
