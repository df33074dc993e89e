/*
 * Checks that FontPanel and SimpleFontPanel report the font the user builds to a
 * SelectionObserver, which collects each report in chosen. The family combo, size combo and first
 * check box are found by walking the component tree depth-first with collect and find. Their
 * indexes therefore depend on the order in which the panels add their children. JUnit creates a
 * new instance per test, so chosen starts empty each time.
 */
package priritec.gui.component.font;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class FontPanelTest {
  private final List<Font> chosen = new ArrayList<Font>();
  private final FontSelectionEvents.SelectionObserver observer = new FontSelectionEvents.SelectionObserver() {
    public void fontSelected(final Font font) {
      chosen.add(font);
    }
  };

  /**
   * Searches depth-first in child order. A child that matches is collected but not searched
   * further, so nested matches inside it are skipped.
   */
  private static void collect(final Container c, final Class type, final List<Component> found) {
    for (int i = 0; i < c.getComponentCount(); i++) {
      final Component child = c.getComponent(i);

      if (type.isInstance(child)) {
        found.add(child);
      } else if (child instanceof Container) {
        collect((Container) child, type, found);
      }
    }
  }

  private static Component find(final Container c, final Class type, final int index) {
    final List<Component> found = new ArrayList<Component>();

    collect(c, type, found);
    return found.get(index);
  }

  @Test
  void chosenFontReachesObserver() {
    final FontPanel panel = new FontPanel(null, "Font", new Font("Serif", Font.PLAIN, 12), observer, false, false);
    final JComboBox sizes = (JComboBox) find(panel, JComboBox.class, 1);

    assertEquals("Serif", ((JComboBox) find(panel, JComboBox.class, 0)).getSelectedItem());
    // Changing the size to 20 and clicking the first check box gives two reports. The last report
    // carries both changes, which shows that the first check box controls bold.
    sizes.setSelectedItem(Integer.valueOf(20));
    ((JCheckBox) find(panel, JCheckBox.class, 0)).doClick();
    assertEquals(2, chosen.size());
    final Font last = chosen.get(1);
    assertEquals("Serif", last.getFamily());
    assertEquals(20, last.getSize());
    assertTrue(last.isBold());
    assertEquals(last, panel.getSelectedFont());
  }

  @Test
  void setSelectedFontIsSilentAndKeepsSizesOutsideTheList() {
    // Per the assertion below, the size list runs from 6 to 64 in steps of 2.
    final FontSelectionEvents.OptionsHolder options = new FontSelectionEvents.OptionsHolder(true, true, 6, 64, 2);
    final SimpleFontPanel panel = new SimpleFontPanel(null, "Font", new Font("Serif", Font.PLAIN, 12), observer, false,
        options, true);
    final JComboBox sizes = (JComboBox) find(panel, JComboBox.class, 1);

    // setSelectedFont does not notify the observer, so chosen stays empty. Size 13 is still
    // selected in the combo.
    panel.setSelectedFont(new Font("Monospaced", Font.ITALIC, 13));
    assertEquals(0, chosen.size());
    assertEquals(Integer.valueOf(13), sizes.getSelectedItem(), "13 is no step of 6..64 by 2, but is shown");
    // A size typed as text above the maximum 64 is cut to 64, and the italic style from the font
    // set before is kept.
    sizes.setSelectedItem("99");
    assertEquals(64, chosen.get(0).getSize(), "a typed size is cut to the maximum");
    assertEquals(Font.ITALIC, chosen.get(0).getStyle());
  }
}
