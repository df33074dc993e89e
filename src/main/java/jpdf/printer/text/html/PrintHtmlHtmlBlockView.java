/*
 * Serves as the block view for the html root element, marking both axes for relayout whenever it
 * is given a new size and skipping setSize when the width and height are unchanged.
 */
package jpdf.printer.text.html;

import javax.swing.text.Element;

public class PrintHtmlHtmlBlockView extends PrintHtmlBlockView {
  private float width;
  private float height;
  
  
  public PrintHtmlHtmlBlockView(Element element, int axis, 
      PrintHtmlEditorKit editorKit) {
    super(element, axis, editorKit);
    this.width = -99;
    this.height = -99;
  }
  
  
  public void setSize(float width, float height) {
    if (width != this.width || height != this.height) {
      layoutChanged(X_AXIS);
      layoutChanged(Y_AXIS);
      super.setSize(width, height);
    }
    this.width = width;
    this.height = height;
  }
  
}
