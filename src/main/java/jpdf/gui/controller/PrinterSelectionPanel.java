package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Locale;

import javax.print.PrintService;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import jpdf.gui.component.PrintComponentFactory;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.utility.ComboBoxKeyUtil;

/**
 * <p>A panel to be used to display and select the name of a printer from a 
 * list of possible printers.</p>
 *
 * <p>The PrinterSelectionPanel can be arranged into 2 rows or 1 row.</p>
 *
 * @see AbstractPrintServiceSelectorPanel
 */
public class PrinterSelectionPanel	extends			AbstractPrintServiceSelectorPanel
	{
/**
 * The combo box is created on first use by its getter, so subclass constructors can reach it right
 * after super returns.
 */
private PrintServiceSelectionComboBox	printerSelectionComboBox		= null;
						
/**
 * The constructor is private, so only the nested layouts can extend this class.
 */
private						PrinterSelectionPanel(
										Locale			aLocale, 
										String			title)
	{
	super(aLocale, title);
	}

/**
 * <p>Disable the keyboard page keys normally bound to the Print Service 
 * selection combo box, which scroll through the list of available Print 
 * Services for the DocFlavor. This can be used so that the Printer Selection 
 * Panel will not interfere with Page Up and Page Down scrolling elsewhere.</p>
 */
public void				disablePageKeys() 
	{
	ComboBoxKeyUtil.disableKeyBindings(getPrinterSelectionComboBox());
	}

public void				initializeSelectionList(PrintService[] list)
	{
	JComboBox			comboBox		= getPrinterSelectionComboBox();
	PrintServiceItem[]	dataArray		= null;
	
	// The caller's array is sorted in place, so the caller sees the new order too.
	Arrays.sort(list, printServiceComparator);
	
	dataArray = new PrintServiceItem[list.length];
	for (int ndx = 0; ndx < list.length; ndx++)
		{
		dataArray[ndx] = new PrintServiceItem(list[ndx]);
		}
	
	comboBox.setModel(new DefaultComboBoxModel(dataArray));
	
	// Reapplies the current selection, so the new model shows the selected service rather than
	// whatever it holds by default.
	setSelectedPrintService(getSelectedPrintService());
	}

/**
 * <p>Set the Print Service for the panel to the given PrintService. This 
 * method will call the AbstractPrintServiceSelectorPanel method and then set 
 * the Print Service List selection to the resulting Print Service.</p>
 * 
 * <p>This method ensures that if the print service is selected in another
 * GUI that the displayed Print Service will track that change.</p>
 *
 * @param	aService	the Print Service to be set as the currently selected
 *						Print Service (which should exist in the list and be
 *						available for the DocFlavor set for this panel)
 *
 * @return	the PrintService that is selected following completion of this 
 *			method.
 */
public PrintService		setSelectedPrintService(PrintService aService)
	{
	// The superclass may return a different service from the one requested. The combo box is
	// synced to the returned service.
	aService = super.setSelectedPrintService(aService);
	
	// Set Print Service select at GUI level as changes could come from other sources
	getPrinterSelectionComboBox().selectServiceItem(aService);
	
	return aService;
	}

protected PrintServiceSelectionComboBox 
						getPrinterSelectionComboBox()
	{
	if (printerSelectionComboBox == null)
		{
		printerSelectionComboBox = new PrintServiceSelectionComboBox();
		}
	
	return printerSelectionComboBox;
	}

// For use by inner class only
private PrintService	setSelectedPrintServiceDirect(PrintService aService)
	{
	// This bypasses the combo box update. setSelectedIndex fires actionPerformed, which calls
	// here, so routing through setSelectedPrintService would loop.
	return super.setSelectedPrintService(aService);
	}

/**
 * <p>A PrinterSelectionPanel which has 2 rows, the Print Service selection list 
 * above the optional Set Properties button. The button will be hidden if not 
 * applicable.</p>
 */
public static class		TwoRowLayout	extends PrinterSelectionPanel
	{
	
/**
 * <p>Create a PrinterSelectionPanel with a 2-line layout and a default 
 * label.</p>
 *
 * @param	labelWidth		a int holding the width to be used for label
 *							text in the print dialogs, more than this amount
 *							of text will cause the label to wrap
 */
public					TwoRowLayout(int labelWidth)
	{ 
	// A null locale keeps the fixed English title.
	this(null, "Printer", labelWidth); 
	}

public					TwoRowLayout(
								Locale			aLocale, 
								int				labelWidth)
	{ 
	this(aLocale, 
		 ResourceAdministrator.getLocalizedString("printService"), 
		 labelWidth); 
	}

/**
 * @param	title			a String to be used as a label for the panel
 * @param	labelWidth		a int holding the width to be used for label
 *							text in the print dialogs, more than this amount
 *							of text will cause the label to wrap
 */
public					TwoRowLayout(
								String			title, 
								int				labelWidth)
	{
	this(null, title, labelWidth);
	}

public					TwoRowLayout(
								Locale			aLocale, 
								String			title, 
								int				labelWidth)
	{
	super(aLocale, title);
	
	arrangeRow(title, labelWidth);
	}

protected JPanel		createPropertiesButtonPanel()
	{
	JPanel				bottomPanel = new JPanel();
	
	bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	bottomPanel.add(getPropertiesButton());
	
	return bottomPanel;
	}

private void			arrangeRow(
								String			aString, 
								int				labelWidth)
	{
	JButton				button		= getPropertiesButton();
	
	setLayout(new BorderLayout(5, 5));
	add(createLabeledComponentPanel(aString, labelWidth, 
		getPrinterSelectionComboBox()), BorderLayout.NORTH);
	// The button row is only added when a properties button exists.
	if (button != null) add(createPropertiesButtonPanel(), BorderLayout.CENTER);
	}

	} // end TwoRowLayout class


/**
 * <p>A PrinterSelectionPanel which has a single row, where the Print Service 
 * selection list is on the left and the Set Properties button is on the right. 
 * The button will be hidden if not applicable.</p>
 */
public static class		OneRowLayout	extends PrinterSelectionPanel
	{
	
/**
 * <p>Create a PrinterSelectionPanel with a 1-line layout and a default 
 * label.</p>
 *
 * @param	labelWidth		a int holding the width to be used for label
 *							text in the print dialogs, more than this amount
 *							of text will cause the label to wrap
 */
public					OneRowLayout(int labelWidth)
	{ 
	this(null, "Printer", labelWidth); 
	}

/**
 * <p>Create a PrinterSelectionPanel with a 1-line layout and a localized 
 * label.</p>
 *
 * @param	labelWidth		a int holding the width to be used for label
 *							text in the print dialogs, more than this amount
 *							of text will cause the label to wrap
 */
public					OneRowLayout(
								Locale			aLocale, 
								int				labelWidth)
	{ 
	this(aLocale, 
		 ResourceAdministrator.getLocalizedString("printService"), 
		 labelWidth); 
	}

/**
 * @param	title			a String to be used as a label for the panel
 * @param	labelWidth		a int holding the width to be used for label
 *							text in the print dialogs, more than this amount
 *							of text will cause the label to wrap
 */
public					OneRowLayout(
								String			title, 
								int				labelWidth)
	{
	this(null, title, labelWidth);
	}

/**
 * @param	title			a String to be used as a label for the panel
 * @param	labelWidth		a int holding the width to be used for label
 *							text in the print dialogs, more than this amount
 *							of text will cause the label to wrap
 */
public					OneRowLayout(
								Locale			aLocale, 
								String			title, 
								int				labelWidth)
	{
	super(aLocale, title);
	
	// Without a button, only the label and the combo box are arranged on the single row.
	JButton				button		= getPropertiesButton();
	
	if (button == null)
		{ 
		PrintComponentFactory.arrangeLabeledComponentContents(this, title, 
			labelWidth, getPrinterSelectionComboBox(), 4);
		}
	else 
		{
		PrintComponentFactory.arrangeLabeledComponentContents(this, title, 
			labelWidth, getPrinterSelectionComboBox(), button, 
			4);
		}
	}

	} // end OneRowLayout class

/**
 * <p>A combo box class to manage the selection of printers by the user, 
 * including all of the events involved in changing printers.</p>
 */
private class			PrintServiceSelectionComboBox	
			extends	JComboBox
			implements		ActionListener
	{
private final PrinterSelectionPanel panel;

private					PrintServiceSelectionComboBox()
	{
	super();

	// Keeps the enclosing panel so that actionPerformed can reach its private setter.
	panel	= PrinterSelectionPanel.this;
	
	addActionListener(this);
	}

public void				actionPerformed(ActionEvent event)
	{
	JComboBox			comboBox		= panel.getPrinterSelectionComboBox();
	PrintServiceItem	selectedItem	= null;
	
	selectedItem = (PrintServiceItem)comboBox.getSelectedItem();
	
	// Goes through the direct setter so the selection is not pushed back into this combo box.
	panel.setSelectedPrintServiceDirect(selectedItem.service);
	}

private boolean			selectServiceItem(PrintService aService)
	{
	boolean				found		= false;
	PrintServiceItem	item		= null;
	int					count		= 0;
	
	count = getItemCount();
	for (int ndx = 0; ndx < count; ndx++)
		{
		item = (PrintServiceItem)getItemAt(ndx);
		
		// A null or unlisted service matches nothing. It returns false and leaves the current
		// selection unchanged.
		if (item.service.equals(aService))
			{
			setSelectedIndex(ndx);
			found = true;
			break;
			}
		}
		
	return found;
	}

	} // end PrintServiceSelectionComboBox class

/**
 * <p>A PrintServiceItem created to hold a PrintService object and give it a 
 * string representation, so that it can be used in JComboBox lists of print 
 * services.</p>
 */
private static class	PrintServiceItem
	{
protected final PrintService		service;

protected				PrintServiceItem(PrintService aService)
	{
	this.service = aService;
	}

/**
 * JComboBox shows this text for each entry.
 */
public String			toString()
	{
	return AbstractPrintServiceSelectorPanel.getServiceName(this.service);
	}
		
	} // end PrintServiceItem class

	} // end PrinterSelectionPanel class
