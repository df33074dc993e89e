package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * An attribute for drawing a simple rectangular frame around the Page Content.
 *
 * <p><b>Category/Name:</b>
 * <b><code>jpdf.attribute.PageContentFrame</code>/<code>"@page-content-frame"</code></b></p>
 *
 *
 */
public class PageContentFrame extends BooleanSyntax implements PrintRequestAttribute {

    /**
     * Get the default value of the <i>Page Content Frame</i> Attribute.
     *
     * @return <code>false</code>.
     */
    public static boolean getDefaultValue() {
        return false; //no need for frame
    }

    /**
     * Determine if a <code>Card</code> Frame should be printed, or not.
     * If not specified or for <i>null</i> attributes, the value of <code>PageContentFrame.FALSE</code> is assumed.
     * @param attributes
     * @return <code>true</code> if a <code>Card</code> Frame is to be printed.
     */
    public static boolean isToPrintFrame(final AttributeSet attributes) {
        // Null attributes or a missing entry give false.
        return isToPrintFrame(attributes, getDefaultValue());
    }

    /**
     * Determine if a <code>Card</code> Frame should be printed, or not.
     * @param attributes
     * @param defaultValue
     * @return <code>true</code> if a <code>Card</code> Frame is to be printed.
     */
    public static boolean isToPrintFrame(final AttributeSet attributes, boolean defaultValue) {
        PageContentFrame frame = null;
        if (attributes != null) {
            // The lookup key is the PageContentFrame class, the category getCategory reports.
            frame = (PageContentFrame)
                    attributes.get(categoryClass == null ? categoryClass = loadClass("jpdf.attribute.PageContentFrame") : categoryClass);
            if (frame != null) {
                // The value is compared by reference. This works because the private constructor
                // is only called for TRUE and FALSE.
                defaultValue = (frame == PageContentFrame.TRUE);
            }
        }
        return defaultValue;
    }

    /**
     * <code>PrintRequestAttribute</code> for frame (single) drawing around Page Content Area.
     */
    public static final PageContentFrame TRUE = new PageContentFrame(true);

    /**
     * <code>PrintRequestAttribute</code> for no frame drawing.  (non-<code>null</code>)
     */
    public static final PageContentFrame FALSE = new PageContentFrame(false);


    /**
     * @param b Boolean value for this attribute.
     */
    private PageContentFrame(boolean b) {
	    super(b);
    }

    /**
     * {@inheritDoc}
     *
     * @return The Class object jpdf.attribute.PageContentFrame.
     */
    public final Class getCategory() {
    	// The Class is cached in a static field. A concurrent first call may resolve it twice, but
    	// it gets the same Class object both times.
    	if (categoryClass == null) categoryClass = loadClass("jpdf.attribute.PageContentFrame");
    	return categoryClass;
    }

    /**
     * {@inheritDoc}
     *
     * @return The string value <code>"@page-content-frame"</code>.
     */
    public final String getName() {
    	return "@page-content-frame";
    }

    /**
     * Hands out only the shared constant, never a new instance.
     */
    protected BooleanSyntax getFalseInstance() {
    	return FALSE;
    }

    /**
     * Hands out only the shared constant, never a new instance.
     */
    protected BooleanSyntax getTrueInstance() {
    	return TRUE;
    }

    /**
     * Resolves a class by name, reporting a missing class as <code>NoClassDefFoundError</code>.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception in an unchecked error so the lookup can sit inside an
            // expression; the cause is preserved.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class categoryClass;
    private static final long serialVersionUID = 120L;
}
