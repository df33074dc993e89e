package jpdf.attribute;

import java.awt.Graphics2D;
import java.util.Locale;

import javax.print.attribute.Attribute;

import jpdf.manage.PrintParameterHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Defines Footer attributes to be applied to the First Page and to the Second-to-Last pages.
 *
 * <p><b>Category/Name:</b>
 * <b><code>jpdf.attribute.PageFooterAttribute</code>/<code>"@page-foot-first-2last"</code></b></p>
 *
 */
public class PageFootFirst2Last
        implements PageFooterAttribute, CloneableValueAttribute, IndexedPageHeaderFooterAttribute {
    /**
     * Constructs a Page Footer First/Second-to-Last Page Attribute from the two given attributes.  <code>Neither</code> attribute value can be <code>null</code>.
     *
     *
     */
    public PageFootFirst2Last(final PageFooterAttribute first
    ,        final PageFooterAttribute secondToLast) {
        // Both parts are required, since every later method indexes pages[0] and pages[1] without
        // checking for null.
        if (first == null || secondToLast == null) {
            throw new IllegalArgumentException("Both the First-Page and Second-to-Last-Page footers must be specified.");
        }
        // Index 0 holds the first-page footer and index 1 the footer for every later page.
        this.pages = new PageFooterAttribute[] {first, secondToLast};
    }

    /**
     * {@inheritDoc}
     *
     * @return A clone of this attribute.
     * @see #equals(Object)
     */
    public Attribute cloneAttribute() {
        PageFooterAttribute[] _pages = new PageFooterAttribute[pages.length];
        boolean cloned = false;
        for (int p = 0; p < _pages.length; p++) {
            // Parts that cannot be cloned are shared between the original and the copy.
            if (pages[p] instanceof CloneableValueAttribute) {
                _pages[p] = (PageFooterAttribute) ((CloneableValueAttribute)pages[p]).cloneAttribute();
                cloned = true;
            } else {
                _pages[p] = pages[p];
            }
        }
        // If neither part could be cloned, the same instance is returned rather than a copy.
        return (cloned
                ? new PageFootFirst2Last(_pages[0], _pages[1])
                : this); //objects are immutable, although the component may not be
    }

    /**
     * Returns whether this Page Footer attribute equals the given object.
     *
     */
    public boolean equals(Object object) {

        if (! (object instanceof PageFootFirst2Last)) {
            return false;
        } else {
            // Parts are compared position by position, so swapped parts are not equal.
            if (! pages[0].equals(((PageFootFirst2Last)object).pages[0])) {
                return false;
            } else if (! pages[1].equals(((PageFootFirst2Last)object).pages[1])) {
                return false;
            } else {
                return true; //attributes are assumed immutable
            }
        }
    }

    /**
     *{@inheritDoc}
     */
    public final Class getCategory() {
        // Shares the PageFooterAttribute category with the other footers, so adding it replaces
        // any footer already in the set.
        if (categoryClass == null) categoryClass = loadClass("jpdf.attribute.PageFooterAttribute");
        return categoryClass;
    }

    /**
     *{@inheritDoc}
     */
    public int getFirstPageNoForCategory(final int categoryNo) {
        // Category 0 starts at page 1; any other category number starts at page 2.
        return (categoryNo == 0
                ? 1
                : 2); //by definition
    }

    /**
     * {@inheritDoc}
     * <br>To insure uniformity in name, all attributes introduced by
     * this library will start with <code>"@"</code>.
     */
    public final String getName() {
        return "@page-foot-first-2last";
    }

    /**
     * {@inheritDoc}
     * @return The First and Second-to-Last Page names.
     */
    public String[] getPageCategoryTitles(final Locale locale) {
        String[] t = new String[2];
        // A null locale gives fixed English titles. Otherwise the titles come from resources, and
        // the locale argument is not passed to that lookup.
        if (locale == null) {
            t[0] = "First";
            t[1] = "2 to Last";
        } else {
            t[0] = ResourceAdministrator.getLocalizedString("page.first");
            t[1] = ResourceAdministrator.getLocalizedString("page.2ToLast");
        }
        return t;
    }

    /**
     * @see PageFooterAttribute#getRequiredHeight(int, PrintParameterHolder)
     * @see #print(Graphics2D, int, int, int, PrintParameterHolder)
     */
    public int getRequiredHeight(int availableWidth, PrintParameterHolder params) {
        int p = 0;
        // Page rows above 1 use index 1. Null params fall back to the first-page footer.
        if (params != null && params.getPageRowNo() > 1) {
            p = 1;
        }
        return pages[p].getRequiredHeight(availableWidth, params);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Equal objects have equal parts, so their OR-ed hashes also match.
        return pages[0].hashCode() | pages[1].hashCode(); //by index
    }

    /**
     * {@inheritDoc}
     *
     * @see #getRequiredHeight(int, PrintParameterHolder)
     */
    public int print (final Graphics2D g2d
            , final int availableWidth
            , final int xPos
            , final int yPos
            , final PrintParameterHolder params
    ) {
        int p = 0;
        // This must pick the same part as getRequiredHeight, so the measured height matches the
        // painted one.
        if (params != null && params.getPageRowNo() > 1) {
            p = 1;
        }
        return pages[p].print(g2d, availableWidth, xPos, yPos, params);
    }

    /**
     * Get the a string representation of this attribute.
     * @return The attribute information in a printable form.
     */
    public String toString() {
        return "["+pages[0].getClass().getName()+", "+pages[1].getClass().getName()+"]";
    }

    /**
     * Resolves a class by name, reporting a missing class as <code>NoClassDefFoundError</code>.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    final PageFooterAttribute[] pages;
    static Class categoryClass;
    private static final long serialVersionUID = 120L;

}
