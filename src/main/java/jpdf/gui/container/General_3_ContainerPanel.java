package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.JPanel;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.CopySpecificationPanel;
import jpdf.gui.controller.FileDestinationPanel;
import jpdf.gui.controller.JobNameInputPanel;
import jpdf.gui.controller.PrintPageMultiRangePanel;
import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.gui.controller.UserNameInputPanel;
import jpdf.manage.ResourceAdministrator;

/**
 * General_3_ContainerPanel is a class to group PrintOptionsControllers into a single panel to fulfill the
 * general category of print options needed to generate a printable.  A controller group is a set of various controllers
 * that when gathered in a container presents users with all the necessary information to make a printable. The
 * PrintOptionsController group included in the General_3_ContainerPanel is comprised of the following:<br>
 * <br>
 * a) PrinterSelectionPanel - listing the printers available for selection<br>
 * <br>
 * b) UserNameInputPanel - for request originator<br>
 * <br>
 * c) JobNameInputPanel - for overall job identification<br>
 * <br>
 * d) CopySpecificationPanel - for requesting the number of printed copies<br>
 * <br>
 * e) PrintPageMultiRangePanel - for specifying one or more ranges of pages to be included in the printed output<br>
 * <br>
 * f) FileDestinationPanel - for saving or accessing print data to/from a file<br>
 * <br>
 * The constructors delegate tasks to remaining class methods for setting up and formatting the printable
 * controller's container.
 */
public class General_3_ContainerPanel extends AbstractPrintOptionsContainerPanel
{
    /**
     * General_3_ContainerPanel Constructor establishes a PrintOptionsController container titled "General" holding
     * the controllers listed for this class.
     *
     * @param collate - option passed on to the copy specification controller
     *
     * @see PrinterSelectionPanel
     * @see UserNameInputPanel
     * @see JobNameInputPanel
     * @see CopySpecificationPanel
     * @see PrintPageMultiRangePanel
     * @see FileDestinationPanel
     */
    public General_3_ContainerPanel(boolean collate)
    {
        // Fixed English title. The controllers are built without a locale, through the title
        // constructor.
        this("General", collate);
    }


    /**
     * General_3_ContainerPanel Constructor establishes a PrintOptionsController container holding the controllers
     * listed for this class, with localized titles.
     *
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language
     * @param collate - option passed on to the copy specification controller
     *
     * @see PrinterSelectionPanel
     * @see UserNameInputPanel
     * @see JobNameInputPanel
     * @see CopySpecificationPanel
     * @see PrintPageMultiRangePanel
     * @see FileDestinationPanel
     */
    public General_3_ContainerPanel(Locale locale, boolean collate)
    {
        // createControllers is static because no instance method may run before super, so the
        // controller array is built inline as a super argument. The title comes from the
        // "tab.general" resource; the locale argument only reaches the controllers.
        super(ResourceAdministrator.getLocalizedString("tab.general"), createControllers(locale, collate));
        // buildLayout has to follow super, because it reads the controllers back through
        // getPrintOptionsControllerList rather than taking them as a parameter.
        buildLayout();
    }


    /**
     * General_3_ContainerPanel Constructor establishes a PrintOptionsController container with a custom title holding
     * the controllers listed for this class.
     *
     * @param title Title to be used for this new PrintOptionsController container of this instance
     * @param collate - option passed on to the copy specification controller
     *
     * @see PrinterSelectionPanel
     * @see UserNameInputPanel
     * @see JobNameInputPanel
     * @see CopySpecificationPanel
     * @see PrintPageMultiRangePanel
     * @see FileDestinationPanel
     */
    public General_3_ContainerPanel(String title, boolean collate)
    {
        super(title, createControllers(collate));
        buildLayout();
    }


    /**
     * createControllers is a method responsible for creating instances of PrintOptionsController subclasses that
     * will be contained by this object.
     *
     * @param collate - option passed on to the copy specification controller
     *
     * @return array of PrintOptionsController subclass instances holding various print option controllers selected
     * for this convenience component
     *
     * @see PrintOptionsController
     */
    private static PrintOptionsController[] createControllers(boolean collate)
    {
        // Slot positions are a contract with the layout methods below, which address controllers
        // only by index. The slots are 0 printer selection, 1 user name, 2 job name, 3 copies, 4
        // page ranges and 5 file destination. Moving a controller here means changing every index
        // that reads it.
        PrintOptionsController controllerList[] = new PrintOptionsController[6];

        controllerList[0] = new PrinterSelectionPanel.OneRowLayout(-1);

        controllerList[1] = new UserNameInputPanel(-1);
        controllerList[2] = new JobNameInputPanel(-1);
        controllerList[3] = new CopySpecificationPanel.TitledLayout(collate);
        controllerList[4] = new PrintPageMultiRangePanel();

        controllerList[5] = new FileDestinationPanel(false);

        return(controllerList);
    }


    /**
     * createControllers is a method responsible for creating localized instances of PrintOptionsController subclasses
     * that will be contained by this object.
     *
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language
     * @param collate - option passed on to the copy specification controller
     *
     * @return array of PrintOptionsController subclass instances holding various print option controllers selected
     * for this convenience component
     *
     * @see PrintOptionsController
     */
    private static PrintOptionsController[] createControllers(Locale locale, boolean collate)
    {
        // These are the same six slots, in the same order, as the unlocalized overload. Keep the
        // two in step or the layout picks up the wrong controller.
        PrintOptionsController controllerList[] = new PrintOptionsController[6];

        controllerList[0] = new PrinterSelectionPanel.OneRowLayout(locale, -1);

        controllerList[1] = new UserNameInputPanel(locale, -1);
        controllerList[2] = new JobNameInputPanel(locale, -1);
        controllerList[3] = new CopySpecificationPanel.TitledLayout(locale, collate);
        controllerList[4] = new PrintPageMultiRangePanel(locale);

        controllerList[5] = new FileDestinationPanel(locale, false);

        return(controllerList);
    }


