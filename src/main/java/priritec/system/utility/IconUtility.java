package priritec.system.utility;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/** Class consisting only of static methods for
  * deriving icons from icons.
  */
public class IconUtility {
  /** Prevents creation of IconUtility instance. Static methods only.
    */
  private IconUtility() {
  }

  /** Returns a copy of the icon drawn with the given opacity
    * (0 = invisible, 255 = unchanged).
    */
  public static ImageIcon createFadedIcon(final ImageIcon icon, final int alpha) {
    // BufferedImage rejects sizes below 1, and an icon that did not load reports -1, so each side
    // is at least 1 pixel.
    final BufferedImage image = new BufferedImage(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()),
        BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = image.createGraphics();

    // Maps 0..255 to 0.0..1.0. AlphaComposite.getInstance throws IllegalArgumentException for
    // values outside that range.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
    // With a null observer, only what is already loaded of the image is drawn.
    g.drawImage(icon.getImage(), 0, 0, null);
    g.dispose();
    return new ImageIcon(image);
  } // createFadedIcon
}
