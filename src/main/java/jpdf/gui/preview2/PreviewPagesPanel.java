package jpdf.gui.preview2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Arrays;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import jpdf.ability.Unscalable;
import jpdf.gui.preview.PreviewGraphicsCustomizer;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printable.PageGridPrintable;
import jpdf.printer.AbstractComponentListPrinter;

import priritec.system.constant.SystemConstants;
import priritec.system.utility.ThreadUtility;

class PreviewPagesPanel extends ColorPalette
{
	// ------------------------------------ Data Members

	private static boolean firstPaint = true;
	/**
	 * Scratch rectangle overwritten by each paintPage call; it holds no state between calls.
	 */
	private final Rectangle pageBounds = new Rectangle();
	private final PreviewPrintableControlPanel controlPanel;
	private FullyNavigableAttributeSetPrintable printable = null;
	private boolean horizontal = true;
	private boolean multiColumn = false;
	private boolean fitWidth = false;
	private boolean fitHeight = false;
	private boolean scalable = true;
	private int currentPage = 0;
	/**
	 * Recomputed by updatePageFormat: 1 when there are fewer than 2 pages, otherwise at least 2.
	 */
	private int maxColumns = 2;
	private int repaintAttempts = 0; // forces repaint until page count correct.


	// ------------------------------------ Constructors

	/**
	 *  Builds a Pages panel with initial settings.
	 *
	 *	@param panel control panel that is notified of printing errors.
	 *	@param pageablePrintable printable to preview.
	 */
 	public PreviewPagesPanel( PreviewPrintableControlPanel panel,
	 						  FullyNavigableAttributeSetPrintable pageablePrintable )
	{
		controlPanel = panel;
		// Must come before updateSize, which reads the page count and columns set up here.
		setPrintable( pageablePrintable, 0 );
		updateSize();
	}

	// ------------------------------------ Goto methods

	/**
	 *	Moves print preview to display a specific page.
	 * 	@param pageNumber page index to display, starting with 0.
	 *	@return the origin point of the page viewed.
	 */
	public Point goToPage( int pageNumber ) {
		Point origin = new Point();
		int maxPages = getPageCount2();
		int leftMargin = getPageGap();
		int pageIndex = pageNumber;

		// With no pages, return (0,0) and leave the current page unchanged.
		if (maxPages == 0) {
			return origin;
		} else if (pageIndex < 0) {
			pageIndex = 0;
		} else if (pageIndex >= maxPages) {
			pageIndex = maxPages - 1;
		}
		setCurrentPage( pageIndex );
		refreshDisplay();
		computePageOrigin( pageIndex, spatialInfo, origin );

		// Back off by one gap so the page's leading margin stays visible when scrolled to this
		// origin.
		origin.x -= leftMargin;
		origin.y -= leftMargin;
		// A panel wider than its content needs no horizontal scrolling, so x stays at 0.
		if (origin.x > 0 && getWidth() > getPreferredSize().width) {
			origin.x = 0;
		}

		return origin;
	}

	/**
	 *	Returns the display location of the next page in this panel.
	 *	If no subsequent pages exist, returns current page location.
	 *
	 *	@param viewPort currently displayed portion of this component.
	 *	@return location of the next page, or an empty point if no pages.
	 */
	public Point getNextPageLocation( Rectangle viewPort ) {
		final int isHidden = 0;
		int currPage = getCurrentPage();
		int nextPage = currPage + 1;
		Point nextLocation = null;
		// True when the whole panel width fits in the view port, so an entire row is visible.
		boolean mustExamineViewport = ((viewPort.width < this.getWidth())) ? false : true;

		if (getPageCount2() == 0) {
			nextLocation = new Point();
		} else {
			if (isMultiColumn() && mustExamineViewport) {	// default is next page;
				int currRow = getCurrentRow();
				int cols = getColumnCount();

				// Jump to the first page of the next row. Example: 2 columns, current page 3 is in
				// row 1, so next is page 4; goToPage clamps past the end.
				nextPage = ((currRow + 1) * cols) + isHidden;
			}

			nextLocation = goToPage( nextPage );
		}

		return nextLocation;
	}

	/**
	 *	Returns the display location of the previous page in this panel.
	 *	If no prior pages exist, returns current page location.
	 *
	 *	@param viewPort currently displayed portion of this component.
	 *	@return location of the previous page, or an empty point if no pages.
	 */
	public Point getPreviousPageLocation( Rectangle viewPort ) {
		final int isHidden = 0;
		int currPage = getCurrentPage();
		int prevPage = currPage - 1;
		Point prevLocation = null;
		boolean mustExamineViewport = ((viewPort.width < this.getWidth())) ? false : true;

		if (getPageCount2() == 0) {
			prevLocation = new Point();
		} else {
			if (isMultiColumn() && mustExamineViewport) {	// default is previous page;
				int currRow = getCurrentRow();
				int cols = getColumnCount();

				// First page of the previous row; on row 0 this is negative and goToPage clamps it
				// to 0.
				prevPage = ((currRow - 1) * cols) + isHidden;
			}

			prevLocation = goToPage( prevPage );
		}

		return prevLocation;
	}

