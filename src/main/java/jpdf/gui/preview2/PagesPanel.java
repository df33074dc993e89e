package jpdf.gui.preview2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterGraphics;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.RepaintManager;

import jpdf.utility.PrintUtility;
import jpdf.wrap.Graphics2DWrapper;

/**
 *	Base of the panels that show the pages of a printable side by side.
 *	It keeps the page format, the zoom factor, the page sizes in pixels
 *	({@link PageSpatialInfo}) and the images into which pages are rendered.
 *
 */
abstract class PagesPanel extends JComponent
{
	// ------------------------------------ Static Constants

	private static final Color FRAME_COLOR = new Color( 0x00, 0x63, 0x63 );
	private static final int PAGE_GAP = 12;

	// ------------------------------------ Data Members

	protected PageFormat pageFormat = new PageFormat();
	protected Rectangle pageClip = new Rectangle();
	protected final PageSpatialInfo spatialInfo = new PageSpatialInfo();
	private BufferedImage paintBuffer = null;
	private float zoomFactor = 1f;
	private boolean readyToPaint = false;
	private boolean hasPages = false;
	private boolean marginsVisible = false;

	// ------------------------------------ Constructors

	PagesPanel() {
		RepaintManager repaintMgr = RepaintManager.currentManager( this );

		// When the component is opaque, Swing does not paint what lies behind it.
		// ColorPalette.paintComponent fills the whole area.
		setOpaque( true );
		updateSpatialInfo();
		// PreviewPagesPanel switches double buffering off while it paints pages; the first such
		// switch drops the window's buffered paint in progress, so make it here, before any paint.
		if ( repaintMgr.isDoubleBufferingEnabled()) {
			repaintMgr.setDoubleBufferingEnabled( false );
			repaintMgr.setDoubleBufferingEnabled( true );
		}
	}

	// ------------------------------------ Public Methods

	/**
	 *	Returns the color of the frame around the preview (toolbars, popup).
	 */
	public static Color getFrameColor() {
		return FRAME_COLOR;
	}

	/**
	 *	Returns the page count reported by the printable; negative while unknown.
	 */
	public abstract int getPageCount2();

	/**
	 *	Returns the number of pages to navigate; at least 1 (an empty page)
	 *	while the count is unknown or there is nothing to show.
	 */
	public int getPageCount() {
		int count = getPageCount2();

		// Both an unknown (negative) count and zero pages become 1, so navigation always has a
		// page to show.
		return (count > 0) ? count : 1;
	}

	public float getZoomFactor() {
		return zoomFactor;
	}

	/**
	 *	Sets the scale of the pages shown (1 = 72 pixels per inch).
	 */
	public void setZoomFactor( float zoomFactor ) {
		this.zoomFactor = zoomFactor;
		updateSpatialInfo();
		refreshDisplay();
	}

	/**
	 *	Highlights the margins of the pages, or not.
	 */
	public void setHighlightingMargins( boolean highlight ) {
		marginsVisible = highlight;
		refreshDisplay();
	}

	// ------------------------------------ Package Methods

	/**
	 *	Takes the page format from the orientation, media and margins of
	 *	the attribute set.
	 */
	PageFormat updatePageFormat( PrintRequestAttributeSet attr ) {
		pageFormat = PrintUtility.createPageFormat( attr );
		// getBounds returns the enclosing integer rectangle. An imageable x of 72.5 and width 467
		// gives x 72 and width 468.
		pageClip = new Rectangle2D.Double( pageFormat.getImageableX(), pageFormat.getImageableY(),
										   pageFormat.getImageableWidth(),
										   pageFormat.getImageableHeight() ).getBounds();
		// The pixel sizes are recomputed from the new format before the repaint uses them.
		updateSpatialInfo();
		refreshDisplay();

		return pageFormat;
	}

	int getPageGap() {
		return PAGE_GAP;
	}

	/**
	 *	Marks the pages as prepared: from now on they are painted.
	 */
	void preparePages() {
		// readyToPaint is never reset, so once prepared, the pages stay painted.
		readyToPaint = true;
	}

	/**
	 *	Lays this panel out again and repaints it, after the pages changed.
	 */
	void refreshPages() {
		revalidate();
		refreshDisplay();
	}

	void refreshDisplay() {
		repaint();
	}

	boolean isReadyToPaint() {
		return readyToPaint;
	}

	boolean canPaintPages() {
		return hasPages;
	}

	void setHasPages( boolean hasPages ) {
		this.hasPages = hasPages;
	}

	boolean isMarginsVisible() {
		return marginsVisible;
	}

	BufferedImage createPageImage( int width, int height ) {
		// TYPE_INT_RGB has no alpha, so anything drawn into it must cover every pixel it shows.
		return new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
	}

	/**
	 *	Returns an image of at least the specified size, reused between paints.
	 */
	BufferedImage getPaintBuffer( int width, int height ) {
		// The buffer only grows, each side to the larger of the current and requested size. An 800
		// by 600 buffer asked for 700 by 900 becomes 800 by 900, so callers may get more than they
		// asked for.
		if (paintBuffer == null || paintBuffer.getWidth() < width || paintBuffer.getHeight() < height) {
			int w = (paintBuffer == null) ? width : Math.max( width, paintBuffer.getWidth());
			int h = (paintBuffer == null) ? height : Math.max( height, paintBuffer.getHeight());

			paintBuffer = createPageImage( w, h );
		}

		return paintBuffer;
	}

	/**
	 *	Sets the rendering hints used to draw page content.
	 *	@param scalable true if the content is drawn at the zoom factor.
	 */
	static void configureGraphics( Graphics2D g2, boolean scalable ) {
		// Fractional metrics are on only for content drawn at the zoom factor. Unscaled content
		// keeps integer glyph advances.
		g2.setRenderingHint( RenderingHints.KEY_FRACTIONALMETRICS, scalable ?
				RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF );
		g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
	}

	/**
	 *	Returns a printer graphics drawing on a graphics context: Swing paints
	 *	text on it as it prints it, fitted to the width the text was laid out
	 *	to, so that the pages show each text whole at any zoom factor.
	 */
	static Graphics2D createPrinterGraphics( Graphics2D g2 ) {
		return new PreviewPrinterGraphics( g2 );
	}

	// ------------------------------------ Inner Classes

	private static class PreviewPrinterGraphics extends Graphics2DWrapper implements PrinterGraphics {

		PreviewPrinterGraphics( Graphics2D g2 ) {
			super( g2 );
		}

		public Graphics create() {
			// The copy is wrapped again, so graphics derived from this one still implement
			// PrinterGraphics and Swing keeps painting text as it prints it.
			return new PreviewPrinterGraphics( (Graphics2D) TARGET_GRAPHICS.create());
		}

		public PrinterJob getPrinterJob() {
			// No printer job exists during a preview, so callers get null.
			return null;
		}
	}

	// ------------------------------------ Private Methods

	private void updateSpatialInfo() {
		spatialInfo.update( pageFormat, zoomFactor );
	}
}
