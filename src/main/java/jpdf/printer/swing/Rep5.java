package jpdf.printer.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.View;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * <p>Printing replacements of Swing components for Java 2 VMs 1.5 and newer,
 * used by {@link PrintSwingUtility} when {@link jpdf.printer.AbstractPrinter#RUNNING_VM_1_4}
 * is not set.</p>
 */
public class Rep5 {

    /**
     * Button that copies the visible properties of a JButton for printing.
     */
    public static class PrintButton5 extends JButton {
        private final FontMetrics fontMetrics;

        public PrintButton5(JButton button, Graphics g) {
          // The metrics are taken once, for the source button's font at construction, and are
          // returned for every later request.
          fontMetrics = g.getFontMetrics(button.getFont());
          SwingPropertyCopier.copyButtonVisibleProperties(button, this);
        }

        //---------------------------------------------------------------------------------------
        // Text widths are measured with the font metrics of the Graphics object
        // given at construction, whatever font is asked for
        //---------------------------------------------------------------------------------------
        @Override
        public FontMetrics getFontMetrics(Font font) {
            return fontMetrics;
        }

    }

    /***
     * Label that copies the visible properties of a JLabel for printing.
     */
    public static class PrintLabel5 extends PrintLabel {

        public PrintLabel5(JLabel label, Graphics g) {
            SwingPropertyCopier.copyLabelVisibleProperties(label, this);
        }

    }

    public static class PrintListCellRenderer5 extends PrintCellRenderer implements ListCellRenderer {
      /**
       * One shared border for all unfocused cells, giving a one-pixel inset on each side.
       */
      private static final Border emptyBorder = BorderFactory.createEmptyBorder(1,1, 1, 1);

      public PrintListCellRenderer5(JLabel label, Graphics g) {
        super();
        // Opaque, so the selection or list background chosen per cell fills the whole cell.
        setOpaque(true);
      }

      public Component getListCellRendererComponent(JList list, Object value, int i,
          boolean isSelected, boolean cellHasFocus) {
        Border border = null;
        setComponentOrientation(list.getComponentOrientation());
        if (isSelected) {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
        } else {
          setBackground(list.getBackground());
          setForeground(list.getForeground());
        }

        // This one instance is returned for every cell, so the icon and text from the previous
        // cell must be overwritten each time. An Icon value shows only the icon, and any other
        // value shows only its text.
        if (value instanceof Icon) {
          setIcon((Icon) value);
          setText("");
        } else {
          setIcon(null);
          // a null value is shown as an empty string
          setText((value == null) ? "" : value.toString());
        }

        setEnabled(list.isEnabled());
        setFont(list.getFont());

        // A focused, selected cell first tries the look and feel's selected-focus border and falls
        // back to the plain focus border. A focused but unselected cell goes straight to
        // List.focusCellHighlightBorder.
        if (cellHasFocus) {
          if (isSelected) {
            border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
          }
          if (border == null) {
            border = UIManager.getBorder("List.focusCellHighlightBorder");
          }
        } else {
          border = emptyBorder;
        }

        // If the UIManager has neither focus border, border is still null here and the focused
        // cell is drawn without a border.
        setBorder(border);
        return this;
      }

    }

    /**
     * Table cell renderer used for printing JTables.
     */
    public static class PrintTableCellRenderer5 extends DefaultTableCellRenderer {

        public PrintTableCellRenderer5(TableCellRenderer renderer){
            // take the vertical alignment from the original label
            if(renderer instanceof JLabel){
                JLabel label = (JLabel) renderer;
                // Only the vertical alignment is copied. All other properties keep the
                // DefaultTableCellRenderer defaults.
                setVerticalAlignment(label.getVerticalAlignment());
            }
        }

        @Override
        public void updateUI() {
            // use a custom label UI instead of the look & feel default
            setUI(EmbossedLabelUI.getInstance());
            // With both colors null, DefaultTableCellRenderer falls back to the table's own
            // foreground and background for unselected cells.
            setForeground(null);
            setBackground(null);

        }
    }

    public static class PrintToggleButton5 extends JToggleButton {
        private final FontMetrics fontMetrics;

        public PrintToggleButton5(JToggleButton button, Graphics g) {
            // Same measuring scheme as PrintButton5: the toggle button's font at construction
            // fixes the metrics used for all text.
            fontMetrics = g.getFontMetrics(button.getFont());
            SwingPropertyCopier.copyButtonVisibleProperties(button, this);
        }

        //---------------------------------------------------------------------------------------
        // Text widths are measured with the font metrics of the Graphics object
        // given at construction, whatever font is asked for
        //---------------------------------------------------------------------------------------
        @Override
        public FontMetrics getFontMetrics(Font font) {
            return fontMetrics;
        }

    }

    public static class PrintTreeCellRenderer5 extends PrintCellRenderer implements TreeCellPrintRenderer {

        /**
         * Configures each tree cell before its properties are copied onto this renderer.
         */
        private final DefaultTreeCellRenderer delegate;

        /**
         * Copies the rendering of the given tree cell renderer.
         *
         * @param delegate renderer whose component is copied
         */
        public PrintTreeCellRenderer5(DefaultTreeCellRenderer delegate) {
            super();
            this.delegate = delegate;
        }

        @Override
        public Dimension getPreferredSize() {
            final Dimension dimension = super.getPreferredSize();
            final boolean preferredSizeSet = isPreferredSizeSet();
            if ( !preferredSizeSet) {
                // The 4-pixel widening applies only to a computed size. For example, a computed
                // 60x16 becomes 64x16, while a size copied from the delegate's component is
                // returned as it is.
                dimension.width += 4;
            }
            return dimension;
        }


        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean selected, boolean expanded,
                boolean leaf, int row, boolean cellHasFocus) {
            int    width = 0, height = 0;

            // If the delegate returns anything other than a DefaultTreeCellRenderer, that
            // component is handed back and prints with its own rendering.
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
            // The colors come from the delegate's selection settings, not from the tree.
            if (selected) {
                setBackground(real.getBackgroundSelectionColor());
            }
            else {
                setBackground(real.getBackgroundNonSelectionColor());
            }
            // Clearing the preferred size lets getPreferredSize compute one again and add its
            // widening.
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

        /**
         * The background is filled only to the right of the icon. For example, a 16-pixel icon
         * with gap 4 gives imageOffset 19, so the fill starts at x=19.
         */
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

            // The label paints the icon and text after the fill, so both are drawn on top of it.
            super.paintComponent(g);
        }
    }
}
