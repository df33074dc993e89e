package jpdf.gui.preview;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.JumpForwardAble;
import jpdf.ability.LookAheadAble;
import jpdf.ability.PageRestartAble;
import jpdf.ability.Unscalable;
import jpdf.gui.PrintableViewer;
import jpdf.manage.PrintManager;
import jpdf.printable.PageCountPrintable;
import jpdf.printable.ResetablePrintable;
import jpdf.printable.ValidatingPrintable;

import priritec.system.manage.BasicResourceManager;

/**
* This panel has the controls for navigating a print preview document
* represented by a <code>java.awt.print.Printable</code> instance.
*/
public class PreviewPrintableControlPanel extends AbstractPreviewControlPanel implements PrintableViewer
{
  public PreviewPrintableControlPanel(boolean isToolBarSupplemented)
  {
    super(isToolBarSupplemented);
  }


  public PreviewPrintableControlPanel(Locale locale,
    boolean isToolBarSupplemented)
  {
    super(locale, isToolBarSupplemented);
  }


  public PreviewPrintableControlPanel(String title,
    boolean isToolBarSupplemented)
  {
    super(title, isToolBarSupplemented);
  }

  /**
   * Once the awaited page is painted, this enables navigation using only the printable's own
   * capabilities.
   */
  private class PrintablePaintObserver extends AbstractWaitForPagePaintObserver
  {
    private final PreviewPrintableControlPanel panel=PreviewPrintableControlPanel.this;

    /**
     * Called when the display panel has painted a page.
     */
    public void paintedPage(Printable printable, int pageIndex)
    {
      // Paints of other pages are ignored. Clearing the wait afterwards stops later repaints of
      // the same page from updating the controls again.
      if (pageIndex==getWaitingForPageIndex())
      {
        // Enable page navigation based on the capabilities of the
        // printable being viewed.
        panel.getPageNavigationPanel().updatePageNavigationControls(printable,
          pageIndex);

        setWaitingForPageIndex(NOT_WAITING);
      }
    }
  }
  // end inner class PrintablePaintObserver

  private class LookAheadPrintablePaintObserver extends AbstractWaitForPagePaintObserver
  {
    private final PreviewPrintableControlPanel panel=PreviewPrintableControlPanel.this;

    /**
     * Called when the display panel has painted a page.
     */
    public void paintedPage(Printable printable, int pageIndex)
    {
      if (pageIndex==getWaitingForPageIndex())
      {
        // Enable page navigation based on the capabilities of the
        // printable being viewed.
        panel.getPageNavigationPanel().updatePageNavigationControls(printable,
          pageIndex, ((LookAheadAble)printable).isMoreDataAvailable());

        setWaitingForPageIndex(NOT_WAITING);
      }
    }
  }
  // end inner class LookAheadPrintablePaintObserver

  private class PageCountPrintablePaintObserver extends AbstractWaitForPagePaintObserver
  {
    private final PreviewPrintableControlPanel panel=PreviewPrintableControlPanel.this;

    /**
     * Called when the display panel has painted a page.
     */
    public void paintedPage(Printable printable, int pageIndex)
    {
      if (pageIndex==getWaitingForPageIndex())
      {
        // Enable page navigation based on the capabilities of the
        // printable being viewed.
        panel.getPageNavigationPanel().updatePageNavigationControls(printable,
          pageIndex, ((PageCountPrintable)printable).getPageCount());

        setWaitingForPageIndex(NOT_WAITING);
      }
    }
  }
  // end inner class PageCountPrintablePaintObserver

  private abstract class AbstractWaitForPagePaintObserver implements PrintablePagePaintObserver
  {
    private final PreviewPrintableControlPanel panel=PreviewPrintableControlPanel.this;

    /**
     * Called when the display panel cannot paint a page.
     */
    public void failedPaintPage(Printable printable, int page)
    {
      // A failed paint leaves the waiting index as it is and only disables forward navigation.
      BasicResourceManager.beep();
      // Disable forward page navigation.
      panel.getPageNavigationPanel().disableForwardPageNavigation(-1);
    }

    protected int getWaitingForPageIndex()
    {
      return waitingForPageIndex;
    }

    protected void setWaitingForPageIndex(int pageIndex)
    {
      waitingForPageIndex=pageIndex;
    }

    /**
     * Marks that no page paint is awaited.
     */
    protected final int NOT_WAITING=-999;
    
    /**
     * No page is awaited until markWaitingForPage is called. It never stores a negative index, so
     * NOT_WAITING cannot match a real request.
     */
    private int waitingForPageIndex=NOT_WAITING;
  }
  // end inner class AbstractWaitForPagePaintObserver

  /**
   * Return the 0-based index of the current page that is displayed.
   */
  public int getCurrentPageIndex()
  {
    return getDisplayPanel().getPrintablePageIndex();
  }


  /**
   * Return the number of pages in the document.
   * <p>
   * This value is only meaningful if the printable implements
   * PageCountPrintable.
   * 
   */
  public int getPageCount()
  {
    Printable printable=null;
    // -1 means the page count is unknown.
    int pageCount=-1;

    printable=getTargetPrintable();

    if (printable instanceof PageCountPrintable)
      pageCount=((PageCountPrintable)printable).getPageCount();

    return pageCount;
  }


