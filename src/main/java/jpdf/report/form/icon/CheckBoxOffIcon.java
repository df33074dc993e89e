package jpdf.report.form.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * An empty check box for forms: a square outline, optionally filled white.
 **/
public class CheckBoxOffIcon implements Icon {

  protected final int     size;
  protected final boolean filled;

  /**
   * @param size The width and height of the box.
   * @param filled Whether the box is filled white before it is outlined.
   **/
  public CheckBoxOffIcon(int size, boolean filled) {
    this.size = size;
    this.filled = filled;
  }

  public int getIconHeight() {
    return this.size;
  }

  public int getIconWidth() {
    return this.size;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    final Graphics2D g2d = (Graphics2D) g;
    if (this.filled) {
      g2d.setColor(Color.WHITE);
      // Width and height of size - 1 keep the box within size by size, since drawRect covers one
      // pixel more. A size of 10 spans 10 pixels.
      g2d.fillRect(x, y, this.size - 1, this.size - 1);
    }
    g2d.setColor(Color.BLACK);
    g2d.drawRect(x, y, this.size - 1, this.size - 1);
  }
}