	/**
	 *	Returns current page layout.
	 *	@return current page layout.
	 */
	public PageLayout getPageLayout() {
		// Horizontal with one column is SINGLE_PAGE; applyPageLayout sets the same flag pairs in
		// reverse.
		PageLayout layout = PageLayout.SINGLE_PAGE;

		if (isHorizontal() && isMultiColumn()) {
			layout = PageLayout.SINGLE_ROW;
		} else if (!isHorizontal() && !isMultiColumn()) {
			layout = PageLayout.SINGLE_COL;
		} else if (!isHorizontal() && isMultiColumn()) {
			layout = PageLayout.FULL_GRID;
		}

		return layout;
	}

	/**
	 *	Computes the location of the specified page.
	 *
	 *	@param pageNumber page number that must have a location.
	 *	@return pixel location to display page at.
	 */
	public Point getPageLocation( int pageNumber ) {
		Point origin = new Point();

		// No clamping here: an out-of-range page gives a location outside the content.
		computePageOrigin( pageNumber, spatialInfo, origin );

		return origin;
	}

	// ------------------------------------ Public Accessor Methods

	/**
	 *  Returns number of pages being previewed.
	 *
	 *  @return number of pages being previewed.
	 */
	public int getPageCount2() {
		// Asks the printable on every call; a negative result means it is not ready yet, which
		// paint waits out.
		return getPrintable().getPageCount();
	}

	/**
	 *	Returns the current page number, relative to 0.
	 *	@return current page number, relative to 0.
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 *  Returns the row of the current page, based on the column count.
	 */
	public int getCurrentRow() {
		int starting = getCurrentPage();
		int cols = getColumnCount();

		// With one column the row equals the page index.
		return starting / cols;
	}

	/**
	 *	Indicates whether this panel renders pages to fit height.
	 *	@return true if this panel renders pages to fit height.
	 */
	public boolean isFitHeight() {
		return fitHeight;
	}

	/**
	 *	Indicates whether this panel renders pages to fit width.
	 *	@return true if this panel renders pages to fit width.
	 */
	public boolean isFitWidth() {
		return fitWidth;
	}

	// ----------------------------------------------- Overridden Methods

	/**
	 *	Paints each preview page onto the canvas.
	 *
	 *	@param g graphics object to print to.
	 */
	public void paint( Graphics g ) {
		RepaintManager repaintMgr = RepaintManager.currentManager( null );
		Graphics2D g2 = (Graphics2D) g;
		final int minDelay = 100;
		final int maxAttempts = 25;
		int pages = 0;

		if ( !isReadyToPaint()) {
			return;
		}

		if ( canPaintPages()) {
			int attemptCnt = getRepaintAttempts();

			// check that page count is set first.
			pages = getPageCount2();
			// A negative page count means the printable is not ready. Retry every 100 ms, at most
			// 25 times (about 2.5 s), then paint anyway and reset the counter.
			if (pages < 0 && attemptCnt < maxAttempts) {
				// short delay before trying again.

				ThreadUtility.sleep( minDelay );

				// make note of repaint attempt.
				setRepaintAttempts( ++attemptCnt );
				// force another repaint attempt.
				repaintLater();

				// do not paint pages yet.

				return;
			}
			// clear repaint attempts.
			setRepaintAttempts( 0 );
		}

		// The background is painted first so the pages draw over it.
		super.paint( g2 );

		if ( canPaintPages()) {
			// The previous setting is restored afterwards only if it was on.
			boolean doubleBuffered = repaintMgr.isDoubleBufferingEnabled();
			if ( doubleBuffered ) { // disable double buffering while painting pages.
				repaintMgr.setDoubleBufferingEnabled( false );
			}

			paintPages( g2 );

			if ( doubleBuffered ) { // restore old double-buffering setting.
				repaintMgr.setDoubleBufferingEnabled( true );
			}
		}

		if ( isFirstPaint()) {
			if ( SystemConstants.REPAINT_AFTER_FIRST_PAINT ) {
				// get pages panel to refresh itself; only done the first time.
				repaintLater();
			}

			// Set after the first paint of any panel, since the flag is static.
			markPainted();
		}
	}

	// ----------------------------------------------- Changing Display Settings

