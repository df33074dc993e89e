/*
 * Shows three read-only rows (status, type and info) describing whichever print service is
 * currently selected. initializePrintOptions registers the panel as a selection observer. After
 * that, each selectedPrintService call reads three standard attributes from the chosen service and
 * writes their text into lazily created value labels. The two label-width methods walk the same
 * grid, so they depend on the layout built in initLayout.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.PrinterInfo;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterMakeAndModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

/**
 * <p>A panel which can be added as an Observer of print option setting events
 * to be kept up-to-date when the current Printer Service of interest is 
 * modified because of events on other panels. This panel could be used in a 
 * JPrintDialog or a print option setting panel where a display of the current
 * Print Service is required to be updated when significant print service 
 * related events might occur.</p>
 */
public class	PrinterInformationPanel	extends	AbstractPrintOptionsControllerPanel
										implements	PrintServiceSelectionObserver
	{
	/**
	 * Value labels for the three rows; build them only through their getters so layout and updates
	 * share one instance each.
	 */
	private JLabel	statusLabel	= null;	
	private JLabel	typeLabel	= null;	
	private JLabel	infoLabel	= null;	

public					PrinterInformationPanel(
								int				labelWidth, 
								int				vgap)
	{
	this(null, labelWidth, vgap);
	}

public					PrinterInformationPanel(
								Locale			locale, 
								int				labelWidth, 
								int				vgap)
	{
	super("PrinterInfo");
	
	initLayout(locale, labelWidth, vgap);
	}

public int				getLabelPreferredWidth()
	{
	// Assumes the grid built by initLayout is this panel's first child and that each row keeps its
	// caption label first.
	JPanel				infoPanel	= (JPanel)getComponent(0);
	Component[]			jpanes		= infoPanel.getComponents();
	JPanel				jpane		= null;
	JLabel				label		= null;
	int					maxWidth	= -1;
	
	for (int ndx = 0; ndx < jpanes.length; ndx++)
		{
		jpane 		= (JPanel)jpanes[ndx];
		label 		= (JLabel)jpane.getComponent(0);
		
		int width	= label.getPreferredSize().width;
		maxWidth	= width > maxWidth ? width : maxWidth;
		}
	// Widest caption plus 2 pixels; caption widths 40, 52 and 47 give 54.
	return maxWidth + 2;
	}

public void				initializePrintOptions(PrintInfoHolder aHolder)
	{
	// Without this registration selectedPrintService is never called and the labels stay blank.
	aHolder.getPrintServiceSetter().addSelectionObserver(this);
	}

public void				selectedPrintService(PrintInfoHolder aHolder)
	{
	PrintService		service		= null;
	PrintServiceAttribute aryVal	= null;
	String				string		= null;
	
	// getAttribute returns null for an attribute the service does not report, and that case is
	// shown as an empty string.
	service	= aHolder.getSelectedPrintService();

	aryVal = service.getAttribute(PrinterMakeAndModel.class);
	string = aryVal == null ? "" : aryVal.toString();
	getTypeLabel().setText(string);

	aryVal = service.getAttribute(PrinterIsAcceptingJobs.class);
	// The accepting-jobs value text is used as a resource key, so it is translated rather than
	// shown raw.
	string = aryVal == null ? "" : ResourceAdministrator.getLocalizedString(aryVal.toString());
	getStatusLabel().setText(string);

	aryVal = service.getAttribute(PrinterInfo.class);
	string = aryVal == null ? "" : aryVal.toString();
	getInfoLabel().setText(string);
	}

public void				setLabelPreferredWidth(int labelWidth)
	{
	JPanel				infoPanel	= (JPanel)getComponent(0);
	Component[]			jpanes		= infoPanel.getComponents();
	JPanel				jpane		= null;
	JLabel				label		= null;
	Dimension			dimen		= null;
	
	for (int ndx = 0; ndx < jpanes.length; ndx++)
		{
		jpane 		= (JPanel)jpanes[ndx];
		label 		= (JLabel)jpane.getComponent(0);
		// Only the width is replaced, keeping each caption's own height, so all captions line up
		// at the given width.
		dimen 		= label.getPreferredSize();
		
		dimen.width	= labelWidth;
		label.setPreferredSize(dimen);
		}
	}

/**
 * Display only, so nothing is written to the holder and validation always succeeds.
 */
public boolean			updatePrintOptions(PrintInfoHolder aHolder)
	{
	// no options to set
	
	return true;
	}

private JPanel			createInfoPanel(
								Locale			locale, 
								int				labelWidth, 
								int				vgap)
	{
	JPanel 				infoPanel	= null;

	// One grid column with three rows, separated vertically by vgap.
	infoPanel = new JPanel(new GridLayout(3, 1, 0, vgap));
	// A null locale gives fixed English captions; otherwise captions come from resource keys.
	if (locale == null)
		{
		infoPanel.add(createLabeledComponentPanel("Status:", labelWidth, 
			getStatusLabel()));
		infoPanel.add(createLabeledComponentPanel("Type:", labelWidth, 
			getTypeLabel()));
		infoPanel.add(createLabeledComponentPanel("Info:", labelWidth, 
			getInfoLabel()));
		}
	else
		{
		String text = null;
		
		text = ResourceAdministrator.getLocalizedString("label.status");
		infoPanel.add(createLabeledComponentPanel(text, labelWidth, 
			getStatusLabel()));
		text = ResourceAdministrator.getLocalizedString("label.pstype");
		infoPanel.add(createLabeledComponentPanel(text, labelWidth, 
			getTypeLabel()));
		text = ResourceAdministrator.getLocalizedString("label.info");
		infoPanel.add(createLabeledComponentPanel(text, labelWidth, 
			getInfoLabel()));
		}
		
	return infoPanel;
	}

private JLabel			getInfoLabel()
	{
	// Created on first use, so the panel can be built before any service is selected.
	if (infoLabel == null)
		{
		infoLabel = new JLabel();
		}
	return infoLabel;
	}

private JLabel			getStatusLabel()
	{
	if (statusLabel == null)
		{
		statusLabel = new JLabel();
		}
	return statusLabel;
	}

private JLabel			getTypeLabel()
	{
	if (typeLabel == null)
		{
		typeLabel = new JLabel();
		}
	return typeLabel;
	}

private void			initLayout(
								Locale			locale, 
								int				labelWidth, 
								int				vgap)
	{
	setLayout(new BorderLayout());
	
	// With no constraint the grid goes in BorderLayout's center and fills the panel.
	add(createInfoPanel(locale, labelWidth, vgap));
	}

} // end PrinterInformationPanel class
