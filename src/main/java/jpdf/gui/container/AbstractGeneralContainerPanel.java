package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.AbstractPrinterIconSelectionPanel;
import jpdf.gui.controller.PrintPageMultiRangePanel;
import jpdf.gui.controller.PrintPageRangePanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.ColLayout;

/**
 *	An 'abstract print options panel' that represents a combination of a number
 *	of other print options panels ('print options controllers').
 *	<P>
 *	Provides helper methods that make the layout of the display components of
 *	these controllers easier to specify.
 */
public abstract class AbstractGeneralContainerPanel
				extends AbstractPrintOptionsContainerPanel
{
	/**
	 *	Creates an abstract print options panel that displays and works with the
	 *	passed controllers.
	 *
	 *	@param title Name to give panel.
	 *
	 *	@param controllers The print options panels that contain components that display
	 * 					   each of the various print options (e.g, page orientation,
	 *					   printer choice) associated with a printout.
	 */
	public
	AbstractGeneralContainerPanel(String title,
								  PrintOptionsController[] controllers)
	{
		// The controller array is kept by reference, not copied, so later changes to it by the
		// caller are seen by this panel.
		super(title, controllers);
	}

	/**
	 *	Creates a titled 'Print Service' panel containing the scroll pane of an icon
	 *	browser panel and, below it, the separate pages panel together with the
	 *	properties button of the icon panel, if there is one.
	 *
	 *	@param iconPanel The {@link AbstractPrinterIconSelectionPanel} used for selecting the print service.
	 *
	 *	@param separatePages The panel containing checkboxes for choosing
	 *						 from separate page print options.
	 *
	 *	@param locale If not <CODE>null</CODE>, the border title is localized.
	 *
	 *	@see AbstractPrintOptionsPanel#setLabelPreferredWidth(int)
	 *	@see AbstractPrintOptionsPanel#getLabelPreferredWidth()
	 */
	protected JPanel
	createPrinterIconsPanel(PrintOptionsController iconPanel,
							PrintOptionsController separatePages,
							Locale locale
						   )
	{
		String L_serviceCap;
   	   	String L_printService;

		JPanel result; // return this

		L_printService = null;
		L_serviceCap = null;

		// The separate pages panel must be an AbstractPrintOptionsPanel, since alignLabelWidth
		// casts it.
		alignLabelWidth(separatePages);

		// Get name to use for the border label, in appropriate localization.
		if (locale == null)
        {
            // The locale is only tested for null, and any non-null locale takes the localized
            // "printService" string.
            L_printService = "Print Service";
        }
        else
        {
            L_printService = ResourceAdministrator.getLocalizedString("printService");
        }

		// Create needed panels, and add the passed panels to them.
		result = new JPanel(new BorderLayout(7, 7));
		result.setBorder(BorderFactory.createTitledBorder(L_printService));
		// The icon panel must be an AbstractPrinterIconSelectionPanel; its scroll pane takes the
		// CENTER, so it gets whatever height the footer leaves.
		result.add(((AbstractPrinterIconSelectionPanel)iconPanel).createContainingScrollPane(), BorderLayout.CENTER);
		result.add(createPrinterIconFooter(iconPanel, separatePages), BorderLayout.SOUTH);

		return result;
	}

	/**
	 *	Creates a titled 'Print Service' panel containing the scroll pane of an icon
	 *	browser panel and, below it, the copies panel with a column at its right
	 *	that holds the properties button of the icon panel (if any) and the
	 *	separate pages panel.
	 *
	 *	@param iconPanel The {@link AbstractPrinterIconSelectionPanel} used for selecting the print service.
	 *
	 *	@param separatePages The panel containing checkboxes for choosing
	 *						 from separate page print options.
	 * 
     *  @param copies The copies panel for selecting the number of copies.
	 * 
	 *	@param locale If not <CODE>null</CODE>, the border title is localized.
	 *
	 *	@see AbstractPrintOptionsPanel#setLabelPreferredWidth(int)
	 *	@see AbstractPrintOptionsPanel#getLabelPreferredWidth()
	 */
	protected JPanel
	createPrinterIconsPanel(PrintOptionsController iconPanel,
                            PrintOptionsController separatePages,
                            PrintOptionsController copies,
							Locale locale
						   )
	{
		String L_serviceCap;
   	   	String L_printService;

		JPanel result; // return this

		L_printService = null;
		L_serviceCap = null;

		// Only the copies panel's label width is set here; the separate pages panel is left as it
		// is.
		alignLabelWidth(copies);

		// Get name to use for the border label, in appropriate localization.
		if (locale == null)
        {
            L_printService = "Print Service";
        }
        else
        {
            L_printService = ResourceAdministrator.getLocalizedString("printService");
        }

		// Create needed panels, and add the passed panels to them.
		result = new JPanel(new BorderLayout(7, 7));
		result.setBorder(BorderFactory.createTitledBorder(L_printService));
		result.add(((AbstractPrinterIconSelectionPanel)iconPanel).createContainingScrollPane(), BorderLayout.CENTER);
		result.add(createIconRowPanel(iconPanel, separatePages, copies), BorderLayout.SOUTH);

		return result;
	}


	/**
	 *	Creates a titled 'Print Service' panel containing the scroll pane of an icon
	 *	browser panel and, below it, a row holding the collation panel at the left,
	 *	the separate pages and copies panels in a right-aligned column, and the
	 *	properties button of the icon panel (if any) at the right.
	 *
	 *	@param iconPanel The {@link AbstractPrinterIconSelectionPanel} used for selecting the print service.
	 *
	 *	@param separatePages The panel containing checkboxes for choosing
	 *						 from separate page print options.
	 *
	 *  @param copies The copies panel for selecting the number of copies.
	 * 
	 *  @param collatePanel The collation panel for selecting the collation.
	 * 
	 *	@param locale If not <CODE>null</CODE>, the border title is localized.
	 *
	 *	@see AbstractPrintOptionsPanel#setLabelPreferredWidth(int)
	 *	@see AbstractPrintOptionsPanel#getLabelPreferredWidth()
	 */
	protected JPanel
	createPrinterIconsPanel(PrintOptionsController iconPanel,
                            PrintOptionsController separatePages,
                            PrintOptionsController copies,
                            PrintOptionsController collatePanel,
							Locale locale
						   )
	{
		String L_serviceCap;
   	   	String L_printService;

		JPanel result; // return this

		L_printService = null;
		L_serviceCap = null;

		// Only the collation panel's label width is set here.
		alignLabelWidth(collatePanel);

		// Get name to use for the border label, in appropriate localization.
		if (locale == null)
        {
            L_printService = "Print Service";
        }
        else
        {
            L_printService = ResourceAdministrator.getLocalizedString("printService");
        }

		// Create needed panels, and add the passed panels to them.
		result = new JPanel(new BorderLayout(7, 7));
		result.setBorder(BorderFactory.createTitledBorder(L_printService));
		result.add(((AbstractPrinterIconSelectionPanel)iconPanel).createContainingScrollPane(), BorderLayout.CENTER);
		result.add(createWideIconRowPanel(iconPanel, separatePages, copies, collatePanel),
																BorderLayout.SOUTH);

		return result;
	}

	/**
	 *	Creates a titled 'Print Service' panel with the icon selector panel at
	 *	the top and the printer text panel below it. The label widths of both
	 *	panels are aligned to the wider of the two.
	 *
	 *	@param printerIconPanel The icon selector panel for choosing a print service.
     *
	 *	@param printerTextPanel The panel displaying details for the currently
	 *							selected print service.
     *
	 *	@param locale If not <CODE>null</CODE>, the border title is localized.
	 *
	 *	@see AbstractPrintOptionsPanel#setLabelPreferredWidth(int)
	 *	@see AbstractPrintOptionsPanel#getLabelPreferredWidth()
	 */
	protected JPanel
	createPrinterPanel(PrintOptionsController printerIconPanel,
					   PrintOptionsController printerTextPanel,
					   Locale locale
					  )
	{
		String L_printService;
		String L_serviceLabel;
		JPanel result;

        result = new JPanel(new BorderLayout(7, 7));

		L_serviceLabel = null;
		L_printService = null;

		// Both panels get the wider of their two label widths, so their labels line up vertically.
		alignLabelWidths(printerIconPanel, printerTextPanel);

        if (locale == null)
        	L_printService = "Print Service";
        else
            L_printService = ResourceAdministrator.getLocalizedString("printService");

		result.setBorder(BorderFactory.createTitledBorder(L_printService));
		result.add(printerIconPanel.getDisplayComponent(), BorderLayout.NORTH);
		result.add(printerTextPanel.getDisplayComponent(), BorderLayout.CENTER);

		return result;
	}

	/**
	 *	Creates a titled 'Print Service' panel with the icon selector panel at
	 *	the top and, below it, the separate pages panel with the printer text
	 *	panel at its right. The label widths of the icon selector panel and the
	 *	separate pages panel are aligned to the wider of the two.
	 *
	 *	@param printerIconPanel The icon selector panel for choosing a print service.
     *
	 *	@param printerTextPanel The panel displaying details for the currently
	 *							selected print service.
	 *
	 *	@param separatePages The panel containing checkboxes for choosing
	 *						 from separate page print options.
	 * 
	 *	@param locale If not <CODE>null</CODE>, the border title is localized.
	 *
	 *	@see AbstractPrintOptionsPanel#setLabelPreferredWidth(int)
	 *	@see AbstractPrintOptionsPanel#getLabelPreferredWidth()
	 */
	protected JPanel
	createPrinterPanel(PrintOptionsController printerIconPanel,
					   PrintOptionsController printerTextPanel,
					   PrintOptionsController separatePages,
					   Locale locale
					  )
	{
		String L_printService;
		String L_serviceLabel;
		JPanel result;

        result = new JPanel(new BorderLayout(7, 7));

		L_serviceLabel = null;
		L_printService = null;

		// The aligned panels are the icon panel and the separate pages panel; the printer text
		// panel is not aligned.
		alignLabelWidths(printerIconPanel, separatePages);

        if (locale == null)
        	L_printService = "Print Service";
        else
            L_printService = ResourceAdministrator.getLocalizedString("printService");

		result.setBorder(BorderFactory.createTitledBorder(L_printService));
		result.add(printerIconPanel.getDisplayComponent(), BorderLayout.NORTH);
		result.add(createHorizontalPairPanel(printerTextPanel, separatePages), BorderLayout.CENTER);

		return result;
	}

    /**
     *	Creates a titled 'Print Service' panel with the icon selector panel at
     *	the top and, below it, the copies panel with a column at its right that
     *	holds the printer text panel and the separate pages panel. The label
     *	widths of the icon selector panel and the copies panel are aligned to
     *	the wider of the two.
     *
     *	@param printerIconPanel The icon selector panel for choosing a print service.
     *
     *	@param printerTextPanel The panel displaying details for the currently
     *							selected print service.
     *
     *	@param separatePages The panel containing checkboxes for choosing
     *						 from separate page print options.
     *
     *	@param copies The panel for selecting number of copies to print.
     * 
     *	@param locale If not <CODE>null</CODE>, the border title is localized.
     *
     *	@see AbstractPrintOptionsPanel#setLabelPreferredWidth(int)
     *	@see AbstractPrintOptionsPanel#getLabelPreferredWidth()
     */
    protected JPanel
    createPrinterPanel(PrintOptionsController printerIconPanel,
                       PrintOptionsController printerTextPanel,
                       PrintOptionsController separatePages,
                       PrintOptionsController copies,
                       Locale locale
                      )
    {
        String L_printService;
        String L_serviceLabel;
        JPanel result;

        result = new JPanel(new BorderLayout(7, 7));

        L_serviceLabel = null;
        L_printService = null;

        // The aligned panels are the icon panel and the copies panel; the printer text and
        // separate pages panels are not aligned.
        alignLabelWidths(printerIconPanel, copies);

        if (locale == null)
            L_printService = "Print Service";
        else
            L_printService = ResourceAdministrator.getLocalizedString("printService");

        result.setBorder(BorderFactory.createTitledBorder(L_printService));
        result.add(printerIconPanel.getDisplayComponent(), BorderLayout.NORTH);
        result.add(createStackedRowPanel(printerTextPanel, separatePages, copies), BorderLayout.CENTER);

        return result;
    }

	/**
	 *	Returns a panel that can be used to arrange option components
	 *	pertaining to which pages to print and the number of copies
	 *	to be made.
	 *
	 *	@param rangePanel The panel containing the radio buttons that
	 *					  allow selection of print range.
	 *
	 *	@param copiesPanel The panel for specifying the number of copies to make.
	 *
	 *	@param vertical If <CODE>true</CODE>, the copies panel will be placed
	 *					to the right of the range panel, which takes the
	 *					remaining space. If <CODE>false</CODE>, the two panels
	 *					are placed side by side in cells of equal width.
	 *
	 *	@see #createRangeCopyOptionsPanel(PrintOptionsController, PrintOptionsController, PrintOptionsController, boolean)
	 */
	protected JPanel
	createRangeCopyOptionsPanel(PrintOptionsController rangePanel,
							    PrintOptionsController copiesPanel,
								boolean vertical
							   )
	{
		JPanel workPanel;
		JPanel result;

		workPanel = null;

		// In BorderLayout the range panel takes the remaining width and the copies panel keeps its
		// preferred width at the right.
		if (vertical)
		{
			result = new JPanel(new BorderLayout(7, 7));
			result.add(rangePanel.getDisplayComponent(), BorderLayout.CENTER);
			result.add(copiesPanel.getDisplayComponent(), BorderLayout.EAST);
		}
		else
		{
			// One row of two equal columns with a 7 pixel gap, so each panel gets half the width
			// whatever its preferred size.
			result = new JPanel(new GridLayout(1, 2, 7, 0));

			result.add(rangePanel.getDisplayComponent());
			result.add(copiesPanel.getDisplayComponent());
		}

		return result;
	}

	/**
	 *	Returns a panel that can be used to organize option components
	 *	pertaining to which pages to print and the number of copies
	 *	to be made. The separate pages panel is placed in a left-aligned
	 *	panel that is added below the components of the range panel.
	 *
	 *	@param rangePanel The panel containing the radio buttons that
	 *					  allow selection of print range. This must
	 *					  be an instance of {@link PrintPageMultiRangePanel}
	 *					  if <i>vertical</i> is <CODE>true</CODE>, and of
	 *					  {@link PrintPageRangePanel} otherwise.
	 *
	 *	@param copiesPanel The panel for specifying the number of copies to make.
	 *
	 *  @param separatePages The panel containing checkboxes for choosing
	 *						 from separate page print options.
	 *
	 *	@param vertical If <CODE>true</CODE>, the copies panel will be placed
	 *					to the right of the range panel, which takes the
	 *					remaining space. If <CODE>false</CODE>, the two panels
	 *					are placed side by side in cells of equal width.
	 *
	 *	@see #createRangeCopyOptionsPanel(PrintOptionsController, PrintOptionsController, boolean)
	 *	@see PrintPageRangePanel
	 *	@see PrintPageMultiRangePanel
	 */
	protected JPanel
	createRangeCopyOptionsPanel(PrintOptionsController rangePanel,
							    PrintOptionsController copiesPanel,
								PrintOptionsController separatePages,
								boolean vertical
							   )
	{
		JPanel northPanel;
		JPanel result;
		JPanel workPanel;

		northPanel = null;
		workPanel = null;

		// Left-aligned so the separate pages checkboxes stay at their preferred size under the
		// range options.
		northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 2));
		northPanel.add(separatePages.getDisplayComponent());

		// The required type of rangePanel depends on vertical: PrintPageMultiRangePanel when true,
		// PrintPageRangePanel when false; the wrong type throws ClassCastException.
		if (vertical)
		{
			result = new JPanel(new BorderLayout(7, 7));
			((PrintPageMultiRangePanel)rangePanel).addComponentBelow(northPanel);
			result.add(rangePanel.getDisplayComponent(), BorderLayout.CENTER);
			result.add(copiesPanel.getDisplayComponent(), BorderLayout.EAST);
		}
		else
		{
			result = new JPanel(new GridLayout(1, 2, 7, 0));
			((PrintPageRangePanel)rangePanel).addComponentBelow(northPanel);
			result.add(rangePanel.getDisplayComponent());
			result.add(copiesPanel.getDisplayComponent());
		}

		return result;
	}

	/**
	 * Builds the row under the icon browser: the separate pages panel fills the row, and the
	 * properties button sits at its right only when the icon panel supplies one.
	 */
	private JPanel createPrinterIconFooter(PrintOptionsController iconPanel,
												  PrintOptionsController separatePages)
	{
		JButton propertiesButton;
		JPanel result;
		JPanel rightPanel;
		JPanel workPanel;

		// The icon panel must be an AbstractPrinterIconSelectionPanel, or this cast throws
		// ClassCastException.
		propertiesButton = ((AbstractPrinterIconSelectionPanel)iconPanel).getPropertiesButton();

		rightPanel = null;
		workPanel = null;

		result = new JPanel(new BorderLayout(7, 0));
		result.add(separatePages.getDisplayComponent(), BorderLayout.CENTER);

		// Without a button, nothing is placed in EAST and the separate pages panel takes the full
		// width.
		if (propertiesButton != null)
		{
			rightPanel = new JPanel(new ColLayout(1, 7));

			rightPanel.add(propertiesButton);
			result.add(rightPanel, BorderLayout.EAST);
		}

		return result;
	}

	/**
	 * Builds the row with the copies panel filling the left and a column at its right holding the
	 * properties button, when present, and then the separate pages panel.
	 */
	private JPanel createIconRowPanel(PrintOptionsController iconPanel,
											 PrintOptionsController separatePages,
											 PrintOptionsController copies)
	{
		JButton propertiesButton;
		JPanel result;
		JPanel rightPanel;
		JPanel workPanel;

		propertiesButton = ((AbstractPrinterIconSelectionPanel)iconPanel).getPropertiesButton();

		rightPanel = null;
		workPanel = null;

		result = new JPanel(new BorderLayout(7, 0));

		// The right column is always created, even when there is no properties button, because it
		// also holds the separate pages panel.
		rightPanel = new JPanel(new ColLayout(1, 7));

		if (propertiesButton != null)
			rightPanel.add(propertiesButton);

		rightPanel.add(separatePages.getDisplayComponent());

		result.add(copies.getDisplayComponent(), BorderLayout.CENTER);
		result.add(rightPanel, BorderLayout.EAST);

		return result;
	}

	/**
	 * Builds the row with collation at the left, the separate pages and copies pair pushed to the
	 * right, and the properties button, when present, at the far right.
	 */
	private JPanel createWideIconRowPanel(PrintOptionsController iconPanel,
    											 PrintOptionsController separatePanel,
    											 PrintOptionsController copiesPanel,
    											 PrintOptionsController collationPanel)
	{
		JButton propertiesButton;
		JPanel result;
		JPanel rightPanel;
		JPanel workPanel;

		propertiesButton = null;
		rightPanel = null;
		workPanel = null;

        propertiesButton = ((AbstractPrinterIconSelectionPanel)iconPanel).getPropertiesButton();

		result = new JPanel(new BorderLayout(7, 0));

		result.add(collationPanel.getDisplayComponent(), BorderLayout.WEST);

		// A right-aligned FlowLayout with no gaps keeps the pair at its preferred size against the
		// right edge, instead of letting the BorderLayout CENTER stretch it across the row.
		workPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		workPanel.add(createColumnPairPanel(separatePanel, copiesPanel));

		result.add(workPanel, BorderLayout.CENTER);

		if (propertiesButton != null)
		{
			rightPanel = new JPanel(new ColLayout(1, 7));
			rightPanel.add(propertiesButton);
			result.add(rightPanel, BorderLayout.EAST);
		}

		return result;
	}

	/**
	 * The separate pages panel takes the remaining width and the printer text panel keeps its
	 * preferred width at the right.
	 */
	private JPanel createHorizontalPairPanel(PrintOptionsController printerTextPanel,
													PrintOptionsController separatePages)
	{
		JPanel result;

		result = new JPanel(new BorderLayout(7, 0));
		result.add(separatePages.getDisplayComponent(), BorderLayout.CENTER);
		result.add(printerTextPanel.getDisplayComponent(), BorderLayout.EAST);

		return result;
	}

	/**
	 * The copies panel fills the row and the printer text and separate pages panels share a column
	 * at its right.
	 */
	private JPanel createStackedRowPanel(PrintOptionsController printerTextPanel,
												PrintOptionsController separatePages,
												PrintOptionsController copies)
	{
		JPanel result;

		result = new JPanel(new BorderLayout(7, 0));

		result.add(copies.getDisplayComponent(), BorderLayout.CENTER);
		result.add(createColumnPairPanel(printerTextPanel, separatePages), BorderLayout.EAST);

		return result;
	}

	private JPanel createColumnPairPanel(PrintOptionsController separatePages,
												PrintOptionsController copies)
	{
		JPanel result;

		result = new JPanel(new ColLayout());
		result.add(separatePages.getDisplayComponent());
		result.add(copies.getDisplayComponent());

		return result;
	}

	/**
	 * The panel must be an AbstractPrintOptionsPanel, or the casts throw ClassCastException. The
	 * width passed to the setter is the one the same panel's getter reports.
	 */
	private void alignLabelWidth(PrintOptionsController separatePages)
	{
		int width;
		width = 0;

		width = ((AbstractPrintOptionsPanel)separatePages).getLabelPreferredWidth();
		((AbstractPrintOptionsPanel)separatePages).setLabelPreferredWidth(width);
	}

    // Sets the label widths of both panels to the largest of their preferred widths (at least 0).
    private static void
    alignLabelWidths(PrintOptionsController panelA,
					 PrintOptionsController panelB
					)
    {
		int width;
		int width2;

		// Starting from 0 means a negative preferred width is raised to 0. For example, widths 90
		// and 120 set both panels to 120.
		width = 0;

		width2 = ((AbstractPrintOptionsPanel)panelA).getLabelPreferredWidth();

		if (width2 > width)
		{
			width = width2;
		}

		width2 = ((AbstractPrintOptionsPanel)panelB).getLabelPreferredWidth();

		if (width2 > width)
		{
			width = width2;
		}

		((AbstractPrintOptionsPanel)panelA).setLabelPreferredWidth(width);
		((AbstractPrintOptionsPanel)panelB).setLabelPreferredWidth(width);
    }
}
