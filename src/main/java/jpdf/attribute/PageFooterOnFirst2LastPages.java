package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.EnumSyntax;

public class PageFooterOnFirst2LastPages extends EnumSyntax 
                   implements PageFooterIncludedAttribute {
// ------------------------------ FIELDS ------------------------------               

    public static final PageFooterOnFirst2LastPages FIRST_PAGE_ONLY = 
                                 new PageFooterOnFirst2LastPages(0);
    public static final PageFooterOnFirst2LastPages TWO_TO_LAST_PAGES_ONLY = 
                                 new PageFooterOnFirst2LastPages(1);
    public static final PageFooterOnFirst2LastPages ALL_PAGES = 
                                 new PageFooterOnFirst2LastPages(2);
    public static final PageFooterOnFirst2LastPages NO_PAGES = 
                                 new PageFooterOnFirst2LastPages(3);
    
    /**
     * Each value must sit at the index equal to its constructor argument, because EnumSyntax looks
     * values up by position. stringTable must follow the same order.
     */
    private static final PageFooterOnFirst2LastPages[] enumValues = { 
                                  FIRST_PAGE_ONLY, TWO_TO_LAST_PAGES_ONLY, 
                                  ALL_PAGES, NO_PAGES };

    private static final String[] stringTable = { "First Page Only", 
        "Pages 2 to Last", "All Pages", "No Pages" };

    /**
     * Fixed serial version; changing it breaks reading of earlier serialized values.
     */
    private static final long serialVersionUID = 120L;

    static Class categoryClass;
// --------------------------- CONSTRUCTORS ---------------------------
	/**
	 * Construct a new enumeration value from the given integer value.
	 *
	 * @param  value  Integer value.
	 */
    private PageFooterOnFirst2LastPages(int value) {
        super(value);
    }

// ------------------------ INTERFACE Attribute ------------------------

    /**
    * Get the printing attribute class which is to be used as the “category” for 
    * this printing attribute value. 
    * <br>It's PageFooterIncludedAttribute.class.
    * @return The class.
    */
    public final Class getCategory() {
        return categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageFooterIncludedAttribute"));
    }

    /**
    * Get the name of the category of which this attribute value is an instance. 
    * <br>It's "@print-footer-on-pages".
    * @return The category name.
    */
    public final String getName() {
        return "@print-footer-on-pages";
    }

// ------------------------ INTERFACE PageFooterIncludedAttribute ------------------------

    public boolean isFooterIncludedOnPage(int pageNo) {
        // ALL_PAGES is true on every page, while NO_PAGES never reaches a true branch.
        if (this == ALL_PAGES) return true;
        // pageNo counts from 0, so 0 is the first page, and only FIRST_PAGE_ONLY includes it.
        if (pageNo == 0) return this == FIRST_PAGE_ONLY;
        // For pageNo 1 and above, only TWO_TO_LAST_PAGES_ONLY includes the footer.
        return this == TWO_TO_LAST_PAGES_ONLY;
    }
// ---------------------- STATIC UTILITIES ----------------------

    public static boolean isFooterIncludedOnPage(AttributeSet attrs, int pageNo) {
        PageFooterIncludedAttribute footAttr = null;
        // Footers print unless the set says otherwise, so a null set or a missing entry gives
        // true.
        boolean toPrint  = true;
        if (attrs!=null) {
            // Any PageFooterIncludedAttribute is consulted here, including PageFooterOnFirstPage,
            // because both share this category and a set holds one value per category.
            footAttr = (PageFooterIncludedAttribute) attrs.get(categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageFooterIncludedAttribute")));
            if (footAttr != null) {
                toPrint = footAttr.isFooterIncludedOnPage(pageNo);
            }
        }
        return toPrint;
    }
// ------------------------ OVERRIDDEN FROM ENUMSYNTAX ------------------      

	/**
	 * Returns a table of the string forms of enumeration values for this
	 * enumeration attribute class. 
	 * @return  String form table.
	 */
    protected String[] getStringTable() {
        return stringTable;
    }

	/**
	 * Returns a table of the enumeration values corresponding to
	 * getStringTable().
	 * @return  Enumeration value table.
	 */
    protected EnumSyntax[] getEnumValueTable() {
        return enumValues;
    }
// ------------------------ UTILITIES -------------------------

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
