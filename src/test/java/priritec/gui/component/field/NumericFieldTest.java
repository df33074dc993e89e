/*
 * Checks which typed keys NumericTextField and NumericField accept: digits only, or with one
 * decimal point and a leading sign, under a digit limit for the text field. The type helper feeds
 * keys one at a time at the end of the text, so each key is accepted or refused on its own.
 * PageRangeFieldTest reuses the same helper.
 */
package priritec.gui.component.field;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

class NumericFieldTest {

  /** Types each character at the end of the field, as a user would. */
  static String type(final JTextField field, final String keys) {
    for (int i = 0; i < keys.length(); i++) {
      // Moving the caret to the end before each key makes replaceSelection append instead of
      // overwriting earlier text.
      field.setCaretPosition(field.getDocument().getLength());
      field.replaceSelection(keys.substring(i, i + 1));
    }
    return field.getText();
  }

  @Test
  void pageNumberFieldTakesDigitsOnlyUpToItsLimit() throws BadLocationException {
    final NumericTextField field = new NumericTextField(3, true, false);

    assertEquals("12", type(field, "1a2"));
    assertEquals("12", type(field, "-.,"));
    assertEquals("123", type(field, "34"), "three digits at most");
    field.setText("");
    // "7x" arrives as one insertion, so the non-digit causes the whole string to be refused, not
    // just its second character.
    field.getDocument().insertString(0, "7x", null);
    assertEquals("", field.getText(), "a pasted text is taken whole or not at all");

    field.setText("123");
    // Raising the limit to 4 lets "4" in and refuses "5". setDigitCount(5) then both allows five
    // digits and sets five columns.
    field.setMaxDigits(4);
    assertEquals("1234", type(field, "45"));
    field.setDigitCount(5);
    assertEquals(5, field.getColumns());
    assertEquals("12345", type(field, "56"));
    // setText goes past the key filtering, so the seven digits stay even with a five-digit limit.
    field.setText("9999999");
    assertEquals("9999999", field.getText(), "text set by the program is not limited");
  }

  @Test
  void flagsDecideOnDecimalPointAndSign() {
    final NumericField whole = new NumericField(4, true, false);
    final NumericField signedDecimal = new NumericField(4, false, true);

    assertEquals("15", type(whole, "-1.5"));
    assertEquals("123456", type(new NumericField(4, true, false), "123456"), "no digit limit");
    assertEquals("-1.5", type(signedDecimal, "-1.5"));
    // After "-1.5", "." is refused as a second point, "-" is refused because it is not in front,
    // and "2" is appended.
    assertEquals("-1.52", type(signedDecimal, ".-2"), "one point, and a sign only in front");
    // With the caret at the front, a second sign is still refused because the text already starts
    // with one.
    signedDecimal.setCaretPosition(0);
    signedDecimal.replaceSelection("-");
    assertEquals("-1.52", signedDecimal.getText());
  }
}
