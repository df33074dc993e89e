package jpdf.ability;

public interface LookAheadAble
// ===============================
// This interface enables look-ahead
//	processing of object items.
// ===============================
{
	/**
	 * Reports whether further items remain before they are processed.
	 */
	public boolean isMoreDataAvailable();
}
