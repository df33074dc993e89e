package jpdf.gui.container;

import java.awt.Component;
import java.lang.reflect.Array;
import java.util.ArrayList;

import javax.swing.JPanel;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.PrintServiceSetter;
import jpdf.gui.PrintableViewer;
import jpdf.gui.preview.AbstractViewControlPanel;

/**
 *	Represents an 'abstract print options panel' that contains additional print options
 *	controllers as components that display and pass along their defined aspects
 *	of the print options.
 *
 *	@see AbstractViewControlPanel
 */

public abstract class AbstractPrintOptionsContainerPanel
			   extends AbstractPrintOptionsPanel
{
	private PrintOptionsController[] controllers;
	/**
	 * Class objects cached on first use and shared by all instances. The check and assignment are
	 * not synchronized; concurrent first calls each resolve the class by name and store the
	 * result.
	 */
	static Class printableViewerClass;
	static Class printServiceSetterClass;

	/**
	 *	Constructor that initializes the list of actual print
	 *	options controllers that are managed.
	 *
	 *	@param controllers The print options panels that contain components that display
	 * 					   each of the various print options (e.g, page orientation,
	 *					   printer choice) associated with a printout.
	 *
	 *	@see AbstractPrintOptionsContainerPanel#getPrintOptionsControllerList()
	 */
	public
	AbstractPrintOptionsContainerPanel(String name,
								       PrintOptionsController[] controllers
							          )
	{
		super(name);
		this.controllers = controllers;
	}

	public PrintableViewer
	getPrintableViewer()
	{
		Class  clazz;
		PrintableViewer result; // return this (default null).

		clazz = printableViewerClass;

		if (clazz == null)
		{
			printableViewerClass = clazz = classForName("jpdf.gui.PrintableViewer");
		}

		result = (PrintableViewer)getPrintOptionsController(clazz);

		return result;
	}

	/**
	 *	Searches the list of configured print options panels, including
	 *	recursively the lists of contained containers, and returns the
	 *	panel that is of or is a subclass of the type indicated by the parameter.
	 *
	 *	@param controllerType The class object of the controller in
	 *						  the list that is desired.
	 *
	 *	@return Returns the first controller of the identified
	 *			type, or <CODE>null</CODE> if there are no instances
	 *			of the indicated type.
	 *
	 *	@see #getPrintOptionsControllerList(Class)
	 */
	public PrintOptionsController
	getPrintOptionsController(Class controllerType)
	{
		// Depth-first search in array order. A matching entry is returned before any container is
		// searched, and a container that itself matches is returned without searching inside it.
		// Null entries match nothing and are skipped. Returns null when nothing matches.
		PrintOptionsController[] controllerList;
		PrintOptionsController result; // return this (default null);

		result = null;
		controllerList = getPrintOptionsControllerList();

		for (int i = 0; i < controllerList.length; i++)
		{
			if (controllerType.isInstance(controllerList[i]))
			{
				result = controllerList[i];
				break;
			}
			else if (controllerList[i] instanceof AbstractPrintOptionsContainerPanel)
			{
				// Descends into nested containers, returning the first match found there and
				// skipping later entries.
				result = ((AbstractPrintOptionsContainerPanel)controllerList[i])
						  .getPrintOptionsController(controllerType);

				if (result != null)
				{
					return result;
				}
			}
		}

		return result;
	}

	/**
	 *	Returns the list of the objects that provide options involved in the
	 *	printing operation.
	 *
	 *	@see #getPrintOptionsController(Class)
	 */
	public PrintOptionsController[]
	getPrintOptionsControllerList()
	{
		// Returns the stored array itself, so callers that change its entries change this
		// container's controllers.
		return controllers;
	}

	/**
	 * Returns null, not an empty array, when nothing matches. The array's runtime type is
	 * filterClass[], so callers can cast it to the array of that type.
	 */
	public Object[]
	getPrintOptionsControllerList(Class filterClass)
	{
		ArrayList resultList;
		Object[] controllerList;
		Object[] result;
		int size;

		resultList = null;
		result = null;

		controllerList = getPrintOptionsControllerList();
		resultList = new ArrayList(4);

		for (int i = 0; i < controllerList.length; i++)
		{
			// At this level a matching container is added but not searched;
			// collectControllersOfType, used below this level, adds matching containers and also
			// searches them.
			if (filterClass.isInstance(controllerList[i]))
			{
				resultList.add(controllerList[i]);
			}
			else if (controllerList[i] instanceof AbstractPrintOptionsContainerPanel)
			{
				collectControllersOfType((AbstractPrintOptionsContainerPanel)controllerList[i],
										filterClass,
										resultList
									   );
			}
		}

		size = resultList.size();

		if (size > 0)
		{
			// Array.newInstance gives a typed array of exactly size elements, so toArray fills it
			// rather than allocating a new one.
			result = resultList.toArray((Object[])Array.newInstance(filterClass, size));
		}

		return result;
	}

	/**
	 *	Returns the first {@link PrintServiceSetter} found among the controllers
	 *	of this container, including recursively those of contained containers.
	 *	<P>
	 *	Callers of this method should be prepared for the 'setter' to be
	 *	<CODE>null</CODE>, as it is when no such controller is present.
	 *
	 *	@see PrintServiceSetter
	 */
	public PrintServiceSetter
	getPrintServiceSetter()
	{
		// Returns null when no controller implements PrintServiceSetter.
		Class  clazz;
		Object result;

		result = null;
		clazz = printServiceSetterClass;

		if (clazz == null)
		{
			printServiceSetterClass = clazz = classForName("jpdf.gui.PrintServiceSetter");
		}

		result = getPrintOptionsController(clazz);

		return (PrintServiceSetter)result;
	}

	/**
	 *	Passes on the call to each of the 'slave' print options panels stored in the
	 *	controllers array, for which the array entry is not <CODE>null</CODE>.
	 */
	public void
	initializePrintOptions(PrintInfoHolder printInfo)
	{
		PrintOptionsController[] panelList;
		PrintOptionsController reference;

		panelList = getPrintOptionsControllerList();

		// Null entries are skipped. Nested containers get the call through their own
		// initializePrintOptions.
		for (int i = 0; i < panelList.length; i++)
		{
			reference = panelList[i];

			if (reference != null)
			{
				reference.initializePrintOptions(printInfo);
			}
		}
	}

	/**
	 *	Enables or disables all of the 'controllers' added to this container, including recursively
	 *	the 'controllers' of this container's controllers that are containers. Each other controller
	 *	has its setEnabled(enabled) method called, except that instances of
	 *	{@link AbstractViewControlPanel} are left unchanged if 'disableViewControl' is false.
	 */
	public void
	setAllControllersEnabled(boolean enabled, boolean disableViewControl)
	{
		PrintOptionsController[] controllerList;

		controllerList = getPrintOptionsControllerList();

		for (int i = 0; i < controllerList.length; i++)
		{
			if (controllerList[i] != null)
			{
				// Containers are not enabled or disabled themselves; only their non-container
				// descendants are.
				if (controllerList[i] instanceof AbstractPrintOptionsContainerPanel)
				{
					((AbstractPrintOptionsContainerPanel)controllerList[i]).setAllControllersEnabled(
																			enabled, disableViewControl
																	 );
				}
				else
				{
					// Every non-container controller reached here must be a java.awt.Component, or
					// the cast throws ClassCastException.
					if (disableViewControl
					||  !(controllerList[i] instanceof AbstractViewControlPanel)
					   )
					{
						((Component)controllerList[i]).setEnabled(enabled);

					}
				}
			}
		}
	}

	/**
	 *	Passes on the call to each of the 'slave' print options panels stored in the
	 *	controllers array, for which the array entry is not <CODE>null</CODE>.
	 *	Stops at the first panel that returns <CODE>false</CODE>.
	 */
	public boolean
	updatePrintOptions(PrintInfoHolder printInfo)
		throws InputDataException
	{
		PrintOptionsController[] controllerList;
		PrintOptionsController reference;
		boolean result; // return this; false if any controller returned false.

		result = true;

		controllerList = getPrintOptionsControllerList();

		for (int i = 0; i < controllerList.length; i++)
		{
			if (controllerList[i] != null)
			{
				// An InputDataException from any controller propagates at once, and the remaining
				// controllers are not updated.
				result = controllerList[i].updatePrintOptions(printInfo);

				// Controllers before the failing one have already applied their changes to
				// printInfo, and these changes are not undone.
				if (!result)
				{
					break;
				}
			}
		}

		// An empty list or one with only null entries returns true.
		return result;
	}

	/**
	 *	Adds to the invoking object the display components of each of this
	 *	panel's print options panels.
	 *
	 *	@see #getPrintOptionsControllerList()
	 *	@see PrintOptionsController#getDisplayComponent()
	 *	@see #addPrintOptionDisplayComponents(JPanel)
	 *	@see #addPrintOptionDisplayComponents(JPanel, int, int)
	 */
	protected void addPrintOptionDisplayComponents()
	{
		// 9999 stands for "through the last controller"; the three-argument method clamps it to
		// the last index.
		addPrintOptionDisplayComponents(this, 0, 9999);
	}

	/**
	 *	Adds to the passed <i>receivingPanel</i> the display components
	 *	of each of this panel's print options panels.
	 *
	 *	@see #getPrintOptionsControllerList()
	 *	@see PrintOptionsController#getDisplayComponent()
	 *	@see #addPrintOptionDisplayComponents()
	 *	@see #addPrintOptionDisplayComponents(JPanel, int, int)
	 */
	protected void addPrintOptionDisplayComponents(JPanel receivingPanel)
	{
		addPrintOptionDisplayComponents(receivingPanel, 0, 9999);
	}

	/**
	 *	Adds to the passed <i>receivingPanel</i> the display components of this
	 *	panel's print options panels having places in the stored panels list
	 *	from <i>firstIndex</i> to <i>lastIndex</i>.
	 *
	 *	@see #getPrintOptionsControllerList()
	 *	@see PrintOptionsController#getDisplayComponent()
	 *	@see #addPrintOptionDisplayComponents()
	 *	@see #addPrintOptionDisplayComponents(JPanel)
	 */
	protected void addPrintOptionDisplayComponents(JPanel receivingPanel, int firstIndex, int lastIndex)
	{
		PrintOptionsController[] controllerList;
		int count;

		controllerList = getPrintOptionsControllerList();
		// With an empty list count is -1, so a firstIndex of 0 adds nothing.
		count = controllerList.length - 1;

		// Only lastIndex is clamped. A negative firstIndex throws ArrayIndexOutOfBoundsException.
		// For example, with 5 controllers, (panel, 2, 9999) adds indices 2 through 4.
		if (lastIndex > count)
		{
			lastIndex = count;
		}

		for (int i = firstIndex; i <= lastIndex; i++)
		{
			if (controllerList[i] != null)
			{
				receivingPanel.add(controllerList[i].getDisplayComponent());
			}
		}
	}

	/**
	 * Appends matches to collector in depth-first array order. Unlike the top level, a matching
	 * container is both added and searched.
	 */
	private static void
	collectControllersOfType(AbstractPrintOptionsContainerPanel container,
						     Class contentType,
							 ArrayList collector
							)
	{
		PrintOptionsController[] controllerList;

		controllerList = container.getPrintOptionsControllerList();

		for (int i = 0; i < controllerList.length; i++)
		{
			if (contentType.isInstance(controllerList[i]))
			{
				collector.add(controllerList[i]);
			}

			if (controllerList[i] instanceof AbstractPrintOptionsContainerPanel)
			{
				collectControllersOfType((AbstractPrintOptionsContainerPanel)controllerList[i],
											contentType,
											collector
										);
			}
		}
	}

	static Class
	classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			// Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, with
			// the original as its cause, so callers need no try block.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
