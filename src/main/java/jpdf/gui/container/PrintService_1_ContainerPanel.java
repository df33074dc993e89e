/*
 * Shows the chosen print service in one titled box: the printer selection row on top and the
 * printer information below it. Each constructor builds a two-slot controller array (0 selection,
 * 1 information) for the superclass, then buildLayout equalises both labels and places the box.
 * Without a locale, English labels and titles are used; with one, both come from resource strings.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.PrinterInformationPanel;
import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.manage.ResourceAdministrator;

/**
 * Print service container with the printer selection row and the printer information.
 */
public class PrintService_1_ContainerPanel extends AbstractPrintOptionsContainerPanel
{

    public PrintService_1_ContainerPanel()
    {
        // Delegates to the String constructor, which uses English controller labels and a null
        // locale, so the border title is English too.
        this("Print Service");
    }

    public PrintService_1_ContainerPanel(Locale aLocale)
    {
        // The container title is looked up from the "printService" resource without passing
        // aLocale; only the controllers receive the locale.
        super(ResourceAdministrator.getLocalizedString("printService"), createLocalizedControllers(aLocale));
        buildLayout(aLocale);
    }

    public PrintService_1_ContainerPanel(String aTitle)
    {
        super(aTitle, createDefaultControllers());
        buildLayout((Locale) null);
    }

    private static PrintOptionsController[] createDefaultControllers()
    {
        PrintOptionsController[] controllerList = new PrintOptionsController[2];
        controllerList[0] = new PrinterSelectionPanel.OneRowLayout("Name", -1);
        controllerList[1] = new PrinterInformationPanel(-1, 0);
        return controllerList;
    }

    private static PrintOptionsController[] createLocalizedControllers(Locale aLocale)
    {
        PrintOptionsController[] controllerList = new PrintOptionsController[2];
        String psName = ResourceAdministrator.getLocalizedString("label.psname");
        // The printer label uses the "label.psname" resource, while the border title uses
        // "printService".
        controllerList[0] = new PrinterSelectionPanel.OneRowLayout(aLocale, psName, -1);
        controllerList[1] = new PrinterInformationPanel(aLocale, -1, 0);
        return controllerList;
    }

    // ---------------------------------------
    // buildLayout methods
    // ---------------------------------------

    private JPanel createMainPanel(PrintOptionsController[] pico, Locale aLocale)
    {
        // Printer row at North and the information panel in Center, inside a titled border.
        JPanel mainPanel = new JPanel(new BorderLayout(7,7));
        JPanel addedPanel = null;
        String borderTitle;
        if (aLocale == null)
        {
            borderTitle = "Print Service";
        }
        else
        {
            borderTitle = ResourceAdministrator.getLocalizedString("printService");
        }
        mainPanel.setBorder(BorderFactory.createTitledBorder(borderTitle));
        mainPanel.add(pico[0].getDisplayComponent(), "North");
        mainPanel.add(createInformationPanel(pico), "Center");
        return mainPanel;
    }

    private JPanel createInformationPanel(PrintOptionsController[] pico)
    {
        // The information controller sits in its own BorderLayout wrapper with a 7-pixel
        // horizontal gap.
        JPanel informationPanel = new JPanel(new BorderLayout(7,0));
        informationPanel.add(pico[1].getDisplayComponent(), "Center");
        return informationPanel;
    }

    private void buildLayout(Locale aLocale)
    {
        // Align
        PrintOptionsController[] controllerList = getPrintOptionsControllerList();
        // Label widths are equalised before the panels are assembled.
        alignLabelWidths(controllerList);

        // Main
        this.setLayout(new BorderLayout(7,7));
        this.setBorder(EMPTY_BORDER);

        // At North the box keeps its preferred height, and any extra vertical space in the
        // container stays empty below it.
        this.add(createMainPanel(controllerList, aLocale), "North");
    }

    /**
     * Both slots are cast to AbstractPrintOptionsPanel and given the larger preferred label width.
     * For example, 50 and 80 make both 80, so the printer row and the information rows start their
     * values at the same x.
     */
    private static void alignLabelWidths(PrintOptionsController[] controllerList)
    {
        int maxWidth = 0;
        int current = 0;
        
        current = ((AbstractPrintOptionsPanel) controllerList[0]).getLabelPreferredWidth();
        if (current > maxWidth)
        {
            maxWidth = current;
        }
        
        current = ((AbstractPrintOptionsPanel) controllerList[1]).getLabelPreferredWidth();
        if (current > maxWidth)
        {
            maxWidth = current;
        }
        
        ((AbstractPrintOptionsPanel) controllerList[0]).setLabelPreferredWidth(maxWidth);
        ((AbstractPrintOptionsPanel) controllerList[1]).setLabelPreferredWidth(maxWidth);
    }
}
