package jpdf.wrap;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import jpdf.manage.PrintManager;

/**
 * Prints the pages of the target with a text label drawn on each of them.
 * <p>
 * The label is placed from the edges of the paper: a positive x is the
 * distance of its left side from the left edge, a negative x the distance of
 * its right side from the right edge; y is the text's baseline, measured from
 * the top edge when positive and from the bottom edge when negative.
 * The text is drawn on a filled background box.
 */
public class PageLabelPrintableWrapper extends AbstractPrintableWrapper {

	private static final int PADDING = 2;

	private final String text;

	private final Font font;

	private final int x;

	private final int y;

	private final Color textColor;

	private final Color backgroundColor;

	public PageLabelPrintableWrapper(Printable targetPrintable, String text, Font font, int x, int y,
			Color textColor, Color backgroundColor) {
		super(targetPrintable);
		this.text = text;
		this.font = font;
		this.x = x;
		this.y = y;
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
	}

	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		// copy the context before the target changes it
		Graphics2D labelGraphics = (Graphics2D) g.create();
		int result;

		try {
			// The target draws on g itself. The label uses the copy taken earlier, so the target's
			// transform, clip and color changes neither move nor hide it.
			result = TARGET_PRINTABLE.print(g, pageFormat, pageIndex);
			if (result == PAGE_EXISTS) {
				// Drawn after the page content so that it lies on top. Pages that do not exist get
				// no label.
				paintLabel(labelGraphics, pageFormat);
			}
		} finally {
			// Disposed even when the target throws.
			labelGraphics.dispose();
		}
		return result;
	}

	private void paintLabel(Graphics2D g, PageFormat pageFormat) {
		int pageWidth = (int) pageFormat.getWidth();
		int pageHeight = (int) pageFormat.getHeight();
		FontMetrics metrics;
		int boxWidth;
		int boxHeight;
		int left;
		int top;

		// the label lies in the margins, outside the imageable area clip
		g.setClip(0, 0, pageWidth, pageHeight);
		g.setFont(font);
		metrics = g.getFontMetrics();
		boxWidth = metrics.stringWidth(text) + 2 * PADDING;
		boxHeight = metrics.getHeight() + 2 * PADDING;
		// A negative x puts the right side of the box at |x| from the right edge: page 612, x -36,
		// box 100 gives left 476.
		left = (x >= 0) ? x : pageWidth + x - boxWidth;
		// The box top lies ascent plus padding above the baseline, so with y -36 on a page 792
		// high the baseline sits at 756.
		top = ((y >= 0) ? y : pageHeight + y) - metrics.getAscent() - PADDING;

		if (backgroundColor != null) {
			g.setColor(backgroundColor);
			g.fillRect(left, top, boxWidth, boxHeight);
		}
		g.setColor(textColor);
		// Puts the baseline back at the requested y: top + PADDING + ascent.
		g.drawString(text, left + PADDING, top + PADDING + metrics.getAscent());
	}

	/**
	 * A PrintableEncloser that wraps every printed Printable so that each page
	 * gets the given label.
	 */
	public static class Encloser implements PrintManager.PrintableEncloser {

		private final String text;

		private final Font font;

		private final int x;

		private final int y;

		private final Color textColor;

		private final Color backgroundColor;

		/**
		 * @param text the label text.
		 * @param font the label font.
		 * @param x the distance from the left edge (positive) or right edge (negative) of the paper.
		 * @param y the baseline's distance from the top edge (positive) or bottom edge (negative) of the paper.
		 * @param textColor the color of the text.
		 * @param backgroundColor the color of the box behind the text, or null for none.
		 */
		public Encloser(String text, Font font, int x, int y, Color textColor, Color backgroundColor) {
			this.text = text;
			this.font = font;
			this.x = x;
			this.y = y;
			this.textColor = textColor;
			this.backgroundColor = backgroundColor;
		}

		public Printable wrapPrintable(Printable printable) {
			// Each wrapped Printable gets its own wrapper with the same label settings.
			return new PageLabelPrintableWrapper(printable, text, font, x, y, textColor, backgroundColor);
		}
	}

}// class
