package jpdf.printer;

import java.awt.Insets;
import java.awt.print.PageFormat;
import java.lang.reflect.Constructor;

import javax.print.attribute.AttributeSet;
import javax.swing.JEditorPane;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import jpdf.ability.CloneableViewEditorPane;
import jpdf.attribute.HighlightSelections;
import jpdf.printer.text.PrintEditorKit;
import jpdf.printer.text.PrintPlainTextEditorKit;
import jpdf.printer.text.PrintStyledTextEditorKit;
import jpdf.printer.text.html.HtmlViewUtility;
import jpdf.printer.text.html.PrintHtmlEditorKit;

/**
 * Printer class which prints a <code>JEditorPane</code> (HTML, styled or plain text) by default mode,
 * its text being laid out by a print editor kit.
 */
public class EditorPanePrinter 
    extends AbstractTextComponentPrinter 
{
    /**
     * Indicates whether the page breaks of an HTML document are moved above the headings,
     * tables and blocks they would separate from their content.
     */
    private boolean toAdjustPageBreaks = false;

//-> Constructors

    /**
     * Builds an <code>EditorPanePrinter</code> for printing a clone of a <code>JEditorPane</code> by default mode.
     * 
     * @param editorPane the editor pane to be printed
     * @param jobTitle the job title for printing
     */
    public EditorPanePrinter (JEditorPane editorPane, String jobTitle) {
        
        this(editorPane, cloneEditorPaneView(editorPane), jobTitle);
    }
    
    /**
     * Constructs an <code>EditorPanePrinter</code> for printing a clone of an editor pane, by default mode.
     * 
     * @param editorPane the editor pane to be printed
     * @param clone the clone of the editor pane which is printed
     * @param jobTitle the job title for printing
     */
    public EditorPanePrinter (JEditorPane editorPane, JEditorPane clone, String jobTitle) {
        
        super(clone, jobTitle);
        
        // Configuration resizes the clone to the height of its text, so the print size is read
        // only afterwards.
        configureCloneForPrinting(editorPane, clone);
        
        setPrintSize(clone.getSize());
    }
    
    /**
     * Builds an <code>EditorPanePrinter</code> for printing a <code>JEditorPane</code> by specified mode.
     * 
     * @param editorPane the editor pane to be printed
     * @param jobTitle the job title for printing
     * @param cloneTarget if true, the {@link #TARGET_COMPONENT} field will refer to a clone of <code>editorPane</code>,
     *                    whose view is used for printing
     * @param layoutTargetForPrinting if true and no clone is used, <code>editorPane</code> is configured for printing
     */
    public EditorPanePrinter (
            JEditorPane editorPane, 
            String jobTitle, 
            boolean cloneTarget,
            boolean layoutTargetForPrinting) {
        
        super(cloneTarget ? cloneEditorPaneView(editorPane) : editorPane, jobTitle);
        
        if (cloneTarget) {
            configureCloneForPrinting(editorPane, (JEditorPane)TARGET_COMPONENT);
            setPrintSize(TARGET_COMPONENT.getSize());
        }
        else if (layoutTargetForPrinting) {
            // Without a clone, the editor pane itself is converted to a print kit and resized.
            configureForPrinting(editorPane, true);
            setPrintSize(editorPane.getSize());
        }
    }

//-> Static Methods
    
    /**
     * Creates a clone for printing a specified <code>JEditorPane</code>
     * by this <code>EditorPanePrinter</code>: it shares the document of the editor pane.
     * 
     * @param editorPane the editor pane to print
     * @return the <code>JEditorPane</code> to use for printing the specified <code>JEditorPane</code>
     */
    public static JEditorPane cloneEditorPaneView (JEditorPane editorPane) {
        
        JEditorPane clone = null;
        
        if (editorPane instanceof CloneableViewEditorPane)
            clone = ((CloneableViewEditorPane)editorPane).cloneView();
        else {
            clone = createViewCopy(editorPane);
            clone.setContentType(editorPane.getContentType());
            // setContentType installs a new editor kit, which brings its own empty document. The
            // source document is set afterwards so the clone shares it.
            clone.setDocument(editorPane.getDocument());
            setTextComponentCloneProperties(editorPane, clone);
        }
        
        // The clone takes the source size, so text wraps at the same width. The selection is
        // copied so that HighlightSelections can show it on the printed clone.
        clone.setSize(editorPane.getSize());
        clone.setSelectionEnd(editorPane.getSelectionEnd());
        clone.setSelectionStart(editorPane.getSelectionStart());
        
        return clone;
    }

    /**
     * Configures a <code>JEditorPane</code> for printing: its editor kit is replaced by the
     * print editor kit of its content (a {@link PrintHtmlEditorKit}, a {@link PrintStyledTextEditorKit}
     * or a {@link PrintPlainTextEditorKit}), keeping its document, and double-buffering is turned off.
     * 
     * @param editorPane the editor pane
     * @param layoutForPrinting if true, the editor pane is also sized to the height of its text
     *                          at its width (its preferred width if it has none)
     */
    public static void configureForPrinting (JEditorPane editorPane, boolean layoutForPrinting) {
        applyPrintLayout(editorPane, editorPane.getSelectionStart(), editorPane.getSelectionEnd(), layoutForPrinting);
    }

//-> Methods Override

    /**
     * Shows the selection when {@link HighlightSelections} asks for it, then lays out the editor pane.
     */
    protected void prepareForPrinting (PageFormat pageFormat, AttributeSet attributeSet) {
        ((JEditorPane)TARGET_COMPONENT).getCaret().setSelectionVisible(HighlightSelections.isToHighlightSelections(attributeSet));
        // Selection visibility is set before the superclass prepares the page, so it applies to
        // the printed layout.
        super.prepareForPrinting(pageFormat, attributeSet);
    }

    /**
     * Moves a page break that would cut a text line to the top of that line and,
     * when asked by {@link #setToAdjustPageBreaks()}, above the HTML heading or block it would cut off.
     */
    protected int adjustVerticalPageBreak (int previousBreak, int tentativeBreak, float scaleFactor, int pageRow, int pageHeight) {
        
        JEditorPane pane = (JEditorPane)TARGET_COMPONENT;
        int pageBreak = super.adjustVerticalPageBreak(previousBreak, tentativeBreak, scaleFactor, pageRow, pageHeight);
        int adjustedBreak = 0;
        
        // Moving breaks above headings and blocks applies only when asked for and only to HTML
        // documents.
        if (toAdjustPageBreaks && pane.getDocument() instanceof HTMLDocument) {
            adjustedBreak = HtmlViewUtility.adjustCandidatePageBreak(
                pane, pane.getFontMetrics(pane.getFont()).getHeight(), pageBreak, tentativeBreak);
            // The HTML break is used only if it still advances past the previous break and does
            // not fall below the line-aligned break. This keeps every page non-empty.
            if (adjustedBreak > previousBreak && adjustedBreak <= pageBreak)
                pageBreak = adjustedBreak;
        }
        return pageBreak;
    }

//-> Immutability Methods

    /**
     * Sets the margin of the printed editor pane, and sizes it again.
     * 
     * @param margin the space between the border and the text
     */
    public void setMargin (Insets margin) {
        
        JEditorPane pane = (JEditorPane)TARGET_COMPONENT;
        
        pane.setMargin(margin);
        // A new margin changes the space left for the text, so the pane is re-laid out at its
        // current width and the print size follows.
        sizeComponentToWidth(pane, pane.getInsets(), pane.getWidth(), 1.0F);
        setPrintSize(pane.getSize());
    }

    /**
     * Asks for the page breaks of an HTML document to be moved above the headings,
     * tables and blocks they would separate from their content.
     */
    public void setToAdjustPageBreaks () {
        toAdjustPageBreaks = true;
    }

//-> Utility Methods
    
    /**
     * Configures the clone of an editor pane for printing.
     * 
     * @param editorPane the editor pane to be printed
     * @param clone its clone
     * @see #configureForPrinting(JEditorPane, boolean)
     */
    protected void configureCloneForPrinting (JEditorPane editorPane, JEditorPane clone) {
        applyPrintLayout(clone, editorPane.getSelectionStart(), editorPane.getSelectionEnd(), true);
    }
    
    /**
     * Replaces the editor kit of an editor pane by a print editor kit, keeping its document and selection,
     * and optionally sizes it (also used by {@link TextPanePrinter}).
     */
    static void applyPrintLayout (JEditorPane pane, int selectionStart, int selectionEnd, boolean layoutForPrinting) {
        
        EditorKit kit = pane.getEditorKit();
        Document document = pane.getDocument();
        
        // A pane that already uses a print kit keeps its kit, document and selection untouched.
        if (!(kit instanceof PrintEditorKit)) {
            if (kit instanceof HTMLEditorKit)
                kit = new PrintHtmlEditorKit(isToUseGlyphDrawing(), isToForceShapesForGlyphPrinting());
            else if (kit instanceof StyledEditorKit)
                kit = new PrintStyledTextEditorKit(isToUseGlyphDrawing(), isToForceShapesForGlyphPrinting());
            else
                kit = new PrintPlainTextEditorKit(true);
            pane.setEditorKit(kit);
            // setEditorKit replaces the document with a new default one, so the original document
            // is put back at once. The selection is restored after it, because the document change
            // resets the caret.
            pane.setDocument(document);
            pane.setSelectionEnd(selectionEnd);
            pane.setSelectionStart(selectionStart);
        }
        
        if (layoutForPrinting)
            sizeComponentToWidth(pane, pane.getInsets(), (pane.getWidth() > 0) ? pane.getWidth() : pane.getPreferredSize().width, 1.0F);
        pane.setDoubleBuffered(false); // no double-buffering when printing
    }
    
    private static JEditorPane createViewCopy (JEditorPane pane) {
        try {
            // The copy is an instance of the same class, built by its public no-argument
            // constructor. If that fails for any reason, a plain JEditorPane is used.
            Constructor constructor = pane.getClass().getConstructor(new Class[] {});
            return (JEditorPane)constructor.newInstance(new Object[] {});
        }
        catch (Exception e) {
            return new JEditorPane();
        }
    }
}
