/*
 * Builds a toolbar of three buttons that act on the owning preview dialog: size it to fit,
 * maximize it, or close it. The constructor chooses fixed English labels or localized labels
 * depending only on whether a locale is given. It then adds the buttons in a fixed order.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.event.ActionEvent;
import java.util.Locale;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarButton;

public class DialogControlToolbarPanel extends AbstractPreviewToolbarPanel {
	
	
	protected final ToolbarButton SIZE_TO_FIT_BUTTON;
	protected final ToolbarButton MAXIMIZE_BUTTON;
	protected final ToolbarButton CLOSE_BUTTON;
	

	private final PreviewPrintableDialog dialog;




public DialogControlToolbarPanel(PreviewPrintableDialog dialog) {
	this(dialog, null);
}

public DialogControlToolbarPanel(PreviewPrintableDialog dialog,
		Locale locale) {
	// The toolbar shares the dialog's control panel, so a null dialog fails here with a
	// NullPointerException.
	super(dialog.getPreviewControlPanel());
	this.dialog = dialog;
	// The locale is only tested for null. When it is non-null, labels come from
	// ResourceAdministrator keys rather than from the locale's own value.
	if (locale == null) {
		SIZE_TO_FIT_BUTTON = new SizeToFitButton();
		MAXIMIZE_BUTTON = new MaximizeButton();
		CLOSE_BUTTON = new CloseButton();
	} else {
		SIZE_TO_FIT_BUTTON = new SizeToFitButton(locale);
		MAXIMIZE_BUTTON = new MaximizeButton(locale);
		CLOSE_BUTTON = new CloseButton(locale);
	}
	// This must run after all three final button fields are assigned, because it adds those fields
	// to the panel.
	addControls();
}


/**
 * Adds the controls to this panel.
 */
protected void addControls() {
	// Add the buttons to the panel in correct order.
	add(SIZE_TO_FIT_BUTTON);
	add(MAXIMIZE_BUTTON);
	add(CLOSE_BUTTON);
}


private class SizeToFitButton extends ToolbarButton {

	public SizeToFitButton() {
		super("preview/windowRestore.png", "Size To Fit");
	}

	/**
	 * The locale argument is not read; the tool tip text is looked up by the "sizeToFit" key.
	 */
	public SizeToFitButton(Locale locale) {
		super("preview/windowRestore.png", ResourceAdministrator.
				getLocalizedString("sizeToFit"));
	}


	public void actionPerformed(ActionEvent event) {
		dialog.sizeToFit();
	}

}


private class MaximizeButton extends ToolbarButton {

	public MaximizeButton() {
		super("preview/windowMaximize.png", "Maximize");
	}

	public MaximizeButton(Locale locale) {
		super("preview/windowMaximize.png", ResourceAdministrator.
				getLocalizedString("maximize"));
	}


	public void actionPerformed(ActionEvent event) {
		dialog.maximize();
	}

}


private class CloseButton extends ToolbarButton {

	public CloseButton() {
		super("remove.gif", "Close");
	}

	public CloseButton(Locale locale) {
		super("remove.gif", ResourceAdministrator.
				getLocalizedString("close"));
	}


	/**
	 * Disposing releases the dialog's window resources as well as hiding it.
	 */
	public void actionPerformed(ActionEvent event) {
		dialog.dispose();
	}

}


} // End class
