package jpdf.manage;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.PageRanges;

import jpdf.printable.AttributeSetPrintable;
import jpdf.utility.PrintUtility;
import jpdf.wrap.AbstractPrintableWrapper;

//______________________________________________________________________
// CoverPagePageable
//______________________________________________________________________
class CoverPagePageable 
	extends AbstractPrintableWrapper
	implements Pageable
{
	private PageFormat coverPageFormat;
	private PageFormat pageFormat;
	private Printable coverPagePrintable;
	/**
	 * Zero-based page index at which the cover page is printed. Every higher index prints the
	 * target page one lower, so the target never sees the cover page's slot.
	 */
	private int coverPageIndex;
	private PrintRequestAttributeSet adjustedAttributeSet;

	/**
	 * Cached PageRanges class, filled on first use by shiftPageRanges or computeCoverPageIndex.
	 */
	static Class pageRangesClass;
	
	//_________________________________________________________________________________
	public CoverPagePageable(Printable coverPagePrintable, Printable targetPrintable,
		PrintRequestAttributeSet attributeSet)
	{
		super(targetPrintable);
		this.coverPagePrintable = coverPagePrintable;
		this.pageFormat = PrintUtility.createPageFormat(attributeSet);

		// Shift the page ranges up by one, so that the cover page is printed
		// once, before the first page of the first range.
		this.adjustedAttributeSet = shiftPageRanges(attributeSet);
		
		if (this.coverPagePrintable instanceof AttributeSetPrintable) {
			AttributeSetPrintable p = (AttributeSetPrintable) coverPagePrintable;
			PrintRequestAttributeSet coverPageAttrSet = p.getAttributeSet();
			this.coverPageFormat = PrintUtility.createPageFormat(coverPageAttrSet);
		}
		else {
			this.coverPageFormat = new PageFormat();
		}

		// Identity check: shiftPageRanges returns the given set itself when it has no page ranges.
		// The cover page is then the very first page printed.
		if (adjustedAttributeSet == attributeSet) {
			this.coverPageIndex = 0;
		}
		else {
			// Only reached when the set was shifted, so the PageRanges attribute read there is
			// present.
			this.coverPageIndex = computeCoverPageIndex(adjustedAttributeSet);
		}
	}


	//_________________________________________________________________________________
	/** Returns the number of pages in this <code>Pageable</code>. 
		NOTE: This method is supposed to return the numbers of pages.  However,
		in this instance the number of pages cannot be correctly computed.  Hence
		UNKNOWN_NUMBER_OF_PAGES is returned.
	*/
	public int getNumberOfPages() {
		return UNKNOWN_NUMBER_OF_PAGES;
	}


	//_________________________________________________________________________________
	/** Returns the <code>PageFormat</code> of the page specified by 
		<code>pageIndex</code>. 
		@param pageIndex the zero based index of the page whose 
				<code>PageFormat</code> is being requested 
		@return the cover page format for the cover page index, otherwise
				the page format of the attributes.
		@see java.awt.print.Pageable
	 */
	public PageFormat getPageFormat(int pageIndex) {
		PageFormat thePageFormat = null;
		if (pageIndex == this.coverPageIndex) {
			thePageFormat = this.coverPageFormat;
		}
		else {
			thePageFormat = this.pageFormat;
		}
		
		return thePageFormat;
	}


	//_________________________________________________________________________________
	/** Returns the <code>Printable</code> instance responsible for 
		rendering the page specified by <code>pageIndex</code>. 
		@param pageIndex the zero based index of the page whose
				<code>Printable</code> is being requested
		@return the <code>Printable</code> that renders the page.
		@see java.awt.print.Pageable
		@see java.awt.print.Printable
	 */
	public Printable getPrintable(int pageIndex) {
		// Every page goes through print() of this object, which chooses between the cover page and
		// the target page.
		return this;
	}


	//_________________________________________________________________________________
	/** Returns the cover page adjusted attributes.
	@return the cover page adjusted attributes.
	*/
	public PrintRequestAttributeSet getPrintAttributeSet() {
		return this.adjustedAttributeSet;
	}
					

	//_________________________________________________________________________________
	/**
	 * Print the requested page: the cover page at the cover page index, otherwise
	 * the target page one index lower. 
	 * Called by JDK printing code.
	 * @param g2 - the graphics context to print to.
	 * @param pageFormat - the page format.
	 * @param nonCoverPageIndex - the page index.
	 * @return PAGE_EXISTS if the page exists, otherwise NO_SUCH_PAGE
	 */
	public int print(Graphics g2, PageFormat pageFormat, int nonCoverPageIndex) {	
		int theReturnCode = Printable.PAGE_EXISTS;
		try {
			if (nonCoverPageIndex == this.coverPageIndex) {
				// The cover Printable always prints its page 0, whatever the job page index is.
				theReturnCode = this.coverPagePrintable.print(g2, pageFormat, 0);
				// A missing cover page is turned into an exception so the catch below reports it.
				// The job then ends with NO_SUCH_PAGE.
				if (theReturnCode == Printable.NO_SUCH_PAGE) {
					throw new PrinterException(
						"The Cover Page Printable was not able to print the Cover Page (Page Index "
							+ this.coverPageIndex + ").");
				}
			}
			else {
				// Subtract one from the non-Cover Page Index, in light of the
				// Cover Page.
				int theAdjustedPageNumber = nonCoverPageIndex - 1;
				
				// NO_SUCH_PAGE from the target passes through and ends the job, since the page
				// count is unknown.
				theReturnCode = TARGET_PRINTABLE.print(g2, pageFormat, theAdjustedPageNumber);
			}
		}
		catch (PrinterException e) {
			PrintManager.handleException(e);
			theReturnCode = Printable.NO_SUCH_PAGE;
		}

		return theReturnCode;
	}


	//_________________________________________________________________________________
	private PrintRequestAttributeSet shiftPageRanges(
		PrintRequestAttributeSet attributeSet) {

		// Returns a new set whose one-based ranges make room for the cover page, or the given set
		// itself when there are no ranges.
		PageRanges thePageRangeAttribute = (PageRanges)
			attributeSet.get(pageRangesClass == null ? (pageRangesClass = classForName("javax.print.attribute.standard.PageRanges")) : pageRangesClass);

		int[][] pageRangesArray = null;

		// If there are no page ranges, don't bother to adjust them.
		if (thePageRangeAttribute == null) {
			return attributeSet;
		}

		pageRangesArray = thePageRangeAttribute.getMembers();

		// If there are no page ranges, don't bother to adjust them.
		if (pageRangesArray.length == 0) {
			return attributeSet;
		}
		

		// Shift all page ranges up by one.
		for (int i = 0; i < pageRangesArray.length; ++i) {
			// Example: ranges 3-5 and 8-8 become 4-6 and 9-9, then the first is lowered to 3-6.
			// Page 3 is the cover page and pages 4-6 print target pages 3-5.
			++pageRangesArray[i][0];
			++pageRangesArray[i][1];
		}

		// Extend the first range down by one page, for the cover page.
		--pageRangesArray[0][0];
		
		// The copy keeps all other attributes. Adding to it replaces its PageRanges, since a set
		// holds one attribute per category.
		PrintRequestAttributeSet theReturnAttributeSet =
			new HashPrintRequestAttributeSet(attributeSet);

		theReturnAttributeSet.add(
			new PageRanges(pageRangesArray));


		return theReturnAttributeSet;
	}

	
	//_________________________________________________________________________________
	private int computeCoverPageIndex(PrintRequestAttributeSet shiftedPageRangeAttributeSet) {

		// The first page of the shifted ranges equals the original first page, which becomes the
		// cover page.
		PageRanges thePageRangeAttribute = (PageRanges)
			shiftedPageRangeAttributeSet.get(pageRangesClass == null ? (pageRangesClass = classForName("javax.print.attribute.standard.PageRanges")) : pageRangesClass);
		
		// The first page number in the ranges.
		int theCoverPageIndex = thePageRangeAttribute.next(-1);

		// Example: shifted ranges 3-6 give first page 3, so the zero-based cover page index is 2.
		int theZeroBasedCoverPageIndex = theCoverPageIndex - 1;
	
 		return theZeroBasedCoverPageIndex;
	}

	
	// Loads the named class, throwing a NoClassDefFoundError if it cannot be found.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing javax.print class is raised as an error, not as a checked exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError()
				.initCause(e);
		}
	}
	
}   // End of the CoverPagePageable class_______________________________
