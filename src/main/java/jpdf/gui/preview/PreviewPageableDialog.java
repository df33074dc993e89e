package jpdf.gui.preview;

import java.awt.Frame;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JPanel;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.pageable.AttributeSetListPageable;

import priritec.gui.layout.RowLayout;

/**
* A dialog for displaying a preview of a document represented by a
* <code>Pageable</code> instance and for navigating between pages of the
* preview.
*
*/
public class PreviewPageableDialog extends AbstractPageableViewDialog
{
  /**
   * The title is taken from the pageable, and both the print and help controls are enabled.
   */
  public PreviewPageableDialog(Frame parent, Locale locale, Pageable pageable,
    PrintService printService, DocFlavor docFlavor)
  {
    this(parent, ViewWindowAdministrator.getPreviewTitle(pageable), locale,
      pageable, printService, docFlavor, true, true);
  }


  public PreviewPageableDialog(Frame parent, String title, Locale locale,
    Pageable pageable, PrintService printService, DocFlavor docFlavor,
    boolean printControlEnabled, boolean isHelpControlEnabled)
  {
    super(parent, title, locale, pageable, printService,
      ViewWindowAdministrator.createPreviewPageablePanel(locale, pageable),
      docFlavor);

    // The view control panel is only created in the super constructor, so the tool bar is added
    // after it.
    setupToolBar(locale, getViewControlPanel(), printControlEnabled,
      isHelpControlEnabled);
  }


  public int getSelectedPageIndex()
  {
    PreviewPageableControlPanel panel=null;

    panel=(PreviewPageableControlPanel)getViewControlPanel();

    return panel.getCurrentPageIndex();
  }


  /**
  * Set the zooming factor for the preview.
  */
  public static void setZoomFactor(float zoomFactor)
  {
    controlState.zoomFactor=zoomFactor;
  }


  /**
  * Set whether to zoom the preview to fit in it's container.
  */
  public static void setZoomToFit(boolean isZoomingToFit)
  {
    controlState.zoomedToFit=isZoomingToFit;
  }


  public void show()
  {
    super.show();

    ((PreviewPageableControlPanel)getViewControlPanel()).storeControlState(controlState);
  }


  protected void handlePageSetupActionButtonPress(AbstractPrintDialog dialog)
  {
    AttributeSetListPageable pageable=null;
    Printable printable=null;
    Pageable currentPageable=null;
    PrintRequestAttributeSet attributeSet=null;
    int currentPageIndex=0;
    int newPageIndex=0;
    int firstPageIndex=0;
    int lastPageIndex=0;

    currentPageable=getPageable();

    // If the page setup dialog has been used to change the page format for
    // a page then it is necessary to update the preview to reflect the new
    // page format.
    if (currentPageable instanceof AttributeSetListPageable)
    {
      pageable=(AttributeSetListPageable)currentPageable;

      currentPageIndex=getSelectedPageIndex();

      // The current page's printable is read first so that its page range can be looked up after
      // the attribute set changes.
      printable=currentPageable.getPrintable(currentPageIndex);

      // Update the attribute set associated with the current page.
      attributeSet=INFO_HOLDER.getAttributeSet();
      pageable.updatedPageAttributeSet(attributeSet);

      // Get the range of pages that use the given printable.
      firstPageIndex=pageable.getFirstPageIndex(printable);
      lastPageIndex=pageable.getLastPageIndex(printable);

      // Constrain the current page index.
      if (currentPageIndex>lastPageIndex)
        newPageIndex=lastPageIndex;
      else if (currentPageIndex<firstPageIndex)
        newPageIndex=firstPageIndex;
      else
        newPageIndex=currentPageIndex;

      ((PreviewPageableControlPanel)getViewControlPanel()).navigateToPage(newPageIndex);
    }

    // The superclass runs after the preview has moved to the updated page.
    super.handlePageSetupActionButtonPress(dialog);
  }


  private void setupToolBar(Locale locale, AbstractViewControlPanel controlPanel,
    boolean printControlEnabled, boolean isHelpControlEnabled)
  {
    JPanel operationToolBar=null;
    PreviewPageableControlPanel previewControlPanel=null;

    previewControlPanel=(PreviewPageableControlPanel)controlPanel;

    // controlState is static, so all preview dialogs share zoom settings, and setZoomFactor and
    // setZoomToFit affect dialogs that set up their tool bar afterwards.
    previewControlPanel.setControlState(controlState);

    operationToolBar=createToolBarOperationsPanel(locale, new RowLayout(2, 2), printControlEnabled, isHelpControlEnabled);

    previewControlPanel.addToolBarComponent(operationToolBar, true, true);

    addToolBarPopupMenu(operationToolBar);
  }
  // 
  // Private class variables
  //
  private final static PreviewPageableControlPanel.ControlState controlState;

  /**
   * Previews start at a zoom factor of 1.0 until one is stored or set.
   */
  static
  {
    controlState=new PreviewPageableControlPanel.ControlState(1.0F);
  }
}
