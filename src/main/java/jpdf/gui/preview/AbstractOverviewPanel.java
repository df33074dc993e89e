package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.Printable;
import java.util.Locale;

import javax.swing.RepaintManager;

import jpdf.manage.ResourceAdministrator;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.constant.FontConstants;

/**
 * Shows a grid of page images for an inclusive page index range. The image is rendered off-screen,
 * kept with setDisplayImage and reused, and paint does nothing unless the panel is dirty.
 */
public abstract class AbstractOverviewPanel extends AbstractPageImageDisplayPanel {
    /**
     * Static, so the setting applies to every overview panel at once.
     */
    private static boolean toDisplayPleaseWaitMessage = true;
    protected final String PLEASE_WAIT_MSG;
    /**
     * Pixel gap between neighbouring pages, both across and down. The outer margin is a separate
     * 14 pixels per dimension.
     */
    protected final int GAP_WIDTH = 9;
    /**
     * Sentinel for an unknown last page. computeRangeSize replaces it with the last cell of the
     * full grid, and a real last index of 9999 is treated the same way.
     */
    protected final int LAST_PAGE_UNKNOWN = 9999;
    private int firstPageIndex = 0;
    private int lastPageIndex = LAST_PAGE_UNKNOWN;
    private boolean pleaseWaitMessageDisplayed = false;
    private boolean painted = false;


    /**
     * A null locale gives the fixed message; otherwise the message is looked up without passing
     * the locale.
     */
    public AbstractOverviewPanel(Locale locale) {
        //
        // handle locale expressed as null
        //
        if (locale == null) {
            PLEASE_WAIT_MSG = "Generating page image.  Please wait...";
        } else {
            PLEASE_WAIT_MSG = ResourceAdministrator.getLocalizedString("msg.previewPleaseWaitForImage");
        }
    }


    public abstract int getFixedColumnCount();

    public static boolean isToDisplayPleaseWaitMessage() {
        return toDisplayPleaseWaitMessage;
    }

    /**
     * If no image is cached and one is wanted, a paint after an earlier completed paint only shows
     * the message and schedules another paint. The slow image generation then runs on the next
     * pass, with the message already on screen.
     */
    public void paint(Graphics graphics) {
        Graphics2D g2 = (Graphics2D) graphics;
        WaitCursorable wcp = null;
        Image image = getDisplayImage();
        boolean anotherPaintInProgress = false;
        boolean paintPageImage = isToPaintImage();

        //
        // do nothing if panel is not dirty
        //
        if (!isDirty()) {
            return;
        }

        //
        // process repainting
        //
        if ((image == null) && (paintPageImage)) {
            // set wait cursor
            wcp = displayWaitCursor();

            //
            // make sure component is painted with the information message
            //
            if ((isToDisplayPleaseWaitMessage()) && (!isPleaseWaitMessageDisplayed()) && (isPainted())) {
                // Not taken on the very first paint (isPainted is false), so the first image is
                // generated without the message.
                super.paint(g2);
                g2.setColor(Color.RED);
                g2.setFont(FontConstants.MESSAGE_FONT);
                g2.drawString(PLEASE_WAIT_MSG, 25, 100);
                setPleaseWaitMessageDisplayed(true);
                // schedule another paint
                repaint();
                // The message flag stays set, so the scheduled paint skips this branch and
                // generates the image. The wait cursor stays up until that paint resets it.
                return;
            }

            // generate the overview image
            image = createOverviewImage(g2);

            // A null image means there is nothing to lay out. Image painting is turned off for
            // later paints too, and only the background is painted.
            if (image == null) {
                setToPaintImage(false);
                paintPageImage = false;
            } else {
                // keep the overview image for future reference
                setDisplayImage(image);
            }
        }

        // paint component
        super.paint(g2);

        //
        // paint the overview image
        //
        if (paintPageImage) {
            g2.drawImage(image, -1, -1, this);
        }

        //
        // reset state of flags
        //
        setPleaseWaitMessageDisplayed(false);
        // These flags reset after every completed paint. markPainted lets later image
        // regenerations show the message first.
        markPainted();

        // set cursor back to original
        if (wcp != null) {
            wcp.setDefaultCursor();
        }

    }

    public abstract boolean requestFixedColumnCount(int columnCount);

    public abstract void setRequestedFixedColumnCount(int requestedColumnCount);

    public static void setToDisplayPleaseWaitMessage(boolean toDisplayPleaseWaitMessage) {
        AbstractOverviewPanel.toDisplayPleaseWaitMessage = toDisplayPleaseWaitMessage;
    }


    /**
     * This method computes the size of the overview given the full page count and the current fixed column count (when
     * relevant).
     *
     * @return height and width values in terms of number of pages
     */
    protected abstract Dimension computeFullLayoutSize();

