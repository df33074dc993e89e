/*
 * Two-instance boolean print attribute telling whether content borders are printed;
 * isToPrintBorder looks it up in an attribute set by this class as category.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class ContentBorder extends BooleanSyntax implements PrintRequestAttribute
{
	public static final ContentBorder TRUE = new ContentBorder(true);
	public static final ContentBorder FALSE = new ContentBorder(false);

	private static final long serialVersionUID = 140L;

	private ContentBorder(boolean val)
	{
		super(val);
	}

	public final Class getCategory()
	{
		return ContentBorder.class;
	}

	public final String getName()
	{
		return "@content-border";
	}

	/**
	 * Check the attribute set for whether to print JPDF content borders or not.
	 */
    public static boolean isToPrintBorder(AttributeSet attrSet)
    {
	    // No override exists here, so the inherited BooleanSyntax default of true applies: borders
	    // print when the set is null or lacks the entry.
	    boolean defaultBooleanValue = ContentBorder.getDefaultValue();
	    return ContentBorder.isToPrintBorder(attrSet, defaultBooleanValue);
    }

    public static boolean isToPrintBorder(AttributeSet attrSet, boolean defaultBooleanValue)
    {
	    boolean result = defaultBooleanValue;

	    if (attrSet != null)
	    {
		    ContentBorder toPrintBorders = (ContentBorder)
			    attrSet.get(ContentBorder.class);

		    if (toPrintBorders != null)
		    {
			    // Identity with TRUE works since the private constructor allows only TRUE and
			    // FALSE, and deserialization resolves to one of them.
			    result = toPrintBorders == TRUE;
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
