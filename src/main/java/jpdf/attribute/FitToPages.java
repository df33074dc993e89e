package jpdf.attribute;

import javax.print.attribute.PrintRequestAttribute;

/**
 * Size (width & heigth) used to fit the source printable pages to the 
 * destination printable page. The size determines how many source printable
 * pages are placed on each destination printable page.
 */
public class FitToPages extends SizeSyntax implements PrintRequestAttribute {

  private static final long serialVersionUID = 120L;

  public FitToPages(int width, int height) {
    super(width, height);
  }
  
  /**
   * Requires a FitToPages, so another SizeSyntax subclass with the same width and height is never
   * equal.
   */
  public boolean equals(Object object) {
    if (!(object instanceof FitToPages)) {
      return false;
    } 
    return super.equals(object);
  }
  
  public final Class getCategory() {
    return FitToPages.class;
  }
  
  public final String getName() {
    return "@fit-to-pages";
  }
}
