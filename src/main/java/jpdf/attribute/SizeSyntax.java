/*
 * Immutable base for attributes holding a non-negative integer width and height, with value
 * equality on both numbers and a hash that packs them into one int.
 */
package jpdf.attribute;

import java.io.Serializable;

public abstract class SizeSyntax implements Serializable, Cloneable {
  private static final long serialVersionUID = 120L;
  
  private final int width;
  
  private final int height;
  
  /**
   * Either dimension below zero is rejected with IllegalArgumentException; zero is allowed.
   */
  protected SizeSyntax(int width, int height) {
    if (width < 0)
      throw new IllegalArgumentException("The width cannot be less than zero."); 
    if (height < 0)
      throw new IllegalArgumentException("The height cannot be less than zero."); 
    this.width = width;
    this.height = height;
  }
  
  public boolean equals(Object object) {
    if (!(object instanceof SizeSyntax))
      return false; 
    return (this.width == ((SizeSyntax)object).getWidth() && 
      this.height == ((SizeSyntax)object).getHeight());
  }
  
  public int getHeight() {
    return this.height;
  }
  
  /**
   * A new array each call, so changing it leaves this object untouched.
   */
  public int[] getSize() {
    return new int[] { this.width, this.height };
  }
  
  public int getWidth() {
    return this.width;
  }
  
  /**
   * Width goes in the low 16 bits and height in the high 16: width 3, height 2 gives 3 | 2<<16 =
   * 131075.
   */
  public int hashCode() {
    return (this.width & 0xFFFF | (this.height & 0xFFFF) << 16);
  }
  
  public boolean isEqualSize(int width, int height) {
    return (this.width == width && this.height == height);
  }
  
  public String toString() {
    return "(" + this.width + ", " + this.height + ")";
  }
}
