package jpdf.printer;

import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;
import javax.swing.JTextArea;

import jpdf.ability.Unscalable;

/**
 * A {@link Unscalable} extension of {@link TextAreaPrinter}.
 * {@code UnscalableTextAreaPrinter} always elects to not scale the
 * {@code JTextArea}: the scale factor is always fixed at 1.
 */
public class UnscalableTextAreaPrinter extends TextAreaPrinter implements Unscalable {

	/**
	 * Prints a clone of the given text area.
	 * 
	 * @param jTextAreaToBeCloned
	 * the text area to print
	 * @param textAreaBindingProperty
	 * the binding property
	 */
	public UnscalableTextAreaPrinter(JTextArea jTextAreaToBeCloned, String textAreaBindingProperty) {
		// The clone is made by a static call because nothing else may run before the superclass
		// constructor. The original and its clone are then passed on together.
		super(jTextAreaToBeCloned, cloneTextAreaView(jTextAreaToBeCloned), textAreaBindingProperty);
	}

	/**
	 * @param jTextAreaToBePrinted
	 * the text area to print
	 * @param jTextAreaThatIsAClone
	 * the clone of the text area
	 * @param textAreaBindingProperty
	 * the binding property
	 * 
	 * @see TextAreaPrinter#TextAreaPrinter(JTextArea, JTextArea, String)
	 */
	public UnscalableTextAreaPrinter(JTextArea jTextAreaToBePrinted, JTextArea jTextAreaThatIsAClone, String textAreaBindingProperty) {
		super(jTextAreaToBePrinted, jTextAreaThatIsAClone, textAreaBindingProperty);
	}

	/**
	 * Override to ensure scale factor is always 1.0F.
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
		final float fixedScaleFactor = 1.0F;
		// The caller's holder is populated as well as returned, so both always report 1 regardless
		// of the page format.
		scaleFactorInfoHolderToBePopulated.setToFixedScaleFactor(fixedScaleFactor);

		return fixedScaleFactor;

	}

	/**
	 * On a 1.4 VM that is not set to use Swing rendering for unscalables, the
	 * clone is configured as the superclass does; otherwise only
	 * <i>doubleBuffered</i> is turned off on the clone.
	 * 
	 * @param textAreaToBePrinted
	 * {@inheritDoc}
	 * @param textAreaCloneToBePrinted
	 * {@inheritDoc}
	 */
	protected void configureCloneForPrinting(JTextArea textAreaToBePrinted, JTextArea textAreaCloneToBePrinted) {

		// The superclass configuration runs only on a 1.4 VM that is not set to use Swing
		// rendering for unscalables. In every other case only double buffering is turned off on
		// the clone, so it paints directly into the graphics it is given.
		if (!RUNNING_VM_1_4 || isToUseSwingRenderingForJ4Unscalables()) {
			textAreaCloneToBePrinted.setDoubleBuffered(false);
		} else {
			super.configureCloneForPrinting(textAreaToBePrinted, textAreaCloneToBePrinted);
		}

	}
}
