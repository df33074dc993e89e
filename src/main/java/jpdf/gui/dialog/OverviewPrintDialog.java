/*
 * Builds a tabbed print dialog whose three controllers are a general panel, a job options panel
 * and an overview control panel kept at index 2. Every constructor chain ends in a super call that
 * builds the controllers through createControllers, then calls setupPrintable. setupPrintable
 * restores the shared static control state into the overview panel, optionally shows the print
 * service in the title bar and sets the printable to view. show() writes the panel's state back
 * into that same static object after super.show() returns, so the next dialog created starts from
 * the settings left by the previous one. getPreviewControlPanel depends on createControllers
 * placing the overview panel at index 2.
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
import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.General_4_ContainerPanel;
import jpdf.gui.container.General_4i_ContainerPanel;
import jpdf.gui.container.JobOptions_1_ContainerPanel;
import jpdf.gui.preview.AbstractOverviewControlPanel;
import jpdf.gui.preview.OverviewPrintableControlPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.AttributeSetPrintable;

/** Tabbed print dialog with general, job option and overview tabs.
    The overview control state is shared among all instances and
    restored whenever a dialog is created.
*/
public class OverviewPrintDialog 
    extends TabbedPrintDialog 
    implements InitializableDisplay {

/**
 * One state object for the whole program, shared by all instances: read in setupPrintable, written
 * in show.
 */
private static final AbstractOverviewControlPanel.ControlState controlState = new AbstractOverviewControlPanel.ControlState();



/***************************************************************************
 * constructors (filtered by title, etc.).
 *
 *
 **************************************************************************/

public OverviewPrintDialog( Frame frame, AttributeSetPrintable printable) {

    // Fills in the default locale, the printable's own attribute set, the default print service
    // and the Printable flavor; the printable must be non-null because getAttributeSet is called
    // on it.
    this( frame, Locale.getDefault()
        , printable.getAttributeSet()
        , PrintManager.getDefaultPrintService()
        , DocFlavor.SERVICE_FORMATTED.PRINTABLE
        , printable);
}

/**
 * Like the full constructor, but the title comes from the resource key title.printDialog.
 */
public OverviewPrintDialog(
                                  Frame frame
                                , Locale locale
                                , PrintRequestAttributeSet printRequestAttributeSet
                                , PrintService printService
                                , DocFlavor docFlavor
                                , Printable printable) {

    // Delegates with the localized dialog title.
    this( frame
        , ResourceAdministrator.getLocalizedString( "title.printDialog")
        , locale
        , printRequestAttributeSet
        , printService
        , docFlavor
        , printable);
}

/**
 * Full Frame-owned constructor; all shorter Frame constructors end here.
 */
public OverviewPrintDialog(
                                  Frame frame
                                , String dialogTitle
                                , Locale locale
                                , PrintRequestAttributeSet printRequestAttributeSet
                                , PrintService printService
                                , DocFlavor docFlavor
                                , Printable printable) {

    // createControllers runs as an argument before super, so it is static and cannot use instance
    // state.
    super( frame
         , dialogTitle
         , null
         , locale
         , printRequestAttributeSet
         , printService
         , docFlavor
         , createControllers( locale, printService)
         , null
         , false);

    // Must come after super, because it reads the controller list that super receives.
    this.setupPrintable( printable);
}

/**
 * Dialog-owned counterpart of the Frame convenience constructor, with the same defaults.
 */
public OverviewPrintDialog( Dialog dialog, AttributeSetPrintable printable) {

    // Fills in the same defaults as for a Frame owner; the printable must be non-null.
    this( dialog, Locale.getDefault()
        , printable.getAttributeSet()
        , PrintManager.getDefaultPrintService()
        , DocFlavor.SERVICE_FORMATTED.PRINTABLE
        , printable);
}

/**
 * Dialog-owned counterpart that supplies the localized title.
 */
public OverviewPrintDialog(
                   Dialog dialog
                 , Locale locale
                 , PrintRequestAttributeSet printRequestAttributeSet
                 , PrintService printService
                 , DocFlavor docFlavor
                 , Printable printable) {

    // Delegates with the localized dialog title.
    this( dialog
        , ResourceAdministrator.getLocalizedString( "title.printDialog")
        , locale
        , printRequestAttributeSet
        , printService
        , docFlavor
        , printable);
}

/**
 * Full Dialog-owned constructor; all shorter Dialog constructors end here.
 */
public OverviewPrintDialog(
                   Dialog dialog
                 , String dialogTitle
                 , Locale locale
                 , PrintRequestAttributeSet printRequestAttributeSet
                 , PrintService printService
                 , DocFlavor docFlavor
                 , Printable printable) {

    // Same super arguments as the Frame version, apart from the owner.
    super( dialog
         , dialogTitle
         , null
         , locale
         , printRequestAttributeSet
         , printService
         , docFlavor
         , createControllers( locale, printService)
         , null
         , false);

    // Runs after super for the same reason as in the Frame constructor.
    this.setupPrintable( printable);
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

    // Delegates to the overview panel found at controller index 2.
    this.getPreviewControlPanel().initializeDisplay();
}

/** Shows the dialog and afterwards stores the (program-static) control
    state of the overview panel.
*/
public  void show() {

    // Sets the default cursor before the dialog is displayed.
    this.setDefaultCursor();
    super.show();
    // Stored only after super.show() returns, so the state captures whatever the user set while
    // the dialog was showing.
    this.getPreviewControlPanel().storeControlState( controlState);
}

/** Returns static controllers for this dialog class, while using the
    provided locale for initializing.

    @param locale used for initializing this controller-list.
*/
private static PrintOptionsController[] createControllers(
                                                  Locale locale
                                                , PrintService printService) {

    // Three slots; slot 2 must hold the OverviewPrintableControlPanel, because
    // getPreviewControlPanel casts that slot.
    PrintOptionsController[] controllers = new PrintOptionsController[3];

    // Preferences are read again each time a dialog is created, so a change affects only dialogs
    // created afterwards.
    boolean isToUsePrintServiceSelectionIcons = PrintDialogPreferences.isToUsePrintServiceSelectionIcons();
    boolean isToUseSmallPrintServiceIcons = PrintDialogPreferences.isToUseSmallPrintServiceIcons();
    // Small icons give 2 columns, large icons 4.
    int sideConstantAsMaxCols = (isToUseSmallPrintServiceIcons ? 2 : 4);

    // A null locale selects the constructors that take no locale argument.
    if (locale == null) {
        if (isToUsePrintServiceSelectionIcons) {
            // The icon-based general panel also takes the print service and the column count.
            controllers[0]  = new General_4i_ContainerPanel(
                                    printService
                                  , true
                                  , true
                                  , sideConstantAsMaxCols
                                  , isToUseSmallPrintServiceIcons);
        } else {
            controllers[0]  = new General_4_ContainerPanel( 
                                    true
                                  , true);
        }
        // The no-locale job options panel.
        controllers[1]  = new JobOptions_1_ContainerPanel();
        // The no-locale overview panel, which must stay at index 2.
        controllers[2]  = new OverviewPrintableControlPanel();
    } else { 
        if (isToUsePrintServiceSelectionIcons) {
            // The same icon-based general panel, but built with the given locale.
            controllers[0]  = new General_4i_ContainerPanel(
                                    locale
                                  , printService
                                  , true
                                  , true
                                  , sideConstantAsMaxCols
                                  , isToUseSmallPrintServiceIcons);
        } else {
            controllers[0]  = new General_4_ContainerPanel(
                                    locale
                                  , true
                                  , true);
        }
        // Job options panel built with the given locale.
        controllers[1]  = new JobOptions_1_ContainerPanel( locale);
        // Overview panel built with the given locale, which must stay at index 2.
        controllers[2]  = new OverviewPrintableControlPanel( locale);
    }

    return controllers;
}

/** Get the panel. */
private OverviewPrintableControlPanel getPreviewControlPanel() {

    // A ClassCastException is thrown here if slot 2 does not hold an
    // OverviewPrintableControlPanel.
    return (OverviewPrintableControlPanel) 
            this.getPrintOptionsContainerPanel().
            getPrintOptionsControllerList()[2];
}

private void setupPrintable( Printable printable) {

    // The shared state is restored before the title is set and before the printable is handed to
    // the view.
    this.getPreviewControlPanel().setControlState( controlState);
    
    // print service indexed title text
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
        // Shown only when the preference is set.
        this.displayPrintServiceInTitleBar();
    }
    // Hands the printable to the dialog's view as the last step of construction.
    this.setViewPrintable( printable);
}

} // eof class.
