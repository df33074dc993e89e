package jpdf.printer;

import java.awt.Component;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;

import jpdf.ability.Unscalable;

/**
 * A {@link Unscalable} extension of {@link GenericComponentPrinter}.
 * {@code UnscalableGenericComponentPrinter} never scales the component:
 * the scale factor is always fixed at 1.
 *
 * @see GenericComponentPrinter
 */
public class UnscalableGenericComponentPrinter extends GenericComponentPrinter implements Unscalable {

	public UnscalableGenericComponentPrinter(Component component, String jobName, int mode) {
		super(component, jobName, mode);
	}

	/**
	 * No fit scaling is offered, which matches the scale fixed at 1 below.
	 */
	public int getFitScalingSupportCode() {
		return FIT_SCALING_NONE;
	}

	protected float computeScaleFactor(PageFormat pageFormat, AttributeSet attributeSet, ScaleFactorInfoHolder scaleFactorInfoHolderToBePopulated) {
		final float fixedScaleFactor = 1.0F;
		// The holder is marked as fixed, so the scale is never derived from the page format.
		scaleFactorInfoHolderToBePopulated.setToFixedScaleFactor(fixedScaleFactor);
		return fixedScaleFactor;
	}

}
