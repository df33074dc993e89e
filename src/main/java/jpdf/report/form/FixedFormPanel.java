package jpdf.report.form;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.border.Border;

import jpdf.report.form.painter.DrawPainter;
import jpdf.report.form.painter.FillPainter;
import jpdf.report.form.painter.FilledDrawPainter;
import jpdf.report.form.painter.Painter;

/**
 * A form panel that uses the {@link FixedBoundsLayout}
 * to absolutely position its components. This panel
 * also allows you to draw lines/shapes
 * or fill areas behind the components.
 **/
public class FixedFormPanel extends FormPanel {

  /**
   * Background painters, run in insertion order on each paint.
   */
  private final ArrayList  painters;

  /**
   * Create a default instance of this panel.
   **/
  public FixedFormPanel() {
    // The JPanel constructor calls setLayout before this.painters is assigned, so the setLayout
    // override below must not touch fields.
    super( new FixedBoundsLayout() );
    this.painters = new ArrayList(5);
  }
  
  /**
   * Create an instance of this panel with the specified border.
   **/
  public FixedFormPanel(Border border) {
    super( new FixedBoundsLayout(), border );
    this.painters = new ArrayList(5);
  }
  
  /**
   * Create an instance of this panel with the specified background color.
   **/
  public FixedFormPanel(Color background) {
    super( new FixedBoundsLayout(), background );
    this.painters = new ArrayList(5);
  }
  
  /**
   * Draw a shape outline on the background of the panel.
   * @param c The color of the outline.
   * @param s The stroke to draw the shape with.
   * @param shape  The shape to draw.
   **/
  public void addBackgroundDraw(Color c, Stroke s, Shape shape) {
    this.painters.add( new DrawPainter(c, s, shape) );
  }
  
  /**
   * Draw a line on the background of the panel.
   * @param c The color of the outline.
   * @param s The stroke to draw the line with.
   * @param x1 The start point of the line.
   * @param y1 The start point of the line.
   * @param x2 The end point of the line.
   * @param y2 The end point of the line.
   **/
  public void addBackgroundDrawLine(Color c, Stroke s, int x1, int y1, int x2, int y2) {
    addBackgroundDraw(c,s, new Line2D.Float(x1,y1, x2,y2) );
  }
  
  /**
   * Draw a rectangle on the background of the panel.
   * @param c The color of the outline.
   * @param s The stroke to draw the rectangle with.
   * @param x The top left corner point of the rectangle.
   * @param y The top left corner point of the rectangle.
   * @param w The width of the rectangle.
   * @param h The height of the rectangle.
   **/
  public void addBackgroundDrawRect(Color c, Stroke s, int x, int y, int w, int h) {
    addBackgroundDraw(c,s, new Rectangle(x,y, w,h) );
  }
  
  /**
   * Fill a shape on the background of the panel.
   * @param c The color of the fill.
   * @param shape The shape to fill.
   **/
  public void addBackgroundFill(Color c, Shape shape) {
    this.painters.add( new FillPainter(c, shape) );
  }
  
  /**
   * Fill a rectangle on the background of the panel.
   * @param c The color of the fill.
   * @param x The top left corner point of the rectangle.
   * @param y The top left corner point of the rectangle.
   * @param w The width of the rectangle.
   * @param h The height of the rectangle.
   **/
  public void addBackgroundFillRect(Color c, int x, int y, int w, int h) {
    addBackgroundFill(c, new Rectangle(x,y, w,h) );
  }
  
  /**
   * Fill and Draw a shape on the background of the panel.
   * @param fc The background color of the fill.
   * @param dc The color of the outline.
   * @param s The stroke to draw the shape with.
   * @param shape The shape to fill.
   **/
  public void addBackgroundFilledDraw(Color fc, Color dc, Stroke s, Shape shape) {
    this.painters.add( new FilledDrawPainter(fc,dc, s, shape) );
  }
  
  /**
   * Define a painter that will be called after the
   * panel has painted itself but before the components.
   * @param painter The painter to use.
   **/
  public void addBackgroundPainter(Painter painter) {
    this.painters.add( painter );
  }
  
  /**
   * Fill and Draw a rectangle on the background of the panel.
   * @param fc The background color of the fill.
   * @param dc The color of the outline.
   * @param s The stroke to draw the rectangle with.
   * @param x The top left corner point of the rectangle.
   * @param y The top left corner point of the rectangle.
   * @param w The width of the rectangle.
   * @param h The height of the rectangle.
   **/
  public void addBackgroundFilledDrawRect(Color fc, Color dc, Stroke s, int x, int y, int w, int h) {
    addBackgroundFilledDraw(fc,dc, s, new Rectangle(x,y, w,h) );
  }
  
  /**
   * Add the specified JComponent to this panel. This assumes
   * that component's preferred size will be sufficient for the panel.
   * @param component The JComponent to add.
   * @param x The origin x position.
   * @param y The origin y position.
   **/
  public void addComponent(JComponent component, int x, int y) {
    final Dimension p = component.getPreferredSize();
    // The size is fixed from the preferred size at the moment of adding; later changes to it do
    // not resize the component.
    add( component, new Rectangle(x,y, p.width, p.height) );
  }
  
  /**
   * Override this method. A FixedFormPanel always reports
   * that it is not showing.
   **/
  public boolean isShowing() {
    // Reports false even when displayed, so any check on isShowing treats this panel as not on
    // screen.
    return false;
  }
  
  /**
   * Override setLayout to only accept a FixedBoundsLayout.
   * @param manager The "new" Layout Manager for this Container.
   * @exception IllegalArgumentException If manager is not
   *            a FixedBoundsLayout.
   **/
  public void setLayout(LayoutManager manager) {
    // A null manager is rejected as well, since instanceof is false for null.
    if ((manager instanceof FixedBoundsLayout)==false) {
        final StringBuffer buf = new StringBuffer();
        buf.append("Invalid Layout: ");
        buf.append(manager);
        buf.append("\nThe Layout Manager for this panel must be a FixedBoundsLayout.");
        throw new IllegalArgumentException( buf.toString() );
    }
    super.setLayout(manager);
  }
  
  /**
   * Override paintComponent to draw the panel and then
   * the backgrounds.
   * @param g The graphics to draw with.
   **/
  protected void paintComponent(Graphics g) {
    final Graphics2D   g2d = (Graphics2D) g;
    Painter      painter   = null;
    int          painterIndex = 0;
    // The count is taken once, so a painter added while painting is first drawn on the next pass.
    final int    painterSize  = this.painters.size();
    
    // Paint the panel's own background first. Painters draw over it, and the children are painted
    // after this method returns, so they sit on top.
    super.paintComponent(g);
    
    for (painterIndex=0; painterIndex < painterSize; painterIndex++) {
      painter = (Painter) this.painters.get(painterIndex);
      // All painters share this Graphics2D, so any state one changes and does not restore carries
      // over to the next.
      painter.paint(g2d);
    }
  }
  
}
