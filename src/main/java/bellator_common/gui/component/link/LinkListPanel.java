package bellator_common.gui.component.link;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPanel;

import priritec.gui.layout.ColLayout;
import priritec.gui.plaf.BasePlaf;
import priritec.system.manage.BasicResourceManager;

/**
 * A column of links, one per value (the link text is the value's string
 * form). One link at a time is selected; the selection listeners are told of
 * each selection.
 */
public class LinkListPanel extends JPanel
{
  /**
   * A link of the list.
   */
  public class ListLink extends LinkLabel
  {
    private final LinkAction action;

    protected ListLink(Object value, Icon icon)
    {
      // value must not be null; the link text is its toString().
      super(value.toString(), icon);
      action = new LinkAction(value);
    }

    protected void linkActivated()
    {
      LinkListPanel list = LinkListPanel.this;
      // Finds this link's index among the panel's children. setSelectedIndex casts the child at
      // that index to ListLink, so the panel must hold only links.
      for (int i = 0; i < list.getComponentCount(); i++)
      {
        if (list.getComponent(i) == this)
        {
          activateLink(i);
        }
      }
    }

    private void setSelected(boolean selected)
    {
      // Opaque only while selected, so the selection background shows only then.
      setOpaque(selected);
      setBackground(BasePlaf.SELECTION_BACKGROUND);
      setForeground(selected ? BasePlaf.SELECTION_FOREGROUND : LINK_COLOR);
      repaint();
    }
  }

  private static class BulletIcon implements Icon
  {
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.setColor(Color.GRAY);
      // A 5-pixel dot at offset (2, 3) within the 9x11 icon.
      g.fillOval(x + 2, y + 3, 5, 5);
    }

    public int getIconWidth()
    {
      return 9;
    }

    public int getIconHeight()
    {
      return 11;
    }
  }

  private static final Icon bullet = new BulletIcon();

  /**
   * Every listener is in listeners. Those also told of reselections are in reselectListeners as
   * well. A listener added twice is told twice.
   */
  private final ArrayList listeners = new ArrayList();
  private final ArrayList reselectListeners = new ArrayList();
  /**
   * -1 means no link is selected.
   */
  private int selectedIndex = -1;

  /**
   * @param links the values of the links.
   * @param bulleted true to put a bullet before each link.
   */
  public LinkListPanel(Object[] links, boolean bulleted)
  {
    // The spacing is read once, when the list is built.
    super(new ColLayout(1, 2, LinkSettings.getSpacing()));
    setOpaque(false);
    for (int i = 0; i < links.length; i++)
    {
      add(createListLink(links[i], bulleted ? bullet : null));
    }
  }

  /**
   * Adds a listener told of the selections.
   * @param notifyReselection true to tell the listener also when the link
   *        already selected is selected again.
   */
  public void addSelectionListener(LinkSelectionListener listener, boolean notifyReselection)
  {
    listeners.add(listener);
    if (notifyReselection)
    {
      reselectListeners.add(listener);
    }
  }

  /**
   * Selects the link as if the user clicked it.
   */
  public void activateLink(int index)
  {
    // The sound plays even when the link is already selected.
    if (LinkSettings.isAudible())
    {
      BasicResourceManager.playPageTurn();
    }
    setSelectedIndex(index, false);
  }

  /**
   * Removes the selection without telling the listeners.
   */
  public void clearSelection()
  {
    if (selectedIndex >= 0)
    {
      ((ListLink) getComponent(selectedIndex)).setSelected(false);
    }
    selectedIndex = -1;
  }

  public int getSelectedIndex()
  {
    return selectedIndex;
  }

  public boolean isLastSelected()
  {
    // With no links, both sides are -1, so an empty list reports true.
    return selectedIndex == getComponentCount() - 1;
  }

  /**
   * Selects the link and tells the listeners.
   * @param fromPreviousLink passed on to the listeners.
   */
  public void setSelectedIndex(int index, boolean fromPreviousLink)
  {
    // This must be decided before clearSelection() resets selectedIndex to -1.
    boolean reselected = (index == selectedIndex);
    clearSelection();
    selectedIndex = index;
    ListLink link = (ListLink) getComponent(index);
    link.setSelected(true);
    for (int i = 0; i < listeners.size(); i++)
    {
      LinkSelectionListener listener = (LinkSelectionListener) listeners.get(i);
      // On a reselection, only the listeners that asked for reselections are told.
      if (!reselected || reselectListeners.contains(listener))
      {
        listener.select(this, link.action, fromPreviousLink);
      }
    }
  }

  /**
   * Creates the link of a value.
   */
  protected ListLink createListLink(Object value, Icon icon)
  {
    // Subclasses may override this. It is called from the constructor, before a subclass's own
    // fields are initialised.
    return new ListLink(value, icon);
  }
}
