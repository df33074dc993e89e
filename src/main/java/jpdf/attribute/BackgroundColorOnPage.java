/*
 * Boolean print attribute with exactly two shared instances, TRUE and FALSE, stored in an
 * attribute set under its own class as category. isBackgroundColorOnPage turns the entry into a
 * flag and falls back to a default when the set is null or has no entry.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class BackgroundColorOnPage extends BooleanSyntax implements PrintRequestAttribute
{
	public static final BackgroundColorOnPage TRUE = new BackgroundColorOnPage(true);
	public static final BackgroundColorOnPage FALSE = new BackgroundColorOnPage(false);

	private static final long serialVersionUID = 120L;

	private BackgroundColorOnPage(boolean val)
	{
		super(val);
	}

	public final Class getCategory()
	{
		return BackgroundColorOnPage.class;
	}

	/**
	 * Hides the inherited default of true, so the one-argument lookup falls back to false.
	 */
	public static boolean getDefaultValue()
	{
		return false;
	}

	public final String getName()
	{
		return "@background-color-on-page";
	}

    public static boolean isBackgroundColorOnPage(AttributeSet attrSet)
    {
	    boolean defaultAlignment = BackgroundColorOnPage.getDefaultValue();
	    return BackgroundColorOnPage.isBackgroundColorOnPage(attrSet, defaultAlignment);
    }

    public static boolean isBackgroundColorOnPage(AttributeSet attrSet, boolean defaultState)
    {
		boolean result = defaultState;

		if (attrSet != null)
		{
			BackgroundColorOnPage toPrintBackgroundColor = (BackgroundColorOnPage)
				attrSet.get(BackgroundColorOnPage.class);

			if (toPrintBackgroundColor != null)
			{
				// An identity test is enough because the constructor is private and deserialized
				// copies resolve to TRUE or FALSE.
				result = toPrintBackgroundColor == TRUE;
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
