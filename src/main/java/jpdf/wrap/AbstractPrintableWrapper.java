package jpdf.wrap;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import jpdf.ability.Titled;
import jpdf.manage.PrintManager;
import jpdf.utility.PrintUtility;

/**
 * Base of the Printables that wrap a target Printable: by default every page
 * is printed by the target, and the title and page count are the target's.
 */
public abstract class AbstractPrintableWrapper implements Printable, Titled {

	/** The wrapped Printable. */
	protected final Printable TARGET_PRINTABLE;

	protected AbstractPrintableWrapper(Printable targetPrintable) {
		TARGET_PRINTABLE = targetPrintable;
	}

	/**
	 * Returns the number of pages of this Printable, or
	 * Pageable.UNKNOWN_NUMBER_OF_PAGES if it cannot be computed.
	 */
	public int computePageCount() {
		// Page counting goes to the target, so a subclass that changes the pages has to override
		// this.
		return PrintUtility.computePrintablePageCount(TARGET_PRINTABLE);
	}

	public Printable getTargetPrintable() {
		return TARGET_PRINTABLE;
	}

	/** Returns the print job title of the target. */
	public String getTitle() {
		// The title is the target's, never one of the wrapper's own.
		return PrintManager.computePrintJobTitle(TARGET_PRINTABLE);
	}

	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		// The target's return value is passed through unchanged for the same page index.
		return TARGET_PRINTABLE.print(g, pageFormat, pageIndex);
	}

}// class
