package jpdf.ability;

/**
 * Declares no methods, so implementing it only tags a type.
 */
public interface BackgroundColorSettable
// ============================================================
// This interface marks objects whose background color can be set
// ============================================================
{
	// No methods requiring implementation.
}
