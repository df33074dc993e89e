/*
 * Draws a solid triangle pointing downward, one horizontal line per row, either at a given point
 * or centred in a button. Each public method translates the Graphics origin, paints, and
 * translates back, so callers see their origin unchanged.
 */
package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;

/**
 * Paints triangles.
 */
public class TrianglePainter {
  /**
   * Draws the triangle at the given location.
   */
  public static void paintTriangleAt(final Graphics g, final Color color_triangle, final int icon_size, final int x,
      final int y) {
    g.translate(x, y);
    TrianglePainter.paintTriangleFilled(g, color_triangle, icon_size);
    g.translate(-x, -y);
  }

  /**
   * We have been called from a button.
   * Draw the triangle at the center of the button.
   */
  public static void paintTriangleInButton(final Graphics g, final AbstractButton but, final Color color_triangle,
      final int icon_size) {
    final int iconSize = icon_size;
    final int width = 0, height = 0;
    // icon_size is centred as a box, so a 30x20 button with icon_size 6 gets its origin at (12,
    // 7).
    final int x = (but.getWidth() - iconSize) / 2, y = (but.getHeight() - iconSize) / 2;

    g.translate(x, y);
    TrianglePainter.paintTriangleFilled(g, color_triangle, iconSize);
    g.translate(-x, -y);
  }

  protected static void paintTriangleFilled(final Graphics g, final Color color_triangle, final int icon_size) {
    final int iconSize = icon_size;
    final int c = iconSize / 2 - 1;
    int i, j;

    g.setColor(color_triangle);
    // Row j spans c - i to c + i, so the first row is 2*icon_size - 1 pixels wide and each later
    // row loses one pixel per side, down to a single pixel at (c, icon_size - 1). For icon_size 4,
    // c is 1 and the rows cover -2..4, -1..3, 0..2 and 1..1, so drawing starts left of the origin.
    for (i = iconSize - 1, j = 0; i >= 0; i--, j++) {
      g.drawLine(c - i, j, c + i, j);
    }
  }

  protected static void paintTriangleBevel(final Graphics g, final Color color_shadow, final Color color_highlight,
      final int icon_size) {
    final int iconSize = icon_size;
    final int c = iconSize / 2 - 1;
    // Despite their names, right is the left x and left is the right x of the top edge, and the
    // apex sits at (c, bottom). For icon_size 4 this gives c = 1, a top edge from -4 to 4 and the
    // apex at (1, 8).
    final int bottom = iconSize * 2, right = c - iconSize - 1, left = c + iconSize - 1;

    // The top edge and the left slant are each drawn twice, one pixel apart, in the shadow colour;
    // the right slant is drawn twice in the highlight colour.
    g.setColor(color_shadow);
    g.drawLine(right, 0, left, 0);
    g.drawLine(right, 1, left, 1);
    g.drawLine(right, 0, c, bottom);
    g.drawLine(right + 1, 1, c, bottom - 1);
    g.setColor(color_highlight);
    g.drawLine(c, bottom - 1, left - 1, 1);
    g.drawLine(c, bottom, left, 1);
  }
}
