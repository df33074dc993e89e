/*
 * Builds the same general options panel as the named-printer variant, except that the printer is
 * chosen from a grid of icons. The constructors pass the initial PrintService and grid size to the
 * icon controller in slot 0, choosing small or regular icons. The layout gives the icon group the
 * BorderLayout center and puts the range and copy group at the bottom. After layout, the file
 * output controller becomes the destination-type controller's selection observer, and
 * setPrinterIconColCountToFit forwards to the icon controller's setColCountToFit.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.PrintService;
import javax.swing.JPanel;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.AbstractPrinterIconSelectionPanel;
import jpdf.gui.controller.CopySpecificationPanel;
import jpdf.gui.controller.FileDestinationTypePanel;
import jpdf.gui.controller.FileOutputPanel;
import jpdf.gui.controller.PrintPageMultiRangePanel;
import jpdf.gui.controller.PrintPageOddEvenPanel;
import jpdf.gui.controller.PrintPageRangePanel;
import jpdf.gui.controller.PrinterIconSelectionPanel;
import jpdf.gui.controller.PrinterInformationPanel;
import jpdf.gui.controller.PrinterSmallIconSelectionPanel;
import jpdf.manage.ResourceAdministrator;

public class General_2i_ContainerPanel
                          extends AbstractGeneralContainerPanel {

  public General_2i_ContainerPanel (PrintService service, boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat, int rowCount, int colCount, boolean useSmallIcons) {
    this (
      "General",
      service, pageRangeAsText, allowSelectionOfPageRangeFormat, rowCount, colCount, useSmallIcons
    );
  }

  public General_2i_ContainerPanel (Locale locale, PrintService service, boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat, int rowCount, int colCount, boolean useSmallIcons) {
    super (ResourceAdministrator.getLocalizedString ("tab.general"),
           createLocalizedControllerList (locale, service, pageRangeAsText, allowSelectionOfPageRangeFormat, rowCount, colCount, useSmallIcons));

    layoutControllers (locale, allowSelectionOfPageRangeFormat);
  }

  public General_2i_ContainerPanel (String title, PrintService service, boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat, int rowCount, int colCount, boolean useSmallIcons) {
    super (title,
       createControllerList (service, pageRangeAsText, allowSelectionOfPageRangeFormat, rowCount, colCount, useSmallIcons));

    layoutControllers (null, allowSelectionOfPageRangeFormat);
  }

  private static PrintOptionsController[] createControllerList (PrintService service, boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat, int rowCount, int colCount, boolean useSmallIcons) {

    PrintOptionsController[] _list = new PrintOptionsController[7];

    // The icon controllers take the column count before the row count, the reverse of this
    // method's parameters. They also get the fixed label "Printer".
    if (useSmallIcons)
      _list [0] = new PrinterSmallIconSelectionPanel ("Printer", service, colCount, rowCount);
    else
      _list [0] = new PrinterIconSelectionPanel ("Printer", service, colCount, rowCount);
    if (allowSelectionOfPageRangeFormat)
      _list [2] = new PrintPageMultiRangePanel ();
    else
      _list [2] = new PrintPageRangePanel ();
    // The remaining slots match the named-printer variant: 1 information, 3 copies, 4 file output,
    // 5 odd/even and 6 destination type.
    _list [1] = new PrinterInformationPanel (-1, 0);
    _list [3] = new CopySpecificationPanel.TitledLayout (pageRangeAsText);
    _list [4] = new FileOutputPanel ("South");
    _list [6] = new FileDestinationTypePanel ();
    _list [5] = new PrintPageOddEvenPanel ();

    return _list;
  }

  /**
   * Uses the same slots as createControllerList. The locale is added to each constructor, while
   * the label "Printer" stays fixed.
   */
  private static PrintOptionsController[] createLocalizedControllerList (Locale locale, PrintService service, boolean pageRangeAsText, boolean allowSelectionOfPageRangeFormat, int rowCount, int colCount, boolean useSmallIcons) {

    PrintOptionsController[] _list = new PrintOptionsController[7];

    if (useSmallIcons)
      _list [0] = new PrinterSmallIconSelectionPanel (locale, "Printer", service, colCount, rowCount);
    else
      _list [0] = new PrinterIconSelectionPanel (locale, "Printer", service, colCount, rowCount);
    if (allowSelectionOfPageRangeFormat)
      _list [2] = new PrintPageMultiRangePanel (locale);
    else
      _list [2] = new PrintPageRangePanel (locale);
    _list [1] = new PrinterInformationPanel (locale, -1, 0);
    _list [3] = new CopySpecificationPanel.TitledLayout (locale, pageRangeAsText);
    _list [4] = new FileOutputPanel (locale, "South");
    _list [6] = new FileDestinationTypePanel (locale);
    _list [5] = new PrintPageOddEvenPanel (locale);

    return _list;
  }

  /**
   * Works only after construction, when slot 0 holds the icon controller. That controller must be
   * an AbstractPrinterIconSelectionPanel, or the cast throws ClassCastException.
   */
  public void setPrinterIconColCountToFit () {

    AbstractPrinterIconSelectionPanel _panel = null;

    _panel = (AbstractPrinterIconSelectionPanel) getPrintOptionsControllerList () [0];
    _panel.setColCountToFit ();
  }

  /**
   * Unlike the named-printer variant, the printer group takes CENTER, so it receives any extra
   * space, and the range/copy group sits at SOUTH.
   */
  private void layoutControllers (Locale locale, boolean allowSelectionOfPageRangeFormat) {

    PrintOptionsController[] _list = null;
    JPanel                   _panel  = null;
    JPanel                   _panel2  = null;

    // The observer link after the adds casts slot 6 to FileDestinationTypePanel and slot 4 to
    // FileOutputPanel, matching the order in which the controller lists fill those slots.
    _list = getPrintOptionsControllerList ();

    setLayout (new BorderLayout (7, 7));
    setBorder (EMPTY_BORDER);

    add (createPrinterIconsPanel (_list [0],/*PrinterSelectionPanel*/ _list[4],/*FileOutputPanel*/ _list[6],/*FileDestinationTypePanel*/ _list[1],/*PrinterInformationPanel*/ locale), BorderLayout.CENTER);
    add (createRangeCopyOptionsPanel (_list [2],/*PrintPageRangePanel*/ _list[3],/*CopySpecificationPanel*/ _list[5],/*PrintPageOddEvenPanel*/ allowSelectionOfPageRangeFormat), BorderLayout.SOUTH);

    ((FileDestinationTypePanel) _list [6]).setSelectionObserver  ((FileOutputPanel) _list [4]);
  }
}
