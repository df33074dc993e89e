package jpdf.printer.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import jpdf.wrap.DefaultTreeCellRendererWrapper;

// Prints a wrapped DefaultTreeCellRenderer, clipping its text at the print margin.
  public class Rep4$PrintTreeCellRenderer4 extends DefaultTreeCellRendererWrapper implements TreeCellPrintRenderer {
      private final Insets emptyInsets;
      private int printMargin;
      private float printScale;

      public Rep4$PrintTreeCellRenderer4 (DefaultTreeCellRenderer original) {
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

          sub_component = TARGET_TREE_CELL_RENDERER.getTreeCellRendererComponent (tree, value, sel, expanded, leaf, row, hasFocus);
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
            if (needed_wd != getWidth()) {
                paintClipped (g, TARGET_TREE_CELL_RENDERER, needed_wd, getPrintMargin (), getPrintScale ());
            }
          }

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
  
          if (scale != 1.0) {
              scaled_wd = (int) ((scaled_wd*scale) + 0.9);
              scaled_x = (int) ((scaled_x*scale) + 0.9);
          }
          if (scaled_x + scaled_wd > margin && clip_bounds.getX () <= 1) {
              clip_bounds.width = margin - scaled_x;
              if (scale != 1.0) {
                  clip_bounds.width = (int) ((clip_bounds.width/scale) + 0.9);
              }
          } else {
              clip_bounds.width = needed_wd;
          }
          dtcrItem.setSize (needed_wd, dtcrItem.getHeight ());
          g.setClip (clip_bounds);
      }
  }