    /**
     * createFileDestinationPanel is a method creating a JPanel to hold the file destination controller.
     *
     * @param controllerList arranged list of PrintOptionsController instance references selected for inclusion in this
     * container panel
     *
     * @return the new file destination panel as a JPanel
     */
    private JPanel createFileDestinationPanel(PrintOptionsController[] controllerList)
    {
        // A 1x1 grid stretches the single file destination component over whatever space the panel
        // is given.
        JPanel fileDestPanel = new JPanel(new GridLayout(1, 1, 0, 0));

        fileDestPanel.add(controllerList[5].getDisplayComponent()); // File Destination

        return(fileDestPanel);
    }


    /**
     * createRangeCopyPanel is a method establishing a JPanel to hold both the Copy Specifications control and the
     * print page range specification controls.
     *
     * @param controllerList arranged list of PrintOptionsController instance references selected for inclusion in this
     * container panel
     *
     * @return the new range/copy selection panel as a JPanel
     */
    private JPanel createRangeCopyPanel(PrintOptionsController[] controllerList)
    {
        // Page ranges sit in CENTER and copies in EAST, so spare width goes to the ranges while
        // the copy controls keep their preferred width.
        JPanel rangeCopyPanel = new JPanel(new BorderLayout(7, 7));

        rangeCopyPanel.add(controllerList[4].getDisplayComponent(), BorderLayout.CENTER); // Page Ranges
        rangeCopyPanel.add(controllerList[3].getDisplayComponent(), BorderLayout.EAST); // Copy Specifications

        return(rangeCopyPanel);
    }


    /**
     * createPrinterControlsPanel is a method used to establish a panel containing the printer selection, user name
     * and job name controllers for inclusion in the upper part of this container panel.
     *
     * @param controllerList arranged list of PrintOptionsController instance references selected for inclusion in this
     * container panel
     *
     * @return new panel containing the printer selection, user name and job name controls
     */
    private JPanel createPrinterControlsPanel(PrintOptionsController[] controllerList)
    {
        // Three equal-height rows with a 7 pixel vertical gap. GridLayout sizes every row to the
        // tallest of the three components.
        JPanel panel = new JPanel(new GridLayout(3, 1, 0, 7));

        panel.add(controllerList[0].getDisplayComponent()); // Printer Selection
        panel.add(controllerList[1].getDisplayComponent()); // User Name
        panel.add(controllerList[2].getDisplayComponent()); // Job Name

        return(panel);
    }


    /**
     * buildLayout is a method establishing the overall layout of this container panel.
     *
     * @see BorderLayout
     */
    private void buildLayout()
    {
        PrintOptionsController[] controllerList = getPrintOptionsControllerList();
        JPanel detailsCenterPanel = new JPanel(new BorderLayout(7, 7));

        // Label widths are made equal before the sub-panels are built and added, so the first
        // layout pass already sees the shared width.
        alignLabelWidths(controllerList);
        setLayout(new BorderLayout(7, 7));
        setBorder(EMPTY_BORDER);

        // Range/copy options in NORTH keep their preferred height. The file destination in CENTER
        // takes whatever height is left.
        detailsCenterPanel.add(createRangeCopyPanel(controllerList), BorderLayout.NORTH);
        detailsCenterPanel.add(createFileDestinationPanel(controllerList), BorderLayout.CENTER);

        // The printer, user and job rows stay at preferred height on top, and the details panel
        // fills the rest.
        add(createPrinterControlsPanel(controllerList), BorderLayout.NORTH);
        add(detailsCenterPanel, BorderLayout.CENTER);
    }


    /**
     * alignLabelWidths is a method that sets the labels of the printer selection, user name and job name controllers
     * to the widest of their preferred widths.
     *
     * @param controllerList arranged list of PrintOptionsController instance references selected for inclusion in this
     * container panel
     *
     * @see AbstractPrintOptionsPanel#getLabelPreferredWidth
     * @see AbstractPrintOptionsPanel#setLabelPreferredWidth
     */
    private static void alignLabelWidths(PrintOptionsController[] controllerList)
    {
        // Only slots 0 to 2 are aligned, because they form one column of stacked label rows. The
        // casts require those controllers to extend AbstractPrintOptionsPanel; any other type
        // throws ClassCastException. wMax starts at 0, so a negative preferred width is never
        // applied. Example: widths 64, 90 and 71 set all three labels to 90.
        int wLabel;
        int wMax = 0;

        // Step 1:  Obtain full label widths and select the widest
        wLabel = ((AbstractPrintOptionsPanel) controllerList[0]).getLabelPreferredWidth();

        if (wLabel > wMax)
        {
            wMax = wLabel;
        }

        wLabel = ((AbstractPrintOptionsPanel) controllerList[1]).getLabelPreferredWidth();

        if (wLabel > wMax)
        {
            wMax = wLabel;
        }

        wLabel = ((AbstractPrintOptionsPanel) controllerList[2]).getLabelPreferredWidth();

        if (wLabel > wMax)
        {
            wMax = wLabel;
        }

        // Step 2:  Apply the widest label width to all
        ((AbstractPrintOptionsPanel) controllerList[0]).setLabelPreferredWidth(wMax);
        ((AbstractPrintOptionsPanel) controllerList[1]).setLabelPreferredWidth(wMax);
        ((AbstractPrintOptionsPanel) controllerList[2]).setLabelPreferredWidth(wMax);
    }
}