  /**
   * Return the printable being displayed.
   * 
   */
  public Printable getPrintable()
  {
    return printable;
  }


  public void initializeDisplay()
  {
    super.initializeDisplay();

    // Indicate we're waiting to paint the first page.
    markWaitingForPage(0);
  }


  /**
   * Display the given page in the preview.
   * 
   */
  public void navigateToPage(int pageIndex)
  {
    PrintablePreviewPanel panel=getDisplayPanel();

    // Paint the image of the page.
    panel.setPreviewPrintable(getTargetPrintable(), pageIndex);

    panel.repaint();

    // Indicate we're waiting for the next page we paint.
    markWaitingForPage(pageIndex);

    // Give any subclass a chance to react to the navigation.
    navigatedPage();
  }


  /**
   * Set the printable for preview.
   * 
   */
  public void setPrintable(Printable printable)
  {
    PrintablePreviewPanel panel=getDisplayPanel();

    // The displayed page will be the first page in the printable.
    this.printable=printable; // just for retrieval
    panel.setPreviewPrintable(printable, 0);

    // Set up the page navigation controls for the printable.
    getPageNavigationPanel().addPageNavigationControls(printable);

    // A printable that is Unscalable turns off the zoom controls.
    setZooomingEnabled(!(printable instanceof Unscalable));

    // PageCountPrintable is tested first, so a printable that is both kinds uses the page count
    // observer.
    if (printable instanceof PageCountPrintable)
      // Set the page paint observer for handling PageCountPrintable instances.
      panel.setPagePaintObserver(new PageCountPrintablePaintObserver());
    else if (printable instanceof LookAheadAble)
      // Set the page paint observer for handling LookAheadAble instances.
      panel.setPagePaintObserver(new LookAheadPrintablePaintObserver());
    else
      // Get the paint events.
      panel.setPagePaintObserver(new PrintablePaintObserver());
  }


  /**
   * Update what is displayed in the preview based on the printable having
   * updated it's state.
   */
  public void updateDisplay()
  {
    PrintablePreviewPanel panel=getDisplayPanel();
    PrintRequestAttributeSet attributeSet=getPrintInfoHolder().getAttributeSet();
    Printable printable=null;
    PageFormat pageFormat=null;
    int currentPageIndex=0;
    int numberOfPages=-1;

    printable=getTargetPrintable();

    if (printable==null)
      return;

    pageFormat=panel.updatePageFormat(attributeSet);
    // If validation fails, the page image is hidden, the error is reported and the method returns
    // before the zoom and navigation controls are touched.
    if (printable instanceof ValidatingPrintable)
    {
      // Validate the printable against the page format.
      try
      {
        ((ValidatingPrintable)printable).validate(pageFormat);
      }
      catch (Exception e)
      {
        // User's selections resulted in a bad page format.
        panel.setToPaintImage(false);
        panel.repaint();
        PrintManager.handleException(e);
        return;
      }
    }

    // Painting is turned back on once the page format has passed validation, or when there is
    // nothing to validate.
    panel.setToPaintImage(true);

    // The index is read before the reset so that the same page can be awaited again afterwards.
    currentPageIndex=panel.getPrintablePageIndex();

    // Reset the printable.
    if (printable instanceof ResetablePrintable)
      ((ResetablePrintable)printable).reset();

    if (printable instanceof PageCountPrintable)
      numberOfPages=((PageCountPrintable)printable).computePageCount(pageFormat);

    // Configure the zoom controls for the page format.
    getZoomPercentageComboBox().configureForPageFormat(pageFormat);

    if (printable instanceof JumpForwardAble)
    {
      // Stay on the current page if the count is unknown, if the page is still within the count,
      // or if the printable cannot restart. For example, if a PageRestartAble now counts 4 pages
      // and page 6 is shown, the preview goes back to page 0.
      if ((numberOfPages<0)||(currentPageIndex<numberOfPages)||
        (printable instanceof PageRestartAble)==false)
      {
        // Get up to date.
        repaint();

        // Indicate we're waiting to paint the new page.
        markWaitingForPage(currentPageIndex);
      }
      else
        // Reset to the first page.
        navigateToPage(0);
    }
    else if (printable instanceof PageRestartAble)
    {
      // Reset to the first page.
      navigateToPage(0);
    }

    updateMediaLabel(attributeSet);

    // Scale to fit if necessary.
    if (FIT_RADIO_BUTTON.isSelected())
      zoomDisplayToFit();
    else
      updateDisplayPanelSize();
  }


  protected Printable getTargetPrintable()
  {
    return printable;
  }


  /**
   * Tell the page paint observer which page index is awaited.
   */
  private void markWaitingForPage(int pageIndex)
  {
    AbstractWaitForPagePaintObserver observer=null;

    if (pageIndex<0)
      return;

    // Before the panel is shown, no page is marked. initializeDisplay calls this again later.
    if (isShowing()==false)
      // Too early in preview.
      return;

    // The cast relies on setPrintable installing only observers that extend
    // AbstractWaitForPagePaintObserver.
    observer=(AbstractWaitForPagePaintObserver)getDisplayPanel().getPagePaintObserver();

    if (observer!=null)
      observer.setWaitingForPageIndex(pageIndex);
  }

  // 
  // Private instance variables
  //
  /**
   * This printable provides the renderer for the pages.
   */
  private Printable printable=null;
}
