/*
 * Boolean print-request attribute built only as TRUE and FALSE. isToSizeToFitWidth fetches it from
 * an AttributeSet under this class as category and reports whether the stored instance is TRUE,
 * using a default otherwise.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class SizeToFitPageWidth extends BooleanSyntax implements PrintRequestAttribute {
  public static final SizeToFitPageWidth TRUE = new SizeToFitPageWidth(true);
  
  public static final SizeToFitPageWidth FALSE = new SizeToFitPageWidth(false);
  
  private static final long serialVersionUID = 130L;
  
  private SizeToFitPageWidth(boolean value) {
    super(value);
  }
  
  /**
   * Lookup key for AttributeSet.get, resolved by name on first use and reused afterwards.
   */
  static Class categoryClass;
  
  public final Class getCategory() {
    return (categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.SizeToFitPageWidth")) : categoryClass;
  }
  
  public static boolean getDefaultValue() {
    return false;
  }
  
  public final String getName() {
    return "@size-to-fit-page-width";
  }
  
  public static boolean isToSizeToFitWidth(AttributeSet attributeSet) {
    return isToSizeToFitWidth(attributeSet, getDefaultValue());
  }
  
  /**
   * Example: a set holding TRUE gives true whatever parameter is; a null set or one without this
   * category gives parameter.
   */
  public static boolean isToSizeToFitWidth(AttributeSet attributeSet, boolean parameter) {
    boolean value = parameter;
    Object obj = null;
    if (attributeSet != null)
      if ((obj = (SizeToFitPageWidth)attributeSet.get((categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.SizeToFitPageWidth")) : categoryClass)) != null)
        value = (obj == TRUE); 
    return value;
  }
  
  /**
   * Gives BooleanSyntax the shared FALSE instance.
   */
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
