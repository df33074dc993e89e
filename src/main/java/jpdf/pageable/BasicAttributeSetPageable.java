package jpdf.pageable;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.printable.AbstractPageContentPrintable;
import jpdf.utility.PrintUtility;

/**
 * A basic implementation of an <CODE>AttributeSetListPageable</CODE> 
 * class. 
 */

public class BasicAttributeSetPageable extends AbstractAttributeSetListPageable
{
	/**
	 * The printable list. This array of printables will be used to
	 * render the pages, and each printable is connected to one 
	 * attribute set instance.
	 */

	protected final AbstractPageContentPrintable[] PRINTABLE_LIST;

	/**
	 * The array of page formats that will be used with the printables
	 * to render the pages. The page formats were derived from the page
	 * attributes provided by the caller.
	 */

	protected final PageFormat[] PAGE_FORMAT_LIST;


	/**
	 * Creates a <CODE>BasicAttributeSetPageable</CODE> object containing 
	 * one page for each printable.
	 */

	public BasicAttributeSetPageable (String title, AbstractPageContentPrintable[] printableList)
	{
		super (title);

		// The caller's array is kept as given, and its length fixes the page count.
		PRINTABLE_LIST = printableList;
		// Formats are computed once here from each printable's attribute set;
		// updatedPageAttributeSet refreshes them afterwards.
		PAGE_FORMAT_LIST = buildPageFormatList (printableList);

		// Each printable learns the total page count and its own zero-based index.
		for (int i=0; i<PRINTABLE_LIST.length; i++)
		{
			// Update each printable as to the number of
			// pages that were submitted for printing.
			
			PRINTABLE_LIST[i].setDisplayPageCount (PRINTABLE_LIST.length);
			PRINTABLE_LIST[i].setPrintPageIndex (i);
		}
	}


	
	/**
	 * Returns the number of pages in this <CODE>Pageable</CODE>.
	 */

	public int getNumberOfPages()
	{
		return (PAGE_FORMAT_LIST.length);
	}


	/**
	 * Returns the page attribute set of the specified page. 
	 */
	
	public PrintRequestAttributeSet getPageAttributeSet (int pageIndex)
	 {
		// An index outside the list throws ArrayIndexOutOfBoundsException.
		return (PRINTABLE_LIST[pageIndex].getAttributeSet());
	}


	/**
	 * Returns the <CODE>PageFormat</CODE> of the page specified by
	 * <CODE>pageIndex</CODE>.
	 */

	public PageFormat getPageFormat (int pageIndex)
	 {
		return (PAGE_FORMAT_LIST[pageIndex]);
	}


	/**
	 * Returns the <CODE>Printable</CODE> instance responsible for
	 * rendering the page specified by <CODE>pageIndex</CODE>.
	 */

	public Printable getPrintable (int pageIndex)
	{
		return (PRINTABLE_LIST[pageIndex]);
	}


	/**
	 * Notify the Pageable that the page attributes for the specified
	 * attribute set have changed.
	 */

	public void updatedPageAttributeSet (PrintRequestAttributeSet pageAttribs)
	{
		for (int i=0; i<PRINTABLE_LIST.length; i++)
		{
			// Matching is by identity, with no break, so every page sharing this set has its
			// format refreshed in place. Later getPageFormat calls return the updated object.
			if (PRINTABLE_LIST[i].getAttributeSet() == pageAttribs)
			{
				// Update the page format object so that the
				// next getPageFormat call will get the correct information.
				
				PrintUtility.updatePageFormat (pageAttribs, PAGE_FORMAT_LIST[i]);
			}
		}

	}


}
