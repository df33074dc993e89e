/*
 * Boolean print-request attribute offered as the two shared instances TRUE and FALSE.
 * isToPrintSelectedRows looks it up in an AttributeSet by its category class and turns the stored
 * instance back into a boolean, falling back to a default when it is absent.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class SelectedRows extends BooleanSyntax implements PrintRequestAttribute {
  public static final SelectedRows TRUE = new SelectedRows(true);
  
  public static final SelectedRows FALSE = new SelectedRows(false);
  
  private static final long serialVersionUID = 140L;
  
  /**
   * Kept private so TRUE and FALSE are the only instances made here, which lets the lookup test
   * the stored object with == TRUE.
   */
  private SelectedRows(boolean value) {
    super(value);
  }
  
  static Class categoryClass;
  
  public final Class getCategory() {
    return (categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.SelectedRows")) : categoryClass;
  }
  
  public static boolean getDefaultValue() {
    return false;
  }
  
  public final String getName() {
    return "@selected-rows";
  }
  
  public static boolean isToPrintSelectedRows(AttributeSet attributeSet) {
    return isToPrintSelectedRows(attributeSet, 
        
        getDefaultValue());
  }
  
  /**
   * For example, a set holding FALSE yields false even when parameter is true, and a null set
   * yields parameter.
   */
  public static boolean isToPrintSelectedRows(AttributeSet attributeSet, boolean parameter) {
    boolean value = parameter;
    Object obj = null;
    if (attributeSet != null)
      if ((obj = (SelectedRows)attributeSet.get((categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.SelectedRows")) : categoryClass)) != null)
        value = (obj == TRUE); 
    return value;
  }
  
  protected BooleanSyntax getFalseInstance() {
    return FALSE;
  }
  
  protected BooleanSyntax getTrueInstance() {
    return TRUE;
  }
  
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException exception) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
    }
  }
}