	/**
	 *  Applies a desired page layout to this panel.
	 *	@param layout layout to apply.
	 */
	public Point applyPageLayout( PageLayout layout, Rectangle viewPort ) {
		// Identity comparison: only the four constants are recognised, and anything else,
		// including null, falls through to FULL_GRID.
		if (layout == PageLayout.SINGLE_PAGE) {
			setHorizontal( true );
			setMultiColumn( false );
		} else if (layout == PageLayout.SINGLE_ROW) {
			setHorizontal( true );
			setMultiColumn( true );
		} else if (layout == PageLayout.SINGLE_COL) {
			setHorizontal( false );
			setMultiColumn( false );
		} else {
			setHorizontal( false );
			setMultiColumn( true );
		}

		// Reapply the active fit mode, since the new layout may change the column count.
		if ( isFitWidth()) {
			fitToWidth( viewPort );
		} else if ( isFitHeight()) {
			fitToHeight( viewPort );
		} else {
			resizeToViewport( viewPort );
		}

		// Keeps the same page in view after the layout change.
		return goToPage( getCurrentPage());
	}

	/**
	 *  Alters preview region scaling (zoom) factor.
	 *  @param scaleFactor multiplier to scale each preview page by (> 0).
	 */
	public void setZoomFactor( float scaleFactor ) {
		// Unscalable printables ignore the zoom; this only makes sure the panel has a size.
		if ( !isScalable()) {
			if (getWidth() == 0) { // always display something.
				updateSize();
			}
			return;
		} else if ( (scaleFactor == getZoomFactor())) {
			return; // zoom factor not changed
		}

		super.setZoomFactor( scaleFactor );
		updateSize();
		setFitHeight( false ); // an explicit zoom factor clears both fit flags.
		setFitWidth( false );
	}

	/**
	 *  Alters this panel to display pages at a size that fits both
	 * the width and the height of the view port. If pages are not
	 * scalable, zoom factor returned will be 1.
	 *
	 *  @param viewPort size of viewable component.
	 *  @return scaling factor used to fit this page.
	 */
	public float fitToHeight( Rectangle viewPort ) {
		final int normalScaling = 1;

		float scaling = normalScaling;
		float widthPercent = 0;
		float heightPercent = 0;
		// rows holds getColumnCount(), the number of pages side by side.
		int rows = getColumnCount();
		int maxWidth = 0;
		int maxHeight = 0;
		int maxRow = 0;
		int maxCol = 0;
		int rowGap = getPageGap();

		// Unscalable: scaling stays 1 and the fit flags are left as they are.
		if ( !isScalable()) {
			if (getWidth() == 0) { // always display something.
				setZoomFactor( normalScaling );
			}
		} else {
			// A zero-width view port only sets the fit flags, and 1 is returned.
			if ( (viewPort.width > 0)) {
				// Zoom is reset to 1 first, so the ratios below are taken against the page at
				// normal scale rather than the current zoom.
				super.setZoomFactor( normalScaling );

				// Example: view port 800x600, gap 10, 2 columns, page 300x400. Width gives
				// (800-32)/600 = 1.28, height gives (600-22)/400 = 1.445, and the smaller value,
				// 1.28, wins.
				maxWidth = (viewPort.width - ((rowGap * rows + rowGap) + 2));
				widthPercent = (float) maxWidth / (spatialInfo.width * rows);
				maxHeight = (viewPort.height - ((rowGap * 2) + 2));
				heightPercent = (float) maxHeight / spatialInfo.height;
				scaling = (widthPercent < heightPercent) ? widthPercent : heightPercent;

				super.setZoomFactor( scaling );
				resizeToViewport( viewPort );
			}

			setFitHeight( true ); // both fit-to-x flags can not be true at once.
			setFitWidth( false );
		}

		return scaling;
	}

	/**
	 *  Alters this panel to display pages at a size that makes
	 * them fit from side to side.
	 *
	 *  @param viewPort size of viewable component.
	 *  @return scaling factor used to fit this page.
	 */
	public float fitToWidth( Rectangle viewPort ) {
		final int normalScaling = 1;

		float scaling = normalScaling;
		int fixedRow = 0;
		int colIndex = 0;
		int rowGap = getPageGap();
		int viewWidth = 0;
		int rows = getColumnCount();

		if ( !isScalable()) {
			if (getWidth() == 0) { // always display something.
				setZoomFactor( normalScaling );
			}
		} else {
			if ( (viewPort.width > 0)) {
				super.setZoomFactor( normalScaling );

				// Width minus one gap per column plus one more gap and 2 pixels, shared across the
				// columns. Example: (800-32)/(2*300) = 1.28.
				viewWidth = viewPort.width - ((rowGap * rows + rowGap) + 2);
				scaling = (float) viewWidth / (rows * spatialInfo.width);
				super.setZoomFactor( scaling );
				resizeToViewport( viewPort );
			}

			setFitHeight( false ); // both fit-to-x flags can not be true at once.
			setFitWidth( true );
		}

		return scaling;
	}

