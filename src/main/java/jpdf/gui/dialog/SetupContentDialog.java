/*
 * Builds print setup dialogs with no preview. Their tabs are a page setup panel, a content options
 * panel supplied by the caller and, when the static notes flag is on, a notes panel. Each factory
 * pairs a Frame or Dialog owner with one content kind, gets the matching options container from
 * ContentDialogAdministrator, and passes it with a fixed help suffix to a constructor. The short
 * factory forms first fill in the default locale, print service and flavor. Every constructor
 * builds the controller array statically inside its super call and reads the notes flag at that
 * moment, and initializeDisplay later relies on that array's layout.
 */
package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.AbstractContentContainerPanel;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.container.Notes_3_ContainerPanel;
import jpdf.gui.container.PageSetup_2_ContainerPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

/******
 *  This is the print setup dialog used without previewing. This dialog always
 *  contains Page Setup options and content-specific options, plus an optional
 *  notes tab.
 ******/

public class SetupContentDialog extends TabbedPrintDialog implements InitializableDisplay {

    
    // variables (defaults)
    
    private static boolean createWithNotesTab = true;
    
    
    
    // attributes
    
    private final String helpButtonSuffix;


   /**************************************************************************/
    
    
           //
    // instance creation
           //


   /*****
    * Constructs this dialog.
    */
    public SetupContentDialog(Frame owner, Locale l, PrintRequestAttributeSet attributes,
        PrintService printService, DocFlavor docFlavor,
        PrintOptionsController postPageSetupController, String helpButtonSuffix)
    {
        // Looks up the localized setup title and delegates to the titled constructor, so the help
        // suffix and the controller array are set up in one place.
        this(owner, ResourceAdministrator.getLocalizedString("title.setupDialog"),
                l, attributes, printService, docFlavor,
                postPageSetupController, helpButtonSuffix);
    }

   /*****
    * Constructs this dialog with the given title.
    */        
    public SetupContentDialog(Frame owner, String title, Locale l,
        PrintRequestAttributeSet attributes, PrintService printService,
        DocFlavor docFlavor, PrintOptionsController postPageSetupController,
        String helpButtonSuffix)
    {
        // createPrintOptionsControllers must be static because it runs as an argument to super,
        // before this instance exists. Its array puts page setup first and postPageSetupController
        // second, so the content panel always follows page setup.
        super(owner, title, null, l, attributes, printService, docFlavor, 
                createPrintOptionsControllers(l, attributes, postPageSetupController), null);
        
        // Assigned only after super returns. If the superclass calls getHelpButtonSuffix while it
        // is being constructed, it gets null, because this line has not run yet.
        this.helpButtonSuffix = helpButtonSuffix;

    }


   /*****
    * Constructs this dialog.
    */
    public SetupContentDialog(Dialog owner, Locale l, PrintRequestAttributeSet attributes,
        PrintService printService, DocFlavor docFlavor,
        PrintOptionsController postPageSetupController, String helpButtonSuffix)
    {
        // Same delegation as the Frame-owned form, for dialogs owned by another Dialog.
        this(owner, ResourceAdministrator.getLocalizedString("title.setupDialog"),
                l, attributes, printService, docFlavor, postPageSetupController, helpButtonSuffix);
    }

   /*****
    * Constructs this dialog with the given title.
    */        
    public SetupContentDialog(Dialog owner, String title, Locale l,
        PrintRequestAttributeSet attributes, PrintService printService,
        DocFlavor docFlavor, PrintOptionsController postPageSetupController,
        String helpButtonSuffix)
    {
        // Identical to the Frame-owned titled constructor apart from the owner type, so a change
        // to one has to be made to the other as well.
        super(owner, title, null, l, attributes, printService, docFlavor, 
                createPrintOptionsControllers(l, attributes, postPageSetupController), null);

        this.helpButtonSuffix = helpButtonSuffix;                
    }
    
    
    /**
     * Wraps a plain Printable in the basic printable options container. The help suffix is always
     * -Printable-, whatever the printable is.
     */
    public static SetupContentDialog createBasicPrintableContentDialog(Frame owner, Locale l,
            PrintRequestAttributeSet attributeSet, PrintService printService,
            DocFlavor docFlavor, Printable printable)
    {
        Attribute papersAttribute = null;
        // This container becomes postPageSetupController, the tab that directly follows page
        // setup.
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createBasicPrintableOptionsContainer(l,
                false, printable, false);
        
        return new SetupContentDialog(owner, l, attributeSet, printService,
            docFlavor, configurationPanel, "-Printable-");
    }

    
    /**
     * Dialog-owned twin of the Frame factory above, with the same body.
     */
    public static SetupContentDialog createBasicPrintableContentDialog(Dialog owner, Locale l,
            PrintRequestAttributeSet attributeSet, PrintService printService,
            DocFlavor docFlavor, Printable printable)
    {
        Attribute papersAttribute = null;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createBasicPrintableOptionsContainer(l,
                false, printable, false);
        
        return new SetupContentDialog(owner, l, attributeSet, printService,
            docFlavor, configurationPanel, "-Printable-");
    }    


