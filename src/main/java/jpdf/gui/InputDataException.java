package jpdf.gui;

import javax.swing.JComponent;

import jpdf.manage.ResourceAdministrator;

/**
 * This exception is thrown when a Component provides some input 
 * data which is considered invalid.
 *
 * @see  AbstractPrintOptionsPanel#handleInputDataException
 */
public class InputDataException extends Exception
	{
	/**
	 * <p>The JComponent which caused the error.</p>
	 * <p>The displayed colors of this component will 
	 * be altered by the message handler method.</p>
	 */
	public final JComponent INPUT_COMPONENT;

	/**
	 * The title of the error message.
	 */
	public final String TITLE;

	/**
	 * Constructs the InputDataException with the passed message and 
	 * using the localized invalid data input title as the message title.
	 *
	 * @param  message         the message indicating the invalid data.
	 * @param  inputComponent  the <code>Component</code> which caused 
	 *                         the improper input data error.
	 */
	public InputDataException(String message, JComponent inputComponent)
		{
		// The title is looked up from the localized resources each time this constructor runs.
		this(
			ResourceAdministrator.getLocalizedString("title.invalidDataInput"), 
			message, 
			inputComponent
			);
		} // end of InputDataException constructor

	/**
	 * Constructs the InputDataException with the passed title and 
	 * message.
	 *
	 * @param  title           the title of the error message.
	 * @param  message         the message indicating the invalid data.
	 * @param  inputComponent  the <code>Component</code> which caused 
	 *                         the improper input data error.
	 */
	public InputDataException(String title, String message
			, JComponent inputComponent
			)
		{
		super(message);
		TITLE = title;
		// handleInputDataException calls requestFocus on this component and adds a listener to it,
		// so a null component fails there.
		INPUT_COMPONENT = inputComponent;
		} // end of InputDataException constructor

	} // end of class InputDataException
