package bellator_common.gui.component.link;

/**
 * Is told when a link of a link list is selected.
 */
public interface LinkSelectionListener
{
  /**
   * @param source the list holding the link.
   * @param action the action of the selected link.
   * @param fromPreviousLink true when the link is selected again by going
   *        back or forward through the links visited.
   */
  void select(LinkListPanel source, LinkAction action, boolean fromPreviousLink);
}
