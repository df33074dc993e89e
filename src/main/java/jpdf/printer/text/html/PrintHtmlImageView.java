package jpdf.printer.text.html;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.ImageView;

/**
 * Image view whose X-axis maximum and preferred spans never exceed the kit's available page width,
 * so wide images are narrowed to the page.
 */
public class PrintHtmlImageView extends ImageView {
  protected final PrintHtmlEditorKit EDITOR_KIT;
  
  
  /**
   * Creates a new ImageView that can be used to render the
   * image specified by the given element.
   *
   * @param elem the element to represent
   */
  public PrintHtmlImageView(Element elem, PrintHtmlEditorKit editorKit) {
    super(elem);
    this.EDITOR_KIT = editorKit;
    // Loading synchronously makes the image size known during layout, not after the page has
    // already been measured.
    setLoadsSynchronously(true);
  }

  
  public float getMaximumSpan(int axis) {
    float span = super.getMaximumSpan(axis);
    final int PAGE_WIDTH;
    
    if (axis == View.X_AXIS) {
      PAGE_WIDTH = this.EDITOR_KIT.getAvailablePageWidth();
      // For example, an 800 wide image on a 540 wide page reports 540. With the default width of
      // Integer.MAX_VALUE it is unchanged.
      if (span > PAGE_WIDTH) {
        span = PAGE_WIDTH;
      }
    }
    
    return span;
  }
  
  
  public float getMinimumSpan(int axis) {
    if (axis == View.X_AXIS) {
      // A zero minimum width lets the parent squeeze the image below its natural width instead of
      // overflowing the page.
      return 0;
    } else {
      return super.getMinimumSpan(axis);
    }
  }
  
  
  /**
   * Determines the preferred span for this view along an axis.
   * Overridden to limit the X_AXIS span to the available page width.
   *
   * @param axis may be either X_AXIS or Y_AXIS
   * @return   the span the view would like to be rendered into.
   *           Typically the view is told to render into the span
   *           that is returned, although there is no guarantee.
   *           The parent may choose to resize or break the view.
   */
  public float getPreferredSpan(int axis) {
    float span = super.getPreferredSpan(axis);
    final int PAGE_WIDTH;
    
    if (axis == View.X_AXIS) {
      PAGE_WIDTH = this.EDITOR_KIT.getAvailablePageWidth();
      if (span > PAGE_WIDTH) {
        span = PAGE_WIDTH;
      }
    }
    
    return span;
  }
  
}
