package jpdf.printer;

import javax.swing.JTable;

/**
 * An interface for sizing the columns of a <code>JTable</code> to fit a total width.
 * <p>
 * This interface specifies a single method:
 * <ul><code> boolean sizeColumnsToFitWidth (JTable table, int totalWidth)</code></ul>
 */
public interface TableColumnResizer 
{
    
    /**
     * Sizes a <code>JTable</code>'s columns to fit a total width.
     * 
     * @param table the table
     * @param totalWidth the table's total width
     * @return whether the resizing was performed
     */
    public boolean sizeColumnsToFitWidth (JTable table, int totalWidth);
}
