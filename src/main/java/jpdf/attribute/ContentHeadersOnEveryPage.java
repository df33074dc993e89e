/*
 * Two-instance boolean print attribute telling whether content headers repeat on every page;
 * isOnEveryPage reads it from an attribute set by this class as category, falling back to a
 * default when the set is null or has no entry.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class ContentHeadersOnEveryPage extends BooleanSyntax implements PrintRequestAttribute
{
	public static final ContentHeadersOnEveryPage TRUE = new ContentHeadersOnEveryPage(true);
	public static final ContentHeadersOnEveryPage FALSE = new ContentHeadersOnEveryPage(false);

	private static final long serialVersionUID = 120L;

	private ContentHeadersOnEveryPage(boolean val)
	{
		super(val);
	}

	public final Class getCategory()
	{
		return ContentHeadersOnEveryPage.class;
	}

	/**
	 * Hides the inherited default of true, so the one-argument isOnEveryPage yields false unless
	 * the set holds TRUE.
	 */
	public static boolean getDefaultValue()
	{
		return false;
	}

	public final String getName()
	{
		return "@content-headers-on-every-page";
	}

	/**
	 * Check the attribute set for whether to print JPDF content headers on every page
	 *  or just the first page.
	 */
    public static boolean isOnEveryPage(AttributeSet attrSet)
    {
	    boolean defaultBooleanValue = ContentHeadersOnEveryPage.getDefaultValue();
	    return ContentHeadersOnEveryPage.isOnEveryPage(attrSet, defaultBooleanValue);
    }

    public static boolean isOnEveryPage(AttributeSet attrSet, boolean defaultBooleanValue)
    {
	    boolean result = defaultBooleanValue;

	    if (attrSet != null)
	    {
		    ContentHeadersOnEveryPage toPrintHeaders = (ContentHeadersOnEveryPage)
			    attrSet.get(ContentHeadersOnEveryPage.class);

		    if (toPrintHeaders != null)
		    {
			    // Identity with TRUE suffices because the constructor is private and readResolve
			    // swaps deserialized copies for the constants.
			    result = toPrintHeaders == TRUE;
		    }
	    }

	    return result;
    }

	/**
	 * Called by BooleanSyntax.readResolve so a deserialized false value becomes the FALSE
	 * constant, keeping identity checks valid.
	 */
	protected BooleanSyntax getFalseInstance()
	{
		return FALSE;
	}

	protected BooleanSyntax getTrueInstance()
	{
		return TRUE;
	}
}
