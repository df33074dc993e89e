package jpdf.report.table;

import javax.swing.JComponent;

/**
 * A table whose cell renderers let it customize each rendered cell.
 */
public interface CustomizableCellTable
{
    /**
     * Customize the component that renders a single table cell.
     *
     * @param row The row being rendered.
     * @param col The column being rendered.
     * @param tableCell The component returned by the cell renderer.
     */
    void customizeCell(int row, int col, JComponent tableCell);
}
