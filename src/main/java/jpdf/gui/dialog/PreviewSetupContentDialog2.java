package jpdf.gui.dialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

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
import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.gui.preview2.toolbar.PageNavigationToolbarPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import priritec.gui.utility.ComponentSet;
import priritec.gui.utility.ComponentUtility;

/**
 * PageSetup dialog with a customized print preview,
 * a tab pane for the page setup,
 * the notes, and the content associated with the attribute set.
 *
 * @see AbstractPrintDialog
 * @see TopTabPaneContainerPanel
 * @see PreviewPrintableDialog
 */
public class PreviewSetupContentDialog2 extends AbstractPrintDialog
	implements InitializableDisplay, UpdatableDisplay
	{
	/**
	 * Focuses the first input of the selected tab on open, then removes itself, since show() adds
	 * a new instance each time.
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
			// The cast holds because only this class registers this listener, on itself.
			PreviewSetupContentDialog2 pscd2 = (PreviewSetupContentDialog2)e.getSource();
			AbstractPrintOptionsContainerPanel aocp = pscd2.getPrintOptionsContainerPanel();
			JTabbedPane jtp = ((TopTabPaneContainerPanel)aocp).getTabbedPane();
			Component selected = jtp.getSelectedComponent();
			TabPaneContainerPanel.focusOnFirstInputComponent(selected);
			pscd2.removeWindowListener(this);
			} // windowOpened
		}

	/**
	 * Shared by all instances. The dialog uses and updates it only when the preview toolbars are
	 * displayed.
	 */
	static private final PreviewPrintableControlPanel.PreviewState previewState =
		new PreviewPrintableControlPanel.PreviewState();

	// Static default initializations.
	static
		{
		// These defaults match the layout and zoom that createPreviewControlPanel sets on every
		// new panel.
		previewState.pageLayout = PageLayout.SINGLE_COL; // single-column page layout
		previewState.fitWidthZoomSelected = true; // zoom to full width
		} // static

	/**
	 * Whether the dialog is displayed full screen.
	 *
	 * @see #computeInitialDialogSize()
	 */
	static private boolean toDisplayFullScreenSized = false;
	/**
	 * Read when creating the preview panel and again in the constructor. Each instance keeps its
	 * value in previewToolbars, so later changes do not affect an open dialog.
	 */
	static private boolean toDisplayPreviewToolbars = false;

	// ************************************************************************
	// Instance members
	// ************************************************************************

	final private String helpButtonSuffix =
		new StringBuffer().append('-').append(getContentPanel().getContentType()).append('-').toString();

	/**
	 * Whether the preview toolbars were added when this dialog was constructed.
	 */
	private final boolean previewToolbars;

	/**
	 * Constructs this dialog.
	 *
	 * @param parent the owner {@linkplain Frame frame}.
	 * @param fullyNavigablePrintable the custom {@linkplain FullyNavigableAttributeSetPrintable printable object}.
	 */
	public PreviewSetupContentDialog2
		(Frame parent,
		 FullyNavigableAttributeSetPrintable fullyNavigablePrintable)
		{
		this (parent,
			  fullyNavigablePrintable,
			  ResourceAdministrator.getLocalizedString("title.setupDialog"));
		} // constructor

	/**
	 * Constructs this dialog.
	 *
	 * @param parent the owner {@linkplain Frame frame}.
	 * @param fullyNavigablePrintable the custom {@linkplain FullyNavigableAttributeSetPrintable printable object}.
	 * @param title the dialog's title (in the title bar).
	 */
	public PreviewSetupContentDialog2
		(Frame parent,
		 FullyNavigableAttributeSetPrintable fullyNavigablePrintable,
		 String title)
		{
		// Field initializers run after this call returns, so helpButtonSuffix can already read the
		// content panel at index 2.
		super (
			parent,
			title,
			fullyNavigablePrintable,
			createPrintOptionsPanel(fullyNavigablePrintable)
			);

		// Sizing calls pack() and reads the content panel's height, so the contents must already
		// be in place.
		Dimension dialogSize = computeInitialDialogSize();
		setSize (dialogSize);
		setLocation (0, 0); // upper left corner

		setViewPrintable (fullyNavigablePrintable);

		previewToolbars = isToDisplayPreviewToolbars();
		// With toolbars, the shared preview state is restored. Without them, only a page
		// navigation bar with hidden controls is added, and the state is left untouched.
		if (previewToolbars)
			{
			addPreviewToolBars();
			getPreviewPrintableControlPanel().setPreviewState (previewState);
			} // if
		else
			addPageNavigationToolBar();
		} // constructor

	/**
	 * Constructs this dialog.
	 *
	 * @param parent the owner {@linkplain Dialog dialog}.
	 * @param fullyNavigablePrintable the custom {@linkplain FullyNavigableAttributeSetPrintable printable object}.
	 */
	public PreviewSetupContentDialog2
		(Dialog parent,
		 FullyNavigableAttributeSetPrintable fullyNavigablePrintable)
		{
		this (parent,
			  fullyNavigablePrintable,
			  ResourceAdministrator.getLocalizedString("title.setupDialog"));
		} // constructor

	/**
	 * Constructs this dialog.
	 *
	 * @param parent the owner {@linkplain Dialog dialog}.
	 * @param fullyNavigablePrintable the custom {@linkplain FullyNavigableAttributeSetPrintable printable object}.
	 * @param title the dialog's title (in the title bar).
	 */
	public PreviewSetupContentDialog2
		(Dialog parent,
		 FullyNavigableAttributeSetPrintable fullyNavigablePrintable,
		 String title)
		{
		super (
			parent,
			title,
			fullyNavigablePrintable,
			createPrintOptionsPanel(fullyNavigablePrintable)
			);

		Dimension dialogSize = computeInitialDialogSize();
		setSize (dialogSize);
		setLocation (0, 0); // upper left corner

		setViewPrintable (fullyNavigablePrintable);

		previewToolbars = isToDisplayPreviewToolbars();
		if (previewToolbars)
			{
			addPreviewToolBars();
			getPreviewPrintableControlPanel().setPreviewState (previewState);
			} // if
		else
			addPageNavigationToolBar();
		} // constructor

	// ************************************************************************
	// Public getters and setters.
	// ************************************************************************

	/*
	 * For interface InitializableDisplay.
	 */

	/**
	 * Initializes the notes and preview displays.
	 */
	public void initializeDisplay()
		{
		PrintOptionsController poc = null;
		InitializableDisplay id = null;

		poc = getPrintOptionsController (3); // Notes
		id = (InitializableDisplay)poc;
		id.initializeDisplay();

		poc = getPrintOptionsController (0); // preview
		id = (InitializableDisplay)poc;
		id.initializeDisplay();
		} // initializeDisplay

	/**
	 * @return <code>true</code> if this dialog is displayed full screen;
	 * <code>false</code> if this dialog is displayed normally.
	 */
	static
	public boolean isToDisplayFullScreenSized()
		{ return toDisplayFullScreenSized; }

	static
	public boolean isToDisplayPreviewToolbars()
		{ return toDisplayPreviewToolbars; }

	/**
	 * Sets whether this dialog should be displayed full screen.
	 *
	 * @param toDisplayFullScreenSized {@code true} to display full screen;
	 * {@code false} to display normally.
	 */
	static
	public void setToDisplayFullScreenSized (boolean toDisplayFullScreenSized)
		{ PreviewSetupContentDialog2.toDisplayFullScreenSized = toDisplayFullScreenSized; }

	/**
	 * Sets whether this dialog should have its preview toolbars displayed.
	 *
	 * @param toDisplayPreviewToolbars {@code true} to also display preview toolbars;
	 * {@code false} to add only a page navigation toolbar with its controls hidden.
	 */
	static
	public void setToDisplayPreviewToolbars (boolean toDisplayPreviewToolbars)
		{ PreviewSetupContentDialog2.toDisplayPreviewToolbars = toDisplayPreviewToolbars; }

	// ************************************************************************
	// Public methods
	// ************************************************************************

	public void show()
		{
		ComponentSet buttonsOrder = new ComponentSet (30);

		JTabbedPane tabbedPane = ((TopTabPaneContainerPanel)getPrintOptionsContainerPanel()).getTabbedPane();
		PreviewPrintableControlPanel pcp = getPreviewPrintableControlPanel();

		AbstractPrintDialog.ButtonPanel buttonPanel = getButtonPanel();
		buttonsOrder.add (buttonPanel);
		buttonsOrder.add (pcp);
		buttonsOrder.add (tabbedPane);

		// Arrange for the first input component to request the focus when this dialog is opened.
		addWindowListener (new DialogOpenListener());

		// The full-screen flag is read at show time, not at construction.
		if (isToDisplayFullScreenSized()) // Display the dialog.
			showInPlace();
		else // Display the dialog normally.
			super.show();

		// Store the user's changes to the preview state.
		if (previewToolbars)
			pcp.storePreviewState (previewState);
		} // show

	/**
	 * Updates the preview display.
	 */
	public void updateDisplay()
		{
		getPreviewPrintableControlPanel().updateDisplay();
		} // updateDisplay

	// ************************************************************************
	// Protected methods and classes
	// ************************************************************************

	/**
	 * Overrides to add the dialog buttons within the unified tabbed container.
	 */
	protected void addDialogContents
		(JComponent contentsMainPanelRaw,
		 AbstractPrintDialog.ButtonPanel buttonPanel)
		{
		TopTabPaneContainerPanel contentsMainPanel = (TopTabPaneContainerPanel)contentsMainPanelRaw;
		contentsMainPanel.addDialogButtonPanel (buttonPanel);
		super.addDialogContents (contentsMainPanel, null);
		} // addDialogContents

	protected void addPreviewToolBars()
		{
		PreviewPrintableControlPanel ppcp = getPreviewPrintableControlPanel();
		ppcp.addStandardToolBars (DIALOG_LOCALE);
		} // addPreviewToolBars

	/**
	 * The initial size will be the whole screen or else
	 * the packed width with four times the content panel height,
	 * limited to the screen height reduced by 144.
	 *
	 * @return the size of the dialog display when first opened.
	 */
	protected Dimension computeInitialDialogSize()
		{
		Dimension sreenSize = ComponentUtility.getScreenSize2();
		Dimension dimension = null;
		// Example: on a 1080-high screen the cap is 936. A 200-high content panel gives 800; a
		// 300-high one gives 1200, which is cut to 936.
		final int diff = 144; // full screen reduced

		if (isToDisplayFullScreenSized())
			dimension = sreenSize;
		else // Set the dialog size to have room for all the panels on the tab pane.
			{
			dimension = new Dimension();

			pack();
			dimension.width = getSize().width;

			// Four times the content panel's packed height is meant to leave room for every tab's
			// panel.
			dimension.height = 4 * getContentPanel().getHeight();
			if (dimension.height > (sreenSize.height - diff))
				dimension.height = sreenSize.height - diff;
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
		AbstractPrintDialog.ButtonPanel defaultButtonPanel =
			createButtonPanelOkCancel (displayLocale);
		addDialogContents (contentsMainPanel, defaultButtonPanel);
		} // initializeDialogContents

	// ************************************************************************
	// Private methods
	// ************************************************************************

	private void addPageNavigationToolBar()
		{
		PreviewPrintableControlPanel ppcp = getPreviewPrintableControlPanel();
		// The bar is added with its navigation controls hidden and its border removed.
		final boolean audible = PreviewPrintableDialog.isPageNavigationAudible();
		PageNavigationToolbarPanel pntbp = new PageNavigationToolbarPanel(ppcp, DIALOG_LOCALE, audible);
		pntbp.setPageNavigationControlsVisible (false);
		pntbp.setBorder (null);
		ppcp.addToolBarComponent (pntbp, false);
		} // addPageNavigationToolBar

	// ************************************************************************
	// Private static methods
	// ************************************************************************

	static
	private PrintOptionsController[] createPrintOptionsControllers
		(Locale displayLocale,
		 PrintRequestAttributeSet printRequestAttributeSet,
		 PrintOptionsController contentPanel)
		{
		// The array positions are fixed: 0 preview, 1 page setup, 2 content, 3 notes.
		// getContentPanel and getPreviewPrintableControlPanel cast by these indexes.
		PrintOptionsController[] newControllers = new PrintOptionsController[4];
		int controllerIndex = 0;

		// Note Panel:
		final boolean allowDuplex = true;
		final boolean allowFlipping = false;
		Notes_3_ContainerPanel.ConstructionOptions notesPanelConstructionOptions =
			new Notes_3_ContainerPanel.ConstructionOptions
				(true,
				 true,
				 true,
				 allowDuplex,
				 allowFlipping);

		// Page Setup Panel:
		final boolean allowReverseOrientations =
			PrintDialogPreferences.isToAllowReverseOrientations();

		// The preview and content panels do not depend on the locale, so they are set before the
		// branch.
		newControllers[0] = createPreviewControlPanel();

		newControllers[2] = contentPanel;

		if (displayLocale == null)
			{
			newControllers[1] = new PageSetup_4_ContainerPanel
				(allowReverseOrientations, true);

			newControllers[3] = new Notes_3_ContainerPanel
				(printRequestAttributeSet,
				 notesPanelConstructionOptions);
			} // if
		else
			{
			newControllers[1] = new PageSetup_4_ContainerPanel
				(displayLocale, allowReverseOrientations, true);

			newControllers[3] = new Notes_3_ContainerPanel
				(printRequestAttributeSet,
				 displayLocale,
				 notesPanelConstructionOptions);
			} // else

		return newControllers;
		} // createPrintOptionsControllers

	/**
	 * @param fullyNavigablePrintable the custom printable object.
	 * @return the tabbed container of the
	 * specific widget controllers for this dialog's tab panel.
	 */
	static
	private AbstractPrintOptionsContainerPanel createPrintOptionsPanel
		(FullyNavigableAttributeSetPrintable fullyNavigablePrintable)
		{
		// The content container and the notes panel both receive this same attribute set.
		PrintRequestAttributeSet printRequestAttributeSet = fullyNavigablePrintable.getAttributeSet();
		PrintOptionsController[] controllers = null;
		AbstractPrintOptionsContainerPanel containerPanel = null;
		// Locale.getDefault() is never null, so from here the locale-taking constructors are
		// always used.
		Locale displayLocale = Locale.getDefault();

		controllers = createPrintOptionsControllers
			(displayLocale,
			 printRequestAttributeSet,
			 ContentDialogAdministrator.createOptionsContainer(
				displayLocale,
				fullyNavigablePrintable.getAttributeSet(),
				fullyNavigablePrintable,
				true,
				true)
			);

		containerPanel = new TopTabPaneContainerPanel(controllers);

		return containerPanel;
		} // createPrintOptionsPanel

	static
	private PreviewPrintableControlPanel createPreviewControlPanel()
		{
		// The toolbar flag is read here, before the constructor reads it again. Both reads agree
		// unless the static changes in between.
		PreviewPrintableControlPanel ppcp = new PreviewPrintableControlPanel(
			"preview2",
			getAttributeSetUpdateObserver(),
			isToDisplayPreviewToolbars());

		// Every new panel starts single-column at fit-width zoom, matching the previewState
		// defaults.
		ppcp.setPageLayout (null, PageLayout.SINGLE_COL); // single-column page layout
		ppcp.setZoomFactorFitWidth (null); // zoom to full width

		return ppcp;
		} // createPreviewControlPanel

	// ************************************************************************
	// ************************************************************************

	private AbstractContentContainerPanel getContentPanel()
		{
		// Index 2 is always the content panel passed to createPrintOptionsControllers.
		return (AbstractContentContainerPanel)getPrintOptionsController(2);
		}

	private PreviewPrintableControlPanel getPreviewPrintableControlPanel()
		{ return (PreviewPrintableControlPanel)getPrintOptionsController(0); }
	} // PreviewSetupContentDialog2 class
