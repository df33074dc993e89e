/*
 * Printing replacements of Swing components whose constructors copy the visible state of an
 * original component, through SwingPropertyCopier and, for buttons and check boxes,
 * PrintSwingUtility.extendPreferredWidth. The label and list renderer keep the FontMetrics the
 * printing Graphics gives for the original's font and hand them back from getFontMetrics, so their
 * label UI measures text in print metrics. The buttons narrow their left and right insets, and the
 * tree renderer wraps a DefaultTreeCellRenderer, clipping its painting at a print margin set
 * through setPrintParameters.
 */
package jpdf.printer.swing;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicLabelUI;
import javax.swing.tree.DefaultTreeCellRenderer;

import jpdf.wrap.DefaultTreeCellRendererWrapper;

import priritec.gui.plaf.BasePlaf;

/**
 * <p>Printing replacements of Swing components for Java 2 VMs older than 1.5,
 * used by {@link PrintSwingUtility} when {@link jpdf.printer.AbstractPrinter#RUNNING_VM_1_4}
 * is set.  Text is measured with the font metrics of the printing <code>Graphics</code>.</p>
 */
public class Rep4 {

    public static class PrintButton4 extends JButton {
        public PrintButton4 (JButton original, Graphics g) {
          SwingPropertyCopier.copyButtonVisibleProperties (original, this);
          PrintSwingUtility.extendPreferredWidth (original, this, 0);
        }

        /**
         * Takes two pixels off each side whose inset is strictly above 4, so a left inset of 6
         * becomes 4 while an inset of exactly 4 is kept.
         */
        public Insets getInsets () {
            Insets insets = super.getInsets ();

            if (insets.left > 4) {
                --insets.left;
                --insets.left;
            }
            if (insets.right > 4) {
                --insets.right;
                --insets.right;
            }

            return insets;
        }
    }

    public static class PrintCheckBox4 extends JCheckBox {
        public PrintCheckBox4 (JCheckBox original, Graphics g)
        {
          SwingPropertyCopier.copyCheckBoxVisibleProperties (original, this);
          BasePlaf.getInstance().configureCheckBox(this);
          PrintSwingUtility.extendPreferredWidth (original, this, 0);
        }

        public Insets getInsets () {
            Insets insets = super.getInsets ();

            // Unlike PrintButton4 the test is ">= 4", so an inset of exactly 4 is also cut, to 2.
            if (insets.left >= 4) {
                --insets.left;
                --insets.left;
            }
            if (insets.right >= 4) {
                --insets.right;
                --insets.right;
            }

            return insets;
        }
    }

    public static class PrintLabel4 extends JLabel {
      final private FontMetrics fontMetrics;

      public PrintLabel4 (JLabel original, Graphics g)
      {
        // The metrics are taken once, for the original's font at construction; a later setFont on
        // this label does not change what getFontMetrics returns.
        fontMetrics = g.getFontMetrics (original.getFont ());
        SwingPropertyCopier.copyLabelVisibleProperties (original, this);
      }

      public FontMetrics getFontMetrics (Font font) {
        // JLabel's constructor calls updateUI before this class assigns fontMetrics, so during
        // that call the field is still null and the superclass metrics are used.
        if (fontMetrics == null) return super.getFontMetrics (font);
        return this.fontMetrics;
      }

      /**
       * Each label gets its own PrintLabelBasicUI rather than a shared UI instance.
       */
      public void updateUI() { setUI (new PrintLabelBasicUI (null)); }
    }

    public static class PrintListCellRenderer4 extends DefaultListCellRenderer {
      final private FontMetrics fontMetrics;

      public PrintListCellRenderer4 (JLabel original, Graphics g) {
          // The original label supplies only its font here; none of its other properties are
          // copied onto this renderer.
          fontMetrics = g.getFontMetrics (original.getFont ());
      }

      /**
       * The font argument is ignored: every font is measured with the metrics captured in the
       * constructor.
       */
      public FontMetrics getFontMetrics (Font font) { return this.fontMetrics; }

      public void updateUI() { setUI (new PrintLabelBasicUI (null)); }
    }

    public static class PrintRadioButton4 extends JRadioButton {
        public PrintRadioButton4 (JRadioButton original, Graphics g) {
          SwingPropertyCopier.copyButtonVisibleProperties (original, this);
          PrintSwingUtility.extendPreferredWidth (original, this, 0);
        }

        public Insets getInsets () {
            Insets insets = super.getInsets ();

            if (insets.left >= 4) {
                --insets.left;
                --insets.left;
            }
            if (insets.right >= 4) {
                --insets.right;
                --insets.right;
            }

            return insets;
        }
    }

    public static class PrintToggleButton4 extends JToggleButton {
        public PrintToggleButton4 (JToggleButton original, Graphics g) {
          SwingPropertyCopier.copyButtonVisibleProperties (original, this);
          PrintSwingUtility.extendPreferredWidth (original, this, 0);
        }

        public Insets getInsets () {
            Insets insets = super.getInsets ();

            if (insets.left > 4) {
                --insets.left;
                --insets.left;
            }
            if (insets.right > 4) {
                --insets.right;
                --insets.right;
            }

            return insets;
        }
    }

