/*
 * Builds a general print-options panel that shows the printer by name, printer information, file
 * output, a page-range control and copy settings. The seven controllers are created by slot and
 * passed to the superclass with a title. They are then handed in fixed groups to
 * createPrinterPanel and createRangeCopyOptionsPanel, and finally the file output controller is
 * set as the destination-type controller's selection observer. allowSelectionOfPageRangeFormat
 * both selects the range controller class and is passed on to the range/copy layout.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JPanel;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.CopySpecificationPanel;
import jpdf.gui.controller.FileDestinationTypePanel;
import jpdf.gui.controller.FileOutputPanel;
import jpdf.gui.controller.PrintPageMultiRangePanel;
import jpdf.gui.controller.PrintPageOddEvenPanel;
import jpdf.gui.controller.PrintPageRangePanel;
import jpdf.gui.controller.PrinterInformationPanel;
import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.manage.ResourceAdministrator;

public class General_2_ContainerPanel
                         extends AbstractGeneralContainerPanel {

  public General_2_ContainerPanel (boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat) {
    this (
      "General",
      pageRangeAsText, allowSelectionOfPageRangeFormat
    );
  }

  public General_2_ContainerPanel (Locale locale, boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat) {
    super (
      ResourceAdministrator.getLocalizedString ("tab.general"),
      createLocalizedControllerList (locale, pageRangeAsText, allowSelectionOfPageRangeFormat)
    );

    layoutControllers (locale, allowSelectionOfPageRangeFormat);
  }

  public General_2_ContainerPanel (String title, boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat) {

    super (
      title,
      createControllerList (pageRangeAsText, allowSelectionOfPageRangeFormat)
    );

    layoutControllers (null, allowSelectionOfPageRangeFormat);
  }

  /**
   * allowSelectionOfPageRangeFormat picks PrintPageMultiRangePanel over PrintPageRangePanel for
   * slot 2, and pageRangeAsText goes only to the copies controller in slot 3. Slots 5 and 6 are
   * filled out of order; the index, not the order, decides where each controller is used.
   */
  private static PrintOptionsController[] createControllerList (boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat) {

    PrintOptionsController[] _list = new PrintOptionsController[7];

    _list [0] = new PrinterSelectionPanel.OneRowLayout ("Name", -1);
    _list [1] = new PrinterInformationPanel (-1, 0);
    if (allowSelectionOfPageRangeFormat)
      _list [2] = new PrintPageMultiRangePanel ();
    else
      _list [2] = new PrintPageRangePanel ();
    _list [3] = new CopySpecificationPanel.TitledLayout (pageRangeAsText);
    _list [4] = new FileOutputPanel ("South");
    _list [6] = new FileDestinationTypePanel ();
    _list [5] = new PrintPageOddEvenPanel ();

    return _list;
  }

  /**
   * Here the printer label comes from the resource key "label.psname" instead of the fixed text
   * "Name".
   */
  private static PrintOptionsController[] createLocalizedControllerList (Locale locale, boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat) {

    PrintOptionsController[] _list = new PrintOptionsController[7];
    String                   _labelTextPrinterName = null;

    _labelTextPrinterName = ResourceAdministrator.getLocalizedString ("label.psname");

    _list [0] = new PrinterSelectionPanel.OneRowLayout (locale, _labelTextPrinterName, -1);
    _list [1] = new PrinterInformationPanel (locale, -1, 0);
    if (allowSelectionOfPageRangeFormat)
      _list [2] = new PrintPageMultiRangePanel (locale);
    else
      _list [2] = new PrintPageRangePanel (locale);
    _list [3] = new CopySpecificationPanel.TitledLayout (locale, pageRangeAsText);
    _list [4] = new FileOutputPanel (locale, "South");
    _list [6] = new FileDestinationTypePanel (locale);
    _list [5] = new PrintPageOddEvenPanel (locale);

    return _list;
  }

  /**
   * The printer group goes NORTH and the range/copy group goes CENTER. The printer group's
   * arguments are, in order: selection, file output, destination type, information and locale. The
   * final line needs slot 6 to be a FileDestinationTypePanel and slot 4 a FileOutputPanel.
   */
  private void layoutControllers (Locale locale, boolean allowSelectionOfPageRangeFormat) {

    PrintOptionsController[] _list = null;
    JPanel                   _panel  = null;
    JPanel                   _panel2  = null;

    _list = getPrintOptionsControllerList ();

    setLayout (new BorderLayout (7, 7));
    setBorder (EMPTY_BORDER);

    add (createPrinterPanel (_list [0],/*PrinterSelectionPanel*/ _list[4],/*FileOutputPanel*/ _list[6],/*FileDestinationTypePanel*/ _list[1],/*PrinterInformationPanel*/ locale), BorderLayout.NORTH);
    add (createRangeCopyOptionsPanel (_list [2],/*PrintPageRangePanel*/ _list[3],/*CopySpecificationPanel*/ _list[5],/*PrintPageOddEvenPanel*/ allowSelectionOfPageRangeFormat), BorderLayout.CENTER);

    ((FileDestinationTypePanel) _list [6]).setSelectionObserver  ((FileOutputPanel) _list [4]);
  }
}
