package jpdf.gui.preview;

import java.awt.Frame;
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
 * The base class for dialogs for previewing and printing Printables; the
 * counterpart of {@link AbstractPrintableViewFrame} for dialogs.
 * <br><br>
 * If the Printable is an <code>AttributeSetPrintable</code>, it is given the
 * dialog's PrintRequestAttributeSet.
 */
public abstract class AbstractPrintableViewDialog extends AbstractViewDialog {

    private final Printable printable;
    private ViewWindowAdministrator.OrientationSelectionPanel orientationSelectionPanel = null;

    /**
     * Construct a new AbstractPrintableViewDialog with the specified
     * parameters.
     *
     * @param owner the owner frame, or <code>null</code> for the active frame
     * @param dialogTitle the title text for the dialog
     * @param locale the Locale to use for localization
     * @param toolingPanel the panel to be used for the tool bars and display
     * @param printable the Printable to be previewed and printed by this dialog
     * @param attributeSet the PrintRequestAttributeSet containing the default
     *        settings for the print job, or <code>null</code> if none are
     *        specified
     * @param printService the PrintService to use for the print job, or
     *        <code>null</code> if none is specified
     * @param docFlavor the DocFlavor to use for the print job
     */
    public AbstractPrintableViewDialog(Frame owner, String dialogTitle,
        Locale locale, AbstractViewControlPanel toolingPanel,
        Printable printable, PrintRequestAttributeSet attributeSet,
        PrintService printService, DocFlavor docFlavor)
    {
        super(owner, dialogTitle, locale, toolingPanel, attributeSet,
            printService, docFlavor);
        this.printable = printable;
        // The parameter may be null, so the Printable gets the set that INFO_HOLDER returns after
        // the superclass constructor has run.
        attributeSet = INFO_HOLDER.getAttributeSet();
        if (printable instanceof AttributeSetPrintable) {
            ((AttributeSetPrintable)printable).setAttributeSet(attributeSet);
        }
        // This runs after the attribute set has been handed over, so a viewer that renders as soon
        // as it gets the Printable sees the dialog's settings.
        if (toolingPanel instanceof PrintableViewer) {
            ((PrintableViewer)toolingPanel).setPrintable(printable);
        }
    }

    /**
     * Return the Printable associated with this AbstractPrintableViewDialog.
     *
     * @return the Printable previewed and printed by this dialog
     */
    public Printable getPrintable() {
        return printable;
    }

    /**
     * Create a JPanel for selecting the orientation of the page for the target
     * document.
     *
     * @param printableViewLocale the Locale to use for localization
     * @param alignLeft <code>true</code> to align the options left
     * @return the panel which allows the user to select the page's orientation
     */
    protected ViewWindowAdministrator.OrientationSelectionPanel createOrientationSelectionPanel
        (Locale printableViewLocale, boolean alignLeft)
    {
        // The panel is kept so that page setup can refresh it. If this is called more than once,
        // only the latest panel is updated.
        orientationSelectionPanel = new ViewWindowAdministrator.OrientationSelectionPanel(this,
            printableViewLocale, alignLeft);
        return orientationSelectionPanel;
    }

    /**
     * Handle a press of the page setup button: the superclass's handling,
     * then the orientation selection panel is updated.
     *
     * @param pageSetupDialog the page setup dialog used
     */
    protected void handlePageSetupActionButtonPress(AbstractPrintDialog pageSetupDialog) {
        super.handlePageSetupActionButtonPress(pageSetupDialog);
        // This stays null until createOrientationSelectionPanel has been called. Dialogs without
        // the panel skip the refresh.
        if (orientationSelectionPanel != null) {
            orientationSelectionPanel.updateSelection();
        }
    }

    /**
     * Return the dialog prepared by the superclass; its scaling controls are
     * suppressed if the Printable implements Unscalable.
     *
     * @return the AbstractPrintDialog used for page setup
     */
    protected AbstractPrintDialog preparePageSetupDialog() {
        AbstractPrintDialog pageSetupDialog = super.preparePageSetupDialog();
        // An Unscalable Printable ignores scaling, so the dialog does not offer it.
        if (printable instanceof Unscalable) {
            pageSetupDialog.setScaleControlsVisible(false);
        }
        return pageSetupDialog;
    }

    /**
     * Print the displayed Printable through the PrintManager.
     *
     * @param update whether to save the selected print service as default
     */
    protected void printDisplayedMaterial(boolean update) {
        // This prints with INFO_HOLDER's attribute set and print service, so the job uses the
        // settings chosen in this dialog.
        PrintManager.printPrintable(printable, INFO_HOLDER, update);
    }
}
