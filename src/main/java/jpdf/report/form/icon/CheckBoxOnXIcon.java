package jpdf.report.form.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A checked check box for forms: the box of a {@link CheckBoxOffIcon} with
 * an X drawn across it in the given color.
 **/
public class CheckBoxOnXIcon extends CheckBoxOffIcon {

  private final Color xColor;

  public CheckBoxOnXIcon(int size, Color xColor, boolean filled) {
    super(size, filled);
    this.xColor = xColor;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    final int last = this.size - 1;
    super.paintIcon(c, g, x, y);
    g.setColor(this.xColor);
    // The X is inset one pixel so it stays inside the outline. A size of 10 draws from (1,1) to
    // (8,8).
    g.drawLine(x + 1, y + 1, x + last - 1, y + last - 1);
    g.drawLine(x + 1, y + last - 1, x + last - 1, y + 1);
  }
}
