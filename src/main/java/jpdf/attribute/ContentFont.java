/*
 * Print request attribute carrying a content Font; getFont returns the font stored under this
 * class in an attribute set, or the caller's default when the set is null or has no entry.
 */
package jpdf.attribute;

import java.awt.Font;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class ContentFont extends FontSyntax implements PrintRequestAttribute
{
	private static final long serialVersionUID = 120L;

	public ContentFont(Font font)
	{
		super(font);
	}

	public boolean equals(Object obj)
	{
		// Only another ContentFont can be equal, whatever FontSyntax itself compares.
		if (!(obj instanceof ContentFont))
		{
			return false;
		}
		return super.equals(obj);
	}

	public final Class getCategory()
	{
		return ContentFont.class;
	}

    public static Font getFont(AttributeSet attrSet, Font defaultFont)
    {
		Font result = defaultFont;

		if (attrSet != null)
		{
			FontSyntax f = (FontSyntax)
				attrSet.get(ContentFont.class);

			if (f != null)
			{
				result = f.getValue();
			}
		}

		return result;
    }

	public final String getName()
	{
		return "@content-font";
	}
}
