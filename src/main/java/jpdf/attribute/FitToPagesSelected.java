package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * This is indicator cheak whether or not fit pages option has been chosen.
 */
public class FitToPagesSelected extends BooleanSyntax implements
                                                        PrintRequestAttribute {
  /**
   * Constant for "fit to pages" option when print.
   **/
  public final static FitToPagesSelected TRUE = new FitToPagesSelected(true);
  /**
   * Constant for "not fit to pages" option when print.
   **/
  public final static FitToPagesSelected FALSE = new FitToPagesSelected(false);

  private static final long serialVersionUID = 120L;

  /**
   * Private, so TRUE and FALSE are the only instances; isFitSelected relies on this to compare by
   * identity.
   */
  private FitToPagesSelected(boolean value) {
    super(value);
  }

  public final Class getCategory() {
    return FitToPagesSelected.class;
  }

  public static boolean getDefaultValue() {
    return false;
  }

  public final String getName() {
    return "@fit-to-pages-selected";
  }

  /**
   * Check input PrintRequestAttributeSet for contains FitToPagesSelected that
   * means that the "fit to pages" option has been chosen.
   * @param attributeSet Input PrintRequestAttributeSet.
   * @return Boolean flag thats means whether or not "fit to pages" option has
   *   been chosen.
   */
  public static boolean isFitSelected(AttributeSet attributeSet) {
    // The one-argument form falls back to getDefaultValue(), which is false.
    return isFitSelected(attributeSet, getDefaultValue());
  }
  
  /**
   * Check input PrintRequestAttributeSet for contains FitToPagesSelected that
   * means that the "fit to pages" option has been chosen.
   * @param attributeSet Input PrintRequestAttributeSet.
   * @param defaultValue Default value of fit to pages option value.
   * @return Boolean flag thats means whether or not "fit to pages" option has
   *   been chosen.
   */
  public static boolean isFitSelected(AttributeSet attributeSet, 
                                            boolean defaultValue) {
    // Returned as given when the set is null or holds no FitToPagesSelected.
    boolean result = defaultValue;
    FitToPagesSelected fpsAttr = null;
    if (attributeSet != null) {
      fpsAttr = (FitToPagesSelected)attributeSet.get(FitToPagesSelected.class); 
      if (fpsAttr != null) {
        result = fpsAttr == FitToPagesSelected.TRUE ? true : false;
      }
    }
    return result;
  }

  protected BooleanSyntax getFalseInstance() {
    return FALSE;
  }

  protected BooleanSyntax getTrueInstance() {
    return TRUE;
  }
}