	/**
	 * Computes the pixel size of a block of cells with the given
	 * column and row counts, including the gaps between them.
	 *
	 * @param colNumber column number. This value is just a col count, not an index.
	 * @param rowNumber row number. This value is just a row count, not an index.
	 * @return the cell size in pixels.
	 */
	Dimension computeCellSize( int colNumber, int rowNumber ) {
		int leftMargin = getPageGap();
		int width = 0;
		int height = 0;

		// Example: 2 columns, 3 rows, page 300x400, gap 10: 2*310+10 = 630 wide and 3*410+10 =
		// 1240 high.
		width = (colNumber * (spatialInfo.width + leftMargin) + leftMargin);
		height = (rowNumber * (spatialInfo.height + leftMargin) + leftMargin);

		return new Dimension( width, height );
	}

	/**
	 *  Renders the specified page to an image.
	 *
	 *	@param pageIndex page number to render.
	 *	@param whiteMargin pads the image by the page gap if true, else by 2 pixels.
	 */
	BufferedImage renderPage( int pageIndex, boolean whiteMargin ) {
		int gapSize = getPageGap();
		BufferedImage vuePage = null;
		int exitCode = Printable.NO_SUCH_PAGE;
		int exportWidth = 0;
		int exportHeight = 0;

		// -1 is the no-page index that findPageAt and NullPreviewPrintable can produce.
		if (pageIndex == -1) {
			return null;
		}
		// A white margin adds a full page gap; otherwise 2 pixels allow for the frame drawn at
		// (1,1).
		if ( whiteMargin ) {
			exportWidth = (spatialInfo.width + gapSize);
			exportHeight = (spatialInfo.height + gapSize);
		} else {
			exportWidth = (spatialInfo.width + 2);
			exportHeight = (spatialInfo.height + 2);
		}

		vuePage = createPageImage( exportWidth, exportHeight );
		Graphics2D g2 = (Graphics2D) vuePage.getGraphics();

		try {
			exitCode = printPageToGraphics( g2, getPrintable(), spatialInfo,
										pageFormat, pageClip,
										pageIndex, exportWidth,
										exportHeight );
		} catch(Throwable thrown) {
			// A throwing printable is reported, and exitCode stays NO_SUCH_PAGE, so null is
			// returned.
			reportPrintError( getPrintable(), pageIndex, thrown );
		}

		// Null is returned when the page does not exist as well as on error.
		if (exitCode == Printable.NO_SUCH_PAGE) {
			vuePage = null;
		}

		g2.dispose();
		g2 = null;

		return vuePage;
	}

	// ------------------------------------ Protected Accessor Methods

	/**
	 *	Returns pages being displayed.
	 *	@return pages being displayed.
	 */
	FullyNavigableAttributeSetPrintable getPrintable() {
		return this.printable;
	}

	/**
	 * Returns the number of page columns: the maximum column count
	 * when multi-column, otherwise 1.
	 *
	 * @return column count.
	 */
	int getColumnCount() {
		int colCount = 1;

		if (isMultiColumn()) {
			colCount = getMaxColumns();
		}

		return colCount;
	}

	/**
	 *  Returns the page found visible within the current view port,
	 * and makes it the current page.
	 *
	 *  @param viewPort the currently visible subregion of this component.
	 */
	int findVisiblePage( Rectangle viewPort ) {
		// A fixed x of 72 pixels is used when the view is at the left edge.
		final int mousePos = 72;
		boolean isTopRow = (viewPort.y == 0);
		boolean isBottomRow = (viewPort.y + viewPort.height >= getHeight());
		boolean isNearLeftEdge = (viewPort.x == 0);
		int index = -1;

		// Single-page horizontal mode shows only the current page, so that page is the visible
		// one.
		if (isHorizontalOnly()) {
			index = getCurrentPage();
		} else {
			int xPos = 0;
			int yPos = 0;

			if (isNearLeftEdge) { // find a x-point in a viable page.
				xPos = mousePos; // too close to left edge, so choose point right.
			} else { // must be over some page.
				xPos = (int) (viewPort.x + viewPort.width / 2f);
			}
			// When scrolled to the bottom but not also at the top, sample near the bottom so the
			// last row can become current.
			if (isBottomRow && !isTopRow) {
				// scrolled to the bottom: choose a point just above the bottom edge.
				yPos = viewPort.y + viewPort.height - 20;
			} else { // can choose a page in the upper 1/3 of the view-port.
				yPos = (int) (viewPort.y + viewPort.height / 3f);
			}

			// May be -1 when there are no pages, and that value becomes the current page.
			index = findPageAt( xPos, yPos );

			setCurrentPage( index );
		}

		return index;
	}

