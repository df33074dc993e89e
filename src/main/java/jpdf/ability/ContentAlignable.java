package jpdf.ability;

public interface ContentAlignable
// =========================================================================
// This interface allows the system to determine if a particular
// component supports alignment in the vertical or horizontal direction.
// =========================================================================
{
	/**
	 * Each direction is reported separately, so a component may support only one of them.
	 */
	public boolean isHorizontallyAlignable(); 

	public boolean isVerticallyAlignable(); 
}
