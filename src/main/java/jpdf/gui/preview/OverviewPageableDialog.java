package jpdf.gui.preview;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.print.Pageable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JPanel;

import jpdf.ability.Unscalable;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.pageable.AttributeSetListPageable;

/**
 * <p>The OverviewPageableDialog provides a window showing an overview of a given
 * pageable page collection.</p>
 *
 * @see jpdf.gui.preview.OverviewPageableFrame
 */
public class OverviewPageableDialog extends AbstractPageableViewDialog {

    /* State recorder of this class */
    private final static AbstractOverviewControlPanel.ControlState controlState = new AbstractOverviewControlPanel.ControlState();


    /** Initializes the OverviewPageableDialog with a window title derived from the pageable.
     *
     * @param owner owner frame to block initially
     * @param locale locale to use
     * @param pageable object providing access to the pages to view
     * @param printService PrintService object encapsulating the
     *          requested print service of choice -- may be <code>null</code>
     *          if the user is to make this choice.
     * @param flavor DocFlavor to use by the internal running Printable
     * @param pageWidthMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     * @param pageHeightMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     * @see javax.print.DocFlavor */
    public OverviewPageableDialog(
            Frame owner, Locale locale, Pageable pageable, PrintService printService,
            DocFlavor flavor, float pageWidthMinimumShowFactor, float pageHeightMinimumShowFactor) {
        // The title comes from the pageable; both the page setup and print buttons are included.
        this(owner, ViewWindowAdministrator.getOverviewTitle(pageable), locale,
                pageable, printService, flavor, pageWidthMinimumShowFactor, pageHeightMinimumShowFactor,
                true, true);
    }

    /**
     * <p>The OverviewPageableDialog provides a window showing an overview of a given
     * pageable page collection.</p>
     *
     * @param owner owner frame to block initially
     * @param title the title given this dialog
     * @param locale the Locale of this window
     * @param pageable object providing access to the pages to view
     * @param printService PrintService object encapsulating the
     *          requested print service of choice -- may be <code>null</code>
     *          if the user is to make this choice.
     * @param flavor DocFlavor to use by the internal running AbstractPrintable
     * @param pageHeightMinimumShowFactor the factor of a page's height (at 100%) maximally to be
     *                  zoomed out in a single page display
     * @param pageWidthMinimumShowFactor the factor of a page's width (at 100%) maximally to be
     *                  zoomed out in a single page display
     * @param includePageSetupButton whether or not to add the page setup button
     * @param includePrintButton whether or not to add the print button */
    public OverviewPageableDialog(
            Frame owner, String title, Locale locale, Pageable pageable,
            PrintService printService, DocFlavor flavor,
            float pageWidthMinimumShowFactor, float pageHeightMinimumShowFactor,
            boolean includePageSetupButton, boolean includePrintButton) {
        // The overview panel is built inside the super() call, so it exists before the toolbar is
        // configured.
        super(owner, title, locale, pageable, printService,
                ViewWindowAdministrator.createOverviewPageablePanel(
                        locale, pageable, pageWidthMinimumShowFactor, pageHeightMinimumShowFactor), flavor);
        // The toolbar is configured only after super() returns, because it needs the control panel
        // that super() installs.
        configureToolBar(locale, getViewControlPanel(),
                includePageSetupButton, includePrintButton);
    }


    /* ************************************************************************************** *
     * Public methods
     * ************************************************************************************** */

    /** Obtains the currently selected page of the overview
     * @return the current (zero-based) page number for viewing */
    public int getSelectedPageIndex() {
        OverviewPageableControlPanel controlPanel = (OverviewPageableControlPanel)
                getViewControlPanel();
        return controlPanel.getSelectedPageIndex();
    }

    /** Sets the number of displayed columns to use always during this session
     * @param fixedColumns the fixed number of displayed columns for every instance */
    public static void setFixedColumnCount(int fixedColumns) {
        // Being static, this affects every dialog of this class created after the call, but not
        // the frames.
        controlState.fixedColumnCount = fixedColumns;
    }

    /* (non-Javadoc)
     * @see java.awt.Dialog#show() */
    public void show() {
        super.show();

        OverviewPageableControlPanel controlPanel = (OverviewPageableControlPanel)
                getViewControlPanel();
        // State is recorded after super.show() returns, so the next dialog starts from the panel's
        // state at that point.
        controlPanel.storeControlState(controlState);
    }


    /* ************************************************************************************** *
     * Overridden super methods
     * ************************************************************************************** */

    /* (non-Javadoc)
     * @see jpdf.gui.preview.AbstractPageableViewDialog#handlePageSetupActionButtonPress(
     * jpdf.gui.dialog.AbstractPrintDialog) */
    protected void handlePageSetupActionButtonPress(AbstractPrintDialog pageSetupDialog) {
        PrintRequestAttributeSet attributeSetUpdated = null;
        AttributeSetListPageable attribSetPageable = null;
        Pageable pageable = getPageable();

        // Only an AttributeSetListPageable takes updated attributes. Any other pageable goes
        // straight to the parent handling.
        if (pageable instanceof AttributeSetListPageable) {
            attributeSetUpdated = INFO_HOLDER.getAttributeSet();

            attribSetPageable = (AttributeSetListPageable) pageable;
            // The pageable is updated before the refresh, so the display shows pages with the new
            // attributes.
            attribSetPageable.updatedPageAttributeSet(attributeSetUpdated);

            OverviewPageableControlPanel controlPanel = (OverviewPageableControlPanel)
                    getViewControlPanel();
            controlPanel.updateDisplay();
        }

        // Then summon parent method
        super.handlePageSetupActionButtonPress(pageSetupDialog);
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.AbstractPageableViewDialog#isOverviewDialog() */
    protected boolean isOverviewDialog() {
        return true;
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.AbstractPageableViewDialog#preparePageSetupDialog() */
    protected AbstractPrintDialog preparePageSetupDialog() {
        AbstractPrintDialog printDialog = null;
        Pageable pageable = getPageable();

        // Get a regular page setup dialog
        printDialog = super.preparePageSetupDialog();

        // Hide the scale controls in case of no-scalability
        if (pageable instanceof Unscalable)
            printDialog.setScaleControlsVisible(false);

        // Add the 'Apply' button if the given pageable supports it
        if (pageable instanceof AttributeSetListPageable) {
            OverviewPageableControlPanel controlPanel = (OverviewPageableControlPanel)
                    getViewControlPanel();
            // Only a pageable that can take attribute sets gets this apply handling.
            ViewWindowAdministrator.addApplyButton(printDialog, controlPanel,
                    (AttributeSetListPageable) pageable);
        }

        return printDialog;
    }


    /* ************************************************************************************** *
     * Helper methods
     * ************************************************************************************** */

    /** Configures and adds the controls to the toolbar. */
    private void configureToolBar(Locale locale, AbstractViewControlPanel controlPanel,
                                  boolean addPageSetup, boolean addPrint) {
        JPanel toolBarOperations = null;
        OverviewPageableControlPanel overviewControlPanel =
                (OverviewPageableControlPanel) controlPanel;

        // The shared state is handed to the panel before the toolbar is added, so each dialog
        // starts from what the last one recorded.
        overviewControlPanel.setControlState(controlState);

        // Add basic buttons
        toolBarOperations = createToolBarOperationsPanel(locale, new GridLayout(0, 2, 2, 2),
                addPageSetup, addPrint);
        overviewControlPanel.addToolBarComponent(toolBarOperations, true, true);

        // The popup menu offers the same toolbar operations panel.
        addToolBarPopupMenu(toolBarOperations);
    }

}
