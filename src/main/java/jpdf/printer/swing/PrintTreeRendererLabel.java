/*
 * Wraps a label that is also a TreeCellRenderer so that tree nodes can be painted for printing. On
 * each render call the wrapped label configures itself, its visible properties are copied onto
 * this label, and this label is returned as the component. Before painting, the label widens
 * itself and the clip to fit the icon, the gap and the text, measured with the painting Graphics'
 * font metrics. A system-wide flag chooses whether the wrapped label paints, or this label paints
 * through its own UI, whose layout uses the current Graphics' metrics during a paint.
 */
package jpdf.printer.swing;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;
import javax.swing.tree.TreeCellRenderer;

import priritec.system.constant.SystemConstants;

/**
 * A hybrid TreeCellRenderer/Label class for use with Print Trees.
 */
public class PrintTreeRendererLabel extends JLabel implements TreeCellRenderer {
    private static final boolean delegatePaint = SystemConstants.DELEGATE_LABEL_PAINT;

    protected final Insets VIEW_INSETS = new Insets(0, 0, 0, 0);
    protected final JLabel TARGET;
    private Graphics currentGraphics = null;

    public PrintTreeRendererLabel(JLabel target) {
        // Checking here means the cast in getTreeCellRendererComponent cannot fail later.
        if (!(target instanceof TreeCellRenderer)) {
            throw new IllegalArgumentException("The given Label is not a Tree Cell Renderer.");
        }
        TARGET = target;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        TreeCellRenderer self = (TreeCellRenderer) TARGET;

        JLabel rendered = (JLabel) self.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        SwingPropertyCopier.copyLabelVisibleProperties(rendered, this);
        return this;
    }

    public void paint(Graphics g) {
        prepareToPaint(g);
        if (delegatePaint) {
            // The wrapped label is resized to this label's size so that it paints over the same
            // area.
            TARGET.setSize(getWidth(), getHeight());
            TARGET.paint(g);
        } else {
            // The Graphics is exposed only while super.paint runs, so layoutCL sees it only during
            // this label's own painting.
            currentGraphics = g;
            super.paint(g);
            currentGraphics = null;
        }
    }

    public void updateUI() {
        if (delegatePaint) {
            super.updateUI();
        } else {
            setUI(new PrintLabelUI());
        }
    }

    protected void prepareToPaint(Graphics g) {
        String text = getText();
        int needed_wd;
        Icon icon;
        Insets insets;
        Rectangle clip_bounds;

        if (text != null) {
            // getInsets fills the VIEW_INSETS object it is passed, so that object's values are
            // overwritten on every paint.
            insets = TARGET.getInsets(VIEW_INSETS);
            needed_wd = insets.left + insets.right;
            icon = TARGET.getIcon();
            if (icon != null) {
                needed_wd += TARGET.getIconTextGap() + icon.getIconWidth();
            }
            // Example: insets of 2 and 2, a 16-pixel icon with a gap of 4, and text 50 wide give
            // 2+2+4+16+50+4 = 78.
            needed_wd += g.getFontMetrics(getFont()).stringWidth(text);
            needed_wd += 4;
            if (needed_wd != getWidth()) {
                clip_bounds = g.getClipBounds();
                clip_bounds.width = needed_wd;
                g.setClip(clip_bounds);
                setSize(needed_wd, getHeight());
            }
        }
    }

    static Graphics getCurrentGraphics(PrintTreeRendererLabel ptrl) {
        return ptrl.currentGraphics;
    }

    private class PrintLabelUI extends BasicLabelUI {
        final PrintTreeRendererLabel OWNER;

        private PrintLabelUI() {
            super();
            OWNER = PrintTreeRendererLabel.this;
        }

        protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon, Rectangle viewR,
                Rectangle iconR, Rectangle textR) {
            // Outside of a paint, the metrics supplied by BasicLabelUI are used unchanged.
            if (getCurrentGraphics(OWNER) != null) {
                fontMetrics = getCurrentGraphics(OWNER).getFontMetrics(label.getFont());
            }
            return SwingUtilities.layoutCompoundLabel(label, fontMetrics, text, icon, label.getVerticalAlignment(),
                    label.getHorizontalAlignment(), label.getVerticalTextPosition(), label.getHorizontalTextPosition(),
                    viewR, iconR, textR, label.getIconTextGap());
        }
    }
}
