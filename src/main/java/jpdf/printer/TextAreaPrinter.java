package jpdf.printer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;

import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;

import jpdf.ability.CloneableViewTextArea;
import jpdf.printer.swing.PrintTextComponentUtility;
import jpdf.printer.text.PrintTextAreaUI;

/**
 * Printer class which prints a <code>JTextArea</code> by default mode.
 */
public class TextAreaPrinter 
    extends AbstractTextComponentPrinter 
{

    /**
     * A <code>JTextArea</code>'s client property key for indicating that 
     * fit-width scaling may not be used when printing it.
     * <p>
     * When a client defines this client property on a <code>JTextArea</code>, it must
     * set its value via the <code>putClientProperty</code> method, as follows:
     * <p>
     * <code> 
     * textArea.putClientProperty(NO_FIT_WIDTH_SCALE_PROPERTY_KEY,Boolean.TRUE);
     * </code>
     */
    public static final String NO_FIT_WIDTH_SCALE_PROPERTY_KEY = "JPDF_NoFitWidthScale";
    
    /**
     * Indicates whether text scaling is allowed.
     */
    private boolean fitWidthScalingAllowed = true;
    
    /** Cached <code>javax.swing.text.Document</code> class. */
    static Class documentClass;
    
//-> Constructors

    /**
     * Builds a <code>TextAreaPrinter</code> for printing a clone of a <code>JTextArea</code> by default mode.
     * 
     * @param textArea the text area to be printed
     */
    public TextAreaPrinter (JTextArea textArea, String jobTitle) {
        
        this(textArea, cloneTextAreaView(textArea), jobTitle);
    }
    
    /**
     * Constructs a <code>TextAreaPrinter</code> for printing a clone of a text area, by default mode.
     * 
     * @param textArea the text area to be printed
     * @param clone the clone of the text area which is printed
     */
    public TextAreaPrinter (JTextArea textArea, JTextArea clone, String jobTitle) {
        
        super(clone, jobTitle);
        
        configureCloneForPrinting(textArea, clone);
        
        setPrintSize(clone.getSize());
        
        if (textArea.getClientProperty(NO_FIT_WIDTH_SCALE_PROPERTY_KEY) == Boolean.TRUE)
            setFitWidthScalingAllowed(false);
    }
    
    /**
     * Builds a <code>TextAreaPrinter</code> for printing a <code>JTextArea</code> by specified mode.
     
     * @param textArea the text area to be printed
     * @param jobTitle the job title for printing
     * @param cloneTarget if true, the {@link #TARGET_COMPONENT} field will refer to a clone of <code>textArea</code>,
     *                    whose view is used for printing
     * @param layoutTargetForPrinting if true and no clone is used, <code>textArea</code> is configured for printing
     */
    public TextAreaPrinter (
            JTextArea textArea, 
            String jobTitle, 
            boolean cloneTarget,
            boolean layoutTargetForPrinting) {
        
        super(cloneTarget ? cloneTextAreaView(textArea) : textArea, jobTitle);
        
        if (cloneTarget) {
            configureCloneForPrinting(textArea, (JTextArea)TARGET_COMPONENT);
            setPrintSize(TARGET_COMPONENT.getSize());
        }
        else if ( layoutTargetForPrinting ) {
            configureForPrinting(textArea);
            setPrintSize(textArea.getSize());
        }
        
        if (textArea.getClientProperty(NO_FIT_WIDTH_SCALE_PROPERTY_KEY)  == Boolean.TRUE)
            setFitWidthScalingAllowed(false);
    }

//-> Static Methods
    
    /**
     * Creates a clone for printing a specified <code>JTextArea</code>
     * by this <code>TextAreaPrinter</code>.
     * 
     * @param textArea the text area to print
     * @return the <code>JTextArea</code> to use for printing the specified <code>JTextArea</code>
     */
    public static JTextArea cloneTextAreaView (JTextArea textArea) {
        
        JTextArea clone = null;
        
        if (textArea instanceof CloneableViewTextArea)
            clone = ((CloneableViewTextArea)textArea).cloneView();
        else {
            clone = createViewCopy(textArea);    
            setTextAreaCloneProperties(textArea, clone);
        }
        
        clone.setSize(textArea.getSize());
        clone.setSelectionEnd(textArea.getSelectionEnd());
        clone.setSelectionStart(textArea.getSelectionStart());
        
        return clone;
    }

    /**
     * Configures a <code>JTextArea</code> for printing,
     * replacing the UI with a {@link PrintTextAreaUI}.
     * 
     * @param area the text area
    */
    public static void configureForPrinting (JTextArea area) {
        applyPrintLayout(area, area.getSelectionStart(),area.getSelectionEnd());
    }

//-> Static Factory Methods

    /**
     * Returns a <code>TextAreaPrinter</code> for the text contained in a specified file.
     *
     * @param file the file to print
     * @param jobTitle the job title
     * @return a <code>TextAreaPrinter</code> for the file
     * @exception FileNotFoundException if the specified file does not exist or cannot be read
     * @exception IOException if an IO error occurs 
     */
    public static TextAreaPrinter createInstanceForFile (
            File file,
            String jobTitle,
            Font font,
            Border border,
            Color textColor,
            Color backgroundColor) 
        throws IOException {
            
        JTextArea textArea = new JTextArea();
        
        // sets the font and layout, optionally according to caller's requests
        if (font != null)
            textArea.setFont(font);
        if (border != null)
            textArea.setBorder(border);
        if (textColor != null)
            textArea.setForeground(textColor);
        if (backgroundColor != null)
            textArea.setBackground(backgroundColor);
        
        textArea.read(new FileReader(file), null);
        
        return new TextAreaPrinter(textArea, jobTitle, false, true);
    }

//-> Methods Override

    /**
     * Returns the scaling support code for this <code>TextAreaPrinter</code>,
     * which is 2 (fit-width scaling) if fit-width scaling is allowed, or 0 (no scaling).
     *
     * @see #isFitWidthScalingAllowed()
     */
    public int getFitScalingSupportCode() {
        if (isFitWidthScalingAllowed())
            return 2;
        return 0;
    }
    
//-> Immutability Methods
    
    /**
     * Indicates whether text scaling can be performed.
     * <p>
     * <b>Note:</b> scaling is impossible when the print width exceeds 1440.
     *
     * @return true if scaling is allowed and the print width does not exceed 1440
     */
    public boolean isFitWidthScalingAllowed() {
        return fitWidthScalingAllowed && isWithinPrintWidth(getPrintSize());
    }
    
    /**
     * Indicates whether text scaling can be performed.
     * <p>
     * <b>Note:</b> This test checks whether the specified text area's
     * preferred width exceeds 1440:
     * if it does not, scaling is possible.
     *
     * @return true if text scaling is allowed
     */
    public static boolean isFitWidthScalingAllowed (JTextArea area) {
        return isWithinPrintWidth(area.getPreferredSize());
    }
    
    /**
     * Sets whether text scaling is allowed.
     * 
     * @param allow if true, scaling is to be activated, if possible
     */
    public void setFitWidthScalingAllowed (boolean allow) {
        fitWidthScalingAllowed = allow;
    }

//-> Utility Methods
    
    /**
     * Sets those properties which are useful in setting up a clone for printing.
     * 
     * @see jpdf.printer.swing.PrintTextComponentUtility
     * @see #configureCloneForPrinting(JTextArea, JTextArea)
     */
    public static void setTextAreaCloneProperties (JTextArea source, JTextArea clone) {
        clone.setLineWrap(source.getLineWrap());
        clone.setWrapStyleWord(source.getWrapStyleWord());
        setTextComponentCloneProperties(source, clone);
    }
    
    protected void configureCloneForPrinting (JTextArea textArea, JTextArea clone) {
        
        EditorKit kit = clone.getUI().getEditorKit(clone);
        if (textArea != clone && textArea.getDocument() == clone.getDocument()) {
            // gives the clone its own document holding a copy of the text
            clone.setDocument(kit.createDefaultDocument());
            clone.setText(textArea.getText());
        }
        applyPrintLayout(clone, textArea.getSelectionStart(), textArea.getSelectionEnd());
    }

    /**
     * Aligns a tentative divider location on a text line boundary.
     * <p>
     * The line at the divider location is located through the component's
     * <code>viewToModel()</code> and <code>modelToView()</code> methods.
     * 
     * @param comp the component to be split
     * @param newDividerLocation the tentative divider location
     * @return the adjusted divider location, or the tentative one if the line cannot be located
     */
    int alignToLineBoundary (
            JTextComponent comp, 
            int previousDividerLocation, int pageLimit, float scalingFactor,
            int pageRowNo, int newDividerLocation, int pageHeight) {
                
        Rectangle r = null;
        Point topLeft = new Point(0,newDividerLocation);

        
        // point within the left side of the line (screen coordinates)
        topLeft.x = comp.getInsets().left+8;
    
        int offset = comp.viewToModel(topLeft);
        
        try {
            r = comp.modelToView(offset); // gets screen bounds for the line at divider location
        }
        catch (BadLocationException e) {
            return newDividerLocation;
        }
        
        int lineNoOrdinal = r.y+r.height-1;
        
        for (;lineNoOrdinal<newDividerLocation; lineNoOrdinal+=r.height) {
            r.y+=r.height; // sets r.y to top of next line
        }
        
        while (r.y > newDividerLocation) {
            r.y -= r.height;
            lineNoOrdinal -= r.height;
        }
        
        return adjustDividerLocation(r, previousDividerLocation, pageLimit, newDividerLocation);
    }
    
    private static void applyPrintLayout (JTextArea area, int selectionStart, int selectionEnd) {
        
        Dimension d = null;
        TextUI ui = area.getUI();
        if (!(ui instanceof PrintTextAreaUI)) {
            boolean isOpaque = area.isOpaque();
            area.setUI(new PrintTextAreaUI(isToUseGlyphDrawing()));
            area.setSelectionEnd(selectionEnd);
            area.setSelectionStart(selectionStart);
            area.setOpaque(isOpaque);
        }

        try {
            d = new Dimension(0,100876);
            d.width = PrintTextComponentUtility.computeRequiredWidth(area);
            area.setSize(d);
            d = area.getPreferredSize();
            area.setPreferredSize(d);
            area.setSize(d);
        }
        catch (BadLocationException e) {e.printStackTrace();}
        area.setDoubleBuffered(false); // no double-buffering when printing
    }
    
    private static JTextArea createViewCopy (JTextArea area) {
        Class[] parameterTypes = null;
        try {
            parameterTypes = new Class[] {documentClass != null ? documentClass : (documentClass = classForName("javax.swing.text.Document"))};
            Constructor constructor = area.getClass().getConstructor(parameterTypes);
            JTextArea clone = (JTextArea)constructor.newInstance(new Object[] {area.getDocument()});
            return clone;
        }
        catch (Exception e) {
            try {
                parameterTypes = new Class[] {};
                Constructor constructor = area.getClass().getConstructor(parameterTypes);
                JTextArea clone = (JTextArea)constructor.newInstance(new Object[] {});
                clone.setDocument(area.getDocument());
                return clone;
            }
            catch (Exception e1) {
                JTextArea clone = new JTextArea();
                clone.setDocument(area.getDocument());
                return clone;
            }
        }
    }
    
    private static boolean isWithinPrintWidth (Dimension d) {
        return d.width <= 1440;
    }

    static Class classForName(java.lang.String className)   {
        try
        {  return  Class.forName(className);  }
        catch(java.lang.ClassNotFoundException e)
        {  throw rethrowUnchecked(new java.lang.NoClassDefFoundError().initCause(e));  }
    }

    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrowUnchecked(java.lang.Throwable throwable)
        throws T
    { 
        throw ((T) throwable);
    }

}
