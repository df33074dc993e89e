package jpdf.attribute;

import java.io.Serializable;

public abstract class BooleanSyntax implements Serializable, Cloneable
{
	// Static constants.
	private static final long serialVersionUID = 120L;

	// Fields.
	private final boolean value; // The value of this BooleanSyntax object.

	/**
	* Construct a new Boolean Syntax object with the given boolean value.
	*
	* @param  b  Boolean value.
	*/
	protected BooleanSyntax(boolean b)
	{
		value = b;
	}

	/**
	* Determine if this Boolean Syntax object is equal to the given object.
	* The two are equal only if the given object is this same instance.
	*
	* @param  obj	Object to compare to.
	*
	* @return  True if <I>obj</I> is this Boolean Syntax object,
	*		  false otherwise.
	*/
	public boolean equals(Object obj)
	{
		// Identity equality works only because each subclass keeps exactly one TRUE and one FALSE
		// instance, and readResolve restores them after deserialization.
		return obj == this;
	}

	/**
	 * Static, so it is hidden, not overridden: subclasses that declare none, such as ColumnHeaders
	 * and ContentBorder, get true from here.
	 */
	public static boolean getDefaultValue()
	{
		return true;
	}

	/**
	* Get the boolean value of this Boolean Syntax object.
	*
	* @return  Boolean value.
	*/
	public boolean getValue()
	{
		return value;
	}

	public int hashCode()
	{
		// Gives 1 for true and 0 for false, which is consistent with equality because equal
		// objects are the same object.
		return value ? 1 : 0;
	}

	/**
	* Returns a string version of this Boolean Syntax object value. The result
	* is the string "true" or "false".
	*
	* @return  String version of this Boolean Syntax object.
	*/
	public String toString()
	{
		return "" + value;
	}

	// Hidden operations.

	/**
	* Returns the singleton appropriate for a false instance of this
	* particular subclass. The default implementation of <code>readResolve</code>
	* calls this method to help implement the <code>Serializable</code>
	* contract.
	*
	* @return  the instance of this class representing <code>false</code>.
	*/
	protected abstract BooleanSyntax getFalseInstance();

	/**
	* Returns the singleton appropriate for a true instance of this
	* particular subclass. The default implementation of <code>readResolve</code>
	* calls this method to help implement the <code>Serializable</code>
	* contract.
	*
	* @return  the instance of this class representing <code>true</code>.
	*/
	protected abstract BooleanSyntax getTrueInstance();

	/**
	* Returns the object which should be used in place of the
	* deserialized instance, so that the true and false singletons
	* of a subclass are not duplicated.
	*
	* @return  the instance of this class which should be used as a replacement
	*   for the deserialized object
	*/
	protected Object readResolve()
	{
		return getValue() ? getTrueInstance() : getFalseInstance();
	}
}
