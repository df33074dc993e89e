package jpdf.attribute;

import java.text.DateFormat;

import javax.print.attribute.EnumSyntax;

/**
 * The base class of date/time format style.
 **/
public abstract class DateTimeFormatSyntax extends EnumSyntax {
  /**
   * Constant for the Short date/time style.
   **/
  public static final int SHORT_INDEX = 0;
  /**
   * Constant for the Medium date/time style.
   **/
  public static final int MEDIUM_INDEX = 1;
  /**
   * Constant for the Long date/time style.
   **/
  public static final int LONG_INDEX = 2;
  /**
   * Constant for the Full date/time style.
   **/
  public static final int FULL_INDEX = 3;

  private static final long serialVersionUID = 142L;

  /**
   * Both tables are indexed by the *_INDEX value and must keep the Short, Medium, Long, Full
   * order.
   */
  static final String[] styleNames = {"Short", "Medium", "Long", "Full"};
  static final int[] dateTimeStyles = {
    DateFormat.SHORT, 
    DateFormat.MEDIUM, 
    DateFormat.LONG, 
    DateFormat.FULL, 
  };


  protected DateTimeFormatSyntax(int value) {
    super(value);
  }
  
  /**
   * Gets the date/time style from DateFormat that matches the specified `index'.
   * @param index the index value.
   * @return    SHORT, MEDIUM, LONG, FULL or 3, 2, 1, 0.
   */
  public static int getDateTimeStyle(int index) {
    // Indices outside 0 to 3 throw ArrayIndexOutOfBoundsException. The DateFormat constants run
    // the other way: index 0 gives DateFormat.SHORT, which is 3.
    return dateTimeStyles[index];    
  }
  
  /**
   * Returns this date/time attribute's date/time style. The date/time style 
   * values are the same as those defined in <code>DateFormat</code>.
   * @return the date/time style of this date format (short, medium, long, 
   * or full).
   */
  public int getDateTimeStyle() {
    return dateTimeStyles[getValue()];    
  }

  protected String[] getStringTable() {
    return styleNames;
  }

}
