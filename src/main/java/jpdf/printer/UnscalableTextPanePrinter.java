package jpdf.printer;

import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;
import javax.swing.JTextPane;

import jpdf.ability.Unscalable;

/**
 * A {@link Unscalable} extension of {@link TextPanePrinter}.
 * {@code UnscalableTextPanePrinter} always elects to not scale the
 * {@code JTextPane}: the scale factor is always fixed at 1.
 */
public class UnscalableTextPanePrinter extends TextPanePrinter implements Unscalable {

	/**
	 * Prints a clone of the given text pane.
	 * 
	 * @param jTextPaneToBeCloned
	 * the text pane to print
	 * @param textPaneBindingProperty
	 * the binding property
	 */
	public UnscalableTextPanePrinter(JTextPane jTextPaneToBeCloned, String textPaneBindingProperty) {
		// The clone is made by a static call because nothing else may run before the superclass
		// constructor. The original and its clone are then passed on together.
		super(jTextPaneToBeCloned, cloneTextPaneView(jTextPaneToBeCloned), textPaneBindingProperty);
	}

	/**
	 * @param jTextPaneToBePrinted
	 * the text pane to print
	 * @param jTextPaneThatIsAClone
	 * the clone of the text pane
	 * @param textPaneBindingProperty
	 * the binding property
	 * 
	 * @see TextPanePrinter#TextPanePrinter(JTextPane, JTextPane, String)
	 */
	public UnscalableTextPanePrinter(JTextPane jTextPaneToBePrinted, JTextPane jTextPaneThatIsAClone, String textPaneBindingProperty) {
		super(jTextPaneToBePrinted, jTextPaneThatIsAClone, textPaneBindingProperty);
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
	 * @param textPaneToBePrinted
	 * {@inheritDoc}
	 * @param textPaneCloneToBePrinted
	 * {@inheritDoc}
	 */
	protected void configureCloneForPrinting(JTextPane textPaneToBePrinted, JTextPane textPaneCloneToBePrinted) {

		// The superclass configuration runs only on a 1.4 VM that is not set to use Swing
		// rendering for unscalables. In every other case only double buffering is turned off on
		// the clone, so it paints directly into the graphics it is given.
		if (!RUNNING_VM_1_4 || isToUseSwingRenderingForJ4Unscalables()) {
			textPaneCloneToBePrinted.setDoubleBuffered(false);
		} else {
			super.configureCloneForPrinting(textPaneToBePrinted, textPaneCloneToBePrinted);
		}

	}
}
