package jpdf.printer.text;

//------------------------------------------------
/**
 * Print Editor Interface - this class illustrates
 * that the implementing Editor Kit is compatible
 * with the Printing package.
 */
public interface PrintEditorKit {
		
	// [ EMPTY INTERFACE ]
}
