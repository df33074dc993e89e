package jpdf.pageable;

import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Identifies a <CODE>Pageable</CODE> instance where each page can
 * be associated with its own set of per-page attributes.<P>
 *
 * A publicly accessible implementation that is the most commonly 
 * used service is described in the 
 * <A HREF="BasicAttributeSetPageable.html">BasicAttributeSetPageable</A> 
 * class.
 */

public interface AttributeSetListPageable extends Pageable
{
	
	/**
	 * Returns the index of the first page containing the specified
	 * Printable. If no such page exists, -1 is returned. 
	 */

	public int getFirstPageIndex (Printable p);


	/**
	 * Returns the index of the last page containing the specified
	 * Printable. If no such page exists, -1 is returned. 
	 */

	public int getLastPageIndex (Printable p);


	/**
	 * Returns the page attribute set of the specified page. If unique
	 * attribute sets are used for each page, then this method is to be
	 * called within the Printable.print method instead of getPageFormat.
	 */
	
	public PrintRequestAttributeSet getPageAttributeSet (int pageIndex);


	/**
	 * Returns the job-wide print attribute set for the pageable,
	 * if any.
	 */
	
	public PrintRequestAttributeSet getPrintAttributeSet();


	/**
	 * Notify the Pageable that the page attributes for the specified
	 * attribute set have changed.
	 */

	public void updatedPageAttributeSet (PrintRequestAttributeSet pageAttributes);


}
