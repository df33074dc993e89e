package jpdf.report.table.renderer;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * A <CODE>TableCellCustomizer</CODE> customizes the appearance of a single
 * table cell.
 */
public interface TableCellCustomizer
{
    /**
     * Customize a specific table cell based only on the table row and column.
     *
     * @param table JTable that is currently being rendered.
     * @param rowIndex Current row being rendered.
     * @param colIndex Current column being rendered.
     * @param tableCell The component returned by the cell renderer.  This method
     *    may call mutator methods on this component to customize the cell.
     */
    void customizeTableCell(JTable table, int rowIndex, int colIndex, JComponent tableCell);
}
