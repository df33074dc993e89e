package priritec.gui.component.spinner;

import java.awt.Component;

import javax.swing.JSpinner;

/**
 * A spinner of whole or fractional numbers within bounds.
 */
public class NumberSpinner extends JSpinner {
  public NumberSpinner(final int value, final int minimum, final int maximum, final int stepSize) {
    super(new NumberSpinnerModel(value, minimum, maximum, stepSize));
  }  // NumberSpinner

  public NumberSpinner(final float value, final float minimum, final float maximum, final float stepSize) {
    super(new NumberSpinnerModel(value, minimum, maximum, stepSize));
  }  // NumberSpinner

  public float getFloatValue() {
    // The model holds an Integer or a Float, and both answer floatValue().
    return ((Number) getValue()).floatValue();
  }  // getFloatValue

  /**
   * The text field of the editor: the part a label points to.
   */
  public Component getSpinnerComponent() {
    // The cast holds while the editor is a DefaultEditor, like the NumberEditor that JSpinner
    // creates for a number model.
    return ((JSpinner.DefaultEditor) getEditor()).getTextField();
  }  // getSpinnerComponent
} // NumberSpinner
