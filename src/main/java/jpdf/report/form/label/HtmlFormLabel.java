package jpdf.report.form.label;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.border.Border;

import jpdf.printer.swing.DoNotPrintConfigure;

/**
 * A form label showing HTML (the text is wrapped in HTML tags when it has
 * none), placed at the top of the label. Its content (text and icon, not the
 * border) can be painted scaled with {@link #setScaleFactor(float)}. It is
 * printed as it is (not replaced by a print label).
 **/
public class HtmlFormLabel extends FormLabel implements DoNotPrintConfigure {

  private float   scaleFactor = 1.0f;
  private boolean paintingScaled = false;

  public HtmlFormLabel(String html) {
    this(html, null, LEADING);
  }

  public HtmlFormLabel(String html, Font font) {
    this(html, font, LEADING);
  }

  public HtmlFormLabel(String html, int horizontalAlignment) {
    this(html, null, horizontalAlignment);
  }

  public HtmlFormLabel(String html, Border border) {
    this(html, null, LEADING);
    setBorder(border);
  }

  private HtmlFormLabel(String html, Font font, int horizontalAlignment) {
    super(toHtml(html), font, null, horizontalAlignment);
    setVerticalAlignment(TOP);
  }

  /**
   * Set the factor by which the text and icon are scaled.
   **/
  public void setScaleFactor(float scaleFactor) {
    this.scaleFactor = scaleFactor;
    revalidate();
    repaint();
  }

  public Dimension getPreferredSize() {
    final Dimension size = super.getPreferredSize();
    // An explicitly set preferred size is never scaled. For example, a computed 80x20 at factor
    // 1.5 becomes 120x30.
    if (this.scaleFactor != 1.0f && !isPreferredSizeSet()) {
      size.width = Math.round(size.width * this.scaleFactor);
      size.height = Math.round(size.height * this.scaleFactor);
    }
    return size;
  }

  /**
   * While the content is painted scaled, the label lays it out in its
   * unscaled size.
   **/
  public int getHeight() {
    // While painting scaled, the label reports its size divided by the factor, so the content is
    // laid out in the space it fills after scaling. For example, 200 px wide at factor 2.0 reports
    // 100.
    return this.paintingScaled ? Math.round(super.getHeight() / this.scaleFactor) : super.getHeight();
  }

  public int getWidth() {
    return this.paintingScaled ? Math.round(super.getWidth() / this.scaleFactor) : super.getWidth();
  }

  protected void paintComponent(Graphics g) {
    if (this.scaleFactor == 1.0f) {
      super.paintComponent(g);
      return;
    }
    final Graphics2D g2d = (Graphics2D) g.create();
    g2d.scale(this.scaleFactor, this.scaleFactor);
    // The flag holds only while super paints. The finally block clears it, so later layout sees
    // the real size even if painting throws.
    this.paintingScaled = true;
    try {
      super.paintComponent(g2d);
    } finally {
      this.paintingScaled = false;
      g2d.dispose();
    }
  }

  private static String toHtml(String text) {
    // This is a case-insensitive test for "<html" at position 0. Text with leading whitespace
    // before the tag gets wrapped again, and a null text throws here.
    if (text.regionMatches(true, 0, "<html", 0, 5)) {
      return text;
    }
    return "<HTML>" + text + "</HTML>";
  }
}
