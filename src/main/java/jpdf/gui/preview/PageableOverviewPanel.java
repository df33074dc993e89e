package jpdf.gui.preview;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.printable.AttributeSetPrintable;
import jpdf.utility.PrintUtility;

// panel to render Pageable overview image
public class PageableOverviewPanel extends AbstractOverviewPanel
{
   // constant members
   private final Dimension   fullLayoutSize     = new Dimension();
   /**
    * Largest width and height over the pages in the current range; every overview cell uses this
    * size so the grid stays regular.
    */
   private final Dimension   maxPageSize        = new Dimension();
   private final Color       highlightColor     = Color.BLUE;
   private final Stroke      highlightStroke    = new BasicStroke(3);

   // member variables
   private PageSelectionObserver pageSelectionObserver   = null;
   private Pageable              overviewPageable        = null;
   /**
    * The selected page index, row and column are set together in setSelection, so row and column
    * always give that page's cell.
    */
   private int  selectedPageIndex     = 0;
   private int  selectedRow           = 0;
   private int  selectedColumn        = 0;
   private int  requestedFixedColumnCount = 0;


   // selected page observer interface
   public interface PageSelectionObserver
   {
      public void selectedPage(int pageIndex, PageFormat pageFormat, Printable printable);
   }


   // class to process mouse cell selection events
   private class CellSelectionMouseListener extends MouseAdapter
   {
      /**
       * Cells start 7 px from the top left with a 9 px gap between them. For example, a 612 px
       * wide page at zoom 0.25 gives cellX = 153 + 9 = 162, and a press at x = 330 gives column
       * (330 - 5) / 162 = 2.
       */
      public void mousePressed(MouseEvent event)
      {
         Point       eventPoint = null;
         float       zoomFactor = getZoomFactor();
         float       cellX = 0.0f;
         float       cellY = 0.0f;
         int         pointX = 0;
         int         pointY = 0;
         int         offsetX = 0;
         int         offsetY = 0;
         int         row = 0;
         int         column = 0;
         int         cellIndex = 0;
         int         instrusion = 0;
         int         borderSize = 5;
         int         firstPageIndex = 0;
         int         lastPageIndex = 0;

         // get location at event time
         eventPoint = event.getPoint();

         // is the mouse press above or left border?
         if (eventPoint.x <= 7) return;
         // Presses inside the 7 px top or left border never select a page.
         if (eventPoint.y <= 7) return;

         // find selected cell
         cellX = maxPageSize.width * zoomFactor + 9.0f;
         cellY = maxPageSize.height * zoomFactor + 9.0f;
         column = (int)((eventPoint.x - borderSize) / cellX);
         row = (int)((eventPoint.y - borderSize) / cellY);

         // is mouse press in the image?
         Dimension layoutSize = computeLayoutSize();
         if (column >= layoutSize.width) return;
         if (row >= layoutSize.height) return;

         // get first/last page indices
         firstPageIndex = getFirstPageIndex();
         lastPageIndex = getLastPageIndex();

         // how was the image laid out?
         cellIndex = row * layoutSize.width + column;
         if (layoutSize.height > 1)
         {
            // With more than one row the grid keeps the full layout's columns, so the first page
            // may start mid-row. For example, with 4 columns and first page 6 the intrusion is 2,
            // cells 0 and 1 are empty, and cell 2 is page 6.
            instrusion = firstPageIndex % layoutSize.width;

            // did mouse make a selection outside the image (above offset)?
            if (cellIndex < instrusion) return;

            // did mouse make a selection outside the image (past last page)?
            int lastRowIntrusion = lastPageIndex % layoutSize.width;
            // Cells in the last row after the last page's column are empty. With 4 columns, 3 rows
            // and last page 9, cells above 8 + 1 = 9 are rejected.
            if (cellIndex > (layoutSize.width * (layoutSize.height - 1)) + lastRowIntrusion) return;
         }

         // compute the cell page index and start location
         int pageIndex = firstPageIndex + cellIndex - instrusion;
         pointX = (int)(column * cellX);
         pointX = pointX + borderSize;
         pointY = (int)(row * cellY);
         pointY = pointY + borderSize;

         // compute offset of the event point in the selected cell
         offsetX = eventPoint.x - pointX;
         offsetY = eventPoint.y - pointY;

         // is the event point in the selected cell?
         Pageable pageable = getOverviewPageable();
         PageFormat pageFormat = pageable.getPageFormat(pageIndex);
         // The cell is sized for the largest page, so a press in the empty part beside or below a
         // smaller page selects nothing.
         if (offsetX < (pageFormat.getWidth() * zoomFactor))
         {
            if (offsetY < (pageFormat.getHeight() * zoomFactor))
               setSelection(pageIndex, row, column);
         }
      }
   }


