package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.container.PrintService_1_ContainerPanel;
import jpdf.gui.container.PrintService_1i_ContainerPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import priritec.gui.manage.MessageDialogs;

/**
 * Dialog which displays the print service selection pane, with an OK / Cancel button panel.
 */
public class SelectPrintServiceDialog extends AbstractPrintDialog {


//=======================================================================================================
// Embedded Options 'Helper' Class
//=======================================================================================================
	public static class Options {

		/**
		 * These public fields are only range checked in createOptionsPanel, and only when both
		 * icon flags are true.
		 */
		public boolean useIcons = false;
		public boolean useSmallIcons = false;
		/**
		 * Copied from the class defaults when the Options object is built; later changes to those
		 * defaults do not reach existing instances.
		 */
		public int smallIconColCount = getDefaultSmallIconColCount();
		public int smallIconRowCount = getDefaultSmallIconRowCount();

		public Options() {
			// Reads the global preferences at construction; useSmallIcons reflects how many
			// services are registered at that moment.
			this(PrintDialogPreferences.isToUsePrintServiceSelectionIcons(),
					PrintDialogPreferences.isToUseSmallPrintServiceIcons());
		}
		public Options(boolean useIcons) {
			this(useIcons, PrintDialogPreferences.isToUseSmallPrintServiceIcons());
		}
		public Options(boolean useIcons, boolean useSmallIcons) {
			this.useIcons = useIcons;
			this.useSmallIcons = useSmallIcons;
		}
	}



	// Static
//------------------------------------------------------------------------------------------------
	private static int defaultSmallIconColCount = 3;
	private static int defaultSmallIconRowCount = 4;



// Constructors
//------------------------------------------------------------------------------------------------
	public SelectPrintServiceDialog(Frame parent) {
		this(parent, Locale.getDefault(),
					PrintManager.getDefaultPrintAttributes(),
					PrintManager.getDefaultPrintService(),
					DocFlavor.SERVICE_FORMATTED.PRINTABLE);
	}
	public SelectPrintServiceDialog(Frame parent, Options options) {
		this(parent, ResourceAdministrator.getLocalizedString("selectPrintService"),
					Locale.getDefault(),
					PrintManager.getDefaultPrintAttributes(),
					PrintManager.getDefaultPrintService(),
					DocFlavor.SERVICE_FORMATTED.PRINTABLE,
					options);
	}
	public SelectPrintServiceDialog(Frame parent, Locale locale, PrintRequestAttributeSet attrSet, PrintService service, DocFlavor docFlavor) {
		this(parent, ResourceAdministrator.getLocalizedString("selectPrintService"), locale, attrSet, service, docFlavor, new Options());
	}
	public SelectPrintServiceDialog(Frame parent, String title, Locale locale, PrintRequestAttributeSet attrSet, PrintService service, DocFlavor docFlavor) {
		this(parent, title, locale, attrSet, service, docFlavor, new Options());
	}
	public SelectPrintServiceDialog(Frame parent, String title, Locale locale, PrintRequestAttributeSet attrSet, PrintService service, DocFlavor docFlavor, Options options) {
		// createOptionsPanel is static because it runs inside the super() argument list, before
		// this instance exists. A null options argument fails there, and an out-of-range icon
		// count throws, so no dialog is created.
		super(parent, title, null, locale, attrSet, service, docFlavor, createOptionsPanel(locale, service, options), null);
	}
	public SelectPrintServiceDialog(Dialog parent) {
		this(parent, Locale.getDefault(),
					PrintManager.getDefaultPrintAttributes(),
					PrintManager.getDefaultPrintService(),
					DocFlavor.SERVICE_FORMATTED.PRINTABLE);
	}
	public SelectPrintServiceDialog(Dialog parent, Options options) {
		this(parent, ResourceAdministrator.getLocalizedString("selectPrintService"),
					Locale.getDefault(),
					PrintManager.getDefaultPrintAttributes(),
					PrintManager.getDefaultPrintService(),
					DocFlavor.SERVICE_FORMATTED.PRINTABLE,
					options);
	}
	public SelectPrintServiceDialog(Dialog parent, Locale locale, PrintRequestAttributeSet attrSet, PrintService service, DocFlavor docFlavor) {
		this(parent, ResourceAdministrator.getLocalizedString("selectPrintService"), locale, attrSet, service, docFlavor, new Options());
	}
	public SelectPrintServiceDialog(Dialog parent, String title, Locale locale, PrintRequestAttributeSet attrSet, PrintService service, DocFlavor docFlavor) {
		this(parent, title, locale, attrSet, service, docFlavor, new Options());
	}
	public SelectPrintServiceDialog(Dialog parent, String title, Locale locale, PrintRequestAttributeSet attrSet, PrintService service, DocFlavor docFlavor, Options options) {
		super(parent, title, null, locale, attrSet, service, docFlavor, createOptionsPanel(locale, service, options), null);
	}



// Static Methods
//------------------------------------------------------------------------------------------------
	/**
	 * Create a new button which will display a SelectPrintServiceDialog when it is pressed.
	 * The button must be placed within an <code>AbstractPrintDialog</code>.
	 */
	public static JButton createDialogDisplayButton(Locale locale) {
		String btnMsg = "Print Service...";
		// The fixed English label is used only when no locale is given.
		if (locale != null) {
			btnMsg = ResourceAdministrator.getLocalizedString("printService") + "...";
		}
		return createDialogDisplayButton(locale, btnMsg);
	}

