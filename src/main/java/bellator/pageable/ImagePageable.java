/*
 * Prints a sequence of images, one per page: page i shows the shared title, image i and caption i.
 * As a Pageable it reports one page per URL and returns itself as the Printable of every page,
 * with each page format built from the default print attributes. The print method then lays out
 * the page top-down: a centred title, the image scaled to fit the remaining height, and the
 * caption just under it. The captions array must have at least as many entries as the URL array,
 * since print indexes it by page.
 */
package bellator.pageable;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.net.URL;

import jpdf.ability.Titled;
import jpdf.manage.PrintManager;
import jpdf.utility.PrintUtility;

import priritec.system.manage.BasicResourceManager;

/**
 * A Pageable that prints one image per page: the title on top, the image
 * scaled to fit the page, and its caption under it.
 */
public class ImagePageable implements Pageable, Printable, Titled {
    private static final Font titleFont = new Font("SansSerif", Font.BOLD, 18);
    private static final Font captionFont = new Font("SansSerif", Font.ITALIC, 14);

    private final String title;
    private final String[] captions;
    /**
     * The captions and URLs are paired by index.
     */
    private final URL[] imageUrls;

    public ImagePageable(String title, String[] captions, URL[] imageUrls) {
        this.title = title;
        this.captions = captions;
        this.imageUrls = imageUrls;
    }

    public String getTitle() {
        return(this.title);
    }

    public int getNumberOfPages() {
        // The page count comes from the URL array alone.
        return(this.imageUrls.length);
    }

    /** The page format of the default print attributes. */
    public PageFormat getPageFormat(int pageIndex) {
        // Every page gets the same format, rebuilt on each call from the current default
        // attributes.
        return(PrintUtility.createPageFormat(PrintManager.getDefaultPrintAttributes()));
    }

    public Printable getPrintable(int pageIndex) {
        // One object serves every page; print tells pages apart by the index.
        return(this);
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        // An index outside the URL array ends printing before any image is loaded.
        if (pageIndex < 0 || pageIndex >= this.imageUrls.length) {
            return(Printable.NO_SUCH_PAGE);
        }

        // The image is fetched on every call to print for this page.
        Image image = BasicResourceManager.getImageFromUrl(this.imageUrls[pageIndex]);
        int x = (int)pageFormat.getImageableX();
        int y = (int)pageFormat.getImageableY();
        int w = (int)pageFormat.getImageableWidth();
        int h = (int)pageFormat.getImageableHeight();

        g.setColor(Color.BLACK);
        g.setFont(titleFont);
        FontMetrics titleMetrics = g.getFontMetrics();
        // Centres the title in the imageable width and puts its baseline one ascent below the top,
        // so the glyphs start at y.
        g.drawString(this.title, x + (w - titleMetrics.stringWidth(this.title)) / 2,
                     y + titleMetrics.getAscent());

        g.setFont(captionFont);
        FontMetrics captionMetrics = g.getFontMetrics();
        // Space reserved above the image is one title line plus a 12 px gap; the space below is
        // one caption line plus 12 px.
        int top = titleMetrics.getHeight() + 12;
        int bottom = captionMetrics.getHeight() + 12;

        // the image keeps its proportions
        int imageWidth = image.getWidth(null);
        int imageHeight = image.getHeight(null);
        // The smaller ratio fits both the width and the height left between the reserved bands,
        // keeping proportions. E.g. a 400x300 image in a 468x648 area with top 37 and bottom 31
        // gives min(1.17, 580/300 = 1.93) = 1.17, so it is drawn at 468x351.
        double scale = Math.min((double)w / imageWidth, (double)(h - top - bottom) / imageHeight);
        int scaledWidth = (int)(imageWidth * scale);
        int scaledHeight = (int)(imageHeight * scale);

        g.drawImage(image, x + (w - scaledWidth) / 2, y + top, scaledWidth, scaledHeight, null);

        String caption = this.captions[pageIndex];
        // The caption baseline sits 8 px below the scaled image plus one ascent, so it follows the
        // image rather than the page bottom.
        g.drawString(caption, x + (w - captionMetrics.stringWidth(caption)) / 2,
                     y + top + scaledHeight + 8 + captionMetrics.getAscent());

        return(Printable.PAGE_EXISTS);
    }
}
