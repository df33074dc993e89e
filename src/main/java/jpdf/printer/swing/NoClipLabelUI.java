package jpdf.printer.swing;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;

/**
 * The UI of {@link NoClipPrintLabel}: a {@link PrintLabelUI} that never
 * shortens the text with an ellipsis. Text wider than the label is painted
 * in full, overflowing the right edge of the label.
 */
class NoClipLabelUI extends PrintLabelUI {

	static final NoClipLabelUI SINGLETON = new NoClipLabelUI();

	private NoClipLabelUI() {
	}

	/**
	 * Widens the clip of <code>g</code> to the right by the width the text
	 * lacks, then paints the label.
	 */
	public void paint(Graphics g, JComponent c) {
		JLabel label = (JLabel) c;
		String text = label.getText();
		Rectangle clip = g.getClipBounds();

		// HTML labels and graphics without a clip are painted unchanged.
		if (text != null && clip != null && c.getClientProperty(BasicHTML.propertyKey) == null) {
			// The overflow is insets plus text width, plus icon width and gap when there is an
			// icon, minus the label width. Example: insets 2 and 2, text 100, width 90 gives 14.
			int overflow = c.getInsets().left + c.getInsets().right
					+ SwingUtilities.computeStringWidth(g.getFontMetrics(label.getFont()), text) - c.getWidth();
			Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
			if (icon != null) {
				overflow += icon.getIconWidth() + label.getIconTextGap();
			}
			// The clip is only ever widened, never narrowed.
			if (overflow > 0) {
				g.setClip(clip.x, clip.y, clip.width + overflow, clip.height);
			}
		}
		super.paint(g, c);
	}

	/**
	 * Lays out as {@link PrintLabelUI} does, but returns the whole text and
	 * gives it its full width.
	 */
	protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon, Rectangle viewR,
			Rectangle iconR, Rectangle textR) {
		String clipped = super.layoutCL(label, fontMetrics, text, icon, viewR, iconR, textR);

		// When the superclass shortened the text, the whole text is returned and textR is widened
		// to its full width, so nothing is cut.
		if (text != null && !text.equals(clipped)) {
			textR.width = SwingUtilities.computeStringWidth(fontMetrics, text);
			return text;
		}
		return clipped;
	}
}
