package jpdf.gui.controller;

import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.PrintQuality;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

/**
 * <p>A panel which will allow the user to set the print quality option 
 * attribute on the print options object in the print dialog.</p>
 *
 * <p>The buttons of this panel are enabled or disabled based on the current 
 * Print Service object and the DocFlavor specified in the print dialog. If a
 * quality is not supported by a Print Service, its button can not be enabled
 * for that Print Service and DocFlavor. If the selected quality is not 
 * supported, the Normal quality setting is selected if it is enabled.</p>
 */
public class QualitySpecificationPanel	extends			AbstractRadioButtonPanel
										implements		PrintServiceSelectionObserver
	{

/**
 * <p>Create a Quality Specification panel with the default title.</p>
 */
public					QualitySpecificationPanel()
	{ this(null, "Quality"); }

public					QualitySpecificationPanel(Locale aLocale)
	{ 
	this(aLocale, 
		 ResourceAdministrator.getLocalizedString("quality.title")); 
	}

/**
 * <p>Create a Quality Specification panel with the specified title. The title
 * could include only the localized word 'Quality' or localized statements to 
 * describe the purpose of this panel.</p>
 *
 * @param	title		a String to be used as a label for the panel
 */
public					QualitySpecificationPanel(String title)
	{ this(null, title); }

public					QualitySpecificationPanel(
								Locale			aLocale, 
								String			title)
	{
	super(title);

	initializeBorderLayoutContents(createButtonsPanel(aLocale), title);
	}

public void				initializePrintOptions(PrintInfoHolder aHolder)
	{
	PrintRequestAttributeSet	attrSet			= null;
	PrintQuality		quality			= null;
	PrintService		service			= null;
	JRadioButton[]		buttons			= null;
	
	attrSet = aHolder.getAttributeSet();
	// A quality already in the request takes priority over the service default.
	quality = (PrintQuality)attrSet.get(PrintQuality.class);
	if (quality == null)
		{
		service = aHolder.getSelectedPrintService();
		// A selected service must be present here, because it is used without a check.
		quality = (PrintQuality)service.getDefaultAttributeValue(PrintQuality.class);
		}
	if (quality != null)
		{
		buttons = getButtonList();
		// Buttons map by index: 0 is Draft, 1 is Normal, 2 is High. Any other quality leaves the
		// preselected Normal in place.
		if (quality == PrintQuality.DRAFT) 			buttons[0].setSelected(true);
		else if (quality == PrintQuality.NORMAL) 	buttons[1].setSelected(true);
		else if (quality == PrintQuality.HIGH) 		buttons[2].setSelected(true);
		}
		
	// Registration comes after the initial selection, so later service changes only adjust which
	// buttons are enabled.
	aHolder.getPrintServiceSetter().addSelectionObserver(this);
	}

public void				selectedPrintService(PrintInfoHolder aHolder)
	{
	DocFlavor			docFlavor		= aHolder.getDocFlavor();
	JRadioButton[]		buttons			= null;
	PrintService		service			= null;
	PrintQuality[]		qualities		= null;
	
	buttons = getButtonList();
	service	= aHolder.getSelectedPrintService();
	
	for (int ndx = 0; ndx < buttons.length; ndx++)
		{
		// Everything is disabled first, so support from the previously selected service does not
		// carry over.
		buttons[ndx].setEnabled(false);
		}
	
	qualities = (PrintQuality[])service.getSupportedAttributeValues(PrintQuality.class, docFlavor, null);

	if (qualities != null) // otherwise leave all options disabled
		{
		for (int ndx = 0; ndx < qualities.length; ndx++)
			{
			if (qualities[ndx] == PrintQuality.DRAFT) 
				{
				buttons[0].setEnabled(true);
				}
			else if (qualities[ndx] == PrintQuality.NORMAL) 
				{
				buttons[1].setEnabled(true);
				}
			else if (qualities[ndx] == PrintQuality.HIGH) 
				{
				buttons[2].setEnabled(true);
				}
			}
		}
		
	int ndx = getSelectedButtonIndex();
	// The fallback only applies when Normal is enabled. Otherwise the unsupported selection stays,
	// and updatePrintOptions drops the attribute.
	if (ndx >= 0 && !buttons[ndx].isEnabled() && buttons[1].isEnabled())
		{
		buttons[1].setSelected(true); // fall back to Normal when the selected quality is not supported
		}
	}

public boolean			updatePrintOptions(PrintInfoHolder aHolder)
	{
	PrintRequestAttributeSet	attrSet			= null;
	PrintQuality		quality			= null;
	JRadioButton[]		buttons			= null;
	int					ndx				= 0;
	
	attrSet = aHolder.getAttributeSet();
	buttons = getButtonList();
	ndx = getSelectedButtonIndex();
	
	// A disabled choice removes PrintQuality from the request, leaving the decision to the
	// service.
	if (!buttons[ndx].isEnabled())
		{
		attrSet.remove(PrintQuality.class);
		}
	else
		{
		// This index mapping must match the order in createRadioButtons.
		if (ndx == 0) 		quality = PrintQuality.DRAFT;
		else if (ndx == 1) 	quality = PrintQuality.NORMAL;
		else 				quality = PrintQuality.HIGH;
		
		// The value is added when it differs from the stored one, including when none is stored.
		if (!quality.equals((PrintQuality)attrSet.get(PrintQuality.class)))
			{
			attrSet.add(quality);
			}
		}

	return true;
	}

private JPanel			createButtonsPanel(Locale aLocale)
	{
	JPanel				panel		= null;
	JRadioButton[]		buttons		= null;
	
	buttons = createRadioButtons(aLocale);
	panel = createVerticalRadioButtonsPanel(buttons, 3);
	
	return panel;
	}

private JRadioButton[]	createRadioButtons(Locale aLocale)
	{
	// The order is fixed at 0 Draft, 1 Normal, 2 High. Every other method relies on it.
	JRadioButton[]		buttons		= new JRadioButton[3];
	ButtonGroup			buttonGroup	= getButtonGroup();
	
	if (aLocale == null)
		{
		buttons[0] = new JRadioButton("Draft");
		buttons[1] = new JRadioButton("Normal");
		buttons[2] = new JRadioButton("High");
		}
	else
		{
		String text = null;

		text = ResourceAdministrator.getLocalizedString("quality.draft");
		buttons[0] = new JRadioButton(text);
		text = ResourceAdministrator.getLocalizedString("quality.normal");
		buttons[1] = new JRadioButton(text);
		text = ResourceAdministrator.getLocalizedString("quality.high");
		buttons[2] = new JRadioButton(text);
		}
	
	for (int ndx = 0; ndx < buttons.length; ndx++)
		{
		buttonGroup.add(buttons[ndx]);
		// All buttons start disabled until the first selectedPrintService call enables the
		// supported ones.
		buttons[ndx].setEnabled(false);
		}

	// Normal is preselected, so the group always has a selection for getSelectedButtonIndex.
	buttons[1].setSelected(true);
		
	return buttons;
	}

	} // end QualitySpecificationPanel class
