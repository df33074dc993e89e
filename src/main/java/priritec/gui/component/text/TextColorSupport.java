package priritec.gui.component.text;

import java.awt.Color;

import priritec.gui.component.popup.ColorPopupChooser;

/**
 * The text colours that the text editors offer.
 */
public class TextColorSupport {
  /**
   * Shared by every editor created afterwards. Choosers that already exist keep what they were
   * given.
   */
  private static Color[] foregroundColorList = {Color.BLACK, Color.DARK_GRAY, Color.GRAY, Color.BLUE, Color.RED,
      Color.MAGENTA, new Color(0, 128, 0)};

  private TextColorSupport() {
    super();
  } // TextColorSupport

  /**
   * Sets the colours offered by the editors created from now on.
   */
  public static void setForegroundColorList(final Color[] colors) {
    // The array is cloned so that later writes to the caller's array do not change the offered
    // colours. A null array throws NullPointerException.
    foregroundColorList = (Color[]) colors.clone();
  } // setForegroundColorList

  /**
   * Creates a chooser of the foreground colours, the first one selected.
   */
  static ColorPopupChooser createForegroundColorChooser() {
    return new ColorPopupChooser(foregroundColorList, 1, 0);
  } // createForegroundColorChooser
}
