/*
 * Shows four mutually exclusive toggle buttons that choose how preview pages are arranged: one
 * page, a row, a column or a grid. It keeps their selection in step with the layout held by the
 * preview control panel. A click asks the control panel to switch layout and names this panel as
 * the source. Changes arriving through handlePageLayoutChange only move the selection. The
 * constructor creates all four buttons before addControls, which adds them to the group and the
 * toolbar, and before selecting the current layout.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.ButtonGroup;

import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PageLayoutObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarToggleButton;

public class PageLayoutToolbarPanel extends AbstractPreviewToolbarPanel
  implements PageLayoutObserver
{
  protected final ToolbarToggleButton SINGLE_PAGE_LAYOUT_BUTTON;
  protected final ToolbarToggleButton SINGLE_ROW_LAYOUT_BUTTON;
  protected final ToolbarToggleButton SINGLE_COL_LAYOUT_BUTTON;
  protected final ToolbarToggleButton FULL_GRID_LAYOUT_BUTTON;
  
  public PageLayoutToolbarPanel(PreviewPrintableControlPanel controlPanel) {
    this(controlPanel, null);
  }
  
  public PageLayoutToolbarPanel(PreviewPrintableControlPanel controlPanel,
    Locale locale)
  {
    super(controlPanel);
    // A null locale gives hard-coded English captions. Any other locale reads captions from
    // resource keys, though the locale object itself is not passed to the lookup.
    if (locale == null) {
      SINGLE_PAGE_LAYOUT_BUTTON = new PageLayoutButton(
        "preview/previewLayoutPage.png", "Single Page", PageLayout.SINGLE_PAGE);
      SINGLE_ROW_LAYOUT_BUTTON = new PageLayoutButton(
        "preview/previewLayoutRow.png", "Single Row", PageLayout.SINGLE_ROW);
      SINGLE_COL_LAYOUT_BUTTON = new PageLayoutButton(
        "preview/previewLayoutCol.png", "Single Column", PageLayout.SINGLE_COL);
      FULL_GRID_LAYOUT_BUTTON = new PageLayoutButton(
        "preview/previewLayoutGrid.png","Full Grid", PageLayout.FULL_GRID);
    } else {
      SINGLE_PAGE_LAYOUT_BUTTON = new PageLayoutButton(
        "preview/previewLayoutPage.png", 
        ResourceAdministrator.getLocalizedString("priviewLayout.singlePage"),
        PageLayout.SINGLE_PAGE);
      SINGLE_ROW_LAYOUT_BUTTON = new PageLayoutButton(
        "preview/previewLayoutRow.png", 
        ResourceAdministrator.getLocalizedString("priviewLayout.singleRow"),
        PageLayout.SINGLE_ROW);
      SINGLE_COL_LAYOUT_BUTTON = new PageLayoutButton(
        "preview/previewLayoutCol.png", 
        ResourceAdministrator.getLocalizedString("priviewLayout.singleCol"),
        PageLayout.SINGLE_COL);
      FULL_GRID_LAYOUT_BUTTON = new PageLayoutButton(
        "preview/previewLayoutGrid.png",
        ResourceAdministrator.getLocalizedString("priviewLayout.fullGrid"),
        PageLayout.FULL_GRID);
    }
    addControls();
    // Must run after the buttons are built, so the button matching the control panel's current
    // layout starts selected.
    updateSelection(previewControlPanel.getPageLayout());
  }
  
  @Override // PageLayoutObserver interface
  public void handlePageLayoutChange(PageLayout newLayout) {
    updateSelection(newLayout);
  }
  
  @Override
  protected void addControls() {
    // The ButtonGroup keeps at most one button selected, so updateSelection only has to select the
    // new button and the old one is cleared.
    final ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(SINGLE_PAGE_LAYOUT_BUTTON);
    buttonGroup.add(SINGLE_ROW_LAYOUT_BUTTON);
    buttonGroup.add(SINGLE_COL_LAYOUT_BUTTON);
    buttonGroup.add(FULL_GRID_LAYOUT_BUTTON);
    add(SINGLE_PAGE_LAYOUT_BUTTON);
    add(SINGLE_ROW_LAYOUT_BUTTON);
    add(SINGLE_COL_LAYOUT_BUTTON);
    add(FULL_GRID_LAYOUT_BUTTON);
  }

  /**
   * Any layout other than the three tested, null included, falls through to the grid button.
   */
  private void updateSelection(PageLayout newLayout) {
    if (newLayout == PageLayout.SINGLE_PAGE) {
      SINGLE_PAGE_LAYOUT_BUTTON.setSelected(true);
    } else if (newLayout == PageLayout.SINGLE_ROW) {
      SINGLE_ROW_LAYOUT_BUTTON.setSelected(true);
    } else if (newLayout == PageLayout.SINGLE_COL) {
      SINGLE_COL_LAYOUT_BUTTON.setSelected(true);
    } else {
      FULL_GRID_LAYOUT_BUTTON.setSelected(true);
    }
  }
  
  /**
   * A toggle button bound to one layout value; clicking it requests that layout from the control
   * panel.
   */
  private class PageLayoutButton extends ToolbarToggleButton {
    private final PageLayout layout;
    
    private PageLayoutButton(String iconPath, String text, PageLayout layout) {
      super(iconPath, text);
      this.layout = layout;
    }
    
    public void actionPerformed(ActionEvent ev) {
      // Does nothing when the layout is already active, so clicking the current button sends no
      // change to the control panel.
      if (previewControlPanel.getPageLayout() != layout) {
        previewControlPanel.setPageLayout(PageLayoutToolbarPanel.this, layout);
        // A click on the button toggles it by itself. Any other event source needs the selection
        // set here so the group follows the new layout.
        if (ev.getSource() != this) {
          setSelected(true); // event came from another source
        }
      }
    }
  }
}
