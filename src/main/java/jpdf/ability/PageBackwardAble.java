package jpdf.ability;

/**
 * Extends PageForwardAble, so backward paging always comes with forward paging.
 */
public interface PageBackwardAble extends PageForwardAble
// =========================================================================================
// This interface expands on the interface PageForwardAble, thus implying
//	that backward paging is supported.
// =========================================================================================
{
	// No methods required.
}
