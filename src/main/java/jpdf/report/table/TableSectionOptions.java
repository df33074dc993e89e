/*
 * Holds the settings for one table section of a report and applies them to a ReportTable.
 * Per-column settings (cell and header renderers, maximum widths, resize weights) live in arrays
 * sized to the full TABLE_DATA column count, most created lazily on first use.
 * addSectionComponents appends the table to the shared print component list, wrapped by optional
 * table and section header and footer decorations. applyTableCustomizations pushes the name,
 * margin, customizers, renderers and widths onto a table whose columns may start at
 * startColumnIndex, so the per-column arrays are read with that offset.
 */
package jpdf.report.table;

import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jpdf.printer.DefaultTableColumnResizer;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.BasicReportTitleBuilder;
import jpdf.report.decoration.ReportDecorationBuilder;
import jpdf.report.table.renderer.FormattedCellRenderer;
import jpdf.report.table.renderer.HtmlCellRenderer;
import jpdf.report.table.renderer.TableCellCustomizer;
import jpdf.report.table.renderer.TextAreaCellRenderer;
import jpdf.report.table.renderer.WrappedRenderer;

public class TableSectionOptions extends AbstractSectionOptions
{
    /**
     * Source data; its column count sizes the lazily created per-column arrays and is the length
     * the array setters check against.
     */
    public final TableData TABLE_DATA;

    /**
     * Null by default; when set, its decoration goes just before the table, and a
     * BasicReportTitleBuilder here also supplies the table name in resolveTableName.
     */
    private ReportDecorationBuilder tableHeaderBuilder = null;
    private ReportDecorationBuilder tableFooterBuilder = null;
    /**
     * Indexed by full-table column; a null entry leaves that column's existing renderer in place.
     * The array stays null until a renderer is first set, which hasNoColumnRenderers reports.
     */
    private TableCellRenderer[] columnRenderers = null;
    private TableCellRenderer[] columnHeaderRenderers = null;
    private TableCustomizer tableCustomizer = null;
    private TableCellCustomizer tableCellCustomizer = null;

    private boolean rowHeightToFit = false;
    /**
     * Null until set; it is replaced only after applyColumnResizeWeights validates the new array.
     */
    private float[] columnResizeWeights = null;
    /**
     * Null means no width limits are applied; applyWrappedColumnWidths then does nothing.
     */
    private int[] maxColumnWidths = null;
    private int tableBottomMargin = 0;

    /**
     * The builder passed here is the table footer, not the section footer; the table header
     * builder starts null and is set with setTableHeaderBuilder.
     */
    public TableSectionOptions(PrintRequestAttributeSet aset, TableData tableData,
            ReportDecorationBuilder tableFooterBuilder)
    {
        super(aset);

        this.TABLE_DATA = tableData;
        this.tableFooterBuilder = tableFooterBuilder;
    }

    public int addSectionComponents(ArrayList printComponentList)
    {
        // Builds a fresh ReportTable bound to these options and returns how many entries were
        // added to the list.
        return addSectionComponents(printComponentList, new ReportTable(this));
    }

    /**
     * Example: value 9999 and numColumns 3 give {9999, 9999, 9999}; zero columns give an empty
     * array.
     */
    public static int[] buildMaxColumnWidthsArray(int value, int numColumns)
    {
        int[] maxColumnWidths = new int[numColumns];
        Arrays.fill(maxColumnWidths, value);

        return maxColumnWidths;
    }

    public void customizeReportTable(ReportTable reportTable)
    {
        // Start and final indexes both 0 mean renderers are read from column 0 and the cell
        // customizer is always installed; max widths are applied and row heights are fitted only
        // if rowHeightToFit is on.
        applyTableCustomizations(reportTable, true, isRowHeightToFit(), 0, 0);
    }

    public float[] getColumnResizeWeights()
    {
        return columnResizeWeights;
    }

    public int[] getMaxColumnWidths()
    {
        return maxColumnWidths;
    }

    public int getTableBottomMargin()
    {
        return tableBottomMargin;
    }

    public TableCellCustomizer getTableCellCustomizer()
    {
        return tableCellCustomizer;
    }

    public int getTableColumnCount()
    {
        return TABLE_DATA.getColumnCount();
    }

    public TableCustomizer getTableCustomizer()
    {
        return tableCustomizer;
    }

    public ReportDecorationBuilder getTableFooterBuilder()
    {
        return tableFooterBuilder;
    }

    public ReportDecorationBuilder getTableHeaderBuilder()
    {
        return tableHeaderBuilder;
    }

    public boolean isRowHeightToFit()
    {
        return rowHeightToFit;
    }

    public void setColumnFormat(int columnIndex, Format format)
    {
        // Replaces any renderer already set for that column.
        setColumnRenderer(columnIndex, new FormattedCellRenderer(format));
    }

