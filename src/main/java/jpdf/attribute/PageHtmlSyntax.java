package jpdf.attribute;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.EditorKit;

import jpdf.manage.PrintManager;
import jpdf.manage.PrintParameterHolder;
import jpdf.printer.EditorPanePrinter;
import jpdf.printer.text.html.PrintHtmlEditorKit;

import priritec.system.constant.SystemConstants;

/**
 * Parent class for Page Components that print an HTML string, optionally scaled.
 * The HTML string is shown in an editor pane which is prepared for printing.
 *
 */
public abstract class PageHtmlSyntax extends PageComponentSyntax {

    /**
     * The class is serializable, so this number must change whenever the serialized form of the
     * class changes.
     */
    private static final long serialVersionUID = 120L;
    /**
     * This is the template text, kept unchanged so that restoreMarkers can bring it back after
     * replaceMarkers.
     */
    protected final String HTML_STRING;
    final float scaleFactor;

    /**
     * Creates an HTML Page Component which is printed unscaled.
     */
    public PageHtmlSyntax(String htmlString) {
        this(htmlString, 1.0f);
    }

    /**
     * Creates an HTML Page Component which is printed in a scaled fashion.
     *
     * @param htmlString  The HTML string for the Page Component to print.
     * @param scaleFactor The scaling factor by which to scale this Page Component (when printing).  
     *                    The valid range for this value is from 0.2f to 2.0f.
     */
    public PageHtmlSyntax(String htmlString, float scaleFactor) {
        // The call to super must come first, so the pane is created before the scale factor is
        // checked. A null HTML string is rejected inside createEditorPane.
        super(createEditorPane(htmlString));
        if (scaleFactor < 0.2f || scaleFactor > 2.0f) {
            throw new IllegalArgumentException("The Scale Factor must be between 0.2 and 2.0.");
        }
        HTML_STRING = htmlString;
        this.scaleFactor = scaleFactor;
    }

    /**
     * An implementation of PageComponentSyntax method getRequiredHeight, for HTML Page Components.
     *
     * @param pageWidth     The width of the current Column, in points.
     * @param parameterHolder       The Print Parameter Holder for the current print job.
     */
    public int getRequiredHeight(int pageWidth, PrintParameterHolder parameterHolder) {

        JEditorPane editor = (JEditorPane)component;
        EditorKit kit = editor.getUI().getEditorKit(editor);

        int maxPageWidth = 0;

        // The pane is laid out at the unscaled width so that it fills pageWidth once scaled.
        // Example: a width of 500 at 0.5 gives a layout width of 1000.
        maxPageWidth = (int)(pageWidth / scaleFactor);
        ((PrintHtmlEditorKit)kit).setAvailablePageWidth(maxPageWidth);

        // The content height is scaled back down, and the int cast truncates. Example: 301 at 0.5
        // gives 150.
        int componentHeight = (int)(fitPaneHeight(editor, maxPageWidth) * scaleFactor);
        component.validate();

        // One extra point is added, so the example above returns 151.
        componentHeight += 1;
        component.setSize(component.getWidth(), componentHeight);

        return componentHeight;
    }

    /**
     * Returns the scaling factor by which this Page Component (when printing) will be scaled.
     */
    public float getScaleFactor() {
        return scaleFactor;
    }

    public int print(Graphics2D g, int pageWidth, int horizPosn, int vertPosn, PrintParameterHolder parameterHolder) {

        AffineTransform oldTransform = g.getTransform();
        int returnVal = 0;

        // At a scale of 1.0 no transform change is needed.
        if (scaleFactor == 1.0) {
            return super.print(g, pageWidth, horizPosn, vertPosn, parameterHolder);
        }

        // Positions are divided because g.scale multiplies them back. Example: x 72 at 0.5 becomes
        // 144 and lands at 72 on the page.
        int newX = (int)(horizPosn / scaleFactor);
        int newY = (int)(vertPosn / scaleFactor);

        g.scale(scaleFactor, scaleFactor);

        returnVal = super.print(g, pageWidth, newX, newY, parameterHolder);

        // The caller's transform is restored so that later drawing is not scaled.
        g.setTransform(oldTransform);

        return returnVal;
    }

    /**
     * Use this method to update the Text Component's content with values from the parameter holder, using the original HTML string as a template.
     */
    protected void replaceMarkers(PrintParameterHolder parameterHolder) {
        // The editor's text changes until restoreMarkers is called.
        JEditorPane editor = (JEditorPane)component;
        String htmlString = parameterHolder.replaceMarkers(HTML_STRING);
        editor.setText(htmlString);
        editor.setSize(editor.getWidth(), 0); // print() then fits the pane to the new text
    }

    /**
     * Use this method to restore the Text Component's content to its original HTML string from the constructor, following use of replaceMarkers.
     */
    protected void restoreMarkers() {
        JEditorPane editor = (JEditorPane)component;
        editor.setText(HTML_STRING);
    }

    /**
     * Creates the editor pane which shows the HTML string for printing.
     */
    private static JComponent createEditorPane(String htmlString) {

        JEditorPane editor = null;

        if (htmlString == null) {
            throw new IllegalArgumentException("The HTML string must be specified.");
        }

		// The HTML string is only checked for null, and its content is shown as given.
		editor = new JEditorPane("text/html", htmlString);
		editor.setMargin(new Insets(0,0,0,0));
		editor.setOpaque(false);
		EditorPanePrinter.configureForPrinting(editor, false);

    	editor.setDoubleBuffered(false);
		// Makes the pane displayable even though it is never placed in a visible window.
		editor.addNotify();

        // The panel only gives the editor a parent and is not kept.
        if (SystemConstants.wrapEditorInPanel) {
            JPanel p = new JPanel();
            p.add(editor);
        }

		return editor;
    }

    // Clips drawing to the component's height, in unscaled units.
    void drawFrame(Graphics2D g, int pageWidth) {
        g.clipRect(0, 0, 9999, (int)(pageWidth / scaleFactor + 0.9f));
    }
    
    // Sizes the pane to the given width and the height its content needs, and returns that height.
    private static int fitPaneHeight(JEditorPane comp, int thisWidth) {

        Rectangle r = null;
        Dimension d = null;
        int len = comp.getDocument().getLength();
        int newHeight = 0;

        if (len == 0) {
            // An empty document gets height 0 at the given width.
            comp.setSize(thisWidth, newHeight);
            return newHeight;
        }

    // Set the size temporarily: width = thisWidth, height = 111:
        comp.setSize(thisWidth, 111);

        try {
            r = comp.modelToView(len-1);
        } catch (Exception e) {
            PrintManager.handleException(e);
        }

        // The bottom of the last character gives the text height, or 0 if modelToView failed.
        newHeight = (r != null ? r.y + r.height : 0);
        d = comp.getPreferredSize();

        // The larger of the two heights wins. Example: the last character ends at 55 and the
        // preferred height is 50, so the result is 55.
        if (d.height > newHeight) {
            newHeight = d.height;
        }

        comp.setSize(thisWidth, newHeight);

        return newHeight;
    }

}
