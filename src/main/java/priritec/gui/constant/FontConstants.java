package priritec.gui.constant;

import java.awt.Font;

/**
 * The fonts of labels and messages.
 */
public class FontConstants {
  /** The font of labels that display a value. */
  public static final Font LABEL_FONT = new Font("SansSerif", Font.BOLD, 12);
  /** The font of messages painted over a component, such as "please wait". */
  public static final Font MESSAGE_FONT = new Font("SansSerif", Font.BOLD, 16);

  /**
   * Holds only constants; the private constructor prevents instances.
   */
  private FontConstants() {
    super();
  }
}