    /**
     * Passes a null printable to the full component factory. How a component container copes
     * without a printable is up to createComponentOptionsContainer.
     */
    public static SetupContentDialog createComponentContentDialog(Frame owner, Locale l,
            PrintRequestAttributeSet attributeSet, PrintService printService,
            DocFlavor docFlavor)
    {
        return createComponentContentDialog(owner, l, attributeSet, printService,
            docFlavor, null);
    }


    /**
     * Dialog-owned form of the printable-less shortcut; it also passes null.
     */
    public static SetupContentDialog createComponentContentDialog(Dialog owner, Locale l,
            PrintRequestAttributeSet attributeSet, PrintService printService,
            DocFlavor docFlavor)
    {
        return createComponentContentDialog(owner, l, attributeSet, printService,
            docFlavor, null);
    }


    /**
     * Builds the component options container for the given printable and tags help with
     * -Component-.
     */
    public static SetupContentDialog createComponentContentDialog(Frame owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor, Printable printable)
    {
        Attribute papersAttribute = null ;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createComponentOptionsContainer(l,
                false, printable, false);

        return new SetupContentDialog(owner, l, a, printService, docFlavor,
            configurationPanel, "-Component-");
    }


    /**
     * Dialog-owned twin of the component factory above.
     */
    public static SetupContentDialog createComponentContentDialog(Dialog owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor, Printable printable)
    {
        Attribute papersAttribute = null ;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createComponentOptionsContainer(l,
                false, printable, false);

        return new SetupContentDialog(owner, l, a, printService, docFlavor,
            configurationPanel, "-Component-");
    }

    /**
     * Font variant: the Font goes to createFontOptionsContainer and help uses the -Font- suffix.
     */
    public static SetupContentDialog createFontContentDialog(Frame frame, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor, Font font)
    {
        Attribute papersAttribute = null ;
        AbstractContentContainerPanel configurationPanel = 
                ContentDialogAdministrator.createFontOptionsContainer(l, false, font, false);
        return new SetupContentDialog(frame, l, a, printService, docFlavor,
            configurationPanel, "-Font-");
    }


    /**
     * Dialog-owned twin of the font factory.
     */
    public static SetupContentDialog createFontContentDialog(Dialog dialog, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor, Font font)
    {
        Attribute papersAttribute = null ;
        AbstractContentContainerPanel configurationPanel =
                ContentDialogAdministrator.createFontOptionsContainer(l, false, font, false);
        return new SetupContentDialog(dialog, l, a, printService, docFlavor,
            configurationPanel, "-Font-");
    }


    /**
     * Unlike the fixed-kind factories, this one lets ContentDialogAdministrator pick the container
     * from the printable and the attribute set. It then takes the help suffix from that
     * container's content type instead of a constant.
     */
    public static SetupContentDialog createPrintableContentDialog(Frame owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor, Printable printable)
    {
        Attribute papersAttribute = null ;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createOptionsContainer(l, a, printable, false, false);
        
        // Instantiate a document dialog
        String panelTypeName = configurationPanel.getContentType() ;
        // The suffix is built as char + String + char. Because panelTypeName is a String, the
        // first + already concatenates, so a content type of Table gives -Table-.
        SetupContentDialog documentDialog = new SetupContentDialog(owner, l, a,
            printService, docFlavor, configurationPanel, '-'+panelTypeName+'-');
        // A printable that also implements PrintDialogCustomizer receives the finished dialog to
        // adjust. This call comes after construction, so every tab already exists when the
        // printable sees the dialog.
        if(printable instanceof PrintDialogCustomizer) {
          ((PrintDialogCustomizer)printable).customizePrintDialog(documentDialog);
        }
        return documentDialog;
    }


