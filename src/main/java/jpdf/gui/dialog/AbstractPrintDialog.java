package jpdf.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.gui.PrintableViewer;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.controller.AbstractPrintServiceSelectorPanel;
import jpdf.gui.controller.FitFixedOrScalePanel;
import jpdf.gui.controller.FitOrScalePanel;
import jpdf.gui.controller.FitToPagesPanel;
import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.gui.controller.ScaleFactorPanel;
import jpdf.gui.preview.ViewWindow;
import jpdf.help.PrintableHelpButton;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.AttributeSetPrintable;

import priritec.gui.dialog.BaseDialog;

/**
 * The base of the modal print dialogs: it shows a container of print options controllers
 * for an attribute set and a print service, with OK / Cancel buttons (and an optional help
 * button). OK applies the controllers' inputs to the attribute set; Cancel gives the set back
 * its values from when the dialog opened. The caller then prints with
 * {@link #getPrintInfoHolder()}.
 */
public abstract class AbstractPrintDialog extends BaseDialog {

	/**
	 * These settings are static and apply to every print dialog created afterwards.
	 */
	private static AttributeSetUpdateObserver attributeSetUpdateObserver = null;
	private static boolean toDisplayHelpButton = false;
	private static boolean toCenterOnScreen = false;

	/** The locale of the dialog's texts; <code>null</code> for the built-in English. */
	protected final Locale DIALOG_LOCALE;

	private final AbstractPrintOptionsContainerPanel printOptionsContainerPanel;
	private final PrintInfoHolder printInfoHolder;
	/**
	 * Shared with the controllers through the print info holder, so they can see whether OK is
	 * being applied.
	 */
	private final DialogState dialogState = new DialogState();
	/**
	 * The values Cancel gives back. It is taken when the dialog opens and renewed by OK and by an
	 * apply button.
	 */
	private PrintRequestAttributeSet restoredAttributeSet;
	private ButtonPanel buttonPanel = null;
	private PrintableHelpButton helpButton = null;
	private boolean toUpdateDefaultPrintService = true;

	/**
	 * Constructs the dialog for the printable's attribute set, the default print service and locale.
	 */
	public AbstractPrintDialog(Window parent, String title, AttributeSetPrintable printable,
			AbstractPrintOptionsContainerPanel containerPanel) {
		// The printable's own attribute set is the one edited, so OK and Cancel act on it
		// directly.
		this(parent, title, null, Locale.getDefault(), printable.getAttributeSet(),
			PrintManager.getDefaultPrintService(), DocFlavor.SERVICE_FORMATTED.PRINTABLE, containerPanel, null);
		setViewPrintable(printable);
	}

