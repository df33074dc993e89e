/*
 * Holds the settings shared by decoration builders: whether they build headers or footers, plus a
 * background color, bottom margin and gap painter that subclasses read when building components.
 * These start as null, 0 and null and can be changed between builds.
 */
package jpdf.report.decoration;

import java.awt.Color;

import jpdf.printer.GapPainter;

public abstract class AbstractReportDecorationBuilder 
	implements ReportDecorationBuilder
	{
	//
	// MEMBER VARIABLES
	//
	
	public final boolean HEADER_BUILDER;
	
	private GapPainter bottomMarginPainter		=	null;
	private Color backgroundColor				=	null;
	private int bottomMargin					=	0;
	
	
	//
	// PUBLIC CONSTRUCTORS
	//
	
	public AbstractReportDecorationBuilder (final boolean argHeader) {
		
		// Fixed at construction; subclasses pass it to the components they build.
		HEADER_BUILDER	=	argHeader;
	}
	
	
	//
	// ACCESSOR METHODS
	//
	
	public Color getBackgroundColor () {
		return backgroundColor;
	}
	
	public int getBottomMargin () {
		return bottomMargin;
	}
	
	public GapPainter getBottomMarginPainter () {
		return bottomMarginPainter;
	}

	
	public void setBackgroundColor (final Color argBackgroundColor) {
		backgroundColor = argBackgroundColor;
	}
	
	public void setBottomMargin (final int argBottomMargin) {
		bottomMargin = argBottomMargin;
	}
	
	public void setBottomMarginPainter (final GapPainter argBottomMarginPainter) {
		bottomMarginPainter = argBottomMarginPainter;
	}
	
}
