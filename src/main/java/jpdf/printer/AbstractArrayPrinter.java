/*
 * Prints an array of items as lines of text spread over pages. PRINTED_PAGE_INFO records which
 * array slice was printed last, which lets pages be produced in order or reached by seeking. print
 * decorates the page, shifts the origin to the clip area and calls the subclass's printArrayPage,
 * which can use the protected overload to draw lines and record the slice. To reach a page out of
 * order, renderPagesUpTo replays the earlier pages with drawing suppressed, through a
 * NoDrawGraphics2DWrapper around a copy of the graphics. computePageCount uses the same replay and
 * then restores the saved slice. Subclasses decide through isMorePrintDataAvailable whether a page
 * has data.
 */
package jpdf.printer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.LookAheadAble;
import jpdf.attribute.ForegroundColor;
import jpdf.manage.PrintManager;
import jpdf.printable.PageCountPrintable;
import jpdf.printable.PageIndexPrintable;
import jpdf.printable.ResetablePrintable;
import jpdf.utility.PageDecorationUtility;
import jpdf.utility.PageDecorator;
import jpdf.wrap.NoDrawGraphics2DWrapper;

public abstract class AbstractArrayPrinter extends AbstractPrinter implements ResetablePrintable, PageIndexPrintable, LookAheadAble, PageDecorator
{
    /**
     * Marks that no page has been printed. After reset it is also the recorded end index, so the
     * next start index is -1 + 1 = 0.
     */
    public static final int    NO_PAGE_INDEX = -1;
    public static final float  NO_SCALE_FACTOR = 1.0F;
//--Class members
    protected static final String TAB_REPLACEMENT_STRING = "  ";
//--Instance Variables
    public final Font  DEFAULT_CONTENT_FONT;
    /**
     * Falls back to this object when the constructor receives no decorator.
     */
    protected final PageDecorator PAGE_DECORATOR;

    /**
     * Shared by print, the replay and page counting, so each of them reads and overwrites the same
     * last-page state.
     */
    protected final PrintedPageInfo PRINTED_PAGE_INFO = new PrintedPageInfo();

    /**
     * Set to true only while renderPagesUpTo replays pages, so the line loop skips drawing but
     * still records the slice.
     */
    private boolean drawingSuppressed = false;
    /**
     * -1 means the count has not been computed since construction or the last reset.
     */
    private int   pageCount = -1;


    /**
     * Holds the last printed page index and the inclusive range of array indices it covered.
     */
    protected static class PrintedPageInfo
    {
        private int printedPageIndex = 0;
        private int printedStartArrayIndex = 0;
        private int printedEndArrayIndex = 0;


        protected PrintedPageInfo () {
            super();
            reset();
        }


        protected int getPrintedPageIndex () {
            return printedPageIndex;
        }


        protected int getPrintedStartArrayIndex () {
            return printedStartArrayIndex;
        }


        /**
         * Reprinting the same page starts again at its first index, while any other page continues
         * after the last printed index. Example: page 2 covered indices 40..59, so a request for
         * page 2 gives 40 and any other request gives 60.
         */
        protected int getNextPrintArrayIndex (int pageIndex) {
            return (pageIndex == printedPageIndex) ? printedStartArrayIndex : printedEndArrayIndex + 1;
        }


        protected void printedArrayPage (int pageIndex, int startArrayIndex, int endArrayIndex) {
            printedPageIndex = pageIndex;
            printedStartArrayIndex = startArrayIndex;
            printedEndArrayIndex = endArrayIndex;
        }


        protected void reset () {
            printedPageIndex = NO_PAGE_INDEX;
            printedStartArrayIndex = 0;
            printedEndArrayIndex = NO_PAGE_INDEX;
        }

    } //--class PrintedPageInfo


    protected AbstractArrayPrinter (String title, Font defaultContentFont) {
        this(title, defaultContentFont, null);
    }


    protected AbstractArrayPrinter (String title, Font defaultContentFont, PageDecorator pageDecorator) {
        super(title);

        DEFAULT_CONTENT_FONT = defaultContentFont;
        // With a null decorator, this class's own printPageDecorations is used.
        PAGE_DECORATOR = (pageDecorator == null) ? this : pageDecorator;
    }


