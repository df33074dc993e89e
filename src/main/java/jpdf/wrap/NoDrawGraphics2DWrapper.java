/*
 * Passes calls that set or read state through to the target, while each painting call becomes an
 * empty body, from clearRect and copyArea to every drawImage, draw, fill and drawString form.
 * Fonts, metrics, clips, transforms, hit tests and dispose still reach the target through the
 * inherited forwarding. Code that measures text or computes positions therefore gets the same
 * answers as with a real context.
 */
package jpdf.wrap;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;

/**
 * Wraps the target so that nothing is drawn: fonts, metrics, colors, clips and
 * transforms still go to the target, so a page can be laid out (measured)
 * without being rendered.
 */
public class NoDrawGraphics2DWrapper extends Graphics2DWrapper {

	public NoDrawGraphics2DWrapper(Graphics2D target) {
		super(target);
	}

	/**
	 * Wraps the target's copy in this class again, so contexts that callers split off also paint
	 * nothing, including those made through the inherited create(x, y, width, height). The base
	 * create would return a plain forwarding wrapper that does paint.
	 */
	public Graphics create() {
		return new NoDrawGraphics2DWrapper((Graphics2D) TARGET_GRAPHICS.create());
	}

	/**
	 * Dropped like the drawing calls, so the background set through setBackground is never
	 * painted, even though that call still reaches the target.
	 */
	public void clearRect(int x, int y, int width, int height) {
	}

	/**
	 * Dropped, since moving pixels already on the device would alter the output.
	 */
	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
	}

	public void draw(Shape s) {
	}

	public void draw3DRect(int x, int y, int width, int height, boolean raised) {
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	}

	public void drawBytes(byte[] data, int offset, int length, int x, int y) {
	}

	public void drawChars(char[] data, int offset, int length, int x, int y) {
	}

	public void drawGlyphVector(GlyphVector g, float x, float y) {
	}

	/**
	 * Returns true without touching the image, which under the Graphics contract means drawing is
	 * complete, so callers do not wait for the observer, which is never called.
	 */
	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		return true;
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
		return true;
	}

	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
		return true;
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
		return true;
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			ImageObserver observer) {
		return true;
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			Color bgcolor, ImageObserver observer) {
		return true;
	}

	public boolean drawImage(Image img, AffineTransform xform, ImageObserver observer) {
		return true;
	}

	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
	}

	public void drawOval(int x, int y, int width, int height) {
	}

	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
	}

	public void drawPolygon(Polygon p) {
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
	}

	public void drawRect(int x, int y, int width, int height) {
	}

	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
	}

	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
	}

	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
	}

	public void drawString(AttributedCharacterIterator iterator, float x, float y) {
	}

	/**
	 * Nothing is drawn, yet the caller can still measure this text through getFontMetrics, which
	 * reads the target's current font.
	 */
	public void drawString(String str, int x, int y) {
	}

	public void drawString(String str, float x, float y) {
	}

	public void fill(Shape s) {
	}

	public void fill3DRect(int x, int y, int width, int height, boolean raised) {
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	}

	public void fillOval(int x, int y, int width, int height) {
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
	}

	public void fillPolygon(Polygon p) {
	}

	public void fillRect(int x, int y, int width, int height) {
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
	}

}// class
