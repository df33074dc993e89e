package jpdf.attribute;

import javax.print.attribute.AttributeSet;

/**
 * Class <CODE>PageHeaderOnFirstPage</CODE> is a Print Request Attribute that can be included to indicate whether the
 * Page Header should be included on the First Page, or not.  Pages after the first always include the Page Header.
 *
 */
public class PageHeaderOnFirstPage extends BooleanSyntax implements PageHeaderIncludedAttribute {

    /**
     * The class is serializable, so this number must change whenever the serialized form of the
     * class changes.
     */
    private static final long serialVersionUID = 120L;

    /**
     * Create a new PageHeaderOnFirstPage with a value "true".  Used to indicate the Page Header should be
     * included on the First Page as well as on the other Pages.
     */
    public static final PageHeaderOnFirstPage TRUE = new PageHeaderOnFirstPage(true);

    /**
     * Create a new PageHeaderOnFirstPage with a value "false". Used to indicate the Page Header should <B><i>not</i></B> 
     * be included on the First Page, only on the other Pages.
     */
    public static final PageHeaderOnFirstPage FALSE = new PageHeaderOnFirstPage(false);

    static Class categoryClass;

    // Hidden operations
    private PageHeaderOnFirstPage(boolean value) {
        // The constructor is private, so TRUE and FALSE are the only instances created in this
        // class.
        super(value);
    }

    /**
    * Get the printing attribute class which is to be used as the "category" for this printing attribute value.
    * <P>
    * For class PageHeaderOnFirstPage, the <CODE>getCategory()</CODE> method returns the Java class 
    * <CODE>jpdf.attribute.PageHeaderIncludedAttribute</CODE>.
    */
    public final Class getCategory() {
        // This shares its category with PageHeaderOnFirst2LastPages, so setting one replaces the
        // other in an attribute set.
        return (categoryClass == null ? 
                (categoryClass = loadClass("jpdf.attribute.PageHeaderIncludedAttribute")) : categoryClass);
    }

    /**
    * Get the name of the printing attribute class which is to be used as the "category" for this printing attribute value.
    * <P>
    * For class PageHeaderOnFirstPage, the <CODE>getName()</CODE> method returns the string "@page-header-on-first-page".
    */
    public final String getName() {
        return "@page-header-on-first-page";
    }

    // Implementation of class PageHeaderIncludedAttribute method...
    public boolean isHeaderIncludedOnPage(int pageIndex) {
        boolean isIt = true;
        // Only the first page depends on the value. Every page with an index above 0 gets the
        // header.
        if (pageIndex == 0) {
            isIt = (this == TRUE);
        }
        return isIt;
    }

    /**
     * Utility to get the value of the PageHeaderIncludedAttribute category from the given AttributeSet.
     *
     * @param  attrSet      The set of PrintRequestAttributes from which to attempt to find a PageHeaderIncludedAttribute category attribute.
     * @param  pageIndex    The index of the page (0 for the first page).
     * @return boolean value indicating whether to include a Page Header.  The default is <CODE>true</CODE>.
     *
     */
    public static boolean isHeaderIncludedOnPage(AttributeSet attrSet, int pageIndex) {
        boolean isIncluded = true;
        if (attrSet != null) {
            // The attribute found may be a PageHeaderOnFirst2LastPages, and its own rule is then
            // applied.
            PageHeaderIncludedAttribute attribute = 
                (PageHeaderIncludedAttribute)attrSet.get((categoryClass == null ? 
                    (categoryClass = loadClass("jpdf.attribute.PageHeaderIncludedAttribute")) : categoryClass));
            if (attribute != null) {
                isIncluded = attribute.isHeaderIncludedOnPage(pageIndex);
            }
        }
        // The result is true when attrSet is null or holds no attribute of this category.
        return isIncluded;
    }

    // Specific overrides for static methods.
    protected BooleanSyntax getFalseInstance() {
        // These return this class's two shared constants.
        return FALSE;
    }

    protected BooleanSyntax getTrueInstance() {
        return TRUE;
    }

    // Loads a class by name, reporting a missing class as NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }

}
