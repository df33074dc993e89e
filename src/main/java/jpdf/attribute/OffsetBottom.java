package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * Offset from the left bottom corner of the printable area (without offsets
 * from bottom & left sides) to the place where drawing should be started.
 */
public class OffsetBottom extends LengthSyntax implements
                                                        PrintRequestAttribute {
  private static final long serialVersionUID = 120L;

  /**
   * Create document component offset from bottom with the specified length (in 
   * Millimeters (MM) or in Inches (INCH) depending on its conversion).
   * @param value length in millimeters or inches.
   * @param isInInches length conversion factor (true means INCH).
   */
  public OffsetBottom(float value, boolean isInInches) {
    // Stored as whole microns; a negative value throws IllegalArgumentException.
    super(value, isInInches);
  }
  
  /**
   * Create document component offset from bottom with the specified length
   * converted to microns by conversion factor.
   * @param value length in units of the conversion factor.
   * @param unitsConversionFactor length conversion factor to microns.
   */
  public OffsetBottom(float value, int unitsConversionFactor) {
    super(value, unitsConversionFactor);
  }

  /**
   * Requires an OffsetBottom, so an OffsetLeft of the same length is not equal.
   */
  public boolean equals(Object object) {
    if (!(object instanceof OffsetBottom)) {
      return false;
    } 
    return super.equals(object);
  }
  
  public final Class getCategory() {
    return OffsetBottom.class;
  }
  
  /**
   * Converts the stored microns into the caller's unit, e.g. 25.4 mm read with INCH gives 1.0.
   * When the set is null or has no OffsetBottom, defaultOffset is returned as given, unconverted.
   */
  public static float getOffset(AttributeSet attributeSet, 
                              int unitsConversionFactor,  
                              float defaultOffset) {    
    LengthSyntax offsetAttr = null;
    float result = defaultOffset;
    if ((attributeSet != null) && 
        (offsetAttr = (LengthSyntax)attributeSet.get(OffsetBottom.class)) != 
                                                                     null) {
      result = offsetAttr.getLength(unitsConversionFactor);
    }
    return result;
  }
  
  public final String getName() {
    return "@offset-bottom";
  }
}
