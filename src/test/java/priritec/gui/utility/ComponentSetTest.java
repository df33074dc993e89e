/*
 * Checks that a ComponentSet widens the buttons of each added panel to the widest of them, never
 * below the minimum width, while keeping their heights. It also checks that LayoutUtility does the
 * same through a nested panel tree.
 */
package priritec.gui.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ComponentSetTest {
  @Test
  void buttonsInOneRowGetTheWidestWidth() {
    final JPanel row = new JPanel();
    final JButton ok = new JButton("OK");
    final JButton cancel = new JButton("Cancel and close");
    final JPanel other = new JPanel();
    final JButton dots = new JButton(".");
    final JButton icon = new JButton("Icon", new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)));
    // Preferred sizes are read before the set is applied, so the assertions compare with the
    // untouched values.
    final Dimension iconSize = icon.getPreferredSize();
    final int cancelWidth = cancel.getPreferredSize().width;
    final int okHeight = ok.getPreferredSize().height;
    final ComponentSet set = new ComponentSet(100);

    row.add(ok);
    row.add(cancel);
    other.add(dots);
    other.add(icon);
    set.add(row);
    set.add(other);
    // The width is the larger of the minimum, 100, and the widest button, while the height stays
    // as it was.
    assertEquals(new Dimension(Math.max(100, cancelWidth), okHeight), ok.getPreferredSize());
    assertEquals(Math.max(100, cancelWidth), cancel.getPreferredSize().width);
    assertEquals(100, dots.getPreferredSize().width); // alone in its row: the minimum width
    assertEquals(iconSize, icon.getPreferredSize());
  }

  @Test
  void layoutUtilityHarmonisesTheTree() {
    final JPanel dialog = new JPanel();
    final JPanel buttons = new JPanel();
    final JButton ok = new JButton("OK");
    final JButton help = new JButton("Help topics");

    dialog.add(buttons);
    buttons.add(ok);
    buttons.add(help);
    // Given only the outer panel, it reaches the buttons one level down.
    new LayoutUtility(30).apply(dialog);
    assertEquals(help.getPreferredSize().width, ok.getPreferredSize().width);
  }
}