    protected AbstractArrayPrinter (String title, Font defaultContentFont, AttributeSet attributeSet, PageDecorator pageDecorator) {
        super(title, attributeSet);

        DEFAULT_CONTENT_FONT = defaultContentFont;
        PAGE_DECORATOR = (pageDecorator == null) ? this : pageDecorator;
    }


    /**
     * Computes the number of pages printable by the Printable on the given page size and orientation.
     * 
     * @param pageFormat an instance of <code>PageFormat</code> describing the page size and orientation being used
     * @return int number of pages required to print the entire contents of the printable instance.
     */
    public int computePageCount(PageFormat pageFormat)
    {
        Graphics2D g2D = getScratchGraphics();
        int printedPageIndex = PRINTED_PAGE_INFO.printedPageIndex;
        int printedStartArrayIndex = PRINTED_PAGE_INFO.printedStartArrayIndex;
        int printedEndArrayIndex = PRINTED_PAGE_INFO.printedEndArrayIndex;

        // Counting starts from a cleared state, so the replay begins at page 0 and array index 0.
        PRINTED_PAGE_INFO.reset();
        // renderPagesUpTo returns the last index reached, so adding one gives the count. If pages
        // 0..4 have data, it returns 4 and the count is 5; with no data it returns -1 and the
        // count is 0. The 9999 bound caps the count at 10000.
        pageCount = renderPagesUpTo(g2D, pageFormat, 9999) + 1;
        PRINTED_PAGE_INFO.printedArrayPage(printedPageIndex, printedStartArrayIndex, printedEndArrayIndex);

        return pageCount;
    }


    /**
     * Returns -1 until computePageCount has run, and again after reset.
     */
    public int getPageCount()
    {
        return pageCount;
    }


    public int getPrintedPageIndex () {
        return PRINTED_PAGE_INFO.printedPageIndex;
    }


    public boolean isMoreDataAvailable () {
        // Asks whether the page after the last printed one has data.
        return isMorePrintDataAvailable(PRINTED_PAGE_INFO.printedPageIndex + 1);
    }


    public int print (java.awt.Graphics g, PageFormat pageFormat, int pageIndex)
    {
        PrintCustomizer printCustomizer = getPrintCustomizer();
        PrintRequestAttributeSet attributeSet = getAttributeSet();
        Graphics2D g2D = (Graphics2D)g;
        Rectangle drawArea;
        int result = PAGE_EXISTS;
        int pageCount;

        // A cancelled job ends printing at once, without drawing.
        if (PrintManager.isPrintJobCancelled()) {
            result = NO_SUCH_PAGE;
        }
        else {
            pageCount = getPageCount();
            // The count is computed here only for subclasses that implement PageCountPrintable and
            // only while it is still unknown.
            if ((this instanceof PageCountPrintable) && (pageCount == -1)) {
                pageCount = computePageCount(pageFormat);
            }

            if (pageIndex > 0) {
                // Printing the same page again or the next page needs no seek. Other requests
                // replay up to the page before, so the next start index is the requested page's
                // first line. Example: the last page printed is 1 and page 5 is requested, so
                // pages 2..4 are replayed.
                if ((pageIndex != PRINTED_PAGE_INFO.printedPageIndex) && (pageIndex != PRINTED_PAGE_INFO.printedPageIndex + 1)) {
                    //--make sure pageIndex is correct
                    //  If not advance the array to the desired pageIndex if possible.
                    advanceToPage(g, pageFormat, pageIndex - 1);
                }

                //--is this page available?
                if (!isMorePrintDataAvailable(pageIndex)) {
                    result = NO_SUCH_PAGE;
                }
            }
            else {
                // Page 0 always clears the state, so a new pass starts at the beginning of the
                // array.
                PRINTED_PAGE_INFO.reset();
            }
        }

        if (result == PAGE_EXISTS) {
            if (printCustomizer != null) {
                // The customizer may return different graphics, for example with a narrower clip,
                // and these are used for the rest of the page.
                g2D = printCustomizer.customizePrint(g2D, pageFormat, pageIndex, this, attributeSet, PRINT_PARAM_HOLDER);
            }

            decoratePage(g2D, pageFormat, pageIndex, attributeSet);

            //--Fill the remaining print page area with the document.  Account for any clipping set up by the customizer.
            drawArea = g2D.getClipBounds();
            // Moves the origin to the clip corner, so array drawing is relative to the area left
            // after customizing.
            g2D.translate(drawArea.x, drawArea.y);

            // Uses the foreground colour from the attributes and falls back to black.
            g2D.setColor(ForegroundColor.getColor(attributeSet, Color.BLACK));

            printArrayPage(g2D, pageIndex, attributeSet);

            // Checked again after drawing, so a job cancelled while this page was drawn reports no
            // page.
            if (PrintManager.isPrintJobCancelled()) {
                result = NO_SUCH_PAGE;
            }
        }

        return result;
    }


