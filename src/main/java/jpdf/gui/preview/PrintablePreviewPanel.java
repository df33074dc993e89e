/*
 * Renders one page of a Printable into an off-screen image and paints that image in a preview
 * panel. The panel holds a Printable and a page index. setPreviewPrintable stores both, marks the
 * image as wanted and asks the superclass to refresh. On paint, a missing display image is
 * rendered once by renderDisplayImage, cached, drawn, and reported to the observer as painted or
 * failed. Every renderer here funnels into printToGraphics, which fills the background, draws the
 * page outline, scales by the zoom factor and calls print.
 */
package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.RepaintManager;

import priritec.gui.ability.WaitCursorable;

/**
 * 
 * PrintablePreviewPanel is an extension of AbstractPageImageDisplayPanel that operates with a single
 * Printable, and a corresponding page index.
 * 
 * 
 **/

public class PrintablePreviewPanel extends AbstractPageImageDisplayPanel {

	
	private PrintablePagePaintObserver pagePaintObserver = null;
	private Printable previewPrintable = null;
	/**
	 * A value of -1 means no page is selected; renderPageImage and renderDisplayImage then return
	 * null instead of printing.
	 */
	private int printablePageIndex = -1;
	
	/** Creates a new instance of PrintablePreviewPanel */
	public PrintablePreviewPanel() {
		super();
		// Installs an empty document so that paint always has a printable, even before a caller
		// supplies one.
		setNothingPrintable();
	}

	
	/**
	 * Creates a new instance of PrintablePreviewPanel that displays the first page of the
	 * specified Printable.
	 */
	public PrintablePreviewPanel(Printable previewPrintable){
		super();
		setPreviewPrintable(previewPrintable, 0);
	}
	
	
	/**
	 * Renders the specified page of the printable into a new image at the specified zoom factor.
	 * Returns null when the printable has no such page.
	 */
	public static BufferedImage createPageImage(Printable printable, PageFormat pageFormat, int printablePageIndex, float zoomFactor)
			throws Throwable {
		Graphics2D g2;
		BufferedImage bufferedImage = null;
		int result = Printable.NO_SUCH_PAGE;
		Rectangle printableRectangle = new Rectangle();
		boolean highlightMargins = false;
		boolean useFractionalMetrics = true;
		
		updatePrintableRectangle(pageFormat, printableRectangle);
		
		// Image size is the page size in points times the zoom, truncated, plus 7 pixels; a 612 by
		// 792 point page at zoom 0.5 gives a 313 by 403 image.
		int imageWidth = ((int) (zoomFactor * pageFormat.getWidth())) + 7;
		int imageHeight = ((int) (zoomFactor * pageFormat.getHeight())) + 7;
		
		// The static path always uses an RGB image, whatever the panel's grayscale setting.
		bufferedImage = createBufferedImage(imageWidth, imageHeight, false);

		g2 = (Graphics2D) bufferedImage.getGraphics();

		
		// Unlike the instance renderers, any Throwable from print propagates to the caller here.
		result = printToGraphics(g2, printable, pageFormat, printableRectangle, Color.WHITE, highlightMargins, useFractionalMetrics, printablePageIndex, zoomFactor, imageWidth, imageHeight);

		// NO_SUCH_PAGE yields null, so a caller can detect an index past the last page.
		if (result == Printable.NO_SUCH_PAGE) bufferedImage = null;
		
		// Java 2D graphics contexts should always be disposed after use.
		g2.dispose();
		
		return bufferedImage;
	}

	
	/**
	 * Paints this panel, rendering the page image first if it is not yet available.
	 */
	public void paint(Graphics g) {
		PrintablePagePaintObserver pagePaintObserver = getPagePaintObserver();
		WaitCursorable waitCursorable = null;
		Image image;
		boolean toPaintImage;
		boolean paintFailed = false;
		final int offset = 6;
		
		Graphics2D g2 = (Graphics2D) g;
		image = getDisplayImage();
		toPaintImage = isToPaintImage();

		// The image and flag are read first, but nothing is rendered or drawn until the panel
		// reports it is ready.
		if (!isReadyToPaint()) return;
		
		// Rendering happens only when no cached image exists, so later paints reuse the image set
		// below.
		if (image == null && toPaintImage) {
			waitCursorable = displayWaitCursor();
			image = renderDisplayImage(g2);
			
			if (image != null) {
				setDisplayImage(image);
			}
			else {
				// Clearing the flag stops later paints from retrying a failed render, and the
				// observer hears of the failure once.
				setToPaintImage(false);
				paintFailed = true;
				toPaintImage = false;
			}
		}
		
		// The superclass paints first so the page image lands on top, inset 6 pixels from the
		// corner.
		super.paint(g2);
		
		if (toPaintImage) {
			g2.drawImage(image, offset, offset, this);
		}
		
		if (pagePaintObserver != null) {
			if (paintFailed) {
				pagePaintObserver.failedPaintPage(getPreviewPrintable(), getPrintablePageIndex());
			}
			else if (toPaintImage) {
				pagePaintObserver.paintedPage(getPreviewPrintable(), getPrintablePageIndex());
			}
		}

		// The cursor is restored only after the observer has been notified.
		if (waitCursorable != null) waitCursorable.setDefaultCursor();
	}

	
/*****************************************************************************
 *                    Methods that get/set certain attributes                *
 *****************************************************************************/	
	
