/*
 * Binds a date-format chooser to the HeaderFooterDateFormat print attribute.
 * initializePrintOptions selects the radio button given by the stored value and refreshes the
 * sample label from the stored style; updatePrintOptions rebuilds the attribute from the selected
 * button index. getDateTimeFormat supplies date-only formatters, which is what sets this panel
 * apart from the time panel.
 */
package jpdf.gui.controller;

import java.text.DateFormat;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.HeaderFooterDateFormat;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class HeaderFooterDateFormatPanel extends AbstractDateTimeFormatPanel
{
	public HeaderFooterDateFormatPanel(boolean defaultEnabledValue, boolean useDefaultTitle)
	{
		// A null locale with the untranslated title.
		super(null, "Date", defaultEnabledValue, useDefaultTitle);
	}
	public HeaderFooterDateFormatPanel(Locale locale, boolean defaultEnabledValue, boolean useDefaultTitle)
	{
		super(locale, ResourceAdministrator.getLocalizedString("date"), defaultEnabledValue, useDefaultTitle);
	}
	public HeaderFooterDateFormatPanel(String primaryTitle, boolean defaultEnabledValue, boolean useDefaultTitle)
	{
		super(null, primaryTitle, defaultEnabledValue, useDefaultTitle);
	}
	public HeaderFooterDateFormatPanel(Locale locale, String primaryTitle, boolean defaultEnabledValue, boolean useDefaultTitle)
	{
		super(locale, primaryTitle, defaultEnabledValue, useDefaultTitle);
	}
	public void initializePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		HeaderFooterDateFormat dateFormat=null;
		int index=0;
		dateFormat=(HeaderFooterDateFormat)attributeSet.get(jpdf.attribute.HeaderFooterDateFormat.class);
		if(dateFormat!=null)
		{
			// The stored value is used directly as a button index, so it must lie within the
			// button list.
			index=dateFormat.getValue();
			getButtonList()[index].setSelected(true);
			// The style goes to DateFormat.getDateInstance, so it must be one of DateFormat's
			// style constants such as SHORT or FULL.
			index=dateFormat.getDateTimeStyle();
			updateDisplayLabel(getDateTimeFormat(index));
		}
		initializeUpdatableContainer(p);
	}
	public boolean updatePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		HeaderFooterDateFormat dateFormat=null;
		dateFormat=HeaderFooterDateFormat.getDateFormatAttribute(getSelectedButtonIndex());
		// Added on every update, without comparing against the stored attribute.
		attributeSet.add(dateFormat);
		updateUpdatableContainer(p);
		return true;
	}
	protected DateFormat getDateTimeFormat(int index)
	{
		// Formats with the JVM default locale; an index outside DateFormat's styles makes
		// getDateInstance throw IllegalArgumentException.
		return DateFormat.getDateInstance(index, Locale.getDefault());
	}
}
