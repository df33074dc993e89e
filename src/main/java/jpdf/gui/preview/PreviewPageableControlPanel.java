package jpdf.gui.preview;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.PrintInfoHolder;
import jpdf.utility.PrintUtility;

/**
 * Preview controls for a Pageable, where each page index can have its own Printable and
 * PageFormat.
 */
public class PreviewPageableControlPanel extends AbstractPreviewControlPanel
{
  public PreviewPageableControlPanel(Pageable pageable)
  {
    super("Preview", true);

    getPageNavigationPanel().addPageNavigationControls();

    // The navigation controls must exist before this, because setPageable updates them with the
    // page count.
    setPageable(pageable);
  }


  public PreviewPageableControlPanel(Locale locale, Pageable pageable)
  {
    super(locale, true);

    getPageNavigationPanel().addPageNavigationControls();

    setPageable(pageable);
  }


  public PreviewPageableControlPanel(String title, Pageable pageable)
  {
    super(title, true);

    getPageNavigationPanel().addPageNavigationControls();

    setPageable(pageable);
  }


  /**
  * Return the 0-based index of the current page that is displayed.
  */
  public int getCurrentPageIndex()
  {
    return getDisplayPanel().getPrintablePageIndex();
  }


  /**
  * Return the number of pages in the document.
  */
  public int getPageCount()
  {
    return getPreviewPageable().getNumberOfPages();
  }


  /**
  * Navigate the preview display to the given 0-based page index.
  */
  public void navigateToPage(int pageIndex)
  {
    PrintablePreviewPanel panel=getDisplayPanel();
    PrintInfoHolder printInfoHolder=getPrintInfoHolder();
    Pageable pageable=null;
    Printable printable=null;
    PageFormat pageFormat=null;
    PrintRequestAttributeSet attributeSet=null;
    int numberOfPages=0;
    int oldPageIndex=getCurrentPageIndex();
    int newPageIndex=0;

    // A negative index is ignored, not clamped to the first page.
    if (pageIndex<0)
      return;

    if (printInfoHolder==null)
      return;

    numberOfPages=getPreviewPageable().getNumberOfPages();

    // Constrain the page index to be in range.
    if (pageIndex>=numberOfPages)
      pageIndex=numberOfPages-1;

    pageable=getPreviewPageable();
    printable=pageable.getPrintable(pageIndex);
    panel.setPreviewPrintable(printable, pageIndex);

    pageFormat=pageable.getPageFormat(pageIndex);
    panel.updatePageFormat(pageFormat);

    // Get the attributes for the new page format.
    attributeSet=getPageFormatAttributeSet(printable, pageFormat);

    // Update the print attribute set.
    printInfoHolder.setAttributeSet(attributeSet);

    // Configure the zoom options for the page format.
    getZoomPercentageComboBox().configureForPageFormat(pageFormat);

    updateMediaLabel(attributeSet);

    // Scale to fit if necessary.
    if (FIT_RADIO_BUTTON.isSelected())
      zoomDisplayToFit();
    else
      updateDisplayPanelSize();

    // Update the page navigation controls to reflect the new page.
    getPageNavigationPanel().updatePageNavigationControls(pageIndex, numberOfPages);

    newPageIndex=pageIndex;

    // Only a change of index counts as a page change. For example, a request for page 9 in a
    // 5-page document while page 4 is shown clamps to 4 and reports no change.
    announcePageChange(newPageIndex!=oldPageIndex);
  }


  /**
  * Initialize the preview with the given print options.
  */
  public void initializePrintOptions(PrintInfoHolder printInfoHolder)
  {
    // The audible setting is saved so that the first navigation to page 0 is silent, then
    // restored.
    boolean isPageNavigationAudible=isPageNavigationAudible();

    // Configure the controls for the print options.
    super.initializePrintOptions(printInfoHolder);

    // An empty pageable is not navigated, so no page is shown.
    if (getPreviewPageable().getNumberOfPages()>0)
    {
      // Display the first page in the view panel.
      setPageNavigationAudible(false);
      navigateToPage(0);
      setPageNavigationAudible(isPageNavigationAudible);
    }
  }


  /**
  * Update the display based on a change to the print options or the preview
  * page format.
  */
  public void updateDisplay()
  {
    PrintablePreviewPanel panel=getDisplayPanel();
    // Unlike navigateToPage, this needs print options to be set already.
    PrintRequestAttributeSet attributeSet=getPrintInfoHolder().getAttributeSet();
    Pageable pageable=null;
    int currentPageIndex=0;
    int numberOfPages=0;
    PageFormat newPageFormat=null;
    PageFormat oldPageFormat=null;

    pageable=getPreviewPageable();
    currentPageIndex=panel.getPrintablePageIndex();
    numberOfPages=pageable.getNumberOfPages();

    // Constrain the current page index to be in range.
    if (currentPageIndex>=numberOfPages)
    {
      currentPageIndex=numberOfPages-1;

      // Update what is being displayed.
      navigateToPage(currentPageIndex);
    }

    newPageFormat=panel.updatePageFormat(attributeSet);
    oldPageFormat=pageable.getPageFormat(currentPageIndex);

    PrintUtility.updatePageFormat(newPageFormat, oldPageFormat);

    // Configure the zoom options for the page format.
    getZoomPercentageComboBox().configureForPageFormat(newPageFormat);

    updateMediaLabel(attributeSet);

    getPageNavigationPanel().updatePageNavigationControls(currentPageIndex, numberOfPages);

    // If the user wants to zoom to fit then scale to fit the new margins.
    if (FIT_RADIO_BUTTON.isSelected())
      zoomDisplayToFit();
    else
      updateDisplayPanelSize();
  }


  protected Pageable getPreviewPageable()
  {
    return pageable;
  }


  protected Printable getTargetPrintable()
  {
    // The target follows the current page, so it changes when the user navigates.
    return getPreviewPageable().getPrintable(getCurrentPageIndex());
  }


  private void setPageable(Pageable pageable)
  {
    this.pageable=pageable;

    // Initalize the page navigation controls for the new document.
    getPageNavigationPanel().updatePageNavigationControls(1, pageable.getNumberOfPages());
  }
  // 
  // Private instance variables
  //
  /**
  * The pageable that is displayed in the preview.
  */
  private Pageable pageable=null;
}
