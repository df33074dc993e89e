package jpdf.gui.preview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.ability.Titled;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.help.PrintableHelpButton;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.pageable.AttributeSetListPageable;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.popupmenu.PopupMenuUtility;
import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.utility.WindowUtility;
import priritec.gui.utility.ComponentUtility;

/**
 * The ViewWindowAdministrator class is an administrator class that provides various
 * services for classes that implement the ViewWindow interface.  Some of these services
 * are publicly available so as to facilitate the creation of new ViewWindow classes.
 *
 */
public class ViewWindowAdministrator  {


	/**
	 * This field stores an instance of an implementation of AttributeSetUpdateObserver.
	 */
	private static AttributeSetUpdateObserver attributeSetUpdateObserver = null;
	
	/**
	 * This field keeps track of whether PrintableHelpButton instances will be installed.
	 */
	private static boolean toDisplayHelpButton = false;
	
	/**
	 * This method is used to create a Close button with a default text label.  This
	 * method should really only be needed when reusing ViewWindowAdministrator 
	 * functionality.
	 */
	public static ToolbarButton createCloseButton(ViewWindow viewWindow) {
		return new CloseButton(viewWindow);
	}
	
	/**
	 * This method is used to create a Close button with a localized text label.  This
	 * method should really only be needed when reusing ViewWindowAdministrator 
	 * functionality.
	 */
	public static ToolbarButton createCloseButton(ViewWindow viewWindow, Locale locale) {
		return new CloseButton(viewWindow, locale);
	}
	
	
	public static ToolbarButton createMaximizeButton(ViewWindow viewWindow) {
		return new MaximizeButton(viewWindow);
	}

	public static ToolbarButton createMaximizeButton(ViewWindow viewWindow, Locale locale) {
		return new MaximizeButton(viewWindow, locale);
	}

	public static ToolbarButton createPageSetupButton(ViewWindow viewWindow) {
		return new PageSetupButton(viewWindow);
	}

	public static ToolbarButton createPageSetupButton(ViewWindow viewWindow, Locale locale) {
		return new PageSetupButton(viewWindow, locale);
	}

	public static ToolbarButton createPrintButton(ViewWindow viewWindow, String buttonText) {
		return new PrintButton(viewWindow, buttonText);
	}
	
	public static ToolbarButton createSizeToFitButton(ViewWindow viewWindow) {
		return new SizeToFitButton(viewWindow);
	}

	public static ToolbarButton createSizeToFitButton(ViewWindow viewWindow, Locale locale) {
		return new SizeToFitButton(viewWindow, locale);
	}

	/**
	 * Returns the observer that is notified when an attribute set is updated, or null if none is set.
	 */
	public static AttributeSetUpdateObserver getAttributeSetUpdateObserver() {
		return ViewWindowAdministrator.attributeSetUpdateObserver;
	}

	
	public static boolean isToDisplayHelpButton() { return toDisplayHelpButton; }
	
	
	public static void setAttributeSetUpdateObserver(AttributeSetUpdateObserver observer) {	
		// The observer is static, so one registration applies to every ViewWindow.
		ViewWindowAdministrator.attributeSetUpdateObserver = observer;
	}


