/*
 * Forwards each Graphics2D call to one target Graphics2D without change, so a subclass can alter a
 * few calls and inherit the rest. The wrapper holds no drawing state of its own: color, paint,
 * font, clip, transform, hints and composite all live in the target. A value set through the
 * wrapper is therefore what the target's getters report, and the reverse. Query calls return the
 * target's results as they are.
 */
package jpdf.wrap;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * A Graphics2D that delegates every operation to a target Graphics2D.
 * Subclasses override the operations they change.
 */
public class Graphics2DWrapper extends Graphics2D {

	/** The Graphics2D all operations are delegated to. */
	protected final Graphics2D TARGET_GRAPHICS;

	/**
	 * Keeps the target as given without a check; a null target fails only at the first forwarded
	 * call, with a NullPointerException.
	 */
	public Graphics2DWrapper(Graphics2D target) {
		TARGET_GRAPHICS = target;
	}

	/**
	 * Wraps a copy made by the target's own create, which gives a context with independent state
	 * on the same device; the cast throws ClassCastException if that copy is not a Graphics2D. The
	 * result is always a plain Graphics2DWrapper, so a subclass that changes calls must override
	 * this method to keep its behavior in copies, as NoAlphaGraphics2DWrapper and
	 * NoDrawGraphics2DWrapper do. The inherited create(x, y, width, height) calls this method
	 * before translating and clipping, so it also yields a wrapper.
	 */
	public Graphics create() {
		return new Graphics2DWrapper((Graphics2D) TARGET_GRAPHICS.create());
	}

	/**
	 * Merges these hints into the target's current ones, whereas setRenderingHints replaces them
	 * all.
	 */
	public void addRenderingHints(Map hints) {
		TARGET_GRAPHICS.addRenderingHints(hints);
	}

	/**
	 * Fills with the target's background color, which is whatever setBackground last set on the
	 * wrapper or on the target.
	 */
	public void clearRect(int x, int y, int width, int height) {
		TARGET_GRAPHICS.clearRect(x, y, width, height);
	}

	/**
	 * Intersects the target's clip with the shape, which is read in the target's current
	 * transform, so translate, scale or rotate calls made earlier move where the clip falls.
	 */
	public void clip(Shape s) {
		TARGET_GRAPHICS.clip(s);
	}

