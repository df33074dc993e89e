package jpdf.report.table;

import javax.swing.table.AbstractTableModel;

/**
 * A <CODE>ReportTable</CODE> showing a slice of the rows of a section's
 * <CODE>TableData</CODE>: the rows from a start row up to (not including) an
 * end row. The section's customizations are applied by the section.
 *
 * @see SegmentedTableSectionOptions
 * @see TableSlicer
 */
public class SlicedReportTable extends ReportTable
{
    private final int startRow;
    private final int endRow;

    public SlicedReportTable(TableSectionOptions tableSectionOptions, int startRow, int endRow)
    {
        // The model is passed straight to ReportTable, so the section's customizations are not
        // applied here; the caller applies them.
        super(new SliceModel(tableSectionOptions.TABLE_DATA, startRow, endRow));

        this.startRow = startRow;
        this.endRow = endRow;
    }

    public int getEndRow()
    {
        return endRow;
    }

    public int getStartRow()
    {
        return startRow;
    }

    // The rows startRow to endRow - 1 of the table data
    private static class SliceModel extends AbstractTableModel
    {
        private final TableData data;
        private final int startRow;
        private final int rowCount;

        private SliceModel(TableData data, int startRow, int endRow)
        {
            this.data = data;
            this.startRow = startRow;
            // For example, startRow 3 and endRow 7 give 4 rows, with slice row 0 being data row 3.
            this.rowCount = endRow - startRow;
        }

        public int getColumnCount()
        {
            return data.getColumnCount();
        }

        public String getColumnName(int columnIndex)
        {
            return data.getColumnName(columnIndex);
        }

        public int getRowCount()
        {
            return rowCount;
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
            return data.getValueAt(startRow + rowIndex, columnIndex);
        }
    }
}
