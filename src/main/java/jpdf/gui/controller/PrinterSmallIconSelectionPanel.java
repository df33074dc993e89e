package jpdf.gui.controller;

import java.awt.Graphics;
import java.util.Locale;

import javax.print.PrintService;
import javax.swing.ImageIcon;

import priritec.system.manage.IconRetriever;

/**
 * <p>A panel which arranges the known Print Services in rows and columns using 
 * small printer icons to represent all printers available to the specified
 * type of DocFlavor on the system. A horizontal row of selectable printer icons
 * is called a row, using default settings three such rows are initially 
 * displayed. Selecting a printer icon will select that printer and deselect 
 * all other printer icons. The intended use is for the PrintServiceSetter 
 * object to add the panel as an observer of PrintService selection events 
 * occurring in the print GUI classes so that a PrinterSelectionPanel, another
 * AbstractPrintServiceSelectorPanel subclass or the user selecting a printer 
 * will cause the panel to select the specified printer's icon.</p>
 * 
 * <p>The default printer will be indicated by a small check-mark in a 
 * circle on its printer icon.</p>
 *
 * @see	jpdf.gui.component.PrintComponentFactory
 * @see	PrintServiceSetter
 */
public class	PrinterSmallIconSelectionPanel	extends	AbstractPrinterIconSelectionPanel
	{

/**
 * <p>A PrinterSmallIconSelectionPanel which can display 3 rows of 3 Print 
 * Service icons.</p>
 *
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 */
public					PrinterSmallIconSelectionPanel(
								String			title, 
								PrintService	service)
	{ this(null, title, service, 3, 3); }

/**
 * <p>A PrinterSmallIconSelectionPanel which can display the specified number of 
 * rows of number of columns of small Print Service icons.</p>
 *
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 * @param	columns		the number of columns of Print Service icons 
 *						which can be displayed
 * @param	rows		the number of rows of Print Service icons 
 *						which can be displayed
 */
public					PrinterSmallIconSelectionPanel(	
								String			title, 
								PrintService	service, 
								int				columns, 
								int				rows)
	{ this(null, title, service, columns, rows); }

/**
 * <p>A PrinterSmallIconSelectionPanel which can display 3 rows of 3 Print 
 * Service icons which is to be localized for the specified Locale.</p>
 *
 * @param	locale		the Locale for which the panel should be used
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 */
public					PrinterSmallIconSelectionPanel(
								Locale			locale, 
								String			title, 
								PrintService	service)
	{ this(locale, title, service, 3, 3); }

/**
 * <p>A PrinterSmallIconSelectionPanel which can display the specified number of 
 * columns of Print Service icons in three rows of icons, which is 
 * to be localized for the specified Locale.</p>
 *
 * @param	locale		the Locale for which the panel should be used
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 * @param	columns		the number of columns of Print Service icons 
 *						which can be displayed
 */
public					PrinterSmallIconSelectionPanel(
								Locale			locale, 
								String			title, 
								PrintService	service, 
								int				columns)
	{ this(locale, title, service, columns, 3); }

/**
 * <p>A PrinterSmallIconSelectionPanel which can display the specified number of 
 * rows of number of columns of small Print Service icons, which is to be 
 * localized for the specified Locale.</p>
 *
 * @param	locale		the Locale for which the panel should be used
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 * @param	columns		the number of columns of Print Service icons 
 *						which can be displayed
 * @param	rows		the number of rows of Print Service icons 
 *						which can be displayed
 */
public					PrinterSmallIconSelectionPanel(
								Locale			locale, 
								String			title, 
								PrintService	service, 
								int				columns, 
								int				rows)
	{ super(locale, title, service, columns, rows); }

/**
 * <p>Load the specified array of PrintService icons and add them to this 
 * panel, highlighting the initially selected icon.</p>
 *
 * @param	list			an array of the Print Services which can be used 
 *							for the selected Document Flavor
 * @param	defaultService	the default PrintService, or null if no default 
 *							service has been specified or exists on the 
 *							system
 *
 * @return	the index of the default PrintService in the list, or -1
 */
protected int			loadPrinterIcons(	PrintService[]	list, 
											PrintService	defaultService)
	{
	ImageIcon		printerIcon			= null;
	
	// One small icon instance is shared by every label.
	printerIcon	= IconRetriever.getPrinterSmallIcon();
				
	// Names are abbreviated only when labels share a row with other labels. A single column shows
	// full names.
	boolean wideLabels = getColumnCount() > 1;
	int defNdx = -1;
	// The returned index follows list order. It stays -1 for an empty list or when no label is
	// default.
	for (int ndx = 0; ndx < list.length; ndx++)
		{
		PrinterIconLabel printer = new PrinterIconLabel(
			this, list[ndx], printerIcon, wideLabels);
		PrinterIconPanel panel = new PrinterIconPanel(printer, false);
		add(panel);
		// If more than one label reports itself as default, the last one wins.
		if (printer.isDefault()) defNdx = ndx;
		}
		
	return defNdx;
	}

int						getMinimumColumns()
	{ return 2; }

/**
 * <p>An Icon label for a Print Service with a small printer icon.</p>
 */
private static class	PrinterIconLabel	
		extends	AbstractPrinterIconSelectionPanel.AbstractPrinterIconLabel
	{

/**
 * @param	panel			the PrinterSmallIconSelectionPanel which displays 
 *							this label to a user
 * @param	service			the PrintService which this label represents
 * @param	icon			the printer Icon to which this PrinterIconLabel 
 *							will add identifying text
 * @param	wide			a boolean to indicate this label is to be in a row 
 *							with other labels, so long text is abbreviated
 */
private					PrinterIconLabel(
								PrinterSmallIconSelectionPanel	panel, 
								PrintService	service, 
								ImageIcon		icon, 
								boolean			wide)
	{
	// getLabelText is static, so the text is computed before super runs. It is not recomputed if
	// the column count changes later.
	super(panel, service, icon, getLabelText(service, wide));
	}

/**
 * <p>Paint the PrinterIconLabel using the default JLabel Graphics 
 * method, and add a check circle if this is the default printer.</p>
 *
 * @param	aG		a Graphics object on which to draw
 */
public void				paint(Graphics aG)
	{
	// Unlike the large label, the circle is placed from the icon width rather than the label
	// width. A 16-pixel icon gives 14.
	int pixdiff = getIcon().getIconWidth() - 2;
	
	// The label is painted first so that the check circle is drawn over it.
	super.paint(aG);
	
	if (this.DEFAULT)
		{
		paintCheckCircle(aG, 10, pixdiff, 0);
		}
	}

/**
 * <p>Get the label text to be used for the specified Print Service. If the 
 * label text is to be abbreviated and is longer than 45 characters, it is 
 * cut to 42 characters followed by an ellipsis.</p>
 *
 * @param	aService	the PrintService for which a the label text will 
 *						be created
 * @param	abbrev		a boolean to indicate if the label text needs to be 
 *						abbreviated if too long
 * 
 * @return	the String to be used as the PrinterIconLabel String
 */
private static String	getLabelText(PrintService aService, boolean abbrev)
	{
	String			str		= AbstractPrintServiceSelectorPanel.getServiceName(aService);
	
	// A name of exactly 45 characters is kept whole. Longer names become 42 characters plus "...",
	// so they never exceed 45.
	if (abbrev && str.length() > 45)
		{
		str = str.substring(0, 42) + "..."; 
		}

	return str;
	}
	
	} // end PrinterIconLabel class
	
	} // end PrinterSmallIconSelectionPanel class