   // *** constructor ***
   public PageableOverviewPanel(Locale locale, Pageable pageable)
   {
      this(locale, pageable, 0);
   }


   // *** constructor ***
   public PageableOverviewPanel(Locale locale, Pageable pageable, int fixedColumnCount)
   {
      super(locale);
      initialize(pageable, fixedColumnCount);
   }


   // access the fixed column count of this panel
   public int getFixedColumnCount() {return requestedFixedColumnCount;}


   // access current page selection observer
   public PageSelectionObserver getPageSelectionObserver() {return pageSelectionObserver;}


   // override to create/draw image (draw highlight displayed on panel EDT)
   public void paint(Graphics graphics)
   {
      // The selection border is drawn after super.paint so it sits on top of the page image. It is
      // left out while the wait message shows.
      if (isReadyToPaint() == false) return;
      super.paint(graphics);
      if (isPleaseWaitMessageDisplayed() == false)
         if (isToPaintImage() == true)
            drawSelectionBorder((Graphics2D)graphics);
   }


   // set requested column count for layout
   public boolean requestFixedColumnCount(int fixedColumnCount)
   {
      setRequestedFixedColumnCount(fixedColumnCount);
      // The layout has to change before the display refreshes, because the row count depends on
      // the column count.
      refreshLayout();
      refreshDisplay();
      return true;
   }


   // selects page
   public void selectPage(int pageIndex)
   {
      Dimension layoutSize = computeLayoutSize();
      int column = 0;
      int row = 0;
      int offset = 0;
      int firstPageIndex = getFirstPageIndex();
      int lastPageIndex = getLastPageIndex();

      // offset selection row/column by starting at a row other than zero
      if (layoutSize.height > 1)
         offset = firstPageIndex % layoutSize.width;

      // is target page in this overview?
      if (pageIndex < firstPageIndex)
      {
         pageIndex = firstPageIndex;
         column = offset;
      }
      else if (pageIndex > lastPageIndex)
      {
         pageIndex = firstPageIndex;
         column = offset;
      }
      else
      {
         int pageOffset = pageIndex - firstPageIndex;
         int cellIndex = offset + pageOffset;
         // cellIndex is never negative, so this equals integer division.
         row = (int)((float)cellIndex / (float)layoutSize.width);
         column = cellIndex % layoutSize.width;
      }

      setSelection(pageIndex, row, column);
   }


   // set page selection observer
   public void setPageSelectionObserver(PageSelectionObserver pageSelectionObserver)
   {
      Pageable pageable = null;
      int pageIndex = 0;

      this.pageSelectionObserver = pageSelectionObserver;
      if (pageSelectionObserver != null)
      {
         pageIndex = getSelectedPageIndex();
         pageable = getOverviewPageable();
         // A new observer is told the current selection at once instead of waiting for the next
         // change.
         pageSelectionObserver.selectedPage(pageIndex, pageable.getPageFormat(pageIndex), pageable.getPrintable(pageIndex));
      }
   }


   // set the requested column count for layout
   public void setRequestedFixedColumnCount(int requestedFixedColumnCount)
   {
      this.requestedFixedColumnCount = requestedFixedColumnCount;
   }


   // override to access layout size
   protected Dimension computeFullLayoutSize() {return fullLayoutSize;}


