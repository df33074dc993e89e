package jpdf.gui.controller;

import java.awt.Graphics;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.print.PrintService;
import javax.swing.ImageIcon;

import priritec.system.manage.IconRetriever;

/**
 * <p>A panel which arranges the known Print Services in rows and columns using 
 * large printer icons to represent all printers available to the specified
 * type of DocFlavor on the system. A horizontal row of selectable printer icons
 * is called a row, using default settings one such row is initially 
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
public class	PrinterIconSelectionPanel	extends	AbstractPrinterIconSelectionPanel
{

/**
 * <p>A PrinterIconSelectionPanel which can display a row of 5 Print Service 
 * icons.</p>
 *
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 */
public					PrinterIconSelectionPanel(String title, PrintService service)
	{ this(null, title, service, 5, 1); }

/**
 * <p>A PrinterIconSelectionPanel which can display the specified number of 
 * rows of number of columns of Print Service icons.</p>
 *
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 * @param	columns		the number of columns of Print Service icons 
 *						which can be displayed
 * @param	rows		the number of rows of Print Service icons 
 *						which can be displayed
 */
public					PrinterIconSelectionPanel(	String			title, 
													PrintService	service, 
													int				columns, 
													int				rows)
	{ this(null, title, service, columns, rows); }

/**
 * <p>A PrinterIconSelectionPanel which can display a row of 5 Print Service 
 * icons which is to be localized for the specified Locale.</p>
 *
 * @param	locale		the Locale for which the panel should be used
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 */
public					PrinterIconSelectionPanel(	Locale			locale, 
													String			title, 
													PrintService	service)
	{ this(locale, title, service, 5, 1); }

/**
 * <p>A PrinterIconSelectionPanel which can display the specified number of 
 * columns of Print Service icons, but always only one row of icons, which is 
 * to be localized for the specified Locale.</p>
 *
 * @param	locale		the Locale for which the panel should be used
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 * @param	columns		the number of columns of Print Service icons 
 *						which can be displayed
 */
public					PrinterIconSelectionPanel(	Locale			locale, 
													String			title, 
													PrintService	service, 
													int				columns)
	{ this(locale, title, service, columns, 1); }

/**
 * <p>A PrinterIconSelectionPanel which can display the specified number of 
 * rows of number of columns of Print Service icons which is to be localized 
 * for the specified Locale.</p>
 *
 * @param	locale		the Locale for which the panel should be used
 * @param	title		a String to be used as a label for the panel
 * @param	service		the initially selected PrintService
 * @param	columns		the number of columns of Print Service icons 
 *						which can be displayed
 * @param	rows		the number of rows of Print Service icons 
 *						which can be displayed
 */