    /**
     * This method computes the actual size of the overview given the current reduced page range and the adjusted column
     * count when a fixed count is in effect.
     *
     * @return height and width values in terms of number of pages
     */
    protected Dimension computeLayoutSize() {
        Dimension layoutSize = null;
        int startPage = getFirstPageIndex();
        int endPage = getLastPageIndex();
        Dimension fullSize = getFullLayoutSize();
        int fullPageCount = fullSize.width * fullSize.height;

        //
        // compute layout size
        //
        if ((startPage > 0) || (endPage < fullPageCount)) {
            // Any range short of the full grid goes through computeRangeSize. The inclusive end
            // means an explicit 0..11 on a 3x4 grid (fullPageCount 12) also goes there and yields
            // 3x4 again. The default range 0..9999 counts as full only when the grid has more than
            // 9999 cells.
            layoutSize = computeRangeSize(fullSize, startPage, endPage);
        } else {
            layoutSize = fullSize;
        }

        return layoutSize;
    }

    /**
     * This method computes the size of the overview in pixels.
     *
     * @return dimension of the actual display area without borders (in pixels)
     */
    protected Dimension computeOverviewPagesSize(Dimension overviewPages) {
        Dimension overviewSize = new Dimension();

        // Size at zoom 1, without gaps or margin. Page dimensions are truncated to int before
        // multiplying, so a 3x2 layout of 612x792 pages gives 1836x1584.
        overviewSize.width = (((int) PAGE_FORMAT.getWidth()) * overviewPages.width);
        overviewSize.height = (((int) PAGE_FORMAT.getHeight()) * overviewPages.height);

        return overviewSize;
    }

    protected Image createOverviewImage(Graphics2D g2) {
        Image image = null;
        Graphics2D graphics = null;
        RepaintManager currentManager = RepaintManager.currentManager(null);
        boolean isDoubleBuffered = false;
        Dimension fullOverviewSize = getFullLayoutSize();
        Dimension imageSize = null;
        boolean buffered = currentManager.isDoubleBufferingEnabled();
        int surfaceWidth = getWidth();
        int surfaceHeight = getHeight();
        int firstPageIndex = getFirstPageIndex();
        int lastPageIndex = getLastPageIndex();

        //
        // handle degenerative case
        //
        if (fullOverviewSize.width == 0) {
            return null;
        }

        //
        // initialize off-screen image and graphics
        //
        image = createDisplayImage(g2, surfaceWidth, surfaceHeight);
        graphics = (Graphics2D) image.getGraphics();

        //
        // possibly set the double buffering of the RepaintManager to false
        //
        if (buffered) {
            // Double buffering is switched off on the shared RepaintManager while rendering, and
            // switched back on only if it was on before.
            isDoubleBuffered = true;
            currentManager.setDoubleBufferingEnabled(false);
        }

        //
        // set fractional metrics rendering hint as needed
        //
        setFractionalMetrics(graphics, isToUseFractionalMetrics());

        //
        // paint the page image(s)
        //
        if (firstPageIndex == lastPageIndex) {
            // A single page index.
            paintOverviewPageImage(graphics, surfaceWidth, surfaceHeight, firstPageIndex);
        } else if ((firstPageIndex / fullOverviewSize.width) == (lastPageIndex / fullOverviewSize.width)) {
            // Both indices fall in the same row of the full grid. With 4 columns, pages 5..7 lie
            // in row 1 and use the row painter, while pages 3..5 span rows 0 and 1 and use the
            // range painter.
            paintOverviewPageRowImage(graphics, surfaceWidth, surfaceHeight, firstPageIndex, lastPageIndex);
        } else {
            paintOverviewPageRangeImage(graphics, surfaceWidth, surfaceHeight, firstPageIndex, lastPageIndex);
        }

        //
        // dispose graphics context
        //
        graphics.dispose();

        //
        // possibly reset the double buffering of the RepaintManager
        //
        if (isDoubleBuffered) {
            currentManager.setDoubleBufferingEnabled(true);
        }

        return image;
    }

    protected abstract int getFullPageCount();

    /**
     * This method gets the number of columns in the full overview.
     *
     * @return column count
     */
    protected int getFullColumnCount() {
        return getFullLayoutSize().width;
    }

    protected int getDisplayedPageCount() {
        // The range is inclusive, so 2..4 counts 3 pages. With the default sentinel, 0..9999
        // counts 10000, which is not a real page count.
        return lastPageIndex - firstPageIndex + 1;
    }

    protected int getFirstPageIndex() {
        return firstPageIndex;
    }

    protected abstract Dimension getFullLayoutSize();

    protected int getLastPageIndex() {
        return lastPageIndex;
    }

    protected abstract boolean handleContainerResize();

