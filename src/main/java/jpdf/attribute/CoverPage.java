package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * Class to specify whether or not a cover page is printed with the printer 
 * job.
 **/
public class CoverPage extends BooleanSyntax implements PrintRequestAttribute {
  /**
   * Constant for specify cover page when print.
   **/
  public static final CoverPage TRUE = new CoverPage(true);
  /**
   * Constant for specify not to print cover page.
   **/
  public static final CoverPage FALSE = new CoverPage(false);

  private static final long serialVersionUID = 143L;

  /**
   * Private, so TRUE and FALSE are the only instances, and the identity test in isToPrintCoverPage
   * can stand in for comparing values.
   */
  private CoverPage(boolean value) {
    super(value);
  }

  /**
   * AttributeSet keeps one attribute per category, so a set holds at most one CoverPage.
   */
  public final Class getCategory() {
    return CoverPage.class;
  }

  public static boolean getDefaultValue() {
    return false;
  }

  public final String getName() {
    return "@cover-page";
  }

  /**
   * Check input PrintRequestAttributeSet for contains CoverPage that means that 
   * when print the cover page is needed.
   * @param attributeSet Input PrintRequestAttributeSet.
   * @return Boolean flag thats means whether or not to print cover page.
   */
  public static boolean isToPrintCoverPage(AttributeSet attributeSet) {    
    return isToPrintCoverPage(attributeSet, getDefaultValue());
  }
  
  /**
   * Check input PrintRequestAttributeSet for contains CoverPage that means that 
   * when print the cover page is needed.
   * @param attributeSet Input PrintRequestAttributeSet.
   * @param defaultValue Default value of cover page value when not found it in
   *    input attribute set.
   * @return Boolean flag thats means whether or not to print cover page.
   */
  public static boolean isToPrintCoverPage(AttributeSet attributeSet, 
                                            boolean defaultValue) { 
    // Returned unchanged when the set is null or holds no CoverPage.
    boolean result = defaultValue;
    CoverPage CpAttr = null;
    if (attributeSet != null) {
      CpAttr = (CoverPage)attributeSet.get(CoverPage.class); 
      if (CpAttr != null) {
        result = CpAttr == CoverPage.TRUE ? true : false;
      }
    }
    return result;
  }

  protected BooleanSyntax getFalseInstance() {
    return FALSE;
  }

  protected BooleanSyntax getTrueInstance() {
    return TRUE;
  }
}
