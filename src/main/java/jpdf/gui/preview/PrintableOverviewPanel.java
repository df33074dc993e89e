package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.Titled;
import jpdf.printable.PageCountPrintable;
import jpdf.printable.PageGridPrintable;
import jpdf.printable.ResetablePrintable;

/**
 * An overview panel displaying all pages of a printable.
 */
public class PrintableOverviewPanel extends AbstractOverviewPanel
{
    /**
     * Base class for wrapped, grid printables. Calculates the grid
     * sizes of page images to print.
     */
    private abstract static class AbstractPrintableWrapper 
               implements PageGridPrintable, PageCountPrintable, Titled
    {
         /**
          * The size (number of columns and rows) of the page grid containing
          * the pages to be printed.
          */
         protected final Dimension PAGE_GRID_SIZE = new Dimension();
         
         /**
          * The printable that gets wrapped by this object.
          */
         protected final Printable      WRAPPED_PRINTABLE;

         /**
          * The book index of the most recently printed page.
          */
         private int                    printedPageIndex = -1;   

         /**
          * User request: The total number of columns the page grid contains --
          * if not overridden by the page grid printable itself.
          */
         private int                    requestedColumnCount;

         
         /**
          * Creates an abstract printable wrapper encapsulating a printable to
          * provide a specified grid layout.
          * 
          * @param printable
          *            the printable that gets wrapped by this object
          * @param columnCount
          *            the requested number of columns of the page grid
          */
         protected AbstractPrintableWrapper (final Printable printable, 
                                          final int columnCount)
         {
             WRAPPED_PRINTABLE = printable;
             requestedColumnCount = columnCount;
         }
         
         /**
          * Calculates and returns the size (number of columns and rows)
          * of the page grid containing the pages to be printed. The default
          * implementation arranges all pages in one row if they fit into
          * <em>columnCount</em> columns, otherwise into a grid with
          * <em>columnCount</em> columns and as many rows as needed. If there
          * are no pages, a grid size of 1 x 1 is returned.
          * 
          * @see jpdf.printable.PageGridPrintable#computePageGridSize(PageFormat)
          */
         public Dimension computePageGridSize (final PageFormat pageFormat)
         {
             final int pageCount = computePageCount(pageFormat);
             final int columnCount = getColumnCount();
             
             if (pageCount == 0) {
                 PAGE_GRID_SIZE.width = 1;  // even save for empty document
                 PAGE_GRID_SIZE.height = 1;
             } else {
                 if (pageCount <= columnCount) {
                     PAGE_GRID_SIZE.width = pageCount;
                     PAGE_GRID_SIZE.height = 1;
                 } else {
                     PAGE_GRID_SIZE.width = columnCount;
                     PAGE_GRID_SIZE.height = pageCount / columnCount;
                     if (PAGE_GRID_SIZE.width * PAGE_GRID_SIZE.height < pageCount) {
                         PAGE_GRID_SIZE.height++;
                     }
                 }
             }
             return PAGE_GRID_SIZE; 
         }

         /**
          * Returns the book index of the most recently printed page.
          */
         public int getPrintedPageIndex ()
         {
             return printedPageIndex;
         }
         
         /**
          * Returns the title of the printable wrapped by this object, or its
          * string form if it has no title.
          * 
          * @see jpdf.ability.Titled#getTitle()
          */
         public String getTitle ()
         {
             if (WRAPPED_PRINTABLE instanceof Titled) {
                 return ((Titled)WRAPPED_PRINTABLE).getTitle();
             } else {
                 return WRAPPED_PRINTABLE.toString();
             }
         }
            
         /**
          * Prints the wrapped page printable.
          * 
          * @param g
          *            the graphics to print the print content on
          * @param format
          *            the page format to use on printing
          * @param pageIndex
          *            the zero based index of the page to print
          * 
          * @return either PAGE_EXISTS or NO_SUCH_PAGE
          * 
          * @see java.awt.print.Printable#print(Graphics, PageFormat, int)
          */
         public int print (final Graphics g,
                         final PageFormat format,
                         final int pageIndex) throws PrinterException
         {
             final int result = WRAPPED_PRINTABLE.print(g, format, pageIndex);
             
             if (result != Printable.NO_SUCH_PAGE) {
                 setPrintedPageIndex(pageIndex);
             }
             return result;
         }
         
         /**
          * Resets the wrapped printable, if it is a resetable printable.
          * 
          * @see jpdf.printable.ResetablePrintable#reset()
          */
         public void reset()
         {
             if (WRAPPED_PRINTABLE instanceof ResetablePrintable) {
                 ((ResetablePrintable)WRAPPED_PRINTABLE).reset();
             }
         }

         /**
          * @return the number of columns the page grid is composed of.
          * Must be implemented by the derived classes.
          */
         protected abstract int getColumnCount ();
         
         /**
          * @return the requested number of columns of the page grid.
          */
         protected int getRequestedColumnCount ()
         {
             return requestedColumnCount;
         }
         
         /**
          * @return <code>true</code> if the column count can be set by user request.
          */
         protected boolean isColumnCountSettable()
         {
             return true;
         }
         
         /**
          * Sets the requested number of columns of the page grid.
          * 
          * @param pageCount
          *            The number of columns the page grid shall contain
          */
         protected void setRequestedColumnCount (final int pageCount)
         {
             requestedColumnCount = pageCount;
         }
         
         /**
          * Sets the book index of the most recently printed page.
          */
         private void setPrintedPageIndex(int pageIndex)
         {
             printedPageIndex = pageIndex;
         }
    }
    
    
    /**
     * A one-page printable wrapper with a fixed 1 x 1 page grid.
     */
    private static class OnePagePrintableWrapper extends AbstractPrintableWrapper
    {
        private OnePagePrintableWrapper (final Printable printable, final int columnCount)
        {
            super(printable, 
                  columnCount);
            
            PAGE_GRID_SIZE.width = 1;
            PAGE_GRID_SIZE.height = 1;
        }
        
