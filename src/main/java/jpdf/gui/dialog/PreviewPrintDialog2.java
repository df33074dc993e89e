package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.container.PreviewPrintContainerPanel2;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

/** Preview print dialog for a
    <code>FullyNavigableAttributeSetPrintable</code>.
*/
public class PreviewPrintDialog2 
    extends AbstractPrintDialog 
    implements InitializableDisplay {



/***************************************************************************
 * constructors (filtered by title, etc.).
 *
 *
 **************************************************************************/

public PreviewPrintDialog2( Frame frame, FullyNavigableAttributeSetPrintable printable) {

    this( frame, printable, ResourceAdministrator.getLocalizedString( "title.printDialog"));
}

public PreviewPrintDialog2( Frame frame, FullyNavigableAttributeSetPrintable printable
                          , String dialogTitle) {

    // The panel is always built for the default locale.
    super( frame, dialogTitle, printable, createPanel());

    // print service indexed title text
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
        // Runs after super(), only when the preference asks for it.
        this.displayPrintServiceInTitleBar();
    }
}

public PreviewPrintDialog2( Dialog dialog, FullyNavigableAttributeSetPrintable printable) {

    this( dialog, printable, ResourceAdministrator.getLocalizedString( "title.printDialog"));
}

public PreviewPrintDialog2( Dialog dialog, FullyNavigableAttributeSetPrintable printable
                          , String dialogTitle) {

    super( dialog, dialogTitle, printable, createPanel());

    // print service indexed title text
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
        this.displayPrintServiceInTitleBar();
    }
}



/***************************************************************************
 * normal methods.
 *
 *
 **************************************************************************/

/** Cast to <code>PreviewPrintContainerPanel2</code> is required. */
public void initializeDisplay() {

    ((PreviewPrintContainerPanel2) this.getPrintOptionsContainerPanel()).
        getPreviewControlPanel().initializeDisplay();
}

/** Assigns unique mnemonics, packs the dialog as non-resizable,
    enforces a minimum width of 560 pixels and shows it.
*/
public  void show() {

	// Mnemonics are assigned before pack(), so the layout is computed with final labels.
	setUniqueMnemonics( 25);
	
    this.setResizable( false);
    this.pack();
    // Widens only, and keeps the packed height. For example, 500 wide becomes 560.
    if (getWidth() < 560) {
        this.setSize( 560, this.getHeight());
    }
    super.show();
}

/** Creates the preview panel for the default locale.
 */
private static AbstractPrintOptionsContainerPanel createPanel() {

    AbstractPrintOptionsContainerPanel retval;
    // Locale.getDefault() is never null, so no locale-less branch is needed here.
    Locale locale = Locale.getDefault();
    retval = new PreviewPrintContainerPanel2( locale);
    return retval;
}

} // eof class.