	protected PrintablePagePaintObserver getPagePaintObserver() {
		return this.pagePaintObserver;
	}
	
	protected Printable getPreviewPrintable() {
		return this.previewPrintable;
	}
		
	protected int getPrintablePageIndex() {
		return this.printablePageIndex;
	}
	
	
	/**
	 * Sets the preview printable with an instance that is an empty document.  This method is equivalent
	 * to setPreviewPrintable(new NothingPrintable(), 0).
	 */
	protected void setNothingPrintable() {
		setPreviewPrintable(new NothingPrintable(), 0);
	}

	
	protected void setPagePaintObserver(PrintablePagePaintObserver pagePaintObserver) {
		this.pagePaintObserver = pagePaintObserver;
	}
	
	
	protected void setPreviewPrintable(Printable previewPrintable, int printablePageIndex){
		displayWaitCursor();
		this.previewPrintable = previewPrintable;
		setPrintablePageIndex(printablePageIndex);
		// Re-enables painting that an earlier failed render may have switched off.
		setToPaintImage(true);
		refreshDisplay();
	}


	BufferedImage renderPageImage(int printablePageIndex) {
		final boolean HIGHLIGHT_MARGINS = isHighlightingMargins(); 
		final boolean USE_FRACTIONAL_METRICS = isToUseFractionalMetrics();
		final PageFormat pageFormat = PAGE_FORMAT;
		final float ZOOM_FACTOR = getZoomFactor();

		int imageWidth;
		int imageHeight;
		int result = Printable.PAGE_EXISTS;
		BufferedImage bufferedImage;
		Graphics2D g2;
		
		if (printablePageIndex == -1) return null;
		
		imageWidth = ((int) (ZOOM_FACTOR * pageFormat.getWidth())) + 7;
		imageHeight = ((int) (ZOOM_FACTOR * pageFormat.getHeight())) + 7;

		// This path honours the grayscale setting, choosing TYPE_BYTE_GRAY over TYPE_INT_RGB.
		bufferedImage = createBufferedImage(imageWidth, imageHeight, isToUseGrayScaleImages());
		g2 = (Graphics2D) bufferedImage.getGraphics();
		
		try {
			result = printToGraphics(g2, getPreviewPrintable(), pageFormat, PRINTABLE_RECTANGLE, getBackground(), HIGHLIGHT_MARGINS, USE_FRACTIONAL_METRICS, printablePageIndex, ZOOM_FACTOR, imageWidth, imageHeight);
		}
		catch (Throwable t) {
			// When print throws, result stays PAGE_EXISTS, so the partly drawn image is still
			// returned while the printable becomes the empty document.
			setNothingPrintable();
			handlePreviewException(t);
		}	

		if (result == Printable.NO_SUCH_PAGE) bufferedImage = null;
		
		g2.dispose();
		
		return bufferedImage;
	}
	

