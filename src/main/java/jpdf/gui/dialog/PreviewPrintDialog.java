/*
 * Builds a non-tabbed preview print dialog whose whole content is one PreviewPrintContainerPanel
 * made in createPanel. Each constructor chain fills in defaults step by step, calls the
 * AbstractPrintDialog constructor, shows the print service in the title bar if preferred and sets
 * the printable to view. initializeDisplay casts the container back to PreviewPrintContainerPanel
 * to reach its preview control panel. show() fixes the size: it packs the dialog, then widens it
 * to at least 560 pixels.
 */
package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.container.PreviewPrintContainerPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.AttributeSetPrintable;

/** Preview print dialog.
    </p>
    The method {@link #show show()}
    packs this dialog and enforces a minimum width.
*/
public class PreviewPrintDialog 
    extends AbstractPrintDialog 
    implements InitializableDisplay {



/***************************************************************************
 * constructors [filtered by <<DialogOwner>> and <<Printable>>].
 *
 *
 **************************************************************************/

public PreviewPrintDialog( Frame frame, AttributeSetPrintable printable) {

    // Fills in the default locale, the printable's attribute set, the default print service and
    // the Printable flavor; the printable must be non-null.
    this( frame, Locale.getDefault()
        , printable.getAttributeSet()
        , PrintManager.getDefaultPrintService()
        , DocFlavor.SERVICE_FORMATTED.PRINTABLE
        , printable);
}

/**
 * Like the full constructor, but with the localized default title.
 */
public PreviewPrintDialog(
                            Frame frame
                          , Locale locale
                          , PrintRequestAttributeSet printRequestAttributeSet
                          , PrintService printService
                          , DocFlavor docFlavor
                          , Printable printable) {

    // The title comes from the resource key title.printDialog.
    this( frame, ResourceAdministrator.getLocalizedString( "title.printDialog")
        , locale, printRequestAttributeSet
        , printService
        , docFlavor
        , printable);
}

/**
 * Full Frame-owned constructor; the shorter Frame constructors end here.
 */
public PreviewPrintDialog(
                            Frame frame
                          , String dialogTitle
                          , Locale locale
                          , PrintRequestAttributeSet printRequestAttributeSet
                          , PrintService printService
                          , DocFlavor docFlavor
                          , Printable printable) {

    // createPanel runs as an argument before super, so it is static.
    super( frame, dialogTitle, null
         , locale, printRequestAttributeSet
         , printService
         , docFlavor
         , createPanel( locale)
         , null);

    // print service indexed title text
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
        // Shown only when the preference is set.
        this.displayPrintServiceInTitleBar();
    }
    // Set after super, once the container panel exists.
    this.setViewPrintable( printable);
}

/**
 * Dialog-owned counterpart with the same defaults.
 */
public PreviewPrintDialog( Dialog dialog, AttributeSetPrintable printable) {

    // The printable must be non-null because getAttributeSet is called on it.
    this( dialog, Locale.getDefault()
        , printable.getAttributeSet()
        , PrintManager.getDefaultPrintService()
        , DocFlavor.SERVICE_FORMATTED.PRINTABLE
        , printable);
}

/**
 * Dialog-owned counterpart that supplies the localized title.
 */
public PreviewPrintDialog(
                            Dialog dialog
                          , Locale locale
                          , PrintRequestAttributeSet printRequestAttributeSet
                          , PrintService printService
                          , DocFlavor docFlavor
                          , Printable printable) {

    // The title comes from the resource key title.printDialog.
    this( dialog, ResourceAdministrator.getLocalizedString( "title.printDialog")
        , locale, printRequestAttributeSet
        , printService
        , docFlavor
        , printable);
}

/**
 * Full Dialog-owned constructor; the shorter Dialog constructors end here.
 */
public PreviewPrintDialog(
                            Dialog dialog
                          , String dialogTitle
                          , Locale locale
                          , PrintRequestAttributeSet printRequestAttributeSet
                          , PrintService printService
                          , DocFlavor docFlavor
                          , Printable printable) {

    // Same arguments as the Frame version, apart from the owner.
    super( dialog, dialogTitle, null
         , locale, printRequestAttributeSet
         , printService
         , docFlavor
         , createPanel(locale)
         , null);

    // print service indexed title text
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
        // Shown only when the preference is set.
        this.displayPrintServiceInTitleBar();
    }
    // Set last, after the title bar has been handled.
    this.setViewPrintable( printable);
}



/***************************************************************************
 * normal methods.
 *
 *
 **************************************************************************/

/** Cast to <code>PreviewPrintContainerPanel</code> is required. */
public void initializeDisplay() {

    ((PreviewPrintContainerPanel) this.getPrintOptionsContainerPanel()).
        getPreviewControlPanel().initializeDisplay();
}

/** Assigns unique mnemonics, packs the dialog as non-resizable,
    enforces a minimum width of 560 pixels and shows it.
*/
public  void show() {

	// Runs before pack, so that labels are final before the size is computed.
	setUniqueMnemonics( 25);
	
    // Set before pack, so that the packed size is the size the dialog keeps.
    this.setResizable( false);
    // Gives each component its preferred size; the width check below depends on this result.
    this.pack();
    // For example, a packed width of 480 becomes 560 at the same height, while a width of 600 is
    // kept.
    if (getWidth() < 560) {
        this.setSize( 560, this.getHeight());
    }
    // Displays the dialog at the size fixed above.
    super.show();
}

private static AbstractPrintOptionsContainerPanel createPanel(Locale locale) {

    AbstractPrintOptionsContainerPanel retval;
    // A null locale selects the constructor that takes no locale argument.
    if (locale == null) {
        retval = new PreviewPrintContainerPanel();
    } else {
        retval = new PreviewPrintContainerPanel( locale);
    }
    return retval;
}

} // eof class.
