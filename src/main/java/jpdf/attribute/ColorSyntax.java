/*
 * Base for color-valued attributes holding one Color, set only in the constructor; equals and
 * hashCode both derive from that color.
 */
package jpdf.attribute;

import java.awt.Color;
import java.io.Serializable;

public abstract class ColorSyntax implements Serializable, Cloneable
{
	protected ColorSyntax(Color c)
	{
		color = c;
	}

	private Color color;
	private static final long serialVersionUID = 120L;

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ColorSyntax))
		{
			return false;
		}
		// Any ColorSyntax subclass with an equal color matches unless the subclass narrows equals.
		return color.equals(((ColorSyntax) obj).getValue());
	}

	public Color getValue()
	{
		return color;
	}

	public int hashCode()
	{
		return color.hashCode();
	}

	public String toString()
	{
		return "" + color;
	}
}