	private static BufferedImage createBufferedImage(int width, int height, boolean toUseGrayScaleImages) {
		final int imageType = (toUseGrayScaleImages) ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB;
		return new BufferedImage(width, height, imageType);
	}
	
	/*
	 * Renders the current page into a display image compatible with the specified graphics context.
	 */
	private Image renderDisplayImage(Graphics2D g2) {
		final PageFormat pageFormat = PAGE_FORMAT;
		final float ZOOM_FACTOR = getZoomFactor();
		final int PRINTABLE_PAGE_INDEX = getPrintablePageIndex();

		Image image = null;
		int imageWidth;
		int imageHeight;
		int result = Printable.PAGE_EXISTS;
		
		if (PRINTABLE_PAGE_INDEX == -1) return null;
		
		imageWidth = ((int) (ZOOM_FACTOR * pageFormat.getWidth())) + 7;
		imageHeight = ((int) (ZOOM_FACTOR * pageFormat.getHeight())) + 7;

		// The image is created to match the panel's graphics; g2 is then replaced by the image's
		// own graphics, so the dispose below releases that context, not the caller's.
		image = createDisplayImage(g2, imageWidth, imageHeight);		
		g2 = (Graphics2D) image.getGraphics();
		
		try {
			result = printToGraphics(g2, getPreviewPrintable(), pageFormat, PRINTABLE_RECTANGLE, getBackground(), isHighlightingMargins(), isToUseFractionalMetrics(), PRINTABLE_PAGE_INDEX, ZOOM_FACTOR, imageWidth, imageHeight);
		}
		catch (Throwable t) {
			setNothingPrintable();
			handlePreviewException(t);
		}	

		if (result == Printable.NO_SUCH_PAGE) image = null;
		
		g2.dispose();
		
		return image;
	}
	
	
	private static int printToGraphics(Graphics2D g2, Printable printable, PageFormat pageFormat,
			Rectangle printableRectangle, Color pageImageBackground, boolean highlightMargins,
			boolean useFractionalMetrics, int printablePageIndex, float zoomFactor, int imageWidth, int imageHeight)
			throws Throwable {
		
		boolean changedDoubleBuffering = false;
		// Double buffering is switched off during printing and switched back on only if it was on
		// at entry.
		RepaintManager currentManager = RepaintManager.currentManager(null);
	
		if (currentManager.isDoubleBufferingEnabled()) {
			changedDoubleBuffering = true;
			currentManager.setDoubleBufferingEnabled(false);
		}
		
		g2.setColor(pageImageBackground);
		g2.fillRect(0, 0, imageWidth, imageHeight);
		
		// The outline is drawn before scaling, so it is in pixel coordinates, while print below
		// draws in points multiplied by zoomFactor.
		paintPageImage(g2, pageFormat, zoomFactor, printableRectangle,  highlightMargins, 1, 1);
		g2.setColor(Color.BLACK);

		g2.scale(zoomFactor, zoomFactor);

		if (printable instanceof PreviewGraphicsCustomizer) {
			// The customizer may return a different context; fractional metrics and print then use
			// that returned one.
			g2 = ((PreviewGraphicsCustomizer) printable).customizePreviewGraphics(g2);
		}
		setFractionalMetrics(g2, useFractionalMetrics);

		int result = printable.print(g2, pageFormat, printablePageIndex);
		if (changedDoubleBuffering) currentManager.setDoubleBufferingEnabled(true);
		return result;
	}

	
	/**
	 * Sets the index of the page to be previewed.
	 */
	private void setPrintablePageIndex(int printablePageIndex) {
		
		this.printablePageIndex = printablePageIndex;
	}
	
	
}