   // override to compute overview pages size
   protected Dimension computeOverviewPagesSize(Dimension layoutSize)
   {
      Dimension size = new Dimension();
      Pageable pageable = getOverviewPageable();
      int row = 0;
      int column = 0;
      int firstIndex = 0;
      int lastIndex = getLastPageIndex();
      // PAGE_FORMAT holds the max page size set by updatePrintPaper, so this is the size of one
      // full cell.
      int width = (int)PAGE_FORMAT.getWidth();
      int height = (int)PAGE_FORMAT.getHeight();
      int maxWidth = 0;
      int maxHeight = 0;
      int tempWidth = 0;
      int tempHeight = 0;

      // image is at least set to max size
      size.width = width * layoutSize.width;
      // Start from full cells, then trim the right and bottom edges by how much the edge pages
      // fall short of the max size.
      size.height = height * layoutSize.height;

      // a single page needs no adjustment
      if ((layoutSize.height == 1) && (layoutSize.width == 1))
         return size;

      // single row -- adjust width by the last page width
      if (layoutSize.height == 1)
      {
         PageFormat pageFormat = pageable.getPageFormat(lastIndex);
         tempWidth = (int)pageFormat.getWidth();
         size.width = size.width - (width - tempWidth);
      }

      // single column -- adjust height by the last page height
      else if (layoutSize.width == 1)
      {
         PageFormat pageFormat = pageable.getPageFormat(lastIndex);
         tempHeight = (int)pageFormat.getHeight();
         size.height = size.height - (height - tempHeight);
      }

      // need to check right edge and bottom edge
      else
      {
         int firstRow = getFirstPageIndex() / fullLayoutSize.width;
         int lastRow = lastIndex / fullLayoutSize.width;

         // find the widest page in the last column
         for (int i = (layoutSize.width * (firstRow + 1)) - 1; i <= lastIndex; i = i + layoutSize.width)
         {
            PageFormat pageFormat = pageable.getPageFormat(i);
            tempWidth = (int)pageFormat.getWidth();
            if (tempWidth > maxWidth) maxWidth = tempWidth;
         }
         // maxWidth stays 0 if no index in that column is within range, and then the whole cell
         // width is trimmed.
         size.width = size.width - (width - maxWidth);

         // find the tallest page in the last row
         for (int i = layoutSize.width * lastRow; i <= lastIndex; i++)
         {
            PageFormat pageFormat = pageable.getPageFormat(i);
            tempHeight = (int)pageFormat.getHeight();
            if (tempHeight > maxHeight) maxHeight = tempHeight;
         }
         size.height = size.height - (height - maxHeight);
      }
      return size;
   }


   // override to create image and update print paper
   protected Image createOverviewImage(Graphics2D graphics2D)
   {
      Image image = super.createOverviewImage(graphics2D);

      // update print paper in current page format according to new max page size
      updatePrintPaper();
      return image;
   }


   // access full layout size
   protected Dimension getFullLayoutSize() {return fullLayoutSize;}


   // access full page count of the overview pageable
   protected int getFullPageCount()
   {
      return getOverviewPageable().getNumberOfPages();
   }


   // override to access selected page index
   protected int getSelectedPageIndex() {return selectedPageIndex;}


   // override to access overview pageable
   protected Pageable getOverviewPageable() {return overviewPageable;}


   // override to handle container resize
   protected boolean handleContainerResize()
   {
      boolean resized = false;

      // With a fixed column count the layout does not follow the container width.
      if (getFixedColumnCount() < 1)
         resized = fitColumnsToWidth();
      if (resized == true) refreshDisplay();
      return resized;
   }


   // override to paint single page image
   protected void paintOverviewPageImage(Graphics2D graphics2D, int canvasWidth, int canvasHeight, int pageIndex)
   {
      Pageable pageable = getOverviewPageable();
      Printable printable = pageable.getPrintable(pageIndex);
      PageFormat pageFormat = pageable.getPageFormat(pageIndex);
      setPageFormat(pageFormat);
      graphics2D = prepareImageGraphics(graphics2D, printable, canvasWidth, canvasHeight);
      paintPage(graphics2D, printable, getZoomFactor(), 7, 7, pageIndex);
   }


