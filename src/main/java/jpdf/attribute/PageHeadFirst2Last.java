package jpdf.attribute;

import java.awt.Graphics2D;
import java.util.Locale;

import javax.print.attribute.Attribute;

import jpdf.manage.PrintParameterHolder;
import jpdf.manage.ResourceAdministrator;

/** 
 * An attribute to specify a couple of headers so that the header of the 
 * first page row and the one of the later page rows may not be the same.
 */
public class PageHeadFirst2Last implements PageHeaderAttribute, CloneableValueAttribute, IndexedPageHeaderFooterAttribute {
// ------------------------------ FIELDS ------------------------------

    private static final long serialVersionUID = 120L;
    /**
     * Index 0 is used for the first page row and index 1 for all later rows.
     */
    final PageHeaderAttribute[] headers;
    static Class categoryClass;

// --------------------------- CONSTRUCTORS ---------------------------

    /**
    * Both the first-page and 2-to-last-page values must be given and non-null.
    * @throws IllegalArgumentException
    */
    public PageHeadFirst2Last(PageHeaderAttribute headerFirst, PageHeaderAttribute header2Last) {
        // Both parts are required so the row-based selection never hits a null header.
        if (headerFirst == null || header2Last == null)
            throw new IllegalArgumentException("Both the First-Page and Second-to-Last-Page headers must be specified.");

        this.headers = new PageHeaderAttribute[] {headerFirst, header2Last};
    }

	// -------------------- INTERFACE CloneableValueAttribute --------------------
	
	    public Attribute cloneAttribute() {
	        // Each cloneable header is copied; the others are shared with the new pair.
	        PageHeaderAttribute[] newHeaders = new PageHeaderAttribute[2];
	        boolean cloned = false;
	        for (int i = 0; i < 2; i++)
	            if (headers[i] instanceof CloneableValueAttribute) {
	                cloned = true;
	                newHeaders[i]  = (PageHeaderAttribute) ((CloneableValueAttribute) headers[i]).cloneAttribute();
	            }else
	                newHeaders[i] = headers[i];
	        if (cloned)
	            return new PageHeadFirst2Last(newHeaders[0], newHeaders[1]);
	        // With no cloneable header there is nothing to copy, so the same instance is returned.
	        return this;
	    }
	
	// ------------------------ CANONICAL METHODS ------------------------
	
	    public boolean equals(Object obj) {
	        if (!(obj instanceof PageHeadFirst2Last))
	            return false;
	        if (!headers[0].equals(((PageHeadFirst2Last) obj).headers[0]))
	            return false;
	        if (!headers[1].equals(((PageHeadFirst2Last) obj).headers[1]))
	            return false;
	        return true;
	    }

// ------------------------ INTERFACE Attribute ------------------------

    /**
    * Get the printing attribute class which is to be used as the “category” for 
    * this printing attribute value. 
    * <br>It's PageHeaderAttribute.class.
    * @return The class.
    */
    public final Class getCategory() {
        return categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageHeaderAttribute"));
    }

    /**
    * Get the name of the category of which this attribute value is an instance. 
    * <br>It's "@page-head-first-2last".
    * @return The category name.
    */
    public final String getName() {
        return "@page-head-first-2last";
    }

	// ------------------------ INTERFACE IndexedPageHeaderFooterAttribute ------------------------

	/** {@inheritDoc}
	*
	* <br> This implementation delivers 1 for index 0 and 2 for any other.
	*/
	public int getFirstPageNoForCategory(int index) {
	    // Index 0 maps to page 1, and every other index maps to page 2, the first page of the
	    // later rows.
	    return (index == 0) ? 1 : 2;
	}

	/** {@inheritDoc}
	*
	* <br> This implementation delivers "First" and "2 to Last" without a locale,
	* the localized titles otherwise.
	*/
	public String[] getPageCategoryTitles(Locale locale) {
	    String[] cats = new String[2];
	    // Any non-null locale switches to the ResourceAdministrator lookup; the locale itself is
	    // not passed on.
	    if (locale == null) {
	        cats[0] = "First";
	        cats[1] = "2 to Last";
		} else {
	        cats[0] = ResourceAdministrator.getLocalizedString("page.first");
			cats[1] = ResourceAdministrator.getLocalizedString("page.2ToLast");
		}
		
	    return cats;
	}

// ------------------------ INTERFACE PageHeaderFooterAttribute and its ancestors ------------------------

    /** {@inheritDoc}
    *
    * <br> This implementation uses the second header when the page row no. 
    *  is above 1, the first one otherwise.
    */
    public int getRequiredHeight(int pageWidth, PrintParameterHolder holder) {
        int no = 0;
        // Rows count from 1. Row 1 and a null holder use the first header, and row 2 onward uses
        // the second. print must choose the same way, so the reserved height fits what is drawn.
        if (holder != null && holder.getPageRowNo() > 1)
            no = 1;
        return headers[no].getRequiredHeight(pageWidth, holder);
    }

    /**
     * Much like equals().
     * @return The HashCode.
     */
    public int hashCode() {
        // Equal pairs always give equal values, because equals compares both headers.
        return headers[0].hashCode() | headers[1].hashCode();
    }

    /** {@inheritDoc}
    *
    * <br> This implementation prints the second header when the page row no. 
    *  is above 1, the first one otherwise.
    */
    public int print(Graphics2D gr2d, int pageWidth, int baseX, int baseY, PrintParameterHolder holder) {
        int no = 0;
        // This makes the same choice as getRequiredHeight, so the height printed is the height
        // reserved.
        if (holder != null && holder.getPageRowNo() > 1)
            no = 1;
        return headers[no].print(gr2d, pageWidth, baseX, baseY, holder);
    }

    /**
     * Lists the class names of both headers.
     * @return The string form.
     */
    public String toString() {
        return "[" + headers[0].getClass().getName() + ", "
                + headers[1].getClass().getName() + "]";
    }

// ------------------------ UTILITIES -------------------------

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
