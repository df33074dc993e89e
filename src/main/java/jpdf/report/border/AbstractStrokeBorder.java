package jpdf.report.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Base class for borders painted with a stroke of a given color. The stroke,
 * color and thickness are shared with subclasses, which implement the
 * paintBorder(Component comp, Graphics g, int x, int y, int width, int height)
 * method.
 */

public abstract class AbstractStrokeBorder extends AbstractBorder {

	/**
	 * The stroke used to paint the border.
	 */

	final BasicStroke stroke;

	final Color color;

	final int thickness;

	/**
	 *
	 * @param thickness
	 *            The thickness of the stroke.
	 */
	public AbstractStrokeBorder(final float thickness, final Color argColor) {
		this(new BasicStroke(thickness), argColor);
	}

	public AbstractStrokeBorder(final BasicStroke aStroke, final Color argColor) {
		stroke = aStroke;
		color = argColor;
		// Rounds the line width up to whole pixels unless the fraction is 0.1 or less. For
		// example, 1.0 gives 1, 1.05 gives 1 and 1.2 gives 2. All insets use this value.
		thickness = (int) (stroke.getLineWidth() + 0.9f);
	}

	/**
	 * @see AbstractBorder#getBorderInsets(Component)
	 */
	@Override
	public Insets getBorderInsets(final Component c) {
		return new Insets(thickness, thickness, thickness, thickness);
	}

	@Override
	public Insets getBorderInsets(final Component c, final Insets insets) {
		// Writes all four sides into the caller's insets and returns that same object instead of
		// allocating one.
		insets.left = insets.right = insets.bottom = insets.top = (int) thickness;
		return insets;
	}

}
