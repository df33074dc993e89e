package jpdf.printer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jpdf.ability.BackgroundColorSettable;
import jpdf.ability.ContentAlignable;
import jpdf.ability.FitScalabilityCoded;
import jpdf.ability.PageBreakAdjuster;
import jpdf.ability.PrintImageUsable;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.attribute.BackgroundColor;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentBorder;
import jpdf.attribute.ContentFrame;
import jpdf.attribute.FitToPages;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.UseBackgroundColor;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printable.PageGridPrintable;
import jpdf.printable.ResetablePrintable;
import jpdf.utility.PrintUtility;

/**
 * Base of the printers of a Swing or AWT component. The component is printed at the scale
 * requested by the attribute set (scale factor, fit to pages, size to fit page width), cut into
 * a grid of pages, each page with the page decorations, the content offsets, the alignment,
 * the background color and the content frame requested by the attribute set.
 * <p>
 * Subclasses adjust the page breaks ({@link #adjustVerticalPageBreak adjustVerticalPageBreak},
 * {@link #adjustHorizontalPageBreak adjustHorizontalPageBreak}), the printed size
 * ({@link #getPrintSize()}), the preparation of the component ({@link #prepareForPrinting prepareForPrinting})
 * and the painting ({@link #printTargetComponent printTargetComponent}, {@link #paintTargetComponent paintTargetComponent}).
 */
