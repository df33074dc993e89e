package jpdf.printer.text.html;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.View;
import javax.swing.text.html.ParagraphView;

/**
 * The view of one line of preformatted (<code>white-space: pre</code>) html
 * text, as Swing's own package-private <code>LineView</code>: the line is
 * never wrapped, and tabs advance to the next multiple of 8 characters.
 */
public class PrintHtmlPreLineView extends ParagraphView {
  
  public PrintHtmlPreLineView(Element elem) {
    super(elem);
  }
  
  
  public boolean isVisible() {
    return true;
  }
  
  
  public float getMinimumSpan(int axis) {
    // The line cannot be shrunk below its preferred span.
    return getPreferredSpan(axis);
  }
  
  
  public int getResizeWeight(int axis) {
    switch (axis) {
    case View.X_AXIS:
      // Only the horizontal axis takes extra space.
      return 1;
    case View.Y_AXIS:
      return 0;
    default:
      throw new IllegalArgumentException("Invalid axis: " + axis);
    }
  }
  
  
  public float getAlignment(int axis) {
    if (axis == View.X_AXIS) {
      // The line is left-aligned along the x axis, whatever its attributes say.
      return 0;
    }
    return super.getAlignment(axis);
  }
  
  
  /**
   * Lays the line out without a width limit, so it is never broken.
   */
  protected void layout(int width, int height) {
    // A width no line reaches, so layout never makes a break.
    super.layout(Integer.MAX_VALUE - 1, height);
  }
  
  
  public float nextTabStop(float x, int tabOffset) {
    // Eight-character tabs apply only without a tab set and on left-aligned lines; other lines use
    // the paragraph's tab stops.
    if (getTabSet() == null && 
        StyleConstants.getAlignment(getAttributes()) == StyleConstants.ALIGN_LEFT) {
      return getPreTab(x, tabOffset);
    }
    return super.nextTabStop(x, tabOffset);
  }
  
  
  /**
   * Returns the next tab stop of a left aligned line without tab set: the
   * next multiple of {@link #getCharactersPerTab()} widths of 'W'.
   */
  protected float getPreTab(float x, int tabOffset) {
    Document d = getDocument();
    View v = getViewAtPosition(tabOffset, null);
    
    if ((d instanceof StyledDocument) && v != null) {
      Font f = ((StyledDocument) d).getFont(v.getAttributes());
      Container c = getContainer();
      FontMetrics fm = (c != null) ? c.getFontMetrics(f) : 
        Toolkit.getDefaultToolkit().getFontMetrics(f);
      int width = getCharactersPerTab() * fm.charWidth('W');
      int tb = (int) getTabBase();
      // Next multiple of width past x, counted from the tab base. With 'W' 7 wide, width is 56;
      // from x = 60 or x = 56 (tb = 0) the stop is 112. A tab exactly on a stop moves on to the
      // next one.
      return (float) ((((int) x - tb) / width + 1) * width + tb);
    }
    // Without a styled document or a view at the offset, the tab advances 10 points.
    return 10.0f + x;
  }
  
  
  protected int getCharactersPerTab() {
    return 8;
  }
  
}
