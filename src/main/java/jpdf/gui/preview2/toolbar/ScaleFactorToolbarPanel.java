/*
 * Builds a preview toolbar section with a scale combo box and, when the preview printable
 * implements FitScalabilityCoded, toggle buttons for fitting to a page or to the page width.
 * Choices made here are written into the control panel's print attribute set as ScaleFactor,
 * FitToPages and FitToPagesSelected, and the control panel is then asked to update.
 * handleAttributeSetChange reads those attributes back to choose the selected button and the value
 * the combo shows. The combo's updating flag and lastPercent keep values set from code from being
 * written back as user edits. The constructor must create every component before addControls and
 * the first handleAttributeSetChange.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.ability.FitScalabilityCoded;
import jpdf.attribute.FitToPages;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.gui.dialog.ContentDialogAdministrator;
import jpdf.gui.preview2.AttributeSetChangeObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import priritec.gui.component.combo.ValueComboBox;
import priritec.gui.component.toolbar.ToolbarToggleButton;
import priritec.gui.utility.ComboBoxKeyUtil;

public class ScaleFactorToolbarPanel extends AbstractPreviewToolbarPanel implements AttributeSetChangeObserver {
    protected final ScaleComboBox SCALE_COMBO_BOX;
    /**
     * All three toggle buttons are null when the printable lacks fit support, and each fit button
     * can also be null depending on the support code, so every use checks for null first.
     */
    protected final ToolbarToggleButton SCALE_FACTOR_BUTTON;
    protected final ToolbarToggleButton FIT_PAGE_BUTTON;
    protected final ToolbarToggleButton FIT_WIDTH_BUTTON;
    protected final JLabel SCALE_LABEL;

    /**
     * Set only when the printable implements FitScalabilityCoded. It supplies the support code
     * and, while fitting is on, the scale factor the printable computed.
     */
    private final FitScalabilityCoded fitScalability;

    public ScaleFactorToolbarPanel(PreviewPrintableControlPanel previewControlPanel) {
        this(previewControlPanel, null);
    }

    /**
     * A null locale gives built-in English labels; otherwise the labels come from
     * ResourceAdministrator.
     */
    public ScaleFactorToolbarPanel(PreviewPrintableControlPanel previewControlPanel, Locale locale) {
        super(previewControlPanel);

        FullyNavigableAttributeSetPrintable printable;
        int fitScalingCode;
        //init components
        printable = this.previewControlPanel.getPreviewPrintable();
        // The combo is built whether or not fitting is supported, with its bounds taken from the
        // current attribute set.
        SCALE_COMBO_BOX = createScaleComboBox();
        if(printable instanceof FitScalabilityCoded) {
            fitScalability = (FitScalabilityCoded) printable;
            // The support code decides which fit buttons exist: 1 gives both page and width, 2 and
            // 3 give width only, and any other value gives neither.
            fitScalingCode = fitScalability.getFitScalingSupportCode();
            SCALE_FACTOR_BUTTON = new ScaleFactorButton();
            FIT_PAGE_BUTTON = createFitPageButton(fitScalingCode, locale);
            FIT_WIDTH_BUTTON = createFitWidthButton(fitScalingCode, locale);
        }
        else {
            fitScalability = null;
            SCALE_FACTOR_BUTTON = null;
            FIT_PAGE_BUTTON = null;
            FIT_WIDTH_BUTTON = null;
        }
        if(locale == null) {
            SCALE_LABEL = new JLabel("Scale:");
        }
        else {
            SCALE_LABEL =
                    new JLabel(ResourceAdministrator.getLocalizedString("scale") + ":");
        }
        addControls();
        // Syncs the controls with the attributes already present, so the first display matches the
        // print settings rather than the combo's initial 1.0.
        handleAttributeSetChange(previewControlPanel.getPrintAttributeSet());
    }

    /**
     * Mirrors the given attributes in the toolbar. When fitting is selected and a fit button
     * exists, the selected button follows FitToPages: 1x1 selects fit page, width 1 with any other
     * height (for example 1x999) selects fit width, and any other width selects the factor button.
     * The shown scale is then the printable's own factor. Otherwise the factor button is selected
     * and ScaleFactor is shown, or 1 if it is absent.
     */
    public void handleAttributeSetChange(PrintRequestAttributeSet currentAttributes) {
        ScaleFactor scaleFactorAttribute;
        FitToPages fitToPagesAttribute;
        float scaleFactor;
        boolean fitWidthSelected;
        int fitWidth;
        int fitHeight;

        // Defaults apply when no attribute supplies a value: 100% scale and no clamping.
        scaleFactor = 1;
        fitWidthSelected = false;
        fitWidth = 0;
        fitHeight = 0;
        //update button state
        if( (currentAttributes.get(FitToPagesSelected.class) == FitToPagesSelected.TRUE) && (FIT_WIDTH_BUTTON != null || FIT_PAGE_BUTTON != null) ) {
            fitToPagesAttribute = (FitToPages) currentAttributes.get(FitToPages.class);
            // With no FitToPages attribute, only support code 2 falls back to fit width; other
            // codes leave the button selection as it was.
            if(fitToPagesAttribute == null) {
                if(fitScalability.getFitScalingSupportCode() == 2) {
                    FIT_WIDTH_BUTTON.setSelected(true);
                    fitWidthSelected = true;
                }
            }
            else {
                fitWidth = fitToPagesAttribute.getWidth();
                fitHeight = fitToPagesAttribute.getHeight();
                if(fitWidth == 1) {
                    if(fitHeight == 1 && FIT_PAGE_BUTTON != null) {
                        FIT_PAGE_BUTTON.setSelected(true);
                        // The flag is set for fit page as well. It only tells setScaleFactor to
                        // clamp the fitted scale into the combo's range.
                        fitWidthSelected = true;
                    }
                    else if(FIT_WIDTH_BUTTON != null) {
                        FIT_WIDTH_BUTTON.setSelected(true);
                        fitWidthSelected = true;
                    }
                }
                else if(SCALE_FACTOR_BUTTON != null) {
                    SCALE_FACTOR_BUTTON.setSelected(true);
                }
            }
            // While fitting, the printable's computed factor is shown rather than the ScaleFactor
            // attribute, so it can fall outside the combo's bounds.
            scaleFactor = fitScalability.getScaleFactor();
        }
        else {
            if(SCALE_FACTOR_BUTTON != null) {
                SCALE_FACTOR_BUTTON.setSelected(true);
            }
            scaleFactorAttribute =
                    (ScaleFactor) currentAttributes.get(ScaleFactor.class);
            if(scaleFactorAttribute != null) {
                scaleFactor = scaleFactorAttribute.getValue();
            }
        }
        SCALE_COMBO_BOX.setScaleFactor(scaleFactor, fitWidthSelected);
    }

    /**
     * Without fit support, the label and combo are added directly to the panel. With fit support,
     * they share a tight left-aligned subpanel. The factor button joins the button group but is
     * never added to the panel, so choosing a fit button deselects it, and selecting it from code
     * clears both fit buttons.
     */
    protected void addControls() {
        JPanel comboBoxPanel;
        ButtonGroup buttonGroup;
        if(SCALE_FACTOR_BUTTON == null) {
            add(SCALE_LABEL);
            add(SCALE_COMBO_BOX.createComponent(0.05f));
        }
        else {
            comboBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
            comboBoxPanel.add(SCALE_LABEL);
            comboBoxPanel.add(SCALE_COMBO_BOX.createComponent(0.05f));
            add(comboBoxPanel);
            buttonGroup = new ButtonGroup();
            buttonGroup.add(SCALE_FACTOR_BUTTON);
            if(FIT_PAGE_BUTTON != null) {
                add(FIT_PAGE_BUTTON);
                buttonGroup.add(FIT_PAGE_BUTTON);
            }
            if(FIT_WIDTH_BUTTON != null) {
                add(FIT_WIDTH_BUTTON);
                buttonGroup.add(FIT_WIDTH_BUTTON);
            }
        }
    }

    private ToolbarToggleButton createFitPageButton(int fitScalingCode, Locale locale) {
        ScaleFitPageButton button;

        button = null;
        //only fit scaling code 1 offers fitting to a whole page
        if(fitScalingCode == 1) {
            if(locale == null) {
                button = new ScaleFitPageButton();
            }
            else {
                button = new ScaleFitPageButton(locale);
            }
        }
        return button;
    }

    private ToolbarToggleButton createFitWidthButton(int fitScalingCode, Locale locale) {
        ScaleFitWidthButton button;

        button = null;
        if(fitScalingCode == 1 || fitScalingCode == 3 || fitScalingCode == 2) {
            if(locale == null) {
                button = new ScaleFitWidthButton();
            }
            else {
                button = new ScaleFitWidthButton(locale);
            }
        }
        return button;
    }

    /**
     * Bounds start from ContentDialogAdministrator and are replaced by the ScaleFactorMin or
     * ScaleFactorMax attribute when one is present. The presets from 25% to 200% are passed
     * unchanged.
     */
    private ScaleComboBox createScaleComboBox() {
        final float[] DEFAULT_SCALE_FACTORS = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

        PrintRequestAttributeSet printAttributeSet;
        ScaleFactorMin scaleFactorMinAttribute;
        ScaleFactorMax scaleFactorMaxAttribute;
        float minScaleFactor;
        float maxScaleFactor;

        printAttributeSet = previewControlPanel.getPrintAttributeSet();
        minScaleFactor = ContentDialogAdministrator.getMinScaleFactor(printAttributeSet);
        maxScaleFactor = ContentDialogAdministrator.getMaxScaleFactor(printAttributeSet);
        scaleFactorMinAttribute =
            (ScaleFactorMin)printAttributeSet.get(ScaleFactorMin.class);
        if(scaleFactorMinAttribute != null) {
            minScaleFactor = scaleFactorMinAttribute.getValue();
        }
        scaleFactorMaxAttribute =
            (ScaleFactorMax)printAttributeSet.get(ScaleFactorMax.class);
        if(scaleFactorMaxAttribute != null) {
            maxScaleFactor = scaleFactorMaxAttribute.getValue();
        }
        return new ScaleComboBox(
            DEFAULT_SCALE_FACTORS, minScaleFactor, maxScaleFactor);
    }

    /**
     * Combo whose edits become a ScaleFactor attribute. updating blocks reactions while
     * setScaleFactor changes the value. lastPercent holds the percent last set from code, so an
     * event that repeats it is ignored; -1 means no such value is pending.
     */
    private class ScaleComboBox extends ValueComboBox
            implements ActionListener {

        private boolean updating = false;
        private int lastPercent = -1;

        public ScaleComboBox(float[] values, float minValue, float maxValue) {
            super(values, minValue,maxValue, "Scale");

            ComboBoxKeyUtil.installKeys(this);
            setValue(1.0f);
            addActionListener(this);
        }

        /**
         * Stores the chosen factor, turns fitting off, selects the factor button and asks the
         * control panel to update, passing this panel as the source. For example, after
         * setScaleFactor(0.75) sets lastPercent to 75, an event still showing 0.75 returns early,
         * while a choice of 1.5 gives 150, which differs and is applied.
         */
        public void actionPerformed(ActionEvent event) {
            PrintRequestAttributeSet printAttributeSet;
            int newPercent;
            float newZoom;

            printAttributeSet = previewControlPanel.getPrintAttributeSet();

            newZoom = getValue();
            newPercent = 0;

            super.actionPerformed(event);
            if (updating) {
                return;
            }
            newPercent = Math.round(getValue() * 100);
            //value is the one set programmatically, nothing to apply
            if(lastPercent == newPercent) {
                return;
            }
            printAttributeSet.add(new ScaleFactor(newZoom));
            printAttributeSet.add(FitToPagesSelected.FALSE);
            if(SCALE_FACTOR_BUTTON != null && !SCALE_FACTOR_BUTTON.isSelected()) {
                SCALE_FACTOR_BUTTON.setSelected(true);
            }
            previewControlPanel.handleAttributeSetUpdate(ScaleFactorToolbarPanel.this);
            // Cleared after applying, so only the one event that follows a value set from code is
            // filtered; every later event is applied.
            lastPercent = -1;
        }

        /**
         * Only fitted values are clamped to the combo's min and max; a plain ScaleFactor is shown
         * as given. If the max were 4.0, a fitted 5.2 would be shown as 4.0 and lastPercent would
         * become 400.
         */
        public void setScaleFactor(float newValue, boolean fitWidthSelected) {
            float minValue;
            float maxValue;

            minValue = 0;
            maxValue = 0;
            //enforce min/max
            if(fitWidthSelected) {
                minValue = getMinValue();
                maxValue = getMaxValue();
                if(newValue < minValue) {
                    newValue = minValue;
                }
                else if(newValue > maxValue) {
                    newValue = maxValue;
                }

            }
            // Raising updating around setValue keeps any action event it fires from being handled
            // as a user edit and written back to the attributes.
            updating = true;
            setValue(newValue);
            lastPercent = Math.round(newValue * 100);
            updating = false;
        }
    }

    //select fit page size toggle button
    private class ScaleFitPageButton extends ToolbarToggleButton {
        /**
         * A FitToPages of 1x1, one page wide and one page high, is the value
         * handleAttributeSetChange recognises as fit page.
         */
        private final FitToPages fitPageAttribute;

        private ScaleFitPageButton() {
            super("preview/scaleFitPage.png", "Fit Page");
            fitPageAttribute = new FitToPages(1,1);
            addActionListener(this);
        }

        private ScaleFitPageButton(Locale locale) {
            super("preview/scaleFitPage.png", ResourceAdministrator.getLocalizedString("scaleFitPage"));
            fitPageAttribute = new FitToPages(1,1);
            addActionListener(this);
        }

        /**
         * The same 1x1 instance is added each time. Because a PrintRequestAttributeSet holds one
         * value per category, it replaces any earlier FitToPages, and FitToPagesSelected.TRUE
         * sends handleAttributeSetChange down the fitted path.
         */
        public void actionPerformed(ActionEvent event) {
            PrintRequestAttributeSet printAttributeSet;

            printAttributeSet = previewControlPanel.getPrintAttributeSet();
            printAttributeSet.add(fitPageAttribute);
            printAttributeSet.add(FitToPagesSelected.TRUE);
            SCALE_COMBO_BOX.requestFocus();

            //update ui
            previewControlPanel.handleAttributeSetUpdate(null);
        }
    }


    //select fit width toggle button
    private class ScaleFitWidthButton extends ToolbarToggleButton {
        /**
         * Width 1 and height 999 select fit width in handleAttributeSetChange, which treats width
         * 1 with any height other than 1 as fit width.
         */
        private final FitToPages fitWidthAttribute;

        private ScaleFitWidthButton() {
            super("preview/scaleFitWidth.png", "Fit Width");
            fitWidthAttribute = new FitToPages(1,999);
        }

        private ScaleFitWidthButton(Locale locale) {
            super("preview/scaleFitWidth.png", ResourceAdministrator.getLocalizedString("scaleFitWidth"));
            fitWidthAttribute = new FitToPages(1,999);
        }

        public void actionPerformed(ActionEvent event) {
            PrintRequestAttributeSet printAttributeSet;

            printAttributeSet = previewControlPanel.getPrintAttributeSet();
            // Adding the attribute replaces any earlier FitToPages in the set. TRUE marks fitting
            // as active, so the combo then shows the printable's factor.
            printAttributeSet.add(fitWidthAttribute);
            printAttributeSet.add(FitToPagesSelected.TRUE);
            SCALE_COMBO_BOX.requestFocus();

            //update ui
            previewControlPanel.handleAttributeSetUpdate(null);
        }
    }

    //select factor toggle button
    private static class ScaleFactorButton extends ToolbarToggleButton {
        /**
         * Has no action of its own; being selected only marks that a fixed factor, not a fit, is
         * in effect.
         */
        private ScaleFactorButton() {
            super((ImageIcon) null, "Factor");
        }

        public void actionPerformed(ActionEvent event) {
        }
    }



}
