package jpdf.attribute;

import java.awt.Graphics2D;

import javax.print.attribute.Attribute;

import jpdf.manage.PrintParameterHolder;

/**
 * A Page Header made of two headers, printed one below the other.
 *
 */
public class PageHeadTwin
    extends Object
    implements PageHeaderAttribute, CloneableValueAttribute {

    /**
     * The class is serializable, so this number must change whenever the serialized form of the
     * class changes.
     */
    private static final long serialVersionUID = 120L;

    /**
     * Index 0 is drawn on top and index 1 directly below it. The constructor rejects nulls, so
     * neither entry is ever null.
     */
    final PageHeaderAttribute[] headers;

    /**
     * Cached on first use by getCategory and shared with the static lookups in this class.
     */
    static Class categoryClass;

    /**
     * Construct a PageHeadTwin with the given Header Attributes.
     */
    public PageHeadTwin(PageHeaderAttribute topHeader, PageHeaderAttribute bottomHeader) {
        super();
        if (topHeader == null || bottomHeader == null) {
            throw new IllegalArgumentException("Both the Top and Bottom headers must be specified.");
        }
        // Save off the object reference arrays:
        headers = new PageHeaderAttribute[] { topHeader, bottomHeader };
    }

    // Implementation of CloneableValueAttribute method...
    public Attribute cloneAttribute() {

        PageHeaderAttribute[] newItems = new PageHeaderAttribute[2];

        boolean changed = false;
        for (int i = 0; i < 2; ++i) {
            // Cloneable headers are cloned. Other headers are shared with the copy.
            if (headers[i] instanceof CloneableValueAttribute) {
                newItems[i] = (PageHeaderAttribute) ((CloneableValueAttribute) headers[i]).cloneAttribute();
                changed = true;
            } else {
                newItems[i] = headers[i];
            }
        }

        // When neither header is cloneable, the same instance is returned.
        return (changed ? new PageHeadTwin(newItems[0], newItems[1]) : this);

    }

    // Override of Object method...
    public boolean equals(Object object) {

        if (!(object instanceof PageHeadTwin)) {
            return false;
        }
        if (!headers[0].equals(((PageHeadTwin) object).headers[0])) {
            return false;
        }
        if (!headers[1].equals(((PageHeadTwin) object).headers[1])) {
            return false;
        }

        return true;
    }

    // Implementation of Attribute method...
    public final Class getCategory() {
        return (categoryClass == null ? 
                (categoryClass = loadClass("jpdf.attribute.PageHeaderAttribute")) : categoryClass);
    }

    // Implementation of Attribute method...
    public final String getName() {
        return "@page-head-twin";
    }

    /**
     * Request the Height required to print this Page Header/Footer, in points.
     *
     */
    public int getRequiredHeight(int pageWidth, PrintParameterHolder pageHolder) {
        // Both headers are stacked, so the total height is their sum, for example 14 + 20 = 34
        // points.
        return headers[0].getRequiredHeight(pageWidth, pageHolder) +
               headers[1].getRequiredHeight(pageWidth, pageHolder);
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
     * @return The height used by both Headers together.
     *
     */
    public int print(Graphics2D g, int pageWidth, int multicolPos, int modeScaledPage, PrintParameterHolder pageHolder) {

        int returnVal = 0;
        int thisHeight = 0;

        // The top header must be drawn first, because its returned height positions the bottom
        // header.
        returnVal = headers[0].print(g, pageWidth, multicolPos, modeScaledPage, pageHolder);
        // Example: with the top drawn at y 30 and 14 points high, the bottom starts at y 44.
        thisHeight = (headers[1].print(g, pageWidth, multicolPos, modeScaledPage + returnVal, pageHolder));
        returnVal += thisHeight;

        // The combined height, which matches getRequiredHeight only if each header draws exactly
        // the height it requested.
        return returnVal;
    }

    /**
     * Returns a String representation of this Page Header Top/Bottom page header object.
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
