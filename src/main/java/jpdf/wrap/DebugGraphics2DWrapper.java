/*
 * Decorates a Graphics2D so that each drawing, state and transform call can be written as a
 * one-line text record to a PrintStream and is then forwarded to the wrapped TARGET_GRAPHICS.
 * Static flags, grouped by category, decide which calls are logged, so switching one changes every
 * instance at once, while each instance owns its output stream. Each override checks its category
 * flag, builds its message with the build*String helpers and hands it to log. log either prints
 * the message alone or, when includeTrace is set, adds the caller's stack frames. Contexts made
 * through create are wrapped again and share the parent's stream, so a tree of derived contexts
 * logs to one place.
 */
package jpdf.wrap;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * Wraps the target with logging of operations.
 */
public class DebugGraphics2DWrapper extends Graphics2DWrapper {

	/**
	 * Category switches are static, so they are shared by every wrapper and every child made by
	 * create; by default only text drawing and graphics creation are logged.
	 */
	private static boolean logDrawData = false;

	private static boolean logDrawText = true;

	private static boolean logDrawGeometry = false;

	private static boolean logDrawImage = false;

	private static boolean logFillGeometry = false;

	private static boolean logCreateGraphics = true;

	private static boolean logFontSetting = false;

	private static boolean logColorSetting = false;

	private static boolean logClipping = false;

	private static boolean logTransforms = false;

	private static boolean logMiscellaneousOps = false;

	/**
	 * Number of caller frames printed under each message when includeTrace is on; a zero or
	 * negative value prints the message with no frames.
	 */
	private static int maxTraceDepth = 9;

	/**
	 * When true, log routes through logWithTrace and every message is followed by stack frames,
	 * which greatly increases output volume.
	 */
	private static boolean includeTrace = false;

	/**
	 * Per-instance destination; setLogStream keeps it non-null by substituting System.out for
	 * null.
	 */
	private PrintStream logStream = System.out;

	/**
	 * Construct instance and *default* logStream to System.out.
	 * 
	 * @param target
	 */

	public DebugGraphics2DWrapper(Graphics2D target) {
		// Leaves logStream at its System.out default.
		super(target);
	}

	public DebugGraphics2DWrapper(Graphics2D target, String logFile) {
		// Passes append as false, so an existing file at logFile is truncated rather than
		// extended.
		this(target, logFile, false);
	}

	public DebugGraphics2DWrapper(Graphics2D target, String logFile, boolean append) {
		super(target);
		// If the file cannot be opened, createLogStream yields null and setLogStream substitutes
		// System.out, so construction does not fail on a bad path.
		setLogStream(createLogStream(logFile, append));
	}

	private DebugGraphics2DWrapper(Graphics2D target, DebugGraphics2DWrapper wrapper) {
		super(target);
		// Used only by create, so a derived context writes to the same stream object as its parent
		// instead of reopening a file.
		logStream = wrapper.getLogStream();
	}

	public PrintStream getLogStream() {
		return logStream;
	}

	/**
	 * Instance accessor for the static maxTraceDepth, so every wrapper reports the same value.
	 */
	public int getMaxTraceDepth() {
		return maxTraceDepth;
	}

	public static boolean isToIncludeTrace() {
		return includeTrace;
	}

	public static boolean isToLogClipping() {
		return logClipping;
	}

	public static boolean isToLogColorSetting() {
		return logColorSetting;
	}

	public static boolean isToLogCreateGraphics() {
		return logCreateGraphics;
	}

	public static boolean isToLogDrawData() {
		return logDrawData;
	}

	public static boolean isToLogDrawGeometry() {
		return logDrawGeometry;
	}

	public static boolean isToLogDrawImage() {
		return logDrawImage;
	}

	public static boolean isToLogDrawText() {
		return logDrawText;
	}

	public static boolean isToLogFillGeometry() {
		return logFillGeometry;
	}

	public static boolean isToLogFontSetting() {
		return logFontSetting;
	}

	public static boolean isToLogMiscellaneousOps() {
		return logMiscellaneousOps;
	}

