package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * Class <CODE>PageHeaderLine</CODE> is a Print Request Attribute that can be included to indicate a Line will be printed at
 * the Bottom of the Page Header, or not.
 *
 */
public class PageHeaderLine extends BooleanSyntax implements PrintRequestAttribute {

    /**
     * The class is serializable, so this number must change whenever the serialized form of the
     * class changes.
     */
    private static final long serialVersionUID = 120L;

    /**
     * Create a new PageHeaderLine with a value "true".  Used to indicate a Line will be printed at the Bottom of
     * the Page Header.
     */
    public static final PageHeaderLine TRUE = new PageHeaderLine(true);

    /**
     * Create a new PageHeaderLine with a value "false". Used to indicate <B><i>no</i></B> Line will be printed at
     * the Bottom of the Page Header.
     */
    public static final PageHeaderLine FALSE = new PageHeaderLine(false);

    static Class categoryClass;

    // Hidden operations
    private PageHeaderLine(boolean value) {
        // The constructor is private, so TRUE and FALSE are the only instances created in this
        // class.
        super(value);
    }

    /**
    * Get the printing attribute class which is to be used as the "category" for this printing attribute value.
    * <P>
    * For class PageHeaderLine, the <CODE>getCategory()</CODE> method returns the Java class 
    * <CODE>jpdf.attribute.PageHeaderLine</CODE>.
    */
    public final Class getCategory() {
        // The category is this class itself, so an attribute set holds at most one PageHeaderLine.
        return (categoryClass == null ?
                (categoryClass = loadClass("jpdf.attribute.PageHeaderLine")) : categoryClass);
    }

    /**
    * Get the name of the printing attribute class which is to be used as the "category" for this printing attribute value.
    * <P>
    * For class PageHeaderLine, the <CODE>getName()</CODE> method returns the string "@page-header-line".
    */
    public final String getName() {
        return "@page-header-line";
    }

    /**
     * Utility to get the value of the PageHeaderLine category from the given AttributeSet.
     *
     * @param  attrSet  The set of PrintRequestAttributes from which to attempt to find a PageHeaderLine category attribute.
     * @return boolean value indicating whether to print a line below the Page Header, or not.  The default is the
     *         default value of the BooleanSyntax.
     *
     */
    public static boolean isToPrintLine(AttributeSet attrSet) {
        // Falls back to the default value from BooleanSyntax when the set is null or has no
        // PageHeaderLine.
        return isToPrintLine(attrSet, getDefaultValue());
    }

    /**
     * Utility to get the value of the PageHeaderLine category from the given AttributeSet.
     *
     * @param  attrSet  The set of PrintRequestAttributes from which to attempt to find a PageHeaderLine category attribute.
     * @return boolean value indicating whether to print a line below the Page Header, or not.
     *
     */
    public static boolean isToPrintLine(AttributeSet attrSet, boolean defaultValue) {
        // The result stays at defaultValue when attrSet is null or has no attribute of this
        // category.
        boolean printLine = defaultValue;
        if (attrSet != null) {
            PageHeaderLine attribute = (PageHeaderLine) attrSet.get((categoryClass == null ? 
                (categoryClass = loadClass("jpdf.attribute.PageHeaderLine")) : categoryClass));
            if (attribute != null) {
                // An identity check, which relies on TRUE and FALSE being the only instances.
                printLine = (attribute == TRUE);
            }
        }
        return printLine;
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
