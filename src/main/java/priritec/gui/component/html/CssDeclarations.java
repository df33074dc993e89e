package priritec.gui.component.html;

import java.awt.Color;
import java.awt.Font;

/**
 * Builds CSS declarations (for a style rule or a <code>style</code> attribute) from Java values.
 */
public class CssDeclarations {
  private CssDeclarations() {
    super();
  }

  /**
   * Returns the declarations of family, size, weight and style of the given font.
   */
  public static String forFont(final Font font) {
    // The size is in points and the family name is not quoted.
    return "FONT-FAMILY: " + font.getFamily() + "; FONT-SIZE: " + font.getSize() + "pt; FONT-WEIGHT: "
        + (font.isBold() ? "bold" : "normal") + "; FONT-STYLE: " + (font.isItalic() ? "italic" : "normal") + "; ";
  } // forFont

  /**
   * Returns the declaration of the given text colour as <code>#rrggbb</code>.
   */
  public static String forColor(final Color color) {
    // The mask drops alpha; toHexString drops leading zeros, so blue gives "ff", padded to
    // "0000ff".
    final String rgb = Integer.toHexString(color.getRGB() & 0xffffff);
    return "COLOR: #" + "000000".substring(rgb.length()) + rgb + "; ";
  } // forColor
} // CssDeclarations
