package priritec.gui.component.field;

/**
 * A numeric field sized for, and limited to, a number of digits.
 */
public class NumericTextField extends NumericField {
  public NumericTextField(final int digits, final boolean wholeNumbers, final boolean signed) {
    super(digits, wholeNumbers, signed);
    // The field starts as wide as the digits it accepts.
    maxDigits = digits;
  }  // NumericTextField

  /**
   * Limits the digits the user may enter.
   */
  public void setMaxDigits(final int digits) {
    maxDigits = digits;
  }  // setMaxDigits

  /**
   * Sizes the field for the digits and limits the entry to them.
   */
  public void setDigitCount(final int digits) {
    setMaxDigits(digits);
    // Only a change in width needs a new layout.
    if (digits != getColumns()) {
      setColumns(digits);
      revalidate();
    }
  }  // setDigitCount
} // NumericTextField
