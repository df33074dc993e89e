package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import jpdf.ability.LookAheadAble;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigablePrintable;
import jpdf.printable.PageGridPrintable;
import jpdf.utility.PrintUtility;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.plaf.BasePlaf;

/**
 * A JPanel abstract superclass for any UI that presents a 2-D view of something
 * that would be drawn on a piece of paper. It keeps the page format, the zoom
 * factor and the display image; the content of the painting itself is left up
 * to the extending panels.
 */
public abstract class AbstractPageImageDisplayPanel extends JPanel {
    protected static final Color MARGIN_HIGHLIGHT_COLOR = new Color(255, 255, 133);
    protected static final float SCREEN_SCALE_FACTOR = 72.0f; // points per inch
    protected static final int INSET_WIDTH = 7;
    /**
     * Must stay twice INSET_WIDTH, since the page gets one inset on each side. A 612-point page at
     * zoom 1.0 needs a panel 626 pixels wide.
     */
    protected static final int TWO_INSET_WIDTH = 14;
    /**
     * This is the index reported by NothingPrintable, which has no pages.
     */
    protected static final int NO_PAGE_INDEX = -1;

    /**
     * The page format shown by the preview.
     */
    protected final PageFormat PAGE_FORMAT = new PageFormat();

    /**
     * The imageable area of {@link #PAGE_FORMAT}, in the page's orientation.
     */
    protected final Rectangle PRINTABLE_RECTANGLE = new Rectangle();

    /**
     * The last exception caught while trying to preview.
     */
    private Throwable lastPreviewException = null;

    /**
     * The image that holds the rendered page display.
     */
    private Image displayImage = null;

    /**
     * The user-specified zoom factor to be applied to the native pixel width and
     * height.
     */
    private float zoomFactor = 1.0f;

    /**
     * Whether or not we draw the highlight color onto the margins or simply leave
     * them stark white.
     */
    private boolean highlightingMargins = true;

    /**
     * A flag for the extending classes to turn on or off the painting of our
     * displayImage.
     */
    private boolean toPaintImage = true;

    /**
     * Whether {@link #handlePreviewException(Throwable)} also closes the window
     * showing this panel.
     */
    private boolean toCloseWindowOnException = false;

    /**
     * Whether we use Gray-scale images for our {@link #displayImage} instances.
     */
    private boolean toUseGrayScaleImages = false;

    /**
     * Whether or not to set the fractional metrics hint for our internal
     * rendering.
     */
    private boolean toUseFractionalMetrics = true;

    /**
     * Only markDirty sets this flag, and no method in this class clears it. isReadyToPaint reads
     * it, so painting stays off until finishInitialDisplay is called.
     */
    private boolean dirty = false;

    /**
     * updatePageFormat(PrintRequestAttributeSet) fills this on first use. It is unsynchronized, so
     * two first calls may both load it, with the same result.
     */
    static Class mediaPrintableAreaClass;

