package jpdf.report.form.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;

/**
 * Paints a single line of text turned on its side: read from bottom to top
 * when <code>up</code>, otherwise from top to bottom. The text occupies
 * {@link #getWidth()} x {@link #getHeight()} from the point (x, y).
 **/
public class VerticalTextPainter implements Painter {

  /**
   * Sizes are measured once with an identity transform, antialiasing and fractional metrics,
   * independent of the graphics that later paints.
   */
  private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

  private final String  text;
  private final Font    font;
  private final Color   color;
  private final int     x;
  private final int     y;
  private final boolean up;
  private final float   ascent;
  private final float   descent;
  private final int     textWidth;

  public VerticalTextPainter(String text, Font font, Color color, int x, int y, boolean up) {
    final LineMetrics metrics = font.getLineMetrics(text, RENDER_CONTEXT);
    this.text = text;
    this.font = font;
    this.color = color;
    this.x = x;
    this.y = y;
    this.up = up;
    this.ascent = metrics.getAscent();
    this.descent = metrics.getDescent();
    // Rounded up, so a 57.2 px string gives a height of 58.
    this.textWidth = (int) Math.ceil(font.getStringBounds(text, RENDER_CONTEXT).getWidth());
  }

  /**
   * The width of the turned text: the height of its font.
   **/
  public int getWidth() {
    // For example, ascent 9.3 plus descent 2.4 is 11.7, which rounds up to 12.
    return (int) Math.ceil(this.ascent + this.descent);
  }

  /**
   * The height of the turned text: the length of the text.
   **/
  public int getHeight() {
    return this.textWidth;
  }

  public void paint(Graphics2D g2d) {
    final AffineTransform transform = g2d.getTransform();
    g2d.setFont(this.font);
    g2d.setColor(this.color);
    // After the rotation the glyphs span ascent on one side of the baseline and descent on the
    // other. Shifting by that amount puts their outer edge at x. Going up, starting at y +
    // textWidth makes the text end at y.
    if (this.up) {
      // the baseline runs upwards; the glyphs stand to its left
      g2d.translate(this.x + this.ascent, this.y + this.textWidth);
      g2d.rotate(-Math.PI / 2);
    } else {
      // the baseline runs downwards; the glyphs stand to its right
      g2d.translate(this.x + this.descent, this.y);
      g2d.rotate(Math.PI / 2);
    }
    g2d.drawString(this.text, 0, 0);
    g2d.setTransform(transform);
  }
}
