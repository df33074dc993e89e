package priritec.gui.utility;

import java.awt.Component;

/**
 * Harmonises the button widths of a component tree before it is displayed:
 * see {@link ComponentSet}.
 */
public class ComponentVisitor {
  private final int minWidth;

  /**
   * @param minWidth the least width of a harmonised button
   */
  public ComponentVisitor(final int minWidth) {
    super();
    this.minWidth = minWidth;
  }

  /**
   * Visits the component tree: the text buttons that share a parent get one width.
   */
  public void visit(final Component comp) {
    // A new set on each call, so buttons from an earlier call are not adjusted again.
    new ComponentSet(minWidth).add(comp);
  } // visit
}
