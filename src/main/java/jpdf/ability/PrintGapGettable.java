package jpdf.ability;

public interface PrintGapGettable
// =========================================================================================
// This interface is used by objects that supply the print gap
//	below themselves.
// =========================================================================================
{
	/**
	 * Returns the gap below this object as an int.
	 */
	public int getPrintGapBelow();
}
