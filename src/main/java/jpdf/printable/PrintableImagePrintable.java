/*
 * Wraps another Printable and routes its drawing through an off-screen image. Each print call
 * fills a page-sized image with white and lets the delegate draw into it. The image is copied onto
 * the real graphics only when the delegate reports that the page exists. The image is built from
 * the target device's configuration, trying a volatile image first and falling back to a
 * compatible buffered image. Once built, the image is kept in a field and reused by later calls.
 */
package jpdf.printable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public class PrintableImagePrintable implements Printable
{
    private final Printable delegate;
    private Image   image = null;


    public PrintableImagePrintable (Printable delegate) {
        this.delegate = delegate;
    }


    public int print (Graphics g,
                      PageFormat pageFormat,
                      int pageIndex) throws PrinterException
    {
        Graphics2D g2D = (Graphics2D)g;
        Image image = null;
        int result;
        // Adding .99 before truncating rounds a fractional page size up, so 612.5 becomes 613
        // pixels and the image covers the whole page.
        int width = (int)(pageFormat.getWidth() + .99);
        int height = (int)(pageFormat.getHeight() + .99);
        Graphics2D backingStore = null;

        try {
            image = getImage();
            if (image == null) {
                image = createBackingImage(g2D, width, height);
            }
            backingStore = (Graphics2D)image.getGraphics();
            backingStore.setColor(Color.WHITE);
            backingStore.fillRect(0, 0, width, height);

            result = delegate.print(backingStore, pageFormat, pageIndex);
        }
        finally {
            if (backingStore != null) {
                backingStore.dispose();
            }
        }

        if (result == Printable.PAGE_EXISTS) {
            // The image is placed at the page origin, with white behind any transparent pixels.
            g2D.drawImage(image, 0, 0, Color.WHITE, null);
        }

        return result;
    }


    private Image createBackingImage (Graphics2D g2D, int width, int height) {
        GraphicsConfiguration config = g2D.getDeviceConfiguration();
        // Stored in the field, so getImage returns this image on later calls and no new image is
        // created.
        image = config.createCompatibleVolatileImage(width, height);
        // createCompatibleVolatileImage may return null, and in that case a compatible buffered
        // image is used.
        if (image == null) {
            image = config.createCompatibleImage(width, height);
        }

        return image;
    }


    private Image getImage() {
        return image;
    }
}
