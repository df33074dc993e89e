/*
 * Lays out a print-options panel around a live preview. The printer selection row sits across the
 * top, a left column stacks file output and destination type, page range with the odd/even choice
 * beneath it, copies and job attributes, and the preview fills the centre. Either constructor
 * builds an eleven-slot controller array and hands it to the superclass, then buildLayout reads it
 * back and places each controller by its fixed index. Slots 7 (banner page) and 9 (cover page) may
 * be null and are checked before use, while the other slots are cast to their concrete types and
 * so must hold exactly those classes.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.BannerPagePanel;
import jpdf.gui.controller.CopySpecificationPanel;
import jpdf.gui.controller.CoverPagePanel;
import jpdf.gui.controller.FileDestinationTypePanel;
import jpdf.gui.controller.FileOutputPanel;
import jpdf.gui.controller.JobNameInputPanel;
import jpdf.gui.controller.PrintPageOddEvenPanel;
import jpdf.gui.controller.PrintPageRangePanel;
import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.gui.controller.UserNameInputPanel;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.gui.preview.AbstractPreviewControlPanel;
import jpdf.gui.preview.PreviewPrintableControlPanel;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.FullColLayout;

public class PreviewPrintContainerPanel extends AbstractPrintOptionsContainerPanel
{

    /**
     * Slot of the preview control. Both factories put a PreviewPrintableControlPanel here, and
     * getPreviewControlPanel, initControlState and createPreviewPanel read it back by this index,
     * so the factories and this value must change together.
     */
    private static int PRINTABLE_ALIGN_INDEX = 6;

    public PreviewPrintContainerPanel()
    {
        // The controllers have to exist before the superclass constructor runs, hence the static
        // factory call in the argument list. The null locale makes every border title fall back to
        // its English text.
        super("PreviewPrint", createDefaultControllers());
        buildLayout((Locale) null);
    }

    public PreviewPrintContainerPanel(Locale aLocale)
    {
        // If aLocale is null here, buildLayout still chooses the English border titles, because it
        // tests only the locale and not which factory was used.
        super("PreviewPrint", createLocalizedControllers(aLocale));
        buildLayout(aLocale);
    }

    public PreviewPrintableControlPanel getPreviewControlPanel()
    {
        // Throws ClassCastException if the slot at PRINTABLE_ALIGN_INDEX ever holds a controller
        // of another type.
        return (PreviewPrintableControlPanel) getPrintOptionsControllerList()[PRINTABLE_ALIGN_INDEX];
    }
    
    private static PrintOptionsController[] createDefaultControllers()
    {
        // Slot meanings: 0 printer, 1 page range, 2 copies, 3 file output, 4 job name, 5 user
        // name, 6 preview, 7 banner page, 8 odd/even, 9 cover page, 10 file destination type. The
        // layout code depends on this numbering, not on assignment order.
        PrintOptionsController[] controllerList = new PrintOptionsController[11];
        controllerList[0] = new PrinterSelectionPanel.OneRowLayout("Printer", -1);
        controllerList[1] = new PrintPageRangePanel();
        controllerList[2] = new CopySpecificationPanel.TitledLayout(true);
        controllerList[3] = new FileOutputPanel("South");
        controllerList[10] = new FileDestinationTypePanel();
        controllerList[4] = new JobNameInputPanel(-1, 14);
        controllerList[5] = new UserNameInputPanel(-1, 14);
        controllerList[6] = new PreviewPrintableControlPanel(false); 
        // Slot 7 stays null unless the preferences ask for a banner page controller;
        // createJobAttributesPanel then simply omits it.
        if (PrintDialogPreferences.isToIncludeBannerPageController())
        {
            controllerList[7] = new BannerPagePanel("Center");
        }
        
        controllerList[8] = new PrintPageOddEvenPanel();
        // A cover page controller is created only when a cover page printable factory is
        // registered; otherwise slot 9 stays null.
        if (PrintCustomizationFacade.getCoverPagePrintableFactory() != null)
        {
            controllerList[9] = new CoverPagePanel();
        }

        return controllerList;
    }

    private static PrintOptionsController[] createLocalizedControllers(Locale aLocale)
    {
        // Same slot numbering as createDefaultControllers, but each controller receives aLocale,
        // and the printer label comes from the "printService" resource string.
        PrintOptionsController[] controllerList = new PrintOptionsController[11];

        String psName = ResourceAdministrator.getLocalizedString("printService");
        controllerList[0] = new PrinterSelectionPanel.OneRowLayout(aLocale, psName, -1);

        controllerList[1] = new PrintPageRangePanel(aLocale);
        controllerList[2] = new CopySpecificationPanel.TitledLayout(aLocale, true);

        controllerList[3] = new FileOutputPanel(aLocale, "South");
        controllerList[10] = new FileDestinationTypePanel(aLocale);

        controllerList[4] = new JobNameInputPanel(aLocale, -1, 14);
        controllerList[5] = new UserNameInputPanel(aLocale, -1, 14);
        controllerList[6] = new PreviewPrintableControlPanel(aLocale, false);
        if (PrintDialogPreferences.isToIncludeBannerPageController())
        {
            controllerList[7] = new BannerPagePanel(aLocale, "Center");
        }
        controllerList[8] = new PrintPageOddEvenPanel(aLocale);
        if (PrintCustomizationFacade.getCoverPagePrintableFactory() != null)
        {
            controllerList[9] = new CoverPagePanel(aLocale);
        }

        return controllerList;
    }

    /**
     * Replaces the preview panel's control state with a fresh one whose displayingSize flag is
     * set. Only buildLayout calls it, before any component is placed.
     */
    private static void initControlState(PreviewPrintableControlPanel aPreviewPanel)
    {
        AbstractPreviewControlPanel.ControlState aControlState = null;
        aControlState = new AbstractPreviewControlPanel.ControlState();
        aControlState.displayingSize = true;
        aPreviewPanel.setControlState(aControlState);
    }

    // --------------------
    // buildLayout methods
    // --------------------

    private JPanel createJobAttributesPanel(Locale aLocale, PrintOptionsController[] controllerList)
    {
        // The work panel starts with the default layout because its grid row count is known only
        // after the optional controllers are added.
        JPanel displayPanel = new JPanel(new BorderLayout());
        JPanel workPanel = new JPanel();
        JPanel addedPanel = null;
        int componentCount = 0;

        // Set title border and add panels
        String borderTitle;
        if (aLocale == null)
        {
            borderTitle = "Job Attributes";
        }
        else
        {
            borderTitle = ResourceAdministrator.getLocalizedString("jobAttributes");
        }
        displayPanel.setBorder(BorderFactory.createTitledBorder(borderTitle));
        
        // Optional banner and cover page controllers first, then job and user name
        if (controllerList[7] != null)
        {
            // Optional controllers go first, so when both are present the order is banner, cover
            // page, job name, user name.
            workPanel.add(controllerList[7].getDisplayComponent());
        }
        if (controllerList[9] != null)
        {
            workPanel.add(controllerList[9].getDisplayComponent());
        }
        
        workPanel.add(controllerList[4].getDisplayComponent());
        workPanel.add(controllerList[5].getDisplayComponent());
        
        //-finally reset grid
        componentCount = workPanel.getComponentCount();
        // One component per row with a 3-pixel vertical gap. For example, with neither optional
        // slot filled the grid has 2 rows; with both it has 4.
        workPanel.setLayout(new GridLayout(componentCount, 1, 0, 3));

        // At North the grid keeps its preferred height instead of being stretched to the height of
        // the titled box.
        displayPanel.add(workPanel, "North");
        return displayPanel;
    }

    /**
     * Builds the left column top to bottom with 7-pixel spacing: destination panel, page range
     * (carrying the odd/even selector), copies, job attributes.
     */
    private JPanel createLeftColumn(Locale aLocale, final PrintOptionsController[] controllerList)
    {
        // The cast is needed for addComponentBelow, and the page range panel is added to the
        // column as a component itself rather than through getDisplayComponent.
        PrintPageRangePanel pageRangePanel = (PrintPageRangePanel) controllerList[1];

        JPanel leftPanel = new JPanel(new FullColLayout(7));

        JPanel oddEvenBox = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 2));
        oddEvenBox.add(controllerList[8].getDisplayComponent());
        // The odd/even selector is attached inside the page range panel rather than becoming a
        // separate row of the column.
        pageRangePanel.addComponentBelow(oddEvenBox);

        leftPanel.add(createPrinterAndDestinationPanel(controllerList));
        leftPanel.add(pageRangePanel);
        leftPanel.add(controllerList[2].getDisplayComponent());
        leftPanel.add(createJobAttributesPanel(aLocale, controllerList));

        return leftPanel;
    }
    
    /**
     * The 350x250 preferred size sets what the centre region asks for when the whole panel is
     * packed. The preview's own component fills the titled box.
     */
    private JPanel createPreviewPanel(Locale aLocale, final PrintOptionsController[] controllerList)
    {
        String borderTitle;
        if (aLocale == null)
        {
            borderTitle = "Preview";
        }
        else
        {
            borderTitle = ResourceAdministrator.getLocalizedString("preview");
        }
        
        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBorder(BorderFactory.createTitledBorder(borderTitle));
        centerPanel.setPreferredSize(new Dimension(350, 250));
        centerPanel.add(controllerList[PRINTABLE_ALIGN_INDEX].getDisplayComponent(), "Center");
        return centerPanel;
    }
    

    /**
     * Stacks file output (slot 3) above file destination type (slot 10). The zero-gap centred flow
     * wrapper keeps the pair at its preferred size within the column.
     */
    private JPanel createPrinterAndDestinationPanel(final PrintOptionsController[] controllerList)
    {
        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        JPanel destPanel = new JPanel(new ColLayout());
        destPanel.add(controllerList[3].getDisplayComponent());
        destPanel.add(controllerList[10].getDisplayComponent());
        bottomPanel.add(destPanel);
        return bottomPanel;
    }

    /**
     * Steps run in this order: set the preview state, disable the printer row's page keys,
     * equalise the label widths, place the components, and finally link the destination type panel
     * to the file output panel.
     */
    private void buildLayout(Locale aLocale)
    {
        PrintOptionsController[] controllerList = getPrintOptionsControllerList();
        
        int componentCount = 0;
        @SuppressWarnings("unused") JPanel addedPanel = null;
        
        // Set Control State
        initControlState( (PreviewPrintableControlPanel) controllerList[PRINTABLE_ALIGN_INDEX]);
        
        // Any specialization
        PrinterSelectionPanel printerPanel = (PrinterSelectionPanel) controllerList[0];
        // The cast to PrinterSelectionPanel is required because disablePageKeys is not part of the
        // controller interface.
        printerPanel.disablePageKeys();
       
        // align all
        alignLabelWidths(controllerList);

        // Assemble the panel
        this.setLayout(new BorderLayout(7,7));
        this.setBorder(EMPTY_BORDER);

        // BorderLayout gives West its preferred width and North its preferred height, so the
        // preview in Center receives all remaining space.
        this.add(controllerList[0].getDisplayComponent(), "North");
        this.add(createLeftColumn(aLocale, controllerList), "West");
        this.add(createPreviewPanel(aLocale, controllerList), "Center");
        
        FileDestinationTypePanel fileDestTypePanel = (FileDestinationTypePanel) controllerList[10];
        FileOutputPanel fileOutputPanel = (FileOutputPanel) controllerList[3];
        // Registers the file output panel as the observer of the destination type panel's
        // selection, joining slots 10 and 3.
        fileDestTypePanel.setSelectionObserver(fileOutputPanel);

    }


    /**
     * Sets the job name and user name labels to the larger of their two preferred widths so their
     * input fields start in line. For example, widths 60 and 72 both become 72; because maxWidth
     * starts at 0, two negative widths would both become 0.
     */
    private static void alignLabelWidths(PrintOptionsController[] controllerList)
    {
        // Align the JobName and UserName label widths
        int maxWidth = 0;
        int current = 0;

        current = ((AbstractPrintOptionsPanel) controllerList[4]).getLabelPreferredWidth();
        if (current > maxWidth)
        {
            maxWidth = current;
        }
        
        current = ((AbstractPrintOptionsPanel) controllerList[5]).getLabelPreferredWidth();
        if (current > maxWidth)
        {
            maxWidth = current;
        }
        
        ((AbstractPrintOptionsPanel) controllerList[4]).setLabelPreferredWidth(maxWidth);
        ((AbstractPrintOptionsPanel) controllerList[5]).setLabelPreferredWidth(maxWidth);
    }
}
