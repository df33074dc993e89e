package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Check box panel tied to the ContentHeadersOnEveryPage attribute. The box starts at that
 * attribute's default value and sits in a BorderLayout with 7-pixel gaps.
 */
public class ContentHeadersOnEveryPagePanel extends AbstractImmediateUpdateCheckBoxPanel
{

	/**
	 * Creates a {@code ContentHeadersOnEveryPagePanel}.
	 * 
	 * @param immediateUpdate if true then any changes will cause the 
	 * {@code javax.print.attribute.PrintRequestAttributeSet} in the
	 * {@code jpdf.gui.PrintInfoHolder} instance to be immediately
	 * updated.
	 */
	public ContentHeadersOnEveryPagePanel(boolean immediateUpdate)
	{
		this("Headers On Every Page", immediateUpdate, BorderLayout.CENTER);
	}


	/**
	 * Creates a {@code ContentHeadersOnEveryPagePanel}.
	 * 
	 * @param locale not used; the default title is localized by {@code ResourceAdministrator}
	 * @param immediateUpdate if true then any changes will cause the 
	 * {@code javax.print.attribute.PrintRequestAttributeSet} in the
	 * {@code jpdf.gui.PrintInfoHolder} instance to be immediately
	 * updated.
	 */
	public ContentHeadersOnEveryPagePanel(Locale locale, boolean immediateUpdate)
	{
		this(ResourceAdministrator.getLocalizedString("headersOnEveryPage"), immediateUpdate, BorderLayout.CENTER);
	}


	/**
	 * Creates a {@code ContentHeadersOnEveryPagePanel}.
	 * 
	 * @param title the title for this component
	 * @param immediateUpdate if true then any changes will cause the 
	 * {@code javax.print.attribute.PrintRequestAttributeSet} in the
	 * {@code jpdf.gui.PrintInfoHolder} instance to be immediately
	 * updated.
	 */
	public ContentHeadersOnEveryPagePanel(String title, boolean immediateUpdate)
	{
		this(title, immediateUpdate, BorderLayout.CENTER);
	}


	/**
	 * Creates a {@code ContentHeadersOnEveryPagePanel}.
	 * 
	 * @param title the title for this component
	 * @param immediateUpdate if true then any changes will cause the 
	 * {@code javax.print.attribute.PrintRequestAttributeSet} in the
	 * {@code jpdf.gui.PrintInfoHolder} instance to be immediately
	 * updated.
	 * @param panelAlignment this parameter is passed to the setting of the
	 * BorderLayout alignment for the area in which a {@code javax.swing.JCheckBox}
	 * controlling the {@link jpdf.attribute.ContentHeadersOnEveryPage} setting is displayed
	 */
	public ContentHeadersOnEveryPagePanel(String title, boolean immediateUpdate, String panelAlignment)
	{
		super(title);
		buildLayout(title, immediateUpdate, panelAlignment);
	}


	/**
	 * Invoked to initialize any UI states reflecting the current state
	 * of the {@code javax.print.attribute.PrintRequestAttributeSet} instance in the
	 * {@code jpdf.gui.PrintInfoHolder} instance.
	 * 
	 * @param printInfoHolder encapsulating the {@code javax.print.attribute.PrintRequestAttributeSet}
	 * instance and any other relevant state information needed by a panel to update the print job
	 */
	public void initializePrintOptions(PrintInfoHolder printInfoHolder)
	{
		PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
		ContentHeadersOnEveryPage currentContentHeadersOnEveryPage = null;

		setPrintInfoHolder(printInfoHolder);
		// The Class object is resolved by name once and cached in headersOnEveryPageClass for
		// later calls.
		currentContentHeadersOnEveryPage = (ContentHeadersOnEveryPage) attrSet.get(headersOnEveryPageClass == null ? (headersOnEveryPageClass = classForName("jpdf.attribute.ContentHeadersOnEveryPage")) : headersOnEveryPageClass);

		// If the set has no ContentHeadersOnEveryPage, the check box is left as it is, which at
		// first is the attribute's default.
		if (currentContentHeadersOnEveryPage != null)
		{
			getControlCheckBox().setSelected(currentContentHeadersOnEveryPage.equals(ContentHeadersOnEveryPage.TRUE));
		}

		initializeUpdatableContainer(printInfoHolder);
	}


	/**
	 * Invoked to update the {@code javax.print.attribute.PrintRequestAttributeSet} with the
	 * latest values established by a panel.
	 * 
	 * @param printInfoHolder encapsulating the {@code javax.print.attribute.PrintRequestAttributeSet}
	 * instance and any other relevant state information needed by a panel to update the print job
	 * @return true if the panel successfully established new values for its print options
	 */
	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
	{
		PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
		boolean selected = getControlCheckBox().isSelected();

		// Unlike a change-only write, both TRUE and FALSE are always added, and each replaces the
		// previous value in the set.
		attrSet.add(selected ? ContentHeadersOnEveryPage.TRUE : ContentHeadersOnEveryPage.FALSE);

		updateUpdatableContainer(printInfoHolder);
		return true;
	}


	private void buildLayout(String title, boolean immediateUpdate, String panelAlignment)
	{
		setLayout(new BorderLayout(7, 7));
		add(createControlCheckBox(title, immediateUpdate, ContentHeadersOnEveryPage.getDefaultValue()),
			panelAlignment);
	}

	static Class headersOnEveryPageClass;

	/**
	 * Wraps a lookup failure in NoClassDefFoundError and keeps the ClassNotFoundException as its
	 * cause, so the field initializers above need no checked-exception handling.
	 */
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}


}
