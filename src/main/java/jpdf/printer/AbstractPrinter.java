package jpdf.printer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.SwingUtilities;

import jpdf.ability.Titled;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.attribute.LengthSyntax;
import jpdf.attribute.OffsetBottom;
import jpdf.attribute.OffsetLeft;
import jpdf.attribute.OffsetRight;
import jpdf.attribute.OffsetTop;
import jpdf.diagnostics.JpdfNotEnoughPageSpaceException;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintParameterHolder;
import jpdf.printable.AttributeSetPrintable;
import jpdf.printable.PageCountPrintable;
import jpdf.printable.ValidatingPrintable;
import jpdf.utility.PageDecorationUtility;
import jpdf.wrap.DebugGraphics2DWrapper;
import jpdf.wrap.NoDrawGraphics2DWrapper;

/**
 * Base of the JPDF printers: a <code>Printable</code> with a title, its own print attribute set,
 * the standard page decorations (headers and footers) and an optional {@link PrintCustomizer}.
 */
public abstract class AbstractPrinter implements AttributeSetPrintable, Titled, ValidatingPrintable
{
    /** True when running on a Java 1.4 virtual machine. */
    public static final boolean RUNNING_VM_1_4 = System.getProperty("java.version", "").startsWith("1.4");

    /** The marker replaced by a name in messages, see {@link #replaceNameMarker(String, String)}. */
    protected static final String NAME_MARKER = "[-N-]";

    /** The page decorations printed by the printers, see {@link PageDecorationUtility}. */
    protected static final int DECORATION_OPTIONS = PageDecorationUtility.ALL_DECORATIONS;