    public void setColumnHeaderRenderer(int columnIndex, TableCellRenderer renderer)
    {
        // Creates the header renderer array on first use; an index outside 0 to column count minus
        // 1 throws ArrayIndexOutOfBoundsException.
        getColumnHeaderRenderers()[columnIndex] = renderer;
    }

    public void setColumnRenderer(int columnIndex, TableCellRenderer renderer)
    {
        getColumnRenderers()[columnIndex] = renderer;
    }

    public void setColumnRendererForHtml(int columnIndex, int maxColumnWidth)
    {
        TableCellRenderer[] renderers = getColumnRenderers();
        // As a WrappedRenderer, this column later gets its max width set directly by
        // applyWrappedColumnWidths, and row heights are switched to fit because HtmlCellRenderer
        // derives its height from the column width.
        renderers[columnIndex] = new HtmlCellRenderer();

        setMaxColumnWidth(columnIndex, maxColumnWidth);
        setRowHeightToFit(true);
    }

    public void setColumnResizeable(int columnIndex)
    {
        int columnCount = TABLE_DATA.getColumnCount();
        // Passes the last column index as the bound, so the weights array gets one slot per column
        // and only columnIndex gets weight 1.
        setSingleColumnResizeWeight(columnIndex, columnCount - 1);
    }

    public void setColumnResizeWeights(float[] columnResizerWeights)
    {
        // A length mismatch throws before anything is stored.
        if (columnResizerWeights.length != TABLE_DATA.getColumnCount())
        {
            String msg = "The number of Resize Weights (" + columnResizerWeights.length
                    + ") must be the same " + "as the number of table columns ("
                    + TABLE_DATA.getColumnCount() + ").";

            throw new IllegalArgumentException(msg);
        }

        //  Validation will be done in applyColumnResizeWeights()
        applyColumnResizeWeights(columnResizerWeights);
    }

    public void setColumnToWrap(int columnIndex, int maxColumnWidth)
    {
        TableCellRenderer[] renderers = getColumnRenderers();

        // Same pattern as the HTML case: a WrappedRenderer, a width cap for this column, and row
        // heights fitted to the wrapped text.
        renderers[columnIndex] = new TextAreaCellRenderer();
        setMaxColumnWidth(columnIndex, maxColumnWidth);
        setRowHeightToFit(true);
    }

    public void setMaxColumnWidth(int columnIndex, int maxColumnWidth)
    {
        if (maxColumnWidths == null)
        {
            // First use fills every column with 9999 and then overwrites only this one; with 3
            // columns, (1, 200) gives {9999, 200, 9999}.
            maxColumnWidths = buildMaxColumnWidthsArray(9999, getTableColumnCount());
        }

        maxColumnWidths[columnIndex] = maxColumnWidth;
    }

    public void setMaxColumnWidths(int maxColumnWidth)
    {
        int columnCount = getTableColumnCount();

        if (maxColumnWidths == null)
        {
            maxColumnWidths = buildMaxColumnWidthsArray(maxColumnWidth, columnCount);
        }
        else
        {
            // The existing array is overwritten in place and keeps its length.
            for (int i = 0; i < maxColumnWidths.length; i++)
            {
                maxColumnWidths[i] = maxColumnWidth;
            }
        }
    }

    public void setMaxColumnWidths(int[] maxColumnWidths)
    {
        int columnCount = getTableColumnCount();

        if (maxColumnWidths.length != columnCount)
        {
            String msg = "The number of Max Width values (" + maxColumnWidths.length + ") does not "
                    + "match the number of columns in the table (" + columnCount + ").";

            throw new IllegalArgumentException(msg);
        }

        // Stores the caller's array itself, so later setMaxColumnWidth calls write into it and
        // outside changes to it show here.
        this.maxColumnWidths = maxColumnWidths;
    }

    public void setRowHeightToFit(boolean rowHeightToFit)
    {
        this.rowHeightToFit = rowHeightToFit;
    }

    public void setTableBottomMargin(int tableBottomMargin)
    {
        this.tableBottomMargin = tableBottomMargin;
    }

    public void setTableCellCustomizer(TableCellCustomizer tableCellCustomizer)
    {
        this.tableCellCustomizer = tableCellCustomizer;
    }

    public void setTableCustomizer(TableCustomizer tableCustomizer)
    {
        this.tableCustomizer = tableCustomizer;
    }

    public void setTableFooterBuilder(ReportDecorationBuilder tableFooterBuilder)
    {
        this.tableFooterBuilder = tableFooterBuilder;
    }

    public void setTableHeaderBuilder(ReportDecorationBuilder tableHeaderBuilder)
    {
        this.tableHeaderBuilder = tableHeaderBuilder;
    }