    protected boolean isPleaseWaitMessageDisplayed() {
        return pleaseWaitMessageDisplayed;
    }

    protected boolean isSinglePageDisplay() {
        return getFirstPageIndex() == getLastPageIndex();
    }

    protected abstract void paintOverviewPageImage(Graphics2D graphics2D, int surfaceWidth, int surfaceHeight, int pageIndex);

    protected abstract void paintOverviewPageRangeImage(Graphics2D graphics2D, int surfaceWidth, int surfaceHeight, int firstPageIndex, int lastPageIndex);

    /**
     * Called here only when both indices lie in the same row of the full grid.
     */
    protected abstract void paintOverviewPageRowImage(Graphics2D graphics2D, int surfaceWidth, int surfaceHeight, int leftPageIndex, int rightPageIndex);

    protected Graphics2D prepareImageGraphics(Graphics2D image, Printable printable, int width, int height) {
        Graphics2D imageG2D = image;

        //
        // fill the backdrop with the background color
        //
        imageG2D.setColor(getBackground());
        // The backdrop is filled before customizing, so the customizer draws over a filled
        // surface.
        imageG2D.fillRect(0, 0, width, height);

        //
        // handle customization of the graphics context
        //
        if (printable instanceof PreviewGraphicsCustomizer) {
            // The returned context may differ from the one passed in; callers draw on the return
            // value.
            imageG2D = ((PreviewGraphicsCustomizer) printable).customizePreviewGraphics(imageG2D);
        }

        return imageG2D;
    }

    /**
     * This method sets the range of pages to be displayed by the viewer without generating a repaint and/or adjusting
     * the format's zoom factor.
     *
     * @param startPage first page to be displayed
     * @param endPage last page to be displayed
     * @return true when a change actually occurred
     */
    protected boolean setPageIndexRange(int startPage, int endPage) {
        // Only records the indices; it does not validate them, repaint or zoom. Returns true if
        // either bound changed.
        boolean isDirty = false;

        //
        // make sure range has changed
        //
        if ((startPage != firstPageIndex) || (endPage != lastPageIndex)) {
            firstPageIndex = startPage;
            lastPageIndex = endPage;
            isDirty = true;
        }

        return isDirty;
    }

    protected boolean setPageIndexRange(int startPage, int endPage, float zoomFactor) {
        int overlap = 0;
        boolean dirtyFlag = setPageIndexRange(startPage, endPage);

        //
        // when display is dirty, refresh it
        //
        if (dirtyFlag) {
            // Refreshes the display for a changed range first. The zoom is then applied and the
            // panel resized even when the range did not change.
            refreshDisplay();
        }

        //
        // compute/set new zoom factor
        //
        setZoomFactorResize(zoomFactor, true);

        return dirtyFlag;
    }

    protected boolean setPageIndexRange(int startPage, int endPage, float minZoomFactor, float maxZoomFactor) {
        int overlap = 0;
        boolean dirtyFlag = setPageIndexRange(startPage, endPage);

        //
        // when display is dirty, refresh it
        //
        if (dirtyFlag) {
            refreshDisplay();
        }

        //
        // compute/set new zoom factor
        //
        setZoomFactorToFit(minZoomFactor, maxZoomFactor);

        return dirtyFlag;
    }

    /**
     * This method sets the zoom factor and possibly resizes the overview pane to match the desired zoom.
     *
     * @param zoomFactor new zoom factor for the page image
     * @param doResize boolean flag to request setting of the component's preferred size
     */
    protected void setZoomFactorResize(float zoomFactor, boolean doResize) {
        Dimension overviewPageSize = null;
        Dimension panelSize = null;
        Dimension sizeRequirement = null;
        // Exact float comparison. An unchanged zoom skips setZoomFactor and the refresh, but the
        // panel is still resized when asked.
        boolean isDirty = (zoomFactor != getZoomFactor());
        boolean isVSBRequired = false;
        boolean isHSBRequired = false;
        int width = 0;
        int height = 0;

        //
        // apply new zoom factor
        //
        if (isDirty) {
            setZoomFactor(zoomFactor);
        }

        //
        // resize component if requested
        //
        if (doResize) {
            overviewPageSize = computeLayoutSize();
            // A 3x2 layout of 612x792 pages at zoom 0.5 gives 918x792 pixels. With the 14-pixel
            // margin and the 9-pixel gaps it becomes 950x815.
            width = (int) (overviewPageSize.width * PAGE_FORMAT.getWidth() * zoomFactor);
            height = (int) (overviewPageSize.height * PAGE_FORMAT.getHeight() * zoomFactor);

            //
            // take into account the margin and the gaps between pages
            //
            width += 14;
            width += GAP_WIDTH * (overviewPageSize.width - 1); // horizontal gaps
            height += 14;
            height += GAP_WIDTH * (overviewPageSize.height - 1); // vertical gaps

            //
            // set component size to match proxy page image
            //
            sizeRequirement = new Dimension(width, height);
            // Both preferred and current size are set, so the new size holds before the next
            // layout pass.
            setPreferredSize(sizeRequirement);
            setSize(sizeRequirement);
        }

        //
        // refresh display when necessary
        //
        if (isDirty) {
            refreshDisplay();
        }
    }

