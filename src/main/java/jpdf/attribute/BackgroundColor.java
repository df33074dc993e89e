/*
 * Print request attribute carrying a background color and stored in an attribute set under its own
 * class as category; getColor reads it back, falling back to the caller's default.
 */
package jpdf.attribute;

import java.awt.Color;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class BackgroundColor extends ColorSyntax implements PrintRequestAttribute
{
	private static final long serialVersionUID = 120L;

	public BackgroundColor(Color c)
	{
		super(c);
	}

	public boolean equals(Object obj)
	{
		// Narrows equality to this class, so another ColorSyntax subclass with the same color is
		// not equal.
		if (!(obj instanceof BackgroundColor))
		{
			return false;
		}
		return super.equals(obj);
	}

	public final Class getCategory()
	{
		return BackgroundColor.class;
	}

    public static Color getColor(AttributeSet attrSet, Color defaultColor)
    {
		Color result = defaultColor;

		if (attrSet != null)
		{
			ColorSyntax bgColor = (ColorSyntax) attrSet.get(BackgroundColor.class);

			if (bgColor != null)
			{
				result = bgColor.getValue();
			}
		}

		return result;
    }

	public final String getName()
	{
		return "@background-color";
	}
}
