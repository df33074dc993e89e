/*
 * Fills one fixed shape with one fixed color on whatever graphics each paint call receives.
 */
package jpdf.report.form.painter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Fills a shape with a color.
 **/
public class FillPainter implements Painter {

  private final Color color;
  private final Shape shape;

  public FillPainter(Color c, Shape shape) {
    this.color = c;
    this.shape = shape;
  }

  public void paint(Graphics2D g2d) {
    // The graphics keeps this color after the fill, so later drawing with it inherits the color.
    g2d.setColor(this.color);
    g2d.fill(this.shape);
  }
}
