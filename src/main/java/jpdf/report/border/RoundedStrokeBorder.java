package jpdf.report.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/****************************************************************************
 * Paints rounded border of a given color.
 */
public class RoundedStrokeBorder extends AbstractStrokeBorder {

	private final int arc;

	/**
	 * Default border is 1 line-thickness in black with rounded corners.
	 */
	public RoundedStrokeBorder() {
		// Uses a default BasicStroke (width 1) and a corner arc of 10.
		this(new BasicStroke(), Color.BLACK, 10);
	}

	/**
	 * Creates a black border with the given corner arc.
	 */
	public RoundedStrokeBorder(final int arcValue) {
		this(new BasicStroke(), Color.BLACK, arcValue);
	}

	public RoundedStrokeBorder(final BasicStroke bstroke, final Color newColor,
			final int arcValue) {
		super(bstroke, newColor);
		arc = arcValue;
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

		g2d.setColor(color);
		g2d.setStroke(stroke);
		// Spans x + 1 to x + width - 1 and y to y + height - 1. For x = 0 and width = 100, that is
		// columns 1 to 99.
		g2d.drawRoundRect(x + 1, y, width - 2, height - 1, arc, arc);

		// Restores color and stroke so later painting on the same Graphics is unaffected.
		g2d.setColor(oldColor);
		g2d.setStroke(oldStroke);
	}

}