    /**
     * Dialog-owned twin, including the PrintDialogCustomizer hook.
     */
    public static SetupContentDialog createPrintableContentDialog(Dialog owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor, Printable printable)
    {
        Attribute papersAttribute = null;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createOptionsContainer(l, a, printable, false, false);
        
        String panelTypeName = configurationPanel.getContentType();
        SetupContentDialog documentDialog = new SetupContentDialog(owner, l, a,
            printService, docFlavor, configurationPanel, '-'+panelTypeName+'-');
        if(printable instanceof PrintDialogCustomizer) {
          ((PrintDialogCustomizer)printable).customizePrintDialog(documentDialog);
        }
        return documentDialog;
    }

    
    /**
     * Uses Locale.getDefault(), PrintManager's default print service and the service-formatted
     * Printable flavor, then delegates to the full table factory.
     */
    public static SetupContentDialog createTableComponentContentDialog(Frame owner,
            PrintRequestAttributeSet a)
    {
        return createTableComponentContentDialog(owner, Locale.getDefault(), a,
                PrintManager.getDefaultPrintService(),
                DocFlavor.SERVICE_FORMATTED.PRINTABLE);
    }


    /**
     * Dialog-owned table shortcut with the same three defaults.
     */
    public static SetupContentDialog createTableComponentContentDialog(Dialog owner,
            PrintRequestAttributeSet a)
    {
        return createTableComponentContentDialog(owner, Locale.getDefault(), a,
                PrintManager.getDefaultPrintService(),
                DocFlavor.SERVICE_FORMATTED.PRINTABLE);
    }


    /**
     * Table options take neither a printable nor the attribute set; only the locale and two false
     * flags go to createTableOptionsContainer.
     */
    public static SetupContentDialog createTableComponentContentDialog(Frame owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor)
    {
        Attribute papersAttribute = null;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createTableOptionsContainer(l, false, false);

        return new SetupContentDialog(owner, l, a, printService, docFlavor,
            configurationPanel, "-Table-");
    }


    /**
     * Dialog-owned twin of the table factory.
     */
    public static SetupContentDialog createTableComponentContentDialog(Dialog owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor)
    {
        Attribute papersAttribute = null;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createTableOptionsContainer(l, false, false);

        return new SetupContentDialog(owner, l, a, printService, docFlavor,
            configurationPanel, "-Table-");
    }

    
    /**
     * Text counterpart of the table shortcut, with the same three defaults.
     */
    public static SetupContentDialog createTextComponentContentDialog(Frame owner,
            PrintRequestAttributeSet a)
    {
        return createTextComponentContentDialog(owner, Locale.getDefault(), a,
                PrintManager.getDefaultPrintService(),
                DocFlavor.SERVICE_FORMATTED.PRINTABLE);
    }


    public static SetupContentDialog createTextComponentContentDialog(Dialog owner,
            PrintRequestAttributeSet a)
    {
        return createTextComponentContentDialog(
                owner, Locale.getDefault(), a,
                PrintManager.getDefaultPrintService(),
                DocFlavor.SERVICE_FORMATTED.PRINTABLE);
    }
    
    
    /**
     * Builds the text options container and tags help with -Text-.
     */
    public static SetupContentDialog createTextComponentContentDialog(Frame owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor)
    {
        Attribute papersAttribute = null;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createTextOptionsContainer(l, false, false);
        return new SetupContentDialog(owner, l, a, printService, docFlavor,
            configurationPanel, "-Text-");
    }


    /**
     * Dialog-owned twin of the text factory.
     */
    public static SetupContentDialog createTextComponentContentDialog(Dialog owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor)
    {
        Attribute papersAttribute = null;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createTextOptionsContainer(l, false, false);
        return new SetupContentDialog(owner, l, a, printService, docFlavor,
            configurationPanel, "-Text-");
    }

    
    /**
     * Tree counterpart of the shortcut, with the same defaults.
     */
    public static SetupContentDialog createTreeComponentContentDialog(Frame owner,
            PrintRequestAttributeSet a)
    {
        return createTreeComponentContentDialog(owner, Locale.getDefault(), a,
                PrintManager.getDefaultPrintService(),
                DocFlavor.SERVICE_FORMATTED.PRINTABLE);
    }


    public static SetupContentDialog createTreeComponentContentDialog(Dialog owner,
            PrintRequestAttributeSet a)
    {
        return createTreeComponentContentDialog(owner, Locale.getDefault(), a,
                PrintManager.getDefaultPrintService(),
                DocFlavor.SERVICE_FORMATTED.PRINTABLE);
    }
    
    
    /**
     * Builds the tree options container and tags help with -Tree-.
     */
    public static SetupContentDialog createTreeComponentContentDialog(Frame owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor)
    {
        Attribute papersAttribute = null;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createTreeOptionsContainer(l, false, false);
        return new SetupContentDialog(owner, l, a, printService, docFlavor,
            configurationPanel, "-Tree-");
    }


