/*
 * Exercises ValueComboBox, a combo box of float values shown as percentages. The first test sets
 * the value in three ways: setValue, text typed and confirmed with Enter, and picking a list
 * index. It checks that each result lands inside the minimum and maximum given to the constructor.
 * The second test clicks the step buttons of the component built by createComponent.
 */
package priritec.gui.component.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ValueComboBoxTest {

  /**
   * Puts the text into the editor, then posts an action event from its text field as pressing
   * Enter would, so the combo parses it as typed input.
   */
  private static void typeAndEnter(final ValueComboBox combo, final String text) {
    combo.getEditor().setItem(text);
    ((JTextField) combo.getEditor().getEditorComponent()).postActionEvent();
  }

  @Test
  void valuesAreClampedToMinAndMax() {
    final ValueComboBox combo = new ValueComboBox(new float[] {0.25f, 0.5f, 1f, 2f}, 0.2f, 4f, "Zoom");
    // A one-element array lets the anonymous listener count events while the local variable itself
    // stays final.
    final int[] actions = new int[1];

    combo.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        actions[0]++;
      }
    });
    assertEquals("25%", combo.getItemAt(0));
    // 0.1 lies below the minimum 0.2, so the value becomes 0.2 and the editor shows "20%", which
    // is not one of the listed items.
    combo.setValue(0.1f);
    assertEquals(0.2f, combo.getValue());
    assertEquals("20%", combo.getSelectedItem());
    combo.setValue(10f);
    assertEquals(4f, combo.getValue());
    assertEquals(2, actions[0], "each setValue fires");

    // Typed text is read as a percentage: 130 / 100 gives 1.3.
    typeAndEnter(combo, "130");
    assertEquals(1.3f, combo.getValue());
    // "900 %" still parses, to 9, which is above the maximum 4 and is clamped to it.
    typeAndEnter(combo, "900 %");
    assertEquals(4f, combo.getValue());
    typeAndEnter(combo, "abc");
    assertEquals(4f, combo.getValue(), "no number: the value stays");
    assertEquals("400%", combo.getEditor().getItem(), "and the editor shows it again");

    combo.setSelectedIndex(1);
    assertEquals(0.5f, combo.getSelectedValue());
    assertEquals(0.5f, combo.getValue());
  }

  @Test
  void componentStepsTheValueWithinBounds() {
    final ValueComboBox combo = new ValueComboBox(new float[] {0.5f, 1f}, 0.1f, 1f, "Scale");
    final JComponent component = combo.createComponent(0.05f);
    // The second child of the created component is expected to hold the step buttons, with up
    // first and down second.
    final Container buttons = (Container) component.getComponent(1);

    // Stepping up from 0.9 by 0.05 gives 0.95. Two more steps would give 1.05 but stop at the
    // maximum 1, and one step down returns to 0.95.
    combo.setValue(0.9f);
    ((AbstractButton) buttons.getComponent(0)).doClick();
    assertEquals(0.95f, combo.getValue());
    ((AbstractButton) buttons.getComponent(0)).doClick();
    ((AbstractButton) buttons.getComponent(0)).doClick();
    assertEquals(1f, combo.getValue());
    ((AbstractButton) buttons.getComponent(1)).doClick();
    assertEquals(0.95f, combo.getValue());
  }
}
