package jpdf.gui;

import javax.print.PrintService;

/**
 * The Print Service Setter interface identifies a display which 
 * sets the selected print service.
 * <p>This interface alone does not indicate any functional selection.</p>
 */
public interface PrintServiceSetter
	{
	/**
	 * Adds the Observer to the list of selection observers.
	 */
	public void addSelectionObserver(PrintServiceSelectionObserver observer);

	/**
	 * Accessor for the Selected Print Service.
	 */
	public PrintService getSelectedPrintService();

	/**
	 * Informs the selection observers of the selected print service.
	 */
	public void informSelectionObservers();

	/**
	 * Sets the selected print service to the given instance.
	 *
	 * @return  the print service that the method determined to be selected 
	 *          by this setter.
	 */
	public PrintService setSelectedPrintService(PrintService printService);

	} // end of interface PrintServiceSetter
