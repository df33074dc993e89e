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

/**
 * Creates a pageable that will wrap the original pageable and will 
 * add an explicit cover page, and will shift the original pageable's  
 * page ranges. 
 */

class CoverPagePageable2 implements Pageable, Printable
{
	/**
	 * The Printable set to print the cover page.
	 */

	private Printable coverPrintable = null;

	/**
	 * The original pageable document. 
	 */

	private Pageable contentPageable = null;

	/**
	 * The attribute set with the shifted page ranges. 
	 */

	private PrintRequestAttributeSet shiftedAttributes = null;

	/**
	 * The cover page's page format. 
	 */

	private PageFormat coverFormat = null;

	/**
	 * The cover page's page index. 
	 */

	private int coverPageIndex = -1;

	/**
	 * Creates a Pageable with an explicit cover page.
	 */

	public CoverPagePageable2 (Printable coverPrintable, Pageable contentPageable,
	                           PrintRequestAttributeSet attribs)
	{
		// shiftPageRanges hands back attribs itself when no page ranges are set, and the identity
		// test below relies on that.
		this.coverPrintable = coverPrintable;
		this.contentPageable = contentPageable;
		shiftedAttributes = shiftPageRanges (attribs);

		// Get the cover page's page format.

		if (coverPrintable instanceof AttributeSetPrintable)
		{
			// The cover takes its format from its own attribute set when it has one; otherwise a
			// default PageFormat is used.
			coverFormat = PrintUtility.createPageFormat (
				((AttributeSetPrintable) coverPrintable).getAttributeSet());
		}
		else
		{
			coverFormat = new PageFormat();
		}

		// Same instance means no page ranges were given, so the cover sits at index 0 ahead of all
		// content.
		if (shiftedAttributes == attribs)
		{
			coverPageIndex = 0;
		}
		else
		{
			// Page ranges were specified, so the cover page is
			// the first page to be printed.
			
			coverPageIndex = findFirstPageIndex (shiftedAttributes);
		}
	}


	/**
	 * Returns the number of pages in this <CODE>Pageable</CODE>.
	 */

	public int getNumberOfPages()
	{
		int pageCount = contentPageable.getNumberOfPages();
		
		// An unknown count stays unknown; otherwise one page is added for the cover.
		if (pageCount != UNKNOWN_NUMBER_OF_PAGES)
		{
			pageCount++;
		}
		 
		return (pageCount);
	}

	/**
	 * Returns the <CODE>PageFormat</CODE> of the page specified by
	 * <CODE>pageIndex</CODE>.
	 */

	public PageFormat getPageFormat (int pageIndex)
	{
		if (pageIndex == coverPageIndex)
		{
			return (coverFormat);
		}
		else
		{
			// Every index other than the cover's maps to the content page one lower.
			return (contentPageable.getPageFormat (pageIndex - 1));
		}
	}

	/**
	 * Returns the <CODE>Printable</CODE> instance responsible for
	 * rendering the page specified by <CODE>pageIndex</CODE>.
	 */

	public Printable getPrintable (int pageIndex)
	{
		// All pages route through print below, which picks cover or content by index.
		return (this);
	}

	/**
	 * Returns the set of attributes with the explicit cover page
	 * ranges shifted to allow for the new cover page.
	 */

	public PrintRequestAttributeSet getShiftedAttributes()
	{
		return (shiftedAttributes);
	}


	/**
	 * Renders the specified page.
	 * @return PAGE_EXISTS or NO_SUCH_PAGE
	 */

	public int print (Graphics g, PageFormat pf, int pageIndex)
	{
		Printable p = null;
		int result = PAGE_EXISTS;

		try
		{
			if (pageIndex == coverPageIndex)
			{
				// Print the cover page.
				
				result = coverPrintable.print (g, pf, 0);
				// The cover is always asked for its page 0. A missing cover page becomes an
				// exception so it is reported through PrintManager like other failures.
				if (result == NO_SUCH_PAGE)
				{
					String msg = "The Cover Page Printable was not " +
					             "able to print the Cover Page " +
					             "(Page Index " + coverPageIndex + ").";
					    
					throw new PrinterException (msg);
				}
			}
			else
			{
				// Print one of the original pages.
				
				pageIndex--;
				p = contentPageable.getPrintable (pageIndex);
				result = p.print (g, pf, pageIndex);

			}
		}
		catch (PrinterException x)
		{
			// Handle it here rather than throwing it to the print
			// subsystem.

			PrintManager.handleException (x);
			
			// Returning NO_SUCH_PAGE ends the job at this page.
			result = NO_SUCH_PAGE;
		}
		
		return (result);
	}

	/**
	 * Returns a new <CODE>PrintRequestAttributeSet</CODE> instance with
	 * the explicit cover page ranges shifted to allow for the new
	 * cover page. If no page ranges were explicity specified, the
	 * specified attribute set is returned instead.
	 */

	private PrintRequestAttributeSet shiftPageRanges (PrintRequestAttributeSet src)
	{
		PageRanges ranges = (PageRanges) src.get (PageRanges.class);
		int[][] members = null;

		if (ranges == null)
		{
			return (src);
		}

		members = ranges.getMembers();
		if (members.length == 0)
		{
			return (src);
		}

		// Each range moves up one page to make room for the cover, then the first range is widened
		// back down so the slot just before the first requested page, which holds the cover, is
		// printed too. Example: 2-4,7 becomes 2-5,8-8; the cover fills page 2, and original pages
		// 2-4 and 7 follow.
		for (int i=0; i<members.length; i++)
		{
			members[i][0] = members[i][0] + 1;
			members[i][1] = members[i][1] + 1;
		}

		members[0][0] = members[0][0] - 1;
		
		// The new ranges go into a new set, so the identity test in the constructor sees a
		// different instance.
		PrintRequestAttributeSet result =
			new HashPrintRequestAttributeSet (src);
		
		result.add (new PageRanges (members));

		return (result);
	}


	/**
	 * Returns the page index of the first page that will be printed.
	 */
	
	private int findFirstPageIndex (PrintRequestAttributeSet attribs)
	{
		PageRanges ranges = (PageRanges) attribs.get (PageRanges.class);
		// next(-1) gives the lowest 1-based page in the ranges, and subtracting one makes it
		// zero-based. Only called when the set holds a PageRanges.
		return (ranges.next (-1)-1);
	}


}
