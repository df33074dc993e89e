/*
 * Print-request attribute that carries the job's foreground color. Its static lookup reads the
 * color from an attribute set using the class as the key, and falls back to a default the caller
 * gives.
 */
package jpdf.attribute;

import java.awt.Color;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * The class represents the foreground color attribute of the print job.
 */
public class ForegroundColor extends ColorSyntax implements
                                                        PrintRequestAttribute {

  private static final long serialVersionUID = 120L;

  public ForegroundColor(Color color) {
    super(color);
  }
  
  public boolean equals(Object object) {
    // Restricting the check to ForegroundColor keeps instances of other ColorSyntax subclasses
    // from matching.
    if (!(object instanceof ForegroundColor)) {
      return false;
    } 
    return super.equals(object);
  }
  
  public final Class getCategory() {
    return ForegroundColor.class;
  }
  
  public static Color getColor(AttributeSet attributeSet, 
                                Color defaultColor) {    
    ColorSyntax colorAttr = null;
    Color result = defaultColor;
    // A null set or an absent entry leaves the default; the set is keyed by category, which
    // getCategory fixes as ForegroundColor.class.
    if ((attributeSet != null) && 
        (colorAttr = (ColorSyntax)attributeSet.get(ForegroundColor.class)) != 
                                                                    null) {
        result = colorAttr.getValue();
    }
    return result;
  }

  public final String getName() {
    return "@foreground-color";
  }
}
