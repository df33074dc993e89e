package jpdf.printer.text;

//--------------------------------------------------------
/**
 * Bad Range Error Class - Thrown when unable to obtain Document
 * text while printing text using the glyph view.
 */
public class BadRangeError extends Error {

	//--------------------------------------------------------
	/**
	 * BadRangeError Error
	 */
	public BadRangeError(String exceptionMessage, int startOffset, int endOffset) {
		
		// Call Super-Constructor
		super(exceptionMessage + " [Start: " + startOffset + ",   End: " + endOffset + "]");
	}
}
