package jpdf.gui;

import javax.print.DocFlavor;
import javax.print.PrintService;

/**
 * A Print Service Selector is used to restrict and populate the 
 * value of the Print Service Setter display.
 */
public interface PrintServiceSelector extends PrintServiceSetter
	{
	/**
	 * Loads the selection list with all available Print Services.
	 */
	public void initializeSelectionList();

	/**
	 * Loads the selection list with the Print Services 
	 * which support the specified <code>DocFlavor</code>.
	 */
	public void initializeSelectionList(DocFlavor docFlavor);

	/**
	 * Loads the selection list with the specified set of Print Services.
	 */
	public void initializeSelectionList(PrintService[] printServices);

	} // end of interface PrintServiceSelector
