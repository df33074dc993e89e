/*
 * Lays out rows that pair an icon label with a component. Each pair sits in its own left-aligned
 * FlowLayout subpanel with no gaps, and that subpanel is added to this panel's layout. One
 * constructor gives every icon the same size and right alignment; the other takes a width per icon
 * and a caller-chosen alignment. setEnabled(pos, ...) depends on this structure: child pos is a
 * subpanel whose child 0 is the label and child 1 the component.
 */
package jpdf.gui.component;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class IconComponentPanel extends JPanel {

    /**
     * icons, disabledIcons (when not null) and iconWidths are indexed by component position, so
     * each must be at least as long as components.
     */
    public IconComponentPanel(LayoutManager layout, Icon[] icons, Icon[] disabledIcons,
                                    JComponent[] components, int iconAlign, int[] iconWidths, int iconheight) {
        super(layout);
        addIconComponentsWithWidths(icons, disabledIcons, components, iconAlign, iconWidths, iconheight);
    }

    /**
     * Every icon cell gets the same iconWidth by iconHeight preferred size.
     */
    public IconComponentPanel(LayoutManager layout, Icon[] icons, Icon[] disabledIcons,
                                    JComponent[] components, int iconWidth, int iconHeight) {
        super(layout);
        addIconComponents(icons, disabledIcons, components, iconWidth, iconHeight);
    }

    public void setEnabled(int pos, boolean b) {

        // pos counts the pair subpanels in the order they were added, starting at 0. Disabling the
        // label as well switches it to its disabled icon.
        JPanel jp = (JPanel)getComponent(pos);
        JComponent c = (JComponent)jp.getComponent(1);
        JLabel l = (JLabel)jp.getComponent(0);
        c.setEnabled(b);
        l.setEnabled(b);

        return;
    }

    private void addIconComponents(Icon[] icons, Icon[] disabledIcons, JComponent[] components, int iconWidth, int iconHeight) {

        JPanel panel;
        JLabel iconLabel = null;
        // FlowLayout holds only its alignment and gaps, so one instance serves every subpanel.
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 0, 0);
        Dimension iconDim = new Dimension(iconWidth, iconHeight);

        for (int i = 0; i < components.length; i++) {

            panel = new JPanel(layout);
            iconLabel = new JLabel(icons[i]);
            iconLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            // A fixed preferred size makes every icon cell equally wide, so each component starts
            // at the same offset inside its row.
            iconLabel.setPreferredSize(iconDim);
            if (disabledIcons != null)
                iconLabel.setDisabledIcon(disabledIcons[i]);

            panel.add(iconLabel);
            panel.add(components[i]);
            add(panel);
        }
    }

    private void addIconComponentsWithWidths(Icon[] icons, Icon[] disabledIcons, JComponent[] components, int iconAlign, int[] iconWidths, int iconHeight)
    {
        JPanel panel;
        JLabel iconLabel = null;
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 0, 0);

        for (int i = 0; i < components.length; i++) {

            panel = new JPanel(layout);
            iconLabel = new JLabel(icons[i]);
            iconLabel.setHorizontalAlignment(iconAlign);
            // Here the width varies per row, so alignment of the components depends on the widths
            // the caller passes.
            iconLabel.setPreferredSize(new Dimension(iconWidths[i], iconHeight));
            if (disabledIcons != null)
                iconLabel.setDisabledIcon(disabledIcons[i]);

            panel.add(iconLabel);
            panel.add(components[i]);
            add(panel);
        }
    }
}