    /**
     * Dialog-owned twin of the tree factory.
     */
    public static SetupContentDialog createTreeComponentContentDialog(Dialog owner, Locale l,
            PrintRequestAttributeSet a, PrintService printService,
            DocFlavor docFlavor)
    {
        Attribute papersAttribute = null;
        AbstractContentContainerPanel configurationPanel =
            ContentDialogAdministrator.createTreeOptionsContainer(l, false, false);
        return new SetupContentDialog(owner, l, a, printService, docFlavor,
            configurationPanel, "-Tree-");
    }



   /**************************************************************************/



    /*****
	 * This method initializes the current display.
	 */    
    public void initializeDisplay() {
        AbstractPrintOptionsContainerPanel optionsContainer;
        PrintOptionsController[] subControllers;

        optionsContainer = getPrintOptionsContainerPanel();
        // createPrintOptionsControllers puts the notes panel at index 2 and makes the array longer
        // than two only when the notes flag was on. The length test therefore tells whether a
        // notes panel exists before it is cast.
        subControllers = optionsContainer.getPrintOptionsControllerList();
        
        // Initialize the notes panel if it exists
        if(subControllers.length>2) {
            ((InitializableDisplay)subControllers[2]).initializeDisplay();
        }
    }


    /**
     * Read when each dialog's controllers are built, not when a dialog is shown.
     */
    public static boolean isToCreateWithNotesTab() {
        return(createWithNotesTab);
    }    
    
    
    /**
     * Static, so it applies to every SetupContentDialog built afterward. Each dialog already built
     * keeps the array size it got at construction.
     */
    public static void setToCreateWithNotesTab(boolean createNotesTab) {
        createWithNotesTab = createNotesTab;
    }
    

    /******
     * Determine the suffix for the help button. This can be overridden if the suffix
     * is context specific.
     *
     * @return Returns the suffix for the help button
     */
    protected String getHelpButtonSuffix() {
        // Returns the suffix chosen by the factory, such as -Table- or -Font-, or whatever a
        // direct constructor caller passed, which may be null.
        return(helpButtonSuffix);
    }


   /*****
    * Adds the labels, buttons and local option panel to the content panel. Subclasses can override
    * this method to change the layout.
    */
    protected void initializeDialogContents(Locale l, AbstractPrintOptionsContainerPanel optionsContainer) {

        // Adds the options container along with a button panel that has only OK and Cancel, built
        // for the given locale.
        addDialogContents(optionsContainer, createButtonPanelOkCancel(l));

    }
    

    /*************************************************************************/


    private static PrintOptionsController[] createPrintOptionsControllers(Locale l,
        PrintRequestAttributeSet attributes, PrintOptionsController postPageSetupController)
    {
        PrintOptionsController[] controllers;
        boolean allowOrientation;
        Attribute papersAttribute = null ;

        // Read from preferences on every construction, so a change affects only dialogs built
        // afterward.
        allowOrientation = PrintDialogPreferences.isToAllowReverseOrientations();
        boolean createNotes = isToCreateWithNotesTab();
        // Two slots for page setup and content, plus a third for notes; for example, with the flag
        // off the array has length 2 and initializeDisplay skips the notes step.
        int initialSize = (createNotes?3:2);
        controllers = new PrintOptionsController[initialSize];
        // Created even when no notes panel will be built; only the notes constructors below use
        // it.
        Notes_3_ContainerPanel.ConstructionOptions conOpt = new Notes_3_ContainerPanel.ConstructionOptions(false);
        // A null locale selects the constructors without a locale; otherwise each panel gets l.
        // Both branches produce the same slot layout.
        if(l==null) {
            controllers[0] = new PageSetup_2_ContainerPanel(allowOrientation, true);
            // Stored as given, with no null check.
            controllers[1] = postPageSetupController;
            if(createNotes) controllers[2] = new Notes_3_ContainerPanel(attributes, conOpt);
        }
        else {
            controllers[0] = new PageSetup_2_ContainerPanel(l, allowOrientation, true);
            controllers[1] = postPageSetupController;
            if(createNotes) controllers[2] = new Notes_3_ContainerPanel(attributes, l, conOpt);
        }
        
        // The order is page setup at 0, content at 1 and notes at 2; initializeDisplay depends on
        // notes being at 2.
        return(controllers);
    }

}
