/*
 * An HTML viewer that can hand out a second editor-pane view showing the same HTML document.
 * cloneView shares the document object, copies text-component properties through
 * AbstractTextComponentPrinter, carries over any custom background, and makes the clone opaque.
 */
package jpdf.gui.component;

import java.awt.Color;

import javax.swing.JEditorPane;

import jpdf.ability.CloneableViewEditorPane;
import jpdf.printer.AbstractTextComponentPrinter;

import priritec.gui.component.html.HtmlPageLoader;
import priritec.gui.component.html.HtmlViewer;

public class CloneableHtmlViewer extends HtmlViewer implements CloneableViewEditorPane {

    private final int leftPadding;

    public CloneableHtmlViewer(boolean drawBg) {
        this(drawBg, null, 0);
    }

    public CloneableHtmlViewer(boolean drawBg, HtmlPageLoader.PageLoadObserver po) {
        this(drawBg, po, 0);
    }

    public CloneableHtmlViewer(boolean drawBg, HtmlPageLoader.PageLoadObserver po, int leftPadding) {
        super(drawBg, po);
        this.leftPadding = leftPadding;
        // A positive padding adds a CSS rule; for example, 12 gives "BODY {padding-left : 12}".
        // Zero or a negative value adds no rule.
        if (leftPadding > 0)
            addStyleRule(new StringBuffer().append("BODY {padding-left : ").append(leftPadding).append("}").toString());
    }
    
    public JEditorPane cloneView() {
        
        // The clone is built without a background, without a load observer and with zero padding,
        // so its constructor adds no padding rule of its own.
        CloneableHtmlViewer clone = new CloneableHtmlViewer(false, null);
        Color bg = getCustomBackground();
        
        // The clone is given the same document object that getHtmlDocument returns, so both views
        // show one model.
        clone.setDocument(getHtmlDocument());
        
        AbstractTextComponentPrinter.setTextComponentCloneProperties(this, clone);
        // The background is copied only when this viewer reports a custom one; otherwise the clone
        // keeps its default background.
        if (bg != null) {
            clone.enableCustomBackground();
            clone.setBackground(bg);
        }
        
        clone.setOpaque(true);
        
        return clone;
    }
}