   // override to paint multiple pages image
   protected void paintOverviewPageRangeImage(Graphics2D graphics2D, int canvasWidth, int canvasHeight, int firstIndex, int lastIndex)
   {
      AffineTransform originalTransform = graphics2D.getTransform();
      Printable printable = null;
      Rectangle originalClip = graphics2D.getClipBounds();
      Pageable pageable = getOverviewPageable();
      Graphics2D customizedGraphics = null;
      Stroke defaultStroke = graphics2D.getStroke();
      float zoomFactor = getZoomFactor();
      int row = 0;
      int column = 0;
      int pageIndex = 0;
      int x = 7;
      int y = 7;
      int width = (int)(zoomFactor * maxPageSize.width);
      int height = (int)(zoomFactor * maxPageSize.height);

      // Clears the whole canvas first, so cells left empty before firstIndex show the background.
      graphics2D.setColor(getBackground());
      graphics2D.fillRect(0, 0, canvasWidth, canvasHeight);

      // set and compute first/last rows (9999 stands for all remaining pages)
      int firstRow = firstIndex / fullLayoutSize.width;
      int lastRow = 0;
      if (lastIndex == LAST_PAGE_UNKNOWN)
      {
         lastRow = fullLayoutSize.height - 1;
         lastIndex = pageable.getNumberOfPages() - 1;
      }
      else lastRow = lastIndex / fullLayoutSize.width;

      // paint the overview image pages
      pageIndex = firstRow * fullLayoutSize.width;
      for (row = firstRow; row <= lastRow; row++)
      {
         x = 7;
         for (column = 0; column < fullLayoutSize.width; column++)
         {
            if ((pageIndex >= firstIndex) && (pageIndex <= lastIndex))
            {
               // paintPage scales the graphics and printables may change its state, so stroke,
               // clip and transform are restored before each page.
               graphics2D.setStroke(defaultStroke);
               graphics2D.setClip(originalClip);
               graphics2D.setTransform(originalTransform);
               printable = pageable.getPrintable(pageIndex);
               if (printable instanceof PreviewGraphicsCustomizer)
               {
                  customizedGraphics =
                  ((PreviewGraphicsCustomizer)printable).customizePreviewGraphics(graphics2D);
               }
               else customizedGraphics = graphics2D;
               setPageFormat(pageable.getPageFormat(pageIndex));
               paintPage(customizedGraphics, printable, zoomFactor, x, y, pageIndex);
            }
            pageIndex++;
            x = x + width + 9;
         }
         y = y + height + 9;
      }
   }


   // override to paint a single page row image
   protected void paintOverviewPageRowImage(Graphics2D graphics2D, int canvasWidth, int canvasHeight, int firstIndex, int lastIndex)
   {
      AffineTransform originalTransform = graphics2D.getTransform();
      Printable printable = null;
      Rectangle originalClip = graphics2D.getClipBounds();
      Pageable pageable = getOverviewPageable();
      Graphics2D customizedGraphics = null;
      Stroke defaultStroke = graphics2D.getStroke();
      float zoomFactor = getZoomFactor();
      int pageIndex = 0;
      int x = 7;
      int y = 7;
      int width = (int)(zoomFactor * maxPageSize.width);
      int height = (int)(zoomFactor * maxPageSize.height);

      graphics2D.setColor(getBackground());
      graphics2D.fillRect(0, 0, canvasWidth, canvasHeight);

      // compute the first page index of the row
      pageIndex = (firstIndex / fullLayoutSize.width) * fullLayoutSize.width;

      // paint the overview image pages
      for (int column = 0; column < fullLayoutSize.width; column++)
      {
         if ((pageIndex >= firstIndex) && (pageIndex <= lastIndex))
         {
            graphics2D.setStroke(defaultStroke);
            graphics2D.setClip(originalClip);
            graphics2D.setTransform(originalTransform);
            printable = pageable.getPrintable(pageIndex);
            if (printable instanceof PreviewGraphicsCustomizer)
            {
               customizedGraphics =
               ((PreviewGraphicsCustomizer)printable).customizePreviewGraphics(graphics2D);
            }
            else customizedGraphics = graphics2D;
            setPageFormat(pageable.getPageFormat(pageIndex));
            paintPage(customizedGraphics, printable, zoomFactor, x, y, pageIndex);
            x = x + width + 9;
         }
         pageIndex++;
      }
   }