public abstract class AbstractComponentPrinter
    extends AbstractPrinter
    implements FullyNavigableAttributeSetPrintable, PageGridPrintable, ResetablePrintable, FitScalabilityCoded, ContentAlignable
{
    /**
     * Holds the scale factor computed by {@link AbstractComponentPrinter#computeScaleFactor computeScaleFactor}.
     */
    protected static class ScaleFactorInfoHolder
    {
        /**
         * A fixed scale factor turns off fit scaling: getFitScalingSupportCode then returns
         * FIT_SCALING_NONE.
         */
        private float scaleFactor = 1.0F;
        private boolean fixed = false;

        /** Records a scale factor computed from the print attributes. */
        public void setScaleFactor (float scaleFactor) {
            this.scaleFactor = scaleFactor;
            fixed = false;
        }

        /** Records a scale factor which the print attributes cannot change. */
        public void setToFixedScaleFactor (float scaleFactor) {
            this.scaleFactor = scaleFactor;
            fixed = true;
        }

        public float getScaleFactor () {
            return scaleFactor;
        }

        public boolean isFixed () {
            return fixed;
        }

    } //--class ScaleFactorInfoHolder


    /** The component printed. */
    protected final Component TARGET_COMPONENT;

    /** The scale factor of the current layout. */
    protected final ScaleFactorInfoHolder SCALE_FACTOR_INFO = new ScaleFactorInfoHolder();

    private Dimension printSize = null;
    private Dimension unfittedSize = null;
    private Dimension printAreaSize = new Dimension(1, 1);
    private int minimumOffsets = 1;
    private int pageOffset = 0;
    private int printedPageIndex = -1;
    private int pageCount = -1;

    //--layout of the pages
    private AttributeSet layoutAttributes = null;
    private PageFormat layoutPageFormat = null;
    private Dimension layoutSize = new Dimension();
    private int[] columnStarts = {0};
    private int[] rowStarts = {0};
    private final Dimension pageGrid = new Dimension(1, 1);
    private final ArrayList contentAreas = new ArrayList();


    protected AbstractComponentPrinter (Component component, String title) {
        this(component, title, null);
    }


    protected AbstractComponentPrinter (Component component, String title, AttributeSet attributeSet) {
        super((title == null) ? getTitleForComponent(component) : title, attributeSet);

        TARGET_COMPONENT = component;
        setToPrintWithImage(component instanceof PrintImageUsable);
    }


    /** Returns a print job title for a component: the title of a window, else the component's name or class name. */
    public static String getTitleForComponent (Component component) {
        return PrintManager.computePrintJobTitle(component);
    }


    /**
     * Sizes a component to a width and to the height it needs at that width.
     *
     * @param component the component
     * @param insets the component's insets
     * @param printWidth the width, in printed units
     * @param scaleFactor the scale at which the component is printed
     * @return the new height of the component
     */
    public static int sizeComponentToWidth (JComponent component, Insets insets, int printWidth, float scaleFactor) {
        // The width is turned into component units: 468 points at scale 0.75 give 624. It never
        // goes below the insets plus 1, so the content keeps a width of at least 1.
        int width = Math.max(insets.left + insets.right + 1, (int)(printWidth / scaleFactor));
        int height;

        // A height of Short.MAX_VALUE lays out the component at this width without a height limit
        // before the preferred height is read.
        component.setSize(width, Short.MAX_VALUE);
        layoutComponentTree(component);
        if (component instanceof JTextComponent) {
            // For text components, the UI's preferred size is used, which ignores a preferred size
            // set on the component.
            height = ((JTextComponent)component).getUI().getPreferredSize(component).height;
        }
        else {
            height = component.getPreferredSize().height;
        }
        height = Math.max(height, insets.top + insets.bottom);
        // The component is laid out a second time at the height it will be printed with.
        component.setSize(width, height);
        layoutComponentTree(component);

        return height;
    }


    /** Lays out a component and all its descendants, even when the component is not displayable. */
    protected static void layoutComponentTree (Component component) {
        if (component instanceof Container) {
            Component[] children = ((Container)component).getComponents();

            // doLayout is called directly on each container, parent first, so each child has its
            // size before its own children are laid out.
            component.doLayout();
            for (int i = 0; i < children.length; i++) {
                layoutComponentTree(children[i]);
            }
        }
    }


    public Component getTargetComponent () {
        return TARGET_COMPONENT;
    }


    /**
     * Returns the size of the printed component, in unscaled units: the size set by
     * {@link #setPrintSize(Dimension)}, else the component's size, else its preferred size.
     */
    public Dimension getPrintSize () {
        Dimension size = (printSize != null) ? printSize : TARGET_COMPONENT.getSize();

        // A component that was never sized, with width or height 0, falls back to its preferred
        // size. A copy is returned, so callers may change it.
        if (size.width <= 0 || size.height <= 0) {
            size = TARGET_COMPONENT.getPreferredSize();
        }
        return new Dimension(size);
    }


    public void setPrintSize (Dimension size) {
        printSize = (size == null) ? null : new Dimension(size);
    }


    /** Sets the least content offset (in points) kept on each side of the printed component. */
    public void setMinimumOffsets (int offset) {
        minimumOffsets = offset;
    }


    /**
     * Sets the number added to the page index received by {@link #print print()}, for printers
     * whose pages follow other pages in a <code>Pageable</code>.
     */
    public void setPageOffset (int offset) {
        pageOffset = offset;
        reset();
    }


    public boolean isBorderControlAllowed () {
        return TARGET_COMPONENT instanceof JComponent && ((JComponent)TARGET_COMPONENT).getBorder() != null;
    }


    public boolean isBackgroundColorSupported () {
        return TARGET_COMPONENT instanceof BackgroundColorSettable || TARGET_COMPONENT.isOpaque();
    }


    public Color getTargetComponentBackgroundColor () {
        Color color = TARGET_COMPONENT.getBackground();
        return (color == null) ? Color.WHITE : color;
    }


    /** Returns the background color printed: the color of the attribute set, else the component's. */
    public Color getPageBackgroundColor () {
        return BackgroundColor.getColor(getAttributeSet(), getTargetComponentBackgroundColor());
    }


    public boolean isHorizontallyAlignable () {
        return true;
    }


    public boolean isVerticallyAlignable () {
        return true;
    }


    public int getFitScalingSupportCode () {
        return SCALE_FACTOR_INFO.isFixed() ? FIT_SCALING_NONE : FIT_SCALING_FULL;
    }


    /** Returns the scale factor of the last layout. */
    public float getScaleFactor () {
        return SCALE_FACTOR_INFO.getScaleFactor();
    }


    /** Computes the page count for the page format of the attribute set. */
    public int computePageCount () {
        return computePageCount(PrintUtility.createPageFormat(getAttributeSet()));
    }


    public int computePageCount (PageFormat pageFormat) {
        layOut(pageFormat);
        return pageCount;
    }


    /** Returns the page count of the last layout, -1 if none was made. */
    public int getPageCount () {
        return pageCount;
    }


    public int getPrintedPageIndex () {
        return printedPageIndex;
    }


    public Dimension computePageGridSize (PageFormat pageFormat) {
        layOut(pageFormat);
        return new Dimension(pageGrid);
    }


    /** Forgets the layout, which is made again for the next page printed. */
    public void reset () {
        layoutPageFormat = null;
        printedPageIndex = -1;
    }


    /** Prints a page on the event dispatch thread, see {@link #printOnEventDispatchThread printOnEventDispatchThread()}. */
    public int print (Graphics g, PageFormat pageFormat, int pageIndex) {
        if (!SwingUtilities.isEventDispatchThread()) {
            return printOnEventDispatchThread(g, pageFormat, pageIndex);
        }

        PrintRequestAttributeSet attributeSet = getAttributeSet();
        // Only the layout uses the offset index. The decorations and the returned index use
        // pageIndex as received.
        int index = pageIndex + pageOffset;
        Graphics2D g2D;
        Rectangle area;
        Rectangle region;
        int pageX;
        int pageY;

        if (PrintManager.isPrintJobCancelled()) {
            return NO_SUCH_PAGE;
        }

        g2D = customizeGraphics((Graphics2D)g.create(), pageFormat, pageIndex);
        layOut(pageFormat);
        if (index < 0 || index >= pageCount) {
            g2D.dispose();
            return NO_SUCH_PAGE;
        }

        printPageDecorations(g2D, pageFormat, pageIndex, getDisplayPageCount(), getScaleFactor());
        area = g2D.getClipBounds();
        applyContentOffsets(area, attributeSet, minimumOffsets, 1.0F);

        // The whole content area is filled only when the background is asked for on the page.
        // Otherwise printRegion fills only the printed part.
        if (BackgroundColorOnPage.isBackgroundColorOnPage(attributeSet) && isToPrintBackground(attributeSet)) {
            g2D.setColor(getPageBackgroundColor());
            g2D.fillRect(area.x, area.y, area.width, area.height);
        }

        // Pages go row by row: index 5 in a grid 3 wide is column 2, row 1.
        pageX = index % pageGrid.width;
        pageY = index / pageGrid.width;
        region = getPageRegion(pageX, pageY);

        // Alignment applies only when the grid has a single column or row in that direction.
        // Otherwise the parts keep to the left or top so they join across pages.
        printPageContent(g2D, area, region, getScaleFactor(), new Dimension(pageGrid), pageX, pageY,
            (pageGrid.width == 1) ? AlignmentFactorHorizontal.getAlignmentFactor(attributeSet) : 0.0F,
            (pageGrid.height == 1) ? AlignmentFactorVertical.getAlignmentFactor(attributeSet) : 0.0F);

        g2D.dispose();
        printedPageIndex = pageIndex;

        return PAGE_EXISTS;
    }


    /**
     * Lays out the target component for printing. The default sizes a component that is not showing
     * and, when {@link #isToSizeToPrintWidth(AttributeSet)}, sizes it to the page content width.
     */
    protected void prepareForPrinting (PageFormat pageFormat, AttributeSet attributeSet) {
        // A component on screen is left at its size, and no new size or layout is made here.
        if (TARGET_COMPONENT.isShowing()) {
            return;
        }

        if (isToSizeToPrintWidth(attributeSet) && TARGET_COMPONENT instanceof JComponent) {
            JComponent component = (JComponent)TARGET_COMPONENT;

            // The size before any sizing to width is kept once, so it can be restored when sizing
            // to width is turned off.
            if (unfittedSize == null) {
                unfittedSize = getPrintSize();
            }
            sizeComponentToWidth(component, component.getInsets(), printAreaSize.width, getScaleFactor());
            // printSize follows the new size only when one was set before. Otherwise getPrintSize
            // reads the component's size.
            if (printSize != null) {
                printSize = component.getSize();
            }
        }
        else if (unfittedSize != null) {
            TARGET_COMPONENT.setSize(unfittedSize);
            if (printSize != null) {
                printSize = unfittedSize;
            }
            unfittedSize = null;
        }
        else if (TARGET_COMPONENT.getWidth() <= 0 || TARGET_COMPONENT.getHeight() <= 0) {
            // A component with no size yet gets its print size, which is the preferred size when
            // none was set.
            TARGET_COMPONENT.setSize(getPrintSize());
        }

        layoutComponentTree(TARGET_COMPONENT);
    }


    /** Returns whether the component is sized to the page content width: the default follows {@link SizeToFitPageWidth}. */
    protected boolean isToSizeToPrintWidth (AttributeSet attributeSet) {
        return SizeToFitPageWidth.isToSizeToFitWidth(attributeSet);
    }


    /**
     * Computes the scale factor: the one fitting the component to the pages requested by
     * {@link FitToPages} (at most {@link ScaleFactorMax}) when fit to pages is selected, else the {@link ScaleFactor}.
     *
     * @param pageFormat the page format
     * @param attributeSet the print attributes
     * @param scaleFactorInfoHolderToBePopulated receives the scale factor
     * @return the scale factor
     */
    protected float computeScaleFactor (PageFormat pageFormat, AttributeSet attributeSet, ScaleFactorInfoHolder scaleFactorInfoHolderToBePopulated) {
        float scaleFactor = ScaleFactor.getScaleFactor(attributeSet, 1.0F);
        int fitCode = getFitScalingSupportCode();

        if (FitToPagesSelected.isFitSelected(attributeSet) && fitCode != FIT_SCALING_NONE) {
            FitToPages fitToPages = (FitToPages)attributeSet.get(FitToPages.class);
            Dimension size = getPrintSize();
            int pagesWide = (fitToPages == null) ? 1 : fitToPages.getWidth();
            // When the fit is one page wide only, the height limit is dropped.
            int pagesHigh = (fitToPages == null || fitCode == FIT_SCALING_ONE_PAGE_WIDE) ? 0 : fitToPages.getHeight();

            scaleFactor = ScaleFactorMax.getScaleFactorMax(attributeSet, 1.0F);
            // With a 468-point area, a 1000-unit width and 2 pages wide: ceil(1000 / 2) = 500, and
            // 468 / 500 = 0.936.
            if (pagesWide > 0 && fitCode != FIT_SCALING_VERTICAL) {
                // a whole number of component points per page, so that the pages cut no extra sliver
                scaleFactor = Math.min(scaleFactor, printAreaSize.width / (float)Math.ceil(Math.max(1, size.width) / (double)pagesWide));
            }
            if (pagesHigh > 0 && fitCode != FIT_SCALING_HORIZONTAL) {
                scaleFactor = Math.min(scaleFactor, printAreaSize.height / (float)Math.ceil(Math.max(1, size.height) / (double)pagesHigh));
            }
        }
        // A scale factor of 0 or below, such as one from a zero maximum or a zero-sized area,
        // falls back to 1.
        if (scaleFactor <= 0) {
            scaleFactor = 1.0F;
        }
        scaleFactorInfoHolderToBePopulated.setScaleFactor(scaleFactor);

        return scaleFactor;
    }


    /**
     * Sets the page grid size, computed from the page breaks; subclasses may reduce it
     * (the last column and row then print the rest of the component).
     */
    protected void computePageGridSize (PageFormat pageFormat, AttributeSet attributeSet, Dimension pageGridSize) {
        pageGridSize.width = columnStarts.length;
        pageGridSize.height = rowStarts.length;
    }


    /**
     * Adjusts a tentative vertical page break. The default asks a target that is a
     * {@link PageBreakAdjuster}; otherwise the tentative break is kept.
     *
     * @param previousBreak the top of the page, in component coordinates
     * @param tentativeBreak the break filling the page, in component coordinates
     * @param scaleFactor the scale factor
     * @param pageRow the page row
     * @param pageHeight the height of the page content area, in points
     * @return the break; a value not above <code>previousBreak</code> keeps the tentative break
     */
    protected int adjustVerticalPageBreak (int previousBreak, int tentativeBreak, float scaleFactor, int pageRow, int pageHeight) {
        if (TARGET_COMPONENT instanceof PageBreakAdjuster) {
            // The offset returned by the target is taken from the tentative break.
            return tentativeBreak - ((PageBreakAdjuster)TARGET_COMPONENT).adjustCandidatePageBreakOffset(
                0, (int)(tentativeBreak * scaleFactor), scaleFactor, 0);
        }
        return tentativeBreak;
    }


    /** Adjusts a tentative horizontal page break, see {@link #adjustVerticalPageBreak adjustVerticalPageBreak}. */
    protected int adjustHorizontalPageBreak (int previousBreak, int tentativeBreak, float scaleFactor, int pageColumn, int pageWidth) {
        return tentativeBreak;
    }


    /** Returns the size of the page content area (in points) the layout is made for. */
    protected Dimension getPrintAreaSize () {
        return new Dimension(printAreaSize);
    }


    /** Returns the part of the component (in component coordinates) printed on a page of the grid. */
    protected Rectangle getPageRegion (int pageX, int pageY) {
        // The indexes are clamped to the last break. The last column and row of the grid reach the
        // end of the layout size, so a grid made smaller still prints the rest of the component.
        int x = columnStarts[Math.min(pageX, columnStarts.length - 1)];
        int y = rowStarts[Math.min(pageY, rowStarts.length - 1)];
        int right = (pageX + 1 < pageGrid.width && pageX + 1 < columnStarts.length) ? columnStarts[pageX + 1] : layoutSize.width;
        int bottom = (pageY + 1 < pageGrid.height && pageY + 1 < rowStarts.length) ? rowStarts[pageY + 1] : layoutSize.height;

        return new Rectangle(x, y, Math.max(0, right - x), Math.max(0, bottom - y));
    }


    /**
     * Prints the part of the component belonging to a page in the page content area. An
     * {@link AbstractComponentListPrinter} also calls it for each part it prints (grid 1 x 1, page 0, 0).
     *
     * @param g2D the graphics context, clipped to the page content area
     * @param area the page content area
     * @param region the part of the component printed, in component coordinates
     * @param scaleFactor the scale factor
     * @param pageGridSize the page grid
     * @param pageX the page column
     * @param pageY the page row
     * @param translateX the share of the horizontal space left which is put left of the component
     * @param translateY the share of the vertical space left which is put above the component
     */
    protected void printPageContent (Graphics2D g2D, Rectangle area, Rectangle region, float scaleFactor,
            Dimension pageGridSize, int pageX, int pageY, float translateX, float translateY) {
        // Rounding up keeps the printed size from losing a fraction of a point when alignment is
        // computed.
        int width = (int)Math.ceil(region.width * scaleFactor);
        int height = (int)Math.ceil(region.height * scaleFactor);

        // Only the space left is shared out: a 500-point area, a 300-point part and a share of 0.5
        // move the part 100 points right.
        printRegion(g2D,
            area.x + (int)(Math.max(0, area.width - width) * translateX),
            area.y + (int)(Math.max(0, area.height - height) * translateY),
            region, scaleFactor, getAttributeSet(), isToPrintContentFrame());
    }


    /**
     * Prints a part of the component, with its background if {@link UseBackgroundColor} asks for it.
     *
     * @param g2D the graphics context
     * @param x where the left side of the part is printed
     * @param y where the top of the part is printed
     * @param region the part of the component, in component coordinates
     * @param scaleFactor the scale factor
     * @param attributeSet the print attributes
     * @param drawContentFrame whether a frame is drawn around the part
     */
    protected void printRegion (Graphics2D g2D, int x, int y, Rectangle region, float scaleFactor, AttributeSet attributeSet, boolean drawContentFrame) {
        Graphics2D g = (Graphics2D)g2D.create();
        int width = (int)Math.ceil(region.width * scaleFactor);
        int height = (int)Math.ceil(region.height * scaleFactor);

        // The clip keeps the component from painting past its part. The background is then filled
        // within it.
        g.clipRect(x, y, width, height);
        if (isToPrintBackground(attributeSet)) {
            g.setColor(BackgroundColor.getColor(attributeSet, getTargetComponentBackgroundColor()));
            g.fillRect(x, y, width, height);
        }
        g.translate(x, y);
        // The negative region origin puts the top left corner of the region at (x, y).
        printTargetComponent(g, -region.x, -region.y, attributeSet, scaleFactor);

        if (drawContentFrame) {
            // The frame follows the clip in component units. drawContentFrame draws it 1 /
            // scaleFactor wide, which prints as one point.
            g.scale(scaleFactor, scaleFactor);
            drawContentFrame(g, Color.BLACK);
        }
        g.dispose();
    }


    /**
     * Prints the component, scaled and then moved by an offset.
     *
     * @param g2D the graphics context, whose origin is the top left corner of the printed part
     * @param offsetX the horizontal offset, minus the left side of the printed part
     * @param offsetY the vertical offset, minus the top of the printed part
     * @param attributeSet the print attributes
     * @param scaleFactor the scale factor
     */
    protected void printTargetComponent (Graphics2D g2D, int offsetX, int offsetY, AttributeSet attributeSet, float scaleFactor) {
        Graphics2D g = (Graphics2D)g2D.create();

        if (scaleFactor != 1.0F) {
            g.scale(scaleFactor, scaleFactor);
        }
        // The offset is applied after the scale, so it is in component units.
        g.translate(offsetX, offsetY);
        paintTargetComponent(g);
        g.dispose();
    }


    /**
     * Paints the component at the origin of the graphics context: without its own background
     * (which {@link #printRegion printRegion} prints when requested) and with its border only when
     * {@link ContentBorder} allows it.
     */
    protected void paintTargetComponent (Graphics2D g2D) {
        Component component = getPrintedComponent();
        JComponent jComponent = (component instanceof JComponent) ? (JComponent)component : null;
        boolean opaque = component.isOpaque();

        // With no border allowed, painting is clipped to the inside of the border.
        if (jComponent != null && jComponent.getBorder() != null && !ContentBorder.isToPrintBorder(getAttributeSet())) {
            Insets insets = jComponent.getBorder().getBorderInsets(jComponent);

            g2D.clipRect(insets.left, insets.top, component.getWidth() - insets.left - insets.right,
                component.getHeight() - insets.top - insets.bottom);
        }
        if (jComponent != null && opaque) {
            // The component is made non-opaque for printing, so it does not paint its own
            // background. The finally block restores it even when print throws.
            jComponent.setOpaque(false);
        }
        try {
            component.print(g2D);
        }
        finally {
            if (jComponent != null && opaque) {
                jComponent.setOpaque(true);
            }
        }
    }


    /** Returns the component painted by {@link #paintTargetComponent(Graphics2D)}: the target component. */
    protected Component getPrintedComponent () {
        return TARGET_COMPONENT;
    }


    /** Draws a frame along the inner side of the clip, one point wide at the current scale factor. */
    protected void drawContentFrame (Graphics2D g2D, Color color) {
        Shape clip = g2D.getClip();
        Rectangle2D bounds = (clip == null) ? new Rectangle(getPrintSize()) : clip.getBounds2D();
        // At scale 0.5 the line is 2 units wide, which prints as one point.
        float lineWidth = 1.0F / getScaleFactor();
        Stroke stroke = g2D.getStroke();

        g2D.setColor(color);
        g2D.setStroke(new BasicStroke(lineWidth));
        // The rectangle is inset by half the line width so the whole stroke stays inside the clip.
        g2D.draw(new Rectangle2D.Double(bounds.getX() + lineWidth / 2, bounds.getY() + lineWidth / 2,
            bounds.getWidth() - lineWidth, bounds.getHeight() - lineWidth));
        g2D.setStroke(stroke);
    }


    /**
     * Returns whether a background is printed behind the component: when {@link UseBackgroundColor}
     * asks for it and the component is opaque or {@link BackgroundColor} gives a color.
     */
    protected boolean isToPrintBackground (AttributeSet attributeSet) {
        return UseBackgroundColor.isToUseBackgroundColor(attributeSet)
            && (TARGET_COMPONENT.isOpaque() || attributeSet.get(BackgroundColor.class) != null);
    }


    /** Returns whether the content frame is printed, see {@link ContentFrame}. */
    protected boolean isToPrintContentFrame () {
        return ContentFrame.isToPrintFrame(getAttributeSet());
    }


    /**
     * Prepares the component for printing in a page content area of a given size
     * (also used by {@link AbstractComponentListPrinter}).
     *
     * @return the scale factor
     */
    float prepareForArea (PageFormat pageFormat, AttributeSet attributeSet, Dimension areaSize) {
        printAreaSize = new Dimension(areaSize);
        computeScaleFactor(pageFormat, attributeSet, SCALE_FACTOR_INFO);
        // With sizing to width, the first scale factor was computed for the component's former
        // size. The requested scale is set instead, so the component takes the page width at that
        // scale.
        if (isToSizeToPrintWidth(attributeSet) && !SCALE_FACTOR_INFO.isFixed()) {
            // the component takes the page width at the scale asked for; fitting applies to the result
            SCALE_FACTOR_INFO.setScaleFactor(FitToPagesSelected.isFitSelected(attributeSet) ?
                ScaleFactorMax.getScaleFactorMax(attributeSet, 1.0F) : ScaleFactor.getScaleFactor(attributeSet, 1.0F));
        }
        prepareForPrinting(pageFormat, attributeSet);
        // The scale factor is computed again, now for the size prepareForPrinting gave the
        // component.
        return computeScaleFactor(pageFormat, attributeSet, SCALE_FACTOR_INFO);
    }


    /**
     * Lays out the pages for a page format, unless the page format and the attribute set are
     * those of the last layout.
     */
    private void layOut (final PageFormat pageFormat) {
        PrintRequestAttributeSet attributeSet = getAttributeSet();
        float scaleFactor;
        int columns;

        if (!SwingUtilities.isEventDispatchThread()) {
            runOnEventDispatchThread(new Runnable() {
                public void run () {
                    layOut(pageFormat);
                }
            });
            return;
        }

        if (isSamePageArea(pageFormat, layoutPageFormat) && attributeSet.equals(layoutAttributes)) {
            return;
        }
        layoutAttributes = new HashAttributeSet(attributeSet);
        layoutPageFormat = (PageFormat)pageFormat.clone();
        contentAreas.clear();
        if (!isRoomForContent(pageFormat)) {
            // With no room for content, the grid is 0 x 0 and there are no pages. The lines below
            // that make the grid at least 1 x 1 are not reached.
            pageGrid.setSize(0, 0);
            pageCount = 0;
            return;
        }

        // The scale factor and the column width come from the content area of the first page.
        scaleFactor = prepareForArea(pageFormat, attributeSet, getContentArea(0).getSize());
        layoutSize = getPrintSize();

        columnStarts = computeBreaks(layoutSize.width, scaleFactor, 0);
        columns = columnStarts.length;
        // Rows are computed after columns because a row's height depends on the pages of every
        // column in it.
        rowStarts = computeBreaks(layoutSize.height, scaleFactor, columns);

        pageGrid.setSize(columns, rowStarts.length);
        computePageGridSize(pageFormat, attributeSet, pageGrid);
        // A grid reduced to 0 by a subclass still gets one column and one row.
        pageGrid.width = Math.max(1, pageGrid.width);
        pageGrid.height = Math.max(1, pageGrid.height);
        pageCount = pageGrid.width * pageGrid.height;
        PRINT_PARAM_HOLDER.pageGridWidth = pageGrid.width;
    }


    /**
     * Computes the starts of the page columns (columns == 0) or rows.
     * A row is as high as the lowest content area of its pages.
     */
    private int[] computeBreaks (int length, float scaleFactor, int columns) {
        ArrayList starts = new ArrayList();
        int start = 0;
        int[] result;

        do {
            int index = starts.size();
            int pageLength = printAreaSize.width;
            int tentative;
            int next;

            if (columns > 0) {
                pageLength = Integer.MAX_VALUE;
                // Row index holds pages index * columns up to (index + 1) * columns - 1, the same
                // row-by-row order print uses.
                for (int i = index * columns; i < (index + 1) * columns; i++) {
                    pageLength = Math.min(pageLength, getContentArea(i).height);
                }
            }
            starts.add(Integer.valueOf(start));

            // The 0.001 keeps float rounding from losing a unit: 468 / 0.75 may come out just
            // under 624. At least one unit is taken so the loop moves forward.
            tentative = start + Math.max(1, (int)(pageLength / scaleFactor + 0.001F));
            // When the page reaches the end, no break is added after the last start.
            if (tentative >= length) {
                break;
            }
            next = (columns > 0) ?
                adjustVerticalPageBreak(start, tentative, scaleFactor, index, pageLength) :
                adjustHorizontalPageBreak(start, tentative, scaleFactor, index, pageLength);
            // An adjusted break is kept only when it moves forward and does not pass the tentative
            // break.
            start = (next > start && next <= tentative) ? next : tentative;
        } while (start < length);

        result = new int[starts.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer)starts.get(i)).intValue();
        }
        return result;
    }


    /** Returns the content area of a page of the current layout, less the content offsets. */
    private Rectangle getContentArea (int index) {
        while (contentAreas.size() <= index) {
            // Content areas are indexed by layout page. Taking off the offset gives the page index
            // print receives, which the decorations use.
            Rectangle area = computeContentArea(layoutPageFormat, contentAreas.size() - pageOffset, getDisplayPageCount(), getScaleFactor());

            applyContentOffsets(area, getAttributeSet(), minimumOffsets, 1.0F);
            contentAreas.add(area);
        }
        return (Rectangle)contentAreas.get(index);
    }
}
