/*
 * Boolean print-request attribute with two shared instances, TRUE and FALSE. isToSplitColumns
 * reads it from an AttributeSet by category class and converts the stored instance to a boolean by
 * identity.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class SplitColumns extends BooleanSyntax implements PrintRequestAttribute {
  public static final SplitColumns TRUE = new SplitColumns(true);
  
  public static final SplitColumns FALSE = new SplitColumns(false);
  
  private static final long serialVersionUID = 120L;
  
  private SplitColumns(boolean value) {
    super(value);
  }
  
  static Class categoryClass;
  
  public final Class getCategory() {
    return (categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.SplitColumns")) : categoryClass;
  }
  
  public final String getName() {
    return "@split-columns";
  }
  
  /**
   * Uses the getDefaultValue inherited through BooleanSyntax, as this class declares none of its
   * own.
   */
  public static boolean isToSplitColumns(AttributeSet attributeSet) {
    return isToSplitColumns(attributeSet, 
        
        getDefaultValue());
  }
  
  /**
   * A null set or an absent entry returns parameter; a stored FALSE returns false and a stored
   * TRUE returns true, so parameter true with FALSE stored gives false.
   */
  public static boolean isToSplitColumns(AttributeSet attributeSet, boolean parameter) {
    boolean value = parameter;
    Object obj = null;
    if (attributeSet != null)
      if ((obj = (SplitColumns)attributeSet.get((categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.SplitColumns")) : categoryClass)) != null)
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
