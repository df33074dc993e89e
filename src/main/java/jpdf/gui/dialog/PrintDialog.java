package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTabbedPane;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.General_2_ContainerPanel;
import jpdf.gui.container.General_2i_ContainerPanel;
import jpdf.gui.container.JobOptions_1_ContainerPanel;
import jpdf.gui.container.TabPaneContainerPanel;
import jpdf.gui.controller.NumberUpPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

/**
 * A tabbed dialog without a preview.
 *
 * @see TabbedPrintDialog
 */
public class PrintDialog extends TabbedPrintDialog
	implements jpdf.gui.controller.NumberUpPanel.SelectionObserver
	{
	/**
	 * Stores the base title taken from the number-up panel,
	 * the third of the tabbed components.
	 * The value will be non-<code>null</code> only if
	 * the number-up panel is among the components.
	 */
	final private String baseTitle;

	/**
	 * These are the initial defaults:
	 * <!-- Listing Begin -->
	 * <blockquote><pre><code>
	 * this (parent,
	 *       Locale.getDefault(),
	 *       attributeSet,
	 *       PrintManager.getDefaultPrintService(),
	 *       DocFlavor.SERVICE_FORMATTED.PRINTABLE,
	 *       numberUpInclusion);
	 * </code></pre></blockquote>
	 * <!-- Listing End -->
	 *
	 * @param parent the parent frame.
	 * @param attributeSet the print request attribute set to use.
	 * @param numberUpInclusion the flag indicating whether to include
	 * the selection facility for the number up.
	 */
	public PrintDialog
		(Frame parent,
		 PrintRequestAttributeSet attributeSet,
		 boolean numberUpInclusion)
		{
		// Defaults: the system locale, the default print service and the
		// SERVICE_FORMATTED.PRINTABLE flavor.
		this (parent,
			  Locale.getDefault(),
			  attributeSet,
			  PrintManager.getDefaultPrintService(),
			  DocFlavor.SERVICE_FORMATTED.PRINTABLE,
			  numberUpInclusion);
		} // constructor

	/**
	 * This constructs the Print Dialog object with the localized print dialog title.
	 *
	 * @param parent the parent frame.
	 * @param locale the given {@linkplain Locale locale} to use.
	 * @param attributeSet the attribute set to use.
	 * @param service the printing service to use.
	 * @param flavor the document flavor to use.
	 * @param numberUpInclusion the flag indicating whether to include
	 * the selection facility for the number up.
	 */
	public PrintDialog
		(Frame parent,
		 Locale locale,
		 PrintRequestAttributeSet attributeSet,
		 PrintService service,
		 DocFlavor flavor,
		 boolean numberUpInclusion)
		{
		this (parent,
			  ResourceAdministrator.getLocalizedString("title.printDialog"),
			  locale,
			  attributeSet,
			  service,
			  flavor,
			  numberUpInclusion);
		} // constructor

	/**
	 * This constructs the Print Dialog object with the title given.
	 *
	 * @param parent the parent frame.
	 * @param title the given title to use.
	 * @param displayLocale the given {@linkplain Locale locale} to use.
	 * @param printRequestAttributeSet the print attribute set to use.
	 * @param printService the printing service to use.
	 * @param docFlavor the document flavor to use.
	 * @param numberUpInclusion the flag indicating whether to include
	 * the selection facility for the number up.
	 */
	public PrintDialog
		(Frame parent,
		 String title,
		 Locale displayLocale,
		 PrintRequestAttributeSet printRequestAttributeSet,
		 PrintService printService,
		 DocFlavor docFlavor,
		 boolean numberUpInclusion)
		{
		// The controllers are built statically because they must exist before the superclass
		// constructor runs.
		super (parent,
				  title,
				  null,
				  displayLocale,
				  printRequestAttributeSet,
				  printService,
				  docFlavor,
				  createPrintOptionsControllers(displayLocale, printService, numberUpInclusion),
				  null
				  );

		// The number-up panel's own name becomes the unadorned tab title. It is taken once here,
		// before selectedNumberUp ever rewrites the tab.
		this.baseTitle =
			numberUpInclusion ? getPrintOptionsController(2).getName() : null;

		// Must follow the baseTitle assignment, because the observer it registers builds tab
		// titles from baseTitle.
		configureNumberUpAndTitle (numberUpInclusion);
		} // constructor

	/**
	 * This constructs the Print Dialog object.
	 *
	 * @param parent the parent dialog.
	 * @param attributeSet the print request attribute set to use.
	 * @param numberUpInclusion the flag indicating whether to include
	 * the selection facility for the number up.
	 */
	public PrintDialog
		(Dialog parent,
		 PrintRequestAttributeSet attributeSet,
		 boolean numberUpInclusion)
		{
		this (parent,
			  Locale.getDefault(),
			  attributeSet,
			  PrintManager.getDefaultPrintService(),
			  DocFlavor.SERVICE_FORMATTED.PRINTABLE,
			  numberUpInclusion);
		} // constructor

	public PrintDialog
		(Dialog parent,
		 Locale displayLocale,
		 PrintRequestAttributeSet attributeSet,
		 PrintService printService,
		 DocFlavor docFlavor,
		 boolean numberUpInclusion)
		{
		this (parent,
			  ResourceAdministrator.getLocalizedString("title.printDialog"),
			  displayLocale,
			  attributeSet,
			  printService,
			  docFlavor,
			  numberUpInclusion);
		} // constructor

	/**
	 * This constructs the Print Dialog object with the title given.
	 *
	 * @param parent the parent dialog.
	 * @param title the given title to use.
	 * @param displayLocale the given {@linkplain Locale locale} to use.
	 * @param attributeSet the print attribute set to use.
	 * @param printService the printing service to use.
	 * @param docFlavor the document flavor to use.
	 * @param numberUpInclusion the flag indicating whether to include
	 * the selection facility for the number up.
	 */
	public PrintDialog
		(Dialog parent,
		 String title,
		 Locale displayLocale,
		 PrintRequestAttributeSet attributeSet,
		 PrintService printService,
		 DocFlavor docFlavor,
		 boolean numberUpInclusion)
		{
		// Same steps as the Frame-parent constructor; keep both in step.
		super (parent,
			  title,
			  null,
			  displayLocale,
			  attributeSet,
			  printService,
			  docFlavor,
			  createPrintOptionsControllers(displayLocale, printService, numberUpInclusion),
			  null
			  );

		this.baseTitle =
			numberUpInclusion ? getPrintOptionsController(2).getName() : null;

		configureNumberUpAndTitle (numberUpInclusion);
		} // constructor

	// ***********************************************************************
	// ***********************************************************************

	/**
	 * Shows the selected number up in the tab title of the number-up panel.
	 */
	public void selectedNumberUp (int numberUp)
		{
		String title = null;
		JTabbedPane tabbedPane = null;

		// A count of 1 shows the plain title. For base "Pages" and 4, the title is <HTML>Pages
		// <FONT color='#0000FF'>(4)</FONT></HTML>, with the count in blue.
		if (numberUp == 1)
			title = baseTitle;
		else
			{
			StringBuffer sb = new StringBuffer();
			sb.append("<HTML>");
			sb.append(baseTitle);

			sb.append(" <FONT color='#0000FF'>(");
			sb.append(numberUp);
			sb.append(")</FONT>");
			sb.append("</HTML>");

			title = sb.toString();
			} // else
		tabbedPane = ((TabPaneContainerPanel)getPrintOptionsContainerPanel()).getTabbedPane();
		// Tab index 2 matches controller index 2. The tab exists because this observer is
		// registered only when the number-up panel is included.
		tabbedPane.setTitleAt (2, title); // the ordinal number of the number-up panel
		} // selectedNumberUp

	// ***********************************************************************
	// ***********************************************************************

	protected void resizeAfterFirstPack()
		{
		PrintOptionsController poc = getPrintOptionsController(0);
		// Only the icon-based general panel needs its printer icon columns fitted; the other
		// variant yields null here.
		General_2i_ContainerPanel gicp = (poc instanceof General_2i_ContainerPanel) ?
			(General_2i_ContainerPanel)poc :
			null;
		NumberUpPanel nup = null;

		// Set the size of the preview image pane.
		if (baseTitle != null)
			{
			nup = (NumberUpPanel)getPrintOptionsController(2);
			nup.squarePreviewToHeight();
			} // if 2

		if (gicp != null)
			{
			// Packs first, so the column fitting works from current component sizes.
			pack();
			gicp.setPrinterIconColCountToFit();
			} // if gicp
		} // resizeAfterFirstPack

	// ***********************************************************************
	// ***********************************************************************

	/**
	 * This only creates an array of the two common panels along with
	 * the optional number-up panel.
	 *
	 * @param displayLocale the given {@linkplain Locale locale} to use.
	 * @param printService the printing service to use.
	 * @param numberUpInclusion the flag indicating whether to include
	 * the selection facility for the number up.
	 */
	static
	private PrintOptionsController[] createPrintOptionsControllers
		(Locale displayLocale,
		 PrintService printService,
		 boolean numberUpInclusion)
		{
		PrintOptionsController[] constructableControllers = null;

		boolean toUsePrintServiceSelectionIcons =
			PrintDialogPreferences.isToUsePrintServiceSelectionIcons();
		boolean toUseSmallPrintServiceIcons =
			PrintDialogPreferences.isToUseSmallPrintServiceIcons();
		// Large icons always use 4 columns in 1 row. Small icons take both counts from the
		// preferences.
		int colCount = toUseSmallPrintServiceIcons ?
			PrintDialogPreferences.getSmallIconColCount() :
			4;
		int rowCount = toUseSmallPrintServiceIcons ?
			PrintDialogPreferences.getSmallIconRowCount() :
			1;

		// Set the ordered controllers.
		constructableControllers = numberUpInclusion ?
			new PrintOptionsController[3] :
			new PrintOptionsController[2];
		// A null locale selects the constructors that take no locale. The array order is 0
		// general, 1 job options, 2 number-up.
		if (displayLocale == null)
			{
			if (toUsePrintServiceSelectionIcons)
				constructableControllers[0] = new General_2i_ContainerPanel
					(printService,
					 true,
					 true,
					 rowCount,
					 colCount,
					 toUseSmallPrintServiceIcons);
			else
				constructableControllers[0] = new General_2_ContainerPanel
					(true,
					 true);
			constructableControllers[1] = new JobOptions_1_ContainerPanel();
			// Index 2 exists only when the array was allocated with length 3.
			if (numberUpInclusion)
				constructableControllers[2] = new NumberUpPanel();
			} // if
		else
			{
			if (toUsePrintServiceSelectionIcons)
				constructableControllers[0] = new General_2i_ContainerPanel
					(displayLocale,
					 printService,
					 true,
					 true,
					 rowCount,
					 colCount,
					 toUseSmallPrintServiceIcons);
			else
				constructableControllers[0] = new General_2_ContainerPanel
					(displayLocale,
					true,
					true);
			constructableControllers[1] = new JobOptions_1_ContainerPanel
				(displayLocale);
			if (numberUpInclusion)
				constructableControllers[2] = new NumberUpPanel
					(displayLocale);
			} // else

		return constructableControllers;
		} // createPrintOptionsControllers

	/**
	 * Registers this dialog as the number-up selection observer, if included,
	 * and optionally displays the print service in the title bar.
	 *
	 * @param numberUpInclusion the flag indicating whether to include
	 * the selection facility for the number up.
	 */
	private void configureNumberUpAndTitle (boolean numberUpInclusion)
		{
		// Configure the number up panel.
		if (numberUpInclusion)
			((NumberUpPanel)getPrintOptionsController(2)).setSelectionObserver (this);

		// Configure the dialog to optionally display the selected print service.
		if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar())
			displayPrintServiceInTitleBar();
		} // configureNumberUpAndTitle
	} // PrintDialog class
