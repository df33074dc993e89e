package jpdf.ability;

/**
 * Through its parents it is also PageForwardAble and PageBackwardAble, and it adds no methods of
 * its own.
 */
public interface JumpAnywhereAble extends JumpBackwardAble, PageRestartAble, JumpForwardAble
// =========================================================================================
// This interface expands on the interfaces JumpForwardAble, PageRestartAble
// and JumpBackwardAble, implying that forward, restart and backward jumps are
// supported.
// =========================================================================================
{
	// No methods required.
}
