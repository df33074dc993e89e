package jpdf.attribute;

import javax.print.attribute.AttributeSet;

@SuppressWarnings("serial")
public class PageFooterOnFirstPage extends BooleanSyntax implements PageFooterIncludedAttribute
{
// ------------------------------ FIELDS ------------------------------

    /**
     * The falsehood instance to be clung to.
     */
    public static final PageFooterOnFirstPage FALSE = new PageFooterOnFirstPage(false);

    /**
     * The truth instance to be clung to.
     */
    public static final PageFooterOnFirstPage TRUE = new PageFooterOnFirstPage(true);
    private static final long serialVersionUID = 120L;
    /**
     * Lazily cached category, shared with the other PageFooterIncludedAttribute classes by name
     * only.
     */
    static Class categoryClass;

    private PageFooterOnFirstPage(boolean b) {
        super(b);
    }

// ------------------------ INTERFACE Attribute ------------------------

  /**
   * Get the printing attribute class which is to be used as the “category” for
   * this printing attribute value.
   * <br>It's PageFooterIncludedAttribute.class.
   * @return The class.
   */
  public final Class getCategory()
  {
    return (categoryClass != null) ? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageFooterIncludedAttribute"));
  }

  /**
   * Get the name of the category of which this attribute value is an instance.
   * <br>It's "@page-footer-on-first-page".
   * @return The category name.
   */
  public final String getName()
  {
    return "@page-footer-on-first-page";
  }

// ------------------------ INTERFACE PageFooterIncludedAttribute ------------------------

    public boolean isFooterIncludedOnPage(int pageNo) {
        // Every page after the first (pageNo counts from 0) gets the footer. Only page 0 depends
        // on the value, and it is included there only for TRUE.
        return (pageNo != 0) || (this == TRUE);
    }

// ---------------------- STATIC UTILITIES ----------------------

    public static boolean isFooterIncludedOnPage(AttributeSet attrs, int pageNo) {
        PageFooterIncludedAttribute footAttr = null;
        // Footers print by default, so a null set or a missing entry gives true.
        boolean toPrint  = true;
        if (attrs!=null) {
            // Because the category is shared with PageFooterOnFirst2LastPages, whichever of the
            // two is in the set answers.
            footAttr = (PageFooterIncludedAttribute) attrs.get(categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageFooterIncludedAttribute")));
            if (footAttr != null) {
                toPrint = footAttr.isFooterIncludedOnPage(pageNo);
            }
        }
        return toPrint;
    }

    /**
    * Return the shared FALSE instance.
    *
    * @return     value.
    */
    protected BooleanSyntax getFalseInstance() {
        return FALSE;
    }

    protected BooleanSyntax getTrueInstance() {
        return TRUE;
    }

// ------------------------ UTILITIES -------------------------

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
