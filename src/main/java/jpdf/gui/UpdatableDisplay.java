package jpdf.gui;

/**
 * The Updatable Display indicates that a display can be 
 * reset to its dynamically allocated values.
 */
public interface UpdatableDisplay
	{
	/**
	 * Reset this display to its dynamic values.
	 */
	public void updateDisplay();

	} // end of interface UpdatableDisplay
