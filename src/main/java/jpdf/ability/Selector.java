package jpdf.ability;

/**
 * The argument is typed Object, so any value may be passed to be tested.
 */
public interface Selector
// ============================================================
// This interface allows for operations of a selector.
// ============================================================
{
	/**
	* @return whether the given object is selected.
	*/
	public boolean isSelected(Object ro);
}
