package jpdf.gui.preview2;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageHeadHtml;
import jpdf.printer.ExceptionTracePrinter;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PrintUtility;

/**
 *	Printer that is displayed when an error occurs during
 *	preview-related processing.
 *
 */
class PreviewErrorPrinter extends ExceptionTracePrinter
{
	// ------------------------------------ Constructors

	public PreviewErrorPrinter( Throwable thrown, String errorMsg ) {
		// The attribute set must exist before the superclass constructor runs, so it comes from a
		// static helper.
		super( thrown, "Preview Error", buildErrorAttributes(errorMsg) );
	}

	private static PrintRequestAttributeSet buildErrorAttributes( String errorMsg ) {
		Boolean isPortrait = null;
		String sizeName = null;
		PrintRequestAttributeSet attr = null;

		// set default to be used in case of errors.

		attr = AttributeSetFactory.buildNew( true,
											 PrintUtility.DEFAULT_MEDIA_SIZE_NAME, 0.40f);
		// add error message to document.
		String colorStmt = "<HTML><FONT color='red'>*** ERROR: ";
		// A null message shows as the text null, by the rules of string concatenation.
		String htmlText = colorStmt + errorMsg + "</FONT></HTML>";
		PageHeadHtml headInfo = new PageHeadHtml( htmlText );
		// The message reaches the page as its head HTML, shown in red.
		attr.add( headInfo );

		return attr;
	}
}
