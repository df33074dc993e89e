package jpdf.gui.controller;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.NumericSpinner;
import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;

/**
 * <code>ScaleFactorPanel</code> is a concrete subclass of the <code>AbstractNumericSpinnerPanel</code>
 * that allows the user to configure the scale factor of a print job. 
 * <p>
 * <code>ScaleFactorPanel</code> will control a <code>ScaleFactor</code> attribute, <code>ScaleFactorMin</code> attribute
 * and <code>ScaleFactorMax</code> attribute in an <code>AttributeSet</code>. 
 * <p>
 * This class makes it possible to configure some or all of these attributes within the same panel.
 */

public class ScaleFactorPanel extends AbstractNumericSpinnerPanel {
    /**
     * Static, so every ScaleFactorPanel shares one width and the panel that updated last wins.
     */
    private static int spinnerWidth = 10;
    //
    // *****************************
    //  Method Constructors   
    // *****************************
    //
    /**
     * Construct the panel using the specified min and max scale values. The 
     * flag <code>selected</code> is passed to the superclass for the control component.
     * The flag <code>rangeText</code> determines if the scale range text is displayed;
     * the flag <code>stacked</code> determines if the scale value specification and the
     * range text are displayed in a column or in a row.
     * @param min the minimum value for the scale factor component
     * @param max the maximum value for the scale factor component
     * @param selected <code>true</code> if the control component should be selected
     * @param rangeText <code>true</code> if the range text should also be displayed
     * @param stacked <code>true</code> if the scale value specification and range text
     *                should be displayed in separate, stacked panels
     * @throws IllegalArgumentException if the min and max arguments do not specify a valid range
     */
    public ScaleFactorPanel(float min, float max, boolean selected, boolean rangeText, boolean stacked) {
        // With no locale and a fixed "Scale" title, all range checks still run in the full
        // constructor.
        this(null, "Scale", min, max, selected, rangeText, stacked);
    }
    /**
     * Construct the panel using the specified min and max scale values and the
     * localized title. The flag <code>withCheckBox</code> is passed to the superclass
     * for the control component. The flag <code>showRange</code> determines if the
     * scale range text is displayed; the flag <code>stacked</code> determines if the
     * scale value specification and the range text are displayed in a column or in a row.
     * @param locale the requested <code>Locale</code>
     * @param min the minimum value for the scale factor component
     * @param max the maximum value for the scale factor component
     * @param withCheckBox <code>true</code> if the control component should be selected
     * @param showRange <code>true</code> if the range text should also be displayed
     * @param stacked <code>true</code> if the scale value specification and range text
     *                should be displayed in separate, stacked panels
     * @exception IllegalArgumentException if the max argument is not greater than the min or the arguments do not bound 1.0
     */
    public ScaleFactorPanel(Locale locale, float min, float max, boolean withCheckBox, boolean showRange, boolean stacked) {
        // Only the border title is localized here. The range checks and layout are the same as for
        // a plain title.
        this(locale, ResourceAdministrator.getLocalizedString("scale"), min, max, withCheckBox, showRange, stacked);
            
    }
    /**
     * Construct the panel using the specified min and max scale values. The 
     * flag <code>selected</code> is passed to the superclass for the control component.
     * The flag <code>rangeText</code> determines if the scale range text is displayed;
     * the flag <code>stacked</code> determines if the scale value specification and the
     * range text are displayed in a column or in a row.
     * @param panelTitle the title to use for the panel's border
     * @param min the minimum value for the scale factor component
     * @param max the maximum value for the scale factor component
     * @param selected <code>true</code> if the control component should be selected
     * @param rangeText <code>true</code> if the range text should also be displayed
     * @param stacked <code>true</code> if the scale value specification and range text
     *                should be displayed in separate, stacked panels
     * @throws IllegalArgumentException if the min and max arguments do not specify a valid range
     */
    public ScaleFactorPanel(String panelTitle, float min, float max, boolean selected, boolean rangeText, boolean stacked) {
        this(null, panelTitle, min, max, selected, rangeText, stacked);
    }
    /**
     * Construct the panel using the specified min and max scale values. The 
     * flag <code>selected</code> is passed to the superclass for the control component.
     * The flag <code>rangeText</code> determines if the scale range text is displayed;
     * the flag <code>stacked</code> determines if the scale value specification and the
     * range text are displayed in a column or in a row.
     * @param locale the requested <code>Locale</code>
     * @param panelTitle the title to use for the panel's border
     * @param min the minimum value for the scale factor component
     * @param max the maximum value for the scale factor component
     * @param selected <code>true</code> if the control component should be selected
     * @param rangeText <code>true</code> if the range text should also be displayed
     * @param stacked <code>true</code> if the scale value specification and range text
     *                should be displayed in separate, stacked panels
     * @throws IllegalArgumentException if the min and max arguments do not specify a valid range
     */
    public ScaleFactorPanel(Locale locale, String panelTitle, float min, float max, 
                            boolean selected, boolean rangeText, boolean stacked) {
        super(panelTitle, selected);
        // Rejects an empty or inverted range, including min == max. The spinner needs room to
        // move.
        if (min >= max) {
            StringBuffer buf = new StringBuffer();
            buf.append("The Minimum Scale Factor (").
                append(min).append(") must be less than the ").
                append("Maximum Scale Factor (").append(max).append(").");
            throw new IllegalArgumentException(buf.toString());
            
        }
        // The range must contain 1.0 because the spinner starts at 100 percent. For example, 0.5
        // to 2.0 passes, while 1.5 to 3.0 is rejected.
        if (min > 1.0f || max < 1.0f) {
            StringBuffer buf = new StringBuffer();
            buf.append("The Scale Factor Range (").
                append(min).append(" - ").append(max).append(") must bound 1.0.");
            throw new IllegalArgumentException(buf.toString());
            
        }
        initLayout(panelTitle, min, max, rangeText, stacked);
    }
    //
    // *****************************
    //  Method Overrides   
    // *****************************
    //
    /**
     * Initialize the panel to store the value(s) in the <code>PrintInfoHolder</code>.
     */
    public void initializePrintOptions(PrintInfoHolder holder) {
        
        // The spinner works in whole percent while the attributes hold fractions. Every conversion
        // here multiplies or divides by 100.
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        
        ScaleFactor sf = null;
        ScaleFactorMin sfMin = null;
        ScaleFactorMax sfMax = null;
        int min = 0, max = 0;
        
        setPrintInfoHolder(holder);
        Class c = ScaleFactor.class;
        if ((sf = (ScaleFactor)attrBook.get(c)) != null) {
            // Truncates to whole percent, so a ScaleFactor of 1.25 shows as 125. With no
            // ScaleFactor, the spinner keeps its initial 100.
            getNumericSpinner().setValue(new Integer((int)(sf.getValue() * 100)));
        }
        SpinnerNumberModel model = (SpinnerNumberModel)getNumericSpinner().getModel();
        // The spinner model is assumed to hold Integer bounds, as created in createRangePanel.
        min = ((Integer)model.getMinimum()).intValue();
        max = ((Integer)model.getMaximum()).intValue();
        // Min and max are written back as fractions every time, so a spinner range of 50 to 200
        // becomes 0.5 and 2.0.
        attrBook.add(new ScaleFactorMin(min / 100.0f));
        attrBook.add(new ScaleFactorMax(max / 100.0f));
        
        initializeUpdatableContainer(holder);
    }
    
