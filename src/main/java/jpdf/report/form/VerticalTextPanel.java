package jpdf.report.form;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;

import javax.swing.border.Border;

import jpdf.report.form.painter.VerticalTextPainter;

/**
 * Shows only a rotated text. It takes no child components, and its size comes from the text unless
 * a preferred size is set.
 */
public class VerticalTextPanel extends FormPanel {


	public VerticalTextPanel(String text, Font f, Color c, boolean up) {
		super(null);
		textPainter = new VerticalTextPainter(text, f, c, 1, 1, up);
	}

	public VerticalTextPanel(String text, Font f, Color c, boolean up, Border border) {
		super(null, border);
		textPainter = new VerticalTextPainter(text, f, c, 1, 1, up);
	}

	public VerticalTextPanel(String text, Font f, Color c, boolean up, Color bg) {
		super(null, bg);
		textPainter = new VerticalTextPainter(text, f, c, 1, 1, up);
	}

	public VerticalTextPanel(String text, Font f, Color c, boolean up, Border b, Color bg) {
		super(null, b, bg);
		textPainter = new VerticalTextPainter(text, f, c, 1, 1, up);
	}

	/**
	 * <p>
	 * Returns the preferred size of this component. If set via setPreferredSize, that size is used. Otherwise, it uses
	 * the text's getWidth() & getHeight() to compute its size, as well as any decoration (e.g. border).
	 * </p>
	 * @return the preferred dimension of the text
	 */
	public Dimension getPreferredSize() {
		Dimension result = null;
		if (isPreferredSizeSet()) {
			result = super.getPreferredSize();
		} else {
			result = new Dimension();
			Insets i = getInsets();
			// the insets plus a 2 pixel margin around the text
			result.height = textPainter.getHeight() + i.top + i.bottom + 2;
			result.width = textPainter.getWidth() + i.left + i.right + 2;
		}
		return result;
	}

	protected void addImpl(Component c, Object constraints, int index) {
		// Any add() on this panel fails, because the text is painted directly.
		throw new IllegalComponentStateException("Components cannot be added to this panel.");
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		Insets i = getInsets();
		super.paintComponent(g2d);
		// Shifts to the inside of the border so the text starts within the insets. The shift is
		// undone afterwards because the same Graphics is used for the painting that follows.
		g2d.translate(i.left, i.top);
		textPainter.paint(g2d);
		g2d.translate(-i.left, -i.top);
	}

	private final VerticalTextPainter textPainter;

}
