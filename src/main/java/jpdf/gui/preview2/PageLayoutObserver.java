package jpdf.gui.preview2;

/**
 *	Interface for an observer that is called when an PageLayout has
 *	been changed.
 *
 */
public interface PageLayoutObserver
{
	/**
	 * Called after the preview's page layout has changed to the given value.
	 */
	public void handlePageLayoutChange( PageLayout pageLayout );
}
