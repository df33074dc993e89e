package priritec.gui.component.field;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that takes only a number: digits, with a decimal point unless it is for whole numbers
 * and a leading minus sign if it is signed. Text set by the program is taken as it is.
 */
public class NumericField extends JTextField {
  /** Most digits the user may enter; 0 for no limit. */
  int maxDigits = 0;
  private final boolean wholeNumbers;
  private final boolean signed;
  /**
   * True only while setText runs, so that program text passes the filter.
   */
  private boolean settingText = false;

  public NumericField(final int columns, final boolean wholeNumbers, final boolean signed) {
    super(columns);
    this.wholeNumbers = wholeNumbers;
    this.signed = signed;
    ((AbstractDocument) getDocument()).setDocumentFilter(new NumericFilter());
  }  // NumericField

  public void setText(final String text) {
    settingText = true;
    try {
      super.setText(text);
    }
    finally {
      // Reset even if setting fails, so later user edits are filtered again.
      settingText = false;
    }
  }  // setText

  /**
   * Empty text, a lone "-" and a lone "." pass, so a number can be typed one key at a time. Only
   * digits count towards maxDigits: with 3, "-12.5" passes.
   */
  private boolean isNumber(final String text) {
    boolean point = false;
    int digits = 0;

    for (int i = 0; i < text.length(); i++) {
      final char c = text.charAt(i);

      if (c >= '0' && c <= '9') {
        digits++;
      } else if (c == '.' && !wholeNumbers && !point) {
        point = true;
      } else if (!(c == '-' && signed && i == 0)) {
        return false;
      }
    }
    return maxDigits <= 0 || digits <= maxDigits;
  }  // isNumber

  /**
   * Lets an edit through only if the text stays a number.
   */
  private class NumericFilter extends DocumentFilter {
    public void insertString(final FilterBypass fb, final int offset, final String string, final AttributeSet attr)
        throws BadLocationException {
      // An insertion is a replacement of nothing, so one check serves both.
      replace(fb, offset, 0, string, attr);
    }  // insertString

    public void replace(final FilterBypass fb, final int offset, final int length, final String text,
        final AttributeSet attrs) throws BadLocationException {
      final String old = fb.getDocument().getText(0, fb.getDocument().getLength());
      // The text as it would read after the edit; null text means plain removal.
      final String result = old.substring(0, offset) + (text == null ? "" : text) + old.substring(offset + length);

      if (settingText || isNumber(result)) {
        super.replace(fb, offset, length, text, attrs);
      } else {
        // The edit is dropped.
        UIManager.getLookAndFeel().provideErrorFeedback(NumericField.this);
      }
    }  // replace
  } // NumericFilter
} // NumericField
