/*
 * Turns a true/false choice into a print-request attribute with two shared instances. The static
 * isToSizeToFitData methods read the choice from an AttributeSet keyed by this class, and use
 * false when there is no entry and the caller gives no other default.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class SizeColumnsToFitData extends BooleanSyntax implements PrintRequestAttribute {
  public static final SizeColumnsToFitData TRUE = new SizeColumnsToFitData(true);
  
  public static final SizeColumnsToFitData FALSE = new SizeColumnsToFitData(false);
  
  private static final long serialVersionUID = 151L;
  
  private SizeColumnsToFitData(boolean value) {
    super(value);
  }
  
  static Class categoryClass;
  
  public final Class getCategory() {
    return (categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.SizeColumnsToFitData")) : categoryClass;
  }
  
  /**
   * Default used by the one-argument overload when the set has no entry of this category.
   */
  public static boolean getDefaultValue() {
    return false;
  }
  
  public final String getName() {
    return "@size-columns-to-fit-data";
  }
  
  public static boolean isToSizeToFitData(AttributeSet attributeSet) {
    return isToSizeToFitData(attributeSet, 
        
        getDefaultValue());
  }
  
  /**
   * Returns parameter for a null set or a missing entry; otherwise the result is whether the
   * stored object is TRUE itself.
   */
  public static boolean isToSizeToFitData(AttributeSet attributeSet, boolean parameter) {
    boolean value = parameter;
    Object obj = null;
    if (attributeSet != null)
      if ((obj = (SizeColumnsToFitData)attributeSet.get((categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.SizeColumnsToFitData")) : categoryClass)) != null)
        value = (obj == TRUE); 
    return value;
  }
  
  protected BooleanSyntax getFalseInstance() {
    return FALSE;
  }
  
  /**
   * Hands the shared TRUE instance to BooleanSyntax.
   */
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
