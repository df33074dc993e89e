/*
 * Stores a non-negative length as a whole number of microns. It converts from any unit by a
 * microns-per-unit factor and converts back on read. Equality and hashing use the integer micron
 * count, so values that round to the same micron are equal.
 */
package jpdf.attribute;

import java.io.Serializable;

/**
 * Length syntax.
 */
public abstract class LengthSyntax implements Serializable, Cloneable {

  private static final long serialVersionUID = 120L;

  /**
   * Conversion factor between microns and inches.
   **/
  public static final int INCH = 25400;
  /**
   * Conversion factor between microns and millimeters.
   **/
  public static final int MM = 1000;

  private final int lengthInMicrons;

  /**
   * Maps the flag to a microns-per-unit factor: true uses INCH (25400), false uses MM (1000).
   */
  protected LengthSyntax(float lengthInMicrons, boolean isInInches) {
    this(lengthInMicrons, isInInches ? INCH : MM);
  }

  protected LengthSyntax(float lengthInMicrons, int unitsConversionFactor) {
    if (lengthInMicrons < 0) {
      throw new IllegalArgumentException("The Length cannot be less than zero.");
    }
    if (unitsConversionFactor < 0) {
      throw new IllegalArgumentException("The Units Conversion Factor cannot be less than " + 
                                        "zero.");
    }
    // The argument is in the factor's units; adding 0.5 before truncating rounds, e.g. 0.0001 inch
    // gives 2.54 + 0.5 = 3.04, stored as 3 microns.
    this.lengthInMicrons = 
            (int)(lengthInMicrons * unitsConversionFactor + 0.5f);
  }

  public boolean equals(Object object) {
    if (!(object instanceof LengthSyntax)) {
      return false;
    } 
    return lengthInMicrons == ((LengthSyntax)object).getLengthInMicrons();
  }

  public float getLength(boolean isInInches) {
    return convertLength(lengthInMicrons, (isInInches ? INCH : MM));
  }
      
  public float getLength(int unitsConversionFactor) {
    return convertLength(lengthInMicrons, unitsConversionFactor);
  }
    
  public int hashCode() {
    return lengthInMicrons;
  }

  public String toString() {
    return lengthInMicrons + " um" + " (" + 
    convertLength(lengthInMicrons, INCH) + " inches)";
  }

  protected int getLengthInMicrons() {
    return lengthInMicrons;
  }

  private static float convertLength(int lengthInMicrons, int unitsFactor) {
    if (unitsFactor < 0) {
      throw new IllegalArgumentException("The Units Conversion Factor cannot be less than " + 
                                          "zero.");
    }
    // Converts microns back to the factor's units, e.g. 25400 microns gives 1.0 with INCH and 25.4
    // with MM.
    return (float)lengthInMicrons / unitsFactor;
  }

}
