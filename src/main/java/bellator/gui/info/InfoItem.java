package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import bellator_common.gui.component.link.LinkAction;
import bellator_common.gui.component.link.LinkListPanel;
import bellator_common.gui.component.link.LinkSelectionListener;

/**
 * An item of the information list: a title that expands to show the links of
 * its operations. Selecting a link performs its operation and makes the item
 * the current one of the list.
 */
public abstract class InfoItem extends JPanel implements LinkSelectionListener
{
  /**
   * Points down when expanded and right when collapsed, within a 10 by 10 box.
   */
  private class ArrowIcon implements Icon
  {
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.setColor(c.getForeground());
      if (expanded)
      {
        g.fillPolygon(new int[] { x, x + 8, x + 4 }, new int[] { y + 3, y + 3, y + 8 }, 3);
      }
      else
      {
        g.fillPolygon(new int[] { x + 2, x + 7, x + 2 }, new int[] { y + 1, y + 5, y + 9 }, 3);
      }
    }

    public int getIconWidth()
    {
      return 10;
    }

    public int getIconHeight()
    {
      return 10;
    }
  }

  private final InfoNavigator navigator;
  private final JLabel titleLabel;
  private LinkListPanel content = null;
  private boolean expanded = false;

  protected InfoItem(String name, String title, Color color, InfoNavigator navigator)
  {
    super(new BorderLayout(0, 4));
    setName(name);
    setOpaque(false);
    this.navigator = navigator;

    titleLabel = new JLabel(title, new ArrowIcon(), JLabel.LEADING);
    titleLabel.setForeground(color);
    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
    titleLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    titleLabel.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // A first click on a collapsed item with nothing selected opens it at its first link;
        // otherwise the click only opens or closes the item. content must have been set by
        // setOperations before this runs.
        if (!expanded && content.getSelectedIndex() < 0)
        {
          expand(0);
        }
        else
        {
          toggleExpanded();
        }
      }
    });
    add(titleLabel, BorderLayout.NORTH);
  }

  /**
   * Shows the page of the named file if it belongs to this item.
   * @return false if it does not.
   */
  public abstract boolean showInfoFile(String fileName);

  /**
   * Expands the item and selects the link of an operation.
   * @param fromPreviousLink passed on to the link's listeners.
   */
  public void select(int index, boolean fromPreviousLink)
  {
    setExpanded(true);
    content.setSelectedIndex(index, fromPreviousLink);
  }

  public void expand(int index)
  {
    select(index, false);
  }

  public boolean isExpanded()
  {
    return expanded;
  }

  public void toggleExpanded()
  {
    // The navigator state is refreshed only when this item is the list's current one.
    setExpanded(!expanded);
    InfoListPanel list = navigator.getListPanel();
    if (list.getCurrent() == this)
    {
      list.updateState(this, content.getComponentCount());
    }
  }

  /**
   * Gets the links of the operations.
   */
  public LinkListPanel getContent()
  {
    return content;
  }

  /**
   * Performs the operation of the selected link.
   */
  public void select(LinkListPanel source, LinkAction action, boolean fromPreviousLink)
  {
    InfoListPanel list = navigator.getListPanel();
    InfoItem previous = list.getCurrent();
    // Clears the previous item's selection so that only one item in the list shows a selected
    // link.
    if (previous != null && previous != this)
    {
      previous.getContent().clearSelection();
    }
    // Made current before the operation runs, and the navigator state is updated after it.
    list.setCurrent(this);
    ((InfoOperation) action.getValue()).perform();
    list.updateState(this, content.getComponentCount());
  }

  /**
   * Creates the links of the operations, hidden until the item expands.
   */
  protected void setOperations(InfoOperation[] operations)
  {
    content = new LinkListPanel(operations, true);
    // Indents the links 14 pixels under the title.
    content.setBorder(BorderFactory.createEmptyBorder(0, 14, 0, 0));
    content.addSelectionListener(this, true);
    // Hidden until the item expands.
    content.setVisible(false);
    add(content, BorderLayout.CENTER);
  }

  private void setExpanded(boolean expand)
  {
    expanded = expand;
    content.setVisible(expand);
    // Repainted so that the arrow changes direction; revalidated because the item's height
    // changes.
    titleLabel.repaint();
    revalidate();
  }
}