    /**
     * The shown page number is the index plus one plus the display offset, so index 0 with offset
     * 0 is page 1. Without attributes, a fixed header of title and date and a centred footer with
     * the page number are drawn. Otherwise the values go into PRINT_PARAM_HOLDER with the scale
     * fixed at 1.0.
     */
    public void printPageDecorations (Graphics2D g2D, PageFormat pageFormat, String frameTitle, int pageIndex, AttributeSet attributeSet, Font defaultFont, PageDecorator decorationStamper) {
        int pageNo = pageIndex + 1 + getDisplayPageNumberOffset();

        if (attributeSet == null) {
            String[] titleText = {frameTitle, "", PRINT_PARAM_HOLDER.date.toString()};
            String[] footerText = {"", Integer.toString(pageNo), ""};
            PageDecorationUtility.printStandardPageDecorations(g2D, pageFormat, DECORATION_OPTIONS, titleText, footerText);
        }
        else {
            PRINT_PARAM_HOLDER.pageNo = pageNo;
            PRINT_PARAM_HOLDER.pageCount = getDisplayPageCount();
            PRINT_PARAM_HOLDER.scaleFactor = 1.0F;

            PageDecorationUtility.printStandardPageDecorations(g2D, attributeSet, pageFormat, DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
        }
    }


    /**
     * Draws lines from arrayStartIndex, with top as the first line's baseline and the font height
     * as the line step. Example: 100 items, start 40, room for 25 lines, so min(60, 25) = 25 lines
     * are drawn, covering 40..64. A start at or past the end draws nothing and records an end one
     * below the start.
     */
    protected void printArrayPage (Graphics2D g2D, int pageIndex, int left, int top, Font font, Object[] array, int arrayStartIndex)
    {
        FontMetrics fontMetrics = g2D.getFontMetrics(font);
        int baseIncrement = fontMetrics.getHeight();
        int linesPerPage = computePageFitCount(g2D, top, fontMetrics);
        int linesOnPage = 0;
        int arrayEndIndex;

        // When no line fits, nothing is recorded, so the previous page's slice stays as it was.
        if (linesPerPage <= 0) {
            return;
        }

        linesOnPage = array.length - arrayStartIndex;
        linesOnPage = (linesOnPage > linesPerPage) ? linesPerPage : linesOnPage;

        arrayEndIndex = arrayStartIndex + linesOnPage - 1;

        if (!getDrawingSuppressed()) {
            g2D.setFont(font);
            for (int arrayIndex = arrayStartIndex; arrayIndex <= arrayEndIndex; arrayIndex++) {
                g2D.drawString(array[arrayIndex].toString(), left, top);
                top += baseIncrement;
            }
        }

        // The slice is recorded even when drawing is suppressed, which is how the replay moves
        // forward through the array.
        PRINTED_PAGE_INFO.printedArrayPage(pageIndex, arrayStartIndex, arrayEndIndex);
    }


    /**
     * Clears both the page count and the slice state, so the next pass starts from scratch.
     */
    public void reset () {
        resetPageCount();
        PRINTED_PAGE_INFO.reset();
    }


    /**
     * Because top is a baseline, the max ascent is added back to measure from the top of the first
     * line. Example: clip height 700, top 12, ascent 10, line height 14 gives 698 / 14 = 49 lines.
     * If no height remains, the result is 0.
     */
    protected int computePageFitCount (Graphics2D g2D, int top, FontMetrics fontMetrics) {
        Rectangle imageableArea = g2D.getClipBounds();
        int x = 0;
        int y = 0;
        int baseIncrement = fontMetrics.getMaxAscent();
        int itemsOnPage = -1;
        int heightRemaining;

        heightRemaining = imageableArea.height - top + baseIncrement;
        itemsOnPage = (heightRemaining > 0) ? heightRemaining / fontMetrics.getHeight() : 0;

        return itemsOnPage;
    }


    /**
     * Tells whether the given page index has any data left to print.
     */
    protected abstract boolean isMorePrintDataAvailable (int pageIndex);


    /**
     * Draws one page of the array. It is called both for real output and during the suppressed
     * replay.
     */
    protected abstract void printArrayPage (Graphics2D g2D, int pageIndex, AttributeSet attributeSet);


    /**
     * Advances the internal counter to the given page.
     * 
     * @param g the <code>java.awt.Graphics</code> context into which the page is drawn
     * @param p the size and orientation of the page being drawn
     * @param targetPageIndex the target page number
     * @return the pageIndex of the last page drawn to the <code>java.awt.Graphics</code> context
     */
    private int advanceToPage (Graphics g, PageFormat p, int targetPageIndex)
    {
        // Going forward continues from the current page. Going backward first resets, then replays
        // from the start, and an equal target does nothing. The value returned can be below the
        // target when the data runs out.
        if (targetPageIndex > PRINTED_PAGE_INFO.printedPageIndex) {
            targetPageIndex = renderPagesUpTo(g, p, targetPageIndex);
        }
        else if (targetPageIndex < PRINTED_PAGE_INFO.printedPageIndex) {
            //--We need to reset to start so that we can seek to index.
            PRINTED_PAGE_INFO.reset();
            targetPageIndex = renderPagesUpTo(g, p, targetPageIndex);
        }

        return targetPageIndex;
    }


    private int renderPagesUpTo (Graphics g, PageFormat p, int targetPageIndex)
    {
        PrintRequestAttributeSet attributeSet = getAttributeSet();
        // Works on a copy of the graphics from create, so the replay leaves the caller's graphics
        // state unchanged.
        NoDrawGraphics2DWrapper renderer = new NoDrawGraphics2DWrapper((Graphics2D)g.create());
        int pageIndex = PRINTED_PAGE_INFO.getPrintedPageIndex();
        int nextPageIndex = pageIndex + 1;

        //--No need to seek to the proper infoIndex, it is done in printArrayPage(), just advance.
        setDrawingSuppressed(true);

        // Stops once the target page is reached or the next page has no data.
        while (isMorePrintDataAvailable(nextPageIndex)  &&  pageIndex < targetPageIndex) {
            // Keeps print's order of decorating first and then drawing the content for each
            // replayed page.
            decoratePage(renderer, p, nextPageIndex, attributeSet);
            printArrayPage(renderer, nextPageIndex, attributeSet);

            pageIndex++;
            nextPageIndex++;
        }

        setDrawingSuppressed(false);

        return pageIndex;
    }


    private boolean getDrawingSuppressed()
    {
        return drawingSuppressed;
    }


    private void decoratePage (Graphics2D g2D, PageFormat pageFormat, int pageIndex, AttributeSet attributeSet) {
        // With decorations switched off, the decorator still runs, but on a
        // NoDrawGraphics2DWrapper around g2D.
        if (!isToPrintPageDecorations()) {
            g2D = new NoDrawGraphics2DWrapper(g2D);
        }

        // Passes this object as the stamper, along with the stored title and the default
        // decoration font.
        PAGE_DECORATOR.printPageDecorations(g2D, pageFormat, PRINT_PARAM_HOLDER.title, pageIndex, attributeSet, PageDecorationUtility.DEFAULT_DECORATION_FONT, this);
    }


    private void resetPageCount ()
    {
        pageCount = -1;
    }


    private void setDrawingSuppressed(boolean drawingSuppressed)
    {
        this.drawingSuppressed = drawingSuppressed;
    }

}
