/*
 * Shows a page-setup preview, with the page drawn in the centre and a media-size label below it.
 * The constructors build the layout and keep the preview panel. Once a print info holder arrives
 * through initializePrintOptions, updateDisplay pushes the holder's attribute set into the panel
 * and the label, then refits the zoom. A resize listener refits the zoom each time the panel's
 * size changes.
 */
package jpdf.gui.preview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JLabel;

import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class PreviewPageSetupControlPanel extends AbstractViewControlPanel
{
  public PreviewPageSetupControlPanel(Dimension previewDimension)
  {
    this("Preview", previewDimension);
  }


  /**
   * The title is looked up as the localized "preview" resource string instead of being passed in.
   */
  public PreviewPageSetupControlPanel(Locale locale, Dimension previewDimension)
  {
    this(ResourceAdministrator.getLocalizedString("preview"), previewDimension);
  }


  public PreviewPageSetupControlPanel(String title, Dimension previewDimension)
  {
    super(title);

    initializeLayout(null, previewDimension);
  }

  private class PanelResizeListener extends ComponentAdapter
  {
    private final PreviewPageSetupControlPanel panel=PreviewPageSetupControlPanel.this;

    /**
    * Refits the preview when the panel is resized.
    */
    public void componentResized(ComponentEvent e)
    {
      // A new size changes the space the page can take, so the zoom is recomputed and the page
      // recentred.
      panel.fitPreviewToPage();
    }
  }
  // end inner class PanelResizeListener


  public void initializePrintOptions(PrintInfoHolder printInfoHolder)
  {
    // The holder is stored first so that updateDisplay finds it; with a null holder updateDisplay
    // changes nothing.
    setPrintInfoHolder(printInfoHolder);
    updateDisplay();
  }


  public void setMediaLabelVisible(boolean visible)
  {
    getMediaLabel().setVisible(visible);
  }


  public void updateDisplay()
  {
    PageSetupPreviewPanel panel=null;
    PrintRequestAttributeSet attributeSet=null;
    PrintInfoHolder printInfoHolder=getPrintInfoHolder();

    // Without a holder there is no attribute set to show, so the panel and label are left as they
    // are.
    if (printInfoHolder!=null)
    {
      panel=getPreviewPanel();
      attributeSet=printInfoHolder.getAttributeSet();
      // The page format is updated before the label and the fit, so the fit scales the new page
      // size.
      panel.updatePageFormat(attributeSet);

      getMediaLabel().setText(computeMediaSizeString(attributeSet));
      fitPreviewToPage();
    }
  }


  /**
  * Creates the view display panel.
  */
  protected PageSetupPreviewPanel createDisplayPanel()
  {
    return new PageSetupPreviewPanel();
  }


  protected AbstractPageImageDisplayPanel getPageImageDisplayPanel()
  {
    return previewPanel;
  }


  protected Printable getTargetPrintable()
  {
    // This preview draws only from the attribute set and offers no printable.
    return null;
  }


  private PageSetupPreviewPanel getPreviewPanel()
  {
    return previewPanel;
  }

  private void initializeLayout(Locale locale, Dimension previewDimension)
  {
    PageSetupPreviewPanel preview=createDisplayPanel();

    setLayout(new BorderLayout());
    setPreferredSize(previewDimension);

    add(preview, BorderLayout.CENTER);
    add(createMediaLabel(JLabel.CENTER), BorderLayout.SOUTH);

    // Get the panel resize events.
    addComponentListener(new PanelResizeListener());

    // The field is set last, so getPreviewPanel and getPageImageDisplayPanel return null until
    // this point in construction.
    setPreviewPanel(preview);
  }


  private void setPreviewPanel(PageSetupPreviewPanel panel)
  {
    previewPanel=panel;
  }


  private void fitPreviewToPage()
  {
    // Adjust the zoom factor so that the page fits.
    PageSetupPreviewPanel preview=getPreviewPanel();

    // The zoom is fitted before centring so the centring uses the scaled page size, and the
    // repaint then shows the result.
    preview.setZoomFactorToFit(0.005F, 1.0F);
    preview.centerInPanel();
    preview.repaint();
  }

  // 
  // Private instance variables
  //
  /**
  * This is the panel which provides the preview of the page.
  */
  private PageSetupPreviewPanel previewPanel=null;
}
