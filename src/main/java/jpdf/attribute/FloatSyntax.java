/*
 * Wraps a single float for attribute subclasses to extend. The value never changes after
 * construction, and equals, isEqualValue and hashCode all read it.
 */
package jpdf.attribute;

import java.io.Serializable;

public abstract class FloatSyntax implements Serializable, Cloneable {
  private static final long serialVersionUID = 120L;

  private final float value;

  protected FloatSyntax(float value)  {
    this.value = value;
  }
  
  public boolean equals(Object object) {
    if (!(object instanceof FloatSyntax)) {
      return false;
    } 
    // Matches any FloatSyntax subclass whose stored float is == to this one, since the class is
    // not compared.
    return value == ((FloatSyntax)object).getValue();
  }
  
  public float getValue() {
    return value;
  }
    
  public int hashCode() {
    return (new Float(value)).hashCode();
  }
    
  public boolean isEqualValue(float value)  {
    return this.value == value;
  }
  
  public String toString() {
    return value + "";
  }

}
