package jpdf.utility;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;

import jpdf.attribute.HeaderFooterDateFormat;
import jpdf.attribute.HeaderFooterTimeFormat;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageFooterLine;
import jpdf.attribute.PageFooterOnFirstPage;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadNotes;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.attribute.PageHeaderFooterAttribute;
import jpdf.attribute.PageHeaderLine;
import jpdf.attribute.PageHeaderOnFirstPage;
import jpdf.attribute.StringArraySyntax;
import jpdf.manage.PrintParameterHolder;

/**
 * <p>Prints the standard page decorations inside the imageable area of a
 * page: the page header at the top and the page footer at the bottom, each
 * with its line, the page frame and the page content frame. Afterwards the
 * clip of the graphics is set to the area left between header and footer,
 * where the page content goes.</p>
 *
 * <p>The decoration options are a set of the flags {@link #HEADERS},
 * {@link #FOOTERS} and {@link #FRAMES}; a decoration whose flag is missing
 * is neither printed nor given space.</p>
 */
public abstract class PageDecorationUtility {

    /** <p>Option flag: print the page header.</p> */
    public static final int HEADERS = 1;

    /** <p>Option flag: print the page footer.</p> */
    public static final int FOOTERS = 2;

    /** <p>Option flag: print the page frame and page content frame.</p> */
    public static final int FRAMES = 4;

    /** <p>The options printing every decoration.</p> */
    public static final int ALL_DECORATIONS = HEADERS | FOOTERS | FRAMES;

    /** <p>The font of decorations that are given as plain text.</p> */
    public static final Font DEFAULT_DECORATION_FONT = new Font("SansSerif", Font.PLAIN, 10);

    // The space between a header or footer and the page content.
    private static final int DECORATION_GAP = 4;

    /**
     * The class offers static methods only and is never instantiated.
     */
    private PageDecorationUtility() {
    }

    /**
     * <p>Prints a header and a footer given as text, in the default decoration
     * font, with the default lines and frames.</p>
     *
     * @param titleText The left, center and right header texts (entries may be null).
     * @param footerText The left, center and right footer texts (entries may be null).
     */
    public static void printStandardPageDecorations(Graphics2D g2D, PageFormat pageFormat, int options,
                                                    String[] titleText, String[] footerText) {
        PageHeaderFooterAttribute header = null;
        PageHeaderFooterAttribute footer = null;

        if (titleText != null) {
            // A non-null text array must have at least three entries; a shorter one throws.
            header = new PageHeadNotes(titleText[0], titleText[1], titleText[2], Color.BLACK, DEFAULT_DECORATION_FONT);
        }
        if (footerText != null) {
            footer = new PageFootNotes(footerText[0], footerText[1], footerText[2], Color.BLACK, DEFAULT_DECORATION_FONT);
        }

        // No attribute set and no holder are passed, so the line and frame checks and the notes'
        // print receive null.
        printDecorations(g2D, pageFormat, options, null, header, footer, null);
    }

    /**
     * <p>Prints the decorations the attributes describe: the header and
     * footer attributes (on the pages their inclusion attributes allow), the
     * header and footer lines, the page frame and content frame, with the
     * date and time formats of the attributes. Markers in the headers and
     * footers are replaced with the values of the holder, whose page number
     * (1 for the first page) selects the page.</p>
     */
    public static void printStandardPageDecorations(Graphics2D g2D, AttributeSet attributeSet, PageFormat pageFormat,
                                                    int options, PrintParameterHolder holder) {
        // The holder counts pages from 1, while the inclusion checks take a 0-based index.
        int pageIndex = holder.pageNo - 1;
        PageHeaderFooterAttribute header = null;
        PageHeaderFooterAttribute footer = null;

        // Without these attributes the holder keeps the date and time styles it already has.
        if (attributeSet.get(HeaderFooterDateFormat.class) != null) {
            holder.setDateStyle(HeaderFooterDateFormat.getDateStyle(attributeSet));
        }
        if (attributeSet.get(HeaderFooterTimeFormat.class) != null) {
            holder.setTimeStyle(HeaderFooterTimeFormat.getTimeStyle(attributeSet));
        }

        if (PageHeaderOnFirstPage.isHeaderIncludedOnPage(attributeSet, pageIndex)) {
            header = (PageHeaderFooterAttribute) attributeSet.get(PageHeaderAttribute.class);
        }
        if (PageFooterOnFirstPage.isFooterIncludedOnPage(attributeSet, pageIndex)) {
            footer = (PageHeaderFooterAttribute) attributeSet.get(PageFooterAttribute.class);
        }

        printDecorations(g2D, pageFormat, options, attributeSet, header, footer, holder);
    }

