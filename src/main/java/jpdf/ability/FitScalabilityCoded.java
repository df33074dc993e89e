package jpdf.ability;

public interface FitScalabilityCoded
// ============================================================
// This interface codes the kind of fit scaling that
//	an object supports.
// ============================================================
{
	/**
	 * Keep these five codes distinct, because getFitScalingSupportCode must return exactly one of
	 * them.
	 */
	public static final int FIT_SCALING_NONE = 0;
	public static final int FIT_SCALING_FULL = 1;
	public static final int FIT_SCALING_ONE_PAGE_WIDE = 2;
	public static final int FIT_SCALING_HORIZONTAL = 3;
	public static final int FIT_SCALING_VERTICAL = 4;

	/**
	* @return one of the FIT_SCALING_* codes
	*/
	public int getFitScalingSupportCode(); 

	/**
	 * Reported alongside the fit code as a float.
	 */
	public float getScaleFactor(); 
}