        public int computePageCount (final PageFormat pageFormat)
        {
            return 1;
        }
        
        public Dimension computePageGridSize (final PageFormat pageFormat)
        {
            return PAGE_GRID_SIZE;
        }
        
        public int getPageCount()
        {
            return 1;
        }
        
        protected int getColumnCount()
        {
            return 1;
        }
    }


    /**
     * A wrapped printable that shows all pages of the wrapped page count
     * printable for the overview.
     */
    private static class PageCountPrintableWrapper extends AbstractPrintableWrapper
    {
        private PageCountPrintableWrapper (final PageCountPrintable printable,
                                        final int columnCount)
        {
            super(printable, columnCount);
        }

        /**
         * Just redirect to the page count calculation of the wrapped
         * page count printable.
         * 
         * @see jpdf.printable.PageCountPrintable#computePageCount(PageFormat)
         */
        public int computePageCount (final PageFormat pageFormat)
        {
            return ((PageCountPrintable)WRAPPED_PRINTABLE).computePageCount(pageFormat);
        }
        
        /**
         * Just redirect to the page count determination of the wrapped page
         * count printable.
         * 
         * @see jpdf.printable.PageCountPrintable#getPageCount()
         */
        public int getPageCount()
        {
            return ((PageCountPrintable)WRAPPED_PRINTABLE).getPageCount();
        }
        
        /**
         * @return the number of columns the page grid printable is composed of.
         */
        protected int getColumnCount()
        {
            final int pageCount = getPageCount();
            final int requestedPageCount = getRequestedColumnCount();
            final int columnCount = (requestedPageCount <= pageCount) ?
                requestedPageCount : pageCount;

            return columnCount;
        }
    }
    
    
    /**
     * A wrapped printable that displays all pages of the wrapped page grid
     * printable for the overview.
     */
    private class ResizeablePageGridPrintableWrapper extends AbstractPrintableWrapper
    {
        private boolean          columnCountSettable = false;
        
