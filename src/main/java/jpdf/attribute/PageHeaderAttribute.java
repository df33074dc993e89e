package jpdf.attribute;

/**
 * Interface <CODE>PageHeaderAttribute</CODE> is implemented by objects which can
 * act as Page Headers that appear (graphically) at the top of the data set page.
 *
 */
public interface PageHeaderAttribute extends PageHeaderFooterAttribute {

}
