package jpdf.attribute;

import javax.print.attribute.PrintRequestAttribute;

/**
 * Tells if the page footer(s) must be drawn on a particular page 
 * of the job.
 */
public interface PageFooterIncludedAttribute extends PrintRequestAttribute {
// -------------------------- INTERFACE METHODS --------------------------

    /**
    * Determines whether the page footers must be drawn on the page provided.
    * @param pageNo The page no to be tested. It is numbered counting from 0.
    * @return Should the footers be included?
    */
    public boolean isFooterIncludedOnPage(int pageNo);
}
