/*
 * Draws a titled frame: an inner border is shifted down by half the title font size, and the title
 * text is painted over its top edge on a white box. The constructor converts the title to glyphs
 * once and measures their visible width, so every paint reuses them. The insets come from the
 * inner border, with only the top replaced to make room for the title.
 */
package jpdf.report.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.font.GlyphVector;

import javax.swing.border.AbstractBorder;

import jpdf.printer.text.PrintTextUtility;

public class PrintableTitledBorder extends AbstractBorder {

	//
	// MEMBER VARIABLES
	//

	private final AbstractBorder innerBorder;
	private final GlyphVector titleGlyphs;
	private final Color titleColor;
	
	private final int fontSize;
	private final int titleInset;
	private final int titleWidth;


	
	//
	// PUBLIC CONSTRUCTORS
	//
	
	public PrintableTitledBorder(
		final String argTitle,
		final AbstractBorder argInnerBorder,
		final Font argTitleFont,
		final Color argTitleColor
		) {
		
		//
		// PRESETS
		//
		
		innerBorder		=	argInnerBorder;
		titleGlyphs		=	PrintTextUtility.createGlyphVector (argTitleFont, argTitle);
		titleColor		=	argTitleColor;
		fontSize		=	argTitleFont.getSize ();
		// Half the font size, rounded to nearest: size 11 gives 5.5 + 0.5 = 6, size 12 gives 6.5,
		// truncated to 6.
		titleInset		=	(int)((fontSize / 2f) + 0.5f);
		titleWidth		=	PrintTextUtility.getGlyphVectorVisibleWidth (titleGlyphs);
	}
	

	
	//
	// OVERRIDDEN METHODS FROM AbstractBorder
	//
	
	public void paintBorder (
		final Component c,
		final Graphics g,
		final int x,
		final int y,
		final int width,
		final int height
		) {
		
		final Color originalColor = g.getColor ();
		
		// Moving the top down by titleInset and shrinking the height by the same amount keeps the
		// inner border's bottom at y + height, while its top line runs through the middle of the
		// title.
		final int adjY		=	y + titleInset;
		final int adjHeight	=	height - titleInset;
		innerBorder.paintBorder (c, g, x, adjY, width, adjHeight);	
		
		final int labelX = x + 15;
		final int labelY = adjY - titleInset;
		g.setColor (Color.WHITE);
		// The white box spans 5 pixels either side of the text and is one pixel taller than the
		// font; it hides the inner border's top line, so it must be drawn after the inner border.
		g.fillRect (labelX, labelY, titleWidth + 10, fontSize + 1);
		
		final int adjLabelX = labelX + 5;
		// Baseline sits fontSize - 2 below the box top: size 12 with labelY 0 draws at 10.
		final int adjLabelY = labelY + (fontSize - 2);
		g.setColor (titleColor);
		
		// draw the text.
		PrintTextUtility.drawGlyphVector (
			titleGlyphs, adjLabelX, adjLabelY, g
			);
		
		// Restores the caller's color, since the Graphics is shared with later painting.
		g.setColor (originalColor);
	}

	public Insets getBorderInsets (final Component c) {
		final Insets insets = innerBorder.getBorderInsets (c);
		// The top inset depends on the font size only, whatever the inner border's own top inset
		// is.
		insets.top = fontSize + 4;
		return insets;
	}
	
	public Insets getBorderInsets (final Component c, final Insets insets) {
		final Insets adjInsets = innerBorder.getBorderInsets (c, insets);
		adjInsets.top = fontSize + 4;
		return adjInsets;
	}
	
}
