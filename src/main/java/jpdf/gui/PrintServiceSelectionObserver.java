package jpdf.gui;

/**
 * A Print Service Selection Observer indicates that this display 
 * wishes to be notified of any selection change to a print service.
 */
public interface PrintServiceSelectionObserver
	{
	/**
	 * <p>Called when a print service has been selected.</p>
	 *
	 * @param  printInfoHolder  the current Print Environment.
	 */
	public void selectedPrintService(PrintInfoHolder printInfoHolder);

	} // end of interface PrintServiceSelectionObserver
