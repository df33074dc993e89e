/*
 * Checks the spinner components through what they do. A float spinner steps by its increment and
 * keeps values inside its bounds. A whole-number spinner rounds and clamps what it is given. A
 * spinner's editor text takes the spinner's foreground colour. Each test builds its own component,
 * so the tests share no state.
 */
package priritec.gui.component.spinner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.Test;

class NumberSpinnerTest {

  @Test
  void floatSpinnerStepsAndKeepsFloatValuesInBounds() {
    final NumberSpinner spinner = new NumberSpinner(1.5f, 0f, 2f, 0.25f);

    assertEquals(1.5f, spinner.getFloatValue());
    // Stepping from 1.5 by 0.25 gives 1.75, which is still under the maximum of 2.
    spinner.setValue(spinner.getNextValue());
    assertEquals(1.75f, spinner.getFloatValue());
    spinner.setValue(Integer.valueOf(1));
    assertEquals(Float.valueOf(1f), spinner.getValue(), "an Integer becomes a Float");
    spinner.setValue(Float.valueOf(5f));
    assertEquals(2f, spinner.getFloatValue(), "above the maximum: the maximum");
  }

  @Test
  void wholeNumberSpinnerKeepsIntegers() {
    final NumericSpinner spinner = new NumericSpinner(5, 1, 99, 1);

    // 7.6 rounds to 8 rather than being cut to 7, and 0, below the minimum of 1, becomes 1.
    spinner.setValue(Float.valueOf(7.6f));
    assertEquals(Integer.valueOf(8), spinner.getValue());
    spinner.setValue(Integer.valueOf(0));
    assertEquals(Integer.valueOf(1), spinner.getValue());
    assertEquals(Integer.valueOf(1), ((SpinnerNumberModel) spinner.getModel()).getMinimum());
  }

  @Test
  void spinnerComponentColoursItsEditorText() {
    final JSpinner spinner = new SpinnerComponent(new SpinnerNumberModel(1, 1, 99, 1));

    spinner.setForeground(Color.BLUE);
    assertEquals(Color.BLUE, ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().getForeground());
  }
}
