package jpdf.printer.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;
import javax.swing.tree.DefaultTreeCellRenderer;

public class Rep5$PrintTreeCellRenderer5 extends PrintCellRenderer implements TreeCellPrintRenderer {

    private final DefaultTreeCellRenderer delegate;

    /**
     * Copies the rendering of the given tree cell renderer.
     *
     * @param delegate renderer whose component is copied
     */
    public Rep5$PrintTreeCellRenderer5(DefaultTreeCellRenderer delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public Dimension getPreferredSize() {
        final Dimension dimension = super.getPreferredSize();
        final boolean preferredSizeSet = isPreferredSizeSet();
        if ( !preferredSizeSet) {
            dimension.width += 4;
        }
        return dimension;
    }


    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded,
            boolean leaf, int row, boolean cellHasFocus) {
        int    width = 0, height = 0;

        Component component = delegate.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, cellHasFocus);
        if ( !(component instanceof DefaultTreeCellRenderer)) {
            return component;
        }
        DefaultTreeCellRenderer real = (DefaultTreeCellRenderer) component;

        setForeground(real.getForeground());
        setBorder(real.getBorder());
        setEnabled(real.isEnabled());
        setDisabledIcon(real.getDisabledIcon());
        setIcon(real.getIcon());
        setComponentOrientation(real.getComponentOrientation());
        setIconTextGap(real.getIconTextGap());
        setFont(real.getFont());
        setText(real.getText());
        if (selected) {
            setBackground(real.getBackgroundSelectionColor());
        }
        else {
            setBackground(real.getBackgroundNonSelectionColor());
        }
        final boolean realPreferredSizeSet = real.isPreferredSizeSet();
        if (realPreferredSizeSet) {
            setPreferredSize(real.getPreferredSize());
        } else {
            setPreferredSize(null);
        }
        width = real.getWidth();
        height = real.getHeight();
        setSize(width, height);
        // also set size of html view
        View v = (View) getClientProperty(BasicHTML.propertyKey);
        if (v != null) {
            v.setSize(width,height);
        }

        return this;

    }

    @Override
    public void setPrintParameters(int row, float colorScale) {

    }

    protected void paintComponent(Graphics g) {
        Icon currentI = getIcon();
        Color bColor = getBackground();
        int imageOffset = 0;
        int width = this.getWidth();

        if(currentI != null) {
            imageOffset = currentI.getIconWidth() + getIconTextGap() - 1;
        }

        g.setColor(bColor);
        g.fillRect(imageOffset, 0, width - imageOffset, getHeight());

        super.paintComponent(g);
    }
}
