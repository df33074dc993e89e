package jpdf.report.decoration;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import jpdf.printer.GapPainter;

/**
 * A decoration panel that is either a header or a footer, fixed at construction. It carries the
 * vertical gap to leave below it when printed and an optional gap painter.
 */
public class ReportDecorationPanel extends JPanel implements ReportDecoration
{

  /**
   * Fixed at construction, so isHeader and isFooter always return opposite values.
   */
  private final boolean       header;                   // Is this a Header?
  private final int           printGapBelow;            // Vertical Print Gap Below
  /**
   * A null value means no gap painter is set.
   */
  private GapPainter          gapPainter   = null;      // Gap Painter


  /**
   * Creates a Report Table Decoration Panel.
   * 
   * @param header
   *          Is this a Header (otherwise it's a Footer)?
   * @param layout
   *          The Layout Manager to use.
   * @param printGapBelow
   *          The Print Gap Below this Decoration Panel.
   */
  public ReportDecorationPanel(boolean header, LayoutManager layout, int printGapBelow)
  {
    super(layout);
    this.header = header;
    this.printGapBelow = printGapBelow;
  }


  /**
   * Returns the Gap Painter.
   * 
   * @return The Gap Painter.
   */
  public jpdf.printer.GapPainter getGapPainter()
  {
    return gapPainter;
  }


  /**
   * Returns the Vertical Print Gap Below this Decoration Panel.
   * 
   * @return The Vertical Print Gap Below this Decoration Panel.
   */
  public int getPrintGapBelow()
  {
    return printGapBelow;
  }


  public boolean isFooter()
  {
    return !header;
  }


  public boolean isHeader()
  {
    return header;
  }


  /**
   * Sets the Gap Painter.
   * 
   * @param gapPainter
   *          The Gap Painter to set or {@code null} if none.
   */
  public void setGapPainter(GapPainter gapPainter)
  {
    this.gapPainter = gapPainter;
  }

} // End ReportDecorationPanel class
