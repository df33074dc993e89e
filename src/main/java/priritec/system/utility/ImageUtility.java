package priritec.system.utility;

import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;

/** Class consisting only of static methods for
  * filtering images.
  */
public class ImageUtility {
  /** Prevents creation of ImageUtility instance. Static methods only.
    */
  private ImageUtility() {
  }

  /** Returns a new icon whose pixels are the icon's pixels passed through the filter.
    */
  public static ImageIcon createFilteredIcon(final ImageIcon icon, final RGBImageFilter filter) {
    // The filter runs as the new image is produced, not here. The source icon stays unchanged.
    return new ImageIcon(Toolkit.getDefaultToolkit().createImage(
        new FilteredImageSource(icon.getImage().getSource(), filter)));
  } // createFilteredIcon
}
