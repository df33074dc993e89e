package jpdf.ability;

public interface PageBreakAdjuster
// ===============================
// This interface enables objects
//	to adjust a candidate page
//	break offset.
// ===============================
{
	/**
	 * Given a candidate break offset, returns the offset to use in its place.
	 */
	public int adjustCandidatePageBreakOffset(int pageOffset, int pageAreaStart, float sf, int pageHeight);
}