    private static void printDecorations(Graphics2D g2D, PageFormat pageFormat, int options, AttributeSet attributeSet,
                                         PageHeaderFooterAttribute header, PageHeaderFooterAttribute footer,
                                         PrintParameterHolder holder) {
        Color originalColor = g2D.getColor();
        Font originalFont = g2D.getFont();
        // The casts truncate fractions, so an imageable x of 72.5 becomes 72.
        int x = (int) pageFormat.getImageableX();
        int y = (int) pageFormat.getImageableY();
        int width = (int) pageFormat.getImageableWidth();
        int height = (int) pageFormat.getImageableHeight();
        int top = y;
        int bottom = y + height;

        // notes reach a little past the imageable area: only the paper clips them
        g2D.setClip(0, 0, (int) pageFormat.getWidth(), (int) pageFormat.getHeight());

        // The header goes first and moves top down; the footer then moves bottom up. A decoration
        // that is not printed takes no space and gets no gap.
        if ((options & HEADERS) != 0 && isPrinted(header)) {
            // print returns the height used, and the line sits in the middle of the gap. For
            // example, a 30 px header at top 36 gives top 66, a line at 68, and content from 70.
            top += header.print(g2D, width, x, top, holder);
            if (PageHeaderLine.isToPrintLine(attributeSet)) {
                g2D.setColor(Color.BLACK);
                g2D.drawLine(x, top + DECORATION_GAP / 2, x + width - 1, top + DECORATION_GAP / 2);
            }
            // The gap is kept even without a line, so content spacing does not depend on the line
            // option.
            top += DECORATION_GAP;
        }

        if ((options & FOOTERS) != 0 && isPrinted(footer)) {
            // a footer is printed upwards from the given bottom
            bottom -= footer.print(g2D, width, x, bottom, holder);
            if (PageFooterLine.isToPrintLine(attributeSet)) {
                g2D.setColor(Color.BLACK);
                // This mirrors the header: the line sits in the middle of the gap above the
                // footer.
                g2D.drawLine(x, bottom - DECORATION_GAP / 2, x + width - 1, bottom - DECORATION_GAP / 2);
            }
            bottom -= DECORATION_GAP;
        }

        if ((options & FRAMES) != 0) {
            g2D.setColor(Color.BLACK);
            if (PageFrame.isToPrintFrame(attributeSet)) {
                // The -1 keeps the right and bottom edges inside the imageable width and height.
                g2D.drawRect(x, y, width - 1, height - 1);
            }
            if (PageContentFrame.isToPrintFrame(attributeSet)) {
                // The content frame uses the top and bottom left after the header and footer took
                // their space.
                g2D.drawRect(x, top, width - 1, bottom - top - 1);
            }
        }

        // Color and font are restored, but the clip is deliberately not; it becomes the content
        // area.
        g2D.setColor(originalColor);
        g2D.setFont(originalFont);
        // When the decorations overlap, the height is clamped to 0. For example, top 700 and
        // bottom 650 give an empty clip.
        g2D.setClip(x, top, width, Math.max(0, bottom - top));
    }

    // Tells whether the header or footer is there and has something to print.
    private static boolean isPrinted(PageHeaderFooterAttribute decoration) {
        // String-array notes that hold only whitespace count as absent. Any other non-null
        // decoration is always printed.
        return (decoration != null)
            && !((decoration instanceof StringArraySyntax) && ((StringArraySyntax) decoration).isContainingOnlyWhitespace());
    }
}
