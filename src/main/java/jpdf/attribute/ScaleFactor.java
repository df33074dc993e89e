/*
 * Carries a float as a print-request attribute whose category is its own class, so an AttributeSet
 * holds at most one of it at a time. getScaleFactor reads that value back or falls back to the
 * caller's default.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class ScaleFactor extends FloatSyntax implements PrintRequestAttribute {
  private static final long serialVersionUID = 120L;
  
  public ScaleFactor(float value) {
    super(value);
  }
  
  /**
   * Any object not of this type is unequal before FloatSyntax compares the values.
   */
  public boolean equals(Object object) {
    if (!(object instanceof ScaleFactor))
      return false; 
    return super.equals(object);
  }
  
  static Class categoryClass;
  
  public final Class getCategory() {
    return (categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.ScaleFactor")) : categoryClass;
  }
  
  public final String getName() {
    return "@scale-factor";
  }
  
  /**
   * Example: a set holding new ScaleFactor(1.5f) gives 1.5, while a null set or one without this
   * category gives defaultValue.
   */
  public static float getScaleFactor(AttributeSet attributeSet, float defaultValue) {
    float parameter = defaultValue;
    ScaleFactor paramObj = null;
    if (attributeSet != null)
      if ((paramObj = (ScaleFactor)attributeSet.get((categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.ScaleFactor")) : categoryClass)) != null)
        parameter = paramObj.getValue(); 
    return parameter;
  }
  
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException exception) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
    }
  }
}
