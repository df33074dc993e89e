package priritec.gui.utility;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

/**
 * Collects the text buttons of the component trees added to it and gives the buttons that share a
 * parent (a row of buttons such as OK / Cancel / Help) one width: the widest of them, at least the
 * minimum width. Buttons with an icon or with a size set by their code keep their size.
 */
public class ComponentSet {
  private final int minWidth;
  /**
   * Each collected button is held once, for the life of the set.
   */
  private final List buttons = new ArrayList();

  /**
   * @param minWidth the least width of a harmonised button
   */
  public ComponentSet(final int minWidth) {
    super();
    this.minWidth = minWidth;
  }

  /**
   * Adds the text buttons of the component's tree and harmonises the widths of all the buttons collected.
   */
  public void add(final Component comp) {
    collect(comp);
    // Every collected button is resized, including those from earlier calls, so a later tree can
    // widen an earlier row.
    for (int i = 0; i < buttons.size(); i++) {
      final JButton button = (JButton) buttons.get(i);
      final Dimension size = button.getPreferredSize();

      // Example: siblings of widths 60 and 90 with minWidth 80 both get 90, and a lone 50-wide
      // button gets 80. A width set here is read back as the preferred size, so widths never
      // shrink on a later call.
      size.width = Math.max(minWidth, widestSibling(button));
      button.setPreferredSize(size);
    }
  } // add

  private void collect(final Component comp) {
    if (comp instanceof JButton) {
      final JButton button = (JButton) comp;
      final String text = button.getText();

      // Skips icon buttons, empty labels and sizes set by code. Once this class has set a size,
      // isPreferredSizeSet is true, so a later set skips that button. The contains check stops
      // duplicates when trees overlap.
      if (button.getIcon() == null && text != null && text.length() > 0 && !button.isPreferredSizeSet()
          && !buttons.contains(button)) {
        buttons.add(button);
      }
    } else if (comp instanceof Container) {
      final Component[] children = ((Container) comp).getComponents();

      for (int i = 0; i < children.length; i++) {
        collect(children [i]);
      }
    }
  } // collect

  private int widestSibling(final JButton button) {
    int width = 0;

    for (int i = 0; i < buttons.size(); i++) {
      final JButton other = (JButton) buttons.get(i);

      // Grouped by the identity of the parent: buttons in different panels keep separate widths.
      if (other.getParent() == button.getParent()) {
        width = Math.max(width, other.getPreferredSize().width);
      }
    }
    return width;
  } // widestSibling
}
