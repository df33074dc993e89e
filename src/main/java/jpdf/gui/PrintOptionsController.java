package jpdf.gui;

import javax.swing.JComponent;

/**
 * <p>The Print Options Controller interface proposes to be 
 * an interface for the component that permits the selection 
 * of various print options to be used with the job.</p>
 * <p>The Print Options Controller interface permits the 
 * printable to select the controlling panel it desires.</p>
 */
public interface PrintOptionsController
	{
	/**
	 * Returns the primary control component of this controller.  
	 * For a panel, this would be the panel itself, whereas for 
	 * other controllers, it may be the first of a set or any 
	 * one single main component.
	 *
	 * @return  the primary control component of this controller.
	 */
	public JComponent getDisplayComponent();

	/**
	 * Panels meet this through Component.getName, which returns the name given at construction.
	 */
	public String getName();

	/**
	 * Called with the holder whose values the controller shows; updatePrintOptions writes them
	 * back. The empty controller does nothing here.
	 */
	public void initializePrintOptions(PrintInfoHolder printInfoHolder);

	/**
	 * Updates the Print Holder Information with the specific 
	 * printing options of the Controller.
	 *
	 * @return   <code>false</code> if the updating has been canceled;
	 *           <code>true</code> if the update was successful.
	 *
	 * @throws   InputDataException
	 *            in the case that the panel's input is invalid data.
	 */
	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
		throws InputDataException;

	} // end of interface PrintOptionsController
