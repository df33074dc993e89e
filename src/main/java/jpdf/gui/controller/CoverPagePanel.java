/*
 * Binds one check box to the CoverPage attribute of a print request, and is always built without
 * immediate update. initializePrintOptions stores the PrintInfoHolder and selects the box when the
 * set holds CoverPage.TRUE. updatePrintOptions always writes TRUE or FALSE back. Neither method
 * passes the holder to the inherited updatable container.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.CoverPage;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class CoverPagePanel extends AbstractImmediateUpdateCheckBoxPanel
{

	public CoverPagePanel()
	{
		this("Cover Page", BorderLayout.CENTER);
	}


	public CoverPagePanel(Locale locale)
	{
		this(ResourceAdministrator.getLocalizedString("coverPage"), BorderLayout.CENTER);
	}


	public CoverPagePanel(String title)
	{
		this(title, BorderLayout.CENTER);
	}


	public CoverPagePanel(String title, String panelAlignment)
	{
		super(title);
		// immediateUpdate is fixed at false, so the attribute changes only when updatePrintOptions
		// is called.
		buildLayout(title, false, panelAlignment);
	}


	public void initializePrintOptions(PrintInfoHolder printInfoHolder)
	{
		PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
		CoverPage currentCoverPage = null;

		setPrintInfoHolder(printInfoHolder);
		currentCoverPage = (CoverPage) attrSet.get(coverPageClass == null ? (coverPageClass = classForName("jpdf.attribute.CoverPage")) : coverPageClass);

		if (currentCoverPage != null)
		{
			// With no CoverPage in the set, the box keeps CoverPage's default value.
			getControlCheckBox().setSelected(currentCoverPage.equals(CoverPage.TRUE));
		}
	}


	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
	{
		PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
		boolean selected = getControlCheckBox().isSelected();

		// Adding replaces any CoverPage already in the set, since an attribute set holds one value
		// per category.
		attrSet.add(selected ? CoverPage.TRUE : CoverPage.FALSE);

		return true;
	}


	private void buildLayout(String title, boolean immediateUpdate, String panelAlignment)
	{
		setLayout(new BorderLayout(7, 7));
		add(createControlCheckBox(title, immediateUpdate, CoverPage.getDefaultValue()), panelAlignment);
	}

	static Class coverPageClass;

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
