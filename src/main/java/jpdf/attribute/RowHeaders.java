package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * This class is used as a request attribute on whether to display the row header (Header displayed on the most left most side of each document row).
 * 
 */
public class RowHeaders extends BooleanSyntax implements PrintRequestAttribute
{
	/**
	 * The serial version unique identifier of this object.
	 */
	private static final long serialVersionUID = 140;

	/**
	 * This <code>RowHeaders</code> equals to <tt>true</tt>.
	 */
	public static final RowHeaders TRUE = new RowHeaders(true);
	/**
	 * This <code>RowHeaders</code> equals to <tt>false</tt>.
	 */
	public static final RowHeaders FALSE = new RowHeaders(false);

	/**
	 * Only TRUE and FALSE are created in this class, which the identity test in isToInclude
	 * depends on.
	 */
	private RowHeaders(boolean value) {
		super(value);
	}

	/**
	 * Return the category of this class.
	 * 
	 * @return The class <code>RowHeaders</code> itself.
	 */
	public final Class getCategory() {
		return RowHeaders.class;
	}

	/**
	 * Get the name of the category of which this attribute value is an instance.
	 * 
	 * @return The name of this attribute.
	 */
	public final String getName() {
		return "@row-headers";
	}

	/**
	 * Get the actual <code>Row Headers</code> in the given <code>AttributeSet</code>. If the attribute is not specified, it will return the default.
	 * 
	 * @param attributeSet The <code>AttributeSet</code> to search.
	 * @return Whether the <code>Row Headers</code> is defined and whether it is <code>true</code>.
	 */
	public static boolean isToInclude(AttributeSet attributeSet) {
		// Falls back to whatever getDefaultValue returns when the attribute is absent.
		return isToInclude(attributeSet, getDefaultValue());
	}

	/**
	 * Get the actual <code>Row Headers</code> in the given <code>AttributeSet</code>. If the attribute is not specified, it will return the default.
	 * 
	 * @param attributeSet The <code>AttributeSet</code> to search.
	 * @param defaultValue returned when the <code>Row Headers</code> is not specified in the <code>attributeSet</code>.
	 * @return Whether the <code>Row Headers</code> is <code>true</code>, or the default value if it is not specified.
	 */
	public static boolean isToInclude(AttributeSet attributeSet, boolean defaultValue) {
		RowHeaders annotations;
		boolean annotated = defaultValue;
		// A null set, or a set without a RowHeaders entry, returns defaultValue unchanged.
		if (attributeSet != null && (annotations = (RowHeaders) attributeSet.get(RowHeaders.class)) != null) {
			// Only the TRUE constant enables row headers. FALSE gives false even when defaultValue
			// is true.
			annotated = (annotations == TRUE);
		}
		return annotated;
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
