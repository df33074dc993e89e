package jpdf.ability;

/**
 * Declares no methods; implementing it only tags a type as unscalable.
 */
public interface Unscalable
// ============================================================
// This interface marks objects that cannot be scaled.
// ============================================================
{
	// No methods required.
}
