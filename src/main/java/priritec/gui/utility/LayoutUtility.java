package priritec.gui.utility;

import java.awt.Component;

/**
 * Harmonises the button widths of a component tree before it is displayed:
 * see {@link ComponentSet}.
 */
public class LayoutUtility {
  private final int minWidth;

  /**
   * @param minWidth the least width of a harmonised button
   */
  public LayoutUtility(final int minWidth) {
    super();
    this.minWidth = minWidth;
  }

  /**
   * Applies the layout rule to the component tree: the text buttons that share a parent get one width.
   */
  public void apply(final Component comp) {
    // A new set on each call, so buttons from an earlier call are not adjusted again.
    new ComponentSet(minWidth).add(comp);
  } // apply
}