   // override to set and display page index range and get if it has changed
   protected boolean setPageIndexRange(int firstIndex, int lastIndex, float verticalScale)
   {
      Pageable pageable = getOverviewPageable();
      boolean isRefreshed = false;

      // set resize update flags
      setZoomFactor(verticalScale);
      if (getFixedColumnCount() < 1)
         updatePageSizes(pageable, firstIndex, lastIndex);
      else computeMaxPageSize(pageable, firstIndex, lastIndex);

      // set first/last image pages and refresh panel
      isRefreshed = super.setPageIndexRange(firstIndex, lastIndex, verticalScale);
      // The range may have changed, so the selected page's row and column are worked out again.
      selectPage(getSelectedPageIndex());
      return isRefreshed;
   }


   // override to set and display page index range and get if it has changed
   protected boolean setPageIndexRange(int firstIndex, int lastIndex, float verticalScale,
      float horizontalScale)
   {
      Pageable pageable = getOverviewPageable();
      boolean isRefreshed = false;

      computeMaxPageSize(pageable, firstIndex, lastIndex);

      // set first/last image pages and refresh panel
      isRefreshed = super.setPageIndexRange(firstIndex, lastIndex, verticalScale, horizontalScale);
      selectPage(getSelectedPageIndex());
      return isRefreshed;
   }


   // override to update and perform printable referencing callback to update page format
   protected PageFormat updatePageFormat(PrintRequestAttributeSet attributeSet)
   {
      Pageable    pageable = getOverviewPageable();
      Printable   printable = null;
      PageFormat  pageFormat = null;
      int         index = 0;

      // adjust page range to the current page count
      adjustPageRange(pageable);
      index = getSelectedPageIndex();

      // update page format accordingly
      pageFormat = pageable.getPageFormat(index);
      PrintUtility.updatePageFormat(attributeSet, pageFormat);

      // update current max page size if not fixed layout
      if (getFixedColumnCount() < 1)
         updatePageSizes(pageable, getFirstPageIndex(), getLastPageIndex());
      else computeMaxPageSize(pageable, getFirstPageIndex(), getLastPageIndex());

      // update reference to current print attribute set
      printable = pageable.getPrintable(index);
      // Only printables that accept an attribute set get the new one, and only the selected page's
      // printable is updated.
      if (printable instanceof AttributeSetPrintable)
         ((AttributeSetPrintable)printable).setAttributeSet(attributeSet);
      refreshDisplay();
      return pageFormat;
   }


   // fit the image width to viewport width and refresh to show image
   private boolean fitColumnsToWidth()
   {
      Rectangle visibleRect = getVisibleRect();
      double viewportWidth = visibleRect.getWidth();
      float  zoomFactor = getZoomFactor();
      float  imageWidth = (maxPageSize.width * zoomFactor) + 9.0f;
      int    columnCount = 0;
      int    rowCount = 0;
      boolean isLayoutChange = false;

      // compute new layout for the current zoom factor
      columnCount = (int)(viewportWidth / imageWidth);
      if (columnCount < 1) columnCount = 1;

      // only change the layout when the number of columns actually change
      if (columnCount != fullLayoutSize.width)
      {
         isLayoutChange = true;
         // Ceiling of pageCount / columnCount, using the full page count and not just the shown
         // range.
         rowCount = (int)(((float)(getOverviewPageable().getNumberOfPages() - 1) /
            (float)columnCount)) + 1;
            
         setFullLayoutSize(columnCount, rowCount);
         setZoomFactorResize(zoomFactor, true);
         selectPage(getSelectedPageIndex());
      }
      return isLayoutChange;
   }


   // get current selected column index
   private int getSelectedColumn() {return selectedColumn;}


   // get current selected row index
   private int getSelectedRow() {return selectedRow;}


