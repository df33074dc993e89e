package jpdf.gui.container;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JPanel;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.CopySpecificationPanel;
import jpdf.gui.controller.FileDestinationPanel;
import jpdf.gui.controller.FileDestinationTypePanel;
import jpdf.gui.controller.PrintPageMultiRangePanel;
import jpdf.gui.controller.PrintPageOddEvenPanel;
import jpdf.gui.controller.PrintPageRangePanel;
import jpdf.gui.controller.PrinterInformationPanel;
import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.manage.ResourceAdministrator;

/**
 * General_4_ContainerPanel is a class to group PrintOptionsControllers into a single panel to fulfill the
 * general category of print options needed to generate a printable.  A controller group is a set of various controllers
 * that when gathered together and presented in a container presents users with all the necessary information to make a
 * printable. The PrintOptionsController group included in the General_4_ContainerPanel is comprised of the following:<br>
 * <br>
 * a) PrinterSelectionPanel - listing the printers available for selection<br>
 * <br>
 * b) CopySpecificationPanel - for requesting the number of printed copies<br>
 * <br>
 * c) PrintPageRangePanel or PrintPageMultiRangePanel - for specifying one or more ranges of pages to be included in
 * the printed output<br>
 * <br>
 * d) FileDestinationPanel - for saving or accessing print data to/from a file<br>
 * <br>
 * e) PrinterInformationPanel - for information on the selected printer<br>
 * <br>
 * f) PrintPageOddEvenPanel - for selecting odd or even pages<br>
 * <br>
 * g) FileDestinationTypePanel - for selecting the type of print data to be accessed from/to a file<br>
 * <br>
 * The constructors delegate tasks to remaining class methods for setting up and formatting the printable
 * controller's container.
 *
 * @see PrinterSelectionPanel
 * @see CopySpecificationPanel
 * @see PrintPageRangePanel
 * @see PrintPageMultiRangePanel
 * @see FileDestinationPanel
 * @see PrinterInformationPanel
 * @see PrintPageOddEvenPanel
 * @see FileDestinationTypePanel
 */
public class General_4_ContainerPanel extends AbstractGeneralContainerPanel
{
    /**
     * General_4_ContainerPanel Constructor establishes a PrintOptionsController container titled "General" holding
     * the controllers listed for this class.
     *
     * @param collate - option passed on to the copy specification controller
     * @param multiRange - when true this instance will begin with a PrintPageMultiRangePanel instance for its
     * print page range controller, otherwise a PrintPageRangePanel will be used
     */
    public General_4_ContainerPanel(boolean collate, boolean multiRange)
    {
        // Fixed English title "General" with unlocalized controllers.
        this("General", collate, multiRange);
    }


    /**
     * General_4_ContainerPanel Constructor establishes a PrintOptionsController container holding the controllers
     * listed for this class, with localized titles.
     *
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language
     * @param collate - option passed on to the copy specification controller
     * @param multiRange - when true this instance will begin with a PrintPageMultiRangePanel instance for its
     * print page range controller, otherwise a PrintPageRangePanel will be used
     */
    public General_4_ContainerPanel(Locale locale, boolean collate, boolean multiRange)
    {
        // The static factory builds the controllers as a super argument, since nothing on this
        // instance may run before super. The title is looked up under "tab.general".
        super(ResourceAdministrator.getLocalizedString("tab.general"),
              createControllers(locale, collate, multiRange));
        buildLayout(locale, multiRange);
    }


    /**
     * General_4_ContainerPanel Constructor establishes a PrintOptionsController container with a custom title holding
     * the controllers listed for this class.
     *
     * @param title Title to be used for this new PrintOptionsController container of this instance
     * @param collate - option passed on to the copy specification controller
     * @param multiRange - when true this instance will begin with a PrintPageMultiRangePanel instance for its
     * print page range controller, otherwise a PrintPageRangePanel will be used
     */
    public General_4_ContainerPanel(String title, boolean collate, boolean multiRange)
    {
        super(title, createControllers(collate, multiRange));
        // No locale exists on this path, so null is handed on to the layout and from there to
        // createPrinterPanel.
        buildLayout(null, multiRange);
    }


