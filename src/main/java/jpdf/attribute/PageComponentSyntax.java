package jpdf.attribute;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.JComponent;

import jpdf.manage.PrintParameterHolder;

import priritec.system.constant.SystemConstants;

/**
 * Base-class for <code>PageHeaderAttribute</code> or <code>PageFooterAttribute</code>
 * implementations painting a <code>javax.swing.JComponent</code>.
 * <div style="background: #ccFFcc;"><b>ATTENTION:</b>
 * <br>The component is transient and therefore not serialized.</div>
 *
 */
public abstract class PageComponentSyntax
        implements Serializable, CloneableValueAttribute, PageHeaderFooterAttribute {

    /**
     * Constructs a Page Component Syntax with the given Swing Component.
     *
     * @param component The Swing Component.
     *
     */
    public PageComponentSyntax(JComponent component) {
        this.component = component;
    }

    /**
     * Hook invoked in debug mode after translating to the component origin.
     * @param g2d Graphics being printed to.
     * @param topMarkerHeight Height of the painted component.
     */
    void drawFrame(Graphics2D g2d, int topMarkerHeight) {
    }

    /**
     * {@inheritDoc}
     *
     * Two Page Component Syntaxes are equal if both objects refer to the same instance of type <code>JComponent</code>.
     */
    public boolean equals(Object o) {
        // Equality is by component identity, not component state. Two wrappers around separate but
        // identical-looking components are not equal.
        if (! (o instanceof PageComponentSyntax))
            return false;
        else
            return (this.component == ((PageComponentSyntax)o).component);
    }

    /**
     * {@inheritDoc}
     *
     * @param availableWidth
     * @param params
     */
    public int getRequiredHeight (final int availableWidth, final PrintParameterHolder params) {
        int h = 0;
        // The preferred size is read before the resize. The returned height is therefore the
        // preferred height, even though the width is forced to availableWidth.
        Dimension size = component.getPreferredSize();
        component.validate();
        component.setVisible(false);
        component.setSize(availableWidth, size.height);
        component.setVisible(true);
        h = size.height;
        return h;
    }

    public int hashCode() {
        // JComponent does not override hashCode, so this is identity-based and consistent with
        // equals.
        return component.hashCode();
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
     * @return The applied height of the component.
     */
    public int print (
                      final Graphics2D g2d
                    , final int availableWidth
                    , final int xPos
                    , final int yPos
                    , final PrintParameterHolder params
                    ) {
        Rectangle previousClip = null;
        boolean replace = (params != null && params.title != "[[No Replace]]");
        int height = 0;
        // Markers are replaced before layout and painting and restored afterwards, so the
        // substituted values show only while printing.
        if (replace) replaceMarkers(params);

        component.validate();
        // A component that already has a height keeps it; only an unsized component is measured.
        if ((height = component.getHeight()) == 0) { //determine the height required
            height = getRequiredHeight(availableWidth, params);
        }

        int y = yPos;
        // A footer is anchored at its bottom edge. With yPos 700 and height 40 it is painted from
        // y 660.
        if (this instanceof PageFooterAttribute) {
            y -= height; //drop it neatly onto the footer limit
        }
        // The clip is saved only in debug mode, because only the debug-only drawFrame may change
        // it.
        if (SystemConstants.debug) previousClip = g2d.getClipBounds();

        // Insets the component two pixels to the right of xPos.
        final int drawX = xPos + 2;
        g2d.translate(drawX, y);

        if (SystemConstants.debug) {
            drawFrame(g2d, height);
        }
        component.paint(g2d);
        // Undoes the translation so later painting on the same Graphics2D is not offset.
        g2d.translate(-drawX, -y);

        if (SystemConstants.debug) g2d.setClip(previousClip);
        if (replace) restoreMarkers();

        return height;
    }

    /**
     * {@inheritDoc}
     *
     *
     */
    public String toString() {
        String className = component.getName();
        if (className == null) className = component.getClass().getName();
        return "["+className+"]";
    }

    protected abstract void replaceMarkers(PrintParameterHolder params);
    protected abstract void restoreMarkers();

    /**
     * Reference to (customized) Component to paint at the specified Header/Footer location.
     * The Component is <i>transient</i>, so it is not serialized.
     */
    final transient JComponent component;

    private static final long serialVersionUID = 120L;

}
