package jpdf.printer;

import javax.swing.JTable;

/**
 * An interface for resizing the rows of a <code>JTable</code>.
 * <p>
 * This interface specifies a single method:
 * <ul><code> boolean resizeRows (JTable table)</code></ul>
 * 
 */
public interface TableRowResizer 
{

    /**
     * Resizes a <code>JTable</code>'s rows.
     *
     * @param table the table
     * @return whether the resizing was performed
     */
    public boolean resizeRows (JTable table);

}
