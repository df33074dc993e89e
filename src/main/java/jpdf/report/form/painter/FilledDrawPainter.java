package jpdf.report.form.painter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * Fills a shape with one color, then draws its outline with another.
 **/
public class FilledDrawPainter extends DrawPainter {

  private final FillPainter fillPainter;

  public FilledDrawPainter(Color fillColor, Color drawColor, Stroke s, Shape shape) {
    super(drawColor, s, shape);
    this.fillPainter = new FillPainter(fillColor, shape);
  }

  public void paint(Graphics2D g2d) {
    // The fill goes first so the outline is drawn on top of the fill's edge and stays visible.
    this.fillPainter.paint(g2d);
    super.paint(g2d);
  }
}
