/*
 * Lets the user pick a printer from an icon grid and shows that printer's information below it,
 * all within one titled border. Each constructor builds two controllers: an icon selection panel
 * (small or large icons depending on isSmall) and an information panel. buildLayout places the
 * scroll pane that the selection panel creates in the centre. The information panel goes at the
 * bottom, with the selection panel's properties button beside it when one exists. The locale-free
 * constructors use English text; the Locale one takes the title from resources.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.PrintService;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.AbstractPrinterIconSelectionPanel;
import jpdf.gui.controller.PrinterIconSelectionPanel;
import jpdf.gui.controller.PrinterInformationPanel;
import jpdf.gui.controller.PrinterSmallIconSelectionPanel;
import jpdf.manage.ResourceAdministrator;

/**
 * Print service container showing the printers as icons in a scroll pane, with the printer information below.
 */
public class PrintService_1i_ContainerPanel extends AbstractPrintOptionsContainerPanel
{

    // ---------------------------------------
    // Construction
    // ---------------------------------------

    public PrintService_1i_ContainerPanel(
            PrintService aPrintService,
            int aColumnCount,
            int aVisibleRowCount,
            boolean isSmall)
    {
        // Uses the English default title; the chosen print service and the column and visible row
        // counts pass straight through to the icon panel.
        this("Print Service", aPrintService, aColumnCount, aVisibleRowCount, isSmall);
    }

    public PrintService_1i_ContainerPanel(
            String aTitle,
            PrintService aPrintService,
            int aColumnCount,
            int aVisibleRowCount,
            boolean isSmall)
    {
        // A null locale gives the English border title in buildLayout.
        super(aTitle, createDefaultControllers(aPrintService, aColumnCount, aVisibleRowCount, isSmall));
        buildLayout((Locale) null);
    }

    private static PrintOptionsController[] createDefaultControllers(
            PrintService aPrintService,
            int aColumnCount,
            int aVisibleRowCount,
            boolean isSmall)
    {
        // Slot 0 is the icon selection panel and slot 1 the information panel. Later code casts
        // slot 0 to AbstractPrinterIconSelectionPanel, which both icon variants are expected to
        // be.
        PrintOptionsController[] controllerList = new PrintOptionsController[2];
        
        // isSmall alone chooses the variant; both receive the same print service, column count and
        // visible row count.
        if (isSmall)
        {
            controllerList[0] = new PrinterSmallIconSelectionPanel(
                    "Printer",
                    aPrintService,
                    aColumnCount,
                    aVisibleRowCount);
        }
        else
        {
            controllerList[0] = new PrinterIconSelectionPanel(
                    "Printer",
                    aPrintService,
                    aColumnCount,
                    aVisibleRowCount);
        }
        
        controllerList[1] = new PrinterInformationPanel(-1, 0);
        return controllerList;
    }

    public PrintService_1i_ContainerPanel(
            Locale aLocale,
            PrintService aPrintService,
            int aColumnCount,
            int aVisibleRowCount,
            boolean isSmall)
    {
        // The title comes from the "printService" resource, and buildLayout gets aLocale so the
        // border title is localized as well.
        super(ResourceAdministrator.getLocalizedString("printService"), createLocalizedControllers(aLocale, aPrintService, aColumnCount, aVisibleRowCount, isSmall));
        buildLayout(aLocale);
    }

    private static PrintOptionsController[] createLocalizedControllers(
            Locale aLocale,
            PrintService aPrintService,
            int aColumnCount,
            int aVisibleRowCount,
            boolean isSmall)
    {
        // The selection label stays "Printer" even in this localized path; only aLocale is added
        // to each constructor.
        PrintOptionsController[] controllerList = new PrintOptionsController[2];
        if (isSmall)
        {
            controllerList[0] = new PrinterSmallIconSelectionPanel(
                    aLocale,
                    "Printer",
                    aPrintService,
                    aColumnCount,
                    aVisibleRowCount);
            
        }
        else
        {
            controllerList[0] = new PrinterIconSelectionPanel(
                    aLocale,
                    "Printer",
                    aPrintService,
                    aColumnCount,
                    aVisibleRowCount);
            
        }
        
        controllerList[1] = new PrinterInformationPanel(aLocale, -1, 0);
        return controllerList;
    }

    // -----------------------------------------------------------
    // buildLayout() and private helpers
    // -----------------------------------------------------------

    private JPanel createInformationPanel(PrintOptionsController[] controllerList)
    {
        JPanel directionPanel = null;
        @SuppressWarnings("unused") JPanel addedPanel = null;
        JButton propButton = null;

        // Properties button, if the selection panel provides one
        directionPanel = new JPanel();
        // If the selection panel provides no properties button, directionPanel is still added at
        // East, just empty.
        propButton = ((AbstractPrinterIconSelectionPanel) controllerList[0]).getPropertiesButton();
        if (propButton != null)
        {
            directionPanel.add(propButton);
        }

        // show assembled
        JPanel informationPanel = new JPanel(new BorderLayout(7, 7));
        // Information fills the centre of this row, and the optional button sits at its right
        // edge.
        informationPanel.add(controllerList[1].getDisplayComponent(), "Center");
        informationPanel.add(directionPanel, "East");
        return informationPanel;
    }

    private JScrollPane createScrollPane(PrintOptionsController[] controllerList)
    {
        // The icon panel is not placed through getDisplayComponent; the scroll pane it builds is
        // what goes into the layout.
        return ((AbstractPrinterIconSelectionPanel) controllerList[0]).createContainingScrollPane();
    }

    private void buildLayout(Locale aLocale)
    {
        PrintOptionsController[] controllerList = getPrintOptionsControllerList();

        // Align -
        alignLabelWidths(controllerList);

        String borderTitle;
        if (aLocale == null)
        {
            borderTitle = "Print Service";
        }
        else
        {
            borderTitle = ResourceAdministrator.getLocalizedString("printService");
        }

        this.setLayout(new BorderLayout(7, 7));
        TitledBorder titleBorder = BorderFactory.createTitledBorder(borderTitle);
        // CompoundBorder draws EMPTY_BORDER outermost and the titled border inside it.
        this.setBorder(new CompoundBorder(EMPTY_BORDER, titleBorder));
        // In Center the scroll pane absorbs extra space, while the information row at South keeps
        // its preferred height.
        this.add(createScrollPane(controllerList), "Center");
        this.add(createInformationPanel(controllerList), "South");
    }

    private static void alignLabelWidths(PrintOptionsController[] controllerList)
    {
        int maxWidth = 0;
        int current = ((AbstractPrintOptionsPanel) controllerList[1]).getLabelPreferredWidth();
        ((AbstractPrintOptionsPanel) controllerList[1]).setLabelPreferredWidth(current);

    }
}
