package bellator_common.gui.component.link;

/**
 * The settings shared by all links: the vertical space between the links of
 * a list and whether activating a link makes a sound.
 */
public class LinkSettings
{
  /**
   * Shared by every list. The spacing is read when a list is built; audible is read on each
   * activation.
   */
  private static int     spacing = 2;
  private static boolean audible = true;

  private LinkSettings()
  {
  }

  public static int getSpacing()
  {
    return spacing;
  }

  /**
   * Sets the vertical space, in pixels, between the links of a list.
   */
  public static void setSpacing(int pixels)
  {
    spacing = pixels;
  }

  public static boolean isAudible()
  {
    return audible;
  }

  /**
   * Specifies whether activating a link makes a sound.
   */
  public static void setAudible(boolean yes)
  {
    audible = yes;
  }
}