	/**
	 *  Changes printable being previewed. Note that calling this
	 * method will also update page setup.
	 *
	 *  @param printable new printable to preview.
	 *  @param initialOffset page index to start at.
	 */
	void setPrintable( FullyNavigableAttributeSetPrintable printable,
					   int initialOffset )
	{
		// The printable must be stored before updatePageFormat, which reads it through
		// getPrintable.
		scalable = isScalablePrintable( printable );
		this.printable = printable;

		PrintRequestAttributeSet attr = printable.getAttributeSet();
		updatePageFormat( attr );

		int pageCount = printable.computePageCount( pageFormat );
		setHasPages( (pageCount > 0));

		// goToPage runs only when pages exist; otherwise the current page keeps its old value.
		if (pageCount > 0) {

			goToPage( initialOffset );
		}

		refreshDisplay();
	}

	/**
	 *	Refreshes page format with updated orientation and paper size.
	 */
	PageFormat updatePageFormat( PrintRequestAttributeSet attr ) {
		FullyNavigableAttributeSetPrintable printable = this.getPrintable();
		int printedPages = 0;
		PageFormat format = null;
		Dimension grid = null;
		int maxCols = 2;

		// The superclass rebuilds the page format from the attributes; the columns are derived
		// from it below.
		format = super.updatePageFormat( attr );

		if( printable instanceof PageGridPrintable ) {
		    PageGridPrintable gridPrintable = (PageGridPrintable) printable;

		    grid = gridPrintable.computePageGridSize( format );

		    printedPages = grid.width * grid.height;
		    // Grid printables show as many columns as the grid is wide, never fewer than 2.
		    // Example: a 3x2 grid gives 6 pages and 3 columns.
		    maxCols = grid.width >= 2 ? grid.width : 2;
		} else {
		    printedPages = printable.computePageCount( format );
		}

		// Fewer than 2 pages always gives a single column, grids included.
		if (printedPages < 2) {
		    maxCols = 1;
		}
		setMaxColumns( maxCols );

		return format;
	}

	/**
	 *	Maps a page index to a row and column x,y-grid location.
	 *	@param pageIndex page number to locate.
	 *	@return the x, y location of that page.
	 */
	private Point getGridPosition( int pageIndex ) {
		int columnCount = getColumnCount();
		int columnNum = 0;
		int rowNum = 0;

		if (isHorizontal()) {
			if (isMultiColumn()) { // a single row of columns.
				rowNum = 0;
				// Same as pageIndex % columnCount. Only the current row is laid out, so the row is
				// always 0. Example: with 2 columns, page 5 is in column 1.
				columnNum = pageIndex - (pageIndex / columnCount) * columnCount;
			} else { // a single page.
				rowNum = 0;
				columnNum = 0;
			}
		} else { // rows from top to bottom.
			if (isMultiColumn()) {
				rowNum = pageIndex / columnCount;
				columnNum = pageIndex - (rowNum * columnCount);
			} else {
				rowNum = pageIndex;
				columnNum = 0;
			}
		}

		return new Point( columnNum, rowNum );
	}

	/**
	 *	Returns the page number of the first page displayed when viewing
	 * horizontally: the first page of the current row if multi-column,
	 * otherwise the current page. Returns 0 when viewing vertically.
	 *
	 *	@return page number of the first displayed page.
	 */
	private int getRowStartIndex() {
		// Vertical modes lay out every page, so positions already count from page 0.
		int startingIndex = 0;
		int currentRow = 0;

		if (isHorizontal()) {
			if (isMultiColumn()) {
				currentRow = getCurrentRow();
				startingIndex = (currentRow * getColumnCount());
			} else { // a single horizontal scan line.
				startingIndex = getCurrentPage();
			}
		}

		return startingIndex;
	}

	/**
	 *	Computes starting pixel origin for the specified page number.
	 */
	private void computePageOrigin( int pageIndex, PageSpatialInfo spatialInfo, Point origin ) {
		Point gridPos = getGridPosition( pageIndex );
		int columnIndex = gridPos.x;
		int rowIndex = gridPos.y;
		int leftMargin = getPageGap();

		// Example: gap 10, page width 300, column 1: x = 10 + 310 = 320.
		origin.x = leftMargin + columnIndex * (spatialInfo.width + leftMargin);
		origin.y = leftMargin + rowIndex * (spatialInfo.height + leftMargin);
	}

	/**
	 *	Computes a size for the entire component, given the current
	 *	page count and column count.
	 *
	 *	@return a size large enough to display every page.
	 */
	private Dimension computeContentSize() {
		Dimension contentSize = null;
		int lastPageFlag = 0;
		Point lastPageLocation = null;
		int pageCount = getPageCount2();
		// This is -1 when there are no pages, which gives a 0x0 size.
		int pageIndex = (pageCount - 1);

		if (pageIndex >= 0) {
			lastPageLocation = getGridPosition( pageIndex );
			int cols = getColumnCount(); // max number of columns visible.

			int rows = (lastPageLocation.y + 1);
			// With fewer pages than columns, size only for the pages there are; 1 page in 2
			// columns is one cell wide.
			if (cols > pageCount) {
				cols = pageCount;
			}
			contentSize = computeCellSize( cols, rows );
		} else {
			contentSize =  new Dimension( 0, 0 );
		}

		return contentSize;
	}

