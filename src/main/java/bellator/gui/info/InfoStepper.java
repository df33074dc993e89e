package bellator.gui.info;

import bellator_common.gui.component.link.LinkListPanel;

/**
 * Steps through the links of the current information item: each step
 * selects the next link.
 */
class InfoStepper
{
  private LinkListPanel content = null;
  private int max = 0;

  /**
   * Makes the links of an item the ones stepped through.
   * @param max the number of links.
   */
  void update(LinkListPanel content, int max)
  {
    this.content = content;
    this.max = max;
  }

  /**
   * False until an item is set, while its links are hidden, and once the last link is selected:
   * with 4 links, stepping stops when index 3 is selected.
   */
  boolean hasNextStep()
  {
    return content != null && content.isVisible() && content.getSelectedIndex() < max - 1;
  }

  void nextStep()
  {
    content.activateLink(content.getSelectedIndex() + 1);
  }

  void reset()
  {
    content = null;
    max = 0;
  }

  /**
   * Gets the position reached, such as "2 / 4", or an empty text.
   */
  String getState()
  {
    // The selected index counts from 0, so index 1 of 4 links reads "2 / 4".
    return (content == null) ? "" : (content.getSelectedIndex() + 1) + " / " + max;
  }
}