     /**
     * Adds a <code>ScaleFactor</code> attribute with the spinner's value if the
     * attribute is missing or holds a different value, and stores the spinner width.
     */
    public boolean updatePrintOptions (PrintInfoHolder holder) {
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        ScaleFactor sf = null;
        NumericSpinner spinner = getNumericSpinner();
        int sfValue = 0;
        // Integer percent to fraction, e.g. 75 becomes 0.75.
        float scale = ((Integer)spinner.getValue()).intValue() / 100.0f;
       //  Scale Factor
        Class c = ScaleFactor.class;
        // Exact float comparison. A new ScaleFactor is added only when none is present or the
        // stored value differs. Adding replaces the old one.
        if ((sf = (ScaleFactor)attrBook.get(c)) == null || sf.getValue() != scale) {
            attrBook.add (new ScaleFactor(scale));
        }
        // Set the spinner width
        int width = (int) spinner.getFieldWidth();
        // Records this spinner's width in the shared static field.
        setSpinnerWidth(width);
        updateUpdatableContainer(holder);
        return true;
        
        
    }
    //
    // *****************************
    //  Instance Methods  
    // *****************************
    //
    /**
     * Create a <code>JLabel</code> that shows scale factor values.
     */
    private JLabel createRangeLabel (float min, float max) {
        StringBuffer buf = new StringBuffer();

        // Truncates to whole percent, so 0.25 and 4.0 give the text " (25% - 400%)".
        buf.append(" (").
            append((int)(min * 100)).append("% - ").
            append((int)(max * 100)).append("%)");
        return new JLabel(buf.toString());
    }
    /**
     * Create a <code>JPanel</code> that shows a spinner and 
     * the <code>JLabel</code> for it.
     */
    private JPanel createRangePanel (String panelTitle, float min, float max) {
        // Create the panel
        JPanel rangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        
        // Create the spinner
        NumericSpinner spinner = null;
        // Convert to percent
        min = Math.round( min * 100);
        // Rounds rather than truncates, so a float product that lands just below a whole number
        // still maps to the intended percent, e.g. 0.5 to 50.
        max = Math.round( max * 100);
        // Works in percent. 100 is a scale of 1.0, which the constructor guarantees lies between
        // min and max.
        spinner = createNumericSpinner(100, (int)min,  (int)max, 10);
        StringBuffer buf = new StringBuffer();
        buf.append(panelTitle).append(": ");

        rangePanel.add(createSpinnerLabel(buf.toString(), spinner));
        rangePanel.add(spinner.createAlignedPanel(2));
        JLabel percentLabel = new JLabel(" %");
        rangePanel.add(percentLabel);
        
        return rangePanel;
    }
    private static int getSpinnerWidth() {
        return spinnerWidth;
    }
    /**
     * Initialize the layout and add the panel for the spinner.
     */
    private void initLayout (String panelTitle, float min, float max, boolean withRange, boolean stacked) {
        
        // The column layout is used only when the range label is shown and stacking was asked for.
        // Otherwise spinner and label share a row.
        if (withRange && stacked) {
            setLayout(new ColLayout(1, 0, 7));
        }
        else {
            setLayout(new RowLayout(2, 7));
        }
        // The spinner panel is always added first, so it comes before the optional range label.
        JPanel rangePanel = createRangePanel(panelTitle, (float)min, (float)max);
        add(rangePanel);
        if (withRange) {
            JLabel label = createRangeLabel(min, max);
            add(label);
        }
    }    
    /**
     * Store the most recent spinner width, shared by all
     * <code>ScaleFactorPanel</code>s.
     */
    private static void setSpinnerWidth (int width) {
        spinnerWidth = width;
    }



}
