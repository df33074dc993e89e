/*
 * Boolean print-request attribute kept apart from TableGridHorizontal by having its own category
 * class. Its isToPrintGrid overloads read TRUE or FALSE from an AttributeSet and return a default
 * when there is no entry.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class TableGridVertical extends BooleanSyntax implements PrintRequestAttribute {
  public static final TableGridVertical TRUE = new TableGridVertical(true);
  
  public static final TableGridVertical FALSE = new TableGridVertical(false);
  
  private static final long serialVersionUID = 120L;
  
  private TableGridVertical(boolean value) {
    super(value);
  }
  
  /**
   * Filled lazily with this class by name, then used as the AttributeSet key and returned by
   * getCategory.
   */
  static Class categoryClass;
  
  public final Class getCategory() {
    return (categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.TableGridVertical")) : categoryClass;
  }
  
  public final String getName() {
    return "@table-grid-vertical";
  }
  
  public static boolean isToPrintGrid(AttributeSet attributeSet) {
    return isToPrintGrid(attributeSet, 
        
        getDefaultValue());
  }
  
  /**
   * Example: with TRUE stored the result is true; with a null set or no entry of this category it
   * is parameter.
   */
  public static boolean isToPrintGrid(AttributeSet attributeSet, boolean parameter) {
    boolean value = parameter;
    Object obj = null;
    if (attributeSet != null)
      if ((obj = (TableGridVertical)attributeSet.get((categoryClass == null) ? (categoryClass = classForName("jpdf.attribute.TableGridVertical")) : categoryClass)) != null)
        value = (obj == TRUE); 
    return value;
  }
  
  protected BooleanSyntax getFalseInstance() {
    return FALSE;
  }
  
  protected BooleanSyntax getTrueInstance() {
    return TRUE;
  }
  
  /**
   * A missing class becomes NoClassDefFoundError carrying the original exception as its cause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException exception) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
    }
  }
}
