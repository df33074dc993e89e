/*
 * Holds a float as a print-request attribute categorised by its own class; getScaleFactorMin
 * returns the float stored in an AttributeSet or the default supplied by the caller.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class ScaleFactorMin extends FloatSyntax implements PrintRequestAttribute {
  private static final long serialVersionUID = 120L;
  
  public ScaleFactorMin(float value) {
    super(value);
  }
  
  /**
   * Only instances of this type can be equal, so a ScaleFactor or ScaleFactorMax holding the same
   * float is not.
   */
  public boolean equals(Object object) {
    if (!(object instanceof ScaleFactorMin))
      return false; 
    return super.equals(object);
  }
  
  static Class categoryClass;
  
  public final Class getCategory() {
    return (categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.ScaleFactorMin")) : categoryClass;
  }
  
  public final String getName() {
    return "@scale-factor-min";
  }
  
  /**
   * For example, with new ScaleFactorMin(0.5f) in the set the result is 0.5; with a null set it is
   * defaultValue.
   */
  public static float getScaleFactorMin(AttributeSet attributeSet, float defaultValue) {
    float parameter = defaultValue;
    ScaleFactorMin paramObj = null;
    if (attributeSet != null)
      if ((paramObj = (ScaleFactorMin)attributeSet.get((categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.ScaleFactorMin")) : categoryClass)) != null)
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
