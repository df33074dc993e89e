package jpdf.report.table;

import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.printer.swing.PrintTableUtility;
import jpdf.report.decoration.ReportDecorationBuilder;

/**
 * A table section whose rows are printed as consecutive segments: a new
 * segment starts at each row whose value in the segment column differs from
 * the value in the row above (so the rows should be sorted by that column).
 * Each segment is its own {@link SlicedReportTable}, named after its segment
 * value and followed by its own table footer; all segments share the column
 * widths fitted to the whole table.
 */
public class SegmentedTableSectionOptions extends TableSectionOptions
{
    private final int segmentColumnIndex;

    /**
     * @param aset The attributes used to print the segment tables.
     * @param tableData The rows of all segments.
     * @param tableFooterBuilder Builds the footer below each segment, or <CODE>null</CODE>.
     * @param segmentColumnIndex The column whose value changes start new segments.
     */
    public SegmentedTableSectionOptions(PrintRequestAttributeSet aset, TableData tableData,
            ReportDecorationBuilder tableFooterBuilder, int segmentColumnIndex)
    {
        super(aset, tableData, tableFooterBuilder);

        this.segmentColumnIndex = segmentColumnIndex;
    }

    /**
     * Adds a segment table, with its own table header and footer, for each
     * segment of the whole table, whose column widths the segments share.
     */
    int addTableComponents(ArrayList printComponentList, ReportTable wholeTable)
    {
        SlicedReportTable segmentTable = null;

        int tableComponentsStartIndex = printComponentList.size();
        int rowCount = TABLE_DATA.getRowCount();
        int endRow = 0;

        // findSegmentEndRow always returns at least startRow + 1, so the loop advances and ends.
        // Empty data adds no segments and returns 0.
        for (int startRow = 0; startRow < rowCount; startRow = endRow)
        {
            endRow = findSegmentEndRow(startRow);

            segmentTable = new SlicedReportTable(this, startRow, endRow);
            // The segment value is converted with String.valueOf, so a null value names the table
            // "null".
            segmentTable.setName(String.valueOf(TABLE_DATA.getValueAt(startRow, segmentColumnIndex)));

            applyTableCustomizations(segmentTable, false, false, 0, 0);
            // Widths come from the whole table, so the columns of all segments line up.
            PrintTableUtility.copyColumnWidths(wholeTable, segmentTable);
            PrintTableUtility.setToPreferredColumnWidths(segmentTable);

            if (isRowHeightToFit())
            {
                segmentTable.setRowHeightsToFit();
            }

            super.addTableComponents(printComponentList, segmentTable);
        }

        // This is the number of components all segments added to the list.
        return printComponentList.size() - tableComponentsStartIndex;
    }

    // The index after the last row of the segment starting at startRow
    private int findSegmentEndRow(int startRow)
    {
        Object segmentValue = TABLE_DATA.getValueAt(startRow, segmentColumnIndex);
        Object value = null;

        int rowCount = TABLE_DATA.getRowCount();
        int row = startRow + 1;

        for (; row < rowCount; row++)
        {
            value = TABLE_DATA.getValueAt(row, segmentColumnIndex);
            // The comparison is null-safe: consecutive nulls stay in one segment. Unsorted values
            // such as A, A, B, A give three segments: A, B and A.
            if (segmentValue == null ? value != null : !segmentValue.equals(value))
            {
                break;
            }
        }

        return row;
    }
}