    // --- Protected Implementation --- //
    protected int addSectionComponents(ArrayList printComponentList, ReportTable reportTable)
    {
        Object component = null;

        // The start index lets the section header go ahead of everything this call adds and lets
        // the return value count only this section's entries.
        int sectionComponentsStartIndex = printComponentList.size();

        addTableComponents(printComponentList, reportTable);

        ReportDecorationBuilder decorBuilder = getSectionHeaderBuilder();
        if (decorBuilder != null)
        {
            // Built after the table parts are already in the list, so the builder sees them, yet
            // inserted at the start index so it precedes the table header.
            component = decorBuilder.buildDecorationComponent(printComponentList, reportTable);
            printComponentList.add(sectionComponentsStartIndex, component);
        }

        decorBuilder = getSectionFooterBuilder();
        if (decorBuilder != null)
        {
            component = decorBuilder.buildDecorationComponent(printComponentList, reportTable);
            printComponentList.add(component);
        }

        // Example: an empty list with all four builders set yields table header, table, table
        // footer, then the section header at 0 and the footer at the end, so 5 is returned.
        return printComponentList.size() - sectionComponentsStartIndex;
    }

    /**
     * @return The number of new Objects added to the PrintableComponent list.
     */
    int addTableComponents(ArrayList printComponentList, ReportTable reportTable)
    {
        Object component = null;

        int tableComponentsStartIndex = printComponentList.size();

        ReportDecorationBuilder decorBuilder = getTableHeaderBuilder();
        if (decorBuilder != null)
        {
            component = decorBuilder.buildDecorationComponent(printComponentList, reportTable);
            printComponentList.add(component);
        }

        // The table itself is always added, so the return value is between 1 and 3.
        printComponentList.add(reportTable);

        decorBuilder = getTableFooterBuilder();
        if (decorBuilder != null)
        {
            component = decorBuilder.buildDecorationComponent(printComponentList, reportTable);
            printComponentList.add(component);
        }

        return printComponentList.size() - tableComponentsStartIndex;
    }

    /**
     * Order matters: the global customizer runs before the per-column renderers and this section's
     * own customizer runs after them, so it can override both; max widths come before wrapped
     * widths, and row heights are fitted last, after every width change.
     */
    void applyTableCustomizations(ReportTable reportTable, boolean applyMaxWidths,
            boolean applyFitHeight, int startColumnIndex, int finalColumnIndex)
    {
        TableCustomizer tableCustomizerToUse = null;

        int[] maxColumnWidths = getMaxColumnWidths();

        // resolveTableName keeps any name the table already has.
        reportTable.setName(resolveTableName(reportTable));

        reportTable.setPrintGapBelow(getTableBottomMargin());

        //  Only set the cell customizer when the start and final column indexes match
        if (startColumnIndex == finalColumnIndex)
        {
            reportTable.setCellCustomizer(getTableCellCustomizer());
        }

        tableCustomizerToUse = ReportStandardizer.getGlobalTableCustomizer();
        if (tableCustomizerToUse != null)
        {
            tableCustomizerToUse.customizeTable(reportTable);
        }

        applyColumnRenderers(reportTable, startColumnIndex);

        tableCustomizerToUse = getTableCustomizer();
        if (tableCustomizerToUse != null)
        {
            tableCustomizerToUse.customizeTable(reportTable);
        }

        if (applyMaxWidths)
        {
            reportTable.setColumnWidthsToFit(maxColumnWidths);
        }

        // Apply widths for wrapped columns.  Done after setColumnWidthsToFit()
        //   so the wrapped column widths are not overridden.
        applyWrappedColumnWidths(reportTable, maxColumnWidths, startColumnIndex);

        if (applyFitHeight)
        {
            reportTable.setRowHeightsToFit();
        }
    }

    /**
     * columnCount here is the last valid index, not the count, since setColumnResizeable passes
     * column count minus 1. An existing weights array is zeroed and reused in place; otherwise a
     * new one with columnCount + 1 slots is made. Example: 4 columns and index 2 give {0, 0, 1,
     * 0}.
     */
    void setSingleColumnResizeWeight(int columnIndex, int columnCount)
    {
        float[] resizeWeights = getColumnResizeWeights();

        if (columnIndex < 0 || columnIndex > columnCount)
        {
            String msg = "Invalid Column Index (" + columnIndex + ").  Must be between 0 and "
                    + columnCount + " inclusive.";

            throw new IllegalArgumentException(msg);
        }

        if (resizeWeights == null)
        {
            resizeWeights = new float[columnCount + 1];
        }
        Arrays.fill(resizeWeights, 0F);
        resizeWeights[columnIndex] = 1F;

        applyColumnResizeWeights(resizeWeights);
    }

