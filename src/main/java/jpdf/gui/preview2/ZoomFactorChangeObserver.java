package jpdf.gui.preview2;

/**
 *	Interface for an observer that is called when a PreviewDialog's viewing
 *	or zoom factor settings have changed.
 *
 */
public interface ZoomFactorChangeObserver
{
	/**
	 * The two fit flags are never both true at once in the pages panel.
	 */
	public void handleZoomFactorChange( float factor, boolean isFitWidth, boolean isFitHeight );
}
