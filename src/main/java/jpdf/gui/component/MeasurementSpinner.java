/*
 * A number spinner that works either in integer mode or in float mode, chosen by the constructor
 * used. Every float passed in goes through toNumber, so values stored in the model match its
 * number type. Raising the minimum above the current value pulls the value up to it, and a fixed
 * 60 by 26 preferred size is applied.
 */
package jpdf.gui.component;

import java.awt.Dimension;

import priritec.gui.component.spinner.NumberSpinner;
import priritec.gui.component.spinner.NumberSpinnerModel;

public class MeasurementSpinner extends NumberSpinner {

    private final boolean fractional;

    public MeasurementSpinner(int value, int minimum, int maximum, int stepSize) {

        super(value, minimum, maximum, stepSize);
        this.fractional = false;
        initPreferredSize();
    }

    public MeasurementSpinner(float value, float minimum, float maximum, float stepSize) {
        super(value, minimum, maximum, stepSize);
        this.fractional = true;
        initPreferredSize();
    }

    /**
     * A model with no minimum reports 0.
     */
    public float getMinimum() {

        Number n = (Number)((NumberSpinnerModel)getModel()).getMinimum();

        if (n == null)
            return 0;
        else
            return n.floatValue();
    }

    public void setMinimum(float min) {

        Number n = toNumber(min);
        ((NumberSpinnerModel)getModel()).setMinimum((Comparable)n);

        // Set value to min if minimum is greater than current value.
        if(((Number)getValue()).floatValue() < n.floatValue())
            setValue((Comparable)n);

        return;
    }

    public void setValue(float value) {
        setValue((Comparable)toNumber(value));
        return;
    }

    public void setValueToMinimum() {

        Number n = (Number)((NumberSpinnerModel)getModel()).getMinimum();

        // With no minimum set, the spinner falls back to zero of the mode's number type.
        if (n == null)
            n = fractional ? (Number)new Float(0) : (Number)new Integer(0);

        setValue(n);

        return;
    }

    private Number toNumber(float value) {

        Number n = null;

        // Float mode rounds to three decimals: 2.34567 gives round(2345.67) = 2346, which is
        // 2.346. Integer mode rounds half up, so 2.5 becomes 3.
        if (fractional) {

            float f = Math.round(1000f * value)/1000f;
            n = new Float(f);
        } else {

            n = new Integer(Math.round(value));
        }

        return n;
    }

    private void initPreferredSize() {
        setPreferredSize(new Dimension(60, 26));
        return;
    }
}
