package jpdf.attribute;

import javax.print.attribute.PrintRequestAttribute;

/**
 * The <code>RequestFileDestination</code> class is a printing attribute that determines whether the output will be streamed to a printer or file. It is a print request attribute.
 * 
 */
public class RequestFileDestination extends BooleanSyntax implements PrintRequestAttribute
{
	/**
	 * The serial version unique identifier of this object.
	 */
	private static final long serialVersionUID = 120;
	/**
	 * This <code>RequestFileDestination</code> equals to <tt>true</tt>.
	 */
	public static final RequestFileDestination TRUE = new RequestFileDestination(true);
	/**
	 * This <code>RequestFileDestination</code> equals to <tt>false</tt>.
	 */
	public static final RequestFileDestination FALSE = new RequestFileDestination(false);

	/**
	 * Only TRUE and FALSE are created in this class, so instances can be compared by identity.
	 */
	private RequestFileDestination(boolean value) {
		super(value);
	}

	/**
	 * Return the category of this class.
	 * 
	 * @return The class <code>RequestFileDestination</code> itself.
	 */
	public final Class getCategory() {
		return RequestFileDestination.class;
	}

	/**
	 * The default value of a <code>request-file-destination</code> is false.
	 * 
	 * @return Returns <tt>false</tt>.
	 */
	public static boolean getDefaultValue() {
		// False is the default for this attribute.
		return false;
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

	/**
	 * @see javax.print.attribute.Attribute#getName()
	 */
	public final String getName() {
		return "@request-file-destination";
	}
}
