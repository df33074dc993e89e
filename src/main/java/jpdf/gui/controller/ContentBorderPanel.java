/*
 * Binds one check box to the ContentBorder attribute of a print request. initializePrintOptions
 * records the PrintInfoHolder and copies the attribute from its set into the box.
 * updatePrintOptions writes the box state back as ContentBorder.TRUE or FALSE. Both methods then
 * pass the holder on to the inherited updatable container. Every constructor funnels into the
 * four-argument one, which places the box in the given BorderLayout region.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.ContentBorder;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class ContentBorderPanel extends AbstractImmediateUpdateCheckBoxPanel
{

	public ContentBorderPanel(boolean immediateUpdate)
	{
		this("Border", immediateUpdate, BorderLayout.CENTER);
	}


	public ContentBorderPanel(Locale locale, boolean immediateUpdate)
	{
		this(ResourceAdministrator.getLocalizedString("border"), immediateUpdate, BorderLayout.CENTER);
	}


	public ContentBorderPanel(String title, boolean immediateUpdate)
	{
		this(title, immediateUpdate, BorderLayout.CENTER);
	}


	public ContentBorderPanel(String title, boolean immediateUpdate, String panelAlignment)
	{
		super(title);
		buildLayout(title, immediateUpdate, panelAlignment);
	}


	public void initializePrintOptions(PrintInfoHolder printInfoHolder)
	{
		PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
		ContentBorder currentContentBorder = null;

		setPrintInfoHolder(printInfoHolder);
		// The Class object is looked up by name once and cached in the static field for later
		// calls.
		currentContentBorder = (ContentBorder) attrSet.get(contentBorderClass == null ? (contentBorderClass = classForName("jpdf.attribute.ContentBorder")) : contentBorderClass);

		if (currentContentBorder != null)
		{
			// Any value other than TRUE clears the box. When the set holds no ContentBorder, the
			// box keeps the default it was built with.
			getControlCheckBox().setSelected(currentContentBorder.equals(ContentBorder.TRUE));
		}

		initializeUpdatableContainer(printInfoHolder);
	}


	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
	{
		PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
		boolean selected = getControlCheckBox().isSelected();

		attrSet.add(selected ? ContentBorder.TRUE : ContentBorder.FALSE);
		updateUpdatableContainer(printInfoHolder);

		return true;
	}


	private void buildLayout(String title, boolean immediateUpdate, String panelAlignment)
	{
		setLayout(new BorderLayout(7, 7));
		add(createControlCheckBox(title, immediateUpdate, ContentBorder.getDefaultValue()), panelAlignment);
	}

	static Class contentBorderClass;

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
