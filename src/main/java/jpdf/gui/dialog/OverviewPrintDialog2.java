/*
 * Builds a tabbed overview print dialog from a FullyNavigableAttributeSetPrintable that goes
 * straight to the superclass constructor. Controllers are always built for the default locale and
 * the default print service, whatever the caller's settings. The third controller comes from
 * createPreviewControlPanel, and initializeDisplay reaches it again by index 2. Unlike
 * OverviewPrintDialog, it keeps no static control state between dialogs.
 */
package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

import javax.print.PrintService;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.General_2_ContainerPanel;
import jpdf.gui.container.General_2i_ContainerPanel;
import jpdf.gui.container.JobOptions_1_ContainerPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

/** Using the <code>FullyNavigablePrintable</code> 
    {@link FullyNavigableAttributeSetPrintable API}.
*/
public class OverviewPrintDialog2 
    extends TabbedPrintDialog 
    implements InitializableDisplay {



/***************************************************************************
 * constructors (filtered by title, etc.).
 *
 *
 **************************************************************************/

public OverviewPrintDialog2( Frame frame, FullyNavigableAttributeSetPrintable printable) {

    // The title comes from the resource key title.printDialog.
    this( frame, printable, ResourceAdministrator.getLocalizedString( "title.printDialog"));
}

public OverviewPrintDialog2( Frame frame, FullyNavigableAttributeSetPrintable printable
                           , String dialogTitle) {

    // createControllers runs before super, as a static argument.
    super( frame, dialogTitle, printable, createControllers());

    // print service indexed title text
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
        // Shown only when the preference is set, and after super has built the dialog.
        this.displayPrintServiceInTitleBar();
    }
}

public OverviewPrintDialog2( Dialog dialog, FullyNavigableAttributeSetPrintable printable) {

    // Dialog-owned counterpart that uses the same localized title.
    this( dialog, printable, ResourceAdministrator.getLocalizedString( "title.printDialog"));
}

public OverviewPrintDialog2( Dialog dialog, FullyNavigableAttributeSetPrintable printable
                           , String dialogTitle) {

    // Same super arguments as the Frame version, apart from the owner.
    super( dialog, dialogTitle, printable, createControllers());

    // print service indexed title text
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
        // Shown only when the preference is set.
        this.displayPrintServiceInTitleBar();
    }
}



/***************************************************************************
 * normal methods.
 *
 *
 **************************************************************************/

/** Implements required method for <code>InitializableDisplay</code>
    interface.
*/
public void initializeDisplay() {

    // Index 2 matches the slot filled by createPreviewControlPanel in createControllers; a
    // ClassCastException is thrown if that object does not implement InitializableDisplay.
    InitializableDisplay previewControlPanel = (InitializableDisplay) 
                            this.getPrintOptionsController( 2); // uses static indexing
    previewControlPanel.initializeDisplay();
}

/** Returns static controllers for this dialog class, using the
    default locale and default print service for initializing.
*/
private static PrintOptionsController[] createControllers() {

    // Three slots: general, job options, then the preview panel at index 2.
    PrintOptionsController[] controllers = new PrintOptionsController[3];

    // Locale and service are looked up on every call, so each dialog uses the defaults current at
    // its creation.
    PrintService printService = PrintManager.getDefaultPrintService();
    Locale locale = Locale.getDefault();

    boolean isToUsePrintServiceSelectionIcons = PrintDialogPreferences.isToUsePrintServiceSelectionIcons();
    boolean isToUseSmallPrintServiceIcons = PrintDialogPreferences.isToUseSmallPrintServiceIcons();
    // Small icons take their grid size from the preferences; large icons use a fixed grid of 4
    // columns by 1 row.
    int iconsColCount = isToUseSmallPrintServiceIcons 
                      ? PrintDialogPreferences.getSmallIconColCount()
                      : 4;
    int iconsRowCount = isToUseSmallPrintServiceIcons 
                      ? PrintDialogPreferences.getSmallIconRowCount()
                      : 1;

    // Only the icon-based general panel takes the print service and the grid size.
    if (isToUsePrintServiceSelectionIcons) {
        controllers[0]  = new General_2i_ContainerPanel(
                                locale
                              , printService
                              , true
                              , true
                              , iconsRowCount
                              , iconsColCount
                              , isToUseSmallPrintServiceIcons);
    } else {
        controllers[0]  = new General_2_ContainerPanel(
                                locale
                              , true
                              , true);
    }
    controllers[1]  = new JobOptions_1_ContainerPanel( locale);
    // Its result must implement InitializableDisplay for the cast in initializeDisplay.
    controllers[2]  = createPreviewControlPanel();

    return controllers;
}

} // eof class.