    /**
     * This method sets the zoom factor for the overview panel to fit the pages without clipping (rough fit).
     *
     * @param minZoomFactor minimum zoom factor to be used
     * @param maxZoomFactor maximum zoom factor for the page image
     * @return effective zoom factor for the page image
     */
    protected float setZoomFactorToFit(float minZoomFactor, float maxZoomFactor) {
        Dimension panelSize = getSize ();
        Dimension preferredSize = null;
        Dimension actualSize = null;
        float widthRatio = 0.0f;
        float heightRatio = 0.0f;
        float resultZoom = 0.0f;
        int panelWidth = 0;
        int panelHeight = 0;
        boolean isForceResize = false;

        //
        // set control flag
        //
        if (isPreferredSizeSet()) {
            // configureToTrackContainerSize runs only when a preferred size is set. The size is
            // read again below because that call may change it.
            configureToTrackContainerSize();
        }

        //
        // compute new zoom factor to fit pages
        //
        panelSize = getSize();
        // A panel that has no width yet is not fitted, and the method returns 0.0 instead of a
        // clamped zoom.
        if (panelSize.width > 0) {
            //
            // compute the margin to be taken out from the panel's available space
            //
            preferredSize = computeLayoutSize();
            actualSize = computeOverviewPagesSize (preferredSize);
            // Uses the same margin and gaps as setZoomFactorResize, so fit and resize agree. A
            // 950-pixel panel with 3 columns of 612-pixel pages gives (950-14-18)/1836 = 0.5.
            panelWidth = panelSize.width - 14 - (GAP_WIDTH * (preferredSize.width - 1));
            panelHeight = panelSize.height - 14 - (GAP_WIDTH * (preferredSize.height - 1));

            //
            // compute adjustment for zooming (multiplying factor)
            //
            widthRatio = ((float) panelWidth) / ((float) actualSize.width);
            heightRatio = ((float) panelHeight) / ((float) actualSize.height);
            // The smaller ratio lets both dimensions fit.
            resultZoom = (widthRatio < heightRatio) ? widthRatio : heightRatio;

            //
            // apply min/max zoom constraints
            //
            if (resultZoom < minZoomFactor) {
                resultZoom = minZoomFactor;
            } else if (resultZoom > maxZoomFactor) {
                resultZoom = maxZoomFactor;
            }

            //
            // apply new zoom factor
            //
            if (resultZoom != getZoomFactor()) {
                // Only sets the zoom and refreshes. Unlike setZoomFactorResize, it sets no
                // preferred size.
                setZoomFactor(resultZoom);
                refreshDisplay();
            }
        }

        return resultZoom;
    }

    private Dimension computeRangeSize(Dimension fullOverview, int startPage, int endPage) {
        int startRow = 0;
        int endRow = 0;
        Dimension layoutSize = null;

        // check parameter validity
        if ((startPage < 0) || (endPage < 0)) {
            // Any negative index gives an empty layout.
            return new Dimension(0, 0);
        }

        //
        // treat single page case
        //
        if (startPage == endPage) {
            // A single page is 1x1 wherever it sits in the grid.
            return new Dimension(1, 1);
        }

        //
        // compute reduced overview size
        //
        startRow = (startPage / fullOverview.width);
        // The sentinel runs the range to the last row and the last cell of the full grid.
        if (endPage == LAST_PAGE_UNKNOWN) {
            endRow = fullOverview.height - 1;
            endPage = (fullOverview.width * fullOverview.height) - 1;
        } else {
            endRow = (endPage / fullOverview.width);
        }

        // Rows come from the full grid's column count. With 4 columns, pages 1..2 give 2x1, while
        // pages 2..9 span rows 0..2 and give the full width, 4x3.
        if (startRow == endRow) {
            layoutSize = new Dimension(endPage - startPage + 1, 1);
        } else {
            layoutSize = new Dimension(fullOverview.width, endRow - startRow + 1);
        }

        return layoutSize;
    }

    private boolean isPainted() {
        return painted;
    }

    private void markPainted() {
        painted = true;
    }

    private void setPleaseWaitMessageDisplayed(boolean pleaseWaitMessageDisplayed) {
        this.pleaseWaitMessageDisplayed = pleaseWaitMessageDisplayed;
    }
}
