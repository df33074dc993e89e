package bellator.gui.info;

import java.util.ArrayList;

import bellator_common.gui.component.link.LinkListPanel;

/**
 * The history of the links selected, for going back and forward through
 * them. Going back or forward selects the link again.
 */
class LinkHistory
{
  private final ArrayList panels = new ArrayList();
  private final ArrayList indexes = new ArrayList();
  /**
   * -1 while empty; otherwise the entry shown, which indexes both lists, as they are always the
   * same length.
   */
  private int current = -1;

  /**
   * Records the selected link, dropping the links that were ahead of the
   * current one. The current link itself is not recorded twice.
   */
  void add(LinkListPanel panel, int index)
  {
    // Selecting the link already current records nothing, so Back never steps onto the same link.
    if (current >= 0 && panels.get(current) == panel && ((Integer) indexes.get(current)).intValue() == index)
    {
      return;
    }
    // With 5 entries and current at 1, entries 2 to 4 are dropped; the new link becomes entry 2.
    while (panels.size() > current + 1)
    {
      panels.remove(panels.size() - 1);
      indexes.remove(indexes.size() - 1);
    }
    panels.add(panel);
    indexes.add(Integer.valueOf(index));
    current++;
  }

  boolean hasNext()
  {
    return current < panels.size() - 1;
  }

  boolean hasPrevious()
  {
    return current > 0;
  }

  void next()
  {
    select(current + 1);
  }

  void previous()
  {
    select(current - 1);
  }

  private void select(int entry)
  {
    // current moves first, so a selection recorded again through add matches the current entry and
    // adds nothing.
    current = entry;
    ((LinkListPanel) panels.get(entry)).setSelectedIndex(((Integer) indexes.get(entry)).intValue(), true);
  }
}
