package jpdf.wrap;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Wraps the target so that no alpha (transparency) reaches it: translucent
 * colors are replaced by the opaque color they give on white paper, and
 * translucent AlphaComposites by their opaque rule. Printing then needs no
 * rasterized pages.
 */
public class NoAlphaGraphics2DWrapper extends Graphics2DWrapper {

	public NoAlphaGraphics2DWrapper(Graphics2D target) {
		super(target);
	}

	public Graphics create() {
		return new NoAlphaGraphics2DWrapper((Graphics2D) TARGET_GRAPHICS.create());
	}

	public void setBackground(Color color) {
		TARGET_GRAPHICS.setBackground(removeAlpha(color));
	}

	public void setColor(Color c) {
		TARGET_GRAPHICS.setColor(removeAlpha(c));
	}

	public void setComposite(Composite comp) {
		// Only an AlphaComposite with extra alpha below 1 is replaced; its rule is kept at full
		// alpha. Other Composite types pass through.
		if (comp instanceof AlphaComposite && ((AlphaComposite) comp).getAlpha() < 1.0f) {
			comp = AlphaComposite.getInstance(((AlphaComposite) comp).getRule());
		}
		TARGET_GRAPHICS.setComposite(comp);
	}

	public void setPaint(Paint paint) {
		// Only plain colors are converted; other paints reach the target with their alpha.
		if (paint instanceof Color) {
			paint = removeAlpha((Color) paint);
		}
		TARGET_GRAPHICS.setPaint(paint);
	}

	public void setXORMode(Color c1) {
		TARGET_GRAPHICS.setXORMode(removeAlpha(c1));
	}

	/**
	 * Returns the opaque color that the given color shows on white paper.
	 */
	private static Color removeAlpha(Color color) {
		// Null and opaque colors pass through unchanged.
		if (color == null || color.getAlpha() == 255) {
			return color;
		}
		int alpha = color.getAlpha();
		// Blends toward white by alpha, with integer division: red 100 at alpha 128 gives 255 -
		// 155 * 128 / 255 = 255 - 77 = 178.
		int red = 255 - (255 - color.getRed()) * alpha / 255;
		int green = 255 - (255 - color.getGreen()) * alpha / 255;
		int blue = 255 - (255 - color.getBlue()) * alpha / 255;
		return new Color(red, green, blue);
	}

}// class
