package jpdf.attribute;

import java.awt.Graphics2D;
import java.util.Locale;

import javax.print.attribute.Attribute;

import jpdf.manage.PrintParameterHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * A Page Header that prints one header on odd pages and another header on even pages.
 *
 */
public class PageHeadOddEven
    extends Object
    implements PageHeaderAttribute, CloneableValueAttribute, IndexedPageHeaderFooterAttribute {

    /**
     * The class is serializable, so this number must change whenever the serialized form of the
     * class changes.
     */
    private static final long serialVersionUID = 130L;

    /**
     * Always two entries: index 0 is the odd-page header and index 1 the even-page header. The
     * constructor rejects nulls, so neither entry is ever null.
     */
    final PageHeaderAttribute[] headers;

    /**
     * Cached on first use by getCategory. If two threads race, both only load the same class.
     */
    static Class categoryClass;

    /**
     * Construct a PageHeadOddEven with the given Header Attributes for Odd and Even Pages.
     */
    public PageHeadOddEven(PageHeaderAttribute oddHeader, PageHeaderAttribute evenHeader) {
        super();
        if (oddHeader == null || evenHeader == null) {
            throw new IllegalArgumentException("Both the Odd-Page and Even-Page headers must be specified.");
        }
        // Save off the odd/even object reference arrays:
        headers = new PageHeaderAttribute[] { oddHeader, evenHeader };
    }

    // Implementation of CloneableValueAttribute method...
    public Attribute cloneAttribute() {

        PageHeaderAttribute[] newItems = new PageHeaderAttribute[2];

        boolean changed = false;
        for (int i = 0; i < 2; ++i) {
            // Cloneable headers are cloned. Other headers are shared between this object and the
            // copy.
            if (headers[i] instanceof CloneableValueAttribute) {
                newItems[i] = (PageHeaderAttribute) ((CloneableValueAttribute) headers[i]).cloneAttribute();
                changed = true;
            } else {
                newItems[i] = headers[i];
            }
        }

        // When neither header is cloneable, there is nothing to copy, so the same instance is
        // returned.
        return (changed ? new PageHeadOddEven(newItems[0], newItems[1]) : this);

    }

    // Override of Object method...
    public boolean equals(Object object) {

        // Headers are compared by position, so swapping the odd and even headers gives an unequal
        // object.
        if (!(object instanceof PageHeadOddEven)) {
            return false;
        }
        if (!headers[0].equals(((PageHeadOddEven) object).headers[0])) {
            return false;
        }
        if (!headers[1].equals(((PageHeadOddEven) object).headers[1])) {
            return false;
        }

        return true;
    }

    // Implementation of Attribute method...
    public final Class getCategory() {
        return (categoryClass == null ?
                (categoryClass = loadClass("jpdf.attribute.PageHeaderAttribute")) : categoryClass);
    }

    /**
     * Indicate the first odd and even page numbers.
     *
     */
    public int getFirstPageNoForCategory(int oddEvenIndex) {
        // Index 0 (odd) starts on page 1. Any other index is treated as even and starts on page 2.
        return (oddEvenIndex == 0 ? 1 : 2);
    }

    // Implementation of Attribute method...
    public final String getName() {
        return "@page-head-odd-even";
    }

    /**
     * Returns a String representation of each page header category (odd, even) in this object.
     * Each page category corresponds to an index in the array.
     *
     */
    public String[] getPageCategoryTitles(Locale locale) {

        String[] categories = new String[2];

        // A null locale gives the fixed English titles. The order is always odd, then even.
        if (locale == null) {
            categories[0] = "Odd";
            categories[1] = "Even";
        } else {
            categories[0] = ResourceAdministrator.getLocalizedString("odd");
            categories[1] = ResourceAdministrator.getLocalizedString("even");
        }

        return categories;
    }

    /**
     * Request the Height required to print this Page Header/Footer, in points.
     *
     */
    public int getRequiredHeight(int pageWidth, PrintParameterHolder pageHolder) {
        int i = 0;
        // Without a holder the odd header is used. Otherwise an even page row number selects index
        // 1.
        if (pageHolder != null) {
            i = (PrintPageOddEven.isEven(pageHolder.getPageRowNo()) ? 1 : 0);
        }
        // The height is taken from whichever header this page prints, so it can differ between odd
        // and even pages.
        return headers[i].getRequiredHeight(pageWidth, pageHolder);
    }

    // Override of Object method...
    public int hashCode() {
        return (headers[0].hashCode() | headers[1].hashCode());
    }

    /**
     * This method draws the Page Header/Footer for the page.  The Graphics2D passed is set up for text on its origin.
     *
     * @param  g              The Graphics2D context in which the Header/Footer must be printed.
     * @param  pageWidth      The width of the current Page Format in points.
     * @param  multicolPos    The X position where this drawn Header/Footer will appear.
     * @param  modeScaledPage The Y position (from the top of the Page) where this drawn Header/Footer will appear.
     * @param  pageHolder     The Print Parameter Holder being used to print the current Page.
     * @return The height used by the current Header/Footer.
     *
     */
    public int print(Graphics2D g, int pageWidth, int multicolPos, int modeScaledPage, PrintParameterHolder pageHolder) {

        int i = 0;
        // This must pick the same header as getRequiredHeight, or the reserved height will not
        // match what is drawn.
        if (pageHolder != null) {
            i = (PrintPageOddEven.isEven(pageHolder.getPageRowNo()) ? 1 : 0);
        }
        return headers[i].print(g, pageWidth, multicolPos, modeScaledPage, pageHolder);

    }

    /**
     * Returns a String representation of this Page Header Odd/Even Pages page header object.
     *
     */
    public String toString() {
        return "[" + headers[0].getClass().getName() + ", " + headers[1].getClass().getName() + "]";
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
