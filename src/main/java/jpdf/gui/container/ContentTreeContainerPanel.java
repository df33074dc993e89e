/*
 * Builds the options panel for printing a tree's content. A static factory wraps the settings into
 * ConstructionOptions, the constructor fills a ten-slot controller array (plain or locale-aware)
 * and hands it to the superclass with a title and the "Tree" string, and layoutControllers reads
 * the array back to place the controllers by fixed slot. Slots 4, 5 and 9 are filled only when
 * their ConstructionOptions flags are set, and the layout reads them under the same flags, so
 * those flags govern both creation and placement. toMinimizeHeight chooses between a row layout
 * and a four-quadrant layout.
 */
package jpdf.gui.container;

import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JTree;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.BackgroundColorOnPagePanel;
import jpdf.gui.controller.ContentBorderPanel;
import jpdf.gui.controller.ContentFramePanel;
import jpdf.gui.controller.HighlightSelectionsPanel;
import jpdf.gui.controller.PageContentFramePanel;
import jpdf.gui.controller.PageFramePanel;
import jpdf.gui.controller.ScaleFactorPanel;
import jpdf.gui.controller.TreeExpansionPanel;
import jpdf.gui.controller.UseBackgroundColorPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.TreeComponentPrinter;

import priritec.gui.layout.FullHeightRowLayout;
import priritec.gui.layout.QuadrantLayout;

