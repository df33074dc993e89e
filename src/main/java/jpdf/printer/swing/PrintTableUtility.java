package jpdf.printer.swing;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A static utility class for manipulating Tables for printing and printing
 * their data.
 */
public class PrintTableUtility {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private PrintTableUtility() {
    }

    /**
     * Sets the column order in the destination table based on the column order
     * in the source table.
     */
    public static void copyColumnOrder(JTable sourceTable, JTable tableCopy) {
        // Holds the copy's view position of the column the source shows at view position i.
        int unhid2mod;
        int amt_cols = sourceTable.getColumnCount();
        // Both tables must show the same number of columns, and the columns are matched by model
        // index.
        if (amt_cols != tableCopy.getColumnCount()) {
            throw new IllegalArgumentException("These tables do not have equal column counts: " + amt_cols + " != "
                    + tableCopy.getColumnCount());
        }
        // Positions below i already match the source, so the column found for i always sits at i
        // or later. moveColumn shifts the columns in between by one.
        for (int i = 0; i < amt_cols; ++i) {
            if ((unhid2mod = tableCopy.convertColumnIndexToView(sourceTable.convertColumnIndexToModel(i))) != i) {
                tableCopy.moveColumn(unhid2mod, i);
            }
        }
    }

    /**
     * Sets widths of the TableColumns in the destination table based on the widths from
     * the source table.
     */
    public static void copyColumnWidths(JTable sourceTbl, JTable destTbl) {
        // Widths are matched by view position, not model index, so the column order should be
        // copied first.
        if (sourceTbl.getColumnCount() != destTbl.getColumnCount()) {
            throw new IllegalArgumentException("These tables do not have equal column counts: "
                    + sourceTbl.getColumnCount() + " != " + destTbl.getColumnCount());
        }
        copyColumnWidths(sourceTbl.getColumnModel(), destTbl.getColumnModel());
    }

    /**
     * Sets the width of the TableColumns in the destination column model to the
     * width specified in the response column model.
     */
    public static void copyColumnWidths(TableColumnModel response, TableColumnModel destination) {
        TableColumn adjustCol;
        int wd;
        int amt_cols = response.getColumnCount();
        if (amt_cols != destination.getColumnCount()) {
            throw new IllegalArgumentException("These models do not have equal column counts: " + amt_cols + " != "
                    + destination.getColumnCount());
        }
        // Setting both the width and the preferred width makes the two agree, as
        // setToPreferredColumnWidths expects.
        for (int i = 0; i < amt_cols; ++i) {
            wd = response.getColumn(i).getWidth();
            adjustCol = destination.getColumn(i);
            adjustCol.setWidth(wd);
            adjustCol.setPreferredWidth(wd);
        }
    }

    /**
     * Sets the heights of the rows in the destination table based on the row 
     * heights in the source table.
     */
    public static void copyRowHeights(JTable sourceTbl, JTable destTbl) {
        int amt_rows = sourceTbl.getRowCount();
        if (amt_rows != destTbl.getRowCount()) {
            throw new IllegalArgumentException("These tables do not have equal row counts: "
                    + amt_rows + " != " + destTbl.getRowCount());
        }
        // Heights are copied by view row index.
        for (int i = 0; i < amt_rows; ++i) {
            destTbl.setRowHeight(i, sourceTbl.getRowHeight(i));
        }
    }

    /**
     * Returns the Maximum allowed widths of the columns in the table's data
     * model.
     */
    public static int[] getColumnMaxWidthsInModel(JTable tbl) {
        TableColumnModel model = tbl.getColumnModel();
        int amt_cols = model.getColumnCount();
        int[] maximum_widths = new int[amt_cols];
        // The result is indexed by model index, so every shown column's model index must be below
        // the number of shown columns or the store throws ArrayIndexOutOfBoundsException. Model
        // columns that are not shown keep 0.
        for (int i = 0; i < amt_cols; ++i) {
            maximum_widths[tbl.convertColumnIndexToModel(i)] = model.getColumn(i).getMaxWidth();
        }
        return maximum_widths;
    }

