package jpdf.gui;

/**
 * The Initializable Display indicates that a display can be 
 * reset to its default in-memory values.
 */
public interface InitializableDisplay
	{
	/**
	 * <p>Reset this display to its default in-memory values.</p>
	 */
	public void initializeDisplay();

	} // end of interface InitializableDisplay
