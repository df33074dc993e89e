/*
 * Builds a title panel for report headers and footers: one label inside a flow-laid panel, padded
 * by an empty border. Every constructor ends in the Insets one, which takes font, color, alignment
 * and padding either from TitleOptions or from explicit values. buildTitlePanel reads the current
 * settings at call time, so setter calls made after construction affect the next panel built.
 * Alignment is stored as a FlowLayout constant, translated from SwingConstants by
 * setHorizontalAlignment.
 */
package jpdf.report.decoration;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public abstract class AbstractReportTitleBuilder	
	extends AbstractReportDecorationBuilder
	{
	
	//
	// OTHER MEMBER VARIABLES
	//
	
	private Color titleColor					=	null;
	private Font titleFont						=	null;
	private boolean toColorContainer			=	true;
	/**
	 * Holds a FlowLayout constant, not a SwingConstants value.
	 */
	private int horizontalAlignment				=	FlowLayout.LEFT;
	
	/**
	 * Built once; the same border instance is set on every panel this builder creates.
	 */
	private final Border emptyBorder;
	
	
	//
	// PUBLIC CONSTRUCTORS
	//
	
	public AbstractReportTitleBuilder(
		final boolean argHeader,
		final TitleOptions argOptions
		) {
		
		this (
			argHeader,
			argOptions.getForegroundColor (),
			argOptions.getFont (),
			argOptions.getHorizontalAlignment (),
			argOptions.buildInsets ()
			);
		
		// Only this constructor copies a background color; the others leave it null, so their
		// panels are non-opaque unless setBackgroundColor is called.
		setBackgroundColor (argOptions.getBackgroundColor ());
	}
	
	public AbstractReportTitleBuilder(
		final boolean argHeader,
		final Color argUnselectedForeground,
		final Font argFont,
		final int argHorizontalAlignment,
		final int argTopInset, 
		final int argBottomInset
		) {
		
		this (
			argHeader,
			argUnselectedForeground,
			argFont,
			argHorizontalAlignment,
			TitleOptions.buildInsets (argTopInset, argBottomInset)
			);
	}
	
	
	/**
	 * @param argUnselectedForeground the title color
	 * @param argInsets the insets of the empty border around the title
	 */
	public AbstractReportTitleBuilder(
		final boolean argHeader,
		final Color argUnselectedForeground,
		final Font argFont,
		final int argHorizontalAlignment, 
		final Insets argInsets
		) {
		super (argHeader);
		
		// Insets and createEmptyBorder both use the order top, left, bottom, right.
		emptyBorder			=	BorderFactory.createEmptyBorder (
									argInsets.top, argInsets.left, argInsets.bottom, argInsets.right
									);
		
		// Any alignment other than SwingConstants LEFT, CENTER or RIGHT makes the constructor
		// throw IllegalArgumentException.
		setHorizontalAlignment (argHorizontalAlignment);
		setTitleColor (argUnselectedForeground);
		setTitleFont (argFont);
	}
	
	
	//
	// ACCESSOR METHODS
	//
	
	public Color getTitleColor () {
		return titleColor;
	}

	public Font getTitleFont () {
		return titleFont;
	}
	
	public boolean isToColorContainer () {
		return toColorContainer;
	}
	
	
	public void setTitleColor (final Color argTitleColor) {
		titleColor = argTitleColor;
	}
	
	/**
	 * @param argHorizontalAlignment one of SwingConstants.LEFT,
	 * SwingConstants.CENTER or SwingConstants.RIGHT
	 */
	public void setHorizontalAlignment (final int argHorizontalAlignment) {
		
		// translate constants.
		switch (argHorizontalAlignment) {
			
			case SwingConstants.RIGHT:
				horizontalAlignment = FlowLayout.RIGHT;
				break;
			
			case SwingConstants.CENTER:
				horizontalAlignment = FlowLayout.CENTER;
				break;
			
			case SwingConstants.LEFT:
				horizontalAlignment = FlowLayout.LEFT;
				break;
				
			// illegal argument...
			default:
				// The previous alignment is left unchanged when this is thrown.
				throw new IllegalArgumentException (
					"The Horizontal Alignment must be one of: "
					+ "SwingConstants.LEFT, SwingConstants.CENTER, "
					+ "or SwingConstants.RIGHT"
					);
		}
	}
	
	public void setTitleFont (final Font argTitleFont) {
		titleFont = argTitleFont;
	}
	
	public void setToColorContainer (final boolean argIndeed) {
		toColorContainer = argIndeed;
	}
	

	//
	// PROTECTED METHODS
	//
	
	protected JPanel buildTitlePanel (
		final String argTitleString
		) {
		
		ReportDecorationPanel panel		=	null;
		String titleString	=	argTitleString;
		
		// align the label.
		FlowLayout layout = new FlowLayout (
			// the FlowLayout constant translated by
			// setHorizontalAlignment from the SwingConstants value.
			getHorizontalAlignment (),
			0, // horizontal gap
			0  // vertical gap
			);
		
		JLabel lab			=	new JLabel (titleString);
		final Color bGroundColor = getBackgroundColor ();
		
		// The header flag and the bottom margin are read at the moment the panel is built.
		panel = new ReportDecorationPanel (
			HEADER_BUILDER, layout, getBottomMargin ()
			);
		
		//
		// Ensure the defaults are copied.
		//
		{
			lab.setFont (getTitleFont ());
			lab.setForeground (getTitleColor ());
			
			panel.setGapPainter (getBottomMarginPainter ());
		}
		
		//
		// Assemble the components.
		//
		{
			panel.add (lab);
			panel.setBorder (emptyBorder);
		}
		
		// apply color.
		if (bGroundColor == null) {
			// With no background color, both panel and label are transparent.
			panel.setOpaque (false);
			lab.setOpaque (false);
		} else {
			// With a color, the label is always painted; the panel is painted too only when
			// toColorContainer is set, so false colors just the strip behind the text.
			lab.setOpaque (true);
			lab.setBackground (bGroundColor);
			
			if (isToColorContainer ()) {
				panel.setOpaque (true);
				panel.setBackground (bGroundColor);
			} else {
				panel.setOpaque (false);
			}
		}
		
		return panel;
	}

	/**
	 * @return the FlowLayout alignment constant.
	 */
	private int getHorizontalAlignment() {
		return horizontalAlignment;
	}
	
}