   // adjust page range and layout to the current page count
   private boolean adjustPageRange(Pageable pageable)
   {
      boolean isUpdate = false;
      int pageCount = pageable.getNumberOfPages();
      int firstPageIndex = getFirstPageIndex();
      int lastPageIndex = getLastPageIndex();
      int selectIndex = getSelectedPageIndex();
      int smallFirstIndex = 0;
      int smallLastIndex = 0;

      // page count is decreasing
      if (lastPageIndex >= pageCount)
      {
         smallLastIndex = lastPageIndex - pageCount + 1;
         smallFirstIndex = firstPageIndex - smallLastIndex;
         if (smallFirstIndex < 0) smallFirstIndex = 0;
         setPageIndexRange(smallFirstIndex, lastPageIndex - smallLastIndex);
         refreshLayout();
         // The selection is moved only if it now points past the last page.
         if (selectIndex >= pageCount) selectPage(pageCount - 1);
         isUpdate = true;
      }
      else
      {     
         int currentPageCount = (fullLayoutSize.width * fullLayoutSize.height);

         // determine if layout has big enough difference
         if (pageCount > currentPageCount)
            isUpdate = true;
         else if (pageCount <= (currentPageCount - fullLayoutSize.width))
            isUpdate = true;
         if (isUpdate == true) refreshLayout();
      }
      return isUpdate;
   }


   // initialize
   private void initialize(Pageable pageable, int fixedColumnCount)
   {
      int pageCount = pageable.getNumberOfPages();
      int lastPageIndex = pageCount - 1;

      // set attributes
      setOverviewPageable(pageable);
      // Stores the column count before the layout size is set below; the refresh works from
      // whatever layout is in place at this point.
      requestFixedColumnCount(fixedColumnCount);

      // set default layout size and first/last page indexes and compute image size
      if (fixedColumnCount < 1)
         setFullLayoutSize(1, pageCount);
      else
      {
         setFullLayoutSize(fixedColumnCount,
            (int)((float)(pageCount - 1) / (float)fixedColumnCount) + 1);
                     
      }
      setPageIndexRange(0, lastPageIndex);
      computeMaxPageSize(pageable, 0, lastPageIndex);
      // The listener is added last, once the layout and page sizes exist for presses to be mapped
      // against.
      addMouseListener(new CellSelectionMouseListener());
   }


   // draws selection border
   private void drawSelectionBorder(Graphics2D graphics2D)
   {
      Pageable pageable = getOverviewPageable();
      PageFormat pageFormat = pageable.getPageFormat(getSelectedPageIndex());
      float zoomFactor = getZoomFactor();
      int row = getSelectedRow();
      int column = getSelectedColumn();
      int x = 0;
      int y = 0;
      int inset = 3;
      // The inset of 3 against the page origin of 7, plus the extra 8 in size, frames the page 4
      // px outside each edge with the 3 px stroke.
      int cellWidth = (int)(column * maxPageSize.width * zoomFactor) + inset + (column * 9);
      int cellHeight = (int)(row * maxPageSize.height * zoomFactor) + inset + (row * 9);
      int width = (int)(pageFormat.getWidth() * zoomFactor) + 8;
      int height = (int)(pageFormat.getHeight() * zoomFactor) + 8;

      // set the color and stroke
      graphics2D.setColor(highlightColor);
      graphics2D.setStroke(highlightStroke);

      // draw the highlight in the proper row/column
      graphics2D.drawRect(cellWidth, cellHeight, width, height);
   }


   // paints a single page
   private void paintPage(Graphics2D graphics2D, Printable printable, float zoomFactor, int x, int y, int pageIndex)
   {
      // paint the paper and transform graphics to account for margin
      paintScaledPage(graphics2D, x, y);

      // print the overview page and trap print exceptions
      try
      {
         graphics2D.setColor(Color.BLACK);
         graphics2D.scale(zoomFactor, zoomFactor);
         // Every page prints into PAGE_FORMAT (the max size paper), not its own format. The
         // graphics were already scaled by the zoom factor.
         printable.print(graphics2D, PAGE_FORMAT, pageIndex);
      }
      catch (Throwable throwable)
      {
         // An error in one printable is handed to handlePreviewException and does not escape the
         // paint.
         handlePreviewException(throwable);
      }
   }


