package jpdf.gui.preview2.toolbar;

import java.awt.event.ActionEvent;
import java.util.Locale;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarButton;

public class DialogFactoryToolbarPanel extends AbstractPreviewToolbarPanel {
	
	
	protected final ToolbarButton SETUP_BUTTON;
	protected final ToolbarButton PRINT_BUTTON;
	

	private final PreviewPrintableDialog dialog;




public DialogFactoryToolbarPanel(PreviewPrintableDialog dialog,
		boolean includePageSetup, boolean includePrint) {
	this(dialog, null, includePageSetup, includePrint);
}

public DialogFactoryToolbarPanel(PreviewPrintableDialog dialog,
		Locale locale, boolean includePageSetup, boolean includePrint) {
	// The dialog is used here before the flag check, so a null dialog fails first.
	super(dialog.getPreviewControlPanel());
	// At least one button is required, so a toolbar with no controls is rejected.
	if (!includePageSetup && !includePrint) {
		throw new IllegalArgumentException("Either the Page Setup or "
				+ "Print button must be included.");
	}
	this.dialog = dialog;
	if (locale == null) {
		// An excluded button stays null. addControls and setPrintButtonToolTipText both test for
		// null before use.
		SETUP_BUTTON = (includePageSetup?
				new PageSetupDialogButton() : null);
		// With a null locale, the fixed English labels are used. The localized constructors ignore
		// the locale value and read ResourceAdministrator strings.
		PRINT_BUTTON = (includePrint? new PrintDialogButton() : null);
	} else {
		SETUP_BUTTON = (includePageSetup?
				new PageSetupDialogButton(locale) : null);
		PRINT_BUTTON = (includePrint?
				new PrintDialogButton(locale) : null);
	}
	addControls();
}


/**
 * Sets the tool tip text of the <b>PRINT BUTTON</b> to the specified string.
 *
 * @param text The string to use as the new tool tip text. <b>null</b> is
 *	permitted which removes any previous tool tip text value.
 */
public void setPrintButtonToolTipText(String text) {
	if (PRINT_BUTTON != null) {
		PRINT_BUTTON.setToolTipText(text);
	}
}


/**
 * Adds the controls to this panel.
 */
protected void addControls() {
	// Add the buttons to the panel in correct order.
	if (SETUP_BUTTON != null) {
		add(SETUP_BUTTON);
	}
	if (PRINT_BUTTON != null) {
		add(PRINT_BUTTON);
	}
}


private class PrintDialogButton extends ToolbarButton {

	public PrintDialogButton() {
		super("preview/print.png", "Print...");
	}

	public PrintDialogButton(Locale locale) {
		// The ellipsis is appended after localization, so the resource string holds only the bare
		// word.
		super("preview/print.png", ResourceAdministrator.getLocalizedString(
				"print") + "...");
	}

	public void actionPerformed(ActionEvent event) {
		dialog.performPrintAction();
	}

}


private class PageSetupDialogButton extends ToolbarButton {

	public PageSetupDialogButton() {
		super("preview/pageSetup.png", "Page Setup...");
	}

	public PageSetupDialogButton(Locale locale) {
		super("preview/pageSetup.png", ResourceAdministrator.
				getLocalizedString("pageSetup") + "...");
	}

	public void actionPerformed(ActionEvent event) {
		dialog.displayPageSetupDialog();
	}

}


} // End class
