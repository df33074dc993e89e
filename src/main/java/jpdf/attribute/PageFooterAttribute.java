package jpdf.attribute;

/**
 * A general interface for page footer attributes. 
 * It also serves as their category.
 */
public interface PageFooterAttribute extends PageHeaderFooterAttribute {

}
