package jpdf.ability;

public interface PageBreakAdjusterTree
// ===============================
// This interface enables trees
//	to adjust a candidate page
//	break node.
// ===============================
{
	/**
	 * Returns the adjusted candidate break node as an int index.
	 */
	public int adjustCandidatePageBreakNode(int pageIndex, int pageStart, int minimumVisibleRows, float scale, int pageHeight);
}