	private int findPageAt( int xPos, int yPos )
	{
		int index = 0;
		int leftMargin = 0;
		int col = 0;
		int row = 0;
		final int oneBaseOffset = 1;
		// Index of the last column, used for clamping.
		int maxCols = getColumnCount() - oneBaseOffset;
		int pageOffset = getPageGap();

		int localStartPage = getRowStartIndex();

		// Each cell spans a page plus one gap, so a point in the gap before a page maps to that
		// page.
		row = yPos / (spatialInfo.height + pageOffset);
		col = xPos / (spatialInfo.width + pageOffset);

		if (col > maxCols) {
			col = maxCols;
		}

		// Rows count from the row start page, which is nonzero only in horizontal layouts.
		index = localStartPage + ((row * (maxCols + oneBaseOffset)) +
							col);

		// An index past the last page clamps to it; with no pages this gives -1.
		if (index >= getPageCount2()) {
			index = getPageCount2() - oneBaseOffset;
		}

		return index;
	}

	private int[] findIntersectingPages( PageSpatialInfo spatial,
										 Rectangle viewPort,
										 int startPage,
										 int lastPage )
	{
		Rectangle pageBounds = null;
		Point pageOrigin = new Point();
		// start with room for up to 10 pages; the list grows as needed.

		int[] pageList = null;
		int realCount = 0;
		// An empty or reversed range gives a zero-length array.
		int sizeCount = (lastPage - startPage) + 1;
		int leftMargin = getPageGap();

		if (sizeCount > 0) {
			pageList = new int[(sizeCount > 10) ? 10 : sizeCount];
		} else {
			pageList = new int[0];
		}

		// -1 marks unused slots, and callers stop at the first -1.
		Arrays.fill( pageList, -1 );

		int border = 1;

		// The bounds cover a page plus one gap, shifted up and left by a 1-pixel border.
		pageBounds = new Rectangle( spatial.width + leftMargin,
									spatial.height + leftMargin );

		// who cares whether a page is above, below, or to the side. only need
		// to know if some portion can potentially appear in the view port.

		for (int pg = startPage; pg <= lastPage; pg++) {

			computePageOrigin( pg, spatial, pageOrigin );

			pageBounds.x = pageOrigin.x - border;
			pageBounds.y = pageOrigin.y - border;

			if (pageBounds.intersects( viewPort )) {
				if (realCount >= pageList.length) {
					// The array grows by 10 slots at a time, keeping the -1 fill.
					int[] expandedList = new int[(pageList.length + 10)];
					Arrays.fill( expandedList, -1 );

					for (int i = 0; i < pageList.length; i++) {
						expandedList[i] = pageList[i];
					}

					pageList = expandedList;
				}

				pageList[realCount] = pg;
				realCount++;
			}
		}
		pageBounds = null;

		return pageList;
	}

	// ------------------------------------ Private Accessor Methods

	private int getMaxColumns() {
		return maxColumns;
	}

	private int getRepaintAttempts() {
		return repaintAttempts;
	}

	private void reportPrintError( FullyNavigableAttributeSetPrintable printable,
								   int pageIndex, Throwable thrown )
	{
		UnexpectedPreviewPrintableException exep = null;
		exep = new UnexpectedPreviewPrintableException( printable,
														pageIndex,
														thrown );
		// Errors go to the control panel instead of propagating out of paint.
		controlPanel.reportError( exep );
	}

	// ------------------------------------ Private Flag Methods

	private static boolean isFirstPaint() {
		return firstPaint;
	}

	/**
	 *	Returns true if panel has been set to draw horizontally first.
	 */
	private boolean isHorizontal() {
		return horizontal;
	}

	/**
	 *	Returns true if panel has multiple columns_ (enables columns_ setting).
	 */
	private boolean isMultiColumn() {
		return multiColumn;
	}

	/**
	 *	Returns true if this panel has been set to scale pages shown.
	 */
	private boolean isScalable() {
		return scalable;
	}

	/**
	 *	Returns true if horizontal, but not multi-column (enables paging).
	 */
	private boolean isHorizontalOnly() {
		return isHorizontal() && !isMultiColumn();
	}

	// ------------------------------------ Static Private Methods

	private static boolean isScalablePrintable( Printable printable ) {
		// Printables marked Unscalable draw at normal scale; all others follow the zoom.
		return !(printable instanceof Unscalable);
	}