    /**
     * Returns the Minimum allowed widths of the columns in the table's data
     * model.
     */
    public static int[] getColumnMinWidthsInModel(JTable tbl) {
        TableColumnModel model = tbl.getColumnModel();
        int amt_cols = model.getColumnCount();
        int[] minimum_widths = new int[amt_cols];
        for (int i = 0; i < amt_cols; ++i) {
            minimum_widths[tbl.convertColumnIndexToModel(i)] = model.getColumn(i).getMinWidth();
        }
        return minimum_widths;
    }

    /**
     * Returns the preferred widths of the columns in the table's view.
     */
    public static int[] getColumnPreferredWidths(JTable tbl) {
        TableColumnModel model = tbl.getColumnModel();
        int amt_cols = model.getColumnCount();
        int[] preferred_widths = new int[amt_cols];

        // Unlike the InModel variants, this result is in view order.
        for (int i = 0; i < amt_cols; ++i) {
            preferred_widths[i] = model.getColumn(i).getPreferredWidth();
        }
        return preferred_widths;
    }

    /**
     * Returns the preferred widths of the columns in the table's data model.
     */
    public static int[] getColumnPreferredWidthsInModel(JTable tbl) {
        TableColumnModel model = tbl.getColumnModel();
        int amt_cols = model.getColumnCount();
        int[] preferred_widths = new int[amt_cols];
        for (int i = 0; i < amt_cols; ++i) {
            preferred_widths[tbl.convertColumnIndexToModel(i)] = model.getColumn(i).getPreferredWidth();
        }
        return preferred_widths;
    }

    /**
     * Returns the current widths of the TableColumns of the given table.
     */
    public static int[] getColumnWidths(JTable tbl) {
        TableColumnModel model = tbl.getColumnModel();
        int amt_cols = model.getColumnCount();
        int[] current_widths = new int[amt_cols];
        for (int i = 0; i < amt_cols; ++i) {
            current_widths[i] = model.getColumn(i).getWidth();
        }
        return current_widths;
    }

    /**
     * Gets the Component that would represent the data as rendered by a 
     * TableCellRenderer for a specific entry in the table.
     */
    public static Component getRendererComponent(JTable data_table, int row, int col) {
        TableCellRenderer dtcr = null;
        Object data_value = null;
        Component rendered_item;

        // row and col are view indices. Rendering is requested as not selected and not focused, so
        // selection or focus highlighting does not appear in the printout.
        data_value = data_table.getValueAt(row, col);
        dtcr = data_table.getCellRenderer(row, col);
        rendered_item = dtcr.getTableCellRendererComponent(data_table, data_value, false, false, row, col);
        return rendered_item;
    }

    /**
     * Gets the index of the column that will produce the tallest data for the given row.
     */
    public static int getTallestColIndexForRow(JTable tbl, int row) {
        Component rendered_item = null;
        int amt_cols = tbl.getColumnCount();
        int tallest_index = -1;
        int row_height;
        int max_row_height = -1;
        // With no columns this returns -1. On a tie the leftmost column wins because the test is
        // strict.
        for (int i = 0; i < amt_cols; ++i) {
            rendered_item = getRendererComponent(tbl, row, i);
            row_height = rendered_item.getPreferredSize().height;
            if (row_height > max_row_height) {
                max_row_height = row_height;
                tallest_index = i;
            }
        }
        return tallest_index;
    }

