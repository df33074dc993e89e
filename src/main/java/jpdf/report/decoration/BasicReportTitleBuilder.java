/*
 * Title builder whose decoration is a panel showing a fixed text. The static factories load the
 * standard section header or footer TitleOptions, replace the font size with the given one and
 * optionally the text color, then pass the remaining values to the explicit constructor. Header
 * factories pass true for the header flag and footer factories pass false.
 * buildDecorationComponent ignores both of its arguments and builds the panel from the current
 * title text.
 */
package jpdf.report.decoration;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JComponent;

import jpdf.report.ReportStandardizer;

public class BasicReportTitleBuilder
	extends AbstractReportTitleBuilder
	{
	//
	// MEMBER VARIABLES
	//
	
	private String titleText = "???";
	
	
	//
	// PUBLIC CONSTRUCTORS
	//
	
	/**
	 * @param argTitleString
	 * @param argOptions
	 */
	public BasicReportTitleBuilder(
		final boolean argHeader,
		final String argTitleString,
		final TitleOptions argOptions
		) {
		
		// This path also copies the options' background color; the explicit-value constructor
		// leaves it null.
		super (argHeader, argOptions);
		
		// setTitleText rejects null, so a null title makes either constructor throw.
		setTitleText (argTitleString);
	}
	

	public BasicReportTitleBuilder(
		final boolean argHeader,
		final String argTitleString,
		final Color argUnselectedForeground,
		final Font argFont,
		final int argHorizontalAlignment,
		final int argTopInset, 
		final int argBottomInset
		) {
		
		super (
			argHeader,
			argUnselectedForeground,
			argFont,
			argHorizontalAlignment,
			argTopInset,
			argBottomInset
			);
		
		setTitleText (argTitleString);
	}	
	
	
	//
	// OVERRIDDEN METHODS FROM AbstractReportDecorationBuilder
	//
	
	public JComponent buildDecorationComponent (
		final ArrayList argOrder,
		final JComponent argTargetComp
		) {
		
		// The text is read when the panel is built, so a setTitleText call before building changes
		// the result.
		return buildTitlePanel (getTitleText ());
	}
	
	
	//
	// STATIC INSTANTIATION METHODS
	//

	public static BasicReportTitleBuilder createFooterInstance (
			final String argTitle,
			final int argTitleFontSize
			) {
			
			// deriveFont with a float changes only the size: 14 keeps the family and style at 14
			// points.
			TitleOptions options = ReportStandardizer.getSectionFooterTitleOptions ();
			
			// adjust the font size
			final Font adjFont = options.getFont ().deriveFont (
				(float) argTitleFontSize
				);

			// The explicit constructor does not take the options' background color, so panels from
			// these factories stay non-opaque unless setBackgroundColor is called.
			return new BasicReportTitleBuilder (
				false,
				argTitle,
				options.getForegroundColor (),
				adjFont,
				options.getHorizontalAlignment (),
				options.getTopInset (),
				options.getBottomInset ()
				);
	}
	
	public static BasicReportTitleBuilder createFooterInstance (
			final String argTitle,
			final int argTitleFontSize,
			final Color argTextColor
			) {
			
			// Same as the two-argument footer factory, except that argTextColor replaces the
			// options' foreground color.
			TitleOptions options = ReportStandardizer.getSectionFooterTitleOptions ();
			
			// adjust the font size
			final Font adjFont = options.getFont ().deriveFont (
				(float) argTitleFontSize
				);

			return new BasicReportTitleBuilder (
				false,
				argTitle,
				argTextColor,
				adjFont,
				options.getHorizontalAlignment (),
				options.getTopInset (),
				options.getBottomInset ()
				);
	}

	public static BasicReportTitleBuilder createHeaderInstance (
		final String argTitle,
		final int argTitleFontSize
		) {
		
		// Mirrors the footer factory but with the section header options and the header flag set
		// to true.
		TitleOptions options = ReportStandardizer.getSectionHeaderTitleOptions ();
		
		// adjust the font size
		final Font adjFont = options.getFont ().deriveFont (
			(float) argTitleFontSize
			);

		return new BasicReportTitleBuilder (
			true,
			argTitle,
			options.getForegroundColor (),
			adjFont,
			options.getHorizontalAlignment (),
			options.getTopInset (),
			options.getBottomInset ()
			);
	}

	public static BasicReportTitleBuilder createHeaderInstance (
		final String argTitle,
		final int argTitleFontSize,
		final Color argTextColor
		) {
		
		// The header counterpart with an explicit text color.
		TitleOptions options = ReportStandardizer.getSectionHeaderTitleOptions ();
		
		// adjust the font size
		final Font adjFont = options.getFont ().deriveFont (
			(float) argTitleFontSize
			);

		return new BasicReportTitleBuilder (
			true,
			argTitle,
			argTextColor,
			adjFont,
			options.getHorizontalAlignment (),
			options.getTopInset (),
			options.getBottomInset ()
			);
	}
	
	
	//
	// ACCESSOR METHODS.
	//
	
	public String getTitleText () {
		return titleText;
	}
	
	/**
	 * @param argNewTitleText the new title; must not be null.
	 */
	public void setTitleText (final String argNewTitleText) {
		
		// Rejects null so that the label never receives a null title; the old title is kept when
		// this throws.
		if (argNewTitleText == null) {
			throw new IllegalArgumentException ("NULL title not allowed.");
		} else {
			titleText = argNewTitleText;
		}
	}
	
}