    // --- Fun with Getters and Setters --- //
    void applyColumnResizeWeights(float[] columnResizeWeights)
    {
        // If validation throws, the field keeps its previous weights.
        DefaultTableColumnResizer.validateResizeWeights(columnResizeWeights);
        this.columnResizeWeights = columnResizeWeights;
    }

    // --- Methods for preparing for printing --- //
    private String resolveTableName(ReportTable reportTable)
    {
        String tableName = null;
        ReportDecorationBuilder decorationBuilder = null;

        // Fallback order: the table's own name, the section content name, the title text of a
        // BasicReportTitleBuilder used as table header, then one used as section header; otherwise
        // null.
        tableName = reportTable.getName();
        if (tableName != null)
        {
            return tableName;
        }

        tableName = getContentName();
        if (tableName != null)
        {
            return tableName;
        }

        decorationBuilder = getTableHeaderBuilder();
        if (decorationBuilder instanceof BasicReportTitleBuilder)
        {
            return ((BasicReportTitleBuilder) decorationBuilder).getTitleText();
        }

        decorationBuilder = getSectionHeaderBuilder();
        if (decorationBuilder instanceof BasicReportTitleBuilder)
        {
            return ((BasicReportTitleBuilder) decorationBuilder).getTitleText();
        }

        return null;
    }

    /**
     * Lazily sized to the full table column count and filled only through setColumnHeaderRenderer.
     */
    private TableCellRenderer[] getColumnHeaderRenderers()
    {
        if (columnHeaderRenderers == null)
        {
            columnHeaderRenderers = new TableCellRenderer[getTableColumnCount()];
        }

        return columnHeaderRenderers;
    }

    private TableCellRenderer[] getColumnRenderers()
    {
        if (columnRenderers == null)
        {
            columnRenderers = new TableCellRenderer[getTableColumnCount()];
        }

        return columnRenderers;
    }

    private boolean hasNoColumnHeaderRenderers()
    {
        return columnHeaderRenderers == null;
    }

    private boolean hasNoColumnRenderers()
    {
        return columnRenderers == null;
    }

    private void applyColumnRenderers(ReportTable reportTable, int startColumnIndex)
    {
        TableCellRenderer[] renderers = null;
        TableColumnModel columnModel = null;

        // The loop runs over the displayed table's columns, and realColumnIndex maps display
        // column i to its full-table slot. Example: startColumnIndex 3 with 2 displayed columns
        // applies entries 3 and 4 to columns 0 and 1, so the offset plus the displayed count must
        // not exceed the array length.
        int finalColumnIndex = reportTable.getColumnCount();
        int realColumnIndex = 0;

        if (!hasNoColumnRenderers())
        {
            renderers = getColumnRenderers();
            columnModel = reportTable.getColumnModel();

            for (int i = 0; i < finalColumnIndex; i++)
            {
                realColumnIndex = i + startColumnIndex;
                if (renderers[realColumnIndex] != null)
                {
                    columnModel.getColumn(i).setCellRenderer(renderers[realColumnIndex]);
                }
            }
        }

        // Header renderers use the same offset mapping as cell renderers.
        if (!hasNoColumnHeaderRenderers())
        {
            renderers = getColumnHeaderRenderers();
            columnModel = reportTable.getColumnModel();

            for (int i = 0; i < finalColumnIndex; i++)
            {
                realColumnIndex = i + startColumnIndex;
                if (renderers[realColumnIndex] != null)
                {
                    columnModel.getColumn(i).setHeaderRenderer(renderers[realColumnIndex]);
                }
            }
        }
    }

    /**
     * Only columns whose renderer is a WrappedRenderer, such as HtmlCellRenderer or
     * TextAreaCellRenderer, get both width and preferred width set to their max width, using the
     * same startColumnIndex offset. Nothing happens if no renderers or no max widths were set.
     */
    private void applyWrappedColumnWidths(ReportTable reportTable, int[] columnWidths,
            int startColumnIndex)
    {
        TableCellRenderer[] renderers = null;
        TableColumn column = null;
        TableColumnModel columnModel = null;

        int columnCount = reportTable.getColumnCount();
        int realIndex = 0;

        if (hasNoColumnRenderers() || columnWidths == null)
        {
            return;
        }

        renderers = getColumnRenderers();
        columnModel = reportTable.getColumnModel();

        for (int i = 0; i < columnCount; i++)
        {
            realIndex = i + startColumnIndex;
            if (renderers[realIndex] instanceof WrappedRenderer)
            {
                column = columnModel.getColumn(i);

                column.setWidth(columnWidths[realIndex]);
                column.setPreferredWidth(columnWidths[realIndex]);
            }
        }
    }
}