	public void clipRect(int x, int y, int width, int height) {
		TARGET_GRAPHICS.clipRect(x, y, width, height);
	}

	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
		TARGET_GRAPHICS.copyArea(x, y, width, height, dx, dy);
	}

	/**
	 * Disposes the target itself, so afterwards no holder of that same target may draw with it;
	 * wrap a copy from create when the caller still needs the original context.
	 */
	public void dispose() {
		TARGET_GRAPHICS.dispose();
	}

	public void draw(Shape s) {
		TARGET_GRAPHICS.draw(s);
	}

	/**
	 * Sent to the target as one call, as drawBytes, drawChars and the Polygon forms are, so a
	 * subclass that overrides only fillRect or drawLine does not change how this draws.
	 */
	public void draw3DRect(int x, int y, int width, int height, boolean raised) {
		TARGET_GRAPHICS.draw3DRect(x, y, width, height, raised);
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		TARGET_GRAPHICS.drawArc(x, y, width, height, startAngle, arcAngle);
	}

	public void drawBytes(byte[] data, int offset, int length, int x, int y) {
		TARGET_GRAPHICS.drawBytes(data, offset, length, x, y);
	}

	public void drawChars(char[] data, int offset, int length, int x, int y) {
		TARGET_GRAPHICS.drawChars(data, offset, length, x, y);
	}

	public void drawGlyphVector(GlyphVector g, float x, float y) {
		TARGET_GRAPHICS.drawGlyphVector(g, x, y);
	}

	/**
	 * The result is the target's, which by the Graphics contract is false while the image's pixels
	 * are still changing, leaving the observer to be told as they arrive.
	 */
	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		return TARGET_GRAPHICS.drawImage(img, x, y, observer);
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
		return TARGET_GRAPHICS.drawImage(img, x, y, width, height, observer);
	}

	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
		return TARGET_GRAPHICS.drawImage(img, x, y, bgcolor, observer);
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
		return TARGET_GRAPHICS.drawImage(img, x, y, width, height, bgcolor, observer);
	}

	/**
	 * Maps the source corners (sx1, sy1)-(sx2, sy2) onto the destination corners (dx1, dy1)-(dx2,
	 * dy2); giving dx2 less than dx1 mirrors the image left to right, which the target carries
	 * out.
	 */
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			ImageObserver observer) {
		return TARGET_GRAPHICS.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			Color bgcolor, ImageObserver observer) {
		return TARGET_GRAPHICS.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
	}

	public boolean drawImage(Image img, AffineTransform xform, ImageObserver observer) {
		return TARGET_GRAPHICS.drawImage(img, xform, observer);
	}

	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
		TARGET_GRAPHICS.drawImage(img, op, x, y);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		TARGET_GRAPHICS.drawLine(x1, y1, x2, y2);
	}

	public void drawOval(int x, int y, int width, int height) {
		TARGET_GRAPHICS.drawOval(x, y, width, height);
	}

	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		TARGET_GRAPHICS.drawPolygon(xPoints, yPoints, nPoints);
	}

	public void drawPolygon(Polygon p) {
		TARGET_GRAPHICS.drawPolygon(p);
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		TARGET_GRAPHICS.drawPolyline(xPoints, yPoints, nPoints);
	}

	public void drawRect(int x, int y, int width, int height) {
		TARGET_GRAPHICS.drawRect(x, y, width, height);
	}

	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
		TARGET_GRAPHICS.drawRenderableImage(img, xform);
	}

	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
		TARGET_GRAPHICS.drawRenderedImage(img, xform);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		TARGET_GRAPHICS.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		TARGET_GRAPHICS.drawString(iterator, x, y);
	}

	public void drawString(AttributedCharacterIterator iterator, float x, float y) {
		TARGET_GRAPHICS.drawString(iterator, x, y);
	}

	/**
	 * x is the left end and y the baseline of the text, not its top, both taken in the target's
	 * current transform and font.
	 */
	public void drawString(String str, int x, int y) {
		TARGET_GRAPHICS.drawString(str, x, y);
	}

	public void drawString(String str, float x, float y) {
		TARGET_GRAPHICS.drawString(str, x, y);
	}

	public void fill(Shape s) {
		TARGET_GRAPHICS.fill(s);
	}

	public void fill3DRect(int x, int y, int width, int height, boolean raised) {
		TARGET_GRAPHICS.fill3DRect(x, y, width, height, raised);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		TARGET_GRAPHICS.fillArc(x, y, width, height, startAngle, arcAngle);
	}

	public void fillOval(int x, int y, int width, int height) {
		TARGET_GRAPHICS.fillOval(x, y, width, height);
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		TARGET_GRAPHICS.fillPolygon(xPoints, yPoints, nPoints);
	}

	public void fillPolygon(Polygon p) {
		TARGET_GRAPHICS.fillPolygon(p);
	}

	public void fillRect(int x, int y, int width, int height) {
		TARGET_GRAPHICS.fillRect(x, y, width, height);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		TARGET_GRAPHICS.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public Color getBackground() {
		return TARGET_GRAPHICS.getBackground();
	}

	public Shape getClip() {
		return TARGET_GRAPHICS.getClip();
	}

	public Rectangle getClipBounds() {
		return TARGET_GRAPHICS.getClipBounds();
	}

	public Rectangle getClipBounds(Rectangle r) {
		return TARGET_GRAPHICS.getClipBounds(r);
	}

	public Color getColor() {
		return TARGET_GRAPHICS.getColor();
	}

	public Composite getComposite() {
		return TARGET_GRAPHICS.getComposite();
	}

	public GraphicsConfiguration getDeviceConfiguration() {
		return TARGET_GRAPHICS.getDeviceConfiguration();
	}

	public Font getFont() {
		return TARGET_GRAPHICS.getFont();
	}

	public FontMetrics getFontMetrics() {
		return TARGET_GRAPHICS.getFontMetrics();
	}

	public FontMetrics getFontMetrics(Font f) {
		return TARGET_GRAPHICS.getFontMetrics(f);
	}

	public FontRenderContext getFontRenderContext() {
		return TARGET_GRAPHICS.getFontRenderContext();
	}

	public Paint getPaint() {
		return TARGET_GRAPHICS.getPaint();
	}

	public Object getRenderingHint(RenderingHints.Key hintKey) {
		return TARGET_GRAPHICS.getRenderingHint(hintKey);
	}

	public RenderingHints getRenderingHints() {
		return TARGET_GRAPHICS.getRenderingHints();
	}

	public Stroke getStroke() {
		return TARGET_GRAPHICS.getStroke();
	}

	public AffineTransform getTransform() {
		return TARGET_GRAPHICS.getTransform();
	}

	/**
	 * rect is in device space and s in user space; the test uses the target's current transform,
	 * stroke and clip.
	 */
	public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
		return TARGET_GRAPHICS.hit(rect, s, onStroke);
	}

	public boolean hitClip(int x, int y, int width, int height) {
		return TARGET_GRAPHICS.hitClip(x, y, width, height);
	}

	/**
	 * theta is in radians and composes with the current transform: from the identity,
	 * rotate(Math.PI / 2) puts user point (10, 0) at (0, 10).
	 */
	public void rotate(double theta) {
		TARGET_GRAPHICS.rotate(theta);
	}

	public void rotate(double theta, double x, double y) {
		TARGET_GRAPHICS.rotate(theta, x, y);
	}

	/**
	 * Composes with the current transform: from the identity, translate(10, 10) then scale(2, 2)
	 * puts user point (5, 5) at (20, 20).
	 */
	public void scale(double sx, double sy) {
		TARGET_GRAPHICS.scale(sx, sy);
	}

	public void setBackground(Color color) {
		TARGET_GRAPHICS.setBackground(color);
	}

	public void setClip(Shape clip) {
		TARGET_GRAPHICS.setClip(clip);
	}

	public void setClip(int x, int y, int width, int height) {
		TARGET_GRAPHICS.setClip(x, y, width, height);
	}

	/**
	 * By the Graphics2D contract this color also becomes the current paint, so getPaint on the
	 * wrapper afterwards returns it.
	 */
	public void setColor(Color c) {
		TARGET_GRAPHICS.setColor(c);
	}

	public void setComposite(Composite comp) {
		TARGET_GRAPHICS.setComposite(comp);
	}

	public void setFont(Font font) {
		TARGET_GRAPHICS.setFont(font);
	}

	public void setPaint(Paint paint) {
		TARGET_GRAPHICS.setPaint(paint);
	}

	public void setPaintMode() {
		TARGET_GRAPHICS.setPaintMode();
	}

	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
		TARGET_GRAPHICS.setRenderingHint(hintKey, hintValue);
	}

	public void setRenderingHints(Map hints) {
		TARGET_GRAPHICS.setRenderingHints(hints);
	}

	public void setStroke(Stroke s) {
		TARGET_GRAPHICS.setStroke(s);
	}

	public void setTransform(AffineTransform Tx) {
		TARGET_GRAPHICS.setTransform(Tx);
	}

	public void setXORMode(Color c1) {
		TARGET_GRAPHICS.setXORMode(c1);
	}

	public void shear(double shx, double shy) {
		TARGET_GRAPHICS.shear(shx, shy);
	}

	/**
	 * Concatenates Tx onto the current transform, so Tx acts first on user coordinates;
	 * setTransform, by contrast, replaces the transform.
	 */
	public void transform(AffineTransform Tx) {
		TARGET_GRAPHICS.transform(Tx);
	}

	public void translate(int x, int y) {
		TARGET_GRAPHICS.translate(x, y);
	}

	public void translate(double tx, double ty) {
		TARGET_GRAPHICS.translate(tx, ty);
	}

}// class