public class ContentTreeContainerPanel
                       extends AbstractContentContainerPanel {

  /**
   * Without a locale the title is the fixed English text "Content" and the controllers come from
   * the non-localized list.
   */
  public ContentTreeContainerPanel (ConstructionOptions options) {
    this (
      "Content",
      options
    );
  }

  /**
   * The title comes from the resource key "content" and each controller is built with the given
   * locale. layoutControllers can only follow super, so every controller exists before it is
   * placed.
   */
  public ContentTreeContainerPanel (Locale locale, ConstructionOptions options) {
    super (
      ResourceAdministrator.getLocalizedString ("content"),
      createLocalizedControllerList (locale, options),
      "Tree"
    );

    layoutControllers (locale, options);
  }


  public ContentTreeContainerPanel (String title, ConstructionOptions options) {
    super (
      title, createControllerList (options),
      "Tree"
    );

    layoutControllers (null, options);
  }

  /**
   * Chooses the constructor by locale: null gives the "Content"-titled, non-localized panel, and
   * any other locale gives the localized one.
   */
  public static ContentTreeContainerPanel createInstance (JTree  tree, Locale locale, float minScaleFactor, float maxScaleFactor, boolean updatedImmediately, boolean toMinimizeHeight) {

    ContentTreeContainerPanel _panel = null;
    ConstructionOptions       _additionalOptions = null;
    ConstructionOptions       _options = null;

    _options = new ConstructionOptions (tree, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
    _panel = locale == null ? new ContentTreeContainerPanel (_options) :
                              new ContentTreeContainerPanel (locale, _options);

    return _panel;
  }

  /**
   * Same as the JTree variant, but the options are built around a TreeComponentPrinter.
   */
  public static ContentTreeContainerPanel createInstance (TreeComponentPrinter printer, Locale locale, float minScaleFactor, float maxScaleFactor, boolean updatedImmediately, boolean toMinimizeHeight) {

    ContentTreeContainerPanel _panel = null;
    ConstructionOptions       _additionalOptions = null;
    ConstructionOptions       _options = null;

    _options = new ConstructionOptions (printer, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
    _panel = locale == null ? new ContentTreeContainerPanel (_options) :
                              new ContentTreeContainerPanel (locale, _options);

    return _panel;
  }

  private static PrintOptionsController[] createControllerList (ConstructionOptions options) {

    // Slots are fixed positions, not creation order: 0 page frame, 1 scale, 2 offsets, 3
    // highlight, 4 and 5 background, 6 tree expansion, 7 content frame, 8 page-content frame, 9
    // border. Slots 4, 5 and 9 stay null when their flags are false.
    PrintOptionsController[] _list = new PrintOptionsController[10];

    _list [0] = new PageFramePanel (options.updatedImmediately);
    _list [7] = new ContentFramePanel (options.updatedImmediately);
    _list [8] = new PageContentFramePanel (options.updatedImmediately);
    _list [1] = new ScaleFactorPanel (options.minScaleFactor, options.maxScaleFactor, options.updatedImmediately, true, options.toMinimizeHeight);
    _list [2] = new OffsetsContainerPanel.DiamondLayout (options.updatedImmediately, 1, true);
    _list [3] = new HighlightSelectionsPanel (options.updatedImmediately);
    _list [6] = new TreeExpansionPanel (options.updatedImmediately);
    if (options.useBackgroundOptionIncluded)
      _list [4] = new UseBackgroundColorPanel (options.updatedImmediately);
    if (options.backgroundOnPageOptionIncluded)
      _list [5] = new BackgroundColorOnPagePanel (options.updatedImmediately);
    if (options.borderOptionsIncluded)
      _list [9] = new ContentBorderPanel (options.updatedImmediately);

    return _list;
  }

  /**
   * Mirrors createControllerList slot for slot and passes the locale to each controller. Both must
   * keep the same indices, because the layout reads the controllers by index.
   */
  private static PrintOptionsController[] createLocalizedControllerList (Locale locale, ConstructionOptions options) {

    PrintOptionsController[] _list = new PrintOptionsController[10];

    _list [0] = new PageFramePanel (locale, options.updatedImmediately);
    _list [7] = new ContentFramePanel (locale, options.updatedImmediately);
    _list [8] = new PageContentFramePanel (locale, options.updatedImmediately);
    _list [1] = new ScaleFactorPanel (locale, options.minScaleFactor, options.maxScaleFactor, options.updatedImmediately, true, options.toMinimizeHeight);
    _list [2] = new OffsetsContainerPanel.DiamondLayout (locale, options.updatedImmediately, 1, true);
    _list [3] = new HighlightSelectionsPanel (locale, options.updatedImmediately);
    _list [6] = new TreeExpansionPanel (locale, options.updatedImmediately);
    if (options.useBackgroundOptionIncluded)
      _list [4] = new UseBackgroundColorPanel (locale, options.updatedImmediately);
    if (options.backgroundOnPageOptionIncluded)
      _list [5] = new BackgroundColorOnPagePanel (locale, options.updatedImmediately);
    if (options.borderOptionsIncluded)
      _list [9] = new ContentBorderPanel (locale, options.updatedImmediately);

    return _list;
  }

  /**
   * Adds the page frame, page-content frame, content frame and highlight components in that order.
   * The optional components are appended only when their flag is set, so the null slots are never
   * touched. With all three flags set, the panel holds seven components.
   */
  private JPanel createContentOptionsPanel (Locale locale, PrintOptionsController[] list, ConstructionOptions options) {

    JPanel       _panel = null;

    _panel = createOptionsPanel (locale);
    _panel.add (list [0].getDisplayComponent ()); // list [0]: PageFramePanel
    _panel.add (list [8].getDisplayComponent ()); // list [8]: PageContentFramePanel
    _panel.add (list [7].getDisplayComponent ()); // list [7]: contentframepanel
    _panel.add (list [3].getDisplayComponent ()); // list [3]: highlightselectionspanel

    if (options.useBackgroundOptionIncluded)
      _panel.add (list [4].getDisplayComponent ());
    if (options.backgroundOnPageOptionIncluded)
      _panel.add (list [5].getDisplayComponent ());

    if (options.borderOptionsIncluded)
      _panel.add (list [9].getDisplayComponent ());

    return _panel;
  }

  private void layoutControllers (Locale locale, ConstructionOptions options) {

    PrintOptionsController[] _list = null;

    _list = getPrintOptionsControllerList ();

    setBorder (EMPTY_BORDER);

    // With minimized height, a FullHeightRowLayout(2, 7) receives scale, offsets, tree expansion
    // and content options in that add order. Otherwise each group is placed by quadrant key: scale
    // NW, tree expansion NE, offsets SW and content options SE.
    if (options.toMinimizeHeight) {
      setLayout (new FullHeightRowLayout (2, 7));
      add (createScalePanel (_list [1], locale));
      add (_list [2].getDisplayComponent ());
      add (_list [6].getDisplayComponent ());
      add (createContentOptionsPanel (locale, _list, options));
    } else {
      setLayout (new QuadrantLayout (7, 7));
      add (createContentOptionsPanel (locale, _list, options), "SE");
      add (_list [2].getDisplayComponent (), "SW");
      add (createScalePanel (_list [1], locale), "NW");
      add (_list [6].getDisplayComponent (), "NE");
    }
  }
}