public					PrinterIconSelectionPanel(	Locale			locale, 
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
protected int			loadPrinterIcons(			PrintService[]	list, 
													PrintService	defaultService)
	{
	ImageIcon		printerIcon			= null;
	
	// One icon instance is shared by every label built in the loop below.
	printerIcon	= IconRetriever.getPrinterIcon();
	
	int defNdx = -1;
	// The returned index is the position in list, so it only matches list order. It stays -1 when
	// list is empty or no label reports itself as default.
	for (int ndx = 0; ndx < list.length; ndx++)
		{
		PrinterIconLabel printer	= new PrinterIconLabel(	
			this, list[ndx], printerIcon);
		PrinterIconPanel panel		= new PrinterIconPanel(printer, true);
		
		add(panel);
		// If more than one label reports itself as default, the last one wins.
		if (printer.isDefault()) defNdx = ndx;
		}
		
	return defNdx;
	}

/**
 * <p>An Icon label for a Print Service with a large printer icon which will 
 * be used in an PrinterIconSelectionPanel to represent the print service in 
 * displays of printers.</p>
 */
private static class	PrinterIconLabel	
		extends	AbstractPrinterIconSelectionPanel.AbstractPrinterIconLabel
	{

/**
 * <p>A PrinterIconLabel with a large printer Icon to represent the specified
 * PrintService.</p>
 */
private					PrinterIconLabel(
										PrinterIconSelectionPanel	panel, 
										PrintService				service, 
										ImageIcon					icon)
	{
	// makeHtmlLabel is static, so it can build the text before super runs. The text is fixed once,
	// when the label is created.
	super(panel, service, icon, makeHtmlLabel(service));
	
	// Puts the wrapped name below the icon, with both the text and the icon centred in the label.
	setVerticalTextPosition(BOTTOM);
	setHorizontalTextPosition(CENTER);
	setHorizontalAlignment(CENTER);
	}
	
/**
 * <p>Paint the PrinterIconLabel using the default JLabel Graphics 
 * method, and add a check circle if this is the default printer.</p>
 *
 * @param	aG		a Graphics object on which to draw
 */
public void				paint(Graphics aG)
	{
	// The check-circle offset is taken from the label width, not the icon width. A label 100
	// pixels wide gives 58.
	int pixdiff = getWidth()/2 + 8; // nudge
	
	// The label is painted first so that the check circle is drawn over it.
	super.paint(aG);
	
	if (this.DEFAULT)
		{ paintCheckCircle(	aG,	
							13, 
							pixdiff, 
							1); }
	}

/**
 * <p>Wrap the given String into lines and append to the given Vector of 
 * Strings. If the String is short enough, just return it as is. If it is too 
 * long, break it on word boundaries first (spaces, underscores, hyphens, 
 * backslashes or forward slashes), or if all else fails split it in the middle 
 * and append without indication there has been a wrap. This method is part of 
 * the printer icon panel labeling process.</p>
 *
 * @param	string		the String to wrap if necessary
 * @param	maxLen		the maximum length of the String to wrap
 * @param	lines		a Vector (of Strings) to which to add the String or its
 *						wrapped pieces
 */
private static void		wrapText(	String			$str, 
									int				maxLen, 
									Vector			$lines)
	{
	String			str			= $str;
	String[]		segments	= null;
	String			separator	= null;
	String			splitter	= null;
	
	// The limit is inclusive, so a 14-character name is kept whole.
	if (str.length() <= maxLen)
		{
		$lines.add(str);
		return;
		}
	
	// Only the first separator found, in this order, is used at this level. For "A_B C" the string
	// is split on the space, and "A_B" is handled by recursion if it is too long.
	if (str.indexOf(" ") >= 0) 			{ separator = splitter = " ";	}
	else if (str.indexOf("_") >= 0) 	{ separator = splitter = "_";	}
	else if (str.indexOf("-") >= 0) 	{ separator = splitter = "-";	}
	else if (str.indexOf("\\") >= 0) 	{ separator = "\\"; splitter = "\\\\"; }
	else if (str.indexOf("/") >= 0) 	{ separator = splitter = "/";	}
	else
		{
		// With no separator the string is cut once at maxLen. A 30-character name with maxLen 14
		// gives pieces of 14 and 16.
		$lines.add(str.substring(0, maxLen));
		$lines.add(str.substring(maxLen));
		return;
		}
	
	try
		{
		// split drops trailing empty strings, so a trailing separator is lost. Consecutive
		// separators give empty segments.
		segments = str.split(splitter);
		}
	catch (PatternSyntaxException ee)
		{
		$lines.add(str);
		return;
		}
	
	for (int ndx = 0, end = segments.length-1; ndx <= end; ndx++)
		{
		if ((segments[ndx]).length() > maxLen)
			{
			// A segment has no copies of the current splitter, so the recursion falls through to
			// the next separator kind.
			wrapText(segments[ndx], maxLen, $lines);
			}
		else $lines.add(segments[ndx]);
		
		// Separators are added as their own entries between segments. "Office Color LaserJet"
		// gives "Office", " ", "Color", " ", "LaserJet".
		if (ndx < end) $lines.add(separator);
		}
		
	}
		
/**
 * <p>Create the label String to be used for the specified Print Service. 
 * This method attempts to wrap the text of the Print Service name and then 
 * construct a multiline String to be returned for use by the Label.</p>
 *
 * @param	aService		the PrintService for which a the label String 
 *							is to be created
 * 
 * @return	the String to be used as the PrinterIconLabel String
 */
private static String	makeHtmlLabel(PrintService aService)
	{
	// Each row holds at most 14 characters, and at most 3 rows are shown.
	int					LEN_LIMIT	= 14;
	int					ROW_LIMIT	= 3;
	StringBuffer		sb			= new StringBuffer(45);
	Vector				lines		= new Vector(2*ROW_LIMIT+1);
	String				str			= null;
	String				word		= null;
	int					wordLen		= 0;
	int					lineLen		= 0;
	int					rowCnt		= 1;
	
	str = AbstractPrintServiceSelectorPanel.getServiceName(aService);
	wrapText(str, LEN_LIMIT, lines);
	
	// Entries are packed into rows, and a separator counts toward the row length. "Office Color
	// LaserJet" becomes "Office Color " then "LaserJet" on the next row, because 13 + 8 > 14.
	for (int ndx = 0, end = lines.size(); ndx < end; ndx++)
		{
		word = (String)lines.elementAt(ndx);
		wordLen = word.length();
		
		if (wordLen <= LEN_LIMIT)
			{
			if ((lineLen + wordLen) > LEN_LIMIT)
				{ // go to next row if too long
				sb.append("<BR>");
				lineLen = 0;
				// A fourth row is never filled. It gets "..." and all remaining entries are
				// dropped.
				if (++rowCnt > ROW_LIMIT)
					{
					sb.append("...");
					break;
					}
				}
			sb.append(word);			
			lineLen += wordLen;
			}
		else
			{ // use whole lines for long words, then break at line end
			// An overlong entry starts on a fresh row and is cut to 11 characters plus "...". That
			// is 14 in all, and nothing after it is shown.
			if (lineLen > 0) sb.append("<BR>");
			sb.append(word.substring(0, LEN_LIMIT-3) + "...");
			break;
			}
		}

	// The HTML wrapper makes the JLabel render each BR as a line break.
	return "<HTML><B><CENTER>" + sb.toString() + "</CENTER></B></HTML>";
	}
		
	} // end class PrinterIconLabel
	
	} // end PrinterIconSelectionPanel class
