package priritec.gui.constant;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Collections;

/**
 * The fonts shared by the application's windows, pages and reports.
 */
public class GuiConstants {
  /** The default text font. */
  public static final Font DEFAULT_FONT = new Font("SansSerif", Font.PLAIN, 12);
  /** The font of titles. */
  public static final Font titleFont = new Font("SansSerif", Font.BOLD, 13);
  /** The font of links: the default font, underlined. */
  public static final Font linkFont = DEFAULT_FONT.deriveFont(
      Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON));
  /** The font of table cells. */
  public static final Font TABLE_FONT = new Font("SansSerif", Font.PLAIN, 11);
  /** The font of section headings. */
  public static final Font HEADING_FONT = new Font("SansSerif", Font.BOLD, 14);

  /**
   * Holds only constants. Static fields initialise in textual order, so linkFont must stay below
   * DEFAULT_FONT, from which it is derived.
   */
  private GuiConstants() {
    super();
  }
}