    /**
     * We establish this panel as opaque so that Swing does not do the background
     * clearing for us.
     */
    public AbstractPageImageDisplayPanel() {
        super();
        this.setOpaque(true);
    }
    /**
     * Resets the given rectangle to reflect the size and location of the
     * paper's imageable area in the orientation of the given page format,
     * reverse landscape included.
     */
    static public void updatePrintableRectangle(PageFormat pf, Rectangle bounds) {
        int x = 0, y = 0;
        int orientation = pf.getOrientation();
        boolean isLandscape = ((orientation == PageFormat.LANDSCAPE) || (orientation == PageFormat.REVERSE_LANDSCAPE));
        boolean isReversed = (orientation == PageFormat.REVERSE_LANDSCAPE);
        Paper p = pf.getPaper();

        // The imageable rectangle is derived from the paper alone, with each coordinate rounded to
        // whole points.
        computePrintableRectangle(p, isLandscape, isReversed, bounds);
    }
    /**
     * Clears our preferred size and size and revalidates the container
     * (the scroll pane, if we sit in a viewport) so that our size follows it.
     */
    protected void configureToTrackContainerSize() {
        Dimension d = null;

        // Clearing the preferred size lets the layout size us from the container again instead of
        // from the last zoomed size. The zero size means getSize afterwards reflects only what
        // validation assigns.
        setPreferredSize(d); // invalidate
        setSize(0, 0);

        // A parent is required: on a panel not yet added, validate throws NullPointerException.
        // Inside a viewport, the scroll pane is validated instead, since it lays the viewport out.
        Container parent = getParent();
        if (parent instanceof JViewport) {
            parent = parent.getParent();
        }

        parent.validate();
    }
    /**
     * Creates the image for the internal <code>displayImage</code> reference
     * that we paint into. A Gray-scale image is used if so configured, otherwise
     * a volatile image, or a compatible image if no volatile one can be made.
     *
     * @param g2d the <code>Graphics2D</code> context of the panel.
     *
     * @return the <code>Image</code> to draw the preview during our
     * component's paint operation.
     */
    protected Image createDisplayImage(Graphics2D g2d, int width, int height) {
        GraphicsConfiguration gc = null;
        Image image = null;

        // Gray-scale images skip the device configuration, so they are never volatile.
        if (this.isToUseGrayScaleImages()) {
            image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        } else {
            gc = g2d.getDeviceConfiguration();

            // Try volatile first
            image = gc.createCompatibleVolatileImage(width, height);

            if (image == null) {
                // Couldn't create a volatile image, so lets create another image.
                image = gc.createCompatibleImage(width, height);
            }
        }

        return image;
    }
    /**
     * If our {@link #getTopLevelAncestor()} method returns a container
     * that implements the {@link WaitCursorable} interface, we set that
     * container's wait cursor.
     *
     * @return the container whose wait cursor was set, or <code>null</code>.
     */
    protected WaitCursorable displayWaitCursor() {
        WaitCursorable wc = null;
        Container top = null;

        top = this.getTopLevelAncestor();

        // Only a WaitCursorable top-level container gets the wait cursor. A null return means no
        // cursor was changed.
        if (top instanceof WaitCursorable) {
            wc = (WaitCursorable) top;
            wc.setWaitCursor();
        }

        return wc;
    }
    /**
    * Tells the caller what image is currently held for the page display,
    * or <code>null</code> if there is none.
    */
    protected Image getDisplayImage() {
        return this.displayImage;
    }
    /**
     * Tells the caller what the last {@link Throwable} was that came
     * through {@link #handlePreviewException(Throwable)}.
     */
    protected Throwable getLastPreviewException() {
        return lastPreviewException;
    }
    /**
     * Tells the caller the current scaling factor that multiplies against the
     * dimensions of {@link #PAGE_FORMAT} for our preview display.
     */
    protected float getZoomFactor() {
        return this.zoomFactor;
    }
    /**
     * Saves the {@link Throwable} for {@link #getLastPreviewException()},
     * closes the window showing us if {@link #isToCloseWindowOnException()}
     * is set, and passes the exception on to the {@link PrintManager}.
     *
     * @param t the recently caught <code>Throwable</code>.
     */
    protected void handlePreviewException(Throwable t) {
        Window window = null;

        // The exception is recorded first, so it stays available even after the window is closed.
        this.setLastPreviewException(t);

        if (this.isToCloseWindowOnException()) {
            // Locate the parent window displaying us
            window = SwingUtilities.windowForComponent(this);

            // The panel is hidden and image painting turned off before dispose. Without a window
            // nothing is closed, but the exception is still passed on below.
            if (window != null) {
                this.setVisible(false);
                this.setToPaintImage(false);
                window.dispose();
            }
        }

        // Handle said exception through the normal avenues.
        PrintManager.handleException(t);
    }
    /**
     * Tells the caller whether we currently draw a highlight onto the margins of
     * the page shown.
     *
     * @return <code>true</code> if we draw the highlight for the margins,
     * <code>false</code> otherwise.
     */
    protected boolean isHighlightingMargins() {
        return highlightingMargins;
    }
    /**
     * Tells the caller whether the preview window is closed when an exception
     * is handled.
     */
    protected boolean isToCloseWindowOnException() {
        return this.toCloseWindowOnException;
    }
    protected boolean isToUseFractionalMetrics() {
        return this.toUseFractionalMetrics;
    }
    /**
     * Tells the caller whether we plan to use Gray-scale images for our
     * internal rendering purposes.
     *
     * @return <code>true</code> if we internally use Gray-scale images,
     * <code>false</code> otherwise.
     */
    protected boolean isToUseGrayScaleImages() {
        return this.toUseGrayScaleImages;
    }
    /**
     * Tells the caller whether we plan to keep drawing the internal
     * <code>displayImage</code>.
     *
     * @return <code>true</code> if we're still painting the internal image,
     * <code>false</code> otherwise.
     */
    protected boolean isToPaintImage() {
        return this.toPaintImage;
    }
    /**
     * Paints the scaled page with our page format, zoom factor and printable
     * rectangle, including highlighting the margins, if we're configured to do so.
     *
     * @param g2d the <code>Graphics2D</code> to paint on.
     * @param overX the horizontal offset to translate by first.
     * @param overY the vertical offset to translate by first.
     */
    protected void paintScaledPage(Graphics2D g2d, int overX, int overY) {
        // On return, g2d is still translated by (overX, overY) and clipped to the zoomed printable
        // area.
        paintPageImage(
            g2d, PAGE_FORMAT, this.getZoomFactor(), PRINTABLE_RECTANGLE, isHighlightingMargins(), overX, overY
        );
    }
    /**
     * Discards the current <code>displayImage</code> so that the changes made
     * to the page format or margins get displayed.
     */
    protected void refreshDisplay() {
        // This only drops the image and neither repaints nor recreates it. A new image has to be
        // made before anything is painted again.
        this.releaseDisplayImage();
    }
    /**
    * Sets a <code>Image</code> to be drawn during our component's paint operation.
    *
    * @param image the <code>Image</code> to draw.
    */
    protected void setDisplayImage(Image image) {
        this.displayImage = image;
    }
    /**
     * Enables or disables our drawing of the margin-highlight color, and
     * discards the current display image.
     *
     * @param highlight - <code>boolean</code>, <code>true</code> if we want to
     *                    highlight our margins.
     */
    protected void setHighlightingMargins(boolean highlight) {
        this.highlightingMargins = highlight;
        this.refreshDisplay();
    }
    /**
     * Saves the last {@link Throwable}'s reference so that we can make it
     * available through {@link #getLastPreviewException()}.
     */
    protected void setLastPreviewException(Throwable t) {
        this.lastPreviewException = t;
    }
    /**
     * Applies the paper and orientation of the given page format to our
     * internal {@link #PAGE_FORMAT} instance that's used for onscreen
     * previews.
     *
     * @see #updatePageFormat(PageFormat)
     * @see #updatePageFormat(PrintRequestAttributeSet)
     */
    protected void setPageFormat(PageFormat pf) {
        int x = 0, y = 0;
        int orientation = pf.getOrientation();
        boolean isLandscape = ((orientation == PageFormat.LANDSCAPE) || (orientation == PageFormat.REVERSE_LANDSCAPE));
        boolean isReversed = (orientation == PageFormat.REVERSE_LANDSCAPE);

        Paper p = pf.getPaper();

        // The orientation comes only from these flags. isReversed is true only for
        // REVERSE_LANDSCAPE, so the reverse-portrait error cannot arise here. The display is not
        // refreshed; updatePageFormat does that.
        applyPaperSettings(p, isLandscape, isReversed);
    }
    /**
     * Sets whether {@link #handlePreviewException(Throwable)} closes the
     * window showing us.
     *
     * @param b - <code>boolean</code>, <code>true</code> if we want to
     *            close the window when we handle an exception.
     */
    protected void setToCloseWindowOnException(boolean b) {
        this.toCloseWindowOnException = b;
    }
    protected void setToPaintImage(boolean toPaintImage) {
        this.toPaintImage = toPaintImage;
    }
    protected void setToUseFractionalMetrics(boolean toUseFractionalMetrics) {
        this.toUseFractionalMetrics = toUseFractionalMetrics;
    }
    /**
     * A method that configures whether or not we want to use Gray-Scale images
     * for our internal rendering. Will discard any existing internal images.
     *
     * @param b - <code>boolean</code>, <code>true</code> if we want to use
     *            Gray-Scale images internally for rendering.
     */
    protected void setToUseGrayScaleImages(boolean b) {
        this.toUseGrayScaleImages = b;
        this.refreshDisplay();
    }
    /**
     * Sets a scale factor for the dimensions of the preview.
     *
     * @param zoomFactor the zoom-factor to configure our zoom with.
     */
    protected void setZoomFactor(float zoomFactor) {
        // This neither resizes nor refreshes; setZoomFactorResize and setZoomFactorToFit do both.
        this.zoomFactor = zoomFactor;
    }
    /**
     * Sets the zoom factor and, if asked, resizes the panel to the zoomed page
     * plus insets. The display is refreshed if the factor changed.
     *
     * @param factor the zoom-factor to configure our zoom with.
     * @param willResize whether to set our size and preferred size.
     */
    protected void setZoomFactorResize(float factor, boolean willResize) {
        Dimension d = null;
        boolean ret = false;
        int width = 0, height = 0;

        // This is an exact float comparison, so any difference counts as a change and drops the
        // display image.
        ret = (factor != this.getZoomFactor()) ? true : false;

        if (ret) {
            this.setZoomFactor(factor);
        }

        if (willResize) {
            // The size is truncated to whole pixels, then one inset is added on each side. A 612 x
            // 792 page at 0.5 gives 306 x 396, so the panel becomes 320 x 410. Resizing happens
            // even when the factor is unchanged.
            width = (int) (PAGE_FORMAT.getWidth() * factor);
            height = (int) (PAGE_FORMAT.getHeight() * factor);
            d = new Dimension(width + TWO_INSET_WIDTH, height + TWO_INSET_WIDTH);

            this.setSize(d);
            this.setPreferredSize(d);
        }

        if (ret) {
            this.refreshDisplay();
        }
    }
    /**
     * Sets the zoom factor so that the page fits into our current size,
     * kept within the given bounds.
     *
     * @param min the minimum acceptable zoom factor.
     * @param max the maximum acceptable zoom factor.
     *
     * @return the zoom factor computed, or 0 if we have no width yet.
     */
    protected float setZoomFactorToFit(float min, float max) {
        int viewWidth = 0;
        int viewHeight = 0;
        int paperWidth = 0;
        int paperHeight = 0;
        float widthZoom = 0.0f;
        float heightZoom = 0.0f;
        float zoomFactor = 0.0f;
        Dimension d = null;

        paperWidth = (int) PAGE_FORMAT.getWidth();
        paperHeight = (int) PAGE_FORMAT.getHeight();

        // A preferred size, such as one set by setZoomFactorResize, pins our size to the last
        // zoom. Dropping it first lets the fit be measured from the space the container gives us.
        if (this.isPreferredSizeSet()) { // intercept the state
            this.configureToTrackContainerSize();
        }

        d = this.getSize();

        // Before the first layout the width is 0. Nothing changes, and 0 is returned rather than a
        // clamped value.
        if (d.width > 0) {
            viewWidth = (d.width - TWO_INSET_WIDTH);
            viewHeight = (d.height - TWO_INSET_WIDTH);

            // For example, a 320 x 806 panel and a 612 x 792 page give 306/612 = 0.5 and 792/792 =
            // 1.0, and the smaller, 0.5, fits both ways. A height smaller than the insets gives a
            // negative zoom, which min replaces.
            widthZoom = ((float) viewWidth) / ((float) paperWidth);
            heightZoom = ((float) viewHeight) / ((float) paperHeight);

            // Get the lesser of the two and use it.
            zoomFactor = (widthZoom < heightZoom) ? widthZoom : heightZoom;

            if (zoomFactor < min) {
                zoomFactor = min;
            } else if (zoomFactor > max) {
                zoomFactor = max;
            } // Otherwise, just leave it alone.

            // The display image is dropped only when the factor actually changes.
            if (zoomFactor != this.getZoomFactor()) {
                this.setZoomFactor(zoomFactor);
                this.refreshDisplay();
            }
        }

        return zoomFactor;
    }
    /**
     * Applies a <code>PageFormat</code> to our internal page format and
     * refreshes the display.
     *
     * @param pageFormat the page format to apply.
     *
     * @return our internal page format.
     */
    protected PageFormat updatePageFormat(PageFormat pageFormat) {
        this.setPageFormat(pageFormat);

        this.refreshDisplay();

        return PAGE_FORMAT;
    }
    /**
     * Applies the media size, printable area and orientation of a
     * <code>PrintRequestAttributeSet</code> to our internal page format, in
     * points, and refreshes the display.
     *
     * @param attributeSet the request to be consumed and translated to points.
     *
     * @return our internal page format, or <code>null</code> if the set is
     *         <code>null</code>.
     */
    protected PageFormat updatePageFormat(PrintRequestAttributeSet attributeSet) {
        int resolutionXInPPI = 0;
        int resolutionYInPPI = 0;
        Paper newPaper = null;
        // PageFormat.getPaper returns a copy, so the edits below reach PAGE_FORMAT only through
        // applyPaperSettings.
        Paper oldPaper = PAGE_FORMAT.getPaper();
        MediaSize mediaSize = null;
        MediaPrintableArea printableArea = null;
        int units = MediaSize.INCH; // sizes are read in inches
        float fp = 72.0f; // points per inch

        // A null set leaves the page format untouched.
        if (attributeSet == null) {
            return null;
        }

        // Reverse combined with portrait makes applyPaperSettings throw IllegalArgumentException
        // before PAGE_FORMAT changes.
        boolean isLandscape = PageOrientationPanel.isLandscape(attributeSet);
        boolean isReversed = PageOrientationPanel.isReverse(attributeSet);

        mediaSize = PrintUtility.getMediaSize(attributeSet);
        // Media sizes are read in inches and converted to points, so 8.5 x 11 inches becomes 612 x
        // 792. The size is taken as portrait, and orientation is applied later by
        // applyPaperSettings.
        oldPaper.setSize(
            ((float) mediaSize.getX(units)) * fp, ((float) mediaSize.getY(units)) * fp
        );

        // The printable area is expected to be present in the set.
        printableArea = (MediaPrintableArea)
            attributeSet.get(
                (mediaPrintableAreaClass == null) ?
                 (mediaPrintableAreaClass =
                   loadClass(
                     "javax.print.attribute.standard.MediaPrintableArea"
                   )
                 )
                 : mediaPrintableAreaClass
            );

        // A set without a MediaPrintableArea leaves printableArea null, so this throws
        // NullPointerException before PAGE_FORMAT changes.
        oldPaper.setImageableArea(
            ((float) printableArea.getX(units)) * fp,
            ((float) printableArea.getY(units)) * fp,
            ((float) printableArea.getWidth(units)) * fp,
            ((float) printableArea.getHeight(units)) * fp
        );

        this.applyPaperSettings(oldPaper, isLandscape, isReversed);

        this.refreshDisplay();

        return PAGE_FORMAT;
    }
    /**
     * Paints the scaled page: a shadow, the page (with highlighted margins if
     * asked), a black border, and finally clips to the scaled printable area.
     *
     * @param g2d the <code>Graphics2D</code> instance that the rendering will be
     *            done upon.
     * @param pageFormat the page format giving the page size.
     * @param zoomFactor the visual scaling.
     * @param printableRectangle the printable bounds in page coordinates.
     * @param highlightingMargins whether to paint the margins with the highlight color.
     * @param overX the horizontal offset to translate by first.
     * @param overY the vertical offset to translate by first.
     */
    static void paintPageImage(
        Graphics2D g2d, PageFormat pageFormat, float zoomFactor, Rectangle printableRectangle, boolean highlightingMargins,
        int overX, int overY
    ) {
        float right1 = 0.0f;
        float bottom1 = 0.0f;
        int width = (int) pageFormat.getWidth();
        int height = (int) pageFormat.getHeight();
        // The page size is truncated to whole points before scaling. Each scaled value is then
        // rounded on its own, which is how opposite margins can end up a pixel apart.
        int scaleWidth = Math.round(((float) width) * zoomFactor);
        int scaleHeight = Math.round(((float) height) * zoomFactor);
        int x = Math.round(((float) printableRectangle.x) * zoomFactor);
        int y = Math.round(((float) printableRectangle.y) * zoomFactor);
        int printableWidth = Math.round(((float) printableRectangle.width) * zoomFactor);
        int printableHeight = Math.round(((float) printableRectangle.height) * zoomFactor);
        int margins = 5; // shadow offset
        int amount = 0;

        // When opposite margins are nearly equal, keep them equal after rounding.
        right1 = ((float) (width - (printableRectangle.x + printableRectangle.width)) - printableRectangle.x) * zoomFactor;
        // The printable width is nudged only when the two scaled margins differ by less than one
        // pixel. For example, a 612-point page with 73-point margins at zoom 0.5 rounds to x 37
        // and width 233, leaving a right margin of 36. The width drops to 232 so both margins are
        // 37. At most one pixel is corrected.
        if (1.0f > right1 && -1.0f < right1 ) {
            amount = scaleWidth - (x + printableWidth);
            if (x > amount) {
                printableWidth--;
            } else if (x < amount) {
                printableWidth++;
            }
        }

        bottom1 = ((float) (height - (printableRectangle.y + printableRectangle.height)) - printableRectangle.y) * zoomFactor;
        // This is the same one-pixel correction for the top and bottom margins.
        if (1.0f > bottom1 && -1.0f < bottom1) {
            amount = scaleHeight - (y + printableHeight);
            if (y > amount) {
                printableHeight--;
            } else if (y < amount) {
                printableHeight++;
            }
        }

        // The translation stays on g2d after return, as does the clip set at the end.
        if ((overX != 0) || (overY != 0)) {
            g2d.translate(overX, overY);
        }

        g2d.setColor(BasePlaf.SHADOW_COLOR);

        // The shadow is drawn first, 5 pixels down and to the right. The page then covers it,
        // leaving a 5-pixel strip showing at the right and bottom.
        g2d.fillRect(
            margins, margins, scaleWidth, scaleHeight
        );

        if (highlightingMargins) {
            g2d.setColor(MARGIN_HIGHLIGHT_COLOR);
            // The highlight fills the whole page, then white covers the printable part, so the
            // colour remains only in the margins.
            g2d.fillRect(0, 0, scaleWidth, scaleHeight);
            g2d.setColor(Color.WHITE);
            g2d.fillRect(x, y, printableWidth, printableHeight);
        } else {
            g2d.setColor(Color.WHITE);
            g2d.fillRect(0, 0, scaleWidth, scaleHeight);
        }

        g2d.setColor(Color.BLACK);
        // drawRect spans width + 1 pixels from its origin. Starting at -1 with scaleWidth + 1 runs
        // from -1 to scaleWidth, one pixel outside the page on every side.
        g2d.drawRect(-1, -1, scaleWidth + 1, scaleHeight + 1);

        // clipRect intersects any clip already set, and it is left in place for drawing the page
        // content.
        g2d.clipRect(x, y, printableWidth, printableHeight);
    }
    /**
    * Sets the <code>AWT</code> fractional metrics rendering hint value.
    *
    * @param g2d <code>Graphics2D</code> context to set the metrics rendering hint on.
    * @param useFractionalMetrics boolean value to set.
    */
    static void setFractionalMetrics(Graphics2D g2d, boolean useFractionalMetrics) {
        Object value = null;

        value = (useFractionalMetrics) ?
            RenderingHints.VALUE_FRACTIONALMETRICS_ON :
            RenderingHints.VALUE_FRACTIONALMETRICS_OFF;

        g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, value);
    }
    /**
     * Flushes and drops the maintained <code>displayImage</code>, if any.
     */
    private void releaseDisplayImage() {
        if (this.displayImage != null) {
            // flush releases the image's resources. Dropping the reference makes getDisplayImage
            // return null rather than a flushed image.
            this.displayImage.flush();
            this.displayImage = null;
        }
    }
    boolean isDirty() {
        return dirty;
    }
    /**
     * Populates the internal PAGE_FORMAT instance with the paper and the
     * proper constants for the paper's orientation.
     *
     * @param paper - <code>Paper</code> instance
     * @param landscape - <code>boolean</code>, <code>true</code> if the
     *                    <code>Paper</code> is in Landscape orientation.
     * @param reversed - <code>boolean</code>, <code>true</code> if the landscape
     *                   oriented <code>Paper</code> is reversed; not supported
     *                   for portrait.
     */
    private void applyPaperSettings(Paper paper, boolean landscape, boolean reversed) {
        if (landscape) {
            // The orientation is set before the paper. Reverse portrait throws before either
            // changes, so PAGE_FORMAT is never half-updated by this method.
            PAGE_FORMAT.setOrientation(reversed ? PageFormat.REVERSE_LANDSCAPE : PageFormat.LANDSCAPE);
        } else {
            if (reversed) {
                throw new IllegalArgumentException("Reverse Portrait is not supported.");
            } else {
                PAGE_FORMAT.setOrientation(PageFormat.PORTRAIT);
            }
        }

        PAGE_FORMAT.setPaper(paper);

        // The rectangle is recomputed on every change, so paintScaledPage clips to the current
        // imageable area.
        computePrintableRectangle(paper, landscape, reversed, PRINTABLE_RECTANGLE);
    }
    void markDirty() {
        this.dirty = true;
    }
    /**
     * Tells whether the initial display is finished, so that pages may be painted.
     */
    boolean isReadyToPaint() {
        return isDirty();
    }
    /**
     * Called once the panel has its initial size and settings: from now on it paints.
     */
    void finishInitialDisplay() {
        markDirty();
        // The flag is set before repaint, so the first paint sees the panel as ready.
        repaint();
    }
    /**
     * Computes the size and location of the paper's imageable area in the
     * given orientation, reverse landscape included.
     *
     * @param paper - <code>Paper</code> instance.
     * @param landscape - <code>boolean</code>, <code>true</code> if the
     *                    <code>Paper</code> is in Landscape orientation.
     * @param reversed - <code>boolean</code>, <code>true</code> if the landscape
     *                   oriented <code>Paper</code> is reversed; not supported
     *                   for portrait.
     * @param rect - results are put in here.
     */
    private static void computePrintableRectangle(Paper paper, boolean landscape, boolean reversed, Rectangle rect) {
        if (landscape) {
            // Landscape swaps the imageable width and height. For example, 612 x 792 paper with
            // its imageable area at x 72, y 36, size 468 x 720, gives a 720 x 468 rectangle.
            rect.width = (int) Math.round(paper.getImageableHeight());
            rect.height = (int) Math.round(paper.getImageableWidth());

            if (reversed) {
                // For the example above, reverse landscape gives x = 36 and y = 612 - (468 + 72) =
                // 72.
                rect.x = (int) Math.round(paper.getImageableY());
                rect.y = (int) Math.round(paper.getWidth()) - (rect.height + ((int) Math.round(paper.getImageableX())));
            } else {
                // For the example above, landscape gives y = 72 and x = 792 - (720 + 36) = 36.
                rect.y = (int) Math.round(paper.getImageableX());
                rect.x = (int) Math.round(paper.getHeight())
                    - (rect.width + ((int) Math.round(paper.getImageableY())));
            }
        } else {
            rect.width = (int) Math.round(paper.getImageableWidth());
            rect.height = (int) Math.round(paper.getImageableHeight());

            // Paper values are rounded one by one, so x + width can differ by a point from the
            // rounded imageable edge.
            if (reversed) {
                throw new IllegalArgumentException("Reverse Portrait is not supported.");
            } else {
                rect.x = (int) Math.round(paper.getImageableX());
                rect.y = (int) Math.round(paper.getImageableY());
            }
        }
    }
    static Class loadClass(String name) {
        try {
            return (Class.forName(name));
        } catch (ClassNotFoundException classNotFoundException) {
            // The checked exception becomes an error that keeps the original as its cause, so
            // callers need no throws clause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classNotFoundException);
        }
    }
    /**
     * This printable has no pages: every count is 0, print always answers NO_SUCH_PAGE, and no
     * further data is ever reported.
     */
    protected static class NothingPrintable implements PageGridPrintable, FullyNavigablePrintable, LookAheadAble {
        public int computePageCount(PageFormat pf) {
            return 0;
        }
        public Dimension computePageGridSize(PageFormat pf) {
            // The same 0 x 0 Dimension is returned on every call, so a caller that changes it
            // changes it for all later calls.
            return pageGridSize;
        }
        public int getPageCount() {
            return 0;
        }
        public int getPrintedPageIndex() {
            return NO_PAGE_INDEX;
        }
        public boolean isMoreDataAvailable() {
            return false;
        }
        public int print(Graphics g, PageFormat pf, int i) {
            return Printable.NO_SUCH_PAGE;
        }
        private final Dimension pageGridSize = new Dimension(0, 0);
    }
}