	public static void setToDisplayHelpButton(boolean toDisplayHelpButton) {
		ViewWindowAdministrator.toDisplayHelpButton = toDisplayHelpButton;
	}
	
	
	/**
	 * Adds an "Apply" button to a PrintDialog instance that is intended to be used with an instance of
	 * OverviewPageableControlPanel that uses an AttributeSetListPageable instance.  Clicking this new
	 * button will update the attribute set of all pages according to the most recent selections made
	 * in the printDialog instance. 
	 */
	static void addApplyButton(AbstractPrintDialog printDialog, OverviewPageableControlPanel overviewPrintablePanel, AttributeSetListPageable attributeSetListPageable) {
		ActionListener actionListener;

		actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int numberOfPages;
				PrintRequestAttributeSet pageAttributeSet = null;
				PrintRequestAttributeSet dialogAttributeSet = null;
				
				// Dialog inputs are copied into its attribute set first, so the latest selections
				// are the ones applied.
				printDialog.applyInputsToAttributeSet();
				dialogAttributeSet = printDialog.getPrintRequestAttributeSet();
				numberOfPages = attributeSetListPageable.getNumberOfPages();

				/*
				 * The dialog's attributes are merged into each page's attribute set.  The page count
				 * is read again after each update, since an update may change it.
				 */
				for (int i = 0; i < numberOfPages; i++) {
					pageAttributeSet = attributeSetListPageable.getPageAttributeSet(i);
					// addAll replaces attributes of the same category, so the dialog's choices
					// override each page's own.
					pageAttributeSet.addAll(dialogAttributeSet);
					attributeSetListPageable.updatedPageAttributeSet(pageAttributeSet);
					numberOfPages = attributeSetListPageable.getNumberOfPages();
				}
				overviewPrintablePanel.updateDisplay();
			}
		};
		
		printDialog.addButton(ResourceAdministrator.getLocalizedString("apply") + " *",
								actionListener, 6);

	}
	
	/**
	 * This method adds a PrintableHelpButton instance to the specified ViewWindow instance.
	 */
	static void addHelpButton(ViewWindow viewWindow, Locale locale, boolean toAddExtraSpace) {
		PrintableHelpButton helpButton;
		String helpWindowTitle = null;

		// Without a locale, the title suffix is fixed English text.
		if (locale == null) {
			helpWindowTitle = viewWindow.getTitle() + " - Help Information";
		}
		else {
			helpWindowTitle = viewWindow.getTitle() + " - " + ResourceAdministrator.getLocalizedString("help");
		}
		
		helpButton = PrintableHelpButton.createHelpButton(viewWindow.getClass(), null, locale, helpWindowTitle, false);
		viewWindow.getViewControlPanel().addToolBarComponent(helpButton, toAddExtraSpace, false);
	}
	
	
	/**
	 * This method simplifies the addition of a PopupMenu to the specified ViewWindow instance that duplicates
	 * the actions of the tool bar buttons on the ViewWindow instance.  This method is intended to be run after
	 * all tool bar buttons for the ViewWindow instance have been added.
	 */
	static void attachPopupMenu(AbstractViewControlPanel abstractViewControlPanel, JPanel buttonToolBar) {
		JPopupMenu popupMenu = new JPopupMenu();
		Component[] buttonComponents = buttonToolBar.getComponents();
		ToolBarButtonMenuItem menuItem;
		boolean menuOptionsAdded = false;
		
		/*
		 * This loop adds a menu item for each tool bar button.
		 */
		for (int i = 0; i < buttonComponents.length; i++) {
			// Only ToolbarButton components become menu items; other tool bar components are
			// skipped.
			if (buttonComponents[i] instanceof ToolbarButton) {
				menuItem = new ToolBarButtonMenuItem((ToolbarButton) buttonComponents[i]);
				popupMenu.add(menuItem);
				menuOptionsAdded = true;
			}
		}
		
		// No popup is installed when the tool bar holds no buttons.
		if (menuOptionsAdded) {
			PopupMenuUtility.installPopupMenu(abstractViewControlPanel.getPageImageDisplayPanel(), popupMenu);
		}
	}
	
	
	static String getPrintButtonText(Locale preferredLocale, boolean addDotDotDot, PrintService printService) {
		String printButtonText = null;
		
		// When addDotDotDot is false the printer name is shown, so printService must be non-null.
		if (preferredLocale == null) {
			if (addDotDotDot) {
				printButtonText = "Print...";
			} else {
				printButtonText = "Print (" + printService.getName() + ")";
			}
		}	
		else {
			if (addDotDotDot) {
				printButtonText = ResourceAdministrator.getLocalizedString("print") + "...";
			} else {
				printButtonText = ResourceAdministrator.getLocalizedString("print") + " (" + printService.getName() + ")";
			}
		}
		
		return printButtonText;
	}
	
	
	static String getOverviewTitle(Pageable pageable) {
		return appendTitle(ResourceAdministrator.getLocalizedString("printOverview"), pageable);
	}

	
	static String getOverviewTitle(Printable printable) {
		return appendTitle(ResourceAdministrator.getLocalizedString("printOverview"), printable);
	}

	
	static String getPreviewTitle(Pageable pageable) {
		return appendTitle(ResourceAdministrator.getLocalizedString("printPreview"), pageable);
	}


	static String getPreviewTitle(Printable printable) {
		return appendTitle(ResourceAdministrator.getLocalizedString("printPreview"), printable);
	}


	static PrintInfoHolder createPrintInfoHolder(PrintRequestAttributeSet printRequestAttributeSet, PrintService printService, DocFlavor docFlavor) {
		PrintInfoHolder printInfoHolder;
		
		// A null service falls back to the default print service, and a null set to an empty one.
		// docFlavor is passed through unchanged, including null.
		if (printService == null) {
			printService = PrintManager.getDefaultPrintService();
		}
		
		if (printRequestAttributeSet == null) {
			printRequestAttributeSet = new HashPrintRequestAttributeSet();
		}
		
		printInfoHolder = new PrintInfoHolder(printRequestAttributeSet, docFlavor, null, printService);
		
		return printInfoHolder;
	}
	
	
	static OverviewPageableControlPanel createOverviewPageablePanel(Locale preferredLocale, Pageable pageable, float initialZoomPercent, float zoomPercentResize) {
		OverviewPageableControlPanel overviewPageablePanel;
		
		if (preferredLocale == null) {
			overviewPageablePanel = new OverviewPageableControlPanel(pageable, initialZoomPercent, zoomPercentResize);
		} else {
			overviewPageablePanel = new OverviewPageableControlPanel(preferredLocale, pageable, initialZoomPercent, zoomPercentResize);
		}
		
		return overviewPageablePanel;
	}
	
	
	static OverviewPrintableControlPanel createOverviewPrintablePanel(Locale preferredLocale, float initialZoomPercent, float zoomPercentResize) {
		OverviewPrintableControlPanel overviewPrintablePanel;
		
		if (preferredLocale == null) {
			overviewPrintablePanel = new OverviewPrintableControlPanel("Overview", initialZoomPercent, zoomPercentResize);
		} else {
			overviewPrintablePanel = new OverviewPrintableControlPanel(preferredLocale, initialZoomPercent, zoomPercentResize);
		}
		
		return overviewPrintablePanel;
	}
	
	
	static PreviewPageableControlPanel createPreviewPageablePanel(Locale preferredLocale, Pageable pageable) {
		PreviewPageableControlPanel previewPageablePanel;
		
		if (preferredLocale == null) {
			previewPageablePanel = new PreviewPageableControlPanel(pageable);
		} else {
			previewPageablePanel = new PreviewPageableControlPanel(preferredLocale, pageable);
		}
		
		return previewPageablePanel;
	}
	
	
	static PreviewPrintableControlPanel createPreviewPrintablePanel(Locale preferredLocale) {
		PreviewPrintableControlPanel previewPrintablePanel;
		
		if (preferredLocale == null) {
			previewPrintablePanel = new PreviewPrintableControlPanel(true);
		} else {
			previewPrintablePanel = new PreviewPrintableControlPanel(preferredLocale, true);
		}
		
		return previewPrintablePanel;
	}
	
	
	/**
	 * This method is used to size a ViewWindow instance and its content panel in a way that approximates
	 * WYSIWYG functionality. 
	 */
	static void fitWindowToContent(Window window, AbstractViewControlPanel defaultViewControlPanel) {
		final AbstractPageImageDisplayPanel defaultPageImageDisplayPanel = defaultViewControlPanel.getPageImageDisplayPanel();
		final JScrollPane displayScrollPane = defaultViewControlPanel.getDisplayScrollPane();
		final Dimension screenSize = ComponentUtility.getScreenSize2();
		Dimension windowSize;
		boolean wasPreferredSizeSet;
		boolean widthAdjusted = false;
		boolean heightAdjusted = false;
		boolean changedSizeObject = false;
		final int NOMINAL_MARGIN = 80;
		final int EXTRA_WIDTH_FOR_SCROLL_BAR = 25;

		// This is true when the panel has no explicit preferred size. In that case it is sized
		// from the zoom for packing, and afterwards set to track the window.
		wasPreferredSizeSet = ! defaultPageImageDisplayPanel.isPreferredSizeSet();
		if (wasPreferredSizeSet) defaultPageImageDisplayPanel.setZoomFactorResize(defaultPageImageDisplayPanel.getZoomFactor(), true);
		// Packed twice, so the second pass sizes the window from the layout the first pass
		// produced.
		window.pack();
		window.pack();
		
		windowSize = window.getSize();

		// The size is clamped to at least 400 by 300, then to the screen less 80 pixels each way,
		// and the upper cap wins. A 1920 by 1080 screen allows at most 1840 by 1000, and a
		// 450-pixel-wide screen gives a width of 370.
		if (windowSize.width < 400) {
			windowSize.width = 400;
		}

		if (windowSize.height < 300) {
			windowSize.height = 300;
		}

		if (windowSize.width > (screenSize.width - NOMINAL_MARGIN)) {
			windowSize.width = screenSize.width - NOMINAL_MARGIN;
			widthAdjusted = true;
		}

		if (windowSize.height > (screenSize.height - NOMINAL_MARGIN)) {
			windowSize.height = screenSize.height - NOMINAL_MARGIN;
			heightAdjusted = true;
		}
		
		// Tracking is switched on only after packing, so pack works from the zoomed preferred
		// size.
		if (wasPreferredSizeSet) defaultPageImageDisplayPanel.configureToTrackContainerSize();
		window.setSize(windowSize);
		window.setLocation(WindowUtility.computeNewWindowLocation(window));

		ComponentUtility.revalidateComponent(defaultViewControlPanel);
		window.validate();

		/*
		 * This code is not executed when defaultPageImageDisplayPanel was configured to track container
		 * size.  No scroll bar adjustment code is needed in that situation.
		 */
		if (!wasPreferredSizeSet) {
			// A visible scroll bar means the content still does not fit, so the matching dimension
			// grows by 25 pixels. This happens only if that dimension was not already capped at
			// the screen limit.
			if (!widthAdjusted) {
				if (displayScrollPane.getHorizontalScrollBar().isVisible()) {
					windowSize.width += EXTRA_WIDTH_FOR_SCROLL_BAR;
					changedSizeObject = true;
				}
			}

			if (!heightAdjusted) {
				if (displayScrollPane.getVerticalScrollBar().isVisible()) {
					windowSize.height += EXTRA_WIDTH_FOR_SCROLL_BAR;
					changedSizeObject = true;
				}
			}

			// Layout is redone only when a dimension actually changed.
			if (changedSizeObject) {
				window.setSize(windowSize);
				ComponentUtility.revalidateComponent(defaultViewControlPanel);
				window.validate();
			}
		}
	}
	
	
	/**
	 * This method saves the page image (graphics) for a specified page index of the viewControlPanel instance
	 * to the specified image file.
	 */
	static boolean savePageImage(AbstractPreviewControlPanel viewControlPanel, File imageFile, int pageIndex, boolean toUseJpegWriter)
	throws IOException {
		BufferedImage bufferedImage;
		String imageFormatName = (toUseJpegWriter) ? "jpg" : "png";
		boolean saveSucceeded = false;
		
		// A null image means the page does not exist, and nothing is written.
		bufferedImage = viewControlPanel.createPageImage(pageIndex);
		if (bufferedImage == null) {
			return false;
		}

		// ImageIO.write returns false when no writer is found for the format.
		saveSucceeded = ImageIO.write(bufferedImage, imageFormatName, imageFile);
		return saveSucceeded;
	}
	
	
