/*
 * Builds a preview print dialog from a FullyNavigableAttributeSetPrintable, always in the default
 * locale and with the printable's own attribute set. The factories build the content options
 * container from that printable and pass it in as the content panel. Constructors create a
 * five-slot controller array statically inside the super call, then may show the print service in
 * the title bar. Unlike SetupContentPreviewPrintDialog, this class keeps no help suffix and no
 * saved preview state, and it gets its preview panel from createPreviewControlPanel instead of
 * building one.
 */
package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Locale;

import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.AbstractContentContainerPanel;
import jpdf.gui.container.General_1_ContainerPanel;
import jpdf.gui.container.Notes_3_ContainerPanel;
import jpdf.gui.container.PageSetup_1_ContainerPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

/******
 *  This is the main print dialog used when the preview is shown, built from a
 *  FullyNavigableAttributeSetPrintable.
 ******/

public class SetupContentPreviewPrintDialog2 extends TabbedPrintDialog implements InitializableDisplay {



    /**************************************************************************/

    
   //
   // instance creation 
   //


   /*****
    * This creates a print dialog using the FullyNavigableAttributeSetPrintable
    * given.
    */
    public SetupContentPreviewPrintDialog2(Frame owner, FullyNavigableAttributeSetPrintable printable, PrintOptionsController postPageSetupController)
    {
        // Delegates with the localized print title.
        this(owner, printable, ResourceAdministrator.getLocalizedString("title.printDialog"), postPageSetupController);
    }

    
   /*****
    * This creates a print dialog using the FullyNavigableAttributeSetPrintable
    * given.
    */
    public SetupContentPreviewPrintDialog2(Frame owner, FullyNavigableAttributeSetPrintable printable, String title, PrintOptionsController postPageSetupController)
    {
        // printable.getAttributeSet() is evaluated for the super call, so a null printable throws
        // a NullPointerException before the dialog exists.
        super(owner, title, printable, createPrintOptionsControllers(printable.getAttributeSet(), postPageSetupController));

        // Runs after super returns and only when the preference is on.
        if(PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
            displayPrintServiceInTitleBar();
        }
    }

    
   /*****
    * This creates a print dialog using the FullyNavigableAttributeSetPrintable
    * given.
    */
    public SetupContentPreviewPrintDialog2(Dialog owner, FullyNavigableAttributeSetPrintable printable, PrintOptionsController postPageSetupController)
    {
        // Dialog-owned form of the delegation above.
        this(owner, printable, ResourceAdministrator.getLocalizedString("title.printDialog"), postPageSetupController);
    }

    
   /*****
    * This creates a print dialog using the FullyNavigableAttributeSetPrintable
    * given.
    */
    public SetupContentPreviewPrintDialog2(Dialog owner, FullyNavigableAttributeSetPrintable printable, String title, PrintOptionsController postPageSetupController)
    {
        // Same as the Frame-owned titled constructor apart from the owner type.
        super(owner, title, printable, createPrintOptionsControllers(printable.getAttributeSet(), postPageSetupController));

        if(PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
            displayPrintServiceInTitleBar();
        }
    }

    
    
    /**
     * Always uses the default locale and the printable's attribute set; the printable is used both
     * for the options and as the dialog's printable.
     */
    public static SetupContentPreviewPrintDialog2 createPrintableContentDialog(Frame owner,
            FullyNavigableAttributeSetPrintable printable)
    {
        Panel printPanel = null;
        
        AbstractContentContainerPanel extendedPanelParent =
            ContentDialogAdministrator.createOptionsContainer(Locale.getDefault(),
                printable.getAttributeSet(), printable, true, false);

        // The container becomes postPageSetupController, which is slot 2, right after page setup.
        return new SetupContentPreviewPrintDialog2(owner, printable, extendedPanelParent);
    }


    public static SetupContentPreviewPrintDialog2 createPrintableContentDialog(Dialog owner,
            FullyNavigableAttributeSetPrintable printable)
    {
        Panel printPanel = null;
        
        // Same container construction as the Frame-owned factory.
        AbstractContentContainerPanel extendedPanelParent =
            ContentDialogAdministrator.createOptionsContainer(Locale.getDefault(),
                printable.getAttributeSet(), printable, true, false);

        return new SetupContentPreviewPrintDialog2(owner, printable, extendedPanelParent);
    }



   /**************************************************************************/



    /*****
	 * This method initializes the current display.
	 */    
    public void initializeDisplay() {
        ((InitializableDisplay)getPrintOptionsController(3)).initializeDisplay();
        ((InitializableDisplay)getPrintOptionsController(4)).initializeDisplay();
    }



   /*************************************************************************/


    private static PrintOptionsController[] createPrintOptionsControllers(
            PrintRequestAttributeSet attributes,
            PrintOptionsController postPageSetupController)
    {
        PrintOptionsController[] controllers;
        boolean allowOrientation;
        Attribute papersAttribute = null ;

        // get locale
        Locale l = Locale.getDefault();
        
        allowOrientation = PrintDialogPreferences.isToAllowReverseOrientations();

        // Same five-slot order as SetupContentPreviewPrintDialog. initializeDisplay casts slots 3
        // and 4, so both must implement InitializableDisplay.
        controllers = new PrintOptionsController[5];
        
        Notes_3_ContainerPanel.ConstructionOptions conOpt = new Notes_3_ContainerPanel.ConstructionOptions(true);
        // Each panel gets the default locale; unlike the other preview dialog, there is no branch
        // without a locale.
        controllers[0] = new General_1_ContainerPanel(l, false);
        controllers[1] = new PageSetup_1_ContainerPanel(l, allowOrientation);
        controllers[2] = postPageSetupController;
        controllers[3] = new Notes_3_ContainerPanel(attributes, l, conOpt);
        // createPreviewControlPanel has to be static, since this static method runs during the
        // super call, before any instance exists.
        controllers[4] = createPreviewControlPanel();

        return(controllers);
    }
    
}
