package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Window;
import java.awt.print.PageFormat;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import priritec.system.constant.SystemConstants;

/**
 * If envelope is detected, then the lines of text for the page are not
 * drawn. Instead, a dummy envelope is drawn to allow the user a preview of
 * the orientation of the envelope.
 */
public class PageSetupPreviewPanel extends AbstractPageImageDisplayPanel {
    // true until the enclosing window has been repainted once
    private static boolean repaintedWindow = true;

    protected final Point START_POINT = new Point();

    private final PreviewPageContentDrawer contentDrawer;
    private boolean envelope = false;

    public PageSetupPreviewPanel() {
        contentDrawer = new PreviewPageContentDrawer();
    }

    public PageSetupPreviewPanel(PreviewPageContentDrawer contentDrawer) {
        this.contentDrawer = contentDrawer;
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        Image displayImage = getDisplayImage();
		if (displayImage == null) {
			//
			// no image stored in cache, create new one and store
			// the image in the cache for future fast painting
			//
            displayImage = createPreviewImage(g2);
            setDisplayImage(displayImage);
        }
        
        // draw background and draw scaled page
        super.paint(g2);

        // draw page content (previously stored bitmap)
        g2.drawImage(displayImage, START_POINT.x, START_POINT.y, this);
        
        // repaintedWindow is static, so across all panels the enclosing window is repainted once,
        // on the first paint with SystemConstants.enabled set. If the panel has no window yet, the
        // flag stays true and the next paint tries again.
        if (SystemConstants.enabled && repaintedWindow) {
            Window window = SwingUtilities.windowForComponent(this);

            if (window != null) {
                window.repaint();
                repaintedWindow = false;
            }
        }
    }

    protected void centerInPanel() {
        Dimension d = getSize();
		float sf = getZoomFactor();
		
		// get width/height of the virtual page and transform it
		// according to the current scaling factor
		int previewWidth = (int)(PAGE_FORMAT.getWidth()*sf); 
		int previewHeight = (int)(PAGE_FORMAT.getHeight()*sf);

		// The preview is centred, then moved one pixel up or left to leave room for the border.
		// For example, panel width 400 and preview 306 give 47, then 46. The result can be
		// negative when the preview is larger than the panel.
		START_POINT.x = (d.width - previewWidth)/2;
		if (START_POINT.x > 1) START_POINT.x--; // space for border

		START_POINT.y = (d.height - previewHeight)/2;
		if (START_POINT.y > 1) START_POINT.y--; // space for border
	}

    protected PageFormat updatePageFormat(PrintRequestAttributeSet attr) {
        PageFormat format = null;
        Media m = (Media)attr.get(Media.class);

        // Media that is missing or is not a MediaSizeName, such as a tray, clears the envelope
        // flag.
        updateEnvelopeFlag(m instanceof MediaSizeName ? (MediaSizeName)m : null);
        format =  super.updatePageFormat(attr);

        return format;
    }

	/**
	 * Create an image that we can use for fast rendering of the page preview,
	 * based on the existing Graphics2D (display) parameter.
	 */
    private Image createPreviewImage(Graphics2D g2d) {
        RepaintManager repaintManager = RepaintManager.currentManager(null);
        Image img = null;
        Graphics2D g = null;
        boolean dbState = repaintManager.isDoubleBufferingEnabled();

		//
		// setting the size of the image
		//
		float sf = getZoomFactor();
		int i = 0;
		int j = 0;
		// The image is 7 pixels larger than the scaled page to leave a margin. For example, a
		// 612-wide page at sf 0.5 gives 306 + 7 = 313 pixels.
		int imgWidth = (int)(sf * PAGE_FORMAT.getWidth()) + 7;
		int imgHeight = (int)(sf * PAGE_FORMAT.getHeight()) + 7;

        img = createDisplayImage(g2d, imgWidth, imgHeight);

        g = (Graphics2D)img.getGraphics();
        // Double buffering is switched off only while drawing into the offscreen image. It is
        // switched back on afterwards only if it was on before.
        if (dbState) {
            repaintManager.setDoubleBufferingEnabled(false);
        }

		// fill background
        g.setColor(getBackground());
        g.fillRect(0, 0, imgWidth, imgHeight);

        // draw white page
        paintScaledPage(g, i+1, j+1);

        // draw page content, eg text lines
        g.setColor(Color.BLACK);
        contentDrawer.drawPageContents(g, PAGE_FORMAT, PRINTABLE_RECTANGLE, sf, isEnvelope());

        g.dispose();

        if (dbState) {
            repaintManager.setDoubleBufferingEnabled(true);
        }

        return img;
    }

