package jpdf.report.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

/**
 * A border that paints a stroke on selected sides of the component.
 */

public class SideStrokeBorder extends AbstractStrokeBorder {

	/**
	 * These flags are fixed at construction. They drive both the insets and the painting, so an
	 * unpainted side reserves no space.
	 */
	private final boolean showTop;
	private final boolean showLeft;
	private final boolean showBottom;
	private final boolean showRight;

	/**
	 * Create a Border object of a 1 pixel wide BLACK line on the bottom of the
	 * component.
	 */
	public SideStrokeBorder() {
		// Arguments are ordered top, left, bottom, right, so the default paints only the bottom
		// line.
		this(new BasicStroke(), Color.BLACK, false, false, true, false);
	}

	/**
	 * Create a Border object of a BLACK line of the specified thickness on
	 * the bottom of the component.
	 * 
	 * @param thickness
	 *            The thickness of the stroke.
	 */
	public SideStrokeBorder(final float thickness) {
		this(new BasicStroke(thickness), Color.BLACK, false, false, true, false);
	}

	/**
	 * Create a Border object of a line of the specified thickness and color on
	 * the bottom of the component.
	 * 
	 * @param thickness
	 *            The thickness of the stroke.
	 * @param argColor
	 *            The color applied to the stroke
	 */
	public SideStrokeBorder(final float thickness, final Color argColor) {
		this(new BasicStroke(thickness), argColor, false, false, true, false);
	}

	/**
	 * Create a Border object of a BLACK line of the specified thickness on
	 * the specified sides of the component.
	 * 
	 * @param thickness
	 *            The thickness of the stroke.
	 * @param showTop
	 *            Specifies whether a stroke should be painted on the top of the
	 *            component.
	 * @param showLeft
	 *            Specifies whether a stroke should be painted on the left side
	 *            of the component.
	 * @param showBottom
	 *            Specifies whether a stroke should be painted on the bottom of
	 *            the component.
	 * @param showRight
	 *            Specifies whether a stroke should be painted on the right side
	 *            of the component.
	 */
	public SideStrokeBorder(final float thickness, final boolean showTop,
			final boolean showLeft, final boolean showBottom,
			final boolean showRight) {
		this(new BasicStroke(thickness), Color.BLACK, showTop, showLeft, showBottom, showRight);
	}

	/**
	 * Create a Border object of a line of the specified thickness and color on
	 * the specified sides of the component.
	 * 
	 * @param thickness
	 *            The thickness of the stroke.
	 * @param argColor
	 *            The color applied to the stroke
	 * @param showTop
	 *            Specifies whether a stroke should be painted on the top of the
	 *            component.
	 * @param showLeft
	 *            Specifies whether a stroke should be painted on the left side
	 *            of the component.
	 * @param showBottom
	 *            Specifies whether a stroke should be painted on the bottom of
	 *            the component.
	 * @param showRight
	 *            Specifies whether a stroke should be painted on the right side
	 *            of the component.
	 */
	public SideStrokeBorder(final float thickness, final Color argColor,
			final boolean showTop, final boolean showLeft,
			final boolean showBottom, final boolean showRight) {
		this(new BasicStroke(thickness), argColor, showTop, showLeft, showBottom, showRight);
	}

	/**
	 * Create a Border object of a BLACK line with the given stroke on the
	 * bottom of the component.
	 * 
	 * @param bstroke
	 *            The stroke used to apply the shape.
	 */
	public SideStrokeBorder(final BasicStroke bstroke) {
		this(bstroke, Color.BLACK, false, false, true, false);
	}

	/**
	 * Uses the given stroke and color on the bottom side only.
	 */
	public SideStrokeBorder(final BasicStroke bstroke, final Color argColor) {
		this(bstroke, argColor, false, false, true, false);
	}

	/**
	 * Create a Border object of a line with the given stroke and color on the
	 * specified sides of the component.
	 * 
	 * @param bstroke
	 *            The stroke used to apply the shape.
	 * @param argColor
	 *            The color applied to the stroke
	 * @param argShowTop
	 *            Specifies whether a stroke should be painted on the top of the
	 *            component.
	 * @param argShowLeft
	 *            Specifies whether a stroke should be painted on the left side
	 *            of the component.
	 * @param argShowBottom
	 *            Specifies whether a stroke should be painted on the bottom of
	 *            the component.
	 * @param argShowRight
	 *            Specifies whether a stroke should be painted on the right side
	 *            of the component.
	 */
	public SideStrokeBorder(final BasicStroke bstroke, final Color argColor,
			final boolean argShowTop, final boolean argShowLeft,
			final boolean argShowBottom, final boolean argShowRight) {
		// Stroke and color are stored by the superclass, which also derives the rounded thickness
		// used for the insets.
		super(bstroke, argColor);
		showTop = argShowTop;
		showLeft = argShowLeft;
		showBottom = argShowBottom;
		showRight = argShowRight;
	}

	/**
	 * @see AbstractBorder#getBorderInsets(Component)
	 */
	@Override
	public Insets getBorderInsets(final Component c) {
		// A side reserves the rounded thickness only when it is painted. For example, thickness 2
		// with only the bottom shown gives insets (0, 0, 2, 0).
		final int topThickness = showTop ? thickness : 0;
		final int leftThickness = showLeft ? thickness : 0;
		final int bottomThickness = showBottom ? thickness : 0;
		final int rightThickness = showRight ? thickness : 0;

		return new Insets(topThickness, leftThickness, bottomThickness, rightThickness);
	}

	@Override
	/**
	 * Reuses the given insets instead of allocating new ones.
	 */
	public Insets getBorderInsets(final Component c, final Insets insets) {
		// All four sides are overwritten, so values already in the passed insets never survive.
		final Insets adjInsets = insets;
		adjInsets.top = showTop ? thickness : 0;
		adjInsets.left = showLeft ? thickness : 0;
		adjInsets.bottom = showBottom ? thickness : 0;
		adjInsets.right = showRight ? thickness : 0;
		return adjInsets;
	}

	/**
	 * @see javax.swing.border.Border#paintBorder(Component, Graphics, int, int,
	 *      int, int).
	 */

	@Override
	public void paintBorder(final Component c, final Graphics g, final int x, final int y,
			final int width, final int height) {
		// The cast requires a Graphics2D. A plain Graphics throws ClassCastException.
		final Graphics2D g2d = (Graphics2D) g;
		final Stroke oldStroke = g2d.getStroke();
		final Color oldColor = g2d.getColor();

		// Each line lies one pixel inside its edge. For x = 0 and width = 100, x1 = 1 and x2 = 98.
		final int x1 = x + 1;
		final int x2 = (x + width) - 2;
		final int y1 = y + 1;
		final int y2 = (y + height) - 2;

		g2d.setColor(color);
		g2d.setStroke(stroke);

		// Adjacent sides share their end points, so enabled sides meet at the corners.
		if (showTop) {
			g2d.drawLine(x1, y1, x2, y1);
		}
		if (showLeft) {
			g2d.drawLine(x1, y1, x1, y2);
		}
		if (showBottom) {
			g2d.drawLine(x1, y2, x2, y2);
		}
		if (showRight) {
			g2d.drawLine(x2, y1, x2, y2);
		}
		// Restores color and stroke so later painting on the same Graphics is unaffected.
		g2d.setColor(oldColor);
		g2d.setStroke(oldStroke);
	}

}
