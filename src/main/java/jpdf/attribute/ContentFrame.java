/*
 * Two-instance boolean print attribute telling whether content frames are printed; isToPrintFrame
 * reads it from an attribute set keyed by this class, with a default when absent.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class ContentFrame extends BooleanSyntax implements PrintRequestAttribute
{
	public static final ContentFrame TRUE = new ContentFrame(true);
	public static final ContentFrame FALSE = new ContentFrame(false);

	private static final long serialVersionUID = 120L;

	private ContentFrame(boolean val)
	{
		super(val);
	}

	public final Class getCategory()
	{
		return ContentFrame.class;
	}

	/**
	 * Hides the BooleanSyntax default of true, so with a null set or no entry no frame is printed.
	 */
	public static boolean getDefaultValue()
	{
		return false;
	}

	public final String getName()
	{
		return "@content-frame";
	}

	/**
	 * Check the attribute set for whether to print JPDF content frames or not.
	 */
    public static boolean isToPrintFrame(AttributeSet attrSet)
    {
	    boolean defaultBooleanValue = ContentFrame.getDefaultValue();
	    return ContentFrame.isToPrintFrame(attrSet, defaultBooleanValue);
    }

    public static boolean isToPrintFrame(AttributeSet attrSet, boolean defaultBooleanValue)
    {
	    boolean result = defaultBooleanValue;

	    if (attrSet != null)
	    {
		    ContentFrame toPrintFrame = (ContentFrame)
			    attrSet.get(ContentFrame.class);

		    if (toPrintFrame != null)
		    {
			    // The identity test relies on the private constructor and readResolve, which keep
			    // TRUE and FALSE as the only instances.
			    result = toPrintFrame == TRUE;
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