    private boolean isEnvelope() {
        return envelope;
    }

	private void updateEnvelopeFlag(MediaSizeName ms) {
        // Any media name containing "ENVELOPE", in any case, counts as an envelope.
        envelope = (ms != null && (ms.toString().toUpperCase().indexOf("ENVELOPE") >=0 ));
    }

	//
	// Content drawers which draw lines - used in preview to get
	// a reduced-size view of the original page on the screen.
	//
	public static class PreviewPageContentDrawer {
        protected void drawPageContents(Graphics2D g, PageFormat format,
				Rectangle printableRect, float sf, boolean envelope) {
			if (envelope) {
                drawEnvelopeLayout(g, format, printableRect, sf);
			} else {
                drawTextLines(g, format, printableRect, sf);
            }
        }

		private void drawEnvelopeLayout(Graphics2D g, PageFormat format,
				Rectangle printableRect, float sf) {
            Shape oldClip = g.getClip();

			//
			// get envelope bounds from the printable rectangle of the
			// page format
			//
			int x = (int)(printableRect.x * sf) + 2;
			int y = (int)(printableRect.y * sf) + 2;
			int w = (int)(printableRect.width * sf);
			int h = (int)(printableRect.height * sf);

            int flapWidth = 0;
            int flapHeight = 0;
            int flapShift = 0;

			//
			// width of the whole envelope as it is displayed
			// within the image
			//
			int imgWidth = (int)(format.getWidth() * sf);

            flapShift = h/2;
			int noteX = x;
			int noteY = y;

			//
			// draw short lines at the upper-left of the printable area
			//
            g.setColor(Color.BLACK);
			int xright = x + 20;

            g.drawLine(noteX, noteY, xright, noteY);
            noteY += 2;
            g.drawLine(noteX, noteY, xright, noteY);
            noteY += 2;
            g.drawLine(noteX, noteY, xright, noteY);
            noteY += 2;
            g.drawLine(noteX + 15, noteY, xright, noteY);

			flapWidth = 60;

			// calculate and set the position of the lines drawn
			// within the printable area - at the center
			if (flapWidth > w) {
                flapWidth = w - 10;

				if (flapWidth < 0) {
                    flapWidth = w;
                }
            }

            // flapHeight holds the x where the centred lines start. For example, x = 10, w = 200
            // and width 60 give 10 + 70 = 80.
            flapHeight = x + ((w - flapWidth)/2);
			int flapY = y + flapShift;
			int flapX1 = flapHeight;
			int flapX2 = flapX1 + flapWidth;

            g.drawLine(flapX1, flapY, flapX2, flapY);
            flapY += 3;
            g.drawLine(flapX1, flapY, flapX2, flapY);
            flapY += 3;
            g.drawLine(flapX1, flapY, flapX2, flapY);
            flapY += 3;

			// The last line covers only the rightmost 20 pixels when the lines are wider than
			// that.
			if (flapWidth > 20) {
				// draw the last line at the right side only
                g.drawLine(flapX1 + (flapWidth - 20), flapY, flapX2, flapY);
			} else {
				// draw the last line at full width
                g.drawLine(flapX1, flapY, flapX2, flapY);
			}

			//
			// reset the clip to draw the small graphic icon in
			// the upper-right corner of the paper
			//
            g.setClip(null);
            x = imgWidth - 14;

			// draw icon for the upper-right corner of the paper
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(x, 3, 10, 11);
            g.setColor(Color.DARK_GRAY);
            g.drawLine(x+3, 6, x+8, 11);
            g.drawLine(x+3, 11, x+8, 6);
            g.drawRect(x, 3, 10, 11);

            g.setClip(oldClip);
        }

		private void drawTextLines(Graphics2D g, PageFormat format,
				Rectangle printableRect, float sf) {
			//
			// get the bounds of the printable rectangle of the
			// page format
			//
			int x = (int)(printableRect.x * sf) + 1;
			int y = (int)(printableRect.y * sf) + 1;
			int w = (int)(printableRect.width * sf);
			int h = (int)(printableRect.height * sf);

            int x1 = x + w - 1;
            int y1 = y + h - 1;

            // Each pass draws four lines over 18 pixels. The check runs only before a pass, so the
            // last group can reach up to 14 pixels past y1.
            while (y < y1) {
				// first line
                g.drawLine(x+4, y, x1, y);
                y += 4;

				// second line
                g.drawLine(x, y, x1, y);
                y += 4;

				// third line
                g.drawLine(x, y, x1, y);
                y += 4;

				// fourth line (shortened)
                g.drawLine(x, y, x + 20, y);
                y += 6;
            }
        }
	}
}
