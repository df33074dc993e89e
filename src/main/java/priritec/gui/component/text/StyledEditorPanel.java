package priritec.gui.component.text;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;

/**
 * A panel around a styled text pane that notes whether its document was edited.
 */
public class StyledEditorPanel extends JPanel {
  private final JTextPane textPane;
  private boolean edited = false;
  /**
   * A single listener instance, so setStyledDocument can detach it from the old document before
   * attaching it to the new one.
   */
  private final DocumentListener editListener = new DocumentListener() {
    public void insertUpdate(final DocumentEvent e) {
      edited = true;
    } // insertUpdate

    public void removeUpdate(final DocumentEvent e) {
      edited = true;
    } // removeUpdate

    public void changedUpdate(final DocumentEvent e) {
      edited = true;
    } // changedUpdate
  };

  /**
   * @param scrolled puts the text pane into a scroll pane
   */
  protected StyledEditorPanel(final JTextPane textPane, final boolean scrolled) {
    super(new BorderLayout());
    this.textPane = textPane;
    // The flag starts false even when the pane's document already holds text.
    textPane.getDocument().addDocumentListener(editListener);
    add(scrolled ? new JScrollPane(textPane) : textPane, BorderLayout.CENTER);
  } // StyledEditorPanel

  public JTextPane getTextPane() {
    return textPane;
  } // getTextPane

  public DefaultStyledDocument getStyledDocument() {
    // Throws ClassCastException if the pane holds a StyledDocument of another class.
    return (DefaultStyledDocument) textPane.getStyledDocument();
  } // getStyledDocument

  /**
   * Edits the given document; it counts as not edited yet.
   */
  public void setStyledDocument(final DefaultStyledDocument document) {
    // Detach first. Otherwise later edits to the old document, if it is still edited elsewhere,
    // would keep setting this panel's flag.
    textPane.getDocument().removeDocumentListener(editListener);
    textPane.setStyledDocument(document);
    document.addDocumentListener(editListener);
    // Cleared last, so swapping documents never counts as an edit.
    edited = false;
  } // setStyledDocument

  /**
   * Whether the text or its styles changed since the document was set or the flag reset.
   */
  public boolean isEditedFlagSet() {
    return edited;
  } // isEditedFlagSet

  public void resetEditedFlag() {
    edited = false;
  } // resetEditedFlag
}
