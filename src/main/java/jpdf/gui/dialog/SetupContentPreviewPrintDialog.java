/*
 * Builds the print dialog that shows a live preview. Its five tabs come in a fixed order: general
 * options, page setup, a content panel supplied by the caller, notes, and the preview control
 * panel. The factories get a content container matched to the printable from
 * ContentDialogAdministrator and derive the help suffix from its content type. After the super
 * call, setupPrintable restores the shared preview control state, may show the print service in
 * the title bar, and hands the printable to the preview. show() writes the preview state back to
 * the static controlState, so settings carry over to the next dialog of this class.
 */
package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.AbstractContentContainerPanel;
import jpdf.gui.container.General_1_ContainerPanel;
import jpdf.gui.container.Notes_3_ContainerPanel;
import jpdf.gui.container.PageSetup_1_ContainerPanel;
import jpdf.gui.preview.AbstractPreviewControlPanel;
import jpdf.gui.preview.PreviewPrintableControlPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.AttributeSetPrintable;

/******
 *  This is the main print dialog used when the preview is shown.
 ******/

public class SetupContentPreviewPrintDialog extends TabbedPrintDialog implements InitializableDisplay {

   // constants:

    // preview control state, kept between dialogs
    private final static AbstractPreviewControlPanel.ControlState controlState = new AbstractPreviewControlPanel.ControlState();


   // attributes

    private final String helpButtonSuffix;

    
   /**************************************************************************/

    
   //
   // instance creation 
   //


   /*****
    * Constructs this dialog to print.
    */
    public SetupContentPreviewPrintDialog(Frame owner, Locale l,
            PrintRequestAttributeSet attributes, PrintService printService,
            DocFlavor docFlavor, PrintOptionsController postPageSetupController,
            String helpButtonSuffix, Printable printable)
    {
        // Uses the localized print title, not the setup title that SetupContentDialog uses.
        this(owner, ResourceAdministrator.getLocalizedString("title.printDialog"),
            l, attributes, printService, docFlavor, postPageSetupController,
            helpButtonSuffix, printable);
    }


   /*****
    * Constructs this dialog to print with the given title.
    */
    public SetupContentPreviewPrintDialog(Frame owner, String title, Locale l,
            PrintRequestAttributeSet attributes, PrintService printService,
            DocFlavor docFlavor, PrintOptionsController postPageSetupController,
            String helpButtonSuffix, Printable printable)
    {
        // The controllers are built statically because they are arguments to super. The preview
        // panel at index 4 must already exist when setupPrintable runs below.
        super(owner, title, null, l, attributes, printService, docFlavor, 
                createPrintOptionsControllers(l, attributes, postPageSetupController), null);

        this.helpButtonSuffix = helpButtonSuffix;

        // finishes initializing the preview panel
        setupPrintable(printable);
    }



   /*****
    * Constructs this dialog to print.
    */
    public SetupContentPreviewPrintDialog(Dialog owner, Locale l,
            PrintRequestAttributeSet attributes, PrintService printService,
            DocFlavor docFlavor, PrintOptionsController postPageSetupController,
            String helpButtonSuffix, Printable printable)
    {
        // Dialog-owned form of the titled delegation above.
        this(owner, ResourceAdministrator.getLocalizedString("title.printDialog"),
                l, attributes, printService,docFlavor,
                postPageSetupController, helpButtonSuffix, printable);
    }


   /*****
    * Constructs this dialog to print with the given title.
    */
    public SetupContentPreviewPrintDialog(Dialog owner, String title, Locale l,
            PrintRequestAttributeSet attributes, PrintService printService,
            DocFlavor docFlavor, PrintOptionsController postPageSetupController,
            String helpButtonSuffix, Printable printable)
    {
        // Same controller layout and follow-up steps as the Frame-owned constructor.
        super(owner, title, null, l, attributes, printService, docFlavor, 
                createPrintOptionsControllers(l, attributes, postPageSetupController), null);

        this.helpButtonSuffix = helpButtonSuffix;

        // Sets up preview window components
        setupPrintable(printable);
    }


    /**
     * Takes the attribute set from the printable itself, and fills in the default locale, the
     * default print service and the Printable flavor.
     */
    public static SetupContentPreviewPrintDialog createPrintableContentDialog(
            Frame owner, AttributeSetPrintable printable)
    {
        return createPrintableContentDialog(owner, Locale.getDefault(),
            printable.getAttributeSet(),
            PrintManager.getDefaultPrintService(),
            DocFlavor.SERVICE_FORMATTED.PRINTABLE,
            printable);
    }


