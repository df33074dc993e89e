package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

@SuppressWarnings("serial")
/**
 * This attribute class tells if a horizontal footer line must be drawn.
 * <br>If not listed, the default value is used.
 */
public class PageFooterLine extends BooleanSyntax implements PrintRequestAttribute {
// ------------------------------ FIELDS ------------------------------

    /**
     * The falsehood instance to be clung to.
     */
    public static final PageFooterLine FALSE = new PageFooterLine(false);

    /**
     * The truth instance to be clung to.
     */
    public static final PageFooterLine TRUE = new PageFooterLine(true);
    private static final long serialVersionUID = 120L;
    /**
     * Lazily cached category class, also used as the lookup key in isToPrintLine.
     */
    static Class categoryClass;

// --------------------------- CONSTRUCTORS ---------------------------

    private PageFooterLine(boolean v) {
        super(v);
    }

// ------------------------ INTERFACE Attribute ------------------------

    /**
    * Get the printing attribute class which is to be used as the “category” for 
    * this printing attribute value. 
    * <br>It's PageFooterLine.class.
    * @return The class.
    */
    public final Class getCategory() {
        return categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageFooterLine"));
    }

    /**
    * Get the name of the category of which this attribute value is an instance. 
    * <br>It's "@page-footer-line".
    * @return The category name.
    */
    public final String getName() {
        return "@page-footer-line";
    }

    /**
    * Decide if the horizontal footer line must be drawn. 
    * Uses getDefaultValue() for fallback if no PageFooterLine attribute is provided.
    * @param attrs The print attribute set to be tested.
    * @return The decision.
    * @see #getDefaultValue()
    */
    public static boolean isToPrintLine(AttributeSet attrs) {
        // A null set, or one without a PageFooterLine, yields getDefaultValue().
        return isToPrintLine(attrs, getDefaultValue());
    }

    /**
    * Decide if the horizontal footer line must be drawn. 
    * Uses the default given for fallback if no PageFooterLine attribute is provided.
    * @param attrs The print attribute set to be tested.
    * @param ifDefined Default truth of the attribute's absence.
    * @return The decision.
    */
    public static boolean isToPrintLine(AttributeSet attrs, boolean ifDefined) {
        PageFooterLine footAttr = null;
        // A null set and a missing attribute both leave the given default in place.
        boolean toPrint  = ifDefined;
        if (attrs != null) {
            footAttr = (PageFooterLine) attrs.get(categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageFooterLine")));
            if (footAttr != null) {
                // An identity check is enough, because the private constructor leaves TRUE and
                // FALSE as the only instances created here.
                toPrint = footAttr == TRUE;
            }
        }
        return toPrint;
    }

//      ------------------------ INTERFACE BooleanSyntax ------------------------

    /**
    * Return the shared FALSE instance.
    *
    * @return     value.
    */
    protected BooleanSyntax getFalseInstance() {
        return FALSE;
    }

    protected BooleanSyntax getTrueInstance() {
        return TRUE;
    }
// ------------------------ UTILITIES -------------------------

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, keeping the cause, so callers need no
            // throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
