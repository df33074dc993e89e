package jpdf.gui.preview;

import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.Unscalable;
import jpdf.gui.PrintableViewer;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.manage.PrintManager;
import jpdf.printable.AttributeSetPrintable;

/**
 * The base class for frames for previewing and printing Printables.  This
 * class handles some issues associated with handling all Printables in a
 * consistent manner.
 * <br><br>
 * If the Printable is an <code>AttributeSetPrintable</code>, it is given the
 * frame's PrintRequestAttributeSet.
 *
 */
public abstract class AbstractPrintableViewFrame extends AbstractViewFrame {
    
    private final Printable printable;
    private ViewWindowAdministrator.OrientationSelectionPanel orientationSelectionPanel = null;
    
    /**
     * Construct a new AbstractPrintableViewFrame with the specified
     * parameters.
     *
     * @param viewFrameTitle the title text for the frame
     * @param printableViewerLocale the Locale to use for localization
     * @param toolingPanel the panel to be used for the menu and tool bars
     * @param printable the Printable to be previewed and printed by this frame
     * @param attributeSet the PrintRequestAttributeSet containing the default
     *        settings for the print job, or <code>null</code> if none are
     *        specified
     * @param printService the PrintService to use for the print job, or
     *        <code>null</code> if none is specified
     * @param docFlavor the DocFlavor to use for the print job, or
     *        <code>null</code> if none is specified
     */
    public AbstractPrintableViewFrame(String viewFrameTitle,
        Locale printableViewerLocale, AbstractViewControlPanel toolingPanel,
        Printable printable, PrintRequestAttributeSet attributeSet,
        PrintService printService, DocFlavor docFlavor)
    {
        // The superclass receives the caller's settings first; INFO_HOLDER is read only after this
        // call returns.
        super(viewFrameTitle, printableViewerLocale, toolingPanel,
            attributeSet, printService, docFlavor);
        this.printable = printable;
        // The parameter is replaced by the attribute set held in INFO_HOLDER, so the Printable
        // gets the frame's set even when the caller passed null.
        attributeSet = INFO_HOLDER.getAttributeSet();
        // Only an AttributeSetPrintable receives the set; any other Printable relies on the
        // PageFormat it is handed.
        if (printable instanceof AttributeSetPrintable) {
            ((AttributeSetPrintable)printable).setAttributeSet(attributeSet);
        }
        // The tooling panel learns the Printable only if it implements PrintableViewer; other
        // panels never see it through this constructor.
        if (toolingPanel instanceof PrintableViewer) {
            ((PrintableViewer)toolingPanel).setPrintable(printable);
        }
    }
    
    /**
     * Return the Printable associated with this
     * AbstractPrintableViewFrame.
     *
     * @return the Printable associated with this
     *         AbstractPrintableViewFrame
     * @see #AbstractPrintableViewFrame(String, Locale,
     *      AbstractViewControlPanel, Printable, PrintRequestAttributeSet,
     *      PrintService, DocFlavor)
     */
    public Printable getPrintable() {
        return printable;
    }
    
    //--------------------------------------------------------------------------
    //  prototype method implementations
    //--------------------------------------------------------------------------
    
    /**
     * Create a JPanel for selecting the orientation of the page for the target
     * document.
     *
     * @param printableViewLocale the Locale to use for localization
     * @param initialInState the initial state flag passed to the panel
     * @return the panel which allows the user to select the page's orientation
     */
    protected ViewWindowAdministrator.OrientationSelectionPanel createOrientationSelectionPanel
        (Locale printableViewLocale, boolean initialInState)
    {
        // Remembered so page setup can refresh it later; a second call replaces the remembered
        // panel.
        orientationSelectionPanel = new ViewWindowAdministrator.OrientationSelectionPanel(this,
            printableViewLocale, initialInState);
        return orientationSelectionPanel;
    }
    
    /**
     * Return the JPanel for selecting the orientation of the page for the target
     * document.
     *
     * @return the panel which allows the user to select the page's orientation,
     *         or <code>null</code> if none exists
     */
    protected ViewWindowAdministrator.OrientationSelectionPanel getOrientationSelectionPanel() {
        // Null until createOrientationSelectionPanel has been called.
        return orientationSelectionPanel;
    }
    
    /**
     * Handle a press of the page setup button.  The default implementation
     * calls the superclass's method and then updates the orientation selection
     * panel.
     *
     * @param pageSetupDialog the page setup dialog to be used
     */
    protected void handlePageSetupActionButtonPress(AbstractPrintDialog pageSetupDialog) {
        // The superclass handles the dialog first, so the panel is refreshed from the settings
        // chosen there.
        super.handlePageSetupActionButtonPress(pageSetupDialog);
        ViewWindowAdministrator.OrientationSelectionPanel orientationPanel = getOrientationSelectionPanel();
        // The frame may never have created an orientation panel.
        if (orientationPanel != null) {
            orientationPanel.updateSelection();
        }
    }
    
    /**
     * The default implementation returns the dialog prepared by the
     * superclass.  If the Printable associated with this class implements
     * Unscalable, the Dialog's scaling controls are suppressed.
     *
     * @return the AbstractPrintDialog used for page setup
     */
    protected AbstractPrintDialog preparePageSetupDialog() {
        AbstractPrintDialog pageSetupDialog = super.preparePageSetupDialog();
        // An Unscalable Printable cannot honour a scale factor, so the dialog does not offer one.
        if (printable instanceof Unscalable) {
            pageSetupDialog.setScaleControlsVisible(false);
        }
        return pageSetupDialog;
    }
    
    /**
     * Print the display material.  Printing is done by requesting that the PrintManager
     * perform the printing task using the already associated Printable.
     *
     * @param doDialog the flag passed on to the PrintManager for the print job
     * @see jpdf.manage.PrintManager
     */
    protected void printDisplayedMaterial(boolean doDialog) {
        // INFO_HOLDER is passed so the job uses the same attribute set the preview and page setup
        // have been editing.
        PrintManager.printPrintable(printable, INFO_HOLDER, doDialog);
    }
}
