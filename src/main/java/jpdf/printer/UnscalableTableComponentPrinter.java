package jpdf.printer;

import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;
import javax.swing.JTable;

import jpdf.ability.Unscalable;

/**
 * A {@link Unscalable} extension of {@link TableComponentPrinter}. The
 * {@code UnscalableTableComponentPrinter} overrides the default scaling
 * behavior so that it never scales the {@code JTable}: the scale factor is
 * always fixed at 1.
 * 
 * @see TableComponentPrinter
 */
public class UnscalableTableComponentPrinter extends TableComponentPrinter implements Unscalable {

	public UnscalableTableComponentPrinter(JTable tableView, String jobName) {
		super(tableView, jobName);
	}

	public UnscalableTableComponentPrinter(JTable tableView, String jobName, boolean printTableHeader, boolean printTableOutline) {
		super(tableView, jobName, printTableHeader, printTableOutline);
	}

	/**
	 * Returns 0 for every table and page; no fit scaling support is computed here.
	 */
	public int getFitScalingSupportCode() {
		return 0;
	}

	/**
	 * Always reports a fixed factor of 1, whatever the page format or attributes, and records the
	 * same value in the holder so the two never disagree.
	 */
	protected float computeScaleFactor(PageFormat pageFormat, AttributeSet attributeSet, ScaleFactorInfoHolder scaleFactorInfoHolderToBePopulated) {
		final float fixedScaleFactor = 1.0F;
		scaleFactorInfoHolderToBePopulated.setToFixedScaleFactor(fixedScaleFactor);
		return fixedScaleFactor;
	}

}