/*****************************************************************************
 *                          Non-public services                              *
 *****************************************************************************/

	/**
	 * This method retrieves a Titled object's title and appends it to the specified baseTitle.  If the object
	 * is not an instance of Titled, then the baseTitle is returned unchanged.
	 */
	private static String appendTitle(String baseTitle, Object object) {
		String finalTitle = baseTitle;
		
		if (object instanceof Titled) {
			String appendedTitle = ((Titled) object).getTitle();

			// Titles over 40 characters keep the first 39 and gain "...", so a 50-character title
			// becomes 42 characters.
			if (appendedTitle.length() > 40) {
				appendedTitle = appendedTitle.substring(0, 39) + "...";
			}
			finalTitle = finalTitle + " - " + appendedTitle;
		}
		return finalTitle;
	}

	
	/**
	 * This method notifies the registered AttributeSetUpdateObserver, if any, of an attribute set update.
	 */
	private static void notifyAttributeSetObserver(AttributeSet attributeSet, Object changedObject) {
		AttributeSetUpdateObserver attributeSetUpdateObserver = getAttributeSetUpdateObserver();
		
		// With no observer registered, nothing is notified.
		if (attributeSetUpdateObserver != null) {
			attributeSetUpdateObserver.updatedAttributeSet(attributeSet, changedObject);
		}
		
	}
	
	
	/**
	 * This method gives the nested classes access to the notification logic.
	 */
	static void notifyAttributeSetUpdated(AttributeSet attributeSet, Object changedObject) {
		notifyAttributeSetObserver(attributeSet, changedObject);
	}

	
