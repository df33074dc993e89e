/*
 * Assembles a general print-options panel from nine controllers: printer choice, user name, job
 * name, copies, page range, file destination, chromaticity, odd/even pages and destination type.
 * The constructors build the array (plain or localized), pass it to the superclass with a title,
 * and layoutControllers reads it back by slot to nest the controllers into smaller panels. Before
 * placement the first four controllers get a common label width. After placement the file
 * destination controller is registered as the destination-type controller's selection observer.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.JPanel;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.ChromaticitySpecificationPanel;
import jpdf.gui.controller.CopySpecificationPanel;
import jpdf.gui.controller.FileDestinationPanel;
import jpdf.gui.controller.FileDestinationTypePanel;
import jpdf.gui.controller.JobNameInputPanel;
import jpdf.gui.controller.PrintPageOddEvenPanel;
import jpdf.gui.controller.PrintPageRangePanel;
import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.gui.controller.UserNameInputPanel;
import jpdf.manage.ResourceAdministrator;

public class General_1_ContainerPanel
                       extends AbstractPrintOptionsContainerPanel {

  /**
   * Without a locale the title is the fixed text "General".
   */
  public General_1_ContainerPanel (boolean allowDifferentFileDestination) {

    this (
      "General",
      allowDifferentFileDestination
    );
  }

  public General_1_ContainerPanel (Locale locale, boolean allowDifferentFileDestination) {

    super (
      ResourceAdministrator.getLocalizedString ("tab.general"),
      createLocalizedControllerList (locale, allowDifferentFileDestination)
    );

    layoutControllers ();
  }

  public General_1_ContainerPanel (String title, boolean allowDifferentFileDestination) {

    super (
      title,
      createControllerList (allowDifferentFileDestination)
    );

    layoutControllers ();
  }


  /**
   * Slot 4 is the range, 5 the file destination, 6 chromaticity, 7 odd/even and 8 destination
   * type. The layout methods cast slots 4 and 5 to PrintPageRangePanel and FileDestinationPanel,
   * so those classes must stay at those indices. allowDifferentFileDestination reaches only the
   * FileDestinationPanel.
   */
  private static PrintOptionsController[] createControllerList (boolean allowDifferentFileDestination) {

    PrintOptionsController[] _list = new PrintOptionsController[9];

    _list [0] = new PrinterSelectionPanel.OneRowLayout (-1);
    _list [1] = new UserNameInputPanel (-1);
    _list [2] = new JobNameInputPanel (-1);
    _list [3] = new CopySpecificationPanel.BasicLayout (-1, true);
    _list [4] = new PrintPageRangePanel ();
    _list [6] = new ChromaticitySpecificationPanel ();
    _list [5] = new FileDestinationPanel (allowDifferentFileDestination);
    _list [7] = new PrintPageOddEvenPanel ();
    _list [8] = new FileDestinationTypePanel ();

    return _list;
  }


  /**
   * Keeps the same slot order as createControllerList and gives the locale to every controller.
   */
  private static PrintOptionsController[] createLocalizedControllerList (Locale locale, boolean allowDifferentFileDestination) {

    PrintOptionsController[] _list = new PrintOptionsController[9];

    _list [0] = new PrinterSelectionPanel.OneRowLayout (locale, -1);
    _list [1] = new UserNameInputPanel (locale, -1);
    _list [2] = new JobNameInputPanel (locale, -1);
    _list [3] = new CopySpecificationPanel.BasicLayout (locale, -1, true);
    _list [4] = new PrintPageRangePanel (locale);
    _list [6] = new ChromaticitySpecificationPanel (locale);
    _list [5] = new FileDestinationPanel (locale, allowDifferentFileDestination);
    _list [7] = new PrintPageOddEvenPanel (locale);
    _list [8] = new FileDestinationTypePanel (locale);

    return _list;
  }

  /**
   * The destination-type component is attached to the file destination controller as an optional
   * control before that controller's component goes into a 1x1 grid, where it fills the whole
   * cell.
   */
  private JPanel createDestinationPanel (PrintOptionsController[] list) {

    FileDestinationPanel _destinationPanel = null;
    JPanel               _panel = null;

    _panel = new JPanel (new GridLayout (1, 1, 0, 0));

    _destinationPanel = (FileDestinationPanel) list [5];
    _destinationPanel.addOptionalControl (list [8].getDisplayComponent ());

    _panel.add (list [5].getDisplayComponent ());

    return _panel;
  }

  /**
   * Builds a 1x2 grid with a 7 px gap. The left cell is the range controller itself, with a
   * left-aligned flow subpanel holding the odd/even control added below it; the right cell is the
   * chromaticity control.
   */
  private JPanel createRangePanel (PrintOptionsController[] list) {

    JPanel            _panel = null;
    JPanel            _subpanel = null;
    PrintPageRangePanel _rangePanel = null;

    _panel = new JPanel (new GridLayout (1, 2, 7, 0));

    _subpanel = new JPanel (new FlowLayout (FlowLayout.LEFT, 7, 2));

    _rangePanel = (PrintPageRangePanel) list [4];

    _subpanel.add (list [7].getDisplayComponent ());
    _rangePanel.addComponentBelow (_subpanel);

    _panel.add (_rangePanel);
    _panel.add (list [6].getDisplayComponent ());

    return _panel;
  }

  /**
   * Printer, user name and job name fill a 3x1 grid with 7 px row gaps in the BorderLayout center,
   * and the copies control sits at SOUTH. These are the four controllers whose label widths
   * alignLabelWidths matches, so their label columns line up.
   */
  private JPanel createSelectionPanel (PrintOptionsController[] list) {

    JPanel        _panel = null;
    JPanel        _subPanel = null;

    _panel = new JPanel (new BorderLayout (0, 7));
    _subPanel = new JPanel (new GridLayout (3, 1, 0, 7));

    _subPanel.add (list [0].getDisplayComponent ());
    _subPanel.add (list [1].getDisplayComponent ());
    _subPanel.add (list [2].getDisplayComponent ());

    _panel.add (_subPanel, BorderLayout.CENTER);
    _panel.add (list [3].getDisplayComponent (), BorderLayout.SOUTH);

    return _panel;
  }

  /**
   * The result is the selection panel at the top, then a panel whose top holds the
   * range/chromaticity row and whose center holds the destination panel. The observer link at the
   * end requires slot 8 to be a FileDestinationTypePanel and slot 5 a FileDestinationPanel, or the
   * casts throw ClassCastException.
   */
  private void layoutControllers () {

    PrintOptionsController[] _list = null;
    PrintOptionsController   _controller = null;
    JPanel                   _optionsPanel = null;
    JPanel                   _destinationPanel = null;

    _list = getPrintOptionsControllerList ();
    _destinationPanel = new JPanel (new BorderLayout (7, 7));

    alignLabelWidths (_list);

    setLayout (new BorderLayout (7, 7));
    setBorder (EMPTY_BORDER);

    _destinationPanel.add (createRangePanel (_list), BorderLayout.NORTH);
    _destinationPanel.add (createDestinationPanel (_list), BorderLayout.CENTER);

    add (createSelectionPanel (_list), BorderLayout.NORTH);
    add (_destinationPanel, BorderLayout.CENTER);

    ((FileDestinationTypePanel) _list [8]).setSelectionObserver  ((FileDestinationPanel) _list [5]);
  }


  // gives the first four panels the widest of their label widths
  private static void alignLabelWidths (PrintOptionsController[] panels) {

    AbstractPrintOptionsPanel _panel = null;
    int                       _prefWidth = 0;
    int                       _width = 0;

    // Keeps a running maximum: for label widths 60, 80, 70 and 50 the value ends at 80, which is
    // then set on all four panels. Each slot must be an AbstractPrintOptionsPanel for the casts to
    // succeed.
    _prefWidth = 0;
    _panel = (AbstractPrintOptionsPanel) panels [0];
    _width = _panel.getLabelPreferredWidth ();
    if (_prefWidth < _width)
      _prefWidth = _width;
    _panel = (AbstractPrintOptionsPanel) panels [1];
    _width = _panel.getLabelPreferredWidth ();
    if (_prefWidth < _width)
      _prefWidth = _width;
    _panel = (AbstractPrintOptionsPanel) panels [2];
    _width = _panel.getLabelPreferredWidth ();
    if (_prefWidth < _width)
      _prefWidth = _width;
    _panel = (AbstractPrintOptionsPanel) panels [3];
    _width = _panel.getLabelPreferredWidth ();
    if (_prefWidth < _width)
      _prefWidth = _width;

    ((AbstractPrintOptionsPanel) panels [0]).setLabelPreferredWidth (_prefWidth);
    ((AbstractPrintOptionsPanel) panels [1]).setLabelPreferredWidth (_prefWidth);
    ((AbstractPrintOptionsPanel) panels [2]).setLabelPreferredWidth (_prefWidth);
    ((AbstractPrintOptionsPanel) panels [3]).setLabelPreferredWidth (_prefWidth);
  }
}
