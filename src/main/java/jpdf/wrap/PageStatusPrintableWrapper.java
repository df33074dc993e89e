package jpdf.wrap;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import jpdf.manage.PrintJobAdministrator;
import jpdf.manage.PrintManager;

/**
 * Prints the pages of the target and reports the page being printed to the
 * status of the print job ("Printing page n"), which the status dialog and the
 * print job status observers show.
 */
public class PageStatusPrintableWrapper extends AbstractPrintableWrapper {

	private final boolean reportingEveryCall;

	/**
	 * Starts at -1 so that the first page, index 0, is always reported.
	 */
	private int reportedPageIndex = -1;

	/**
	 * @param reportingEveryCall false to report each page once, true to report
	 *        every call of the print system (a page is usually printed in several
	 *        passes).
	 */
	public PageStatusPrintableWrapper(Printable targetPrintable, boolean reportingEveryCall) {
		super(targetPrintable);
		this.reportingEveryCall = reportingEveryCall;
	}

	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		// Reports after the target has printed, and only for pages that exist; the final
		// NO_SUCH_PAGE reports nothing.
		int result = TARGET_PRINTABLE.print(g, pageFormat, pageIndex);

		// The print system calls print several times for the same page; without the index check,
		// each pass would post the status again.
		if (result == PAGE_EXISTS && (reportingEveryCall || pageIndex != reportedPageIndex)) {
			reportedPageIndex = pageIndex;
			// pageIndex is zero-based; the message shows the one-based page number.
			PrintJobAdministrator.updatePrintJobStatus(PrintJobAdministrator.getPrintingPageMsg() + (pageIndex + 1));
		}
		return result;
	}

	/**
	 * A PrintableEncloser that wraps every printed Printable so that its pages
	 * are reported to the print job status.
	 */
	public static class Encloser implements PrintManager.PrintableEncloser {

		private final boolean reportingEveryCall;

		/** Creates an Encloser that reports each page once. */
		public Encloser() {
			this(false);
		}

		/**
		 * @param reportingEveryCall true to report every call of the print system,
		 *        false to report each page once.
		 */
		public Encloser(boolean reportingEveryCall) {
			this.reportingEveryCall = reportingEveryCall;
		}

		public Printable wrapPrintable(Printable printable) {
			// A new wrapper per Printable, so reportedPageIndex is never shared between jobs.
			return new PageStatusPrintableWrapper(printable, reportingEveryCall);
		}
	}

}// class
