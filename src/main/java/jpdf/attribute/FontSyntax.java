/*
 * Holds a Font for attribute subclasses and hands equals, hashCode and toString to that font, so
 * two instances match when their fonts are equal.
 */
package jpdf.attribute;

import java.awt.Font;
import java.io.Serializable;

public abstract class FontSyntax implements Serializable, Cloneable {
  private static final long serialVersionUID = 120L;

  /**
   * Nothing in this class reassigns the font after the constructor.
   */
  private Font font;

  protected FontSyntax(Font font)  {
      this.font = font;
  }
  
  public boolean equals(Object object) {
    if (!(object instanceof FontSyntax)) {
      return false;
    } 
    return font.equals(((FontSyntax)object).getValue());
  }
  
  public Font getValue() {
    return font;
  }
    
  public int hashCode() {
    return font.hashCode();
  }

  public String toString() {
    return font + "";
  }
}
