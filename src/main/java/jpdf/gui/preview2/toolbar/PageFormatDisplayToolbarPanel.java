/*
 * Shows one label describing the page format of the current print attribute set, as the media size
 * name followed by a size-and-orientation string. As an AttributeSetChangeObserver, it rewrites
 * the label each time handleAttributeSetChange is called. Both constructors fill the label once
 * from the control panel's current attribute set, so it never starts empty. The locale constructor
 * behaves exactly like the other one.
 */
package jpdf.gui.preview2.toolbar;

import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JLabel;

import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.controller.PageSizePanel;
import jpdf.gui.preview2.AttributeSetChangeObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.utility.PrintUtility;

public class PageFormatDisplayToolbarPanel extends AbstractPreviewToolbarPanel
		implements AttributeSetChangeObserver {
	
	
	protected final JLabel PAGE_FORMAT_LABEL;
	




public PageFormatDisplayToolbarPanel(
		PreviewPrintableControlPanel previewControlPanel) {
	super(previewControlPanel);
	PAGE_FORMAT_LABEL = new JLabel();
	addControls();
	// The label is added first and then filled, so its initial text matches the attribute set held
	// at construction.
	handleAttributeSetChange(previewControlPanel.getPrintAttributeSet());
}

public PageFormatDisplayToolbarPanel(
		PreviewPrintableControlPanel previewControlPanel, Locale locale) {
	super(previewControlPanel);
	PAGE_FORMAT_LABEL = new JLabel();
	addControls();
	handleAttributeSetChange(previewControlPanel.getPrintAttributeSet());
}


/**
 * The text has the form "  name - size", with two leading spaces that keep it off the panel's left
 * edge.
 */
public void handleAttributeSetChange(PrintRequestAttributeSet attribSet) {
	String descriptor = null;
	descriptor = ("  ")
			+ PageSizePanel.getMediaSizeDisplayName(attribSet)
			+ " - "
			+ describePageFormat(attribSet);
	PAGE_FORMAT_LABEL.setText(descriptor);
}


/**
 * Adds the controls to this panel.
 */
protected void addControls() {
	// Add the controls to the panel in correct order.
	add(PAGE_FORMAT_LABEL);
}


/**
 * The size string depends on both the media size and whether the attribute set requests landscape
 * orientation.
 */
private static String describePageFormat(final PrintRequestAttributeSet
		ATTRIBUTE_SET) {
	final String MEDIA_SIZE = ResourceAdministrator.getMediaSizeString(
			PrintUtility.getMediaSize(ATTRIBUTE_SET),
			PageOrientationPanel.isLandscape(ATTRIBUTE_SET), true);
	return MEDIA_SIZE;
}



} // End class
