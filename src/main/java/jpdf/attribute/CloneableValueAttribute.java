package jpdf.attribute;

import javax.print.attribute.Attribute;

/**
 * An attribute that can return a clone of itself.<br>
 */
public interface CloneableValueAttribute extends  Cloneable,  Attribute
{
	/**
	 * Returns an Attribute copy of this attribute.
	 */
	public Attribute cloneAttribute();
}