    /**
     * Returns true if every row in the table has the same height. Tables with
     * 25 or more rows are checked by their total preferred height only.
     */
    public static boolean isSingleRowHeightTable(JTable tbl) {
        int default_height = tbl.getRowHeight();
        int amt_rows = tbl.getRowCount();
        // A table with no rows counts as single height.
        if (amt_rows < 25) {
            // Test Every Height Individually
            for (int i = 0; i < amt_rows; ++i) {
                if (tbl.getRowHeight(i) != default_height) {
                    return false;
                }
            }
            return true;
        } else {
            // Conservatively Estimate that All Rows are the Same
            return (tbl.getPreferredSize().height == default_height * amt_rows);
        }
    }

    /**
     * Prints the column widths of the given table to the system output stream.
     */
    public static void printColumnWidths(JTable tbl, String label) {
        int[] widths = getColumnWidths(tbl);

        System.out.print(label);
        for (int i = 0; i < widths.length; ++i) {
            System.out.print("  [" + i + "]: " + widths[i]);
        }
        System.out.println();
    }

    /**
     * Prints the heights (in pixels) of the rows in the table to the system
     * output stream.
     */
    public static void printRowHeights(JTable tbl, String label) {
        int amt_rows = tbl.getRowCount();
        System.out.print(label);
        for (int i = 0; i < amt_rows; ++i) {
            System.out.print("  [" + i + "]: " + tbl.getRowHeight(i));
        }
        System.out.println();
    }

    /**
     * Sets the widths of the TableColumns in this JTable to the specified
     * values.
     * 
     * @param widths an array with a width to set each column to.
     */
    public static void setColumnWidths(JTable tbl, int[] widths) {
        TableColumnModel model = tbl.getColumnModel();
        TableColumn column;
        int m_view;

        // widths is indexed by model index. Extra entries are ignored, and columns beyond its
        // length keep their widths. Each model index set must be shown, since a hidden one maps to
        // view index -1.
        int amt_col_to_set = Math.min(widths.length, model.getColumnCount());
        for (int i = 0; i < amt_col_to_set; ++i) {
            m_view = tbl.convertColumnIndexToView(i);
            column = model.getColumn(m_view);
            column.setPreferredWidth(widths[i]);
            column.setWidth(widths[i]);
        }
    }

    /**
     * Sets the view widths of the columns in the table to ones that will display 
     * all the data in the table at its current size.
     */
    public static void setColumnWidthsToFitData(JTable tbl, int minimum_width, int maximum_width, int w_padding) {
        // Gives every column the same upper bound.
        int[] max_widths = new int[tbl.getColumnCount()];
        for (int i = 0; i < max_widths.length; ++i) {
            max_widths[i] = maximum_width;
        }
        setColumnWidthsToFitData(tbl, minimum_width, max_widths, w_padding);
    }

