package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * Class for specify whenever the page edges must be printed for pages that 
 * divided during Number Up.
 */
public class NumberUpPrintPageEdges extends BooleanSyntax implements
                                                        PrintRequestAttribute {
  /**
   * Constant for printing page edges for pages that divided during Number Up.
   **/
  public final static NumberUpPrintPageEdges TRUE = 
                                        new NumberUpPrintPageEdges(true);
  /**
   * Constant for NOT printing page edges for pages that divided during 
   * Number Up.
   **/
  public final static NumberUpPrintPageEdges FALSE = 
                                        new NumberUpPrintPageEdges(false);

  private static final long serialVersionUID = 120L;

  /**
   * Private, so TRUE and FALSE are the only instances; isToPrintPageEdges relies on this to
   * compare by identity.
   */
  private NumberUpPrintPageEdges(boolean value) {
    super(value);
  }

  public final Class getCategory() {
      return NumberUpPrintPageEdges.class;
  }
  
  public final String getName() {
      return "@number-up-print-page-edges";
  }

  /**
   * Checks input PrintRequestAttributeSet for contains 
   * "NumberUpPrintPageEdges.TRUE" that means that page edges must be printed. 
   * @param attributeSet Input PrintRequestAttributeSet.
   * @return Boolean flag thats means whether or not to print page edges or not.
   */
  public static boolean isToPrintPageEdges(AttributeSet attributeSet) {    
    // This class declares no getDefaultValue, so the one inherited from BooleanSyntax applies.
    return isToPrintPageEdges(attributeSet, getDefaultValue());
  }
  
  /**
   * Checks input PrintRequestAttributeSet for contains 
   * NumberUpPrintPageEdges.TRUE that means that page edges must be printed. 
   * @param attributeSet Input PrintRequestAttributeSet.
   * @param defaultValue Default value of page edges printing indicator value 
   *   when not found it in input attribute set.
   * @return Boolean flag thats means whether or not to print page edges or not.
   */
  public static boolean isToPrintPageEdges(AttributeSet attributeSet, 
                                           boolean defaultValue) {    
    // Returned as given when the set is null or holds no NumberUpPrintPageEdges.
    boolean result = defaultValue;
    NumberUpPrintPageEdges peAttr = null;
    if (attributeSet != null) { 
      peAttr = (NumberUpPrintPageEdges)attributeSet.get(
                                        NumberUpPrintPageEdges.class);
      if (peAttr != null) {
        result = peAttr == NumberUpPrintPageEdges.TRUE ? true : false;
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