        private int              pageCount = 0;
        
        private final PrintableOverviewPanel     panel;
        
        
        private ResizeablePageGridPrintableWrapper (final PageGridPrintable printable, final int requestedPageCount)
        {
            super(printable, 
                requestedPageCount);
            panel = PrintableOverviewPanel.this;
        }

        /**
         * Computes the page count from the page grid size of the wrapped
         * page grid printable.
         * 
         * @see jpdf.printable.PageCountPrintable#computePageCount(PageFormat)
         */
        public int computePageCount (final PageFormat pageFormat)
        {
            PageGridPrintable pageGridPrintable = null;
            
            Dimension pageGridSize = ((PageGridPrintable)WRAPPED_PRINTABLE).computePageGridSize(panel.PAGE_FORMAT);
            pageCount = pageGridSize.width * pageGridSize.height;
            
            return pageCount;
        }
        
        /**
         * Returns the most recently computed page count.
         * 
         * @see jpdf.printable.PageCountPrintable#getPageCount()
         */
        public int getPageCount()
        {
            return pageCount;
        }
        
        /**
         * @return the number of columns the page grid printable is composed of.
         */
        protected int getColumnCount()
        {
            final int requestedPageCount = getRequestedColumnCount();
            
            if (! panel.isToUsePageGridColumnCount()) {
                setColumnCountSettable(true);
                return requestedPageCount;
            }
            
            final int columnCount = ((PageGridPrintable)WRAPPED_PRINTABLE).
                                      computePageGridSize(panel.PAGE_FORMAT).
                                      width;
            int result = 0;
            
            if (columnCount <= 1) {
                setColumnCountSettable(true);
                result = requestedPageCount;
            } else {
                setColumnCountSettable(false);
                result = columnCount;
            }
            return result;
        }
        
        /**
         * @return <code>true</code> if the column count can be set by user request.
         */
        protected boolean isColumnCountSettable ()
        {
            return columnCountSettable;
        }
        
        private void setColumnCountSettable(boolean countSettable)
        {
            columnCountSettable = countSettable;
        }
    }

    
    /**
     * Stores the measures of the layout of the complete,
     * concatenated pages of the wrapped printable.
     */
    private final Dimension           fullLayoutSize = new Dimension();

    /**
     * The printable of the overview panel.
     */
    private AbstractPrintableWrapper          overviewPrintable = null;

    /**
     * <CODE>true</CODE>, if the number of columns shall automatically
     * adapted to the panel width, otherwise <CODE>false</CODE>.
     */
    private boolean                   autoColumnCount = false;

    /**
     * <CODE>true</CODE>, if a computed page grid size should be applied from
     * the specified target page printable.
     */
    private boolean                   useTargetPageGrid = true;

    /**
     * Creates the printable overview panel.
     * 
     * @param locale the locale that contains the internationalized resources 
     *        for this panel
     */
    public PrintableOverviewPanel(final Locale locale)
    {
        super(locale);
        setOverviewPrintable(new AbstractPageImageDisplayPanel.NothingPrintable());
    }

    /**
     * Creates the printable overview panel.
     *
     * @param locale the locale that contains the internationalized resources 
     *        for this panel
     * @param printable The target printable the overview panel shall reflect
     */
    public PrintableOverviewPanel(final Locale locale, final Printable printable)
    {
        super(locale);
        setOverviewPrintable(printable);
    }

    /**
     * @return The user-specified number of columns or 0 if no fixed column size
     *         is currently applied but the number of columns is computed from
     *         the width of the visible panel.
     */
    public int getFixedColumnCount ()
    {
        if (isAutoColumnCount()) {
            return 0;
        }
        final AbstractPrintableWrapper printable = getOverviewPrintable();
        return printable.getColumnCount();
    }
    
