package jpdf.printer.text;

import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Element;
import javax.swing.text.View;

//------------------------------------------------
/**
 * Print Text Area UI Class
 */
public class PrintTextAreaUI extends BasicTextAreaUI {
		
	//-----------------------------------------------------
	/** Set to true if line-wrap is enabled in this editor */
    private final boolean wrapLines;
	
	//-----------------------------------------------------------------
	/**
	 * Constructor.
	 */
	public PrintTextAreaUI(boolean wrapLines) {
		
		// Call the Super-Equivalent
		super();
				
		// Set the Line-Wrap Mode
		this.wrapLines = wrapLines;
	}
	
    //---------------------------------------------------------------------
    /**
     * Creates a wrapped plain print view for the given element.
     *
     * @return the view
     */
    public View create(Element elem) {
    	// Every element of the text area gets a PrintWrappedPlainView using the wrap setting fixed
    	// at construction.
    	return new PrintWrappedPlainView(elem, wrapLines);
    }
}
