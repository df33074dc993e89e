/*
 * Exercises the edited flag of the text editor panel and one of its style buttons. The flag
 * follows changes to the panel's current styled document and is cleared by resetEditedFlag. It
 * must stop following a document once another is set. A style button applied to a selection must
 * both format it and count as an edit.
 */
package priritec.gui.component.text;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class TextEditorPanelTest {

  /**
   * Searches nested containers depth first for the first button whose text equals the given text.
   * It returns null if none matches, so a missing button shows up as a NullPointerException at the
   * click.
   */
  private static JButton findButton(final Container c, final String text) {
    for (int i = 0; i < c.getComponentCount(); i++) {
      final Component child = c.getComponent(i);

      if (child instanceof JButton && text.equals(((JButton) child).getText())) {
        return (JButton) child;
      }
      if (child instanceof Container) {
        final JButton b = findButton((Container) child, text);
        if (b != null) {
          return b;
        }
      }
    }
    return null;
  }

  @Test
  void documentChangeSetsEditedFlagAndResetClearsIt() throws Exception {
    final TextEditorPanel panel = new TextEditorPanel(null, new JTextPane(), true);

    assertFalse(panel.isEditedFlagSet());
    panel.getStyledDocument().insertString(0, "Header", null);
    assertTrue(panel.isEditedFlagSet());
    panel.resetEditedFlag();
    assertFalse(panel.isEditedFlagSet());

    // Keeps the replaced document so the test can prove that changes to it no longer set the flag.
    final DefaultStyledDocument old = panel.getStyledDocument();
    final DefaultStyledDocument doc = new DefaultStyledDocument();
    doc.insertString(0, "Footer", null);
    panel.setStyledDocument(doc);
    assertFalse(panel.isEditedFlagSet(), "a newly set document is not edited");
    old.insertString(0, "x", null);
    assertFalse(panel.isEditedFlagSet(), "the old document is no longer watched");
    doc.remove(0, 1);
    assertTrue(panel.isEditedFlagSet());
  }

  @Test
  void styleButtonFormatsSelectionAndCountsAsEdit() throws Exception {
    final TextEditorPanel panel = new TextEditorPanel(null, new JTextPane(), false);
    final JTextPane pane = panel.getTextPane();

    // setText itself changes the document, so the flag is reset afterwards; without that, the last
    // assertion would pass even without the button.
    pane.setText("Page header");
    panel.resetEditedFlag();
    // Selects "Page" (offsets 0 to 3), so offset 1 must then be bold and offset 6, inside
    // "header", must not.
    pane.select(0, 4);
    findButton(panel, "B").doClick();
    assertTrue(StyleConstants.isBold(panel.getStyledDocument().getCharacterElement(1).getAttributes()));
    assertFalse(StyleConstants.isBold(panel.getStyledDocument().getCharacterElement(6).getAttributes()));
    assertTrue(panel.isEditedFlagSet());
  }
}
