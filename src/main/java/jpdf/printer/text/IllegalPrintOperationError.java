package jpdf.printer.text;

//------------------------------------------------
/**
 * Illegal Print Operation Error - Thrown when an
 * unsupported print operation is attempted.
 */
public class IllegalPrintOperationError extends Error {
		
	//--------------------------------------------------------
	/**
	 * IllegalPrintOperationError Error
	 */
	public IllegalPrintOperationError(String exceptionMessage) {
		
		// Call Super-Constructor
		super(exceptionMessage);
	}
}