    /**
     * Sets the view widths of the columns of the table so that all the data in the table 
     * will be rendered in a width no larger than the given array.
     */
    public static void setColumnWidthsToFitData(JTable table, int minimum_width, int[] maximum_widths, int w_padding) {
        int inter_col_padding, row_count, column_count, colValueWidth, maxColValueWidth, totalWidth;
        Object valColValue, colHeaderValue;
        TableCellRenderer headerRenderer, cellRenderer;
        Component renderRep;
        JTableHeader tableHeader = table.getTableHeader();
        TableColumnModel colModel = table.getColumnModel();
        TableColumn column, totalColumn;
        TableModel model;
        int m_col;

        inter_col_padding = colModel.getColumnMargin();
        model = table.getModel();
        row_count = model.getRowCount();
        column_count = colModel.getColumnCount();
        // maximum_widths is indexed by view position, like i below.
        if (maximum_widths.length != column_count) {
            throw new IllegalArgumentException("The length of the Maximum Column Width array ("
                    + maximum_widths.length + ") is not the same as the number of columns in the table (" + column_count
                    + ").");
        }
        headerRenderer = (tableHeader != null) ? tableHeader.getDefaultRenderer() : null;
        for (int i = column_count - 1; i >= 0; --i) {
            column = colModel.getColumn(i);
            m_col = column.getModelIndex();
            maxColValueWidth = -1;
            cellRenderer = column.getHeaderRenderer();
            if (cellRenderer == null) {
                cellRenderer = headerRenderer;
            }
            if (cellRenderer != null) {
                colHeaderValue = column.getHeaderValue();
                // Row -1 marks the header cell for the renderer.
                renderRep = cellRenderer.getTableCellRendererComponent(table, colHeaderValue, false, false, -1, i);
                maxColValueWidth = renderRep.getPreferredSize().width;
            }
            for (int j = row_count - 1; j >= 0; --j) {
                valColValue = model.getValueAt(j, m_col);
                cellRenderer = table.getCellRenderer(j, i);
                renderRep = cellRenderer.getTableCellRendererComponent(table, valColValue, false, false, j, i);
                colValueWidth = renderRep.getPreferredSize().width;
                maxColValueWidth = Math.max(maxColValueWidth, colValueWidth);
            }
            // Stays -1 only when there is no header renderer and no rows; such a column is left
            // unchanged.
            if (maxColValueWidth >= 0) {
                totalColumn = column;
                // The maximum is applied before the minimum, so a value over the maximum is never
                // raised. For example, content 80, padding 4 and margin 1 give 85; a maximum of 70
                // turns this into 70, and a minimum of 100 turns it into 100.
                totalWidth = maxColValueWidth + (w_padding + inter_col_padding);
                if (totalWidth > maximum_widths[i]) {
                    totalWidth = maximum_widths[i];
                } else if (totalWidth < minimum_width) {
                    totalWidth = minimum_width;
                }
                totalColumn.setPreferredWidth(totalWidth);
                totalColumn.setWidth(totalWidth);
            }
        }
    }

    /**
     * Sets each row in the table to a height that will show all the data in that row.
     */
    public static void setRowHeightsToFitData(JTable tbl) {
        // The table's default row height is the floor, so no row shrinks below it.
        int row_height = tbl.getRowHeight();
        int column_count = tbl.getColumnCount();
        int row_count = tbl.getRowCount();

        for (int i = 0; i < row_count; ++i) {
            fitRowHeight(tbl, i, column_count, row_height);
        }
        // Fit the first row once more after all rows are done.
        if (row_count > 0) {
            fitRowHeight(tbl, 0, column_count, row_height);
        }
    }

    /**
     * Resizes printable tables so that the old TableColumn.getWidth () and
     * the new TableColumn.getPreferredWidth () methods both return the
     * column's preferred width. Auto-resizing of the table is turned off.
     * 
     * @param jt The printable table to fix.
     */
    public static void setToPreferredColumnWidths(JTable jt) {
        TableColumn jt_column = null;
        TableColumnModel jt_model = jt.getColumnModel();
        int amt_cols = jt_model.getColumnCount();

        // Auto-resize is turned off first so the table layout does not redistribute the widths set
        // below.
        jt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        for (int col = 0; col < amt_cols; ++col) {
            jt_column = jt_model.getColumn(col);
            jt_column.setWidth(jt_column.getPreferredWidth());
        }
    }

    /**
     * Every renderer must return a JComponent, or the cast throws ClassCastException. row and
     * column are view indices.
     */
    private static void fitRowHeight(JTable table, int row, int column_count, int row_height) {
        JComponent renderRep = null;
        TableCellRenderer cellRenderer = null;
        Dimension preferred_size;
        Object value_to_print;

        for (int j = 0; j < column_count; ++j) {
            cellRenderer = table.getCellRenderer(row, j);
            value_to_print = table.getValueAt(row, j);
            renderRep = (JComponent) cellRenderer.getTableCellRendererComponent(table, value_to_print, false, false,
                    row, j);
            preferred_size = renderRep.getPreferredSize();
            if (preferred_size.height > row_height) {
                row_height = preferred_size.height;
            }
        }
        table.setRowHeight(row, row_height);
    }
}
