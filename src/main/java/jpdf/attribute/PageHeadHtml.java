package jpdf.attribute;

import javax.print.attribute.Attribute;

/**
 * This descendant of the superclass adds category to it and
 * implements some clue methods as header-specific.
 */
@SuppressWarnings("serial")
public class PageHeadHtml extends PageHtmlSyntax implements PageHeaderAttribute {

  private static final long serialVersionUID = 120L;
  static Class categoryClass;

// --------------------------- CONSTRUCTORS ---------------------------

  public PageHeadHtml(String htmlString) {
    super(htmlString);
  }

  public PageHeadHtml(String htmlString, float scale) {
    super(htmlString, scale);
  }

// -------------------- INTERFACE CloneableValueAttribute --------------------

  public Attribute cloneAttribute() {
    // Builds a fresh instance from the HTML string and scale instead of copying other state.
    return new PageHeadHtml(HTML_STRING, scaleFactor);
  }

// ------------------------ INTERFACE Attribute ------------------------

  /**
   * Get the printing attribute class which is to be used as the “category” for
   * this printing attribute value.
   * <br>It's PageHeader-inherited.
   * @return The class.
   */
  public final Class getCategory() {
    return categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageHeaderAttribute"));
  }

  /**
   * Get the name of the category of which this attribute value is an instance.
   * <br>It's "@page-head-html".
   * @return The category name.
   */
  public final String getName() {
    return "@page-head-html";
  }

  public String toString() {
    return "[HTML Page Header]";
  }

  /**
   * Rebuilds the instance on deserialization, keeping the scale factor if one is set.
   * @return Another instance of the same class initialized according to the old one.
   */
  private Object readResolve() {
    // A 0f scale is treated as not set, so the one-argument constructor is used; any other scale
    // is kept. Rebuilding through a constructor redoes its setup after deserialization.
    if (scaleFactor == 0f)
      return new PageHeadHtml(HTML_STRING);
    return new PageHeadHtml(HTML_STRING, scaleFactor);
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