	/**
	 * Create a new print service selection dialog controller button, with the text set to the
	 * string specified.
	 *
	 * @param locale  requested locale for dialog
	 * @param msg     the button's label (can be set to null).
	 */
	public static JButton createDialogDisplayButton(Locale locale, String msg) {
		// A final copy of the locale for use inside the anonymous listener.
		final Locale useLocale = locale;

		final JButton btn = new JButton(msg);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbstractPrintDialog printDlg = null;
				SelectPrintServiceDialog dlg = null;
				PrintService service = null;

				JButton source = (JButton)e.getSource();
				// The window is looked up at click time, so the button may be created before it is
				// added to a dialog.
				Window ancestor = SwingUtilities.windowForComponent(source);

				if (ancestor instanceof AbstractPrintDialog) {
					printDlg = (AbstractPrintDialog)ancestor;

					PrintInfoHolder piHolder = printDlg.getPrintInfoHolder();
					service = piHolder.getSelectedPrintService();
					dlg = new SelectPrintServiceDialog(printDlg, useLocale, piHolder.getAttributeSet(), service, piHolder.getDocFlavor());
					dlg.setToUpdateDefaultPrintService(false);
					// The selection is read once show() returns; a null result leaves the holder's
					// current service unchanged.
					dlg.show();

					service = dlg.getSelectedPrintService();

					if (service != null) {
						piHolder.setSelectedPrintService(service);
					}
				} else {
					String msg = "This button must be displayed within an Abstract Print Service Dialog.\nThe containing window is not an Abstract Print Service Dialog: \n     " +ancestor.getClass().getName();
					// A misplaced button reports through a message dialog instead of throwing from
					// the event handler.
					MessageDialogs.showExceptionDialog(new Exception(msg));
				}
			}
		});

		return btn;
	}

	/**
	 * Return the default number of columns which are used for smaller print service icons, if
	 * smaller icons are used within instances of this class.
	 */
	public static int getDefaultSmallIconColCount() {
		return defaultSmallIconColCount;
	}

	/**
	 * Return the default number of rows which are used for smaller print service icons, if
	 * smaller icons are used within instances of this class.
	 */
	public static int getDefaultSmallIconRowCount() {
		return defaultSmallIconRowCount;
	}

	/**
	 * Sets the <i>default</i> number of columns which are dislayed on print service selection dialogs
	 * which use relatively <i>small</i> icons.  Valid values are 1 to 3 (inclusive).
	 */
	public static void setDefaultSmallIconColCount(int val) {
		// Validation comes first, so an invalid value throws and the previous default is kept.
		validateSmallIconColCount(val);
		defaultSmallIconColCount = val;
	}

	/**
	 * Sets the <i>default</i> number of rows which are dislayed on print service selection dialogs
	 * which use relatively <i>small</i> icons.  Valid values are 3 to 8 (inclusive).
	 */
	public static void setDefaultSmallIconRowCount(int val) {
		validateSmallIconRowCount(val);
		defaultSmallIconRowCount = val;
	}




// Overridden Methods
//------------------------------------------------------------------------------------------------
	public void show() {
		// Mnemonics are assigned before pack() so the layout is measured with the final labels.
		setUniqueMnemonics(20);

		pack();

		// Must follow pack(), which resets the size; the width grows by 30 pixels and the height
		// is kept, e.g. 400 by 300 becomes 430 by 300.
		setSize((getWidth() + 30), getHeight());

		super.show();
	}



// Non-Final Methods
//------------------------------------------------------------------------------------------------
	protected void initializeDialogContents(Locale locale, AbstractPrintOptionsContainerPanel optionsPnl) {
		// Uses the global preference, not Options.useIcons, so a dialog given icons through
		// Options is not made resizable while the preference is false.
		boolean isIconized = PrintDialogPreferences.isToUsePrintServiceSelectionIcons();
		if (isIconized) {
			setResizable(true);
		}

		addDialogContents(optionsPnl, createButtonPanelOkCancel(locale));
	}


//====================================================================================================
// PRIVATE METHODS
//====================================================================================================
	/**
	 * Return the print options container panel used by default for this dialog.
	 */
	private static AbstractPrintOptionsContainerPanel createOptionsPanel(Locale locale, PrintService service, Options options) {
		AbstractPrintOptionsContainerPanel optionsPnl = null;

		// Used only when small icons are off, and then never checked against the ranges enforced
		// below.
		int smallIconsColCount = 5;
		int smallIconsRowCount = 2;
		if (options.useIcons  &&  options.useSmallIcons) {
			smallIconsColCount = options.smallIconColCount;
			smallIconsRowCount = options.smallIconRowCount;
			validateSmallIconColCount(smallIconsColCount);
			validateSmallIconRowCount(smallIconsRowCount);
		}

		// A null locale selects the panel constructors that take no locale.
		if (locale == null) {
			if (options.useIcons) {
				optionsPnl = new PrintService_1i_ContainerPanel(service, smallIconsColCount, smallIconsRowCount, options.useSmallIcons);
			} else {
				optionsPnl = new PrintService_1_ContainerPanel();
			}
		} else {
			if (options.useIcons) {
				optionsPnl = new PrintService_1i_ContainerPanel(locale, service, smallIconsColCount, smallIconsRowCount, options.useSmallIcons);
			} else {
				optionsPnl = new PrintService_1_ContainerPanel(locale);
			}
		}

		return optionsPnl;
	}

	private static void validateSmallIconColCount(int val) {
		if (val >= 1  &&  val <= 3) {
			return;
		}
		throw new IllegalArgumentException("Invalid Column Count: " +val+".  Must be between 1 and 3 (inclusive).");
	}

	private static void validateSmallIconRowCount(int val) {
		if (val >= 3  &&  val <= 8) {
			return;
		}
		throw new IllegalArgumentException("Invalid Row Count: " +val+".  Must be between 3 and 8 (inclusive).");
	}


} // End of Class SelectPrintServiceDialog
