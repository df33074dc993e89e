package jpdf.report.form;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * A FormPanel that provides a double-line divider.
 * The separation distance between the double-lines can be
 * adjusted.
 **/
public class DoubleDividerPanel extends FormPanel {

  private final    BasicStroke firstStroke;
  private final    BasicStroke secondStroke;
  private final    int      lineSpacing;
  private final    int      margin;

  private Color      firstLineColor  = Color.BLACK;  
  private Color      secondLineColor = Color.BLACK;
  
  /**
   * Create a default instance of this panel.
   **/
  public DoubleDividerPanel() {
    // Defaults: two 1-pixel lines, the second 2 pixels below the first, with no side margin.
    this( 1.0F, 1.0F, 2, 0);
  }
  
  /**
   * Create an instance of this panel with the specified
   * divider lines.
   * @param firstThickness  The thickness of the first line.
   * @param secondThickness The thickness of the second line.
   * @param gap The amount of space from the first line to the second line.
   * @param margin The amount of space on the left/right sides
   *               on the dividers.
   **/    
  public DoubleDividerPanel(float firstThickness, float secondThickness,
                            int gap, int margin) {
    super( new FlowLayout() );
    // Butt caps end each line exactly at its end point instead of extending it by half the
    // thickness.
    this.firstStroke  = new BasicStroke(firstThickness,  BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
    this.secondStroke = new BasicStroke(secondThickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
    this.lineSpacing = gap;
    this.margin      = margin;
  }
  
  /**
   * Return the color that is used to draw the top line.
   **/
  public Color getFirstLineColor() {
    return this.firstLineColor;
  }
  
  /**
   * Return the color that is used to draw the bottom line.
   **/
  public Color getSecondLineColor() {
    return this.secondLineColor;
  }
  
  /**
   * Override paint to draw the two lines.
   **/
  public void paint(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    int fx = margin;
    int fy = 1;
    // This equals width minus margin, so the margin is kept on both sides. For example, width 100
    // and margin 5 draw from x 5 to x 95.
    int lx = margin + getWidth()-(2 * margin);
    int ly = 1;
      
    // Paint the panel, its border and its children first so the lines are drawn over them.
    super.paint(g);
    g2d.setColor(getFirstLineColor());
    g2d.setStroke(this.firstStroke);
    g2d.drawLine(fx,fy,lx,ly);
    
      // Move down and paint the second line.
    fy += lineSpacing;
    // Both lines are horizontal, and the second sits lineSpacing below the first: y 1 and y 3 by
    // default.
    ly  = fy;
    g2d.setColor(getSecondLineColor());
    g2d.setStroke(this.secondStroke);
    g2d.drawLine(fx,fy,lx,ly);
  }
  
  /**
   * Set the color that is used to draw the top line.
   **/
  public void setFirstLineColor(Color c) {
    this.firstLineColor = c;
  }
  
  /**
   * Set the color that is used to draw the bottom line.
   **/
  public void setSecondLineColor(Color c) {
    this.secondLineColor = c;
  }
}
