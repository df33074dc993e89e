/*
 * Base for attributes that wrap an array of strings, comparing them element by element and
 * offering a whitespace-only test that treats null entries as blank.
 */
package jpdf.attribute;

import java.io.Serializable;

public abstract class StringArraySyntax implements Serializable, Cloneable {
  private static final long serialVersionUID = 120L;
  
  private final String[] values;
  
  /**
   * The array reference is stored as given, so later changes to the caller's array show through.
   */
  protected StringArraySyntax(String[] values) {
    this.values = values;
  }
  
  /**
   * Lengths must match first; then each element of the other object must equal the one at the same
   * index here.
   */
  public boolean equals(Object object) {
    if (!(object instanceof StringArraySyntax))
      return false; 
    if (((StringArraySyntax)object).getArrayLength() != this.values.length)
      return false; 
    StringArraySyntax stringArraySyntax = (StringArraySyntax)object;
    for (int i = 0; i < this.values.length; i++) {
      if (!stringArraySyntax.getArrayElementValue(i).equals(this.values[i]))
        return false; 
    } 
    return true;
  }
  
  public String getArrayElementValue(int index) {
    return this.values[index];
  }
  
  public int getArrayLength() {
    return this.values.length;
  }
  
  public int hashCode() {
    return java.util.Arrays.hashCode(this.values);
  }
  
  public boolean isContainingOnlyWhitespace() {
    return isContainingOnlyWhitespace(this.values);
  }
  
  /**
   * An empty array counts as blank; e.g. { " ", null } gives true and { " a" } gives false.
   */
  public static boolean isContainingOnlyWhitespace(String[] strings) {
    for (int i = 0; i < strings.length; i++) {
      if (strings[i] != null && (strings[i]).trim().length() != 0)
        return false; 
    } 
    return true;
  }
  
  public boolean isEqualArray(String[] strings) {
    if (strings.length != this.values.length)
      return false; 
    for (int i = 0; i < this.values.length; i++) {
      if (!strings[i].equals(this.values[i]))
        return false; 
    } 
    return true;
  }
  
  public String toString() {
    return "String Array[" + this.values.length + "]";
  }
}