/*****************************************************************************
 *                              Non-public classes                           *
 *****************************************************************************/

	/**
	 * OrientationSelectionPanel is a variant of PageOrientationPanel that applies to a linked 
	 * PrintRequestAttributeSet instance.
	 * 
	 **/	
	protected static class OrientationSelectionPanel extends JPanel implements UpdatableDisplay {

		private ViewWindow viewWindow;
		
		/**
		 * Creates an OrientationSelectionPanel that is associated with the specified ViewWindow
		 * instance and whose orientation options are left aligned if alignLeft is true.
		 */
		protected OrientationSelectionPanel(ViewWindow viewWindow, Locale preferredLocale, boolean alignLeft) {
			// The outer panel is always left aligned; alignLeft affects only the inner orientation
			// panel.
			super(new FlowLayout(FlowLayout.LEFT, 0, 0));
			
			this.viewWindow = viewWindow;
			initOrientationOptions(preferredLocale, alignLeft);
		}

		
		public void updateDisplay() {
			PrintRequestAttributeSet attributeSet = viewWindow.getPrintInfoHolder().getAttributeSet();
			// The wait cursor is shown only on windows that support it.
			final boolean CHANGED_OWNER_WAIT_CURSOR = (viewWindow instanceof WaitCursorable);
			
			if (CHANGED_OWNER_WAIT_CURSOR) {
				((WaitCursorable) viewWindow).setWaitCursor();
			}
			
			// The view is refreshed before the observer is told, so observers are notified after
			// the display has been updated.
			viewWindow.getViewControlPanel().updateDisplay();
			notifyAttributeSetUpdated(attributeSet, viewWindow);
			
			if (CHANGED_OWNER_WAIT_CURSOR) {
				((WaitCursorable) viewWindow).setDefaultCursor();
			}		
		}
	
		
		/**
		 * This method uses the attribute set of the viewWindow instance to update which radio button
		 * has the selection focus.
		 */
		protected void updateSelection(){
			PrintRequestAttributeSet attributeSet = viewWindow.getPrintInfoHolder().getAttributeSet();
			
			PageOrientationPanel pageOrientationPanel;
			boolean landscapeReverse = false;
			
			// Component 0 is the PageOrientationPanel added by initOrientationOptions, the only
			// child this panel adds.
			pageOrientationPanel = (PageOrientationPanel) getComponent(0);
			
			landscapeReverse = PageOrientationPanel.isReverse(attributeSet);
			// The reverse flag is static on PageOrientationPanel and so is shared. It is reset
			// from this window's attributes before the radio button is chosen.
			PageOrientationPanel.setToUseReverseForLandscape(landscapeReverse);
			
			pageOrientationPanel.selectRadioButton(attributeSet);
		}

		
		/**
		 * This method adds a PageOrientationPanel instance to this panel to configure
		 * orientation related aspects of the printInfoHolder object.
		 */
		private void initOrientationOptions(Locale preferredLocale, boolean alignLeft) {
			PrintInfoHolder printInfoHolder = viewWindow.getPrintInfoHolder();
			PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
			PageOrientationPanel orientationPanel;
			boolean landscapeReverse = false;
			FlowLayout layoutManager = null;
			
			landscapeReverse = PageOrientationPanel.isReverse(attributeSet);
			if (alignLeft) {
				layoutManager = new FlowLayout(FlowLayout.LEFT, 0, 0);
			}
			orientationPanel = new PageOrientationPanel(preferredLocale, "Orientation", false, 20, false, layoutManager);
			add(orientationPanel);
			
			// The shared reverse flag is set before the options are initialized from
			// printInfoHolder.
			PageOrientationPanel.setToUseReverseForLandscape(landscapeReverse);
			orientationPanel.initializePrintOptions(printInfoHolder);
		}
		
	}
	
	private static class PrintButton extends ToolbarButton {

		private ViewWindow viewWindow;

		protected PrintButton(ViewWindow viewWindow, String buttonText) {
			super("preview/print.png", buttonText);
			this.viewWindow = viewWindow;
		}

		
		public void actionPerformed(ActionEvent e) {
			viewWindow.performPrintAction();
		}

		
	}
	
	
	private static class PageSetupButton extends ToolbarButton {

		private ViewWindow viewWindow;

		protected PageSetupButton(ViewWindow viewWindow) {
			super("preview/pageSetup.png", "Page Setup...");
			this.viewWindow = viewWindow;
		}
		
		/**
		 * The locale is used only to choose the localized label.
		 */
		protected PageSetupButton(ViewWindow viewWindow, Locale preferredLocale) {
			super("preview/pageSetup.png", ResourceAdministrator.getLocalizedString("pageSetup") + "...");
			this.viewWindow = viewWindow;
		}
		
		public void actionPerformed(ActionEvent e) {
			viewWindow.displayPageSetupDialog();
		}
		
	}
	

	private static class SizeToFitButton extends ToolbarButton {

		private ViewWindow viewWindow;

		protected SizeToFitButton(ViewWindow viewWindow) {
			super("preview/windowRestore.png", "Size To Fit");
			this.viewWindow = viewWindow;
		}
		
		
		protected SizeToFitButton(ViewWindow viewWindow, Locale preferredLocale) {
			super("preview/windowRestore.png", ResourceAdministrator.getLocalizedString("sizeToFit"));
			this.viewWindow = viewWindow;
		}
		
		
		public void actionPerformed(ActionEvent e) {
			viewWindow.sizeToFit();
		}
		
	}
	

	private static class MaximizeButton extends ToolbarButton {

		private ViewWindow viewWindow;

		protected MaximizeButton(ViewWindow viewWindow) {
			super("preview/windowMaximize.png", "Maximize");
			this.viewWindow = viewWindow;
		}
		
		
		protected MaximizeButton(ViewWindow viewWindow, Locale preferredLocale) {
			super("preview/windowMaximize.png", ResourceAdministrator.getLocalizedString("maximize"));
			this.viewWindow = viewWindow;
		}
		
		
		public void actionPerformed(ActionEvent e) {
			viewWindow.maximize();
		}
		
	}
	

	private static class CloseButton extends ToolbarButton {

		private ViewWindow viewWindow;

		protected CloseButton(ViewWindow viewWindow) {
			super("remove.gif", "Close");
			this.viewWindow = viewWindow;
		}
		
		
		protected CloseButton(ViewWindow viewWindow, Locale preferredLocale) {
			super("remove.gif", ResourceAdministrator.getLocalizedString("close"));
			this.viewWindow = viewWindow;
		}
		
		
		public void actionPerformed(ActionEvent e) {
			viewWindow.dispose();
		}
		
	}

	
	/**
	 * A menu item that mirrors the text, icon and action of a tool bar button.
	 */
	private static class ToolBarButtonMenuItem extends JMenuItem {
		
		private ToolBarButtonMenuItem(ToolbarButton toolbarButton) {
			// The tool tip text becomes the menu label. The button itself is the listener, so
			// choosing the item runs the button's action.
			super(toolbarButton.getToolTipText(), toolbarButton.getIcon());
			addActionListener(toolbarButton);
		}
				
	}
	
	
}
