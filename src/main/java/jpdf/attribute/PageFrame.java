package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * An attribute meant to turn on/off page framing. 
 * <br>If not listed, the default value is used.
 */
@SuppressWarnings("serial")
public class PageFrame extends BooleanSyntax implements PrintRequestAttribute 
{
// ------------------------------ FIELDS ------------------------------

    /**
     * The falsehood instance to be clung to.
     */
    public static final PageFrame FALSE = new PageFrame(false);

    /**
     * The truth instance to be clung to.
     */
    public static final PageFrame TRUE = new PageFrame(true);
    private static final long serialVersionUID = 120L;
    /**
     * Lazily cached category class, also used as the lookup key in isToPrintFrame.
     */
    static Class categoryClass;

// --------------------------- CONSTRUCTORS ---------------------------

    private PageFrame(boolean b) {
        super(b);
    }

// ------------------------ INTERFACE Attribute ------------------------

    /**
    * Get the printing attribute class which is to be used as the “category” for 
    * this printing attribute value. 
    * <br>It's PageFrame.class.
    * @return The class.
    */
    public final Class getCategory() {
        return categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageFrame"));
    }
    
// ------------------------ PUBLIC METHODS ------------------------

    public static boolean getDefaultValue() {
        // Frames are off unless a PageFrame attribute asks for them.
        return false;
    }

    /**
    * Get the name of the category of which this attribute value is an instance. 
    * <br>It's "@page-frame".
    * @return The category name.
    */
    public final String getName()
    {
        return "@page-frame";
    }
// ---------------------- To be queried in the print job ----------------------

    public static boolean isToPrintFrame(AttributeSet attrs) {
        // A null set, or one without a PageFrame, gives false.
        return isToPrintFrame(attrs, getDefaultValue());
    }

    /**
     * ifDefined is returned when the set is null or holds no PageFrame.
     */
    public static boolean isToPrintFrame(AttributeSet attrs, boolean ifDefined) {
        PageFrame frAttr = null;
        boolean toPrint  = ifDefined;
        if (attrs != null) {
            frAttr = (PageFrame) attrs.get(categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageFrame")));
            if (frAttr != null) {
                // An identity check is enough, because the private constructor leaves TRUE and
                // FALSE as the only instances created here.
                toPrint = frAttr == TRUE;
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
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
