/*
 * Shows a "Page:" label, the editable page number and the page count in one left-aligned row. The
 * field and count label come from the base class; this panel adds the label and arranges them.
 * handlePageNavigation refreshes all three each time a new index and total are reported.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

public class PageNavigationFieldToolbarPanel 
  extends AbstractPageNavigationToolbarPanel
{
  protected final JLabel PAGE_LABEL;

  public PageNavigationFieldToolbarPanel(PreviewPrintableControlPanel controlPanel,
    boolean displayPageNumberWithLineInputField)
  {
    this(controlPanel, null, displayPageNumberWithLineInputField);
  }
  
  public PageNavigationFieldToolbarPanel(PreviewPrintableControlPanel controlPanel,
    Locale locale, boolean displayPageNumberWithLineInputField)
  {
    super(controlPanel, locale, displayPageNumberWithLineInputField);
    // Built before addControls, which adds it ahead of the field.
    PAGE_LABEL = new JLabel(ResourceAdministrator.getLocalizedString("page") + ": ");
    addControls();
    // Starts the display at the first page, index 0, with the control panel's current page count.
    handlePageNavigation(0, controlPanel.getPageCount());
  }
  
  @Override
  public void handlePageNavigation(int pageIndex, int pageCount)
  {
    PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(pageIndex + 1));
    PAGE_COUNT_LABEL.setText(formatPageCount(pageCount));
    // Overwrites the text set just above: a negative index blanks the field. The field is editable
    // only with more than one page, so a count of 1 disables it.
    updatePageField(pageIndex, pageCount);
    // The field width follows countDigits of the total, not the current page.
    PAGE_NUMBER_INPUT_FIELD.setDigitCount(countDigits(pageCount));
  }
  
  @Override
  protected void addControls() {
    final JPanel pageNumberPanel = new JPanel(new FlowLayout(
      FlowLayout.LEFT, 0, 0));
    pageNumberPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
    pageNumberPanel.add(PAGE_LABEL);
    pageNumberPanel.add(PAGE_NUMBER_INPUT_FIELD);
    pageNumberPanel.add(PAGE_COUNT_LABEL);
    add(pageNumberPanel);
  }

  private void updatePageField(int pageIndex, int pageCount) {
    if (pageIndex >= 0) {
      PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(pageIndex + 1));
    } else {
      PAGE_NUMBER_INPUT_FIELD.setText("");
    }
    PAGE_NUMBER_INPUT_FIELD.setEnabled(pageCount > 1);
  }
}
