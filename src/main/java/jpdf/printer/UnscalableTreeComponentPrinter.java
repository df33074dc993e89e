package jpdf.printer;

import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;
import javax.swing.JTree;

import jpdf.ability.Unscalable;

/**
 * A {@link Unscalable} extension of {@link TreeComponentPrinter}.
 * {@code UnscalableTreeComponentPrinter} does not scale the {@code JTree}:
 * the scale factor is always fixed at 1.
 * 
 * @see TreeComponentPrinter
 */

public class UnscalableTreeComponentPrinter extends TreeComponentPrinter implements Unscalable {

	/**
	 * Default expansion state is {@code true}.
	 *
	 * @param jTreeToBePrinted
	 * the tree to print
	 * @param rootNodeBindingProperty
	 * the binding property of the root node
	 */
	public UnscalableTreeComponentPrinter(JTree jTreeToBePrinted, String rootNodeBindingProperty) {
		// Chains to the three-argument constructor, so the expansion state always reaches the
		// superclass through one path.
		this(jTreeToBePrinted, rootNodeBindingProperty, true);
	}

	/**
	 * 
	 * @param jTreeToBePrinted
	 * the tree to print
	 * @param rootNodeBindingProperty
	 * the binding property of the root node
	 * @param expansionState
	 * the expansion state
	 */
	public UnscalableTreeComponentPrinter(JTree jTreeToBePrinted, String rootNodeBindingProperty, boolean expansionState) {
		super(jTreeToBePrinted, rootNodeBindingProperty, expansionState);
	}

	/**
	 * Fixes scale factor to 1.0F.
	 *
	 * @param pageFormat
	 * {@inheritDoc}
	 * @param attributeSet
	 * {@inheritDoc}
	 * @param scaleFactorInfoHolderToBePopulated
	 * {@inheritDoc}
	 * 
	 * @return
	 * {@inheritDoc}
	 * 
	 * @see ScaleFactorInfoHolder#setToFixedScaleFactor(float)
	 */
	protected float computeScaleFactor(PageFormat pageFormat, AttributeSet attributeSet, ScaleFactorInfoHolder scaleFactorInfoHolderToBePopulated) {
		// The page format and attributes are ignored. The tree prints at a factor of 1 even when
		// it is wider than the page.
		final float fixedScaleFactor = 1.0F;
		// The holder is populated with the same value that is returned, so callers reading either
		// see 1.
		scaleFactorInfoHolderToBePopulated.setToFixedScaleFactor(fixedScaleFactor);

		return fixedScaleFactor;
	}
}
