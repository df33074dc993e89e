package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.ContentFrame;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Check box panel tied to the ContentFrame attribute. The box starts at ContentFrame's default
 * value and sits in a BorderLayout with 7-pixel gaps.
 */
public class ContentFramePanel extends AbstractImmediateUpdateCheckBoxPanel
{

	/**
	 * Creates a {@code ContentFramePanel}.
	 * 
	 * @param immediateUpdate if true then any changes will cause the 
	 * {@code javax.print.attribute.PrintRequestAttributeSet} in the
	 * {@code jpdf.gui.PrintInfoHolder} instance to be immediately
	 * updated.
	 */
	public ContentFramePanel(boolean immediateUpdate)
	{
		this("Content Frame", immediateUpdate, BorderLayout.CENTER);
	}


	/**
	 * Creates a {@code ContentFramePanel}.
	 * 
	 * @param locale not used; the default title is localized by {@code ResourceAdministrator}
	 * @param immediateUpdate if true then any changes will cause the 
	 * {@code javax.print.attribute.PrintRequestAttributeSet} in the
	 * {@code jpdf.gui.PrintInfoHolder} instance to be immediately
	 * updated.
	 */
	public ContentFramePanel(Locale locale, boolean immediateUpdate)
	{
		this(ResourceAdministrator.getLocalizedString("contentFrame"), immediateUpdate, BorderLayout.CENTER);
	}


	/**
	 * Creates a {@code ContentFramePanel}.
	 * 
	 * @param title the title for this component
	 * @param immediateUpdate if true then any changes will cause the 
	 * {@code javax.print.attribute.PrintRequestAttributeSet} in the
	 * {@code jpdf.gui.PrintInfoHolder} instance to be immediately
	 * updated.
	 */
	public ContentFramePanel(String title, boolean immediateUpdate)
	{
		this(title, immediateUpdate, BorderLayout.CENTER);

	}


	/**
	 * Creates a {@code ContentFramePanel}.
	 * 
	 * @param title the title for this component
	 * @param immediateUpdate if true then any changes will cause the 
	 * {@code javax.print.attribute.PrintRequestAttributeSet} in the
	 * {@code jpdf.gui.PrintInfoHolder} instance to be immediately
	 * updated.
	 * @param panelAlignment this parameter is passed to the setting of the
	 * BorderLayout alignment for the area in which a {@code javax.swing.JCheckBox}
	 * controlling the {@link jpdf.attribute.ContentFrame} setting is displayed
	 */
	public ContentFramePanel(String title, boolean immediateUpdate, String panelAlignment)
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
		ContentFrame currentContentFrame = null;

		setPrintInfoHolder(printInfoHolder);
		// The ContentFrame Class object is resolved by name on first use and then cached in
		// contentFrameClass.
		currentContentFrame = (ContentFrame) attrSet.get(contentFrameClass == null ? (contentFrameClass = classForName("jpdf.attribute.ContentFrame")) : contentFrameClass);

		// If the set has no ContentFrame, the check box keeps its current state, which at first is
		// the attribute's default.
		if (currentContentFrame != null)
		{
			getControlCheckBox().setSelected(currentContentFrame.equals(ContentFrame.TRUE));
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

		// Both states are written. After this call the set always holds a ContentFrame, and it
		// replaces any earlier value.
		attrSet.add(selected ? ContentFrame.TRUE : ContentFrame.FALSE);
		updateUpdatableContainer(printInfoHolder);

		return true;
	}


	private void buildLayout(String title, boolean immediateUpdate, String panelAlignment)
	{
		setLayout(new BorderLayout(7, 7));
		add(createControlCheckBox(title, immediateUpdate, ContentFrame.getDefaultValue()), panelAlignment);
	}

	static Class contentFrameClass;

	/**
	 * A missing class surfaces as NoClassDefFoundError with the ClassNotFoundException as its
	 * cause, so callers handle no checked exception.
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