    public static SetupContentPreviewPrintDialog createPrintableContentDialog(
            Frame owner, Locale l, PrintRequestAttributeSet a,
            PrintService printService, DocFlavor docFlavor,
            Printable printable)
    {
        Attribute papersAttribute = null;
        Panel  printPanel = null;
        
        AbstractContentContainerPanel extendedPanelParent =
            ContentDialogAdministrator.createOptionsContainer(l, a, printable, true, false);
        
        // The help suffix is the content type wrapped in dashes; a type of Text gives -Text-.
        String panelTypeName = extendedPanelParent.getContentType() ;
        
        // The same printable goes to the options container and, through setupPrintable, to the
        // preview.
        return new SetupContentPreviewPrintDialog(owner, l, a,
            printService, docFlavor, extendedPanelParent,
            '-'+panelTypeName+'-', printable);
    }




    /**
     * Dialog-owned shortcut using the printable's own attribute set and the same defaults.
     */
    public static SetupContentPreviewPrintDialog createPrintableContentDialog(
            Dialog owner, AttributeSetPrintable printable)
    {
        return createPrintableContentDialog(owner, Locale.getDefault(),
            printable.getAttributeSet(),
            PrintManager.getDefaultPrintService(),
            DocFlavor.SERVICE_FORMATTED.PRINTABLE,
            printable);
    }


    /**
     * Dialog-owned twin of the full factory above.
     */
    public static SetupContentPreviewPrintDialog createPrintableContentDialog(
            Dialog owner, Locale l, PrintRequestAttributeSet a,
            PrintService printService, DocFlavor docFlavor,
            Printable printable)
    {
        Attribute papersAttribute = null;
        Panel  printPanel = null;
        
        AbstractContentContainerPanel extendedPanelParent =
            ContentDialogAdministrator.createOptionsContainer(l, a, printable, true, false);
        
        String panelTypeName = extendedPanelParent.getContentType();
        
        return new SetupContentPreviewPrintDialog(owner, l, a,
            printService, docFlavor, extendedPanelParent,
            '-'+panelTypeName+'-', printable);
    }



   /**************************************************************************/



    /*****
	 * This method initializes the current display.
	 */    
    public void initializeDisplay() {
        ((InitializableDisplay)getPrintOptionsController(3)).initializeDisplay();
        ((InitializableDisplay)getPrintOptionsController(4)).initializeDisplay();
    }



   /*****
    * Sets the preview panel's preferred size, shows the dialog and then stores
    * the preview control state.
    */
    public void show() {
        PreviewPrintableControlPanel panel;

        panel = getPreviewControlPanel();
        // The preferred size is set before super.show(), so it is already in effect when the
        // dialog appears.
        panel.setPreferredSize(new Dimension(111, 111));

        setDefaultCursor();

        super.show();
        // Runs once super.show() returns. It copies the panel's current state into the static
        // controlState, which the next dialog's setupPrintable loads.
        panel.storeControlState(controlState);
    }


   /*************************************************************************/


    private static PrintOptionsController[] createPrintOptionsControllers(Locale l,
        PrintRequestAttributeSet attributes, PrintOptionsController postPageSetupController)
    {
        PrintOptionsController[] controllers;
        boolean allowOrientation;
        Attribute papersAttribute = null ;

        // Read from preferences on each construction.
        allowOrientation = PrintDialogPreferences.isToAllowReverseOrientations();

        // Always five slots. initializeDisplay casts slots 3 and 4, and getPreviewControlPanel
        // casts slot 4, so this order must not change.
        controllers = new PrintOptionsController[5];
        
        Notes_3_ContainerPanel.ConstructionOptions conOpt = new Notes_3_ContainerPanel.ConstructionOptions(true);
        // A null locale selects the constructors without a locale; otherwise each panel receives
        // l.
        if(l==null) {
            controllers[0] = new General_1_ContainerPanel(false);
            controllers[1] = new PageSetup_1_ContainerPanel(allowOrientation);
            controllers[2] = postPageSetupController;
            controllers[3] = new Notes_3_ContainerPanel(attributes, conOpt);
            controllers[4] = new PreviewPrintableControlPanel(true);
        }
        else {
            controllers[0] = new General_1_ContainerPanel(l, false);
            controllers[1] = new PageSetup_1_ContainerPanel(l, allowOrientation);
            controllers[2] = postPageSetupController;
            controllers[3] = new Notes_3_ContainerPanel(attributes, l, conOpt);
            controllers[4] = new PreviewPrintableControlPanel(l, true);
        }
        
        return(controllers);
    }


    private PreviewPrintableControlPanel getPreviewControlPanel() {
        // The cast relies on index 4 being the PreviewPrintableControlPanel placed there by
        // createPrintOptionsControllers.
        return((PreviewPrintableControlPanel)this.getPrintOptionsController(4));
    }
  
    
    private void setupPrintable(Printable printable) {
        PreviewPrintableControlPanel controlPanel = getPreviewControlPanel();
        // Loads the state saved by the previous show() before setViewPrintable runs, so the panel
        // already holds it when the printable is attached.
        controlPanel.setControlState(controlState);
        
        // A global preference decides whether the print service name appears in the title bar.
        if(PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) {
            displayPrintServiceInTitleBar();
        }

        setViewPrintable(printable);
    }
    
}