	/**
	 * Constructs the dialog and shows the attribute set's values in its controllers.
	 *
	 * @param  preferredSize  the preferred size of the dialog, or <code>null</code>.
	 * @param  locale         the locale of the texts, or <code>null</code> for English.
	 * @param  stateObserver  the additional information of the print info holder.
	 */
	public AbstractPrintDialog(Window parent, String title, Dimension preferredSize, Locale locale,
			PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor,
			AbstractPrintOptionsContainerPanel containerPanel, Object stateObserver) {
		// Closing the window does nothing by itself. The window listener below routes it through
		// cancelDialog, so the set is restored.
		super(parent, title, null, true, DO_NOTHING_ON_CLOSE);

		DIALOG_LOCALE = locale;
		printOptionsContainerPanel = containerPanel;
		// The copy is taken before the controllers are initialized below, so Cancel restores the
		// values the caller passed in even if initializing changes the set.
		restoredAttributeSet = new HashPrintRequestAttributeSet(attributeSet);
		printInfoHolder = new PrintInfoHolder(stateObserver, dialogState);
		printInfoHolder.setValues(attributeSet, docFlavor, containerPanel.getPrintServiceSetter(), printService);

		setResizable(false);
		setPreferredSize(preferredSize);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				cancelDialog();
			}
		});

		// Order matters: the controllers must exist before they are initialized from the holder.
		// Only after that are the selection observers told of the starting print service.
		initializeDialogContents(locale, containerPanel);
		containerPanel.initializePrintOptions(printInfoHolder);
		printInfoHolder.getPrintServiceSetter().informSelectionObservers();
	}

	//
	// Static Settings
	//

	public static void setAttributeSetUpdateObserver(AttributeSetUpdateObserver observer) {
		attributeSetUpdateObserver = observer;
	}

	protected static AttributeSetUpdateObserver getAttributeSetUpdateObserver() {
		return attributeSetUpdateObserver;
	}

	public static void setToDisplayHelpButton(boolean toDisplay) {
		toDisplayHelpButton = toDisplay;
	}

	public static boolean isToDisplayHelpButton() {
		return toDisplayHelpButton;
	}

	/**
	 * Sets whether the dialogs open in the center of the screen rather than of their owner.
	 */
	public static void setToCenterOnScreen(boolean toCenter) {
		toCenterOnScreen = toCenter;
	}

	//
	// Public Methods
	//

	public PrintInfoHolder getPrintInfoHolder() {
		return printInfoHolder;
	}

	public PrintRequestAttributeSet getPrintRequestAttributeSet() {
		return printInfoHolder.getAttributeSet();
	}

	/**
	 * Returns the print service currently selected in the dialog.
	 */
	public PrintService getPrintService() {
		return printInfoHolder.getSelectedPrintService();
	}

	/**
	 * Returns the print service the user accepted with OK, or <code>null</code> when the
	 * dialog was cancelled.
	 */
	public PrintService getSelectedPrintService() {
		return isActionButtonPressed() ? getPrintService() : null;
	}

	/**
	 * Returns <code>true</code> when the dialog was closed with OK.
	 */
	public boolean isActionButtonPressed() {
		return dialogState.actionButtonPressed;
	}

	/**
	 * Sets whether OK makes the selected print service the default one (the default).
	 */
	public void setToUpdateDefaultPrintService(boolean toUpdate) {
		toUpdateDefaultPrintService = toUpdate;
	}

	/**
	 * Applies the inputs of all controllers to the attribute set.
	 *
	 * @return  <code>false</code> when an input was refused (its message was shown).
	 */
	public boolean applyInputsToAttributeSet() {
		boolean applied = false;

		try {
			// A refused input shows its message and leaves applied false.
			applied = printOptionsContainerPanel.updatePrintOptions(printInfoHolder);
		}
		catch (InputDataException exception) {
			AbstractPrintOptionsContainerPanel.handleInputDataException(exception);
		}
		return applied;
	}

	/**
	 * Adds a button to the button panel at the given position (at the end when past it).
	 */
	public void addButton(String text, ActionListener listener, int index) {
		JButton button = new JButton(text);
		ButtonPanel panel = getButtonPanel();

		button.addActionListener(listener);
		// An index past the end is clamped, so the button is appended.
		panel.add(button, Math.min(index, panel.getComponentCount()));
		panel.revalidate();
	}

	/**
	 * Adds an apply button: it applies the inputs to the attribute set, which Cancel then keeps,
	 * and calls the listener.
	 */
	public void addApplyButton(String text, final ActionListener listener) {
		addButton(text, new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (applyInputsToAttributeSet()) {
					// Once applied, these values are what Cancel gives back.
					restoredAttributeSet = new HashPrintRequestAttributeSet(getPrintRequestAttributeSet());
					notifyAttributeSetUpdateObserver();
					listener.actionPerformed(event);
				}
			}
		}, getButtonPanel().getComponentCount());
	}

	/**
	 * Lets the Page Up and Page Down keys turn the pages of the preview window owning this dialog.
	 */
	public void addPreviewNavigationActions() {
		Object[] selectionPanels = printOptionsContainerPanel.getPrintOptionsControllerList(PrinterSelectionPanel.class);

		// Nothing is bound unless the owner is a preview window. The printer selection panels then
		// give up the page keys so the keys reach the preview.
		if (getOwner() instanceof ViewWindow) {
			final ViewWindow viewWindow = (ViewWindow)getOwner();

			bindKey(KeyEvent.VK_PAGE_UP, "previewPrevious", new AbstractAction() {
				public void actionPerformed(ActionEvent event) {
					viewWindow.navigateToPrevious();
				}
			});
			bindKey(KeyEvent.VK_PAGE_DOWN, "previewNext", new AbstractAction() {
				public void actionPerformed(ActionEvent event) {
					viewWindow.navigateToNext();
				}
			});
			for (int i = 0; (selectionPanels != null) && (i < selectionPanels.length); i++) {
				((PrinterSelectionPanel)selectionPanels[i]).disablePageKeys();
			}
		}
	}

	/**
	 * Shows or hides the controllers of the scale of the content.
	 */
	public void setScaleControlsVisible(boolean visible) {
		Class[] scaleClasses = {ScaleFactorPanel.class, FitToPagesPanel.class, FitOrScalePanel.class, FitFixedOrScalePanel.class};
		Object[] controllers = null;

		for (int i = 0; i < scaleClasses.length; i++) {
			controllers = printOptionsContainerPanel.getPrintOptionsControllerList(scaleClasses[i]);
			for (int j = 0; (controllers != null) && (j < controllers.length); j++) {
				((Component)controllers[j]).setVisible(visible);
			}
		}
	}

	/**
	 * Places the dialog in the center of its owner (or of the screen) and shows it.
	 */
	public void show() {
		// A null reference centers the dialog on the screen.
		setLocationRelativeTo(toCenterOnScreen ? null : getOwner());
		showInPlace();
	}

	/**
	 * Adds the help button, when the help button is to be displayed, before the dialog is laid out.
	 */
	public void addNotify() {
		// helpButton is checked so the button is added only once, even when addNotify runs again
		// on a later showing. A dialog without a button panel gets no help button.
		if (toDisplayHelpButton && (helpButton == null) && (getButtonPanel() != null)) {
			helpButton = PrintableHelpButton.createHelpButton(getClass(), getHelpButtonSuffix(), DIALOG_LOCALE,
				getTitle() + " - " + ((DIALOG_LOCALE == null) ? "Help" : ResourceAdministrator.getLocalizedString("help")),
				false);
			getButtonPanel().add(helpButton);
		}
		super.addNotify();
	}

	//
	// Protected Methods
	//

	/**
	 * Shows the dialog where it is.
	 */
	protected void showInPlace() {
		// Reset on each showing, so a dialog shown again does not report an earlier OK.
		dialogState.actionButtonPressed = false;
		super.show();
	}

	protected AbstractPrintOptionsContainerPanel getPrintOptionsContainerPanel() {
		return printOptionsContainerPanel;
	}

	protected PrintOptionsController getPrintOptionsController(int index) {
		return printOptionsContainerPanel.getPrintOptionsControllerList()[index];
	}

	/**
	 * Returns the suffix of the name of the dialog's help page (after the class name): none here.
	 */
	protected String getHelpButtonSuffix() {
		return null;
	}

	protected ButtonPanel getButtonPanel() {
		return buttonPanel;
	}

	/**
	 * Lays out the dialog: the container panel above an OK / Cancel button panel.
	 */
	protected void initializeDialogContents(Locale locale, AbstractPrintOptionsContainerPanel containerPanel) {
		addDialogContents(containerPanel, createButtonPanelOkCancel(locale));
	}

	/**
	 * Places the contents in the dialog, with the button panel below them when one is given.
	 */
	protected void addDialogContents(JComponent contents, ButtonPanel buttonPanel) {
		getContentPane().add(contents, BorderLayout.CENTER);
		if (buttonPanel != null) {
			getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		}
		this.buttonPanel = buttonPanel;
	}

	/**
	 * Creates the button panel with OK (the default button) and Cancel.
	 */
	protected ButtonPanel createButtonPanelOkCancel(Locale locale) {
		ButtonPanel panel = new ButtonPanel();
		JButton okButton = new JButton((locale == null) ? "OK" : ResourceAdministrator.getLocalizedString("button.ok"));
		JButton cancelButton = new JButton((locale == null) ? "Cancel" : ResourceAdministrator.getLocalizedString("button.cancel"));

		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				acceptDialog();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				cancelDialog();
			}
		});
		panel.add(okButton);
		panel.add(cancelButton);
		// Enter presses OK.
		getRootPane().setDefaultButton(okButton);

		return panel;
	}

	/**
	 * Shows the selected print service after the title, following the selection.
	 */
	protected void displayPrintServiceInTitleBar() {
		// The title is taken once, so each new selection replaces the service name rather than
		// appending another one.
		final String baseTitle = getTitle();
		PrintServiceSelectionObserver titleObserver = new PrintServiceSelectionObserver() {
			public void selectedPrintService(PrintInfoHolder holder) {
				setTitle(baseTitle + " - " + AbstractPrintServiceSelectorPanel.getServiceName(holder.getSelectedPrintService()));
			}
		};

		printInfoHolder.getPrintServiceSetter().addSelectionObserver(titleObserver);
		// Called once now so the title shows the current service before any selection changes.
		titleObserver.selectedPrintService(printInfoHolder);
	}

	/**
	 * Gives the printable to the viewer (the preview) among the controllers, if any.
	 */
	protected void setViewPrintable(Printable printable) {
		PrintableViewer viewer = printOptionsContainerPanel.getPrintableViewer();

		if (viewer != null) {
			viewer.setPrintable(printable);
		}
	}

	/**
	 * Gives distinct mnemonics, from their texts, to the buttons and the labels of fields
	 * that have none yet, at most the given number.
	 */
	protected void setUniqueMnemonics(int maximumCount) {
		StringBuffer usedKeys = new StringBuffer();

		// The first pass collects every mnemonic already set in the whole pane. The second pass
		// then assigns none that clash, even with a component it reaches later.
		assignMnemonics(getContentPane(), usedKeys, null);
		// The count sits in a one-element array so the recursive calls share one budget.
		assignMnemonics(getContentPane(), usedKeys, new int[] {maximumCount});
	}

	//
	// Private Methods
	//

	/**
	 * Collects the mnemonics in use (no count given), else assigns new ones.
	 */
	private static void assignMnemonics(Container container, StringBuffer usedKeys, int[] remainingCount) {
		Component[] components = container.getComponents();
		String text = null;
		int key = 0;

		for (int i = 0; i < components.length; i++) {
			text = null;
			key = 0;
			if (components[i] instanceof AbstractButton) {
				text = ((AbstractButton)components[i]).getText();
				key = ((AbstractButton)components[i]).getMnemonic();
			}
			else if ((components[i] instanceof JLabel) && (((JLabel)components[i]).getLabelFor() != null)) {
				text = ((JLabel)components[i]).getText();
				key = ((JLabel)components[i]).getDisplayedMnemonic();
			}

			if (remainingCount == null) {
				if (key != 0) {
					usedKeys.append((char)key);
				}
			}
			else if ((key == 0) && (text != null) && !text.startsWith("<") && (remainingCount[0] > 0)) {
				for (int j = 0; j < text.length(); j++) {
					// Takes the first letter or digit of the text not yet in use. For example,
					// "Cancel" with C taken gets A.
					char c = Character.toUpperCase(text.charAt(j));

					if ((((c >= 'A') && (c <= 'Z')) || ((c >= '0') && (c <= '9'))) && (usedKeys.indexOf(String.valueOf(c)) < 0)) {
						if (components[i] instanceof AbstractButton) {
							((AbstractButton)components[i]).setMnemonic(c);
						}
						else {
							((JLabel)components[i]).setDisplayedMnemonic(c);
						}
						usedKeys.append(c);
						remainingCount[0]--;
						break;
					}
				}
			}

			// Every container is searched, including buttons and panels, in the order of its
			// children.
			if (components[i] instanceof Container) {
				assignMnemonics((Container)components[i], usedKeys, remainingCount);
			}
		}
	}

	private void bindKey(int keyCode, String actionName, AbstractAction action) {
		// Bound in the focused window, so the keys work whichever component has the focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyCode, 0), actionName);
		getRootPane().getActionMap().put(actionName, action);
	}

	/**
	 * OK: applies the inputs and, when none is refused, closes the dialog.
	 */
	private void acceptDialog() {
		// Set before applying so the controllers see through DialogState that OK is being applied.
		// It is reset when an input is refused.
		dialogState.actionButtonPressed = true;
		if (applyInputsToAttributeSet()) {
			if (toUpdateDefaultPrintService) {
				PrintManager.setDefaultPrintService(getPrintService());
			}
			restoredAttributeSet = new HashPrintRequestAttributeSet(getPrintRequestAttributeSet());
			notifyAttributeSetUpdateObserver();
			dispose();
		}
		else {
			dialogState.actionButtonPressed = false;
		}
	}

	/**
	 * Cancel: gives the attribute set back its values and closes the dialog.
	 */
	private void cancelDialog() {
		PrintRequestAttributeSet attributeSet = getPrintRequestAttributeSet();

		// Restored in place, because the holder and the caller keep this same set object.
		attributeSet.clear();
		attributeSet.addAll(restoredAttributeSet);
		dialogState.actionButtonPressed = false;
		dispose();
	}

	private void notifyAttributeSetUpdateObserver() {
		if (attributeSetUpdateObserver != null) {
			attributeSetUpdateObserver.updatedAttributeSet(getPrintRequestAttributeSet(), this);
		}
	}

	//
	// Nested Classes
	//

	/**
	 * The panel of the dialog's buttons.
	 */
	public static class ButtonPanel extends JPanel {
		public ButtonPanel() {
			super(new FlowLayout(FlowLayout.RIGHT, 7, 7));
		}
	}

	/**
	 * The state of a print dialog, shared with its controllers through the print info holder.
	 */
	public static class DialogState {
		/**
		 * Only the enclosing dialog writes this flag.
		 */
		private boolean actionButtonPressed = false;

		/**
		 * Returns <code>true</code> once OK was pressed (the inputs are then being applied).
		 */
		public boolean isActionButtonPressed() {
			return actionButtonPressed;
		}
	}
}
