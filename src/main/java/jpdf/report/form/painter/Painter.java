package jpdf.report.form.painter;

import java.awt.Graphics2D;

/**
 * Paints something (a shape, text, an image) on the background of a form
 * panel, in the panel's coordinates.
 **/
public interface Painter {

  /**
   * Paint with the given graphics.
   **/
  public void paint(Graphics2D g2d);
}