	private static int printPageToGraphics( Graphics2D g2,
											Printable printable,
					 					    PageSpatialInfo spatial,
											PageFormat pageFormat,
											Rectangle viewPort,
											int pageIndex, int width, int height )
		throws Throwable
	{
		final Color bkgrdPaper = Color.WHITE;
		int printStatus = Printable.PAGE_EXISTS;

		// temporarily disable double buffering.

		RepaintManager repaintMgr = RepaintManager.currentManager( null );
		boolean painting = repaintMgr.isDoubleBufferingEnabled();

		if ( painting ) { // we'll reenable it in a finally block later on.
			repaintMgr.setDoubleBufferingEnabled( false );
		}

		g2.setColor( bkgrdPaper );
		// White fill over the whole image, padding included.
		g2.fillRect( 0, 0, width, height );

		drawPageFrame( g2, spatial, false,
												new Point( 1, 1 ));
		g2.setColor( Color.BLACK );

		// set scaling factor for preview image.

		g2.scale( spatial.scale, spatial.scale );
		// The translate comes after the scale, so the 1-unit shift is in page units, not pixels.
		g2.translate( 1, 1 ); // to adjust for forced white padding on margin.

		PreviewGraphicsCustomizer customizer = null;
		if (printable instanceof PreviewGraphicsCustomizer) {
 		    customizer = (PreviewGraphicsCustomizer) printable;
			// A printable may supply its own preview graphics, and the remaining setup applies to
			// the returned object.
			g2 = customizer.customizePreviewGraphics( g2 );
		}

		configureGraphics( g2, isScalablePrintable(printable) );
		g2 = createPrinterGraphics( g2 );

		try {
			// Double buffering is restored in finally even when print throws; the exception still
			// reaches the caller.
			printStatus = printable.print( g2, pageFormat, pageIndex );
		} finally {
			if ( painting ) {
				// always reenable double buffering, even if printing throws.

				repaintMgr.setDoubleBufferingEnabled( true );
			}
		}

		return printStatus;
	}

	// ------------------------------------ Private Methods

	/**
	 *	Renders a single page, clipping if needed to show subregions.
	 *
 	 *	@return true if painting should continue, false if exit.
	 */
	private boolean paintPage( Graphics2D g2,
							   Printable printable,
							   int pageIndex,
							   PageSpatialInfo spatialInfo,
							   boolean scalable,
							   boolean marginsVisible,
							   Point origin,
							   Rectangle viewPort ) throws Throwable
	{
		final Color bkgrdPaper = Color.WHITE;
		boolean doesPageExist = true; // hope to keep painting until done!

		drawPageFrame( g2, spatialInfo, marginsVisible, origin );

		// The page's content area in panel coordinates.
		pageBounds.x = (spatialInfo.contentX + origin.x);
		pageBounds.y = (spatialInfo.contentY + origin.y);
		pageBounds.width = spatialInfo.contentWidth;
		pageBounds.height = spatialInfo.contentHeight;
		Rectangle visiblePortion = pageBounds.intersection( viewPort );

		// Pages outside the view port are skipped and count as existing, so painting continues.
		if ((visiblePortion.width > 0) &&
			(visiblePortion.height > 0))
		{
			// only the portion of the page inside the view port is rendered.

			BufferedImage pageImage = getPaintBuffer( visiblePortion.width,
																   visiblePortion.height );
			Graphics2D pg2 = (Graphics2D) pageImage.getGraphics();

			pg2.setColor( bkgrdPaper );
			pg2.fillRect( 0, 0, pageImage.getWidth(), pageImage.getHeight());

			configureGraphics( pg2, scalable );

			// render page into image graphics, then copy image to preview window.

			pg2.setColor( Color.BLACK );

			// The translate comes before the scale, so the shift is in pixels and the visible
			// corner of the page lands at the buffer's (0,0).
			pg2.translate( (origin.x - visiblePortion.x), (origin.y - visiblePortion.y));
			pg2.scale( spatialInfo.scale, spatialInfo.scale );
			pg2.setClip( pageClip );
			pg2 = createPrinterGraphics( pg2 );

			int pageStatus = Printable.NO_SUCH_PAGE;
			if (printable instanceof AbstractComponentListPrinter) {
				AbstractComponentListPrinter compPrintable = null;

				compPrintable = (AbstractComponentListPrinter) printable;
				// Component-list printers get the visible region and scale, so they can limit
				// their work to that region.
				pageStatus = compPrintable.printPreview( pg2,
														 this.pageFormat,
														 pageIndex, origin,
														 visiblePortion,
														 spatialInfo.scale );
			} else {
				pageStatus = printable.print( pg2, this.pageFormat, pageIndex );
			}

			int quadX = viewPort.x;
			int quadY = viewPort.y;

			// The draw point is the top-left of the visible part, the later of the view port and
			// page corners.
			if (quadX < pageBounds.x) {
				quadX = pageBounds.x;
			}
			if (quadY < pageBounds.y) {
				quadY = pageBounds.y;
			}

			g2.setClip( pageBounds.intersection( viewPort ));
			g2.drawImage( pageImage, quadX, quadY, this );
			// Restore the view port clip for the next page.
			g2.setClip( viewPort );

			// NO_SUCH_PAGE stops the caller's page loop.
			doesPageExist = (pageStatus == Printable.PAGE_EXISTS);
		}

		return doesPageExist;
	}

