package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * Class to set the print job selections to be highlighted at print time.
 **/
public class HighlightSelections extends BooleanSyntax implements
                                                        PrintRequestAttribute {
  /**
   * Constant for highlighting selections.
   **/
  public final static HighlightSelections TRUE = new HighlightSelections(true);
  /**
   * Constant for not highlighting selections.
   **/
  public final static HighlightSelections FALSE = new HighlightSelections(false);

  private static final long serialVersionUID = 120L;

  /**
   * Private, so TRUE and FALSE are the only instances; isToHighlightSelections relies on this to
   * compare by identity.
   */
  private HighlightSelections(boolean value) {
    super(value);
  }

  /**
   * AttributeSet keeps one attribute per category, so a set holds at most one HighlightSelections.
   */
  public final Class getCategory() {
      return HighlightSelections.class;
  }

  public static boolean getDefaultValue() {
      return false;
  }
    
  public final String getName() {
      return "@highlight-selections";
  }

  /**
   * Check input PrintRequestAttributeSet for contains 
   * "HighlightSelections.TRUE" that means that the execution when print the
   * current "select" to be highlighted has to be done.
   * 
   * @param attributeSet
   *          Input PrintRequestAttributeSet.
   * @return Boolean flag that means whether or not to highlight selection.
   */

  public static boolean isToHighlightSelections(AttributeSet attributeSet) {    
    // The one-argument form falls back to getDefaultValue(), which is false.
    return isToHighlightSelections(attributeSet, getDefaultValue());
  }

  /**
   * Check input PrintRequestAttributeSet for contains 
   * "HighlightSelections.TRUE" that means that the execution when print the
   * current select to be highlighted has to be done.
   * 
   * @param attributeSet
   *          Input PrintRequestAttributeSet.
   * @param defaultValue
   *          Default value of highlight selections flag when not found it in
   *          input attribute set.
   * @return Boolean flag that means whether or not to highlight selection.
   */
  public static boolean isToHighlightSelections(AttributeSet attributeSet, 
                                            boolean defaultValue) {    
    // Returned as given when the set is null or holds no HighlightSelections.
    boolean result = defaultValue;
    HighlightSelections selAttr = null;
    if (attributeSet != null) { 
      selAttr = (HighlightSelections)attributeSet.get(
                                        HighlightSelections.class);
      if (selAttr != null) {
        result = (selAttr == HighlightSelections.TRUE) ? true : false;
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
