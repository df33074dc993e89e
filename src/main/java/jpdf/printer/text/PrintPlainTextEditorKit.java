package jpdf.printer.text;

import javax.swing.text.Element;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

//------------------------------------------------
/**
 * Simple Print Plain Text Editor Kit - another Editor 
 * Kit that is Printable. It simply returns the 
 * Wrapped Plain Printer View for Editor Kits.
 */
public class PrintPlainTextEditorKit extends StyledEditorKit
							implements ViewFactory, PrintEditorKit {
		
	//-----------------------------------------------------
	/** Set to true if line-wrap is enabled in this editor */
    private final boolean wrapLines;
	
	//-----------------------------------------------------------------
	/**
	 * Plain Text Editor Kit Constructor.
	 */
	public PrintPlainTextEditorKit(boolean wrapLines) {
				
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
    	// Every element, whatever its type, gets a new PrintWrappedPlainView with this kit's wrap
    	// setting.
    	return new PrintWrappedPlainView(elem, wrapLines);
    }
    
    //---------------------------------------------------------------------
    /**
     * Fetches a factory that is suitable for producing views of any
     * models that are produced by this kit - this kit itself.
     *
     * @return the view factory
     */
    public ViewFactory getViewFactory() {
    	// Returning the kit itself routes all view creation through create(Element) above.
    	return this;
    }
}
