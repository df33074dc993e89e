package priritec.gui.component.field;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for page ranges such as "1-3, 5": digits, spaces, and commas and hyphens that each follow a digit.
 */
public class PageRangeField extends JTextField {
  public PageRangeField() {
    super();
    ((AbstractDocument) getDocument()).setDocumentFilter(new RangeFilter());
  }  // PageRangeField

  /**
   * Each comma or hyphen needs a digit before it since the last one: "1-3, 5" and "1 ,2" pass,
   * ",1" and "1--" fail. Empty text and a trailing "1-" pass, so ranges can be typed one key at a
   * time.
   */
  private static boolean isRangeText(final String text) {
    boolean afterDigit = false;

    for (int i = 0; i < text.length(); i++) {
      final char c = text.charAt(i);

      if (c >= '0' && c <= '9') {
        afterDigit = true;
      } else if ((c == ',' || c == '-') && afterDigit) {
        afterDigit = false;
      } else if (c != ' ') {
        return false;
      }
    }
    return true;
  }  // isRangeText

  /**
   * Lets an insertion through only if the text stays page ranges; deleting is always allowed.
   */
  private class RangeFilter extends DocumentFilter {
    public void insertString(final FilterBypass fb, final int offset, final String string, final AttributeSet attr)
        throws BadLocationException {
      // An insertion is a replacement of nothing, so one check serves both.
      replace(fb, offset, 0, string, attr);
    }  // insertString

    public void replace(final FilterBypass fb, final int offset, final int length, final String text,
        final AttributeSet attrs) throws BadLocationException {
      final String old = fb.getDocument().getText(0, fb.getDocument().getLength());

      // The whole resulting text is checked, so a paste is judged as a whole.
      if (isRangeText(old.substring(0, offset) + (text == null ? "" : text) + old.substring(offset + length))) {
        super.replace(fb, offset, length, text, attrs);
      } else {
        UIManager.getLookAndFeel().provideErrorFeedback(PageRangeField.this);
      }
    }  // replace
  } // RangeFilter
} // PageRangeField
