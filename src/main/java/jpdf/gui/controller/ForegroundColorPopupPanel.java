/*
 * Connects a color popup to the ForegroundColor print attribute. The constructors only choose the
 * title, Color when useDefaultTitleText is true and Foreground Color otherwise, localized when a
 * locale is given, and all pass the default foreground color list. initializePrintOptions stores
 * the holder and selects the stored color, and updatePrintOptions reads the selection back.
 */
package jpdf.gui.controller;

import java.awt.Color;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.ForegroundColor;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class ForegroundColorPopupPanel extends AbstractColorPopupPanel
{
	public ForegroundColorPopupPanel(boolean initialEnabledValue, boolean useDefaultTitleText)
	{
		super((useDefaultTitleText?"Color":"Foreground Color"), initialEnabledValue, DEFAULT_FOREGROUND_COLOR_LIST,
			0, 1);
	}
	public ForegroundColorPopupPanel(Locale locale, boolean initialEnabledValue, boolean useDefaultTitleText)
	{
		super((useDefaultTitleText?ResourceAdministrator.getLocalizedString("color")
			:ResourceAdministrator.getLocalizedString("foregroundColor")),
			initialEnabledValue, DEFAULT_FOREGROUND_COLOR_LIST,
			0, 1);
	}
	public ForegroundColorPopupPanel(String title, boolean initialEnabledValue)
	{
		super(title, initialEnabledValue, DEFAULT_FOREGROUND_COLOR_LIST,
				0,
    			1);
	}
	public void initializePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		Color newColor=null;
		ForegroundColor currentValue=null;
		setPrintInfoHolder(p);
		currentValue=(ForegroundColor)attributeSet.get(jpdf.attribute.ForegroundColor.class);
		if(currentValue!=null)
		{
			newColor=currentValue.getValue();
			// Only a stored color changes the selection; otherwise the popup keeps its initial
			// choice.
			getColorPopupPanel().setSelectedColor(newColor, true);
		}
		initializeUpdatableContainer(p);
	}
	public boolean updatePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		Color newColor=null;
		ForegroundColor currentValue=null;
		newColor=getColorPopupPanel().getSelectedColor();
		currentValue=(ForegroundColor)attributeSet.get(jpdf.attribute.ForegroundColor.class);
		// Adds a new attribute only when none is stored or the selected color differs, so an equal
		// stored instance stays untouched.
		if((currentValue==null)||(!newColor.equals(currentValue.getValue())))
			attributeSet.add(new ForegroundColor(newColor));
		updateUpdatableContainer(p);
		return true;
	}
}