    // Prints a wrapped DefaultTreeCellRenderer, clipping its text at the print margin.
    public static class PrintTreeCellRenderer4 extends DefaultTreeCellRendererWrapper implements TreeCellPrintRenderer {
        private final Insets emptyInsets;
        private int printMargin;
        private float printScale;

        public PrintTreeCellRenderer4 (DefaultTreeCellRenderer original) {
            super (original);
            emptyInsets = new Insets (0, 0, 0, 0);
            printMargin = 0;
            printScale = 1.0f;
        }

        public Component getTreeCellRendererComponent (JTree tree, Object value, 
                                                      boolean sel, boolean expanded, 
                                                      boolean leaf, int row, 
                                                      boolean hasFocus)
        {
            Component sub_component = null;
            Object macro_row_html = null;

            // The wrapped renderer is configured first, and paint below reads its text, icon,
            // insets and font from that state.
            sub_component = TARGET_TREE_CELL_RENDERER.getTreeCellRendererComponent (tree, value, sel, expanded, leaf, row, hasFocus);
            // Components that are not DefaultTreeCellRenderer, and cells holding an "html" client
            // property, are returned as they are and so skip the clipping in paint.
            if (!(sub_component instanceof DefaultTreeCellRenderer))
                return sub_component;
            else {
                macro_row_html = ((DefaultTreeCellRenderer) sub_component).getClientProperty ("html");
                if (macro_row_html != null) {
                    return sub_component;
                }
            }
            return this;
        }

        public void paint (Graphics g) {
          Insets vr = null;
          Icon icon;
          String text;
          int needed_wd;

          // The needed width sums the insets, the icon with its gap when there is an icon, the
          // text width in the printing metrics and 4 pixels; for insets 0, a 16-pixel icon, gap 4
          // and text 60 wide it is 84.
          text = TARGET_TREE_CELL_RENDERER.getText ();
          if (text != null) {
              vr = TARGET_TREE_CELL_RENDERER.getInsets (emptyInsets);
              needed_wd = vr.left + vr.right;
              icon = (TARGET_TREE_CELL_RENDERER.isEnabled ()) ? TARGET_TREE_CELL_RENDERER.getIcon() : TARGET_TREE_CELL_RENDERER.getDisabledIcon ();
              if (icon != null) {
                  needed_wd += (TARGET_TREE_CELL_RENDERER.getIconTextGap() + icon.getIconWidth ());
              }
              needed_wd += g.getFontMetrics (TARGET_TREE_CELL_RENDERER.getFont ()).stringWidth (text);
              needed_wd += 4;
              // Only when that width differs from this renderer's current width is the delegate
              // resized and the clip set.
              if (needed_wd != getWidth()) {
                  paintClipped (g, TARGET_TREE_CELL_RENDERER, needed_wd, getPrintMargin (), getPrintScale ());
              }
            }

          // The delegate paints with whatever size and clip paintClipped left, or unchanged when
          // no clipping step ran.
          TARGET_TREE_CELL_RENDERER.paint (g);
        }

        public void setPrintParameters (int margin, float scale) {
          printMargin = margin;
          printScale = scale;
        }
  
        private int getPrintMargin () { return printMargin; }
        private float getPrintScale () { return printScale; }
  
        private final static void paintClipped (Graphics g, DefaultTreeCellRenderer dtcrItem, int needed_wd, int margin, float scale) {
            Rectangle clip_bounds = g.getClipBounds ();
            int scaled_wd = needed_wd;
            int scaled_x = dtcrItem.getX ();
  
            // Width and x are turned into printed units, adding 0.9 before truncating; width 84 at
            // scale 0.5 gives (int)42.9 = 42, and x 10 gives (int)5.9 = 5.
            if (scale != 1.0) {
                scaled_wd = (int) ((scaled_wd*scale) + 0.9);
                scaled_x = (int) ((scaled_x*scale) + 0.9);
            }
            // When the scaled right edge passes the margin and the clip starts at x 1 or less, the
            // clip stops at the margin and is mapped back to unscaled units; with margin 40, 5 +
            // 42 = 47 exceeds it, so the width is 40 - 5 = 35, then (int)(35 / 0.5 + 0.9) = 70.
            if (scaled_x + scaled_wd > margin && clip_bounds.getX () <= 1) {
                clip_bounds.width = margin - scaled_x;
                if (scale != 1.0) {
                    clip_bounds.width = (int) ((clip_bounds.width/scale) + 0.9);
                }
            } else {
                clip_bounds.width = needed_wd;
            }
            // The delegate gets the full needed width so its text lays out whole, and the clip
            // alone cuts it at the margin.
            dtcrItem.setSize (needed_wd, dtcrItem.getHeight ());
            g.setClip (clip_bounds);
        }
    }

    // Label UI of the print labels above. BasicLabelUI measures the text with the
    // label's getFontMetrics(), which the labels answer with the printing Graphics'
    // metrics; the callers pass no metrics of their own (always null).
    static class PrintLabelBasicUI extends BasicLabelUI {
        /**
         * The metrics argument is not stored.
         */
        PrintLabelBasicUI (FontMetrics fontMetrics) {
        }
    }
}
