package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * The <code>RequestColorChromaticity</code> class is a printing attribute that determines whether colored or monochrome matter 
 * will be printed. It is a print request attribute.
 *  
 */
public class RequestColorChromaticity extends BooleanSyntax implements PrintRequestAttribute
{
	/**
	 * The serial version unique identifier of this object.
	 */
	private static final long serialVersionUID = 120;
	/**
	 * This <code>RequestColorChromaticity</code> equals to <tt>true</tt>.
	 */
	public static final RequestColorChromaticity TRUE = new RequestColorChromaticity(true);
	/**
	 * This <code>RequestColorChromaticity</code> equals to <tt>false</tt>.
	 */
	public static final RequestColorChromaticity FALSE = new RequestColorChromaticity(false);

	/**
	 * Only TRUE and FALSE are created in this class, which lets isColorChromaticityRequested
	 * compare by identity.
	 */
	private RequestColorChromaticity(boolean value) {
		super(value);
	}

	/**
	 * Get the printing attribute class which is to be used as the "category" for this printing attribute value. 
	 * 
	 * @return The class <code>RequestColorChromaticity</code> itself.
	 */
	public final Class getCategory() {
		return RequestColorChromaticity.class;
	}

	/**
	 * The default value of a <code>request-color-chromaticity</code> is false.
	 * 
	 * @return Returns <tt>false</tt>.
	 */
	public static boolean getDefaultValue() {
		return false;
	}

	/**
	 * @see javax.print.attribute.Attribute#getName()
	 */
	public final String getName() {
		return "@request-color-chromaticity";
	}

	/**
	 * Get the actual <code>request-color-chromaticity</code> in the given <code>AttributeSet</code>. If the attribute is not specified, it will return the default.
	 * 
	 * @param attributeSet The <code>AttributeSet</code> to search.
	 * @return Whether the <code>request-color-chromaticity</code> is defined and whether it is <code>true</code>.
	 */
	public static boolean isColorChromaticityRequested(AttributeSet attributeSet) {
		// Falls back to false when the attribute is absent.
		return isColorChromaticityRequested(attributeSet, getDefaultValue());
	}

	/**
	 * Get the actual <code>request-color-chromaticity</code> in the given <code>AttributeSet</code>. If the attribute is not specified, it will return the default.
	 * 
	 * @param attributeSet The <code>AttributeSet</code> to search. 
	 * @param defaultValue returned when the <code>request-color-chromaticity</code> is not specified in the <code>attributeSet</code>.
	 * @return Whether the <code>request-color-chromaticity</code> is <code>true</code>, or the default value if it is not specified.
	 */
	public static boolean isColorChromaticityRequested(AttributeSet attributeSet, boolean defaultValue) {
		RequestColorChromaticity color;
		boolean isColored = defaultValue;
		// A null set, or a set without this category, returns defaultValue unchanged.
		if (attributeSet != null && (color = (RequestColorChromaticity) attributeSet.get(RequestColorChromaticity.class)) != null) {
			// This is an identity test, so only the TRUE constant counts as requested. FALSE gives
			// false even when defaultValue is true.
			isColored = color == TRUE;
		}
		return isColored;
	}

	/**
	 * @see BooleanSyntax#getFalseInstance()
	 */
	protected BooleanSyntax getFalseInstance() {
		return FALSE;
	}

	/**
	 * @see BooleanSyntax#getTrueInstance()
	 */
	protected BooleanSyntax getTrueInstance() {
		return TRUE;
	}
}