    /**
     * @return <code>true</code> if the number of columns 
     *         may be requested by the user.
     */
    public boolean isColumnCountSettable()
    {
        return getOverviewPrintable().isColumnCountSettable();
    }
    
    /**
     * @return <code>true</code> if the page grid size 
     *         of the target printable is to be used.
     */
    public boolean isToUsePageGridColumnCount ()
    {
        return useTargetPageGrid;
    }
    
    /**
     * Requests a fixed number of overview columns.
     * 
     * @param columnCount The number of columns the overview of the pages shall
     *            have or a number less than 1 if the number of columns shall
     *            be automatically set to fit the panel width
     * @return <code>true</code> if the column count setting is possible
     */
    public boolean requestFixedColumnCount (final int columnCount) 
    {
        boolean isSettable = false;
        
        final AbstractPrintableWrapper printable = getOverviewPrintable();
        final boolean toAutoFit = (columnCount < 1);
        final int oldColumnCount = printable.getColumnCount();
        
        setAutoColumnCount(toAutoFit);
        final int newColumnCount = 
            toAutoFit ? computeColumnCountForWidth() : columnCount;
        printable.setRequestedColumnCount(newColumnCount);
        
        if (newColumnCount != oldColumnCount) {
            refreshDisplay();
        }
        isSettable = isColumnCountSettable();
        return isSettable;
    }
    
    /**
     * Directly sets the requested number of columns of the page grid.
     *
     * @see jpdf.printable.PageGridPrintable
     */
    public void setRequestedFixedColumnCount (int columnCount) 
    {
        getOverviewPrintable().setRequestedColumnCount(columnCount);
    }
    
    /**
     * Defines the column approach to take. 
     * When set to <code>true</code> a detected page arrangement of 
     * the target page grid printable is applied for the preview. 
     * Otherwise the requested column count is used.
     */
    public void setToUsePageGridColumnCount (boolean useEstimated)
    {
        useTargetPageGrid = useEstimated;
    }
    
    protected Dimension computeFullLayoutSize ()
    {
        final AbstractPrintableWrapper printable = getOverviewPrintable(); 
        final Dimension fullPageGridSize = printable.computePageGridSize(PAGE_FORMAT);
        
        fullLayoutSize.width = fullPageGridSize.width;
        fullLayoutSize.height = fullPageGridSize.height;
        return fullLayoutSize;
    }

    protected Dimension getFullLayoutSize ()
    {
        return fullLayoutSize;
    }
    
    protected int getFullPageCount ()
    {
        return getOverviewPrintable().getPageCount();
    }
    
    protected AbstractPrintableWrapper getOverviewPrintable ()
    {
        return overviewPrintable;
    }

    protected Printable getTargetPrintable ()
    {
        return overviewPrintable.WRAPPED_PRINTABLE;
    }
    
    protected boolean handleContainerResize ()
    {
        PageCountPrintable targetPrintable = null;
        boolean isComponentResized = false;
        int pageCount = 0;
        int columnCount = 0;
        
        if (isAutoColumnCount()) {
            final AbstractPrintableWrapper printable = getOverviewPrintable();
            final int oldColumnCount = printable.getColumnCount();
            final int newColumnCount = computeColumnCountForWidth();
            if (oldColumnCount != newColumnCount) {
                printable.setRequestedColumnCount(newColumnCount);
                setZoomFactorResize(getZoomFactor(), true);
                refreshDisplay();
                isComponentResized = true;
            }
        }

        return isComponentResized;
    }
    
