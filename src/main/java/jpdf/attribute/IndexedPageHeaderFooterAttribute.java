package jpdf.attribute;

import java.util.Locale;

/**
 * A header/footer attribute that also names page categories per locale and gives the first page
 * position for each category index.
 */
public interface IndexedPageHeaderFooterAttribute extends PageHeaderFooterAttribute {
  /**
   * Returns titles of pages categories (groups) that must be indexed.
   * @param locale 
   *   Locale for which page category titles must be returned.
   * @return 
   *  List of category titles.
   */
  public String[] getPageCategoryTitles(Locale locale);
  
  /**
   * Return position of first page of the first group of pages belonged to 
   * specified category that is directly followed by pages of the other group.
   * @param categoryIndex 
   *   Index of the category.
   * @return 
   *  Position of first page in the mentioned group.
   */
  public int getFirstPageNoForCategory(int categoryIndex);
}