    /**
     * Static, so it switches logging for every printer at once.
     */
    private static boolean debugPrinting = false;
    /**
     * One shared 1x1 image serves all printers; each call below makes a new context on it, which
     * the caller disposes.
     */
    private static final BufferedImage SCRATCH_IMAGE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);

    /** The values (title, date, page number, page count, scale) used in the page decorations. */
    protected final PrintParameterHolder PRINT_PARAM_HOLDER = new PrintParameterHolder();

    /**
     * Never null: the constructor always sets it and the setter ignores null.
     */
    private PrintRequestAttributeSet attributeSet;
    private PrintCustomizer printCustomizer = null;
    private int displayPageCount = -1;
    private boolean toPrintPageDecorations = true;
    private boolean toPrintWithImage = false;


    /** Builds a printer without title, with a copy of the default print attributes. */
    protected AbstractPrinter () {
        this("", null);
    }


    /** Builds a printer with a copy of the default print attributes. */
    protected AbstractPrinter (String title) {
        this(title, null);
    }


    /**
     * Builds a printer.
     *
     * @param title the title of the printer, used as print job title and in the page decorations
     * @param attributeSet the print attributes; a <code>PrintRequestAttributeSet</code> is used as is,
     *        any other set is copied, and null stands for a copy of the default print attributes
     */
    protected AbstractPrinter (String title, AttributeSet attributeSet) {
        // A null title is kept as an empty string, so the page decorations never get null.
        PRINT_PARAM_HOLDER.title = (title == null) ? "" : title;
        PRINT_PARAM_HOLDER.date = new Date();

        // A PrintRequestAttributeSet is shared, not copied, so later changes by the caller reach
        // this printer.
        if (attributeSet instanceof PrintRequestAttributeSet) {
            this.attributeSet = (PrintRequestAttributeSet)attributeSet;
        }
        else {
            this.attributeSet = new HashPrintRequestAttributeSet();
            if (attributeSet == null) {
                // The default attributes may be null, which leaves an empty set.
                attributeSet = PrintManager.getDefaultPrintAttributes();
            }
            if (attributeSet != null) {
                this.attributeSet.addAll(attributeSet);
            }
        }
    }


    /**
     * Replaces each name marker (<code>[-N-]</code>) of a text with a name.
     *
     * @param text the text, may be null
     * @param name the name to put in place of the markers
     * @return the text with the markers replaced
     */
    public static String replaceNameMarker (String text, String name) {
        return (text == null) ? null : PrintParameterHolder.replaceAll(text, NAME_MARKER, (name == null) ? "" : name);
    }


    /** Returns whether the graphics operations of the printers are logged (see {@link DebugGraphics2DWrapper}). */
    public static boolean isToDebugPrinting () {
        return debugPrinting;
    }


    /** Sets whether the graphics operations of the printers are logged (see {@link DebugGraphics2DWrapper}). */
    public static void setToDebugPrinting (boolean debug) {
        debugPrinting = debug;
    }


    public PrintRequestAttributeSet getAttributeSet () {
        return attributeSet;
    }


    /** Sets the print attributes of this printer; null is ignored. */
    public void setAttributeSet (PrintRequestAttributeSet attributeSet) {
        if (attributeSet != null) {
            this.attributeSet = attributeSet;
        }
    }


    public String getTitle () {
        return PRINT_PARAM_HOLDER.title;
    }


    public PrintCustomizer getPrintCustomizer () {
        return printCustomizer;
    }


    public void setPrintCustomizer (PrintCustomizer printCustomizer) {
        this.printCustomizer = printCustomizer;
    }


    /**
     * Returns the page count shown in the page decorations: the count set by
     * {@link #setDisplayPageCount(int)}, or else this printer's own page count (-1 if unknown).
     */
    public int getDisplayPageCount () {
        // Any negative count falls back to the own page count, but only for a PageCountPrintable;
        // otherwise the negative value is returned.
        if (displayPageCount < 0 && this instanceof PageCountPrintable) {
            return ((PageCountPrintable)this).getPageCount();
        }
        return displayPageCount;
    }


    /** Sets the page count shown in the page decorations; -1 stands for this printer's own page count. */
    public void setDisplayPageCount (int pageCount) {
        displayPageCount = pageCount;
    }


    /** Returns the number added to the page numbers shown in the page decorations: none (0). */
    public int getDisplayPageNumberOffset () {
        return 0;
    }


    public boolean isToPrintPageDecorations () {
        return toPrintPageDecorations;
    }


    /** Sets whether the page decorations are printed; when not, their space stays empty. */
    public void setToPrintPageDecorations (boolean toPrint) {
        toPrintPageDecorations = toPrint;
    }


    /** Returns whether the pages are printed by way of an image (see <code>PrintManager.printPrintable</code>). */
    public boolean isToPrintWithImage () {
        return toPrintWithImage;
    }


    public void setToPrintWithImage (boolean toPrintWithImage) {
        this.toPrintWithImage = toPrintWithImage;
    }


    /** Returns a graphics context, not bound to any device, for measuring and for printing nothing. */
    public Graphics2D getScratchGraphics () {
        Graphics2D g2D = SCRATCH_IMAGE.createGraphics();

        // Fractional metrics are on, so text measured on this context is not rounded to whole
        // pixels.
        g2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        return g2D;
    }


    /**
     * Runs a task on the event dispatch thread and waits for it: the printers lay out and paint their
     * Swing components there, where the previews and Swing itself use them too.
     * On that thread the task runs at once.
     */
    protected static void runOnEventDispatchThread (Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        }
        catch (InterruptedException e) {
            // The interrupt flag is set again and the method returns without waiting for the task.
            Thread.currentThread().interrupt();
        }
        catch (InvocationTargetException e) {
            // Runnable.run can throw only unchecked throwables, so a cause that is not a
            // RuntimeException is an Error.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException)e.getCause();
            }
            throw (Error)e.getCause();
        }
    }


    /**
     * Prints a page on the event dispatch thread, see {@link #runOnEventDispatchThread(Runnable)}.
     *
     * @return the status returned by {@link #print print()}
     */
    protected int printOnEventDispatchThread (final Graphics g, final PageFormat pageFormat, final int pageIndex) {
        // An array lets the anonymous task hand back the status, since it can only capture final
        // locals; NO_SUCH_PAGE stays when print is never reached.
        final int[] status = {NO_SUCH_PAGE};

        runOnEventDispatchThread(new Runnable() {
            public void run () {
                try {
                    status[0] = print(g, pageFormat, pageIndex);
                }
                catch (PrinterException e) {
                    // PrinterException cannot leave run(), so it is wrapped and rethrown on the
                    // calling thread by runOnEventDispatchThread.
                    throw new IllegalStateException(e);
                }
            }
        });
        return status[0];
    }


    /**
     * Prints the standard page decorations (headers, footers, frames) of a page, as requested by the
     * attribute set, and reduces the clip of the graphics context to the page content area.
     *
     * @param g2D the graphics context of the page
     * @param pageFormat the page format
     * @param pageIndex the zero-based page index
     * @param pageCount the page count shown, -1 if unknown
     * @param scaleFactor the scale factor shown
     */
    public void printPageDecorations (Graphics2D g2D, PageFormat pageFormat, int pageIndex, int pageCount, float scaleFactor) {
        // clipRect intersects with the clip already set, so the content area never grows past the
        // imageable area or the clip the caller set.
        g2D.clipRect((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY(),
            (int)pageFormat.getImageableWidth(), (int)pageFormat.getImageableHeight());

        // Page numbers are one-based: index 0 shows as page 1 plus the offset.
        PRINT_PARAM_HOLDER.pageNo = pageIndex + 1 + getDisplayPageNumberOffset();
        PRINT_PARAM_HOLDER.pageCount = pageCount;
        PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;

        if (!isToPrintPageDecorations()) {
            // The decorations still run through a non-drawing context, so the clip shrinks by the
            // same space whether or not they are shown.
            g2D = new NoDrawGraphics2DWrapper(g2D);
        }
        PageDecorationUtility.printStandardPageDecorations(g2D, getAttributeSet(), pageFormat, DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
    }


    /**
     * Hook called before a page is printed, once the attribute set and the page format are known.
     * Subclasses lay out their contents here.
     */
    protected void prepareForPrinting (PageFormat pageFormat, AttributeSet attributeSet) {
    }


    /**
     * Returns the point where content of a given size starts, once placed in the content area
     * (the clip of the graphics context) after the content offsets and by the alignment factors.
     *
     * @param g2D the graphics context, clipped to the content area
     * @param width the content width, in the units of the graphics context
     * @param height the content height, in the units of the graphics context
     * @param attributeSet holds the offsets and the alignment factors
     * @param scaleFactor the scale applied to the graphics context, which divides the offsets
     * @return the top left corner of the content
     */
    protected Point computeAlignedContentStartPoint (Graphics2D g2D, int width, int height, AttributeSet attributeSet, float scaleFactor) {
        Rectangle area = g2D.getClipBounds();

        // With no clip, the area is the content's own size, so only the offsets move the start
        // point.
        if (area == null) {
            area = new Rectangle(0, 0, width, height);
        }
        // A scale of zero or less would divide by zero or flip the offsets, so 1 is used instead.
        applyContentOffsets(area, attributeSet, 0, (scaleFactor > 0) ? scaleFactor : 1.0F);

        // Content larger than the area is not shifted before its start; with area width 500,
        // content 300 and factor 0.5, x moves by 100.
        return new Point(
            area.x + (int)(Math.max(0, area.width - width) * AlignmentFactorHorizontal.getAlignmentFactor(attributeSet)),
            area.y + (int)(Math.max(0, area.height - height) * AlignmentFactorVertical.getAlignmentFactor(attributeSet)));
    }


    /**
     * Returns the page content area of a page, that is the imageable area less the page decorations
     * (without printing anything).
     */
    protected Rectangle computeContentArea (PageFormat pageFormat, int pageIndex, int pageCount, float scaleFactor) {
        Graphics2D scratch = getScratchGraphics();
        Graphics2D g2D = new NoDrawGraphics2DWrapper(scratch);
        Rectangle area;

        // Starting from a clip of the whole page lets the clip bounds read back below be exactly
        // the content area left by the decorations.
        g2D.setClip(0, 0, (int)Math.ceil(pageFormat.getWidth()), (int)Math.ceil(pageFormat.getHeight()));
        printPageDecorations(g2D, pageFormat, pageIndex, pageCount, scaleFactor);
        area = g2D.getClipBounds();
        // Only the scratch context is disposed; the clip bounds are read before it is, so the
        // returned area does not depend on it.
        scratch.dispose();

        return area;
    }


    /**
     * Returns whether the pages of a page format have room for the content once their decorations
     * and content offsets are placed.
     */
    protected boolean isRoomForContent (PageFormat pageFormat) {
        // Tests page 0 at scale 1, so the answer holds for other pages only where their
        // decorations take the same space.
        return applyContentOffsets(computeContentArea(pageFormat, 0, getDisplayPageCount(), 1.0F), getAttributeSet(), 0, 1.0F);
    }


    /**
     * Refuses a page format whose pages have no room for the content, see {@link #isRoomForContent(PageFormat)}.
     *
     * @throws JpdfNotEnoughPageSpaceException when there is no room
     */
    public void validate (PageFormat pageFormat) throws JpdfNotEnoughPageSpaceException {
        if (!isRoomForContent(pageFormat)) {
            throw new JpdfNotEnoughPageSpaceException();
        }
    }


    /** Returns whether two page formats have the same size and imageable area; <code>other</code> may be null. */
    protected static boolean isSamePageArea (PageFormat pageFormat, PageFormat other) {
        // The sizes are compared exactly as doubles; formats that differ by rounding count as
        // different.
        return other != null && pageFormat.getWidth() == other.getWidth() && pageFormat.getHeight() == other.getHeight()
            && pageFormat.getImageableX() == other.getImageableX() && pageFormat.getImageableY() == other.getImageableY()
            && pageFormat.getImageableWidth() == other.getImageableWidth()
            && pageFormat.getImageableHeight() == other.getImageableHeight();
    }


    /**
     * Reduces an area by the content offsets of an attribute set.
     *
     * @param area the area, changed in place
     * @param attributeSet holds the offsets
     * @param minimumOffset the least offset on each side
     * @param scaleFactor the scale of the area's units (the offsets are divided by it)
     * @return whether the offsets leave room in the area, which keeps a width and a height of at least 1
     */
    protected static boolean applyContentOffsets (Rectangle area, AttributeSet attributeSet, int minimumOffset, float scaleFactor) {
        // Offsets are read in inches and turned into points at 72 per inch, then divided by the
        // scale; 0.5 inch at scale 2 gives 0.5 * 72 / 2 = 18.
        int left = Math.max(minimumOffset, (int)(OffsetLeft.getOffset(attributeSet, LengthSyntax.INCH, 0) * 72 / scaleFactor));
        int top = Math.max(minimumOffset, (int)(OffsetTop.getOffset(attributeSet, LengthSyntax.INCH, 0) * 72 / scaleFactor));
        int right = Math.max(minimumOffset, (int)(OffsetRight.getOffset(attributeSet, LengthSyntax.INCH, 0) * 72 / scaleFactor));
        int bottom = Math.max(minimumOffset, (int)(OffsetBottom.getOffset(attributeSet, LengthSyntax.INCH, 0) * 72 / scaleFactor));

        // Room is judged before the area shrinks; width 100 with offsets 60 and 50 gives false,
        // and the width below is kept at 1.
        boolean room = area.width > left + right && area.height > top + bottom;

        area.x += left;
        area.y += top;
        // A width and a height of at least 1 keep the area usable even when the answer is false.
        area.width = Math.max(1, area.width - left - right);
        area.height = Math.max(1, area.height - top - bottom);
        return room;
    }


    /**
     * Returns the graphics context a page is printed on: the given one, wrapped for logging when
     * debug printing is on, then passed to the print customizer, if any.
     */
    protected Graphics2D customizeGraphics (Graphics2D g2D, PageFormat pageFormat, int pageIndex) {
        // The debug wrapper goes on first, so the customizer receives the logging context and what
        // it returns is used as is.
        if (isToDebugPrinting()) {
            g2D = new DebugGraphics2DWrapper(g2D);
        }
        if (printCustomizer != null) {
            g2D = printCustomizer.customizePrint(g2D, pageFormat, pageIndex, this, attributeSet, PRINT_PARAM_HOLDER);
        }
        return g2D;
    }
}