    /**
     * Paints a single page image.
     *
     * @param g2d           Rendering context
     * @param xImage        X position of the image on the rendering context
     * @param yImage        Y position of the image on the rendering context
     * @param pageIndex     The zero base page index in the book printable
     */
    protected void paintOverviewPageImage (
            final Graphics2D g2d,
            final int xImage,
            final int yImage,
            final int pageIndex)
    {
        final int           shadowThicknessPixel      = 7;
        final AbstractPrintableWrapper printable = getOverviewPrintable();
        final float         scale  = getZoomFactor();

        Graphics2D imageGraphics = prepareImageGraphics(
                g2d, printable.WRAPPED_PRINTABLE, xImage, yImage);
        
        paintPageImage(
                imageGraphics,
                printable,
                scale,
                shadowThicknessPixel,
                shadowThicknessPixel,
                pageIndex);
    }



    /**
     * Paints the page images of a page index range, row by row.
     *
     * @param g2d             Rendering context
     * @param xImage          X position of the image on the rendering context
     * @param yImage          Y position of the image on the rendering context
     * @param startPageIndex  The zero based index of the first page to paint
     * @param endPageIndex    The zero based index of the last page to paint,
     *                        or 9999 for all pages
     */
    protected void paintOverviewPageRangeImage (
            final Graphics2D g2d,
            final int        xImage,
            final int        yImage,
            int              startPageIndex,
            int              endPageIndex)
    {
        final int           intraCellSpace            = 9;
        final int           intraCellMarginX          = 7;
        final int           intraCellMarginY          = 7;
        final AbstractPrintableWrapper printable = getOverviewPrintable();
        final AffineTransform        originalTransform = g2d.getTransform();
        final Rectangle              originalClip      = g2d.getClipBounds();
        final Color                  originalColor     = null;
        final Stroke                 originalStroke    = g2d.getStroke();
        final float                  scale            = getZoomFactor();
        final int                    scaledPaperWidth = 
                (int)(scale * PAGE_FORMAT.getWidth());
        final int                    scaledPaperHeight = 
                (int)(scale * PAGE_FORMAT.getHeight());
        int                           row              = -1;
        int                           cellX            = 0;
        int                           cellY            = intraCellMarginY;
        int                           col              = -1;
        int                           pageIndex        = 0;
        int                           imageX           = xImage;
        int                           imageY           = yImage;
        int                           startRow         = 0;
        int                           endRow           = 0;
        Graphics2D                    imageGraphics    = null;
        
        // 9999 requests all pages
        if (endPageIndex == 9999) {
            startPageIndex = 0;
            setPageIndexRange(0, getFullPageCount() - 1);
            endPageIndex = getLastPageIndex();
        }
        
        imageGraphics = prepareImageGraphics(g2d, printable.WRAPPED_PRINTABLE, imageX, imageY);
        
        final Dimension fullPageGridSize   = this.fullLayoutSize;
        startRow = startPageIndex / fullPageGridSize.width;
        endRow   = endPageIndex / fullPageGridSize.width;
        pageIndex = startRow * fullPageGridSize.width;
        for (row = startRow; row <= endRow; row++) {
            for (col = 0, cellX = intraCellMarginX; col < fullPageGridSize.width; col++, pageIndex++) {
                if ((pageIndex >= startPageIndex)
                &&  (pageIndex <= endPageIndex)) {
                    imageGraphics.setStroke(originalStroke);
                    imageGraphics.setClip(originalClip);
                    imageGraphics.setTransform(originalTransform);
                    
                    paintPageImage(
                            imageGraphics,
                            printable,
                            scale,
                            cellX,
                            cellY,
                            pageIndex);
                }
                cellX += (scaledPaperWidth + intraCellSpace);
            }
            cellY += (scaledPaperHeight + intraCellSpace);
        }
    }


