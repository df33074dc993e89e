package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * The user-specified Auxiliary Stationery Card Offset
 * Relative to the Top edge of the Primary Card.
 *
 * <p><b>Category/Name:</b>
 * <b><code>jpdf.attribute.OffsetTop</code>/<code>"@offset-top"</code></b></p>
 *
 */
public class OffsetTop  extends LengthSyntax
        implements PrintRequestAttribute {

    /**
     * Constructs an auxiliary-stationery card top-edge offset value with the given value.
     *
     * @param  offset  Offset value.
     * @param  purity  Flag passed on to the length syntax.
     */
    public OffsetTop(float offset, boolean purity) {
        super(offset, purity);
    }

    /**
     * Constructs an auxiliary-stationery card top-edge offset value with the given value and units.
     *
     * @param  offset  Offset value.
     * @param  units   Unit conversion factor.
     *
     */
    public OffsetTop(float offset, int units) {
        super(offset, units);
    }

    /**
     * Returns whether this Auxiliary Stationery Card Top Offset
     * is equivalent to the passed in object.
     * To be equivalent, all of the following
     * conditions must be true:
     * <OL TYPE=1>
     * <LI><CODE>object</CODE> is not null.
     * <LI><CODE>object</CODE> is an instance of class OffsetTop.
     * <LI>This Offset Top Syntax's value and <CODE>object</CODE>'s value are equal.
     * </OL>
     * @param  object  Object to compare to.
     *
     * @return  True if <CODE>object</CODE> is equivalent to this
     *          Auxiliary Stationery Card Top Offset, false otherwise.
     */
    public boolean equals(Object object) {
        if (!(object instanceof OffsetTop)) {
            return false;
        } else {
            return super.equals(object);
        }
    }

    /**
     * Returns the category of this class.
     *
     * @return  The Class object jpdf.attribute.OffsetTop.
     */
    public final Class getCategory() {
        // The Class is cached in a static field. Concurrent first calls may each resolve it, but
        // Class.forName returns the same Class object, so the cached value does not change.
        if (categoryClass == null) categoryClass = loadClass("jpdf.attribute.OffsetTop");
        return categoryClass;
    }

    /**
     * <b>NOTE:</b>
     * <br>To insure uniformity in name, all attributes introduced by
     * this library will start with <code>"@"</code>.
     *
     * @return A string representation of this class.
     */
    public final String getName() {
        return "@offset-top";
    }

    /**
     * This method will derive the value of the Offset from the given attributes.
     * @param attributes
     * @param remainingUnits Unit conversion factor.
     * @param defaultLength Default value in case the Offset cannot be derived from the attributes.
     * @return The appropriate value of the Offset.  (Returns <code>defaultLength</code> if no value found.)
     * @see #getLength(int)
     */
    public static float getOffset(
            final AttributeSet attributes
    ,       final int remainingUnits
    ,       final float defaultLength
    ) {
        LengthSyntax lengthSyntax = null;
        float length = defaultLength;

        // A null set or an absent top offset returns defaultLength as given, without any
        // conversion into remainingUnits.
        if (attributes != null) {
            // The lookup key is the OffsetTop class, the same category getCategory reports for
            // OffsetTop values.
            lengthSyntax = (LengthSyntax)
                    attributes.get(OffsetTop.categoryClass == null
                                    ? OffsetTop.categoryClass = OffsetTop.loadClass("jpdf.attribute.OffsetTop")
                                    : OffsetTop.categoryClass
                    );
            if (lengthSyntax != null) {
                // Converts the stored length into the units requested by remainingUnits.
                length = lengthSyntax.getLength(remainingUnits);
            }
        }
        return length;
    }

    /**
     * Resolves a class by name, reporting a missing class as <code>NoClassDefFoundError</code>.
     */
    static Class loadClass(String name) {
        try {
            // The name passed in is this class's own name, so the lookup fails only if the literal
            // and the class name differ.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrows as an unchecked error so the call can be used inside a ternary. initCause
            // keeps the original exception; the cast is needed because initCause returns
            // Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class categoryClass;
    private static final long serialVersionUID = 120L;

}
