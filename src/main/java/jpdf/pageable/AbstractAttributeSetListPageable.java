package jpdf.pageable;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Arrays;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.Titled;
import jpdf.manage.PrintManager;
import jpdf.printable.AttributeSetPrintable;
import jpdf.utility.PrintUtility;

/**
 * Provides support services for an <CODE>AttributeSetListPageable</CODE> 
 * implementation class.
 */

public abstract class AbstractAttributeSetListPageable
	implements AttributeSetListPageable, Titled
{
	/**
	 * The print attribute set for the pageable. The retrieved page
	 * formats will be based on this set of attributes.
	 */

	private PrintRequestAttributeSet printAttributeSet = null;

	/**
	 * The title of the pageable.
	 */

	private String title = null;

	/**
	 * Creates an <CODE>AbstractAttributeSetListPageable</CODE> with
	 * the specified title and the default print attributes.
	 */

	public AbstractAttributeSetListPageable (String title)
	{
		// Each pageable starts with the default print attributes, and setPrintAttributeSet
		// replaces that reference.
		printAttributeSet = PrintManager.getDefaultPrintAttributes();
		setTitle (title);
	}

	/**
	 * Returns the index of the first page containing the specified
	 * Printable. If no such page exists, -1 is returned. 
	 */

	public int getFirstPageIndex (Printable p)
	{
		int result = -1;
		int pageCount = getNumberOfPages();

		for (int i=0; i<pageCount; i++)
		{
			// Matching is by identity, not equals, so only the same Printable instance counts.
			// Every page is scanned, so cost grows with page count.
			if (getPrintable (i) == p)
			{
				result = i;
				break;
			}
		}

		return (result);
	}

	/**
	 * Returns the index of the last page containing the specified
	 * Printable. If no such page exists, -1 is returned. 
	 */

	public int getLastPageIndex (Printable p)
	{
		int result = -1;

		// The scan runs backwards so the first match found is the last page.
		for (int i=getNumberOfPages()-1; i>=0; i--)
		{
			if (getPrintable (i) == p)
			{
				result = i;
				break;
			}
		}

		return (result);
	}

	/**
	 * Returns the print attribute set for the pageable. The retrieved page
	 * formats will be based on this set of attributes.
	 */
	
	public PrintRequestAttributeSet getPrintAttributeSet()
	{
		return (printAttributeSet);
	}
	
	/**
	 * Returns the title of the pageable.
	 */
	
	public String getTitle()
	{
		return (title);
	}
	
	/**
	 * Sets the print attribute set for the pageable. The retrieved page
	 * formats will be based on this set of attributes.
	 */
	
	public void setPrintAttributeSet (PrintRequestAttributeSet attribs)
	{
		printAttributeSet = attribs;
	}
	
	/**
	 * Sets the title for the pageable.
	 */
	
	public void setTitle (String title)
	{
		this.title = title;
	}


	/**
	 * Returns a new list of attribute sets with the specified length.
	 * All elements in the array are initially set to the specified
	 * attribute set.
	 */

	protected static PrintRequestAttributeSet[]
	buildAttributeSetList (PrintRequestAttributeSet attribs, int size)
	{
		// A negative size throws NegativeArraySizeException, and zero yields an empty array.
		PrintRequestAttributeSet[] result = new PrintRequestAttributeSet[size];

		// Every element refers to the same set, so a change made through one page's set shows on
		// all pages. Use buildIndependentAttributeSetList for separate sets.
		Arrays.fill (result, attribs);

		return (result);
	}


	/**
	 * Returns a new list of attribute sets from an array of page formats.
	 */

	protected static PrintRequestAttributeSet[]
	buildAttributeSetList (PageFormat[] list)
	{
		PrintRequestAttributeSet attribSet = null;
		PrintRequestAttributeSet[] result = new PrintRequestAttributeSet[list.length];

		for (int i=0; i<list.length; i++)
		{
			// A fresh set per page keeps pages from sharing attributes.
			attribSet = new HashPrintRequestAttributeSet();

			PrintUtility.updateAttributeSet (list[i], attribSet, false);
			
			result[i] = attribSet;
		}

		return (result);
	}


	/**
	 * Returns a one-dimensional array containing a new attribute set
	 * for each page of the pageable.
	 */

	protected static PrintRequestAttributeSet[]
	buildIndependentAttributeSetList (int size)
	{
		return (buildIndependentAttributeSetList
			(PrintManager.getDefaultPrintAttributes(), size));
	}


	/**
	 * Returns a one-dimensional array containing a new attribute set
	 * for each page of the pageable.
	 */

	protected static PrintRequestAttributeSet[]
	buildIndependentAttributeSetList (PrintRequestAttributeSet orig, int size)
	{
		PrintRequestAttributeSet[] result = new PrintRequestAttributeSet[size];

		for (int i=0; i<size; i++)
		{
			// Each page gets its own copy of orig, so adding to one page's set changes neither the
			// others nor orig.
			result[i] = new HashPrintRequestAttributeSet (orig);
		}

		return (result);
	}


	/**
	 * Returns a new list of default page formats with the specified length.
	 */

	protected static PageFormat[] buildPageFormatList (int size)
	{
		PageFormat[] formatList = new PageFormat[size];

		for (int i=0; i<size; i++)
		{
			// Each page needs its own PageFormat instance so that updating one page's format
			// leaves the rest untouched.
			formatList[i] = new PageFormat();
		}

		return (formatList);
	}


	/**
	 * Returns a new list of page formats based on an array of
	 * attribute sets.
	 */

	protected static PageFormat[] buildPageFormatList
	(PrintRequestAttributeSet[] attribs)
	{
		PageFormat[] formatList = new PageFormat[attribs.length];

		for (int i=0; i<attribs.length; i++)
		{
			formatList[i] = new PageFormat();
			// Each format starts as a default and has the page's attributes applied on top.
			PrintUtility.updatePageFormat (attribs[i], formatList[i]);
		}

		return (formatList);
		
	}


	/**
	 * Returns a new list of page formats based on an array of
	 * <CODE>AttributeSetPrintable</CODE> objects.
	 */

	protected static PageFormat[] buildPageFormatList
	(AttributeSetPrintable[] printableArray)
	{
		PageFormat[] formatList = new PageFormat[printableArray.length];

		for (int i=0; i<printableArray.length; i++)
		{
			formatList[i] = new PageFormat();
			// Formats are derived once from each printable's attribute set, and later changes to
			// that set show only after the format is updated again.
			PrintUtility.updatePageFormat
				(printableArray[i].getAttributeSet(), formatList[i]);
		}

		return (formatList);
		
	}


	/**
	 * Returns a new array of title objects. All of the titles
	 * in the array are set to the specified title.
	 */

	protected static String[] buildTitleList (String title, int size)
	{
		String[] titleList = new String[size];

		// All entries refer to the same title string.
		Arrays.fill (titleList, title);

		return (titleList);
	}


}
