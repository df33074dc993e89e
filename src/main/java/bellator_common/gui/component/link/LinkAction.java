package bellator_common.gui.component.link;

/**
 * The action of a link: it carries the value the link was made for.
 */
public class LinkAction
{
  private final Object value;

  /**
   * Package-private, so only the link classes of this package create actions.
   */
  LinkAction(Object value)
  {
    this.value = value;
  }

  /**
   * Gets the value of the link (its text is the value's string form).
   */
  public Object getValue()
  {
    return value;
  }
}
