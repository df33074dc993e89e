/*
 * A view control panel that shows a Printable as a multi-page overview. It creates its own
 * PrintableOverviewPanel, hands it to the superclass as the display panel, and casts
 * getDisplayPanel() back to that type whenever it needs it. setPrintable installs a new printable
 * and, once the display is initialized, resizes the page selection grid and column controls from
 * the panel's full layout. updateDisplay re-applies the current print attribute set, then either
 * rebuilds the page selection or rezooms and repaints.
 */
package jpdf.gui.preview;

import java.awt.Dimension;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.JumpAnywhereAble;
import jpdf.ability.Unscalable;
import jpdf.gui.PrintableViewer;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.select.PageSelectionGridPanel;

public class OverviewPrintableControlPanel extends AbstractOverviewControlPanel
                                           implements PrintableViewer
{
    public OverviewPrintableControlPanel() {
        // The name-only constructors pass no locale and 0.0f for both zoom factors.
        this("Overview");
    }
    
    public OverviewPrintableControlPanel(String name) {
        super(name, null, createPrintableOverviewPanel(null), 0.0f, 0.0f);
    }
    
    public OverviewPrintableControlPanel(String name,
                                         float fitZoomFactor,
                                         float fixedZoomFactor) 
    {
        super(name, null, createPrintableOverviewPanel(null), fitZoomFactor, fixedZoomFactor);
    }

    public OverviewPrintableControlPanel(Locale locale) {
        this(locale, 0.0f, 0.0f);
    }
    
    public OverviewPrintableControlPanel(Locale locale, 
                                         float fitZoomFactor,
                                         float fixedZoomFactor) 
    {
        // The locale constructors take the title from the localized "overview" resource instead of
        // a caller-supplied name; the same locale goes to both the superclass and the display
        // panel.
        super(ResourceAdministrator.getLocalizedString("overview"),
              locale, 
              createPrintableOverviewPanel(locale),
              fitZoomFactor,
              fixedZoomFactor);
    }
    
    //-----------------------------------------------------------
    
    public Printable getPrintable() {
        return ((PrintableOverviewPanel)getDisplayPanel()).getOverviewPrintable();
    }
    
    public void setPrintable(Printable printable) {
        PageSelectionGridPanel pageSelGridPanel = getPageSelectionGridPanel();
        PrintableOverviewPanel docPanel = (PrintableOverviewPanel)getDisplayPanel();
        int pageCount = 0;
        
        docPanel.setOverviewPrintable(printable);

        // The page selection grid is shown only for JumpAnywhereAble printables, and zooming is
        // disabled for Unscalable ones.
        setPageSelectionGridPanelVisible(printable instanceof JumpAnywhereAble);
        setZooomingEnabled(!(printable instanceof Unscalable));
        
        // Before the display is initialized no layout size is computed, so only the printable and
        // the two flags change here.
        if (isDisplayInitialized()) {
            Dimension dims = docPanel.computeFullLayoutSize();
            pageCount = docPanel.getFullPageCount();
            pageSelGridPanel.setPageCount(pageCount, dims.width);
            setColumnsSelectionEnabled
                (docPanel.isColumnCountSettable(), dims.width);
            docPanel.repaint();
        }
    }
    
    public void updateDisplay() {
        PrintableOverviewPanel docPanel = (PrintableOverviewPanel)
            getDisplayPanel();
        PrintRequestAttributeSet currentAttributeSet = 
            getPrintInfoHolder().getAttributeSet();
        int firstPageIndex, prevFirstPageIndex;
        int lastPageIndex, prevLastPageIndex;
        
        prevFirstPageIndex = docPanel.getFirstPageIndex();
        prevLastPageIndex = docPanel.getLastPageIndex();
        
        // Both the old and new indices are shifted by one, so they compare on the same scale; a
        // panel last index of -1 becomes 0 and hides the grid below.
        prevFirstPageIndex++;
        prevLastPageIndex++;
        
        docPanel.updatePageFormat(currentAttributeSet);
        updateMediaLabel(currentAttributeSet);
        
        // Example: a previous range of 1..4 and a new range of 1..6 keep the same first page, so
        // the else branch reselects 1..6; only when both ends move are the initial pages selected
        // again.
        if (updatePageSelectionGridArrangement()) {
            firstPageIndex = docPanel.getFirstPageIndex();
            lastPageIndex = docPanel.getLastPageIndex();

            firstPageIndex++;
            lastPageIndex++;

            if (lastPageIndex <= 0) {
                setPageSelectionGridPanelVisible(false);
            }
            else if (firstPageIndex != prevFirstPageIndex &&
                     lastPageIndex != prevLastPageIndex) 
            {
                selectInitialPages();
            }
            else {
                PageSelectionGridPanel pageSelGridPanel = 
                    getPageSelectionGridPanel();

                pageSelGridPanel.selectPageRange(firstPageIndex,
                                                 lastPageIndex,
                                                 true);
            }
        }
        else {
            // When the grid arrangement is unchanged, only the size or zoom is refreshed: a fixed
            // zoom factor keeps its scale and resizes the panel, otherwise the display is zoomed
            // to fit.
            if (isUsingFixedZoomFactor()) {
                updateDisplayPanelSize();
            }
            else {
                zoomDisplayToFit();
            }

            
            docPanel.repaint();
        }
        
        // Column selection is re-enabled or disabled on both branches, after the page format has
        // been updated.
        setColumnsSelectionEnabled
            (docPanel.isColumnCountSettable(), docPanel.getFullColumnCount());        
    }
    
    //-----------------------------------------------------------
    
    protected Printable getTargetPrintable() {
        // Reads the target printable held by the display panel, as distinct from the overview
        // printable returned by getPrintable.
        return ((PrintableOverviewPanel)getDisplayPanel()).getTargetPrintable();
    }
    
    //-----------------------------------------------------------
    
    private static PrintableOverviewPanel createPrintableOverviewPanel (
                                                      Locale locale)
    {
        // Static because it is called inside the super(...) argument list, where no instance
        // method may be used yet.
        return new PrintableOverviewPanel(locale);
    }
}
