package jpdf.wrap;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.attribute.standard.PageRanges;

import jpdf.attribute.PrintPageOddEven;

/**
 * Prints only the odd or only the even numbered pages of the target that lie
 * within the page ranges.
 * <p>
 * The print system asks for the pages of the ranges in order; the n-th page
 * asked for prints the n-th selected page of the target, and the job ends when
 * no selected page is left.
 */
public class OddEvenPagePrintableWrapper extends AbstractPrintableWrapper {

	private final PageRanges pageRanges;

	private final PrintPageOddEven oddEven;

	/**
	 * @param pageRanges the pages to print from, or null for all pages.
	 * @param evenOnly true to print the even numbered pages, false for the odd ones.
	 */
	public OddEvenPagePrintableWrapper(Printable targetPrintable, PageRanges pageRanges, boolean evenOnly) {
		super(targetPrintable);
		this.pageRanges = pageRanges;
		this.oddEven = evenOnly ? PrintPageOddEven.EVEN_ONLY : PrintPageOddEven.ODD_ONLY;
	}

	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		// Without ranges, the page index itself is the ordinal.
		int ordinal = pageIndex;
		int targetIndex;

		if (pageRanges != null) {
			// the position of the page among the pages of the ranges
			ordinal = 0;
			// Range pages are 1-based and pageIndex is 0-based, so page <= pageIndex counts the
			// range pages before this one. With ranges 3-5 and pageIndex 2 (page 3), ordinal is 0.
			for (int page = pageRanges.next(0); page != -1 && page <= pageIndex; page = pageRanges.next(page)) {
				ordinal++;
			}
		}

		targetIndex = findSelectedPageIndex(pageRanges, oddEven, ordinal);

		// When no selected page is left, NO_SUCH_PAGE ends the job.
		return (targetIndex < 0) ? NO_SUCH_PAGE : TARGET_PRINTABLE.print(g, pageFormat, targetIndex);
	}

	/**
	 * Returns the zero based index of the page that is the given (zero based)
	 * ordinal among the pages selected by the ranges and the odd/even choice,
	 * or -1 if there is no such page. Null ranges or choice select all pages.
	 */
	static int findSelectedPageIndex(PageRanges pageRanges, PrintPageOddEven oddEven, int ordinal) {
		// Starting at 0 makes the first next(0) return the first range page.
		int page = 0; // 1-based page number
		int found = -1;

		// found counts selected pages met so far, zero-based. With odd pages only and ordinal 1:
		// page 1 gives found 0, page 2 is skipped, page 3 gives found 1, so index 2 is returned.
		while (found < ordinal) {
			page = (pageRanges == null) ? page + 1 : pageRanges.next(page);
			if (page == -1) {
				return -1;
			}
			if (oddEven == null || oddEven.isToPrint(page)) {
				found++;
			}
		}
		return page - 1;
	}

}// class
