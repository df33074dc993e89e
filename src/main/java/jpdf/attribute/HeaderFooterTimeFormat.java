package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

import jpdf.manage.ResourceAdministrator;

/**
 * JPDF document header/footer time format attribute.
 **/
public class HeaderFooterTimeFormat extends DateTimeFormatSyntax implements 
                                                          PrintRequestAttribute {
  /**
   * Constant for the short time style.
   **/
  public static final HeaderFooterTimeFormat SHORT = 
                                    new HeaderFooterTimeFormat(SHORT_INDEX);
  /**
   * Constant for the medium time style.
   **/
  public static final HeaderFooterTimeFormat MEDIUM = 
                                    new HeaderFooterTimeFormat(MEDIUM_INDEX);
  /**
   * Constant for the long time style.
   **/
  public static final HeaderFooterTimeFormat LONG = 
                                    new HeaderFooterTimeFormat(LONG_INDEX);
  /**
   * Constant for the full time style.
   **/
  public static final HeaderFooterTimeFormat FULL = 
                                    new HeaderFooterTimeFormat(FULL_INDEX);

  /**
   * Order must follow SHORT_INDEX to FULL_INDEX, because getTimeFormatAttribute and EnumSyntax
   * deserialization look up this table by value.
   */
  private static final HeaderFooterTimeFormat[] values = {SHORT, MEDIUM, 
                                                          LONG, FULL};

  private static final long serialVersionUID = 142L;


  /**
   * Private, so only the four constants exist.
   */
  private HeaderFooterTimeFormat(int timeFormat) {
    super (timeFormat);
  }

  public final Class getCategory() {
      return HeaderFooterTimeFormat.class;
  }
  
  /**
   * Get time format attribute of one of the SHORT, MEDIUM, LONG, FULL types.
   * @param index the index of time format.
   * values: 
   * SHORT_INDEX, MEDIUM_INDEX, LONG_INDEX, FULL_INDEX.
   * @return 
   *  The corresponding time format attribute.
   */
  public static HeaderFooterTimeFormat getTimeFormatAttribute(int index) {
    // Indices outside 0 to 3 throw ArrayIndexOutOfBoundsException.
    return values[index];
  } 

  /** 
   * Gets time style of document header/footer.
   * @param attributeSet Input attribute set in that will be searched for
   *  presense of time syntax attribute, if it is found so it will be used,
   *  otherwise default one will be used. Can be null, in this case default
   *  time style will be used.
   * @return Needed time style.
   */
  public static int getTimeStyle(AttributeSet attributeSet) {    
    HeaderFooterTimeFormat timeFormat = null;
    // The default is read first; it is returned when the set is null or holds no
    // HeaderFooterTimeFormat.
    int timeFormatStyle = ResourceAdministrator.getTimeStyle();
    if ((attributeSet != null) && 
        (timeFormat = (HeaderFooterTimeFormat)attributeSet.get(
                        HeaderFooterTimeFormat.class)) != 
                                                null) {
      // Maps the index to a DateFormat style, e.g. SHORT (index 0) gives DateFormat.SHORT, which
      // is 3.
      timeFormatStyle = timeFormat.getDateTimeStyle();
    }
    return timeFormatStyle;                                            
  }

  public final String getName() {
      return "@header-footer-time-format";
  }

  protected EnumSyntax[] getEnumValueTable() {
      return values;
  }
        
}
