package jpdf.printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jpdf.ability.PrintGapGettable;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printable.ResetablePrintable;
import jpdf.utility.PrintUtility;

/**
 * Base of the printers of a list of components printed one after the other on the same pages.
 * Each component is printed by its own {@link AbstractComponentPrinter}, with its own attribute set
 * (scale, alignment, background, frame...), and is followed by a gap, which a {@link GapPainter} may paint.
 * The page decorations and the print job use the attribute set of the primary component.
 */
public abstract class AbstractComponentListPrinter
    extends AbstractPrinter
    implements FullyNavigableAttributeSetPrintable, ResetablePrintable
{
    /**
     * Paints a horizontal line across the middle of a gap.
     */
    public static class LineGapPainter implements GapPainter
    {
        private final int lineWidth;

        /** @param lineWidth the thickness of the line, in points */
        public LineGapPainter (int lineWidth) {
            this.lineWidth = lineWidth;
        }

        public void paintGap (Graphics2D g2D, int x, int y, int width, int height) {
            g2D.setColor(Color.BLACK);
            g2D.fillRect(x, y + (height - lineWidth) / 2, width, lineWidth);
        }

    } //--class LineGapPainter


    /** A part of a component, or a gap, printed on a page. */
    private static class Slice
    {
        /**
         * Every part of a component and every gap gets one slice. region is null for a gap. y is
         * measured from the top of the content area, below any subheader. height is used only by
         * gaps.
         */
        private final int page;
        private final int index;
        private final int y;
        private final int height;
        private final Rectangle region;

        private Slice (int page, int index, int y, int height, Rectangle region) {
            this.page = page;
            this.index = index;
            this.y = y;
            this.height = height;
            this.region = region;
        }

    } //--class Slice


    /** The printers of the components, in print order. */
    protected final AbstractComponentPrinter[] PRINTERS;

    /** The index of the primary component. */
    protected final int PRIMARY_INDEX;

    private final int[] gapHeights;
    private final int[] startNewPageHeights;
    private final GapPainter[] gapPainters;
    private final float[] scaleFactors;

    private AttributeSet[] layoutAttributes = null;
    private PageFormat layoutPageFormat = null;
    private final ArrayList slices = new ArrayList();
    private final ArrayList contentAreas = new ArrayList();
    private int pageCount = -1;
    private int printedPageIndex = -1;


    /**
     * Builds a printer for a list of components.
     *
     * @param printers the printers of the components
     * @param attributeSets the attribute set of each component (a null array or element keeps the printer's set)
     * @param title the title
     * @param gaps the height of the gap below each component, in points
     * @param primaryIndex the index of the primary component, whose attribute set is this printer's
     */
    protected AbstractComponentListPrinter (AbstractComponentPrinter[] printers, PrintRequestAttributeSet[] attributeSets,
            String title, int[] gaps, int primaryIndex) {
        // The superclass needs a set before PRIMARY_INDEX exists, so the index is clamped here the
        // same way. An index past the end selects the last component.
        super(title, printers[Math.min(primaryIndex, printers.length - 1)].getAttributeSet());

        PRINTERS = printers;
        PRIMARY_INDEX = Math.min(primaryIndex, printers.length - 1);
        gapHeights = new int[printers.length];
        startNewPageHeights = new int[printers.length];
        gapPainters = new GapPainter[printers.length];
        scaleFactors = new float[printers.length];

        for (int i = 0; i < printers.length; i++) {
            if (attributeSets != null && i < attributeSets.length) {
                printers[i].setAttributeSet(attributeSets[i]);
            }
            // The page decorations are printed once per page by this printer, with the primary
            // set, and not by each component.
            printers[i].setToPrintPageDecorations(false);
            if (gaps != null && i < gaps.length) {
                gapHeights[i] = gaps[i];
            }
        }
        // This is set again because the loop may have replaced the primary printer's set with one
        // from attributeSets.
        super.setAttributeSet(printers[PRIMARY_INDEX].getAttributeSet());
    }


    /** Returns an array holding the same attribute set <code>count</code> times. */
    public static PrintRequestAttributeSet[] buildAttributeSetArray (PrintRequestAttributeSet attributeSet, int count) {
        PrintRequestAttributeSet[] attributeSets = new PrintRequestAttributeSet[count];

        Arrays.fill(attributeSets, attributeSet);
        return attributeSets;
    }


    /** Returns the gaps below components: the gap a {@link PrintGapGettable} asks for, else <code>space</code>. */
    public static int[] buildGapArray (JComponent[] components, int space) {
        int[] gaps = new int[components.length];

        for (int i = 0; i < gaps.length; i++) {
            gaps[i] = (components[i] instanceof PrintGapGettable) ? ((PrintGapGettable)components[i]).getPrintGapBelow() : space;
        }
        return gaps;
    }


    /** Returns an array holding the same gap <code>count</code> times. */
    public static int[] buildGapArray (int space, int count) {
        int[] gaps = new int[count];

        Arrays.fill(gaps, space);
        return gaps;
    }


    /** Sets the attribute set of this printer and of the components which shared the former one. */
    public void setAttributeSet (PrintRequestAttributeSet attributeSet) {
        PrintRequestAttributeSet former = getAttributeSet();

        if (attributeSet != null) {
            for (int i = 0; i < PRINTERS.length; i++) {
                // The test is identity, not equals: only printers holding the very same object as
                // this printer follow the new set. Printers with their own set keep it.
                if (PRINTERS[i].getAttributeSet() == former) {
                    PRINTERS[i].setAttributeSet(attributeSet);
                }
            }
            super.setAttributeSet(attributeSet);
            reset();
        }
    }


    /**
     * Sets, for every component, the least height (in points) which must be left on a page
     * for the component to start on it; otherwise it starts on the next page.
     */
    public void setStartNewPageHeight (int height) {
        Arrays.fill(startNewPageHeights, height);
        reset();
    }


    /** Sets the least height left on a page for a component to start on it. */
    public void setStartNewPageHeight (int index, int height) {
        startNewPageHeights[index] = height;
        reset();
    }


    /** Sets the height of the gap below a component, in points. */
    public void setGapHeight (int index, int height) {
        gapHeights[index] = height;
        reset();
    }


    /** Sets the painter of the gap below a component; null leaves the gap blank. */
    public void setGapPainter (int index, GapPainter gapPainter) {
        // There is no reset here: a painter changes the drawing only, not the layout.
        gapPainters[index] = gapPainter;
    }


    public AbstractComponentPrinter getPrimaryPrinter () {
        return PRINTERS[PRIMARY_INDEX];
    }


    public Component getPrimaryComponent () {
        return getPrimaryPrinter().getTargetComponent();
    }


    /** Computes the page count for the page format of the attribute set. */
    public int computePageCount () {
        return computePageCount(PrintUtility.createPageFormat(getAttributeSet()));
    }


    public int computePageCount (PageFormat pageFormat) {
        layOut(pageFormat);
        return pageCount;
    }


    public int getPageCount () {
        return pageCount;
    }


    public int getPrintedPageIndex () {
        return printedPageIndex;
    }


    /** Forgets the layout, which is made again for the next page printed. */
    public void reset () {
        layoutPageFormat = null;
        printedPageIndex = -1;
    }


    /**
     * Prints a page of the print preview; the graphics context is set up by the preview
     * (<code>origin</code>, <code>visiblePortion</code> and <code>scale</code> describe that set-up).
     */
    public int printPreview (Graphics2D g2D, PageFormat pageFormat, int pageIndex, Point origin, Rectangle visiblePortion, float scale) {
        return print(g2D, pageFormat, pageIndex);
    }


    /** Prints a page on the event dispatch thread, see {@link #printOnEventDispatchThread printOnEventDispatchThread()}. */
    public int print (Graphics g, PageFormat pageFormat, int pageIndex) {
        if (!SwingUtilities.isEventDispatchThread()) {
            return printOnEventDispatchThread(g, pageFormat, pageIndex);
        }

        Graphics2D g2D;
        Rectangle area;
        int subheaderHeight;
        int continuedIndex = -1;

        if (PrintManager.isPrintJobCancelled()) {
            return NO_SUCH_PAGE;
        }

        g2D = customizeGraphics((Graphics2D)g.create(), pageFormat, pageIndex);
        layOut(pageFormat);
        // When the page has no room for content, layOut sets pageCount to 0, so every index is
        // rejected.
        if (pageIndex < 0 || pageIndex >= pageCount) {
            g2D.dispose();
            return NO_SUCH_PAGE;
        }

        printPageDecorations(g2D, pageFormat, pageIndex, getDisplayPageCount(), getPrimaryPrinter().getScaleFactor());
        area = g2D.getClipBounds();
        subheaderHeight = computePageSubheaderHeight(pageIndex, area.width);

        if (subheaderHeight > 0) {
            Graphics2D subheaderGraphics = (Graphics2D)g2D.create();

            // Slices are added in page order, so the first slice found for this page is the top
            // one. A region starting below 0 means that component goes on from the previous page.
            // A gap on top gives -1.
            for (int i = 0; i < slices.size(); i++) {
                Slice slice = (Slice)slices.get(i);

                if (slice.page == pageIndex) {
                    if (slice.region != null && slice.region.y > 0) {
                        continuedIndex = slice.index;
                    }
                    break;
                }
            }

            printPageSubheader(subheaderGraphics, new Rectangle(area.x, area.y, area.width, subheaderHeight), pageIndex, continuedIndex);
            subheaderGraphics.dispose();
            // Slice y values are measured below the subheader, because getContentArea takes off
            // the same height during layout.
            area.y += subheaderHeight;
            area.height -= subheaderHeight;
        }

        for (int i = 0; i < slices.size(); i++) {
            Slice slice = (Slice)slices.get(i);

            if (slice.page == pageIndex) {
                printSlice(g2D, area, slice);
            }
        }

        g2D.dispose();
        printedPageIndex = pageIndex;

        return PAGE_EXISTS;
    }


    /**
     * Returns the height (in points) kept at the top of the content area of a page, above the components,
     * for {@link #printPageSubheader printPageSubheader()}. The default keeps none.
     *
     * @param pageIndex the page index
     * @param width the width of the content area
     */
    protected int computePageSubheaderHeight (int pageIndex, int width) {
        return 0;
    }


    /**
     * Prints the page subheader in the space kept by {@link #computePageSubheaderHeight computePageSubheaderHeight()}.
     * The default prints nothing.
     *
     * @param g2D the graphics context of the page
     * @param subheaderArea the space kept for the subheader
     * @param pageIndex the page index
     * @param continuedIndex the index of the component continued from the previous page, -1 if none
     */
    protected void printPageSubheader (Graphics2D g2D, Rectangle subheaderArea, int pageIndex, int continuedIndex) {
    }


    /** Prints a part of a component, or paints a gap, in the page content area. */
    private void printSlice (Graphics2D g2D, Rectangle area, Slice slice) {
        AbstractComponentPrinter printer = PRINTERS[slice.index];
        AttributeSet attributeSet = printer.getAttributeSet();
        Rectangle memberArea = getMemberArea(area, slice.index);

        if (slice.region == null) {
            if (gapPainters[slice.index] != null) {
                Graphics2D g = (Graphics2D)g2D.create();

                gapPainters[slice.index].paintGap(g, memberArea.x, area.y + slice.y, memberArea.width, slice.height);
                g.dispose();
            }
        }
        else {
            // The part is printed at the top of its space, without vertical alignment, in a 1 x 1
            // grid. Only the horizontal alignment of the component's own set applies.
            printer.printPageContent(g2D,
                new Rectangle(memberArea.x, area.y + slice.y, memberArea.width, area.height - slice.y),
                slice.region, scaleFactors[slice.index], new Dimension(1, 1), 0, 0,
                AlignmentFactorHorizontal.getAlignmentFactor(attributeSet), 0.0F);
        }
    }


    /** Returns a page content area less the left and right content offsets of a component. */
    private Rectangle getMemberArea (Rectangle area, int index) {
        Rectangle memberArea = new Rectangle(area);

        applyContentOffsets(memberArea, PRINTERS[index].getAttributeSet(), 0, 1.0F);
        // Only the left and right offsets of the component's set are kept. y and height stay those
        // of the page area.
        return new Rectangle(memberArea.x, area.y, memberArea.width, area.height);
    }


    /** Returns the content area of a page for the current layout. */
    private Rectangle getContentArea (int page) {
        // Content areas are computed lazily, one per page. The area and the subheader height may
        // differ by page index, and the list is cleared with every new layout.
        while (contentAreas.size() <= page) {
            Rectangle area = computeContentArea(layoutPageFormat, contentAreas.size(), getDisplayPageCount(), getPrimaryPrinter().getScaleFactor());
            int subheaderHeight = computePageSubheaderHeight(contentAreas.size(), area.width);

            area.y += subheaderHeight;
            area.height -= subheaderHeight;
            contentAreas.add(area);
        }
        return (Rectangle)contentAreas.get(page);
    }


    /** Returns whether an attribute set of a component changed since the last layout. */
    private boolean isAttributeSetChanged () {
        for (int i = 0; i < PRINTERS.length; i++) {
            if (!PRINTERS[i].getAttributeSet().equals(layoutAttributes[i])) {
                return true;
            }
        }
        return false;
    }


    /**
     * Lays out the components on the pages for a page format, unless the page format and the
     * attribute sets are those of the last layout.
     */
    private void layOut (final PageFormat pageFormat) {
        int page = 0;
        int y = 0;

        if (!SwingUtilities.isEventDispatchThread()) {
            // The layout sizes and lays out Swing components, so it runs on the event dispatch
            // thread.
            runOnEventDispatchThread(new Runnable() {
                public void run () {
                    layOut(pageFormat);
                }
            });
            return;
        }

        // A layout is redone only for a new page area, after reset, or when a component's
        // attribute set stops being equal to the copy taken at the last layout.
        if (isSamePageArea(pageFormat, layoutPageFormat) && !isAttributeSetChanged()) {
            return;
        }
        layoutAttributes = new AttributeSet[PRINTERS.length];
        // A clone is kept so that later changes to the caller's page format do not change the
        // comparison.
        layoutPageFormat = (PageFormat)pageFormat.clone();
        contentAreas.clear();
        slices.clear();
        // With no room for content there are 0 pages and no slices.
        if (!isRoomForContent(pageFormat)) {
            pageCount = 0;
            return;
        }

        for (int i = 0; i < PRINTERS.length; i++) {
            AbstractComponentPrinter printer = PRINTERS[i];
            AttributeSet attributeSet = printer.getAttributeSet();
            Dimension size;
            float scaleFactor;
            int start = 0;
            int part = 0;

            layoutAttributes[i] = new HashAttributeSet(attributeSet);
            // Each component gets its own scale factor, from the width left by its own offsets on
            // the page where it starts.
            scaleFactor = printer.prepareForArea(pageFormat, attributeSet, getMemberArea(getContentArea(page), i).getSize());
            scaleFactors[i] = scaleFactor;
            size = printer.getPrintSize();

            // A component that is not at the top of a page moves to the next page when less than
            // its start height is left. With a 700-point area, y 650 and a 72-point start height,
            // 50 < 72 starts a new page.
            if (y > 0 && getContentArea(page).height - y < startNewPageHeights[i]) {
                page++;
                y = 0;
            }

            while (start < size.height) {
                int available = getContentArea(page).height - y;
                // The points left are turned into component units: 300 points at scale 0.5 allow
                // 600 units.
                int tentative = start + (int)(available / scaleFactor);
                int end;

                // When nothing fits, the component moves to a new page. At the top of a page, at
                // least one unit is taken so the loop always moves on.
                if (tentative <= start) {
                    if (y > 0) {
                        page++;
                        y = 0;
                        continue;
                    }
                    tentative = start + 1;
                }
                end = (tentative >= size.height) ? size.height : printer.adjustVerticalPageBreak(start, tentative, scaleFactor, part, available);
                // The size is read again because the break may have made the component taller.
                size = printer.getPrintSize(); // a page break may add room for repeated headers
                // A break that does not move forward, or that goes past the space left, is
                // replaced by the tentative break.
                if (end <= start || end > tentative) {
                    end = tentative;
                }

                slices.add(new Slice(page, i, y, 0, new Rectangle(0, start, size.width, end - start)));
                part++;
                // Rounding up keeps the next slice from overlapping the printed height of this
                // one.
                y += (int)Math.ceil((end - start) * scaleFactor);
                start = end;
                // A component that is not finished goes on at the top of the next page.
                if (start < size.height) {
                    page++;
                    y = 0;
                }
            }

            // Gaps are placed only between components and never at the top of a page. A gap that
            // does not fit ends the page and is not carried over.
            if (i < PRINTERS.length - 1 && gapHeights[i] > 0 && y > 0) {
                if (y + gapHeights[i] > getContentArea(page).height) {
                    page++;
                    y = 0;
                }
                else {
                    slices.add(new Slice(page, i, y, gapHeights[i], null));
                    y += gapHeights[i];
                }
            }
        }

        // There is at least one page even when there are no slices at all.
        pageCount = 1;
        for (int i = 0; i < slices.size(); i++) {
            pageCount = Math.max(pageCount, ((Slice)slices.get(i)).page + 1);
        }
    }
}
