package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.EnumSyntax;

/**
 * Class <CODE>PageHeaderOnFirst2LastPages</CODE> is a Print Request Attribute that can be included to indicate the
 * Page Header should be included on only the First Page, on Pages 2 thru the Last Page, on All Pages, or on No Pages.
 *
 */
public class PageHeaderOnFirst2LastPages
    extends EnumSyntax
    implements PageHeaderIncludedAttribute {

    /**
     * The class is serializable, so this number must change whenever the serialized form of the
     * class changes.
     */
    private static final long serialVersionUID = 120L;

    public static final PageHeaderOnFirst2LastPages FIRST_PAGE_ONLY = new PageHeaderOnFirst2LastPages(0);
    public static final PageHeaderOnFirst2LastPages TWO_TO_LAST_PAGES_ONLY = new PageHeaderOnFirst2LastPages(1);
    public static final PageHeaderOnFirst2LastPages ALL_PAGES = new PageHeaderOnFirst2LastPages(2);
    public static final PageHeaderOnFirst2LastPages NO_PAGES = new PageHeaderOnFirst2LastPages(3);

    /**
     * The order must match the integer values 0 to 3 passed to the constructors, because each
     * value is used as an index.
     */
    private static final PageHeaderOnFirst2LastPages[] enumValueTable = {
        FIRST_PAGE_ONLY, TWO_TO_LAST_PAGES_ONLY, ALL_PAGES, NO_PAGES
    };

    /**
     * These strings line up by index with enumValueTable.
     */
    private static final String[] stringTable = { "First Page Only", "Pages 2 to Last", "All Pages", "No Pages" };

    static Class categoryClass;

    // Hidden operations
    private PageHeaderOnFirst2LastPages(int value) {
        super(value);
    }

    /**
    * Get the printing attribute class which is to be used as the "category" for this printing attribute value.
    * <P>
    * For class PageHeaderOnFirst2LastPages, the <CODE>getCategory()</CODE> method returns the Java class 
    * <CODE>jpdf.attribute.PageHeaderIncludedAttribute</CODE>.
    */
    public final Class getCategory() {
        // This shares its category with PageHeaderOnFirstPage, so an attribute set holds only one
        // of the two.
        return (categoryClass == null ?
                (categoryClass = loadClass("jpdf.attribute.PageHeaderIncludedAttribute")) : categoryClass);
    }

    /**
    * Get the name of the printing attribute class which is to be used as the "category" for this printing attribute value.
    * <P>
    * For class PageHeaderOnFirst2LastPages, the <CODE>getName()</CODE> method returns the string "@print-header-on-pages".
    */
    public final String getName() {
        return "@print-header-on-pages";
    }

    // Implementation of class PageHeaderIncludedAttribute method...
    public boolean isHeaderIncludedOnPage(int pageIndex) {
        // The initial value is always overwritten by one of the branches below.
        boolean isIt = true;
        // All Pages:
        if (this == ALL_PAGES) {
            isIt = true;
        } else {
            // First Page Only:
            if (pageIndex == 0) {
                // Page 0 shows a header only for FIRST_PAGE_ONLY, while NO_PAGES yields false on
                // every page. Example: FIRST_PAGE_ONLY gives true for page 0 and false for page 3.
                isIt = (this == FIRST_PAGE_ONLY);
            } else {
            // Pages 2 - <Last Page> a.k.a. TWO_TO_LAST_PAGES_ONLY:
                isIt = (this == TWO_TO_LAST_PAGES_ONLY);
            }
        }
        return isIt;
    }

    /**
     * Utility to get the value of the PageHeaderIncludedAttribute category from the given AttributeSet.
     *
     * @param  attrSet    The set of PrintRequestAttributes from which to attempt to find a PageHeaderIncludedAttribute 
     *                    category attribute.
     * @param  pageIndex  The index of the page (0 for the first page) for which to indicate whether the Page Header
     *                    should be included.
     * @return boolean value indicating whether to include a Page Header.  The default is <CODE>true</CODE>.
     *
     */
    public static boolean isHeaderIncludedOnPage(AttributeSet attrSet, int pageIndex) {
        boolean isIncluded = true;
        if (attrSet != null) {
            // This returns whichever PageHeaderIncludedAttribute is in the set, which may be a
            // PageHeaderOnFirstPage.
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

    // Specific overrides for enumeration values.
    protected String[] getStringTable() {
        return stringTable;
    }

    protected EnumSyntax[] getEnumValueTable() {
        return enumValueTable;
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
