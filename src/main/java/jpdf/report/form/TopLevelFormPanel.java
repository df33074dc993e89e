package jpdf.report.form;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * <p>
 * Represents a top level form without defining a location on the Page.
 * </p>
 */
public class TopLevelFormPanel extends FixedFormPanel {


	/**
	 *
	 * @param formWidth the width of the form.
	 * @param formHeight the height of the form.
	 * @param formRowHeight the default height of rows in the form, for
	 * methods which use "row".
	 */
	public TopLevelFormPanel(int formWidth, int formHeight, int formRowHeight) {
		super();

		// The preferred size is set once from these values, and the alignment helpers measure
		// against FORM_WIDTH.
		FORM_WIDTH = formWidth;
		FORM_HEIGHT = formHeight;
		FORM_ROW_HEIGHT = formRowHeight;
		setPreferredSize(new Dimension(FORM_WIDTH, FORM_HEIGHT));
	}

	public void addAlignedComponent(JComponent c, int y, int alignment) {
		addAlignedComponent(c, y, alignment, 0);
	}

	public void addAlignedComponent(JComponent c, int y, int alignment, int indentation) {
		Dimension d = c.getPreferredSize();
		int x = 0;
		if (alignment == SwingConstants.CENTER) {
			// CENTER ignores indentation and rounds down. A form 500 wide with a component 101
			// wide gives x = 199.
			x = (FORM_WIDTH - d.width) / 2;
		} else if (alignment == SwingConstants.RIGHT) {
			// The indentation is measured from the right edge. Width 500, component 100 and
			// indentation 10 give x = 390.
			x = FORM_WIDTH - d.width - indentation;
		} else if (alignment == SwingConstants.LEFT) {
			x = indentation;
		} else {
			throw new IllegalArgumentException("Invalid Alignment: " + alignment + "\n  Must be one of: "
					+ "SwingConstants.LEFT, SwingConstants.CENTER, or SwingConstants.RIGHT");
		}
		super.add(c, new Rectangle(x, y, d.width, d.height));
	}

	public void addFullWidth(JComponent c, int y, int height) {
		super.add(c, new Rectangle(0, y, FORM_WIDTH, height));
	}

	public void addFullWidthRow(JComponent c, int y) {
		super.add(c, new Rectangle(0, y, FORM_WIDTH, FORM_ROW_HEIGHT));
	}

	/**
	 * <p>
	 * Cover the entire width of the panel with a horizontal line.
	 * </p>
	 * @param stroke the stroke style to use for drawing.
	 * @param color the color to use for drawing.
	 * @param y the y position at which to draw the line.
	 */
	public void addHorizontalDividerLine(Stroke stroke, Color color, int y) {
		Shape s = null;
		// The line runs the whole form width, from 0 to FORM_WIDTH.
		s = new Line2D.Float(0, y, FORM_WIDTH, y);
		addBackgroundDraw(color, stroke, s);
	}

	public void addVerticalBisectLine(Stroke stroke, Color color, int y, int height) {
		int x = FORM_WIDTH / 2;
		Shape s = null;
		// The end is y + height - 1, so the line covers exactly height pixels. y = 10 and height =
		// 20 run from 10 to 29.
		s = new Line2D.Float(x, y, x, (y + height - 1));
		addBackgroundDraw(color, stroke, s);
	}

	public final int FORM_WIDTH;

	public final int FORM_HEIGHT;

	public final int FORM_ROW_HEIGHT;

}
