package jpdf.printer;

import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;
import javax.swing.JEditorPane;

import jpdf.ability.Unscalable;

/**
 * A {@link Unscalable} extension of {@link EditorPanePrinter}.
 * {@code UnscalableEditorPanePrinter} always elects to not scale the
 * {@code JEditorPane}: the scale factor is always fixed at 1.
 */
public class UnscalableEditorPanePrinter extends EditorPanePrinter implements Unscalable {

	/**
	 * Prints a clone of the given editor pane.
	 * 
	 * @param jEditorPaneToBeCloned
	 * the editor pane to print
	 * @param jobTitle
	 * the job title
	 */
	public UnscalableEditorPanePrinter(JEditorPane jEditorPaneToBeCloned, String jobTitle) {
		// The clone is made in a static call before super, so the superclass receives the clone
		// already built.
		super(jEditorPaneToBeCloned, cloneEditorPaneView(jEditorPaneToBeCloned), jobTitle);
	}

	/**
	 * @see EditorPanePrinter#EditorPanePrinter(JEditorPane, JEditorPane, String)
	 */
	public UnscalableEditorPanePrinter(JEditorPane jEditorPaneToBePrinted, JEditorPane jEditorPaneThatIsAClone, String jobTitle) {
		super(jEditorPaneToBePrinted, jEditorPaneThatIsAClone, jobTitle);
	}

	/**
	 * Override to ensure scale factor is always 1.0F.
	 * 
	 * @see ScaleFactorInfoHolder#setToFixedScaleFactor(float)
	 */
	protected float computeScaleFactor(PageFormat pageFormat, AttributeSet attributeSet, ScaleFactorInfoHolder scaleFactorInfoHolderToBePopulated) {
		// The scale is 1 whatever the page format or attributes, and the holder records it as
		// fixed rather than computed.
		final float fixedScaleFactor = 1.0F;
		scaleFactorInfoHolderToBePopulated.setToFixedScaleFactor(fixedScaleFactor);

		return fixedScaleFactor;
	}

	/**
	 * On a 1.4 VM that is not set to use Swing rendering for unscalables, the
	 * clone is configured as the superclass does; otherwise only
	 * <i>doubleBuffered</i> is turned off on the clone.
	 */
	protected void configureCloneForPrinting(JEditorPane editorPaneToBePrinted, JEditorPane editorPaneCloneToBePrinted) {

		// Only a 1.4 VM that is not using Swing rendering for unscalables gets the superclass
		// configuration. In every other case, the clone is left unlaid-out and only loses double
		// buffering.
		if (!RUNNING_VM_1_4 || isToUseSwingRenderingForJ4Unscalables()) {
			editorPaneCloneToBePrinted.setDoubleBuffered(false);
		} else {
			super.configureCloneForPrinting(editorPaneToBePrinted, editorPaneCloneToBePrinted);
		}
	}
}