    /**
     * Paints the page images of the page grid row containing
     * <em>pageIndex</em>, limited to the given page index range.
     *
     * @param g2d           Rendering context
     * @param xImage        X position of the image on the rendering context
     * @param yImage        Y position of the image on the rendering context
     * @param pageIndex     The zero based index of the first page to paint
     * @param endPageIndex  The zero based index of the last page to paint
     */
    protected void paintOverviewPageRowImage (
            final Graphics2D g2d,
            final int        xImage,
            final int        yImage,
            final int        pageIndex,
            final int        endPageIndex)
    {
        final int           intraCellSpace            = 9;
        final int           intraCellMarginX          = 7;
        final int           intraCellMarginY          = 7;
        final AbstractPrintableWrapper printable        = getOverviewPrintable();
        final AffineTransform       originalTransform = g2d.getTransform();
        final Rectangle             originalClip      = g2d.getClipBounds();
        final Color                 originalColor     = null;
        final Stroke                originalStroke    = g2d.getStroke();
        final float                 scale             = getZoomFactor();
        final int                   scaledPaperWidth  = 
                (int)(scale * PAGE_FORMAT.getWidth());
        int                         col               = -1;
        int                         cellX             = intraCellMarginX;
        int                         currentPageIndex        = 0;
        int                         imageX                = xImage;
        int                         startIndex            = 0;
        int                         endIndex              = 0;
        Graphics2D                  imageGraphics         = null;
        
        imageGraphics = prepareImageGraphics(g2d, printable.WRAPPED_PRINTABLE, imageX, yImage);
        
        final Dimension fullPageGridSize = printable.PAGE_GRID_SIZE;
        startIndex = (pageIndex / fullPageGridSize.width) * fullPageGridSize.width;
        for (col = 0, currentPageIndex = startIndex; col < fullPageGridSize.width; col++, currentPageIndex++) {
            if ((currentPageIndex >= pageIndex)
            &&  (currentPageIndex <= endPageIndex)) {
                imageGraphics.setStroke(originalStroke);
                imageGraphics.setClip(originalClip);
                imageGraphics.setTransform(originalTransform);
                
                paintPageImage(
                        imageGraphics,
                        printable,
                        scale,
                        cellX,
                        intraCellMarginY,
                        currentPageIndex);
                cellX += (scaledPaperWidth + intraCellSpace);
            }
        }
    }

    /**
     * Sets the printable supporting the overview of all pages to be printed.
     *
     * @param printable     The printable to view pages from
     */
    protected void setOverviewPrintable (final Printable printable)
    {
        AbstractPrintableWrapper wrapper = null;
        int                    columnCount = 3;
        
        displayWaitCursor();
        if (this.overviewPrintable != null) {
            columnCount = this.overviewPrintable.getRequestedColumnCount();
        }
        if (printable instanceof PageGridPrintable) {
            wrapper = new ResizeablePageGridPrintableWrapper(
                (PageGridPrintable)printable,
                columnCount);
        } else if (printable instanceof PageCountPrintable) {
            wrapper = new PageCountPrintableWrapper(
                (PageCountPrintable)printable,
                columnCount);
        } else {
            wrapper = new OnePagePrintableWrapper(
                printable,
                columnCount);
        }
        this.overviewPrintable = wrapper;
    }

    /**
     * Updates all fields controlled by the printer setup.
     *
     * @param pageFormat    New setup of printer page format
     *
     * @return The updated active page format.
     */
    protected PageFormat updatePageFormat (PageFormat pageFormat)
    {
        PageFormat  currentFormat = null;
        int         currentPageCount = getFullPageCount();
        currentFormat = super.updatePageFormat(pageFormat);
        if (isAutoColumnCount()) {
            AbstractPrintableWrapper printable = getOverviewPrintable();

            printable.setRequestedColumnCount(computeColumnCountForWidth());
        }
        computeFullLayoutSize();
        adjustPageIndexRange(getGraphics(), currentPageCount);
        return currentFormat; 
    }

