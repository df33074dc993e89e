package jpdf.attribute;

import javax.print.attribute.PrintRequestAttribute;

/**
 * Return value indicates whether this page number <CODE>pageIndex</CODE> should have the Page Header included on the page or not.
 */
public interface PageHeaderIncludedAttribute extends PrintRequestAttribute {

    /**
     * pageIndex counts from 0, so index 0 is the first page.
     */
    public boolean isHeaderIncludedOnPage(int pageIndex);

}
