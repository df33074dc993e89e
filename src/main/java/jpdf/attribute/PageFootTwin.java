package jpdf.attribute;

import java.awt.Graphics2D;

import javax.print.attribute.Attribute;

import jpdf.manage.PrintParameterHolder;

/** 
 * A page footer made of two footers.
 * The second footer is printed at the bottom and the first one right above it.
 */
@SuppressWarnings("serial")
public class PageFootTwin implements PageFooterAttribute, CloneableValueAttribute {
// ------------------------------ FIELDS ------------------------------

    private static final long serialVersionUID = 120L;

    /**
     * Lazily cached category class, shared by all instances. Two threads racing here only load the
     * same Class twice.
     */
    static Class categoryClass;

    /**
     * The footers listed.
     */
    final PageFooterAttribute[] footers;

// --------------------------- CONSTRUCTORS ---------------------------

    /**
    * It is essential that both the top and bottom footers are specified.
    * @throws IllegalArgumentException if one of them is null
    */
    public PageFootTwin(PageFooterAttribute footerTop, PageFooterAttribute footerBottom) {
        // Both parts are required so that every later method can use footers[0] and footers[1]
        // without null checks.
        if (footerTop == null || footerBottom == null)
            throw new IllegalArgumentException("Both the Top and Bottom Footers must be specified.");

        // Index 0 is the upper footer and index 1 the bottom one. print, getRequiredHeight and
        // equals all rely on this order.
        this.footers = new PageFooterAttribute[] {footerTop, footerBottom};
    }

// -------------------- INTERFACE CloneableValueAttribute --------------------

    public Attribute cloneAttribute() {
        PageFooterAttribute[] newFooters = new PageFooterAttribute[2];
        boolean cloned = false;
        // Each cloneable part is copied; a part that is not cloneable is shared with the new pair.
        for (int i = 0; i < 2; i++)
            if (footers[i] instanceof CloneableValueAttribute) {
                cloned = true;
                newFooters[i]  = (PageFooterAttribute) ((CloneableValueAttribute) footers[i]).cloneAttribute();
            }else
                newFooters[i] = footers[i];
        if (cloned)
            return new PageFootTwin(newFooters[0], newFooters[1]);
        // With no cloneable part there is nothing to copy, so the same instance is returned.
        return this;
    }

// ------------------------ CANONICAL METHODS ------------------------

    public boolean equals(Object obj) {
        if (!(obj instanceof PageFootTwin))
            return false;
        if (!footers[0].equals(((PageFootTwin) obj).footers[0]))
            return false;
        if (!footers[1].equals(((PageFootTwin) obj).footers[1]))
            return false;
        return true;
    }

// ------------------------ INTERFACE Attribute ------------------------

    /**
    * Get the printing attribute class which is to be used as the “category” for 
    * this printing attribute value. 
    * <br>It's a PageFooterAttribute.
    * @return The class.
    */
    public final Class getCategory() {
        return categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageFooterAttribute"));
    }

    /**
    * Get the name of the category of which this attribute value is an instance. 
    * <br>It's "@page-head-twin".
    * @return The category name.
    */
    public final String getName() {
        return "@page-head-twin";
    }

// ------------------------ INTERFACE PageHeaderFooterAttribute and its ancestors ------------------------

    /**
    * Get the height which the footers require on the page.
    * @param pageWidth the page width
    * @param holder the printing context and the current page format
    * @return The sum of the heights of both footers.
    */
    public int getRequiredHeight(int pageWidth, PrintParameterHolder holder) {
        // This must match the space print uses. For example, footers of 12 and 10 points reserve
        // 22.
        return footers[0].getRequiredHeight(pageWidth, holder) + footers[1].getRequiredHeight(pageWidth, holder);
    }

    /**
     * Much like equals().
     * @return The HashCode.
     */
    public int hashCode() {
        // Equal pairs always give equal values, because equals compares both parts.
        return footers[0].hashCode() | footers[1].hashCode();
    }

    /**
    * Print the footers on the page.
    * @param gr2d the Graphics2D
    * @param maxWidth the page width
    * @param x the left page margin
    * @param y the point below the baseline of the page footer
    * @param holder the printing context and the current page format
    * @return The used vertical space of both footers.
    */
    public int print(Graphics2D gr2d, int maxWidth, int x, int y, PrintParameterHolder holder) {
        int reserve = 0;
        // The bottom footer is drawn first at y, because its height decides where the upper one
        // goes.
        int renderedHeight = footers[1].print(gr2d, maxWidth, x, y, holder);
        reserve += renderedHeight;
        // The upper footer ends where the bottom one begins. With y = 800 and a bottom height of
        // 12, it is printed at 788; for heights 12 and 10 the method returns 22.
        renderedHeight = footers[0].print(gr2d, maxWidth, x, y - renderedHeight, holder);
        reserve += renderedHeight;

        return reserve;
    }

    /**
     * Lists the class names of both footers.
     * @return The string form.
     */
    public String toString() {
        return "[" + footers[0].getClass().getName() + ", "
                + footers[1].getClass().getName() + "]";
    }

// ------------------------ UTILITIES -------------------------

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, keeping the original as its cause, so the
            // lazy getters need no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
