package jpdf.gui.preview2;

/**
 *	Interface for an observer that is called when the current page
 *	viewed in the print preview dialog changes.
 *
 */
public interface PageNavigationObserver
{
	/**
	 * The page index is 0-based; totalPages is a count, not an index.
	 */
	public void handlePageNavigation( int newPageIndex, int totalPages );
}
