package jpdf.ability;

/**
 * Every JumpBackwardAble is also PageBackwardAble and, through that, PageForwardAble.
 */
public interface JumpBackwardAble extends PageBackwardAble
// ==========================================================================================
// This interface expands on the interface PageBackwardAble, implying that
//	backward jumps are supported.
// ==========================================================================================
{
	// No methods required.
}