	/**
	 *	Renders pages onto the specified graphics object. Ensures
	 *	exactly one page per x,y grid-cell is printed.
	 *
	 *	@return true if painting should continue, false if exit.
	 */
	private boolean paintPages( Graphics2D g2 ) {
		FullyNavigableAttributeSetPrintable printable = getPrintable();
		Point origin = new Point();
		Rectangle viewPort = g2.getClipBounds();
		boolean painting = false;
		int pageIndex = 0;
		int lastPage = (getPageCount2() - 1);
		boolean scalable = isScalablePrintable( printable );

		try {
			// Vertical layouts test every page against the view port.
			if ( !isHorizontal()) { // v-mode: columns_ are top to bottom,
				int[] pageList = null;

				pageList = findIntersectingPages( spatialInfo, viewPort,
														  0,
														  lastPage );

				for (int i = 0; i < pageList.length; i++) {
					pageIndex = pageList[i];
					if (pageIndex < 0) { // can bail out now - nothing more to paint.
						return painting;
					}

					computePageOrigin( pageIndex, spatialInfo, origin );
					painting = paintPage( g2, printable, pageIndex,
										  spatialInfo, scalable, isMarginsVisible(),
										  origin, viewPort );

					if ( !painting ) {
						return painting;
					}
				}
			} else if ( isMultiColumn()) { // h-mode: columns_ are left to right.
				// Horizontal multi-column shows only the current row. Example: with 2 columns, row
				// 1 covers pages 2 and 3, cut off at the last page.
				int rowIndex = getCurrentRow();
				int columnCount = getColumnCount();
				int startPage = (rowIndex * columnCount);
				int endPage = (startPage + columnCount - 1);
				int[] pageList = null;

				if (endPage > lastPage) {
					endPage = lastPage;
				}

				pageList = findIntersectingPages( spatialInfo, viewPort,
														  startPage, endPage );

				for (int i = 0; i < pageList.length; i++) {
					pageIndex = pageList[i];
					if (pageIndex < 0) { // can bail out now - nothing more to paint.
						return painting;
					}

					computePageOrigin( pageIndex, spatialInfo, origin );
					painting = paintPage( g2, printable, pageIndex,
										  spatialInfo, scalable, isMarginsVisible(),
										  origin, viewPort );

					if ( !painting ) {
						return painting;
					}
				}
			} else { // h-mode: a single page.
				pageIndex = getCurrentPage();

				computePageOrigin( pageIndex, spatialInfo, origin );
				painting = paintPage( g2, printable, pageIndex, spatialInfo,
									  scalable, isMarginsVisible(), origin, viewPort );
			}
		} catch( Throwable thrown ) {
			// Any failure ends this paint and is reported to the control panel.
			reportPrintError( printable, pageIndex, thrown );
		}

		return painting;
	}

	private void repaintLater() {
		// Queued on the event thread, so the repaint runs after the current paint returns.
		Runnable runner = new Runnable() {
				public void run() {
					repaint();
				}
			};

		SwingUtilities.invokeLater( runner );
	}

	// ------------------------------------ Private Mutator Methods

	private void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	private void setFitHeight(boolean fitHeight) {
		this.fitHeight = fitHeight;
	}

	private void setFitWidth(boolean fitWidth) {
		this.fitWidth = fitWidth;
	}

	private void setMultiColumn(boolean multiColumn) {
		this.multiColumn = multiColumn;
	}

	private void setMaxColumns( int maxCols ) {
		this.maxColumns = maxCols;
	}

	private void setRepaintAttempts(int repaintAttempts) {
		this.repaintAttempts = repaintAttempts;
	}

	private void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	// ------------------------------------ Private Flag Mutator Methods

	private static void markPainted() {
		firstPaint = false;
	}

	// ------------------------------------ Private Size-Related Methods

	/**
	 *  Sets current size and preferred size of this panel to fit the
	 * current page count and column count.
	 */
	private Dimension updateSize() {
		Dimension contentSize = computeContentSize();

		this.setSize( contentSize );
		// Size and preferred size both match the content, whatever the view port.
		this.setPreferredSize( contentSize );

		return contentSize;
	}

	private Dimension resizeToViewport( Rectangle viewPort ) {
		Dimension contentSize = computeContentSize();
		int width = contentSize.width;
		int height = contentSize.height;

		// The actual size grows to fill the view port while the preferred size stays at the
		// content size, so scroll bars appear only when the content is larger.
		if (width < viewPort.width) {
			width = viewPort.width;
		}
		if (height < viewPort.height) {
			height = viewPort.height;
		}
		this.setSize( width, height );
		this.setPreferredSize( contentSize );

		return contentSize;
	}
}
