package jpdf.report.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Paints a rectangular border around the component with a stroke of a given
 * color.
 */
public class StrokeBorder extends AbstractStrokeBorder 
{
	/**
	 * Create a Border object of a 1 pixel wide BLACK line.
	 */
	public StrokeBorder() {
		// A default BasicStroke has width 1, which gives a thickness of 1.
		super(new BasicStroke(), Color.BLACK);
	}
	/**
	 * @param thickness
	 *            The thickness of the stroke.
	 */
	public StrokeBorder(final float thickness) {
		// The float constructors wrap the thickness in a new BasicStroke in the superclass.
		super(thickness, Color.BLACK);
	}

	public StrokeBorder(final float thickness, final Color argColor) {
		super(thickness, argColor);
	}

	public StrokeBorder(final BasicStroke aStroke)
	{
		super(aStroke, Color.BLACK);
	}

	public StrokeBorder(final BasicStroke aStroke, final Color argColor)
	{
		super(aStroke, argColor);
	}

	/**
	 * @see javax.swing.border.Border#paintBorder(Component, Graphics, int, int,
	 *      int, int).
	 */

	@Override
	public void paintBorder(final Component c, final Graphics g, final int x, final int y,
			final int width, final int height) {
		final Graphics2D g2d = (Graphics2D) g;
		final Stroke oldStroke = g2d.getStroke();
		final Color oldColor = g2d.getColor();

		g2d.setColor(color);
		g2d.setStroke(stroke);

		// Spans x + 1 to x + width - 1 in both directions. For width 100 at x = 0, that is columns
		// 1 to 99, so the right and bottom lines land on the last pixel.
		g2d.drawRect(x + 1, y + 1, width - 2, height - 2);

		// Restores color and stroke so later painting on the same Graphics is unaffected.
		g2d.setColor(oldColor);
		g2d.setStroke(oldStroke);
	}

}
