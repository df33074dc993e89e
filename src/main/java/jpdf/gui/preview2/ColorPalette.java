package jpdf.gui.preview2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 *	The colors of a pages panel: the desk around the pages, the paper,
 *	the page shadow and the highlighted margins. It paints the desk and
 *	the page frames.
 *
 */
abstract class ColorPalette extends PagesPanel
{
	// ------------------------------------ Static Constants

	private static final Color DESK_COLOR = new Color( 0x80, 0x80, 0x80 );
	private static final Color PAPER_COLOR = Color.WHITE;
	private static final Color SHADOW_COLOR = new Color( 0x40, 0x40, 0x40 );
	private static final Color MARGIN_COLOR = new Color( 255, 255, 133 );
	private static final int SHADOW_WIDTH = 3;

	// ------------------------------------ Constructors

	ColorPalette() {
		// PagesPanel makes the component opaque, so paintComponent must cover every pixel. The
		// desk color fills whatever the pages leave.
		setBackground( DESK_COLOR );
	}

	// ------------------------------------ Overridden Methods

	/**
	 *	Paints the desk the pages lie on.
	 */
	protected void paintComponent( Graphics g ) {
		g.setColor( getBackground() );
		g.fillRect( 0, 0, getWidth(), getHeight() );
	}

	// ------------------------------------ Package Methods

	/**
	 *	Draws an empty page: its shadow, the paper (with highlighted margins
	 *	if asked) and its border.
	 *
	 *	@param g2 graphics to draw on.
	 *	@param spatial page sizes in pixels.
	 *	@param marginsVisible true to highlight the margins.
	 *	@param origin top left corner of the page.
	 */
	static void drawPageFrame( Graphics2D g2, PageSpatialInfo spatial,
							   boolean marginsVisible, Point origin )
	{
		g2.setColor( SHADOW_COLOR );
		// The shadow is drawn first, offset right and down. The paper then covers all of it except
		// a SHADOW_WIDTH (3 pixel) strip along the right and bottom edges.
		g2.fillRect( origin.x + SHADOW_WIDTH, origin.y + SHADOW_WIDTH, spatial.width, spatial.height );
		g2.setColor( marginsVisible ? MARGIN_COLOR : PAPER_COLOR );
		// When margins are shown, the whole page takes the margin color. The content area is then
		// painted over in paper color, so only the margins stay highlighted.
		g2.fillRect( origin.x, origin.y, spatial.width, spatial.height );
		if ( marginsVisible ) {
			g2.setColor( PAPER_COLOR );
			g2.fillRect( origin.x + spatial.contentX, origin.y + spatial.contentY,
						 spatial.contentWidth, spatial.contentHeight );
		}
		g2.setColor( Color.BLACK );
		// drawRect covers x to x + width inclusive. So a page at x 10 that is 100 wide gets a
		// border on columns 9 and 110, just outside the paper.
		g2.drawRect( origin.x - 1, origin.y - 1, spatial.width + 1, spatial.height + 1 );
	}
}
