package jpdf.gui.preview2;

import java.awt.print.PageFormat;

/**
 *	Size of a previewed page on the screen, in pixels at the current scale:
 *	the whole page and its content (imageable) area.
 *
 */
class PageSpatialInfo
{
	// ------------------------------------ Data Members

	int width = 0;
	int height = 0;
	float scale = 1f;
	int contentX = 0;
	int contentY = 0;
	int contentWidth = 0;
	int contentHeight = 0;

	// ------------------------------------ Package Methods

	/**
	 *	Computes the pixel sizes of a page of the specified format.
	 *	@param format page format, in points.
	 *	@param scaleFactor pixels per point.
	 */
	void update( PageFormat format, float scaleFactor ) {
		scale = scaleFactor;
		// Page sizes are rounded. A 612 by 792 point page at scale 1.5 is 918 by 1188 pixels.
		width = Math.round( (float) format.getWidth() * scaleFactor );
		height = Math.round( (float) format.getHeight() * scaleFactor );
		// the content area takes in every pixel the imageable area touches.
		contentX = (int) Math.floor( format.getImageableX() * scaleFactor );
		// Example: imageable x 72.5 and width 467 at scale 1 give contentX 72 and a right edge of
		// ceil(539.5) = 540, so contentWidth is 468.
		contentY = (int) Math.floor( format.getImageableY() * scaleFactor );
		contentWidth = (int) Math.ceil( (format.getImageableX() + format.getImageableWidth())
										* scaleFactor ) - contentX;
		contentHeight = (int) Math.ceil( (format.getImageableY() + format.getImageableHeight())
										 * scaleFactor ) - contentY;
	}
}
