/*
 * Lays out and paints a header or footer document in an off-screen JTextPane that serializes only
 * its background color. The pane is built once per instance and rebuilt after deserialization.
 * Each height query loads the parameter-formatted document into the pane and measures it. Printing
 * measures first, sizes the pane to that height, then paints it at the requested position.
 */
package jpdf.attribute;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import jpdf.manage.PrintManager;
import jpdf.manage.PrintParameterHolder;
import jpdf.printer.AbstractTextComponentPrinter;
import jpdf.printer.text.PrintStyledTextEditorKit;

/**
 * Base-class for <code>PageHeaderAttribute</code> or <code>PageFooterAttribute</code>
 * using <code>javax.swing.text.AbstractDocument</code> and
 * providing the methods dealing with the document and pane interface.
 *
 */
public abstract class PageDocumentSyntax extends TextDocumentSyntax
        implements PageHeaderFooterAttribute {

    /**
     * @param value
     */
    public PageDocumentSyntax(AbstractDocument value) {
        this(value, null);
    }
    /**
     * @param value
     * @param background Background color, or <code>null</code> for a non-opaque pane.
     */
    public PageDocumentSyntax(AbstractDocument value, Color background) {
        super(value);
        this.background = background;
        // The pane must exist before any height or print call, since both use it directly.
        configurePane(background);
    }

    /**
     * {@inheritDoc}
     *
     * @return The overall height of the document content.
     */
    public int getRequiredHeight(int width, PrintParameterHolder params) {
        int h = 0;
        JTextPane pane = getPane();
        // The document is reloaded on every call, so the pane always reflects the current
        // parameters before measuring.
        pane.setDocument(getFormattedDocument(params));
        h = measureHeight(pane, width);
        return h;
    }

    /**
     * {@inheritDoc}
     *
     * @param g2d
     * @param availableWidth
     * @param xPos
     * @param yPos
     * @param params
     *
     * @return The applied height of the document.
     */
    protected int print (
                      final Graphics2D g2d
                    , final int availableWidth
                    , final int xPos
                    , final int yPos
                    , final PrintParameterHolder params
                    , final boolean upwards
    ) {

        JTextPane pane = getPane();
        int height = 0;

        // getRequiredHeight runs first, loading the formatted document; the pane is then sized to
        // exactly that measured height for painting.
        pane.setSize(availableWidth, (height = getRequiredHeight(availableWidth, params)));
        int y = yPos;
        // With upwards, yPos is the bottom edge: yPos 700 and height 45 start painting at 655.
        if (upwards) {
            y -= height;
        }
        // The pane paints at its own origin; the reverse translate restores the caller's
        // transform.
        g2d.translate(xPos, y);
        pane.paint(g2d);
        g2d.translate(-xPos, -y);
        return height;
    }

    /**
     * Configure a JTextPane so to facilitate printing.
     */
    private void configurePane(Color background) {
        boolean forceShapes = AbstractTextComponentPrinter.isToForceShapesForGlyphPrinting();
        boolean glyphDrawing = AbstractTextComponentPrinter.isToUseGlyphDrawing();
        pane = new JTextPane();
        // Only a given background makes the pane opaque, so null leaves the page visible beneath.
        if (background != null) {
            pane.setOpaque(true);
            pane.setBackground(background);
        } else {
        	pane.setOpaque(false);
        }
        pane.setMargin(new Insets(2, 2, 2, 2));
        pane.setEditorKit(new PrintStyledTextEditorKit(glyphDrawing, forceShapes));
    }

    private JTextPane getPane() {
        return pane;
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The pane is transient, so it is rebuilt with the restored background.
        configurePane(background);
    }

    private int measureHeight(JTextComponent pane, int pageWidth) {
        int preferredHeight = 0;
        Document document = pane.getDocument();
        Rectangle rect = null;
        int length = document.getLength();
        if (pageWidth < 5) throw new IllegalArgumentException("The Available Width must be at least 5 pixels.\n      Invalid value: "+pageWidth);
        // The width fixes line wrapping; the height is only a placeholder before measuring.
        pane.setSize(pageWidth, 111); //the height parameter is irrelevant in the following two cases
        if (length > 0) {
            // The last character's view bottom is the content height: y 30 plus height 14 gives
            // 44, returned as 45.
            try { rect = pane.modelToView(length - 1);
                preferredHeight = rect.y + rect.height;
                pane.setSize(pageWidth, preferredHeight);
            } catch (Exception e) {
                PrintManager.handleException(e);
                // On failure the placeholder height of 111 is used.
                preferredHeight = pane.getHeight();
            }
        }

        // An empty document yields 1.
        return preferredHeight + 1;
    }

    private transient JTextPane pane = null;
    private final Color background;
    private static final long serialVersionUID = 120L;

}
