package jpdf.gui;

/**
 * A Printable Area Update Observer indicates that this display 
 * wishes to be notified of any change to the printable area.
 */
public interface PrintableAreaUpdateObserver
	{
	/**
	 * <p>Called when the printable area has been updated.</p>
	 *
	 * @param  printInfoHolder  the current Print Environment.
	 */
	public void updatedPrintableArea(PrintInfoHolder printInfoHolder);

	} // end of interface PrintableAreaUpdateObserver
