package jpdf.report.form.painter;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;

/**
 * Paints an icon (e.g. an <code>ImageIcon</code>) with its top left corner at
 * a given point, optionally scaled.
 **/
public class ImagePainter implements Painter {

  private final Icon icon;
  private final int  x;
  private final int  y;
  private float      scaleFactor = 1.0f;

  public ImagePainter(Icon icon, int x, int y) {
    this.icon = icon;
    this.x = x;
    this.y = y;
  }

  /**
   * Set the factor the icon is scaled by; 1.0 paints it at its own size.
   **/
  public void setScaleFactor(float scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public void paint(Graphics2D g2d) {
    final AffineTransform transform = g2d.getTransform();
    g2d.translate(this.x, this.y);
    // Translating before scaling keeps x and y in unscaled panel units. At (10, 20) with factor
    // 0.5, the icon's corner stays at (10, 20).
    g2d.scale(this.scaleFactor, this.scaleFactor);
    this.icon.paintIcon(null, g2d, 0, 0);
    // This restores translation and scale so later painters are unaffected.
    g2d.setTransform(transform);
  }
}
