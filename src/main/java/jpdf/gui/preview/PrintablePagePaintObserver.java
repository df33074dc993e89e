package jpdf.gui.preview;

import java.awt.print.Printable;

/**
 * Defines the body for listening to successful and failed paintings of
 * a printable page onto a preview image.
 */
public interface PrintablePagePaintObserver
{
    /**
     * Handles a failed painting of a page of <em>printable</em>.
     * 
     * @param printable
     *            the printable that failed to be painted
     * 
     * @param pageIndex
     *            the page number that should have been painted
     *            on the image
     */
    public void failedPaintPage (Printable printable, int pageIndex);

    /**
     * Notifies when a page from inside <em>printable</em>
     * has been successfully painted.
     * 
     * @param printable
     *            the printable that got successfully painted
     * 
     * @param pageIndex
     *            the page number that has been painted
     *            on the image
     */
    public void paintedPage (Printable printable, int pageIndex);
}
