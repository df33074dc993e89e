package jpdf.report.decoration;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.border.Border;

import jpdf.printer.GapPainter;
import jpdf.report.ReportStandardizer;

import priritec.gui.component.html.HtmlEditorPane;

/**
 * Please note that the order parameter for the
 * {@link #buildDecorationComponent (ArrayList, JComponent) build method}
 * is ignored.
 */
public class HtmlDecorationBuilder
	extends AbstractReportDecorationBuilder
	{
	
	//
	// MEMBER VARIABLES
	//
	
	private final String html;
	
	/**
	 * When null, no border is set on built panes.
	 */
	private Border decorationBorder		=	null;
	/**
	 * The default font is read once, when the builder is created.
	 */
	private Font defaultFont			=	ReportStandardizer.getDefaultSectionContentFont ();
	
	
	//
	// CONSTRUCTORS
	//
	
	public HtmlDecorationBuilder (
		final boolean argIsHeader,
		final String argHtml
		) {
		
		super (argIsHeader);
		
		html = argHtml;
	}
	
	
	//
	// METHODS FOR AbstractReportDecorationBuilder
	//
	
	/**
	 * Builds a pane that renders the HTML of this builder.
	 *
	 * @param argColumnOrder the column order is ignored.
	 */
	public JComponent buildDecorationComponent (
		final ArrayList argColumnOrder,
		final JComponent argTargetComp
		) {
		
		// the inner class is at the end of this outer class' declaration.
		return new HtmlDecorationEditorPane ();
	}
	
	
	//
	// ACCESSOR METHODS
	//
	
	public Border getDecorationBorder () {
		return decorationBorder;
	}
	
	public Font getDefaultFont () {
		return defaultFont;
	}
	
	/**
	 * @param argDecorationBorder
	 */
	public void setDecorationBorder (final Border argDecorationBorder) {
		this.decorationBorder = argDecorationBorder;
	}

	/**
	 * @param argDefaultFont
	 */
	public void setDefaultFont (final Font argDefaultFont) {
		this.defaultFont = argDefaultFont;
	}
	
	
	//
	// INNER CLASSES
	//

	/**
	 * HTML pane that takes its settings from the enclosing builder.
	 */
	private class HtmlDecorationEditorPane
		extends HtmlEditorPane
		implements ReportDecoration 
		{
		
		//
		// MEMBER VARIABLES
		//
		
		private final HtmlDecorationBuilder owner 	=	HtmlDecorationBuilder.this;
		
		
		//
		// PRIVATE CONSTRUCTORS
		//
		
		private HtmlDecorationEditorPane () {
			// HTML and font are read each time a pane is built, so every build returns a new pane.
			super (HtmlDecorationBuilder.this.html, HtmlDecorationBuilder.this.getDefaultFont ());
			
			// Background and border are applied once here. Later builder changes do not reach
			// panes already built.
			applyStyle ();
		}
		
		
		//
		// IMPLEMENTED METHODS FROM ReportDecoration
		//

		public int getPrintGapBelow () {
			// Read live from the builder on every call, so margin changes after building still
			// take effect.
			return owner.getBottomMargin ();
		}
		
		public GapPainter getGapPainter () {
			return owner.getBottomMarginPainter ();
		}
		
		public boolean isHeader () {
			return owner.HEADER_BUILDER;
		}

		public boolean isFooter () {
			// Footer is always the opposite of header.
			return !owner.HEADER_BUILDER;
		}
		
		
		
		private void applyStyle () {
		
			final Border decorationBorder = owner.getDecorationBorder ();

			// apply color.
			if (owner.getBackgroundColor () == null) {
				setOpaque (false);
			} else {
				setOpaque (true);
				setBackground (owner.getBackgroundColor ());
			}
		
			// A null border leaves the pane's existing border in place.
			if (decorationBorder != null) {
				setBorder (decorationBorder);
			}
		}

	}

}
