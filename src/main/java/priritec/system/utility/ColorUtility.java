package priritec.system.utility;

import java.awt.Color;

/** Class consisting only of static methods for
  * converting colors.
  */
public class ColorUtility {
  /** Prevents creation of ColorUtility instance. Static methods only.
    */
  private ColorUtility() {
  }

  /** Returns the color as an HTML color value, <code>#rrggbb</code>.
    */
  public static String toHtmlColor(final Color color) {
    // The mask drops alpha. toHexString writes no leading zeros, so 0x00ff00 becomes "ff00" and is
    // padded to "#00ff00".
    final String hex = Integer.toHexString(color.getRGB() & 0xffffff);

    return "#000000".substring(0, 7 - hex.length()) + hex;
  } // toHtmlColor
}
