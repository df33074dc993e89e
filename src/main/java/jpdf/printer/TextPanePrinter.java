package jpdf.printer;

import java.awt.print.PageFormat;
import java.lang.reflect.Constructor;

import javax.print.attribute.AttributeSet;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

import jpdf.ability.CloneableViewTextPane;
import jpdf.attribute.HighlightSelections;
import jpdf.printer.text.PrintStyledTextEditorKit;

/**
 * Printer class which prints a <code>JTextPane</code> by default mode,
 * its styled text being laid out by a {@link PrintStyledTextEditorKit}.
 */
public class TextPanePrinter 
    extends AbstractTextComponentPrinter 
{

//-> Constructors

    /**
     * Builds a <code>TextPanePrinter</code> for printing a clone of a <code>JTextPane</code> by default mode.
     * 
     * @param textPane the text pane to be printed
     * @param jobTitle the job title for printing
     */
    public TextPanePrinter (JTextPane textPane, String jobTitle) {
        
        // The clone is built before this constructor delegates, so the two-argument constructor
        // below always receives a clone and never the pane itself.
        this(textPane, cloneTextPaneView(textPane), jobTitle);
    }
    
    /**
     * Constructs a <code>TextPanePrinter</code> for printing a clone of a text pane, by default mode.
     * 
     * @param textPane the text pane to be printed
     * @param clone the clone of the text pane which is printed
     * @param jobTitle the job title for printing
     */
    public TextPanePrinter (JTextPane textPane, JTextPane clone, String jobTitle) {
        
        super(clone, jobTitle);
        
        // The layout comes before setPrintSize, so the print size is the size the clone has after
        // layout, not its size on screen.
        configureCloneForPrinting(textPane, clone);
        
        setPrintSize(clone.getSize());
    }
    
    /**
     * Builds a <code>TextPanePrinter</code> for printing a <code>JTextPane</code> by specified mode.
     * 
     * @param textPane the text pane to be printed
     * @param jobTitle the job title for printing
     * @param cloneTarget if true, the {@link #TARGET_COMPONENT} field will refer to a clone of <code>textPane</code>,
     *                    whose view is used for printing
     * @param layoutTargetForPrinting if true and no clone is used, <code>textPane</code> is configured for printing
     */
    public TextPanePrinter (
            JTextPane textPane, 
            String jobTitle, 
            boolean cloneTarget,
            boolean layoutTargetForPrinting) {
        
        // With both flags false, the pane is printed as it stands and no print size is set here.
        super(cloneTarget ? cloneTextPaneView(textPane) : textPane, jobTitle);
        
        if (cloneTarget) {
            // The selection offsets come from the source pane; the clone has already copied them
            // in cloneTextPaneView.
            configureCloneForPrinting(textPane, (JTextPane)TARGET_COMPONENT);
            setPrintSize(TARGET_COMPONENT.getSize());
        }
        else if (layoutTargetForPrinting) {
            EditorPanePrinter.applyPrintLayout(textPane, textPane.getSelectionStart(), textPane.getSelectionEnd(), true);
            setPrintSize(textPane.getSize());
        }
    }

//-> Static Methods
    
    /**
     * Creates a clone for printing a specified <code>JTextPane</code>
     * by this <code>TextPanePrinter</code>: it shares the document of the text pane.
     * 
     * @param textPane the text pane to print
     * @return the <code>JTextPane</code> to use for printing the specified <code>JTextPane</code>
     */
    public static JTextPane cloneTextPaneView (JTextPane textPane) {
        
        JTextPane clone = null;
        
        if (textPane instanceof CloneableViewTextPane)
            clone = ((CloneableViewTextPane)textPane).cloneView();
        else {
            clone = createViewCopy(textPane);
            setTextComponentCloneProperties(textPane, clone);
        }
        
        // The clone starts at the source pane's size, so the print layout begins from the width
        // shown on screen.
        clone.setSize(textPane.getSize());
        // The selection is copied so that prepareForPrinting can show it when HighlightSelections
        // asks for it.
        clone.setSelectionEnd(textPane.getSelectionEnd());
        clone.setSelectionStart(textPane.getSelectionStart());
        
        return clone;
    }

//-> Methods Override

    /**
     * Shows the selection when {@link HighlightSelections} asks for it, then lays out the text pane.
     */
    protected void prepareForPrinting (PageFormat pageFormat, AttributeSet attributeSet) {
        ((JTextPane)TARGET_COMPONENT).getCaret().setSelectionVisible(HighlightSelections.isToHighlightSelections(attributeSet));
        // Selection visibility is set on every call, so a job that does not ask for highlighting
        // hides a selection an earlier job showed.
        super.prepareForPrinting(pageFormat, attributeSet);
    }

//-> Utility Methods
    
    /**
     * Configures the clone of a text pane for printing: its text is laid out by a print
     * editor kit at the width of the clone (see {@link EditorPanePrinter#configureForPrinting}).
     * 
     * @param textPane the text pane to be printed
     * @param clone its clone
     */
    protected void configureCloneForPrinting (JTextPane textPane, JTextPane clone) {
        // The selection offsets are read from the source pane, not from the clone.
        EditorPanePrinter.applyPrintLayout(clone, textPane.getSelectionStart(), textPane.getSelectionEnd(), true);
    }
    
    /**
     * Three attempts, in order: the pane class's StyledDocument constructor, then its no-argument
     * constructor with the document set afterwards, then a plain JTextPane. Any exception,
     * including one thrown inside a constructor, moves on to the next attempt. Only the last
     * attempt gives up the pane's own class.
     */
    private static JTextPane createViewCopy (JTextPane pane) {
        try {
            Constructor constructor = pane.getClass().getConstructor(new Class[] {StyledDocument.class});
            return (JTextPane)constructor.newInstance(new Object[] {pane.getStyledDocument()});
        }
        catch (Exception e) {
            try {
                Constructor constructor = pane.getClass().getConstructor(new Class[] {});
                JTextPane clone = (JTextPane)constructor.newInstance(new Object[] {});
                clone.setStyledDocument(pane.getStyledDocument());
                return clone;
            }
            catch (Exception e1) {
                return new JTextPane(pane.getStyledDocument());
            }
        }
    }
}
