package priritec.gui.component.spinner;

import javax.swing.SpinnerNumberModel;

/**
 * A number model that keeps one number type (Integer or Float) and its bounds:
 * a value of another type is converted, a value out of bounds is moved to the nearest bound.
 */
public class NumberSpinnerModel extends SpinnerNumberModel {
  public NumberSpinnerModel(final int value, final int minimum, final int maximum, final int stepSize) {
    super(value, minimum, maximum, stepSize);
  }  // NumberSpinnerModel

  public NumberSpinnerModel(final float value, final float minimum, final float maximum, final float stepSize) {
    super(Float.valueOf(value), Float.valueOf(minimum), Float.valueOf(maximum), Float.valueOf(stepSize));
  }  // NumberSpinnerModel

  public void setValue(final Object value) {
    // The value must be a Number. Bounds are compared as floats, so Integer and Float bounds mix.
    final Number min = (Number) getMinimum(), max = (Number) getMaximum();
    Number n = (Number) value;

    if (min != null && n.floatValue() < min.floatValue()) {
      n = min;
    } else if (max != null && n.floatValue() > max.floatValue()) {
      n = max;
    }
    // The type follows the current value: an Integer model rounds, so 2.5 becomes 3. This keeps
    // Integer and Float from mixing, which would make equal values unequal to the equals() check
    // in SpinnerNumberModel.setValue.
    if (getNumber() instanceof Integer) {
      n = Integer.valueOf(Math.round(n.floatValue()));
    } else {
      n = Float.valueOf(n.floatValue());
    }
    super.setValue(n);
  }  // setValue
} // NumberSpinnerModel
