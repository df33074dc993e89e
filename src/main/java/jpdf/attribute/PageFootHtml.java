package jpdf.attribute;

import javax.print.attribute.Attribute;

/**
 * The Page Footer consisting of an HTML string.
 *
 * <p><b>Category/Name:</b>
 * <b><code>jpdf.attribute.PageFooterAttribute</code>/<code>"@page-foot-html"</code></b></p>
 *
 */
public class PageFootHtml
extends PageHtmlSyntax
implements PageFooterAttribute {

    /**
     * Construct a Page Footer out of the given HTML string.
     *
     * @param htmlString A valid HTML string: &lt;Html&gt;&lt;/Html&gt; is a minimum string.
     */
    public PageFootHtml(final String htmlString) {
    	super(htmlString);
    }

    /**
     * Construct a Page Footer out of the given HTML string.
     *
     * @param htmlString A valid HTML string: &lt;Html&gt;&lt;/Html&gt; is a minimum string.
     * @param scale Scale factor to be applied when outputting this footer.
     */
    public PageFootHtml(final String htmlString, final float scale) {
    	super(htmlString, scale);
    }

    /**
     * Create a copy of this attribute.
     * @return A copy of this attribute.
     */
    public Attribute cloneAttribute() {
        // The copy is built afresh from the same HTML string and scale factor.
        return new PageFootHtml(HTML_STRING, scaleFactor);
    }

    /**
     * Returns the category of this class.
     * @return The <code>jpdf.attribute.PageFooterAttribute</code> class.
     */
    public final Class getCategory() {
        // Shares the PageFooterAttribute category, so adding it replaces any other footer in the
        // set.
        if (categoryClass == null) categoryClass = loadClass("jpdf.attribute.PageFooterAttribute");
        return categoryClass;
    }

    /**
     * The name of this attribute.
     * @return <code>"@page-foot-html"</code>.
     */
    public final String getName() {
        return "@page-foot-html";
    }

    /**
     * Get the a string representation of this attribute.
     * @return The attribute information in a printable form.
     */
    public String toString() {
        return "[HTML Page Footer]";
    }
    /**
     * Replaces the deserialized object with a newly constructed one. This reruns the
     * PageHtmlSyntax constructor for the stored string and scale.
     */
    private Object readResolve() {
        // A zero factor selects the constructor without a scale argument.
        if (scaleFactor == 0f) //no scale factor given
            return new PageFootHtml(HTML_STRING);
        else
            return new PageFootHtml(HTML_STRING, scaleFactor);
    }

    /**
     * Resolves a class by name, reporting a missing class as <code>NoClassDefFoundError</code>.
     */
    static Class loadClass(String name) {
        try {
            // Resolves the name with Class.forName; the callers cache the result.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrows as an unchecked error with the original exception kept as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    static Class categoryClass;
    private static final long serialVersionUID = 120L;

}
