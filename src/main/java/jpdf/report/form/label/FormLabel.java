package jpdf.report.form.label;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * A label for forms. Labels created without a font use the default
 * form label font (see {@link #setDefaultFont(Font)}).
 **/
public class FormLabel extends JLabel {

  /**
   * Shared by all labels; a change affects only labels created afterwards.
   */
  private static Font defaultFont = new Font("Sans Serif", Font.PLAIN, 10);

  private int extraPreferredWidth = 0;

  public FormLabel(Icon icon) {
    // An icon-only label is centered.
    this(null, null, icon, CENTER);
  }

  public FormLabel(String text, Font font) {
    this(text, font, null, LEADING);
  }

  public FormLabel(String text, int horizontalAlignment) {
    this(text, null, null, horizontalAlignment);
  }

  public FormLabel(String text, Font font, int horizontalAlignment) {
    this(text, font, null, horizontalAlignment);
  }

  public FormLabel(String text, Icon icon) {
    this(text, null, icon, LEADING);
  }

  public FormLabel(String text, Font font, Icon icon) {
    this(text, font, icon, LEADING);
  }

  /**
   * Create an opaque label with the given border and background color; the
   * text is placed at the top of the label.
   **/
  public FormLabel(String text, Border border, Color background, Font font) {
    this(text, font, null, LEADING);
    setBorder(border);
    setOpaque(true);
    setBackground(background);
    setVerticalAlignment(TOP);
  }

  /**
   * Create a label; a <code>null</code> font means the default font.
   **/
  protected FormLabel(String text, Font font, Icon icon, int horizontalAlignment) {
    super(text, icon, horizontalAlignment);
    // The default font is read once here, so later calls to setDefaultFont leave existing labels
    // unchanged.
    setFont((font == null) ? defaultFont : font);
  }

  /**
   * Set the font used by labels created from now on without a font.
   **/
  public static void setDefaultFont(Font font) {
    FormLabel.defaultFont = font;
  }

  /**
   * Widen the preferred size of this label by the given amount.
   **/
  public void addToPreferredWidth(int width) {
    // Amounts add up across calls; a negative amount narrows the label.
    this.extraPreferredWidth += width;
  }

  public Dimension getPreferredSize() {
    final Dimension size = super.getPreferredSize();
    // The extra width is added to the preferred size, whether computed or set explicitly.
    size.width += this.extraPreferredWidth;
    return size;
  }
}
