package jpdf.report.table;

import javax.swing.table.AbstractTableModel;

/**
 * The column names and rows of a report table; it is the read-only
 * <CODE>TableModel</CODE> of the section's <CODE>ReportTable</CODE>.
 */
public class TableData extends AbstractTableModel
{
    private final String[] columnNames;
    private final Object[][] rows;

    public TableData(String[] columnNames, Object[][] rows)
    {
        // The arrays are stored without copying, so later changes to them show in the table.
        this.columnNames = columnNames;
        this.rows = rows;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }

    public int getRowCount()
    {
        return rows.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Every row must hold at least getColumnCount() entries; a shorter row throws here.
        return rows[rowIndex][columnIndex];
    }
}
