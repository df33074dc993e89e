/*
 * Binds a time-format chooser to the HeaderFooterTimeFormat print attribute.
 * initializePrintOptions selects the radio button given by the stored value and refreshes the
 * sample label from the stored style; updatePrintOptions rebuilds the attribute from the selected
 * button index. getDateTimeFormat supplies time-only formatters, which is what sets this panel
 * apart from the date panel.
 */
package jpdf.gui.controller;

import java.text.DateFormat;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.HeaderFooterTimeFormat;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class HeaderFooterTimeFormatPanel extends AbstractDateTimeFormatPanel
{
	public HeaderFooterTimeFormatPanel(boolean defaultEnabledValue, boolean useDefaultTitle)
	{
		// A null locale with the untranslated title.
		super(null, "Time", defaultEnabledValue, useDefaultTitle);
	}
	public HeaderFooterTimeFormatPanel(Locale locale, boolean defaultEnabledValue, boolean useDefaultTitle)
	{
		super(locale, ResourceAdministrator.getLocalizedString("time"), defaultEnabledValue, useDefaultTitle);
	}
	public HeaderFooterTimeFormatPanel(String primaryTitle, boolean defaultEnabledValue, boolean useDefaultTitle)
	{
		super(null, primaryTitle, defaultEnabledValue, useDefaultTitle);
	}
	public HeaderFooterTimeFormatPanel(Locale locale, String primaryTitle, boolean defaultEnabledValue, boolean useDefaultTitle)
	{
		super(locale, primaryTitle, defaultEnabledValue, useDefaultTitle);
	}
	public void initializePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		HeaderFooterTimeFormat timeFormat=null;
		int index=0;
		timeFormat=(HeaderFooterTimeFormat)attributeSet.get(jpdf.attribute.HeaderFooterTimeFormat.class);
		if(timeFormat!=null)
		{
			// The stored value is used directly as a button index, so it must lie within the
			// button list.
			index=timeFormat.getValue();
			getButtonList()[index].setSelected(true);
			// The style goes to DateFormat.getTimeInstance, so it must be one of DateFormat's
			// style constants such as SHORT or FULL.
			index=timeFormat.getDateTimeStyle();
			updateDisplayLabel(getDateTimeFormat(index));
		}
		initializeUpdatableContainer(p);
	}
	public boolean updatePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		HeaderFooterTimeFormat timeFormat=null;
		timeFormat=HeaderFooterTimeFormat.getTimeFormatAttribute(getSelectedButtonIndex());
		// Added on every update, without comparing against the stored attribute.
		attributeSet.add(timeFormat);
		updateUpdatableContainer(p);
		return true;
	}
	protected DateFormat getDateTimeFormat(int index)
	{
		// Formats with the JVM default locale; an index outside DateFormat's styles makes
		// getTimeInstance throw IllegalArgumentException.
		return DateFormat.getTimeInstance(index, Locale.getDefault());
	}
}
