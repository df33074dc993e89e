/*
 * Lays out InfoItems in a scrolling single column and drives step-by-step navigation through them
 * together with an InfoNavigator. Advance first uses up the stepper's steps for the current item,
 * then expands a collapsed item, then expands the next item. updateState refreshes the stepper and
 * tells the navigator whether Next is enabled; the current item is set from outside through
 * setCurrent.
 */
package bellator.gui.info;

import java.awt.Component;
import java.awt.Container;

import priritec.gui.component.scroll.ScrollPanel;
import priritec.gui.layout.ColLayout;

public class InfoListPanel extends ScrollPanel
{
  private final InfoStepper          stepper = new InfoStepper();
  private final InfoNavigator        navigator;
  private InfoItem                   current = null;

  public InfoListPanel(Container parent, InfoNavigator navigator, InfoItem[] items)
  {
    super(new ColLayout(1, 15), 20);

    this.navigator = navigator;
    // Registers the panel with the navigator so the navigator can call back into it.
    this.navigator.setListPanel(this);

    for (int i = 0; i < items.length; i++)
    {
      add(items[i]);
    }

    this.attachTo(parent);
  }

  public InfoItem findItem(String name)
  {
    InfoItem item = null;

    Component[] components = getComponents();

    for (int i = 0; i < components.length; i++)
    {
      if (name.equalsIgnoreCase(components[i].getName()))
      {
        item = (InfoItem) components[i];
        break;
      }
    }
    return item;
  }

  protected void selectFirstItem()
  {
    // select the top item (first item)
    InfoItem itf = (InfoItem) getComponent(0);
    itf.select(0, false);
  }

  protected void advance()
  {
    // This local shadows the field; the value comes from getCurrent.
    InfoItem current = null;
    InfoItem next = null;

    navigator.setActive(true);

    // Remaining steps within the item take priority over expanding or moving on.
    if (stepper.hasNextStep())
    {
      stepper.nextStep();
    }
    else
    {
      current = getCurrent();
      if (current != null)
      {
        // A collapsed item is expanded first; only an expanded one moves on to the next item, and
        // the last item does nothing.
        if (current.isExpanded())
        {
          // move to next
          next = findNextItem(current);
          if (next != null)
          {
            next.expand(0);
          }
        }
        else
        {
          current.toggleExpanded();
        }
      }
    }
  }

  protected void deactivate()
  {
    navigator.setActive(false);
    // Resetting the stepper makes the next activation start from the first step again.
    stepper.reset();
  }

  InfoItem getCurrent()
  {
    return current;
  }

  void setCurrent(InfoItem currentInfoItem)
  {
    current = currentInfoItem;
  }

  void updateState(InfoItem iif, int max)
  {
    boolean enabled = false;
    
    stepper.update(iif.getContent(), max);
    // Next is enabled when steps remain, else when the item is collapsed, else when another item
    // follows; e.g. an expanded last item with no steps left disables it.
    if ((enabled = stepper.hasNextStep()) == false && (enabled = (!iif.isExpanded())) == false)
    {
      enabled = findNextItem(iif) != null;
    }
    
    navigator.setNextEnabled(enabled, stepper.getState());
  }

  private InfoItem findNextItem(InfoItem iif)
  {
    InfoItem next = null;
    Component[] components = getComponents();
    // Stopping one short keeps i + 1 in range, so the last item or an empty list yields null.
    int last = components.length - 2; // One before last

    for (int i = 0; i <= last; i++)
    {
      if (components[i] == iif)
      {
        next = (InfoItem) components[i + 1];
        break;
      }
    }
    return next;
  }
}
