package jpdf.report.form.painter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * Draws the outline of a shape with a color and stroke.
 **/
public class DrawPainter implements Painter {

  private final Color  color;
  private final Stroke stroke;
  private final Shape  shape;

  public DrawPainter(Color c, Stroke s, Shape shape) {
    this.color = c;
    this.stroke = s;
    this.shape = shape;
  }

  /**
   * Draw the shape; the stroke of the graphics is restored afterwards.
   **/
  public void paint(Graphics2D g2d) {
    // Only the stroke is restored; the graphics keeps this painter's color afterwards.
    final Stroke oldStroke = g2d.getStroke();
    g2d.setColor(this.color);
    g2d.setStroke(this.stroke);
    g2d.draw(this.shape);
    g2d.setStroke(oldStroke);
  }
}
