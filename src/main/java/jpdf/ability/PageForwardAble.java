package jpdf.ability;

/**
 * Every other paging interface here extends this one, and it declares no methods.
 */
public interface PageForwardAble
// =========================================================================================
// This interface marks objects that support forward paging.
// =========================================================================================
{
	// No methods required.
}
