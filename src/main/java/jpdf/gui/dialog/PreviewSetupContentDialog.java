package jpdf.gui.dialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.container.AbstractContentContainerPanel;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.container.Notes_3_ContainerPanel;
import jpdf.gui.container.PageSetup_4_ContainerPanel;
import jpdf.gui.container.TabPaneContainerPanel;
import jpdf.gui.container.TopTabPaneContainerPanel;
import jpdf.gui.preview.AbstractPreviewControlPanel;
import jpdf.gui.preview.PreviewPrintableControlPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.AttributeSetPrintable;

import priritec.gui.utility.ComponentSet;
import priritec.gui.utility.ComponentUtility;

/**
 * PreviewSetup dialog with a print preview and a tab pane for the page setup,
 * the content display, and the notes.
 */
public class PreviewSetupContentDialog extends AbstractPrintDialog
	implements InitializableDisplay, UpdatableDisplay
	{
	/**
	 * Puts the focus on the first input component of whichever tab is selected when the window
	 * opens. show() adds a fresh instance on every call, so each instance removes itself after its
	 * first event.
	 */
	static private class DialogOpenListener extends WindowAdapter
		{
		/**
		 * Sets the focus on the first input component.
		 *
		 * @see TabPaneContainerPanel#focusOnFirstInputComponent(Component)
		 */
		public void windowOpened (WindowEvent e)
			{
			// The cast holds because only this class adds this listener, and only to itself.
			PreviewSetupContentDialog pscd = (PreviewSetupContentDialog)e.getSource();
			AbstractPrintOptionsContainerPanel aocp = pscd.getPrintOptionsContainerPanel();
			// The cast holds because createTabPaneContainer always builds a
			// TopTabPaneContainerPanel.
			JTabbedPane jtp = ((TopTabPaneContainerPanel)aocp).getTabbedPane();
			Component selected = jtp.getSelectedComponent();
			TabPaneContainerPanel.focusOnFirstInputComponent(selected);
			// Without this removal, every later show() would leave one more listener that
			// refocuses on each open.
			pscd.removeWindowListener(this);
			} // windowOpened
		}

	/**
	 * Static and shared by every instance, so preview control settings left in one dialog are
	 * applied to the next one constructed.
	 */
	static private final AbstractPreviewControlPanel.ControlState controlState =
		new AbstractPreviewControlPanel.ControlState();

	/**
	 * Read both when sizing in the constructor and when choosing the display mode in show().
	 * Changing it between the two makes the size and the mode disagree.
	 */
	static private boolean toDisplayFullScreenSized = false;

	/**
	 * The factory methods build this as '-' + content type + '-'.
	 */
	final private String helpButtonSuffix;

	/**
	 * Constructs this setup dialog.
	 */
	public PreviewSetupContentDialog
		(Frame parent,
		 Locale displayLocale,
		 PrintRequestAttributeSet printRequestAttributeSet,
		 PrintService printService,
		 DocFlavor docFlavor,
		 AbstractContentContainerPanel contentPanel,
		 String helpButtonSuffix,
		 Printable printable)
		{
		// Delegates with the localized setup-dialog title. The Dialog-parent constructors mirror
		// these, so keep both sets in step.
		this (parent,
			  ResourceAdministrator.getLocalizedString("title.setupDialog"),
			  displayLocale,
			  printRequestAttributeSet,
			  printService,
			  docFlavor,
			  contentPanel,
			  helpButtonSuffix,
			  printable);
		} // constructor

	public PreviewSetupContentDialog
		(Frame parent,
		 String title,
		 Locale displayLocale,
		 PrintRequestAttributeSet printRequestAttributeSet,
		 PrintService printService,
		 DocFlavor docFlavor,
		 AbstractContentContainerPanel contentPanel,
		 String helpButtonSuffix,
		 Printable printable)
		{
		// The tab container is built by a static helper because it must exist before the
		// superclass constructor runs.
		super (
			parent,
			title,
			null,
			displayLocale,
			printRequestAttributeSet,
			printService,
			docFlavor,
			createTabPaneContainer(displayLocale, printRequestAttributeSet, contentPanel),
			null
			);

		this.helpButtonSuffix = helpButtonSuffix;

		// Associate the control state with the preview control panel.
		AbstractPreviewControlPanel pcp = getPreviewPrintableControlPanel();
		// Hands the shared static state to the new preview panel, so earlier user settings carry
		// over.
		pcp.setControlState (controlState);

		// Sizing calls pack(), so it must follow the super call that adds the contents. setSize
		// then replaces the packed size.
		Dimension dialogSize = computeInitialDialogSize();
		setSize (dialogSize);
		// Always opens at the screen origin, whatever the parent's position.
		setLocation (0, 0); // upper left corner

		setViewPrintable (printable);
		} // constructor

	public PreviewSetupContentDialog
		(Dialog parent,
		 Locale displayLocale,
		 PrintRequestAttributeSet printRequestAttributeSet,
		 PrintService printService,
		 DocFlavor docFlavor,
		 AbstractContentContainerPanel contentPanel,
		 String helpButtonSuffix,
		 Printable printable)
		{
		this (parent,
			  ResourceAdministrator.getLocalizedString("title.setupDialog"),
			  displayLocale,
			  printRequestAttributeSet,
			  printService,
			  docFlavor,
			  contentPanel,
			  helpButtonSuffix,
			  printable);
		} // constructor

	public PreviewSetupContentDialog
		(Dialog parent,
		 String title,
		 Locale displayLocale,
		 PrintRequestAttributeSet printRequestAttributeSet,
		 PrintService printService,
		 DocFlavor docFlavor,
		 AbstractContentContainerPanel contentPanel,
		 String helpButtonSuffix,
		 Printable printable)
		{
		// Same steps as the Frame-parent constructor; a change to one belongs in both.
		super (
			parent,
			title,
			null,
			displayLocale,
			printRequestAttributeSet,
			printService,
			docFlavor,
			createTabPaneContainer(displayLocale, printRequestAttributeSet, contentPanel),
			null
			);

		this.helpButtonSuffix = helpButtonSuffix;

		// Associate the control state with the preview control panel.
		AbstractPreviewControlPanel pcp = getPreviewPrintableControlPanel();
		pcp.setControlState (controlState);

		Dimension dialogSize = computeInitialDialogSize();
		setSize (dialogSize);
		setLocation (0, 0); // upper left corner

		setViewPrintable (printable);
		} // constructor

	// ************************************************************************
	// ************************************************************************

	/**
	 * Constructs a dialog using the default values.
	 *
	 * @param parent the parent frame.
	 * @param printableObject the custom {@linkplain AttributeSetPrintable printable object}.
	 */
	static
	public PreviewSetupContentDialog createPrintableContentDialog
		(Frame parent,
		 AttributeSetPrintable printableObject)
		{
		// Defaults: the system locale, the printable's own attribute set, the default print
		// service and the SERVICE_FORMATTED.PRINTABLE flavor.
		return createPrintableContentDialog
			(parent,
			 Locale.getDefault(),
			 printableObject.getAttributeSet(),
			 PrintManager.getDefaultPrintService(),
			 DocFlavor.SERVICE_FORMATTED.PRINTABLE,
			 printableObject
			 );
		} // createPrintableContentDialog

	/**
	 * Constructs the <b>preview-setup</b> dialog
	 * corresponding to the given {@link Printable Printable}.
	 *
	 * @param parent the parent frame.
	 * @param locale the given {@linkplain Locale locale} to use.
	 * @param attributes the print attribute set to use.
	 * @param service the given {@linkplain PrintService printing service}.
	 * @param flavor the given {@linkplain DocFlavor document flavor}.
	 * @param customContentPrintableObject the given special {@linkplain Printable printable object}.
	 */
	static
	public PreviewSetupContentDialog createPrintableContentDialog
		(Frame parent,
		 Locale locale,
		 PrintRequestAttributeSet attributes, // default attribute set
		 PrintService service,
		 DocFlavor flavor,
		 Printable customContentPrintableObject)
		{
		AbstractContentContainerPanel contentPanel = null;

		// The content panel is built from the same attribute set and printable that the dialog
		// later previews.
		contentPanel = ContentDialogAdministrator.createOptionsContainer
			(locale,
			 attributes,
			 customContentPrintableObject,
			 true,
			 true);

		// For a content type "text", the suffix is "-text-".
		StringBuffer sb = new StringBuffer();
		sb.append('-');
		sb.append(contentPanel.getContentType());
		sb.append('-');

		// The same printable object supplies the content panel and the preview.
		return new PreviewSetupContentDialog(
			parent,
			locale,
			attributes,
			service,
			flavor,
			contentPanel,
			sb.toString(),
			customContentPrintableObject);
		} // createPrintableContentDialog

	// ************************************************************************
	// ************************************************************************

	/**
	 * Constructs the <b>preview-setup</b> dialog corresponding to
	 * the given {@linkplain AttributeSetPrintable printable}.
	 *
	 * @param parent the parent dialog.
	 * @param printableObject the custom {@linkplain AttributeSetPrintable two-in-one printable object}.
	 */
	static
	public PreviewSetupContentDialog createPrintableContentDialog
		(Dialog parent,
		 AttributeSetPrintable printableObject)
		{
		return createPrintableContentDialog
			(parent,
			 Locale.getDefault(),
			 printableObject.getAttributeSet(),
			 PrintManager.getDefaultPrintService(),
			 DocFlavor.SERVICE_FORMATTED.PRINTABLE,
			 printableObject
			 );
		} // createPrintableContentDialog

	/**
	 * Constructs the <b>preview-setup</b> dialog
	 * corresponding to the given {@link Printable Printable}.
	 *
	 * @param parent the parent dialog.
	 * @param displayLocale the given {@linkplain Locale locale} to use.
	 * @param printRequestAttributeSet the print attribute set to use.
	 * @param printService the given {@linkplain PrintService printing service}.
	 * @param docFlavor the given {@linkplain DocFlavor document flavor}.
	 * @param printableObject the given {@linkplain Printable printable object}.
	 */
	static
	public PreviewSetupContentDialog createPrintableContentDialog
		(Dialog parent,
		 Locale displayLocale,
		 PrintRequestAttributeSet printRequestAttributeSet,
		 PrintService printService,
		 DocFlavor docFlavor,
		 Printable printableObject)
		{
		AbstractContentContainerPanel contentPanel = null;

		contentPanel = ContentDialogAdministrator.createOptionsContainer
			(displayLocale,
			 printRequestAttributeSet,
			 printableObject,
			 true,
			 true);

		StringBuffer sb = new StringBuffer();
		sb.append('-');
		sb.append(contentPanel.getContentType());
		sb.append('-');

		return new PreviewSetupContentDialog(
			parent,
			displayLocale,
			printRequestAttributeSet,
			printService,
			docFlavor,
			contentPanel,
			sb.toString(),
			printableObject);
		} // createPrintableContentDialog

	// ************************************************************************
	// ************************************************************************

	/*
	 * For interface InitializableDisplay.
	 */
	public void initializeDisplay()
		{
		PrintOptionsController poc = null;
		InitializableDisplay id = null;

		// Indexes follow createPrintOptionsControllers: 0 preview, 1 page setup, 2 content, 3
		// notes. Both casts require those controllers to implement InitializableDisplay.
		poc = getPrintOptionsController (3); // Notes
		id = (InitializableDisplay)poc;
		id.initializeDisplay();

		poc = getPrintOptionsController (0); // preview
		id = (InitializableDisplay)poc;
		id.initializeDisplay();
		} // initializeDisplay

	static
	public boolean isToDisplayFullScreenSized()
		{ return toDisplayFullScreenSized; }

	static
	public void setToDisplayFullScreenSized (boolean toDisplayFullScreenSized)
		{ PreviewSetupContentDialog.toDisplayFullScreenSized = toDisplayFullScreenSized; }

	public void show()
		{
		ComponentSet buttonsOrder = new ComponentSet (30);

		JTabbedPane tabbedPane = ((TopTabPaneContainerPanel)getPrintOptionsContainerPanel()).getTabbedPane();
		setDefaultCursor();

		AbstractPrintDialog.ButtonPanel buttonPanel = getButtonPanel();
		buttonsOrder.add (buttonPanel);
		buttonsOrder.add (getPreviewPrintableControlPanel());
		buttonsOrder.add (tabbedPane);

		// Arrange for the first input component to request the focus when this dialog is opened.
		addWindowListener (new DialogOpenListener());

		// The full-screen flag selects showInPlace() over the normal show.
		if (isToDisplayFullScreenSized()) // Display the dialog.
			showInPlace();
		else // Display the dialog normally.
			super.show();

		// Store the user's changes to the preview control state.
		AbstractPreviewControlPanel pcp = getPreviewPrintableControlPanel();
		// Saves the panel's settings into the shared static state when show returns, for the next
		// dialog to pick up.
		pcp.storeControlState (controlState);
		} // show

	/**
	 * Updates the preview display.
	 *
	 * @see AbstractPreviewControlPanel#updateDisplay()
	 */
	public void updateDisplay()
		{
		AbstractPreviewControlPanel pcp = getPreviewPrintableControlPanel();
		pcp.updateDisplay();
		} // updateDisplay

	// ************************************************************************
	// ************************************************************************

	protected void addDialogContents
		(JComponent contentsMainPanelRaw,
		 AbstractPrintDialog.ButtonPanel buttonPanel)
		{
		// The button panel goes inside the tabbed container, so the superclass receives null in
		// its place.
		TopTabPaneContainerPanel contentsMainPanel = (TopTabPaneContainerPanel)contentsMainPanelRaw;

		// Add the dialog buttons within the unified tabbed container.
		contentsMainPanel.addDialogButtonPanel (buttonPanel);
		super.addDialogContents (contentsMainPanel, null);
		} // addDialogContents

	/**
	 * The initial size will be the whole screen or else
	 * the packed width with the screen height reduced by 100.
	 *
	 * @return the size of the dialog display when first opened.
	 */
	protected Dimension computeInitialDialogSize()
		{
		// Example: on a 1920x1080 screen, the normal size is the packed width by 980. The packed
		// height is not used.
		Dimension sreenSize = ComponentUtility.getScreenSize2();
		Dimension dimension = null;

		if (isToDisplayFullScreenSized())
			dimension = sreenSize;
		else
			{
			dimension = new Dimension();
			// pack() resizes the dialog itself as a side effect; the constructor's setSize
			// overrides it.
			pack();
			dimension.width = getSize().width;
			dimension.height = sreenSize.height - 100;
			} // normal

		return dimension;
		} // computeInitialDialogSize

	protected AbstractPrintDialog.ButtonPanel getButtonPanel()
		{
		TopTabPaneContainerPanel contentsMainPanel = (TopTabPaneContainerPanel)
			getPrintOptionsContainerPanel();
		AbstractPrintDialog.ButtonPanel buttonPanel = contentsMainPanel.getDialogButtonPanel();
		return buttonPanel;
		} // getButtonPanel

	protected String getHelpButtonSuffix()
		{ return helpButtonSuffix; }

	protected void initializeDialogContents
		(Locale displayLocale,
		 AbstractPrintOptionsContainerPanel contentsMainPanel)
		{
		// The OK/Cancel panel reaches the override of addDialogContents, which places it in the
		// tab container.
		AbstractPrintDialog.ButtonPanel defaultButtonPanel = createButtonPanelOkCancel (displayLocale);
		addDialogContents (contentsMainPanel, defaultButtonPanel);
		} // initializeDialogContents

	// ************************************************************************
	// ************************************************************************

	/**
	 * @param displayLocale the display locale; may be <code>null</code>.
	 * @param printRequestAttributeSet the print request attribute set.
	 * @param contentPanel the content controller.
	 * @return the tabbed container of the
	 * specific widget controllers for this dialog's tab panel.
	 */
	static
	private AbstractPrintOptionsContainerPanel createTabPaneContainer
		(Locale displayLocale,
		 PrintRequestAttributeSet printRequestAttributeSet,
		 PrintOptionsController contentPanel)
		{
		// Always a TopTabPaneContainerPanel; the casts in show(), getButtonPanel and the open
		// listener rely on it.
		AbstractPrintOptionsContainerPanel containerPanel = new TopTabPaneContainerPanel(
			createPrintOptionsControllers
				(displayLocale,
				 printRequestAttributeSet,
				 contentPanel));
		return containerPanel;
		} // createTabPaneContainer

	static
	private PrintOptionsController[] createPrintOptionsControllers
		(Locale displayLocale,
		 PrintRequestAttributeSet printRequestAttributeSet,
		 PrintOptionsController contentPanel)
		{
		// The array positions are fixed. getPrintOptionsController(0) and (3) and the tab order
		// depend on them.
		PrintOptionsController[] newControllers = new PrintOptionsController[4];
		int controllerIndex = 0;

		boolean toAllowReverseOrientations = jpdf.gui.dialog.PrintDialogPreferences.isToAllowReverseOrientations();

		Notes_3_ContainerPanel.ConstructionOptions constructionOptions2 =
			new Notes_3_ContainerPanel.ConstructionOptions
				(true,
				 true,
				 true,
				 true, // allow duplex
				 false); // allow page flipping

		// A null locale selects the constructors that take no locale. Either way the content panel
		// sits at index 2.
		if (displayLocale == null)
			{
			newControllers[0] = new PreviewPrintableControlPanel(true);
			newControllers[1] = new PageSetup_4_ContainerPanel (toAllowReverseOrientations, true);
			newControllers[2] = contentPanel;
			newControllers[3] = new Notes_3_ContainerPanel (printRequestAttributeSet, constructionOptions2);
			} // if
		else
			{
			newControllers[0] = new PreviewPrintableControlPanel(displayLocale, true);
			newControllers[1] = new PageSetup_4_ContainerPanel (displayLocale, toAllowReverseOrientations, true);
			newControllers[2] = contentPanel;
			newControllers[3] = new Notes_3_ContainerPanel
				(printRequestAttributeSet, displayLocale, constructionOptions2);
			} // else

		return newControllers;
		} // createPrintOptionsControllers

	// ************************************************************************
	// ************************************************************************

	private PreviewPrintableControlPanel getPreviewPrintableControlPanel()
		{ return (PreviewPrintableControlPanel)getPrintOptionsController(0); }
	} // PreviewSetupContentDialog class
