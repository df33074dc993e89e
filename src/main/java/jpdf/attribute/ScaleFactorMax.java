/*
 * Wraps a float print-request attribute filed under its own class as category, and the static
 * getter pulls it from an AttributeSet. The Class used as the lookup key is resolved by name on
 * first use and then kept in categoryClass.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class ScaleFactorMax extends FloatSyntax implements PrintRequestAttribute {
  private static final long serialVersionUID = 120L;
  
  public ScaleFactorMax(float value) {
    super(value);
  }
  
  public boolean equals(Object object) {
    if (!(object instanceof ScaleFactorMax))
      return false; 
    return super.equals(object);
  }
  
  static Class categoryClass;
  
  public final Class getCategory() {
    return (categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.ScaleFactorMax")) : categoryClass;
  }
  
  public final String getName() {
    return "@scale-factor-max";
  }
  
  /**
   * A null set or a set lacking this category yields defaultValue unchanged.
   */
  public static float getScaleFactorMax(AttributeSet attributeSet, float defaultValue) {
    float parameter = defaultValue;
    ScaleFactorMax paramObj = null;
    if (attributeSet != null)
      if ((paramObj = (ScaleFactorMax)attributeSet.get((categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.ScaleFactorMax")) : categoryClass)) != null)
        parameter = paramObj.getValue(); 
    return parameter;
  }
  
  /**
   * A failed lookup of the class name is rethrown as NoClassDefFoundError with the
   * ClassNotFoundException as its cause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException exception) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
    }
  }
}
