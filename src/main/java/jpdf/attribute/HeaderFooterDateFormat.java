package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

import jpdf.manage.ResourceAdministrator;

/**
 * JPDF document header/footer  date format attribute.
 **/
public class HeaderFooterDateFormat extends DateTimeFormatSyntax implements 
                                                          PrintRequestAttribute {
  /**
   * Constant for the short date style.
   **/
  public static final HeaderFooterDateFormat SHORT = 
                                    new HeaderFooterDateFormat(SHORT_INDEX);
  /**
   * Constant for the medium date style.
   **/
  public static final HeaderFooterDateFormat MEDIUM = 
                                    new HeaderFooterDateFormat(MEDIUM_INDEX);
  /**
   * Constant for the long date style.
   **/
  public static final HeaderFooterDateFormat LONG = 
                                    new HeaderFooterDateFormat(LONG_INDEX);
  /**
   * Constant for the full date style.
   **/
  public static final HeaderFooterDateFormat FULL = 
                                    new HeaderFooterDateFormat(FULL_INDEX);

  /**
   * Order must follow SHORT_INDEX to FULL_INDEX, because getDateFormatAttribute and EnumSyntax
   * deserialization look up this table by value.
   */
  private static final HeaderFooterDateFormat[] values = {SHORT, MEDIUM, 
                                                          LONG, FULL};

  private static final long serialVersionUID = 142L;

  /**
   * Private, so only the four constants exist.
   */
  private HeaderFooterDateFormat(int dateFormat) {
    super (dateFormat);
  }

  public final Class getCategory() {
      return HeaderFooterDateFormat.class;
  }
  
  /**
   * Get date format attribute of one of the SHORT, MEDIUM, LONG, FULL types.
   * @param index the index of date format.
   *   values: 
   *   SHORT_INDEX, MEDIUM_INDEX, LONG_INDEX, FULL_INDEX.
   * @return 
   *   The corresponding date format attribute.
   */
  public static HeaderFooterDateFormat getDateFormatAttribute(int index) {
    // Indices outside 0 to 3 throw ArrayIndexOutOfBoundsException.
    return values[index];
  } 
  
 /** 
   * Get date style of document header/footer.
   * @param attributeSet Input attribute set in that will be searched for
   *  presense of date syntax attribute, if it is found so it will be used,
   *  otherwise default one will be used. Can be null, in this case default
   *  date style will be used.
   * @return Needed date style, if <code>attributeSet</code> not containes 
   *  HeaderFooterDateFormat the default will be returned.
   */
  public static int getDateStyle(AttributeSet attributeSet) {    
    HeaderFooterDateFormat dateFormat = null;
    // The default is read first; it is returned when the set is null or holds no
    // HeaderFooterDateFormat.
    int dateFormatStyle = ResourceAdministrator.getDateStyle();
    if ((attributeSet != null) && 
        (dateFormat = (HeaderFooterDateFormat)attributeSet.get(
                        HeaderFooterDateFormat.class)) != 
                                                null) {
      // Maps the index to a DateFormat style, e.g. LONG (index 2) gives DateFormat.LONG, which is
      // 1.
      dateFormatStyle = dateFormat.getDateTimeStyle();
    }
    return dateFormatStyle;                                            
  }

  public final String getName() {
      return "@header-footer-date-format";
  }

  protected EnumSyntax[] getEnumValueTable() {
      return values;
  }
          
}