	public static boolean isToLogTransforms() {
		return logTransforms;
	}

	public void setLogStream(PrintStream logStream) {
		// A null argument is replaced rather than stored, so getLogStream and log never see a null
		// stream.
		if (logStream == null) {
			logStream = System.out;
		}
		this.logStream = logStream;
	}

	public static void setMaxTraceDepth(int traceDepth) {

		maxTraceDepth = traceDepth;
	}

	public static void setToIncludeTrace(boolean includeTrace) {

		DebugGraphics2DWrapper.includeTrace = includeTrace;
	}

	/**
	 * Despite its is-prefix, this overload takes a boolean and sets the static clipping flag; the
	 * no-argument isToLogClipping is the getter.
	 */
	public static void isToLogClipping(boolean logClipping) {

		DebugGraphics2DWrapper.logClipping = logClipping;
	}

	public static void setToLogColorSetting(boolean logColorSetting) {

		DebugGraphics2DWrapper.logColorSetting = logColorSetting;
	}

	public static void setToLogCreateGraphics(boolean logCreateGraphics) {

		DebugGraphics2DWrapper.logCreateGraphics = logCreateGraphics;
	}

	public static void setToLogDrawData(boolean logDrawData) {

		DebugGraphics2DWrapper.logDrawData = logDrawData;
	}

	public static void setToLogDrawGeometry(boolean logDrawGeometry) {

		DebugGraphics2DWrapper.logDrawGeometry = logDrawGeometry;
	}

	public static void setToLogDrawImage(boolean logDrawImage) {

		DebugGraphics2DWrapper.logDrawImage = logDrawImage;
	}

	public static void setToLogDrawText(boolean logDrawText) {

		DebugGraphics2DWrapper.logDrawText = logDrawText;
	}

	public static void setToLogFillGeometry(boolean logFillGeometry) {

		DebugGraphics2DWrapper.logFillGeometry = logFillGeometry;
	}

	public static void setToLogFontSetting(boolean logFontSetting) {

		DebugGraphics2DWrapper.logFontSetting = logFontSetting;
	}

	public static void setToLogMiscellaneousOps(boolean logMiscellaneousOps) {

		DebugGraphics2DWrapper.logMiscellaneousOps = logMiscellaneousOps;
	}

	public static void setToLogTransforms(boolean logTransforms) {

		DebugGraphics2DWrapper.logTransforms = logTransforms;
	}

	@Override
	public void clearRect(int x, int y, int width, int height) {
		// Most overrides log first and delegate second, so the record appears even if the delegate
		// call throws.
		if (isToLogMiscellaneousOps()) {
			log(" Clearing rect: " + buildRectangleString(x, y, width, height));
		}
		TARGET_GRAPHICS.clearRect(x, y, width, height);
	}

	@Override
	public void clipRect(int x, int y, int width, int height) {
		// Clipping is applied before logging so that getClip reports the intersected clip that
		// results, not the clip passed in.
		TARGET_GRAPHICS.clipRect(x, y, width, height);
		if (isToLogClipping()) {
			log(" Intersecting clipRect: " + buildRectangleString(x, y, width, height) + " New clipRect: "
					+ TARGET_GRAPHICS.getClip());
		}
	}

