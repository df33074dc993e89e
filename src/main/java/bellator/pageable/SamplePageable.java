/*
 * Prints a fixed number of test pages, each framed and carrying three centred lines. As a Pageable
 * it reports pageCount pages and returns itself as the Printable of each, with formats built from
 * the default print attributes. The print method draws the frame and then the title, a large
 * greeting and a page counter through drawCentered.
 */
package bellator.pageable;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import jpdf.ability.Titled;
import jpdf.manage.PrintManager;
import jpdf.utility.PrintUtility;

/**
 * A Pageable of a given number of pages. Each page is framed and
 * shows the title, a large "Hello" and "Page n of N".
 */
public class SamplePageable implements Pageable, Printable, Titled {
    private static final Font titleFont = new Font("SansSerif", Font.BOLD, 18);
    private static final Font helloFont = new Font("Serif", Font.BOLD, 72);
    private static final Font pageFont = new Font("SansSerif", Font.PLAIN, 14);

    private final String title;
    /**
     * Not checked: with 0, print reports NO_SUCH_PAGE for every index.
     */
    private final int pageCount;

    public SamplePageable(String title, int pageCount) {
        this.title = title;
        this.pageCount = pageCount;
    }

    public String getTitle() {
        return(this.title);
    }

    public int getNumberOfPages() {
        return(this.pageCount);
    }

    /** The page format of the default print attributes. */
    public PageFormat getPageFormat(int pageIndex) {
        return(PrintUtility.createPageFormat(PrintManager.getDefaultPrintAttributes()));
    }

    public Printable getPrintable(int pageIndex) {
        return(this);
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= this.pageCount) {
            return(Printable.NO_SUCH_PAGE);
        }

        int x = (int)pageFormat.getImageableX();
        int y = (int)pageFormat.getImageableY();
        int w = (int)pageFormat.getImageableWidth();
        int h = (int)pageFormat.getImageableHeight();

        g.setColor(Color.BLUE);
        // drawRect covers width + 1 pixels, so w - 1 and h - 1 keep the right and bottom edges
        // inside the imageable area.
        g.drawRect(x, y, w - 1, h - 1);

        g.setColor(Color.BLACK);
        // Baselines are placed 36 px below the top, at the vertical middle, and 24 px above the
        // bottom.
        drawCentered(g, this.title, titleFont, x, w, y + 36);
        drawCentered(g, "Hello", helloFont, x, w, y + h / 2);
        // Page numbers are one-based: index 0 of a three-page document prints "Page 1 of 3".
        drawCentered(g, "Page " + (pageIndex + 1) + " of " + this.pageCount, pageFont, x, w, y + h - 24);

        return(Printable.PAGE_EXISTS);
    }

    /**
     * Leaves the font set on g after returning and centres the text between x and x + w; baseline
     * is the y of the text's baseline, not its top.
     */
    private static void drawCentered(Graphics g, String text, Font font, int x, int w, int baseline) {
        g.setFont(font);
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(text, x + (w - metrics.stringWidth(text)) / 2, baseline);
    }
}
