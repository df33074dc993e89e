/*
 * Draws two horizontal bands across the top of a component, each lineCount pixels thick and in one
 * color (black unless given). The top inset is 3 × lineCount pixels, and the other sides have
 * none.
 */
package jpdf.report.table.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class TwoLineTopBorder
extends AbstractBorder {




   private final Color color;

   private final int lineCount;






   public TwoLineTopBorder() {
      this(Color.BLACK, 1);
   }

   public TwoLineTopBorder(int paramInt) {
      this(Color.BLACK, paramInt);
   }

   public TwoLineTopBorder(Color paramColor, int paramInt) {
      this.color = paramColor;
      this.lineCount = paramInt;
   }

   public void paintBorder(Component c, Graphics g, int x0, int y0, int width, int height) {
      Color originalColor = g.getColor();

      int topLineX = x0;
      int x1 = x0 + width - 1;
      int topLineY = y0 + 1;

      g.setColor(this.color);
      for (int i = 0; i < this.lineCount; i++) {
         g.drawLine(topLineX, topLineY + i, x1, topLineY + i);
      }
      // The second band starts lineCount pixels after the first ends, so the gap equals the band
      // thickness; with lineCount 2 the bands cover y0+1..y0+2 and y0+5..y0+6.
      int bottomLineY = topLineY + this.lineCount * 2;
      for (int i = 0; i < this.lineCount; i++) {
         g.drawLine(topLineX, bottomLineY + i, x1, bottomLineY + i);
      }

      // Puts back the caller's color so later painting with this Graphics is unaffected.
      g.setColor(originalColor);
   }

   public Insets getBorderInsets(Component c) {
      return new Insets(3 * this.lineCount, 0, 0, 0);
   }

   public Insets getBorderInsets(Component c, Insets insets) {
      insets.top    = 3 * this.lineCount;
      insets.bottom = 0;
      insets.right  = 0;
      insets.left   = 0;
      return insets;
   }
}
