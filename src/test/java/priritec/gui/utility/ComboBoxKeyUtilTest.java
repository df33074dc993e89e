/*
 * Checks that ComboBoxKeyUtil lets keys that a combo box or text field would consume reach an
 * ancestor's binding, and that a bound key combination runs its action. Each test adds components
 * to one frame and binds an action that counts presses in a shared field. It then dispatches a key
 * press straight at the component once the frame is showing. The frame is disposed after every
 * test.
 */
package priritec.gui.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ComboBoxKeyUtilTest {
  /** Key events reach only showing components. */
  private final JFrame frame = new JFrame();
  /** Counts the key presses that reach the panel's own binding. */
  private int panelActions;

  @AfterEach
  void dispose() {
    frame.dispose();
  }

  /**
   * Binds the key on the panel for when a descendant has focus, so a key pressed on a child
   * reaches the action only if the child does not consume it.
   */
  private JPanel panelBinding(final int keyCode) {
    final JPanel panel = new JPanel();

    frame.getContentPane().add(panel);

    panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(keyCode, 0), "page");
    panel.getActionMap().put("page", new AbstractAction() {
      public void actionPerformed(final ActionEvent e) {
        panelActions++;
      }
    });
    return panel;
  }

  private void press(final JComponent comp, final int keyCode, final int modifiers) {
    // Packs and shows the frame before every press. The press goes straight to the component, with
    // no release or typed event.
    frame.pack();
    frame.setVisible(true);
    comp.dispatchEvent(new KeyEvent(comp, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode,
        KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  void comboPassesPageKeysToItsAncestors() {
    final JPanel panel = panelBinding(KeyEvent.VK_END);
    final JComboBox plain = new JComboBox(new String[] {"a", "b", "c"});
    final JComboBox combo = new JComboBox(new String[] {"a", "b", "c"});

    panel.add(plain);
    panel.add(combo);
    press(plain, KeyEvent.VK_END, 0);
    assertEquals(2, plain.getSelectedIndex()); // a plain combo takes the key
    assertEquals(0, panelActions);

    ComboBoxKeyUtil.installKeys(combo);
    // After installKeys the combo leaves End unhandled: its selection stays at 0 and the panel's
    // action runs once.
    press(combo, KeyEvent.VK_END, 0);
    assertEquals(0, combo.getSelectedIndex());
    assertEquals(1, panelActions);
  }

  @Test
  void fieldPassesIgnoredKeyToItsAncestors() {
    final JPanel panel = panelBinding(KeyEvent.VK_HOME);
    final JTextField field = new JTextField("12345");

    panel.add(field);
    // The caret starts at the end, 5, so the assertion shows that Home did not move it to 0.
    field.setCaretPosition(5);
    ComboBoxKeyUtil.ignoreKey(field, KeyEvent.VK_HOME);
    press(field, KeyEvent.VK_HOME, 0);
    assertEquals(5, field.getCaretPosition());
    assertEquals(1, panelActions);
  }

  @Test
  void boundKeyCombinationRunsTheAction() {
    final JTextPane pane = new JTextPane();

    frame.getContentPane().add(pane);

    // The empty text after the press shows that the pane inserted nothing for the combination and
    // the action ran instead.
    ComboBoxKeyUtil.bindKeyAction(pane, "ImmediateUpdate", KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK,
        new AbstractAction() {
          public void actionPerformed(final ActionEvent e) {
            panelActions++;
          }
        });
    press(pane, KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
    assertEquals(1, panelActions);
    assertEquals("", pane.getText());
  }
}
