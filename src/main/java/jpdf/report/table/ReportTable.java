package jpdf.report.table;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import jpdf.ability.PrintGapGettable;
import jpdf.printer.swing.PrintTableUtility;
import jpdf.report.table.renderer.ReportDataCellRenderer;
import jpdf.report.table.renderer.TableCellCustomizer;

/**
 * The <CODE>JTable</CODE> of a report table section. Its cells are rendered by
 * <CODE>ReportDataCellRenderer</CODE>s (unless a column has its own renderer)
 * and each rendered cell is passed to the table's <CODE>TableCellCustomizer</CODE>.
 * The vertical gap printed below the table is set with {@link #setPrintGapBelow(int)}.
 */
public class ReportTable extends JTable implements CustomizableCellTable, PrintGapGettable
{
    private static final int MINIMUM_COLUMN_WIDTH = 10;
    private static final int COLUMN_WIDTH_PADDING = 4;

    private TableCellCustomizer cellCustomizer = null;
    /**
     * Tables print with no gap below unless one is set.
     */
    private int printGapBelow = 0;

    /**
     * Creates the table of the given section, showing its <CODE>TableData</CODE>,
     * and applies the section's customizations.
     */
    public ReportTable(TableSectionOptions tableSectionOptions)
    {
        // The table data becomes the model before the section's customizations run, so they see
        // the real columns.
        this(tableSectionOptions.TABLE_DATA);

        tableSectionOptions.customizeReportTable(this);
    }

    /**
     * Creates a table of empty cells with the given number of rows and columns.
     */
    public ReportTable(int rowCount, int columnCount)
    {
        super(rowCount, columnCount);

        setDefaultRenderer(Object.class, new ReportDataCellRenderer());
    }

    protected ReportTable(TableModel model)
    {
        super(model);

        // TableData does not override getColumnClass, so every column is of class Object and uses
        // this renderer unless a column has its own.
        setDefaultRenderer(Object.class, new ReportDataCellRenderer());
    }

    public void customizeCell(int row, int col, JComponent tableCell)
    {
        // Without a customizer, rendered cells stay exactly as the renderer returned them.
        if (cellCustomizer != null)
        {
            cellCustomizer.customizeTableCell(this, row, col, tableCell);
        }
    }

    public int getPrintGapBelow()
    {
        return printGapBelow;
    }

    public void setCellCustomizer(TableCellCustomizer cellCustomizer)
    {
        this.cellCustomizer = cellCustomizer;
    }

    /**
     * Sets each column to the width of its widest rendered value (header
     * included), but not wider than its maximum width.
     *
     * @param maxColumnWidths The maximum width of each column, or
     *    <CODE>null</CODE> for no maximum.
     */
    public void setColumnWidthsToFit(int[] maxColumnWidths)
    {
        if (maxColumnWidths == null)
        {
            // A null array becomes a maximum of 9999 for every column, which in practice means no
            // limit.
            maxColumnWidths = TableSectionOptions.buildMaxColumnWidthsArray(9999, getColumnCount());
        }

        PrintTableUtility.setColumnWidthsToFitData(this, MINIMUM_COLUMN_WIDTH, maxColumnWidths,
                COLUMN_WIDTH_PADDING);
        PrintTableUtility.setToPreferredColumnWidths(this);
    }

    public void setPrintGapBelow(int printGapBelow)
    {
        this.printGapBelow = printGapBelow;
    }

    /**
     * Sets each row to the height of its tallest rendered cell.
     */
    public void setRowHeightsToFit()
    {
        PrintTableUtility.setRowHeightsToFitData(this);
    }
}
