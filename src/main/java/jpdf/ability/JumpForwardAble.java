package jpdf.ability;

/**
 * Every JumpForwardAble is also PageForwardAble, and it adds no methods of its own.
 */
public interface JumpForwardAble extends PageForwardAble
// ==========================================================================================
// This interface expands on the interface PageForwardAble, implying that
//	forward jumps are supported.
// ==========================================================================================
{
	// No methods required.
}