    /**
     * Updates all fields controlled by the printer setup.
     *
     * @param requestSet    New print request attributes
     *
     * @return The updated active page format.
     */
    protected PageFormat updatePageFormat (PrintRequestAttributeSet requestSet)
    {
        PageFormat  currentFormat = null;
        int         currentPageCount = getFullPageCount();
        currentFormat = super.updatePageFormat(requestSet);
        if (isAutoColumnCount()) {
            final AbstractPrintableWrapper printable = getOverviewPrintable();

            printable.setRequestedColumnCount(computeColumnCountForWidth());
        } 
        computeFullLayoutSize();
        adjustPageIndexRange(getGraphics(), currentPageCount);
        return currentFormat; 
    }


//  Helper methods


    private int computeColumnCountForWidth ()
    {
        final Rectangle visibleRect = getVisibleRect();
        final double visibleWidth = visibleRect.getWidth();
        final double minSpace = 7d;
        final double intraCellSpace = 9d;
        final int  cellWidth = 
            (int)(getZoomFactor() * PAGE_FORMAT.getWidth() + intraCellSpace);
        final int  columnCount = 
            (int)((visibleWidth - minSpace) / (float)cellWidth);
            
        if (columnCount < 1) {
            return 1;
        } else {
            return columnCount;
        }
    }

    private boolean isAutoColumnCount ()
    {
        return autoColumnCount;
    }

   
    /**
     * Shows a printable image for the specified page index.
     *
     * @param g2d           Rendering context
     * @param printable     The printable to preview
     * @param scale         The factor for scaling the image on <code>g2d</code>
     * @param xImage        X position of the page image
     * @param yImage        Y position of the page image
     * @param pageIndex     The zero based index of the page to print
     *
     */
    private void paintPageImage (final Graphics2D     g2d,
                                 final Printable      printable,
                                 final float          scale,
                                 final int            xImage,
                                 final int            yImage,
                                 final int            pageIndex)
    {
        final PageFormat pageFormat = PAGE_FORMAT;
                
        paintScaledPage(g2d, xImage, yImage);
        
        try {
            g2d.setColor(Color.BLACK);
            g2d.scale(scale, scale);
            
            printable.print(g2d, pageFormat, pageIndex);
            
        } catch (Throwable t) {
             setOverviewPrintable(new AbstractPageImageDisplayPanel.NothingPrintable());
             handlePreviewException(t);
        }
    }

    /**
     * @param autoFit The autoFit to set.
     */
    private  void setAutoColumnCount (boolean autoFit)
    {
         this.autoColumnCount = autoFit;
    }

    private void adjustPageIndexRange (final Graphics  g,
                                       final int       currentPageCount)
    {
        final AbstractPrintableWrapper printable = getOverviewPrintable();
        final int            startIndex = 0;
        final int            endIndex   = 0;

        if (g == null) {
            return;  // fast return because not yet available
        }
        
        final int            sheetCount = printable.computePageCount(PAGE_FORMAT);
        
        if ((!(printable.WRAPPED_PRINTABLE instanceof ResetablePrintable))
        &&  (!(printable.WRAPPED_PRINTABLE instanceof PageCountPrintable))) {
                setPageIndexRange(0, sheetCount - 1 );
        } else {
            int startPageIndex = getFirstPageIndex();
            int endPageIndex   = getLastPageIndex();
            
            // 9999 requests all pages
            if ((endPageIndex != 9999)
            &&  ((startPageIndex != 0)
            ||   (endPageIndex != (currentPageCount - 1)))) {
                // Verify that the page range doesn't extend the number of
                // existing pages
                if (endPageIndex >= sheetCount) {
                    endPageIndex = sheetCount - 1;
                }
                if (startPageIndex >= sheetCount) {
                    startPageIndex = 0;
                }
                printable.reset();
                printable.computePageCount(PAGE_FORMAT);
                setPageIndexRange(startPageIndex, endPageIndex);
            } else if (sheetCount <= 0) {
                setPageIndexRange(-1, -1);
            } else {
                // Display all pages
                setPageIndexRange(0, sheetCount - 1);
            }
        }
    }
}
