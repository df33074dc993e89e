/*
 * Builds a preview toolbar section for on-screen zoom: a zoom combo bounded to 0.2 to 4.0,
 * fit-page and fit-width toggle buttons, and key bindings and menu items that step the zoom by
 * 0.1. User choices reach the control panel through setZoomFactor or its fit methods, which
 * receive this panel as the source. The control panel reports zoom changes back through
 * handleZoomFactorChange, which selects the matching button and shows the factor. The combo's
 * updating flag and lastPercent keep zoom values set from code from being sent back as user edits.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.gui.preview2.ZoomFactorChangeObserver;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.combo.ValueComboBox;
import priritec.gui.component.toolbar.ToolbarToggleButton;
import priritec.gui.utility.ComboBoxKeyUtil;

public class ZoomFactorToolbarPanel extends AbstractPreviewToolbarPanel implements ZoomFactorChangeObserver {
    protected final ZoomComboBox ZOOM_COMBO_BOX;
    protected final ToolbarToggleButton ZOOM_FACTOR_BUTTON;
    protected final ToolbarToggleButton FIT_PAGE_BUTTON;
    protected final ToolbarToggleButton FIT_WIDTH_BUTTON;
    protected final JLabel ZOOM_LABEL;

    public ZoomFactorToolbarPanel(PreviewPrintableControlPanel previewControlPanel) {
        this(previewControlPanel, null);
    }

    public ZoomFactorToolbarPanel(PreviewPrintableControlPanel previewControlPanel, Locale locale) {
        super(previewControlPanel);

        // The factor button is created without a locale because its label is always "Factor".
        ZOOM_COMBO_BOX = new ZoomComboBox();
        ZOOM_FACTOR_BUTTON = new ZoomFactorButton();

        if(locale == null) {
            FIT_PAGE_BUTTON = new ZoomFitPageButton();
            FIT_WIDTH_BUTTON = new ZoomFitWidthButton();
            ZOOM_LABEL = new JLabel("Zoom: ");
        }
        else {
            FIT_PAGE_BUTTON = new ZoomFitPageButton(locale);
            FIT_WIDTH_BUTTON = new ZoomFitWidthButton(locale);
            ZOOM_LABEL =
                new JLabel(ResourceAdministrator.getLocalizedString("zoom") + ": ");
        }
        // bindKeys uses the zoom actions created by the field initialisers, which have already run
        // by this point in the constructor.
        bindKeys();
        addControls();
    }

    /**
     * Presets run from 25% to 200%, with bounds 0.2 and 4.0 passed to ValueComboBox.
     */
    private class ZoomComboBox extends ValueComboBox
            implements ActionListener {

        private boolean updating = false;
        private int lastPercent = -1;

        public ZoomComboBox() {
            super( new float[] {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f},
            0.2f,
            4.0f,
            "Zoom");


            ComboBoxKeyUtil.installKeys(this);
            setValue(1.0f);
            addActionListener(this);
        }

        /**
         * <p>Handle zoom combo box value changes</p>
         */
        public void actionPerformed(ActionEvent event) {
            int newPercent;
            float newZoom;

            newPercent = 0;
            super.actionPerformed(event);
            if (updating) {
                return;
            }
            // For example, after setZoom(1.25) lastPercent is 125, so the event caused by that
            // call is skipped. A user choice of 1.5 gives 150 and is sent to the control panel.
            newZoom = getValue();
            newPercent = Math.round(newZoom * 100);
            //zoom has not actually changed
            if(lastPercent == newPercent) {
                return;
            }
            if(!ZOOM_FACTOR_BUTTON.isSelected()) {
                ZOOM_FACTOR_BUTTON.setSelected(true);
            }
            previewControlPanel.setZoomFactor(ZoomFactorToolbarPanel.this, newZoom);
            // Cleared so that only the first event after a setZoom call is filtered.
            lastPercent = -1;
        }

        /**
         * Shows a zoom decided elsewhere without forwarding it. Unlike setScaleFactor in the scale
         * panel, it does no clamping here.
         */
        public void setZoom(float newZoom) {
            updating = true;
            setValue(newZoom);
            lastPercent = Math.round(newZoom * 100);
            updating = false;
        }
    }

    private class ZoomFitWidthButton extends ToolbarToggleButton {

        private ZoomFitWidthButton() {
            super("preview/zoomFitWidth.png", "Fit Width");
        }

        private ZoomFitWidthButton(Locale locale) {
            super("preview/zoomFitWidth.png", ResourceAdministrator.getLocalizedString("zoomFitWidth"));
            addActionListener(this);
        }

        /**
         * The control panel computes and applies the fit-width zoom and returns it. setZoom then
         * only displays that value, so no second setZoomFactor call follows.
         */
        public void actionPerformed(ActionEvent event) {
            float fitWidthZoom;

            fitWidthZoom = 0;

            ZOOM_COMBO_BOX.requestFocus();
            fitWidthZoom = previewControlPanel.setZoomFactorFitWidth(ZoomFactorToolbarPanel.this);
            ZOOM_COMBO_BOX.setZoom(fitWidthZoom);
        }
    }

    private class ZoomFitPageButton extends ToolbarToggleButton {

        private ZoomFitPageButton() {
            super("preview/zoomFitPage.png", "Fit Page");
            addActionListener(this);
        }

        private ZoomFitPageButton(Locale locale) {
            super("preview/zoomFitPage.png", ResourceAdministrator.getLocalizedString("zoomFitPage"));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent event) {
            float fitPageZoom;

            fitPageZoom = 0;

            ZOOM_COMBO_BOX.requestFocus();
            // The returned fit-page zoom is only displayed; setZoom stops it from being sent back
            // as a new factor.
            fitPageZoom = previewControlPanel.setZoomFactorFitPage(ZoomFactorToolbarPanel.this);
            ZOOM_COMBO_BOX.setZoom(fitPageZoom);
        }
    }

    private static class ZoomFactorButton extends ToolbarToggleButton {
        private ZoomFactorButton() {
            super((ImageIcon) null, "Factor");
        }

        public void actionPerformed(ActionEvent event) {
        }
    }


    //keyboard events
    private final ZoomOutAction zoomOutAction = new ZoomOutAction();
    private final ZoomInAction zoomInAction = new ZoomInAction();

    /**
     * Step of 0.1, or ten percentage points, shared by the zoom-in and zoom-out actions.
     */
    private final float zoomStep = 0.1f;

    private class ZoomOutAction extends AbstractAction {
        public void actionPerformed(ActionEvent event) {
            float value;

            // Example: a shown zoom of 1.0 becomes 0.9 after one zoom-out step.
            value = ZOOM_COMBO_BOX.getValue();
            value -= zoomStep;
            ZOOM_COMBO_BOX.setValue(value);
        }
    }

    private class ZoomInAction extends AbstractAction {
        public void actionPerformed(ActionEvent event) {
            float value;

            value = ZOOM_COMBO_BOX.getValue();
            value += zoomStep;
            ZOOM_COMBO_BOX.setValue(value);
        }
    }

    /**
     * Returns two new items on each call, zoom in first and zoom out second. They share their
     * actions with the key bindings and show Ctrl+plus and Ctrl+minus as accelerators.
     */
    public JMenuItem[] buildMenuItemList() {
        JMenuItem[] items;

        items = new JMenuItem[2];
        items[0] = new JMenuItem(zoomInAction);
        items[0].setText(ResourceAdministrator.getLocalizedString("zoomIn"));
        items[0].setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_PLUS,
            KeyEvent.CTRL_MASK));

        items[1] = new JMenuItem(zoomOutAction);
        items[1].setText(ResourceAdministrator.getLocalizedString("zoomOut"));
        items[1].setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,
            KeyEvent.CTRL_MASK));

        return items;
    }

    /**
     * Fit notices are ignored while the control panel is under 25 pixels in either dimension,
     * leaving both the button selection and the combo unchanged. A plain factor is shown at any
     * size and selects the hidden factor button, which clears both fit buttons.
     */
    public void handleZoomFactorChange(float zoomFactor, boolean fitWidth, boolean fitPage) {
        if(fitWidth) {
        //ignore while the control panel has no usable size
            if(previewControlPanel.getWidth() < 25 || previewControlPanel.getHeight() < 25) {
                return;
            }
            FIT_WIDTH_BUTTON.setSelected(true);
        }
        else if(fitPage)  {
            if(previewControlPanel.getWidth() < 25 || previewControlPanel.getHeight() < 25) {
                return;
            }
            FIT_PAGE_BUTTON.setSelected(true);
        }
        else {
            ZOOM_FACTOR_BUTTON.setSelected(true);
        }
        ZOOM_COMBO_BOX.setZoom(zoomFactor);
    }

    protected void addControls() {
        ButtonGroup buttonGroup;
        JPanel comboBoxPanel;

        buttonGroup = new ButtonGroup();
        comboBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        comboBoxPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 4));
        comboBoxPanel.add(ZOOM_LABEL);
        // The label and combo sit in their own gapless subpanel, with a small empty border
        // separating it from the fit buttons.
        comboBoxPanel.add(ZOOM_COMBO_BOX.createComponent(0.1f));
        add(comboBoxPanel);
        add(FIT_PAGE_BUTTON);
        add(FIT_WIDTH_BUTTON);
        //the factor button is only grouped, not shown
        buttonGroup.add(ZOOM_FACTOR_BUTTON);
        buttonGroup.add(FIT_PAGE_BUTTON);
        buttonGroup.add(FIT_WIDTH_BUTTON);
    }

    /**
     * Binds on the control panel with WHEN_IN_FOCUSED_WINDOW, so the keys work anywhere in its
     * window. Zoom in is mapped to Ctrl+= with and without Shift, which covers Ctrl++ on layouts
     * where plus is a shifted equals sign. Zoom out is mapped to Ctrl+minus.
     */
    private void bindKeys() {
        InputMap controlPanelInputMap;
        ActionMap controlPanelActionMap;
        Object key;

        key = null;
        controlPanelInputMap = previewControlPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        controlPanelActionMap = previewControlPanel.getActionMap();
        key = "zoomIn";
        controlPanelInputMap.put(
            KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS,
            InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK),
            key);
        controlPanelInputMap.put(
            KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS,
            InputEvent.CTRL_MASK),
            key);
        controlPanelActionMap.put(key, zoomInAction);
        key = "zoomOut";
        controlPanelInputMap.put(
            KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,
                    InputEvent.CTRL_MASK),
            key);
        controlPanelActionMap.put(key, zoomOutAction);
    }
}
