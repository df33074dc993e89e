package jpdf.gui.preview;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.Serializable;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.gui.component.PageNavigationPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarLayout;
import priritec.gui.layout.RowLayout;
import priritec.gui.utility.ComboBoxKeyUtil;

/**
 * This class provides a GUI that previews one page at a time: a tool bar with
 * the page navigation and zoom controls above the page image, and the size of
 * the media below it.  The zoom is either fit to the display or a percentage
 * chosen in a combo box.  Subclasses provide the document being previewed.
 */
public abstract class AbstractPreviewControlPanel extends AbstractViewControlPanel
    implements PageNavigationPanel.PageNavigable {

    /**
     * This class stores the states of the controls of this panel, so that
     * they can be carried from one preview to the next.
     */
    public static class ControlState implements Serializable {
        /**
         * The serial version UID for this class.
         */
        private static final long serialVersionUID = 120L;

        /**
         * The zoom factor used when the page is not zoomed to fit.
         */
        public float zoomFactor = 1.0F;

        /**
         * True if the page is zoomed to fit the display.
         */
        public boolean zoomedToFit = true;

        /**
         * True if the size of the media is displayed below the page.
         */
        public boolean displayingSize = false;

        /**
         * Create a new instance of this class; the page is zoomed to fit.
         */
        public ControlState() {}

        /**
         * Create a new instance of this class using the given fixed zoom
         * factor.
         */
        public ControlState(float zoomFactor) {
            // A fixed zoom factor turns zooming to fit off.
            this.zoomFactor = zoomFactor;
            this.zoomedToFit = false;
        }

        public String toString() {
            return "\n  zoomFactor = " + this.zoomFactor +
                    "\n  zoomedToFit = " + this.zoomedToFit +
                    "\n  displayingSize = " + this.displayingSize;
        }
    }

    /**
     * This combo box lists the zoom percentages; for a page format it offers
     * only those whose page image stays within a reasonable size.
     */
    protected class ZoomPercentageComboBox extends JComboBox
            implements ActionListener {
        /**
         * Parallel to the combo box items: item i shows zoomFactors[i].
         */
        private float[] zoomFactors = ZOOM_FACTORS;
        /**
         * True while code changes the items or the selection. Those changes fire action events,
         * and this flag keeps them from switching to the fixed zoom.
         */
        private boolean adjusting = false;

        private ZoomPercentageComboBox() {
            ComboBoxKeyUtil.configureKeys(this);
            this.setZoomFactors(ZOOM_FACTORS, 1.0F);
            this.addActionListener(this);
        }

        /**
         * A choice of the user selects the fixed zoom and applies it.
         */
        public void actionPerformed(ActionEvent e) {
            if (!this.adjusting) {
                // A choice made by the user switches to the fixed zoom mode.
                FIXED_RADIO_BUTTON.setSelected(true);
                updateDisplayPanelSize();
            }
        }

        /**
         * Keep the zoom factors whose image of a page of the given format
         * does not exceed the maximum image size.
         */
        public void configureForPageFormat(PageFormat pageFormat) {
            double pageArea = pageFormat.getWidth() * pageFormat.getHeight();
            // Starts at 1, so the smallest factor is always offered, even for a very large page.
            int count = 1;

            // Factors ascend, so the loop stops at the first one that is too large. For example, a
            // page of 842 x 1191 has an area of 1,002,822. At 4.0 the image is 16,045,152 pixels,
            // which is above 16,000,000, so the list ends at 3.0.
            while ((count < ZOOM_FACTORS.length) && (pageArea *
                    ZOOM_FACTORS[count] * ZOOM_FACTORS[count] <= MAX_IMAGE_PIXELS)) {
                count++;
            }

            float[] factors = new float[count];

            System.arraycopy(ZOOM_FACTORS, 0, factors, 0, count);
            // The current zoom is kept, or the largest remaining factor not above it.
            this.setZoomFactors(factors, this.getZoomFactor());
        }

        /**
         * Returns the selected zoom factor.
         */
        public float getZoomFactor() {
            int index = this.getSelectedIndex();

            // With no item selected, 100% is used.
            return (index < 0) ? 1.0F : this.zoomFactors[index];
        }

        /**
         * Select the largest zoom factor not above the given one, or the
         * smallest one.
         */
        public void selectZoomFactor(float zoomFactor) {
            int index = 0;

            // Relies on ascending factors. For example, 1.1 selects 1.0, and 0.1 selects the
            // smallest, 0.25.
            while ((index + 1 < this.zoomFactors.length) &&
                    (this.zoomFactors[index + 1] <= zoomFactor)) {
                index++;
            }

            // Selecting here must not switch the zoom mode.
            this.adjusting = true;
            this.setSelectedIndex(index);
            this.adjusting = false;
        }

        private void setZoomFactors(float[] factors, float selectedZoom) {
            this.adjusting = true;
            this.removeAllItems();
            for (int i = 0; i < factors.length; i++) {
                // For example, 0.25 is shown as "25%".
                this.addItem(Math.round(factors[i] * 100F) + "%");
            }
            this.zoomFactors = factors;
            this.adjusting = false;
            this.selectZoomFactor(selectedZoom);
        }
    }

    /**
     * The zoom factors offered by the zoom combo box.
     */
    private static final float[] ZOOM_FACTORS = {0.25F, 0.5F, 0.75F, 1.0F,
            1.25F, 1.5F, 2.0F, 3.0F, 4.0F};

    /**
     * The largest page image, in pixels, that a zoom factor may produce.
     */
    private static final double MAX_IMAGE_PIXELS = 16000000.0;

    /**
     * The smallest zoom factor used when zooming to fit.
     */
    private static final float MIN_FIT_ZOOM_FACTOR = 0.05F;

    /**
     * The largest zoom factor used when zooming to fit.
     */
    private static float maximumFitZoomFactor = 2.0F;

    /**
     * This variable stores the radio button used to zoom the page to fit
     * the display.
     */
    protected final JRadioButton FIT_RADIO_BUTTON;

    /**
     * This variable stores the radio button used to zoom the page by the
     * percentage of the zoom combo box.
     */
    protected final JRadioButton FIXED_RADIO_BUTTON;

    /**
     * This variable stores the combo box of zoom percentages.
     */
    private final ZoomPercentageComboBox zoomComboBox;

    /**
     * This variable stores the panel that displays the page image.
     */
    private final PrintablePreviewPanel displayPanel;

    /**
     * This variable stores the page navigation controls.
     */
    private final PageNavigationPanel pageNavigationPanel;

    /**
     * This variable is set to true when the display has been initialized.
     */
    private boolean displayInitialized = false;

    /**
     * Create a panel with English texts named "Preview".
     *
     * @param toolBarSupplemented true to supplement the page navigation of
     * the tool bar with the zoom controls; without them the page is shown
     * as the control state says
     */
    public AbstractPreviewControlPanel(boolean toolBarSupplemented) {
        this("Preview", null, toolBarSupplemented);
    }

    /**
     * Create a panel with the texts of the given locale.
     */
    public AbstractPreviewControlPanel(Locale locale,
            boolean toolBarSupplemented) {
        this(ResourceAdministrator.getLocalizedString("preview"), locale,
                toolBarSupplemented);
    }

    /**
     * Create a panel with English texts and the given name.
     */
    public AbstractPreviewControlPanel(String title,
            boolean toolBarSupplemented) {
        this(title, null, toolBarSupplemented);
    }

    private AbstractPreviewControlPanel(String title, Locale loc,
            boolean toolBarSupplemented) {
        super(title);

        // Create the controls in a locale-sensitive manner.
        if (loc == null) {
            this.FIT_RADIO_BUTTON = new JRadioButton("Fit");
            this.FIXED_RADIO_BUTTON = new JRadioButton("Zoom:");
            this.pageNavigationPanel = new PageNavigationPanel(this);
        } else {
            this.FIT_RADIO_BUTTON = new JRadioButton(
                    ResourceAdministrator.getLocalizedString("fit"));
            this.FIXED_RADIO_BUTTON = new JRadioButton(
                    ResourceAdministrator.getLocalizedString("zoom") + ":");
            this.pageNavigationPanel = new PageNavigationPanel(this, loc);
        }

        this.zoomComboBox = new ZoomPercentageComboBox();
        this.displayPanel = new PrintablePreviewPanel();
        this.initializeLayout(toolBarSupplemented);
    }

    /**
     * This method sets the largest zoom factor used when zooming to fit.
     */
    public static void setMaximumFitZoomFactor(float zoomFactor) {
        AbstractPreviewControlPanel.maximumFitZoomFactor = zoomFactor;
    }

    /**
     * This method renders the given page into an image, as displayed.
     *
     * @return the image, or null if the page does not exist
     */
    public BufferedImage createPageImage(int pageIndex) {
        return this.getDisplayPanel().renderPageImage(pageIndex);
    }

    /**
     * This method displays the document for the first time, once this
     * panel has its size: the page, the zoom and the media size.
     */
    public void initializeDisplay() {
        boolean audible = isPageNavigationAudible();

        // No page turn is announced while the first page is shown.
        setPageNavigationAudible(false);
        this.updateDisplay();
        // The caller's audible setting is restored after the first page is shown.
        setPageNavigationAudible(audible);

        // Set before applyZoom, because zoomDisplayToFit does nothing until the display is
        // initialized.
        this.displayInitialized = true;
        this.applyZoom();
        this.getDisplayPanel().finishInitialDisplay();
    }

    /**
     * This method uses the control state given to initialize this instance's
     * control states.
     */
    public void setControlState(ControlState state) {
        // While zooming is disabled the zoom stays at 100%, whatever the state holds.
        this.zoomComboBox.selectZoomFactor(this.zoomComboBox.isEnabled() ?
                state.zoomFactor : 1.0F);

        // Fit is restored only while the fit button is enabled; otherwise the fixed zoom is
        // selected.
        if (state.zoomedToFit && this.FIT_RADIO_BUTTON.isEnabled()) {
            this.FIT_RADIO_BUTTON.setSelected(true);
        } else {
            this.FIXED_RADIO_BUTTON.setSelected(true);
        }

        this.getMediaLabel().setVisible(state.displayingSize);

        // Before the display is initialized, initializeDisplay applies the zoom.
        if (this.displayInitialized) {
            this.applyZoom();
        }
    }

    /**
     * This method stores the current states of this instance's controls into
     * the given object.
     */
    public void storeControlState(ControlState state) {
        state.zoomFactor = this.zoomComboBox.getZoomFactor();
        state.zoomedToFit = this.FIT_RADIO_BUTTON.isSelected();
        state.displayingSize = this.getMediaLabel().isVisible();
    }

    /**
     * This method returns the panel that displays the page image.
     */
    protected PrintablePreviewPanel getDisplayPanel() {
        return this.displayPanel;
    }

    /**
     * This method returns the page image display used to display the page.
     */
    protected AbstractPageImageDisplayPanel getPageImageDisplayPanel() {
        return this.displayPanel;
    }

    /**
     * This method returns the page navigation controls.
     */
    protected PageNavigationPanel getPageNavigationPanel() {
        return this.pageNavigationPanel;
    }

    /**
     * This method returns the combo box of zoom percentages.
     */
    protected ZoomPercentageComboBox getZoomPercentageComboBox() {
        return this.zoomComboBox;
    }

    /**
     * This method navigates to the next page, if there is one.
     */
    protected void navigateToNext() {
        int next = this.getCurrentPageIndex() + 1;
        int count = this.getPageCount();

        // A negative page count puts no upper bound on the next page.
        if ((count < 0) || (next < count)) {
            this.navigateToPage(next);
        }
    }

    /**
     * This method navigates to the previous page, if there is one.
     */
    protected void navigateToPrevious() {
        int previous = this.getCurrentPageIndex() - 1;

        if (previous >= 0) {
            this.navigateToPage(previous);
        }
    }

    /**
     * This method sets whether the page can be zoomed. If not, the page is
     * displayed at 100%.
     */
    protected void setZooomingEnabled(boolean enabled) {
        this.FIT_RADIO_BUTTON.setEnabled(enabled);
        this.FIXED_RADIO_BUTTON.setEnabled(enabled);
        this.zoomComboBox.setEnabled(enabled);

        // If not zooming, then the fixed zoom of 100% is used.
        if (!enabled) {
            // Without zooming the page is always shown at a fixed 100%.
            this.FIXED_RADIO_BUTTON.setSelected(true);
            this.zoomComboBox.selectZoomFactor(1.0F);
        }

        // Fractional metrics are used only when zooming is enabled.
        this.getDisplayPanel().setToUseFractionalMetrics(enabled);
    }

    /**
     * This method resizes the display panel to the page at the zoom factor
     * of the combo box.
     */
    protected void updateDisplayPanelSize() {
        this.displayPanel.setZoomFactorResize(this.zoomComboBox.getZoomFactor(),
                true);
        this.displayPanel.revalidate();
        this.displayPanel.repaint();
    }

    /**
     * This method zooms the page to fit in the visible area of the scroll
     * pane.
     */
    protected void zoomDisplayToFit() {
        // Do nothing until all components have been laid out.
        if (!this.displayInitialized) {
            return;
        }

        // The fitted zoom lies between 0.05 and maximumFitZoomFactor.
        this.displayPanel.setZoomFactorToFit(MIN_FIT_ZOOM_FACTOR,
                maximumFitZoomFactor);
        this.displayPanel.repaint();
    }

    /**
     * This method applies the zoom mode selected by the radio buttons.
     */
    private void applyZoom() {
        if (this.FIT_RADIO_BUTTON.isSelected()) {
            this.zoomDisplayToFit();
        } else {
            this.updateDisplayPanelSize();
        }
    }

    /**
     * This method creates the panel of the zoom controls.
     */
    private JPanel createZoomPanel() {
        JPanel zoomPanel = new JPanel(new RowLayout(2, 2));
        ButtonGroup group = new ButtonGroup();
        ActionListener zoomListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applyZoom();
            }
        };

        group.add(this.FIT_RADIO_BUTTON);
        group.add(this.FIXED_RADIO_BUTTON);
        // Fit is the starting mode, as in a new ControlState.
        this.FIT_RADIO_BUTTON.setSelected(true);
        this.FIT_RADIO_BUTTON.addActionListener(zoomListener);
        this.FIXED_RADIO_BUTTON.addActionListener(zoomListener);

        zoomPanel.add(this.FIT_RADIO_BUTTON);
        zoomPanel.add(this.FIXED_RADIO_BUTTON);
        zoomPanel.add(this.zoomComboBox);

        return zoomPanel;
    }

    /**
     * This method lays out the tool bar at the north, the page at the
     * center and the media size at the south.  The tool bar wraps into
     * more rows when it is too narrow.
     */
    private void initializeLayout(boolean toolBarSupplemented) {
        ToolBarPanel toolBar = new ToolBarPanel(new ToolbarLayout(
                FlowLayout.LEFT, 4, 2));
        // The zoom controls are created even when they are not shown, so setControlState and
        // storeControlState can still read and set them.
        JPanel zoomPanel = this.createZoomPanel();

        toolBar.add(this.pageNavigationPanel);
        if (toolBarSupplemented) {
            toolBar.add(zoomPanel);
        }

        this.setLayout(new BorderLayout(0, 4));
        this.setBorder(EMPTY_BORDER);
        this.add(toolBar, BorderLayout.NORTH);
        this.add(this.createDisplayScrollPane(this.displayPanel),
                BorderLayout.CENTER);
        this.add(this.createMediaLabel(2), BorderLayout.SOUTH);

        // Refit the page when the panel is resized.
        this.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // Only fitted pages follow the panel's size. A fixed zoom keeps its size when the
                // panel is resized.
                if (FIT_RADIO_BUTTON.isSelected()) {
                    zoomDisplayToFit();
                }
            }
        });
    }
}
