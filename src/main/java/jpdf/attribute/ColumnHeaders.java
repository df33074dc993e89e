/*
 * Two-instance boolean print attribute telling whether column headers are included; isToInclude
 * reads it from an attribute set keyed by this class and falls back to a default.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class ColumnHeaders extends BooleanSyntax implements PrintRequestAttribute
{
	public static final ColumnHeaders TRUE = new ColumnHeaders(true);
	public static final ColumnHeaders FALSE = new ColumnHeaders(false);

	private static final long serialVersionUID = 140L;

	private ColumnHeaders(boolean val)
	{
		super(val);
	}

	public final Class getCategory()
	{
		return ColumnHeaders.class;
	}

	public final String getName()
	{
		return "@column-headers";
	}

	/**
	 * Check the attribute set for whether to include column headers or not.
	 */
    public static boolean isToInclude(AttributeSet attrSet)
    {
	    // ColumnHeaders does not hide this method, so it resolves to
	    // BooleanSyntax.getDefaultValue, and headers are included when the set is null or has no
	    // entry.
	    boolean defaultBooleanValue = ColumnHeaders.getDefaultValue();
	    return ColumnHeaders.isToInclude(attrSet, defaultBooleanValue);
    }

    public static boolean isToInclude(AttributeSet attrSet, boolean defaultBooleanValue)
    {
		boolean result = defaultBooleanValue;

		if (attrSet != null)
		{
			ColumnHeaders toIncludeHeadersBoolean = (ColumnHeaders)
				attrSet.get(ColumnHeaders.class);

			if (toIncludeHeadersBoolean != null)
			{
				// Comparing with TRUE by identity holds because only the two constants exist and
				// readResolve maps deserialized copies back to them.
				result = toIncludeHeadersBoolean == TRUE;
			}
		}

		return result;
    }

	protected BooleanSyntax getFalseInstance()
	{
		return FALSE;
	}

	protected BooleanSyntax getTrueInstance()
	{
		return TRUE;
	}
}