   // -- mutator methods --


   // set full layout size
   private void setFullLayoutSize(int width, int height)
   {
      fullLayoutSize.width = width;
      fullLayoutSize.height = height;
   }


   // set current selection
   private void setSelection(int pageIndex, int row, int column)
   {
      Pageable pageable = null;
      PageSelectionObserver pageSelectionObserver = getPageSelectionObserver();

      // The three selection fields are updated as one unit. The observer call and the repaint
      // happen outside the lock.
      synchronized(this)
      {
         this.selectedPageIndex = pageIndex;
         this.selectedRow = row;
         this.selectedColumn = column;
      }
      if (pageSelectionObserver != null)
      {
         pageable = getOverviewPageable();
         pageSelectionObserver.selectedPage(pageIndex,
            pageable.getPageFormat(pageIndex), pageable.getPrintable(pageIndex));
      }
      repaint();
   }


   // set the overview object
   private void setOverviewPageable(Pageable pageable)
   {
      displayWaitCursor();
      overviewPageable = pageable;
   }


   // update print paper to the max page size
   private void updatePrintPaper()
   {
      Paper paper = new Paper();
      // Portrait paper of the max page size, so every printable gets paper large enough for the
      // largest page in range.
      paper.setSize(maxPageSize.width, maxPageSize.height);
      PAGE_FORMAT.setPaper(paper);
      PAGE_FORMAT.setOrientation(PageFormat.PORTRAIT);
   }


   // refresh the layout according to fixed column count
   private void refreshLayout()
   {
      int fixedColumnCount = getFixedColumnCount();
      if (fixedColumnCount > 0)
      {
         // Ceiling of the page count divided by the columns: 10 pages in 3 columns gives (9 / 3) +
         // 1 = 4 rows.
         setFullLayoutSize(fixedColumnCount, (int)(((float)(getFullPageCount() - 1) /
            (float)fixedColumnCount)) + 1);
         selectPage(getSelectedPageIndex());
      }
      else fitColumnsToWidth();
   }


   // computes the max page size for an overview
   private void computeMaxPageSize(Pageable pageable, int firstPageIndex, int lastPageIndex)
   {
      PageFormat pageFormat = null;
      // The previous width is kept so a reflow happens only when the max width actually changes.
      int       width = maxPageSize.width;
      int       pageCount = pageable.getNumberOfPages();
      int       pageWidth = 0;
      int       pageHeight = 0;

      // reset max size so that it can grow and shrink
      maxPageSize.width = 0;
      maxPageSize.height = 0;

      // compute max width/height from first/last pages
      if (lastPageIndex >= pageCount)
         lastPageIndex = pageCount - 1;
      for (int i = firstPageIndex; i <= lastPageIndex; i++)
      {
         pageFormat = pageable.getPageFormat(i);
         pageWidth = (int)pageFormat.getWidth();
         pageHeight = (int)pageFormat.getHeight();
         if (pageWidth > maxPageSize.width)
            maxPageSize.width = pageWidth;
         if (pageHeight > maxPageSize.height)
            maxPageSize.height = pageHeight;
      }

      // update print paper in current page format according to new max page size
      updatePrintPaper();

      // update to fit the new width when not in fixed column mode
      if ((getFixedColumnCount() < 1) &&
         (maxPageSize.width != width))
         fitColumnsToWidth();
   }


   // update page format to work with single/multiple pages
   private void updatePageSizes(Pageable pageable, int firstPageIndex, int lastPageIndex)
   {
      // compute max page size if showing one page
      if (firstPageIndex == lastPageIndex)
         computeMaxPageSize(pageable, firstPageIndex, lastPageIndex);

      // in single page display compute max page size over all pages
      else if (isSinglePageDisplay() == true)
         computeMaxPageSize(pageable, 0, pageable.getNumberOfPages() - 1);
   }
}