    /**
     * createControllers is a method responsible for creating instances of PrintOptionsController subclasses that
     * will be made a part of this instance.
     *
     * @param collate - option passed on to the copy specification controller
     * @param multiRange - when true this instance will begin with a PrintPageMultiRangePanel instance for its
     * print page range controller, otherwise a PrintPageRangePanel will be used
     *
     * @return array of PrintOptionsController subclass instances holding various print option controllers selected
     * for this convenience component
     *
     * @see PrintOptionsController
     */
    private static PrintOptionsController[] createControllers(boolean collate, boolean multiRange)
    {
        // Slot contract: 0 printer selection, 1 copies, 2 page range, 3 file destination, 4
        // printer information, 5 odd/even, 6 file destination type. buildLayout casts slot 3 to
        // FileDestinationPanel and slot 6 to FileDestinationTypePanel, so those two slots must
        // keep their types.
        PrintOptionsController controllerList[] = new PrintOptionsController[7];

        controllerList[0] = new PrinterSelectionPanel.OneRowLayout(-1);

        controllerList[1] = new CopySpecificationPanel.TitledLayout(collate);

        // multiRange chooses the range class here, and the same flag is passed to buildLayout.
        // Both must agree with the controller actually stored in slot 2.
        if (multiRange)
        {
            controllerList[2] = new PrintPageMultiRangePanel();
        }
        else
        {
            controllerList[2] = new PrintPageRangePanel();
        }

        controllerList[3] = new FileDestinationPanel(false);
        controllerList[4] = new PrinterInformationPanel(-1, 0);
        controllerList[5] = new PrintPageOddEvenPanel();
        controllerList[6] = new FileDestinationTypePanel();

        return(controllerList);
    }


    /**
     * createControllers is a method responsible for creating localized instances of PrintOptionsController subclasses
     * that will be made a part of this instance.
     *
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language
     * @param collate - option passed on to the copy specification controller
     * @param multiRange - when true this instance will begin with a PrintPageMultiRangePanel instance for its
     * print page range controller, otherwise a PrintPageRangePanel will be used
     *
     * @return array of PrintOptionsController subclass instances holding various print option controllers selected
     * for this convenience component
     *
     * @see PrintOptionsController
     */
    private static PrintOptionsController[] createControllers(Locale locale, boolean collate, boolean multiRange)
    {
        // These are the same seven slots as the unlocalized overload, and they must stay aligned
        // with it.
        PrintOptionsController controllerList[] = new PrintOptionsController[7];

        controllerList[0] = new PrinterSelectionPanel.OneRowLayout(locale, -1);

        controllerList[1] = new CopySpecificationPanel.TitledLayout(locale, collate);

        if (multiRange)
        {
            controllerList[2] = new PrintPageMultiRangePanel(locale);
        }
        else
        {
            controllerList[2] = new PrintPageRangePanel(locale);
        }

        controllerList[3] = new FileDestinationPanel(locale, false);
        controllerList[4] = new PrinterInformationPanel(locale, -1, 0);
        controllerList[5] = new PrintPageOddEvenPanel(locale);
        controllerList[6] = new FileDestinationTypePanel(locale);

        return(controllerList);
    }


    /**
     * buildLayout is a method establishing the overall layout of this container panel.
     *
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language
     * @param multiRange when true the general range controller is a multi-range selector, otherwise the range
     * selector is a simple page range
     *
     * @see BorderLayout
     */
    private void buildLayout(Locale locale, boolean multiRange)
    {
        // Step 1:  Generate local data
        PrintOptionsController[] controllerList = getPrintOptionsControllerList();
        PrintOptionsController controller;
        JPanel detailsCenterPanel;
        JPanel printerPanel;
        JPanel detailsPanel;

        FileDestinationTypePanel fileTypePanel;
        FileDestinationPanel fileDestPanel;

        detailsCenterPanel = new JPanel(new BorderLayout(7, 7));

        // Step 2:  create the layout and place it in the container pane
        setLayout(new BorderLayout(7, 7));
        setBorder(EMPTY_BORDER);

        // This cast depends on the slot contract; a different controller in slot 3 throws
        // ClassCastException here.
        fileDestPanel = (FileDestinationPanel) controllerList[3];

        controller = controllerList[6];
        fileTypePanel = (FileDestinationTypePanel) controller;

        // The type selector is embedded inside the file destination panel rather than added to
        // this container, so it is laid out as part of that panel.
        fileDestPanel.addOptionalControl(controller.getDisplayComponent());

        // Arguments are range, copies and odd/even, taken from slots 2, 1 and 5 in that order.
        printerPanel = createRangeCopyOptionsPanel(controllerList[2], controllerList[1], controllerList[5], multiRange);

        detailsCenterPanel.add(printerPanel, BorderLayout.NORTH);
        // Range/copy options keep their preferred height in NORTH. The file destination, with its
        // embedded type selector, takes the remaining height.
        detailsCenterPanel.add(fileDestPanel, BorderLayout.CENTER);

        detailsPanel = createPrinterPanel(controllerList[0], controllerList[4], locale);

        add(detailsPanel, BorderLayout.NORTH);
        add(detailsCenterPanel, BorderLayout.CENTER);

        // Registers the file destination panel as observer of the type selector. This is done
        // last, once both panels are built and placed.
        fileTypePanel.setSelectionObserver(fileDestPanel);
    }
}
