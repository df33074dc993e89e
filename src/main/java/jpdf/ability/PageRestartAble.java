package jpdf.ability;

/**
 * Also a PageForwardAble, so restart support implies forward paging support.
 */
public interface PageRestartAble extends PageForwardAble
// ===============================================================================================
// This interface expands on the interface PageForwardAble, implying that
//	paging can be restarted.
// ===============================================================================================
{
	// No methods required.
}