	@Override
	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
		if (isToLogMiscellaneousOps()) {
			log(" Copying area from: " + buildRectangleString(x, y, width, height) + " to: " + buildPointString(dx, dy));
		}
		TARGET_GRAPHICS.copyArea(x, y, width, height, dx, dy);
	}

	@Override
	public Graphics create() {
		if (isToLogCreateGraphics()) {
			log(" Creating Graphics");
		}
		// The result of create is cast to Graphics2D, which the wrapped context must support; the
		// child wrapper shares this instance's stream and the static flags.
		return new DebugGraphics2DWrapper((Graphics2D) TARGET_GRAPHICS.create(), this);
	}

	@Override
	public Graphics create(int x, int y, int width, int height) {
		if (isToLogCreateGraphics()) {
			log(" Creating Graphics: " + buildRectangleString(x, y, width, height));
		}
		// Same as create(), except the child's bounds come from the given rectangle before it is
		// wrapped.
		return new DebugGraphics2DWrapper((Graphics2D) TARGET_GRAPHICS.create(x, y, width, height), this);
	}

	@Override
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		if (isToLogDrawGeometry()) {
			log(" Drawing arc: " + buildRectangleString(x, y, width, height) + " startAngle: " + startAngle
					+ " arcAngle: " + arcAngle);
		}
		TARGET_GRAPHICS.drawArc(x, y, width, height, startAngle, arcAngle);
	}

	@Override
	public void drawBytes(byte[] data, int offset, int length, int x, int y) {
		// Only the position is logged; the byte contents, offset and length are not written out.
		if (isToLogDrawData()) {
			log(" Drawing bytes at: " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.drawBytes(data, offset, length, x, y);
	}

	@Override
	public void drawChars(char[] data, int offset, int length, int x, int y) {
		if (isToLogDrawData()) {
			log(" Drawing chars at: " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.drawChars(data, offset, length, x, y);
	}

	@Override
	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		if (isToLogDrawImage()) {
			// Logging calls img.getClass(), so with image logging on, img must be non-null or the
			// call throws before anything is drawn.
			log(" Drawing image (1): " + img.getClass().getName() + "\n" + "     at: " + buildPointString(x, y));
		}
		return TARGET_GRAPHICS.drawImage(img, x, y, observer);
	}

	@Override
	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
		if (isToLogDrawImage()) {
			log(" Drawing image (2): " + img.getClass().getName() + "\n" + "     at: "
					+ buildRectangleString(x, y, width, height));
		}
		return TARGET_GRAPHICS.drawImage(img, x, y, width, height, observer);
	}

	@Override
	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
		if (isToLogDrawImage()) {
			log(" Drawing image (3): " + img.getClass().getName() + "\n" + "     at: " + buildPointString(x, y)
					+ ", bgcolor: " + buildColorString(bgcolor));
		}
		return TARGET_GRAPHICS.drawImage(img, x, y, bgcolor, observer);
	}

	@Override
	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
		if (isToLogDrawImage()) {
			log(" Drawing image (4): " + img.getClass().getName() + "\n" + "     at: "
					+ buildRectangleString(x, y, width, height) + ", bgcolor: " + buildColorString(bgcolor));
		}
		return TARGET_GRAPHICS.drawImage(img, x, y, width, height, bgcolor, observer);
	}

	@Override
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			ImageObserver observer) {
		if (isToLogDrawImage()) {
			// Destination and source corners are logged as two-point pairs, for example
			// "[(x1=0,y1=0), (x2=10,y2=20)]".
			log(" Drawing image (5): " + img.getClass().getName() + "\n" + "     destination: "
					+ buildTwoPointString(dx1, dy1, dx2, dy2) + " source: " + buildTwoPointString(sx1, sy1, sx2, sy2));
		}
		return TARGET_GRAPHICS.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
	}

	@Override
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			Color bgcolor, ImageObserver observer) {
		if (isToLogDrawImage()) {
			log(" Drawing image (6): " + img.getClass().getName() + "\n" + "     destination: "
					+ buildTwoPointString(dx1, dy1, dx2, dy2) + " source: " + buildTwoPointString(sx1, sy1, sx2, sy2)
					+ ", bgcolor: " + buildColorString(bgcolor));
		}
		return TARGET_GRAPHICS.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2) {
		if (isToLogDrawGeometry()) {
			log(" Drawing line: from " + buildPointString(x1, y1) + " to " + buildPointString(x2, y2));
		}
		TARGET_GRAPHICS.drawLine(x1, y1, x2, y2);
	}

	@Override
	public void drawOval(int x, int y, int width, int height) {
		if (isToLogDrawGeometry()) {
			log(" Drawing oval: " + buildRectangleString(x, y, width, height));
		}
		TARGET_GRAPHICS.drawOval(x, y, width, height);
	}

	@Override
	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		if (isToLogDrawGeometry()) {
			// Only the point count is logged, not the coordinates.
			log(" Drawing polygon: nPoints: " + nPoints);
		}
		TARGET_GRAPHICS.drawPolygon(xPoints, yPoints, nPoints);
	}

	@Override
	public void drawPolygon(Polygon p) {
		if (isToLogDrawGeometry()) {
			// Relies on Polygon's toString, so the text shows whatever that method produces rather
			// than the individual points.
			log(" Drawing polygon: " + p);
		}
		TARGET_GRAPHICS.drawPolygon(p);
	}

	@Override
	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		if (isToLogDrawGeometry()) {
			log(" Drawing Polyline: nPoints: " + nPoints);
		}
		TARGET_GRAPHICS.drawPolyline(xPoints, yPoints, nPoints);
	}

	@Override
	public void drawRect(int x, int y, int width, int height) {
		if (isToLogDrawGeometry()) {
			log(" Drawing rect: " + buildRectangleString(x, y, width, height));
		}
		TARGET_GRAPHICS.drawRect(x, y, width, height);
	}

	@Override
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int archHeight) {
		if (isToLogDrawGeometry()) {
			log(" Drawing round rect: " + buildRectangleString(x, y, width, height) + " arcWidth: " + arcWidth
					+ " archHeight: " + archHeight);
		}
		TARGET_GRAPHICS.drawRoundRect(x, y, width, height, arcWidth, archHeight);
	}

	@Override
	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		if (isToLogDrawText()) {
			// The iterator is concatenated through its toString, which does not list the
			// characters it walks; the drawn text itself is not recorded.
			log(" Drawing string: \"" + iterator + "\" at: " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.drawString(iterator, x, y);
	}

	@Override
	public void drawString(String str, int x, int y) {
		if (isToLogDrawText()) {
			log(" Drawing string: \"" + str + "\" at: " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.drawString(str, x, y);
	}

	@Override
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		if (isToLogFillGeometry()) {
			log(" Filling arc: " + buildRectangleString(x, y, width, height) + " startAngle: " + startAngle
					+ " arcAngle: " + arcAngle);
		}
		TARGET_GRAPHICS.fillArc(x, y, width, height, startAngle, arcAngle);
	}

	@Override
	public void fillOval(int x, int y, int width, int height) {
		if (isToLogFillGeometry()) {
			log(" Filling oval: " + buildRectangleString(x, y, width, height));
		}
		TARGET_GRAPHICS.fillOval(x, y, width, height);
	}

	@Override
	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		if (isToLogFillGeometry()) {
			log(" Filling polygon: nPoints: " + nPoints);
		}
		TARGET_GRAPHICS.fillPolygon(xPoints, yPoints, nPoints);
	}

	@Override
	public void fillPolygon(Polygon p) {
		if (isToLogFillGeometry()) {
			log(" Filling polygon: " + p);
		}
		TARGET_GRAPHICS.fillPolygon(p);
	}

	@Override
	public void fillRect(int x, int y, int width, int height) {
		if (isToLogFillGeometry()) {
			log(" Filling rect: " + buildRectangleString(x, y, width, height));
		}
		TARGET_GRAPHICS.fillRect(x, y, width, height);
	}

	@Override
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int archHeight) {
		if (isToLogFillGeometry()) {
			log(" Filling round rect: " + buildRectangleString(x, y, width, height) + " arcWidth: " + arcWidth
					+ " archHeight: " + archHeight);
		}
		TARGET_GRAPHICS.fillRoundRect(x, y, width, height, arcWidth, archHeight);
	}

	@Override
	public void setClip(Shape clip) {
		// As with clipRect, the clip is set first so the logged value is the clip the target
		// actually holds.
		TARGET_GRAPHICS.setClip(clip);
		if (isToLogClipping()) {
			log(" Setting new clipRect: " + TARGET_GRAPHICS.getClip());
		}
	}

	@Override
	public void setClip(int x, int y, int width, int height) {
		TARGET_GRAPHICS.setClip(x, y, width, height);
		if (isToLogClipping()) {
			log(" Setting new clipRect: " + TARGET_GRAPHICS.getClip());
		}
	}

	@Override
	public void setColor(Color c) {
		if (isToLogColorSetting()) {
			log(" Setting Color: " + buildColorString(c));
		}
		TARGET_GRAPHICS.setColor(c);
	}

	@Override
	public void setFont(Font font) {
		if (isToLogFontSetting()) {
			log(" Setting Font: " + font);
		}
		TARGET_GRAPHICS.setFont(font);
	}

	@Override
	public void setPaintMode() {
		if (isToLogMiscellaneousOps()) {
			log(" Setting Paint Mode");
		}
		TARGET_GRAPHICS.setPaintMode();
	}

	@Override
	public void setXORMode(Color c1) {
		if (isToLogMiscellaneousOps()) {
			log(" Setting XOR Mode: " + buildColorString(c1));
		}
		TARGET_GRAPHICS.setXORMode(c1);
	}

	@Override
	public void translate(int x, int y) {
		// The int translate is filed under miscellaneous operations, while the double translate
		// further down is filed under transforms.
		if (isToLogMiscellaneousOps()) {
			log(" Translating by: " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.translate(x, y);
	}

	@Override
	public void addRenderingHints(Map hints) {
		if (isToLogMiscellaneousOps()) {
			log(" Adding Rendering Hints: " + hints);
		}
		TARGET_GRAPHICS.addRenderingHints(hints);
	}

	@Override
	public void clip(Shape s) {
		// Unlike setClip and clipRect, this logs the shape passed in, before it is intersected,
		// not the resulting clip.
		if (isToLogClipping()) {
			log(" Clipping: " + s);
		}
		TARGET_GRAPHICS.clip(s);
	}

	@Override
	public void draw(Shape s) {
		if (isToLogDrawGeometry()) {
			log(" Drawing Shape: " + s);
		}
		TARGET_GRAPHICS.draw(s);
	}

	@Override
	public void draw3DRect(int x, int y, int width, int height, boolean raised) {
		if (isToLogDrawGeometry()) {
			// Only the operation name is logged; position, size and the raised flag are omitted.
			log(" Drawing 3D Rectangle");
		}
		TARGET_GRAPHICS.draw3DRect(x, y, width, height, raised);
	}

	@Override
	public void drawGlyphVector(GlyphVector g, float x, float y) {
		if (isToLogDrawText()) {
			log(" Drawing Glyph Vector at: " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.drawGlyphVector(g, x, y);
	}

	@Override
	public boolean drawImage(Image img, AffineTransform xform, ImageObserver observer) {
		if (isToLogDrawImage()) {
			// The transform is not logged, only the image's class name.
			log(" Drawing image (7): " + img.getClass().getName());
		}
		return TARGET_GRAPHICS.drawImage(img, xform, observer);
	}

	@Override
	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
		if (isToLogDrawImage()) {
			log(" Drawing image (8): " + img.getClass().getName() + " at: " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.drawImage(img, op, x, y);
	}

	@Override
	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
		if (isToLogDrawImage()) {
			log(" Drawing rendered image: " + img.getClass().getName());
		}
		TARGET_GRAPHICS.drawRenderedImage(img, xform);
	}

	@Override
	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
		if (isToLogDrawImage()) {
			log(" Drawing renderable image: " + img.getClass().getName());
		}
		TARGET_GRAPHICS.drawRenderableImage(img, xform);
	}

	@Override
	public void drawString(String str, float x, float y) {
		if (isToLogDrawText()) {
			log(" Drawing string: \"" + str + "\" at: " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.drawString(str, x, y);
	}

	@Override
	public void drawString(AttributedCharacterIterator iterator, float x, float y) {
		if (isToLogDrawText()) {
			log(" Drawing string: \"" + iterator + "\" at: " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.drawString(iterator, x, y);
	}

	@Override
	public void fill(Shape s) {
		if (isToLogFillGeometry()) {
			log(" Filling Shape: " + s);
		}
		TARGET_GRAPHICS.fill(s);
	}

	@Override
	public void fill3DRect(int x, int y, int width, int height, boolean raised) {
		if (isToLogFillGeometry()) {
			log(" Filling 3D Rectangle");
		}
		TARGET_GRAPHICS.fill3DRect(x, y, width, height, raised);
	}

	@Override
	public void rotate(double theta) {
		if (isToLogTransforms()) {
			log(" Rotating: " + theta);
		}
		TARGET_GRAPHICS.rotate(theta);
	}

	@Override
	public void rotate(double theta, double x, double y) {
		if (isToLogTransforms()) {
			log(" Rotating: " + theta + " at " + buildPointString(x, y));
		}
		TARGET_GRAPHICS.rotate(theta, x, y);
	}

	@Override
	public void scale(double sx, double sy) {
		if (isToLogTransforms()) {
			log(" Scaling: " + sx + " x " + sy);
		}
		TARGET_GRAPHICS.scale(sx, sy);
	}

	@Override
	public void setBackground(Color color) {
		if (isToLogColorSetting()) {
			log(" Setting Background: " + buildColorString(color));
		}
		TARGET_GRAPHICS.setBackground(color);
	}

	@Override
	public void setComposite(Composite comp) {
		if (isToLogMiscellaneousOps()) {
			log(" Setting Composite: " + comp);
		}
		TARGET_GRAPHICS.setComposite(comp);
	}

	@Override
	public void setPaint(Paint paint) {
		// setPaint is controlled by the color flag, so enabling color logging covers setColor,
		// setBackground and setPaint together.
		if (isToLogColorSetting()) {
			log(" Setting Paint: " + paint);
		}
		TARGET_GRAPHICS.setPaint(paint);
	}

	@Override
	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
		if (isToLogMiscellaneousOps()) {
			log(" Setting Rendering Hint: " + hintKey + " -> " + hintValue);
		}
		TARGET_GRAPHICS.setRenderingHint(hintKey, hintValue);
	}

	@Override
	public void setRenderingHints(Map hints) {
		if (isToLogMiscellaneousOps()) {
			// Unlike addRenderingHints, the map contents are not written out.
			log(" Setting Rendering Hints");
		}
		TARGET_GRAPHICS.setRenderingHints(hints);
	}

	@Override
	public void setStroke(Stroke s) {
		if (isToLogMiscellaneousOps()) {
			log(" Setting Stroke: " + s);
		}
		TARGET_GRAPHICS.setStroke(s);
	}

	@Override
	public void setTransform(AffineTransform Tx) {
		if (isToLogTransforms()) {
			log(" Setting Transform: " + Tx);
		}
		TARGET_GRAPHICS.setTransform(Tx);
	}

	@Override
	public void shear(double shx, double shy) {
		if (isToLogTransforms()) {
			log(" Shearing: " + shx + " x " + shy);
		}
		TARGET_GRAPHICS.shear(shx, shy);
	}

	@Override
	public void transform(AffineTransform Tx) {
		if (isToLogTransforms()) {
			log(" Transforming: " + Tx);
		}
		TARGET_GRAPHICS.transform(Tx);
	}

	@Override
	public void translate(double tx, double ty) {
		if (isToLogTransforms()) {
			log(" Translating: " + tx + " x " + ty);
		}
		TARGET_GRAPHICS.translate(tx, ty);
	}

	/**
	 * Returns the literal "null" for a null color. The alpha component is included only when the
	 * color is translucent. For example, new Color(255,0,0,128) gives
	 * "java.awt.Color[r=255,g=0,b=0, alpha=128]", while new Color(255,0,0) gives
	 * "java.awt.Color[r=255,g=0,b=0]".
	 */
	protected String buildColorString(Color color) {
		String buff = null;
		if (color == null) {
			return "null";
		}
		int alpha = color.getAlpha();
		if (alpha < 255) {
			buff = color.getClass().getName() + "[r=" + color.getRed() + ",g=" + color.getGreen() + ",b="
					+ color.getBlue() + ", alpha=" + alpha + "]";
		} else {
			buff = color.getClass().getName() + "[r=" + color.getRed() + ",g=" + color.getGreen() + ",b="
					+ color.getBlue() + "]";
		}
		return buff;
	}

	/**
	 * Formats a point as "(x=3,y=4)"; the float and double overloads below produce the same layout
	 * with decimal values such as "(x=3.0,y=4.5)".
	 */
	protected String buildPointString(int x, int y) {
		StringBuffer buff = new StringBuffer();
		buff.append("(x=");
		buff.append(x);
		buff.append(",y=");
		buff.append(y);
		buff.append(")");
		return buff.toString();
	}

	protected String buildPointString(float x, float y) {
		StringBuffer buff = new StringBuffer();
		buff.append("(x=");
		buff.append(x);
		buff.append(",y=");
		buff.append(y);
		buff.append(")");
		return buff.toString();
	}

	protected String buildPointString(double x, double y) {
		StringBuffer buff = new StringBuffer();
		buff.append("(x=");
		buff.append(x);
		buff.append(",y=");
		buff.append(y);
		buff.append(")");
		return buff.toString();
	}

	/**
	 * Formats a rectangle as "[x=1,y=2,width=30,height=40]"; callers use it for arcs, ovals and
	 * round rects too, so it shows their bounding box.
	 */
	protected String buildRectangleString(int x, int y, int width, int height) {
		StringBuffer buff = new StringBuffer();
		buff.append("[x=");
		buff.append(x);
		buff.append(",y=");
		buff.append(y);
		buff.append(",width=");
		buff.append(width);
		buff.append(",height=");
		buff.append(height);
		buff.append("]");
		return buff.toString();
	}

	protected String buildTwoPointString(int x1, int y1, int x2, int y2) {
		StringBuffer buff = new StringBuffer();
		buff.append("[");
		buff.append("(x1=");
		buff.append(x1);
		buff.append(",y1=");
		buff.append(y1);
		buff.append("), ");
		buff.append("(x2=");
		buff.append(x2);
		buff.append(",y2=");
		buff.append(y2);
		buff.append(")]");
		return buff.toString();
	}

	protected void log(String msg) {
		if (isToIncludeTrace()) {
			// Passes an ignore depth of 2 so the listing starts at the overriding Graphics2D
			// method, skipping the log and logWithTrace frames themselves.
			logWithTrace(msg, getMaxTraceDepth(), 2);
		} else {
			getLogStream().println(msg);
		}
	}

	/**
	 * Prints msg, then frames ignoreDepth up to ignoreDepth + traceDepth - 1 from a fresh stack
	 * trace. Index 0 is logWithTrace, index 1 is log and index 2 is the caller of log.
	 */
	protected void logWithTrace(String msg, int traceDepth, int ignoreDepth) {
		String[] trace = null;
		PrintStream logStream = getLogStream();

		// Example: traceDepth 9 and ignoreDepth 2 give visibleDepth 11, so frames 2 to 10 print,
		// nine lines in all.
		int visibleDepth = ignoreDepth + traceDepth;

		logStream.println(msg);

		StackTraceElement[] stackTrace = new Exception().getStackTrace();
		// Clamps to the real stack size. With only 6 frames, visibleDepth becomes 6 and frames 2
		// to 5 print; if ignoreDepth is not below that, no frames print.
		if (visibleDepth > stackTrace.length) {
			visibleDepth = stackTrace.length;
		}
		for (int i = ignoreDepth; i < visibleDepth; i++) {
			// Each frame is indented with "   >" so it can be told apart from the message lines.
			logStream.println("   >" + stackTrace[i]);
		}
	}

	/**
	 * Opening the file creates or truncates it unless append is true, in which case new records
	 * are added at its end.
	 */
	private static PrintStream createLogStream(String logFile, boolean append) {
		PrintStream logStream = null;

		try {
			logStream = new PrintStream(new FileOutputStream(logFile, append));
		} catch (Exception e) {
			// 返回 null, setLogStream 会改用 System.out
		}

		// Callers must accept a null result here; the only caller passes it straight to
		// setLogStream.
		return logStream;
	}

}// class
