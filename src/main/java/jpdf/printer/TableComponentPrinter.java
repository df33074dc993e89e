package jpdf.printer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.lang.reflect.Constructor;

import javax.print.attribute.AttributeSet;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.plaf.UIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jpdf.ability.CloneableViewTable;
import jpdf.attribute.ColumnHeaders;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.SelectedRows;
import jpdf.attribute.SizeColumnsToFitData;
import jpdf.attribute.SplitColumns;
import jpdf.attribute.TableGridHorizontal;
import jpdf.attribute.TableGridVertical;
import jpdf.printer.swing.PrintSwingUtility;
import jpdf.printer.swing.PrintTableUtility;
import jpdf.printer.swing.SwingPropertyCopier;

import priritec.gui.plaf.BasePlaf;
import priritec.gui.plaf.WindowsXpPlaf;

/**
 * Printer class which prints a <code>JTable</code>, by default a clone of its view.
 * <p>
 * The pages break between rows and, when {@link SplitColumns} asks for it, between columns.
 * The column header (and the row header of the enclosing <code>JScrollPane</code>, or else the row
 * numbers set by {@link #setFirstRowNumber(int)}) are printed as {@link ColumnHeaders} and {@link RowHeaders} request, on every page when
 * {@link ContentHeadersOnEveryPage} asks for it. {@link SelectedRows} prints the selected rows only,
 * {@link HighlightSelections} shows the selection, {@link SizeColumnsToFitData} and
 * <code>SizeToFitPageWidth</code> size the columns, and the grid follows {@link TableGridHorizontal}
 * and {@link TableGridVertical}. A table which is a {@link TableColumnResizer} or a
 * {@link TableRowResizer} sizes its own columns to the page width, or its rows.
 */
public class TableComponentPrinter 
    extends AbstractComponentPrinter 
{
    /** Least, greatest and extra width of the columns sized to fit their data. */
    private static final int FIT_DATA_MIN_WIDTH = 8;
    private static final int FIT_DATA_MAX_WIDTH = 720;
    private static final int FIT_DATA_PADDING = 4;
    /** Extra width of the column of row numbers. */
    private static final int ROW_NUMBER_PADDING = 8;

    /** The table given to this printer, whose enclosing scroll pane holds the row header. */
    private final JTable SOURCE_TABLE;
    private final int[] COLUMN_WIDTHS;
    private final boolean SHOWS_HORIZONTAL_LINES;
    private final boolean SHOWS_VERTICAL_LINES;
    private int firstRowNumber = 0;

    //--layout of the last preparation
    private int[] printedRows = null;
    /**
     * With a single entry, adjustVerticalPageBreak scans no rows before getPrintSize fills the
     * array.
     */
    private int[] rowTops = {0};
    private JTableHeader columnHeader = null;
    private Component rowHeader = null;
    private int headerHeight = 0;
    private int rowHeaderWidth = 0;
    private boolean headersOnEveryPage = false;
    private boolean columnHeaderRepeated = false;
    private boolean rowHeaderRepeated = false;
    private boolean splitColumns = true;
    private boolean highlightSelections = false;
    private final Dimension CONTENT_SIZE = new Dimension();

    //--page being printed
    private Rectangle pageRegion = new Rectangle();
    private boolean pageRowHeaderShown = false;
    private boolean pageColumnHeaderShown = false;

//-> Constructors

    /**
     * Builds a <code>TableComponentPrinter</code> for printing a clone of a <code>JTable</code>.
     * 
     * @param table the table to be printed
     * @param jobTitle the job title for printing
     */
    public TableComponentPrinter (JTable table, String jobTitle) {
        this(table, jobTitle, true, true);
    }

    /**
     * Builds a <code>TableComponentPrinter</code> for printing a <code>JTable</code>.
     * 
     * @param table the table to be printed
     * @param jobTitle the job title for printing
     * @param cloneTarget if true, a clone of <code>table</code> is printed
     * @param layoutTargetForPrinting if true and no clone is used, <code>table</code> is configured for printing
     */
    public TableComponentPrinter (
            JTable table, 
            String jobTitle, 
            boolean cloneTarget,
            boolean layoutTargetForPrinting) {
        
        super(cloneTarget ? cloneTableView(table) : table, jobTitle);
        
        JTable printTable = (JTable)TARGET_COMPONENT;
        
        // The original table is kept because a clone has no enclosing scroll pane to take the row
        // header from.
        SOURCE_TABLE = table;
        if (cloneTarget || layoutTargetForPrinting)
            configureForPrinting(printTable);
        
        // The grid flags are read before any preparation changes them, so each job starts from the
        // table's own setting.
        SHOWS_HORIZONTAL_LINES = printTable.getShowHorizontalLines();
        SHOWS_VERTICAL_LINES = printTable.getShowVerticalLines();
        // a table laid out (as a copy shown on screen may share its columns) prints the widths it has
        COLUMN_WIDTHS = (printTable.getWidth() > 0) ? PrintTableUtility.getColumnWidths(printTable)
            : PrintTableUtility.getColumnPreferredWidths(printTable);
    }

//-> Static Methods

    /**
     * Creates a clone of a <code>JTable</code>'s view: it shares the table model, and has
     * its own columns (in the same order and of the same widths), header and selection.
     * 
     * @param table the table
     * @return the clone
     */
    public static JTable cloneTableView (JTable table) {
        
        JTable clone = null;
        JTableHeader header = table.getTableHeader();
        int[] selectedRows = table.getSelectedRows();
        int[] selectedColumns = table.getSelectedColumns();
        Class columnClass = null;
        
        // A table that clones its own view is used as it returns it; none of the copying below
        // applies.
        if (table instanceof CloneableViewTable)
            return ((CloneableViewTable)table).cloneView();
        
        clone = createViewCopy(table);
        SwingPropertyCopier.copyComponentVisibleProperties(table, clone);
        clone.setGridColor(table.getGridColor());
        clone.setShowHorizontalLines(table.getShowHorizontalLines());
        clone.setShowVerticalLines(table.getShowVerticalLines());
        clone.setIntercellSpacing(table.getIntercellSpacing());
        clone.setSelectionBackground(table.getSelectionBackground());
        clone.setSelectionForeground(table.getSelectionForeground());
        clone.setRowSelectionAllowed(table.getRowSelectionAllowed());
        clone.setColumnSelectionAllowed(table.getColumnSelectionAllowed());
        clone.setAutoResizeMode(table.getAutoResizeMode());
        clone.setRowHeight(table.getRowHeight());
        if (!PrintTableUtility.isSingleRowHeightTable(table))
            PrintTableUtility.copyRowHeights(table, clone);
        
        clone.setDefaultRenderer(Object.class, table.getDefaultRenderer(Object.class));
        // Renderers are copied for the class of every model column, after the Object renderer, so
        // cells render as in the source.
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            columnClass = table.getModel().getColumnClass(i);
            clone.setDefaultRenderer(columnClass, table.getDefaultRenderer(columnClass));
        }
        copyColumns(table, clone);
        
        if (header == null)
            clone.setTableHeader(null);
        else if (clone.getTableHeader() != null) {
            SwingPropertyCopier.copyComponentVisibleProperties(header, clone.getTableHeader());
            // Look-and-feel renderers are left to the clone's own header; only renderers set by
            // the application are copied.
            if (!(header.getDefaultRenderer() instanceof UIResource))
                clone.getTableHeader().setDefaultRenderer(header.getDefaultRenderer());
        }
        
        // The selection is rebuilt index by index, so a selection with gaps is kept.
        clone.clearSelection();
        for (int i = 0; i < selectedRows.length; i++)
            clone.addRowSelectionInterval(selectedRows[i], selectedRows[i]);
        for (int i = 0; i < selectedColumns.length; i++)
            clone.addColumnSelectionInterval(selectedColumns[i], selectedColumns[i]);
        
        return clone;
    }

    /**
     * Configures a <code>JTable</code> for printing: its default renderer is replaced
     * by a print renderer, the look and feel installs its print renderers, and
     * double-buffering is turned off.
     * 
     * @param table the table
     */
    public static void configureForPrinting (JTable table) {
        
        BasePlaf plaf = BasePlaf.getInstance();
        TableCellRenderer renderer = table.getDefaultRenderer(Object.class);
        
        // Only the look-and-feel default is wrapped; a renderer set by the application is kept.
        if (renderer instanceof UIResource)
            table.setDefaultRenderer(Object.class, PrintSwingUtility.buildPrintTableCellRenderer(renderer));
        if (plaf instanceof WindowsXpPlaf)
            ((WindowsXpPlaf)plaf).installTableRenderers(table);
        
        table.setDoubleBuffered(false); // no double-buffering when printing
        if (table.getTableHeader() != null)
            table.getTableHeader().setDoubleBuffered(false);
    }

    /**
     * Indicates whether the selected rows of a <code>JTable</code> can be printed alone:
     * rows can be selected and some are.
     * 
     * @param table the table
     * @return true if the table has selected rows
     */
    public static boolean isSelectedRowsAllowed (JTable table) {
        // Row selection must be allowed and at least one row selected.
        return table.getRowSelectionAllowed() && table.getSelectedRowCount() > 0;
    }

//-> Methods

    /**
     * Sets the number of the first row in a column of row numbers, which is printed as the row header
     * when {@link RowHeaders} asks for one and the table has no enclosing scroll pane with a row header.
     * 
     * @param firstRowNumber the number of the first row; 0 prints no row numbers
     */
    public void setFirstRowNumber (int firstRowNumber) {
        this.firstRowNumber = firstRowNumber;
    }

//-> Methods Override

    /**
     * Indicates whether the selected rows of the printed table can be printed alone.
     * 
     * @see #isSelectedRowsAllowed(JTable)
     */
    public boolean isSelectedRowsAllowed () {
        return isSelectedRowsAllowed((JTable)TARGET_COMPONENT);
    }

    /**
     * Returns 2 (fit scaling to one page wide).
     */
    public int getFitScalingSupportCode () {
        return FIT_SCALING_ONE_PAGE_WIDE;
    }

    /**
     * Returns the printed size: the row header, the column header and the printed rows, plus room
     * for the headers of the last page when they are repeated (on every page, and the table is
     * higher, or wider, than a page, or a page break was put in it).
     */
    public Dimension getPrintSize () {
        
        JTable table = (JTable)TARGET_COMPONENT;
        int[] rows = getPrintedRows();
        Dimension area = getPrintAreaSize();
        float scaleFactor = getScaleFactor();
        int height = 0;
        
        // Holds one more entry than the printed rows, the last being the total height. For
        // example, heights 16, 16 and 20 give {0,16,32,52}.
        rowTops = new int[rows.length + 1];
        for (int i = 0; i < rows.length; i++) {
            rowTops[i] = height;
            height += table.getRowHeight(rows[i]);
        }
        rowTops[rows.length] = height;
        
        CONTENT_SIZE.setSize(rowHeaderWidth + table.getColumnModel().getTotalColumnWidth(), headerHeight + height);
        // The row header is repeated only when the content is wider than the unscaled print area;
        // the extra unit absorbs rounding. For example, with an area 540 wide at scale 0.5 the
        // limit is 1081.
        rowHeaderRepeated = headersOnEveryPage && rowHeader != null && CONTENT_SIZE.width > area.width / scaleFactor + 1;
        // A value already set by adjustVerticalPageBreak is kept, so a table broken across pages
        // keeps room for its repeated column header even when its rows alone fit the page height;
        // prepareForPrinting resets it for each job.
        columnHeaderRepeated = headersOnEveryPage && columnHeader != null
            && (columnHeaderRepeated || CONTENT_SIZE.height > area.height / scaleFactor + 1);
        
        return new Dimension(CONTENT_SIZE.width + (rowHeaderRepeated ? rowHeaderWidth : 0),
            CONTENT_SIZE.height + (columnHeaderRepeated ? headerHeight : 0));
    }

    /**
     * Lays out the table for printing as the attribute set requests.
     */
    protected void prepareForPrinting (PageFormat pageFormat, AttributeSet attributeSet) {
        
        JTable table = (JTable)TARGET_COMPONENT;
        TableColumnModel columns = table.getColumnModel();
        TableColumnResizer resizer = null;
        int width = 0;
        
        table.setShowHorizontalLines(TableGridHorizontal.isToPrintGrid(attributeSet, SHOWS_HORIZONTAL_LINES));
        table.setShowVerticalLines(TableGridVertical.isToPrintGrid(attributeSet, SHOWS_VERTICAL_LINES));
        headersOnEveryPage = ContentHeadersOnEveryPage.isOnEveryPage(attributeSet);
        splitColumns = SplitColumns.isToSplitColumns(attributeSet);
        highlightSelections = HighlightSelections.isToHighlightSelections(attributeSet);
        // Reset here because getPrintSize keeps a flag already set.
        columnHeaderRepeated = false;
        
        rowHeader = RowHeaders.isToInclude(attributeSet) ? findRowHeader() : null;
        // A row header that is already laid out keeps its width; otherwise its preferred width is
        // used.
        rowHeaderWidth = (rowHeader == null) ? 0 :
            (rowHeader.getWidth() > 0) ? rowHeader.getWidth() : rowHeader.getPreferredSize().width;
        
        // the columns get their widths back, then are sized as requested
        for (int i = 0; i < COLUMN_WIDTHS.length && i < columns.getColumnCount(); i++) {
            // Both widths are restored so sizing from a previous job does not accumulate.
            columns.getColumn(i).setPreferredWidth(COLUMN_WIDTHS[i]);
            columns.getColumn(i).setWidth(COLUMN_WIDTHS[i]);
        }
        if (SizeColumnsToFitData.isToSizeToFitData(attributeSet))
            PrintTableUtility.setColumnWidthsToFitData(table, FIT_DATA_MIN_WIDTH, FIT_DATA_MAX_WIDTH, FIT_DATA_PADDING);
        if (isToSizeToPrintWidth(attributeSet)) {
            resizer = (table instanceof TableColumnResizer) ? (TableColumnResizer)table : new DefaultTableColumnResizer();
            table.setSize(columns.getTotalColumnWidth(), table.getHeight());
            // The target is the unscaled print area width less the row header. For example, an
            // area 540 wide at scale 0.5 with a row header 40 wide gives 1040.
            resizer.sizeColumnsToFitWidth(table, (int)(getPrintAreaSize().width / getScaleFactor()) - rowHeaderWidth);
        }
        if (table instanceof TableRowResizer)
            ((TableRowResizer)table).resizeRows(table);
        
        width = columns.getTotalColumnWidth();
        // The height comes from the UI, so tables whose rows differ in height are measured in
        // full.
        table.setSize(width, table.getUI().getPreferredSize(table).height);
        layoutComponentTree(table);
        
        columnHeader = ColumnHeaders.isToInclude(attributeSet) ? table.getTableHeader() : null;
        headerHeight = (columnHeader == null) ? 0 : columnHeader.getPreferredSize().height;
        if (columnHeader != null) {
            columnHeader.setSize(width, headerHeight);
            layoutComponentTree(columnHeader);
        }
        
        // null stands for all rows; see getPrintedRows.
        printedRows = (SelectedRows.isToPrintSelectedRows(attributeSet) && isSelectedRowsAllowed()) ?
            table.getSelectedRows() : null;
    }

    /**
     * Moves a page break up to the top of the row it cuts, leaving room for the
     * column header repeated on the page. A table continued on the next page repeats its column
     * header there when the headers are on every page.
     */
    protected int adjustVerticalPageBreak (int previousBreak, int tentativeBreak, float scaleFactor, int pageRow, int pageHeight) {
        
        int limit;
        
        // Sets the flag that getPrintSize keeps, so the header room counted in the print size
        // follows the breaks actually made.
        columnHeaderRepeated = headersOnEveryPage && columnHeader != null;
        // The first page row shows the column header in its own place, so only later page rows
        // lose its height to the repeated copy.
        limit = tentativeBreak - ((pageRow > 0 && columnHeaderRepeated) ? headerHeight : 0);
        
        // Starts at the top of the last row, skipping the total height, and takes the lowest row
        // top that fits under the limit. For example, with a header 20 high, row tops
        // {0,16,32,48}, a break of 60 and a repeated header, the limit is 40 and the break becomes
        // 20+16=36.
        for (int i = rowTops.length - 2; i >= 0; i--) {
            if (headerHeight + rowTops[i] <= limit) {
                // A row top at or before the previous break means the row is taller than the page;
                // the break then falls back to the limit, or to the tentative break if the limit
                // is not past the previous one.
                if (headerHeight + rowTops[i] > previousBreak)
                    return headerHeight + rowTops[i];
                break;
            }
        }
        return (limit > previousBreak) ? limit : tentativeBreak;
    }

    /**
     * Moves a page break to the left side of the column it cuts, when the columns are split,
     * leaving room for the row header repeated on the page.
     */
    protected int adjustHorizontalPageBreak (int previousBreak, int tentativeBreak, float scaleFactor, int pageColumn, int pageWidth) {
        
        TableColumnModel columns = ((JTable)TARGET_COMPONENT).getColumnModel();
        int limit = tentativeBreak - ((pageColumn > 0 && rowHeaderRepeated) ? rowHeaderWidth : 0);
        int pageBreak = (limit > previousBreak) ? limit : tentativeBreak;
        int x = rowHeaderWidth;
        
        // x starts after the row header because the break positions include it. The loop stops at
        // the first column beginning past the limit, so the break lands on the left edge of the
        // last column starting inside the page. When the columns are not split, the break stays
        // where it was.
        for (int i = 0; splitColumns && i < columns.getColumnCount() && x <= limit; i++) {
            if (x > previousBreak)
                pageBreak = x;
            x += columns.getColumn(i).getWidth();
        }
        return pageBreak;
    }

    /**
     * Prints the part of the table belonging to a page, with the headers the page shows.
     */
    protected void printPageContent (Graphics2D g2D, Rectangle area, Rectangle region, float scaleFactor,
            Dimension pageGridSize, int pageX, int pageY, float translateX, float translateY) {
        
        Rectangle printed = new Rectangle(region);
        
        // Clamped to the content so the last page row or column prints no more than the table. A
        // region lying past the content gets 0.
        printed.width = Math.max(0, Math.min(region.x + region.width, CONTENT_SIZE.width) - region.x);
        printed.height = Math.max(0, Math.min(region.y + region.height, CONTENT_SIZE.height) - region.y);
        // The region is saved before the header room is added, so printTargetComponent works in
        // content coordinates.
        pageRegion = new Rectangle(printed);
        pageRowHeaderShown = rowHeader != null && (region.x < rowHeaderWidth || rowHeaderRepeated);
        pageColumnHeaderShown = columnHeader != null && (region.y < headerHeight || columnHeaderRepeated);
        // A region past the row header gets extra width for the repeated header; the same goes for
        // the height below.
        if (pageRowHeaderShown && region.x >= rowHeaderWidth)
            printed.width += rowHeaderWidth;
        if (pageColumnHeaderShown && region.y >= headerHeight)
            printed.height += headerHeight;
        
        super.printPageContent(g2D, area, printed, scaleFactor, pageGridSize, pageX, pageY, translateX, translateY);
    }

    /**
     * Prints the headers and the rows of the page being printed, scaled.
     */
    protected void printTargetComponent (Graphics2D g2D, int offsetX, int offsetY, AttributeSet attributeSet, float scaleFactor) {
        
        JTable table = (JTable)TARGET_COMPONENT;
        // A copy is used so the scale and clips do not reach the caller's graphics.
        Graphics2D g = (Graphics2D)g2D.create();
        // The region in table coordinates: a region starting inside the row header starts at table
        // x 0. For example, with pageRegion x 500, width 500 and a row header 40 wide, tableX is
        // 460 and tableWidth 500.
        int tableX = Math.max(0, pageRegion.x - rowHeaderWidth);
        int tableWidth = pageRegion.x + pageRegion.width - rowHeaderWidth - tableX;
        // top and bottom are in rowTops coordinates, which leave out the column header.
        int top = Math.max(0, pageRegion.y - headerHeight);
        int bottom = pageRegion.y + pageRegion.height - headerHeight;
        int x = pageRowHeaderShown ? rowHeaderWidth : 0;
        int y = pageColumnHeaderShown ? headerHeight : 0;
        boolean opaque = table.isOpaque();
        
        if (scaleFactor != 1.0F)
            g.scale(scaleFactor, scaleFactor);
        
        if (pageColumnHeaderShown)
            paintPart(g, columnHeader, new Rectangle(x, 0, tableWidth, headerHeight), x - tableX, 0, false);
        if (pageRowHeaderShown)
            paintRows(g, rowHeader, 0, y, rowHeaderWidth, 0, top, bottom, false);
        
        // Restored in the finally block even when painting throws, so the table keeps its own
        // opacity.
        table.setOpaque(false); // the background is printed as the attribute set requests
        try {
            paintRows(g, table, x, y, tableWidth, tableX, top, bottom, highlightSelections);
        }
        finally {
            table.setOpaque(opaque);
        }
        g.dispose();
    }

//-> Private Methods

    /**
     * Paints the printed rows of a component aligned on the table rows (the table or its row header)
     * which lie between two row positions, one run of adjacent rows at a time.
     */
    private void paintRows (Graphics2D g, Component component, int x, int y, int width, int sourceX,
            int top, int bottom, boolean showSelection) {
        
        JTable table = (JTable)TARGET_COMPONENT;
        int[] rows = getPrintedRows();
        int first = -1;
        
        for (int i = 0; i < rows.length; i++) {
            if (rowTops[i + 1] <= top || rowTops[i] >= bottom)
                continue;
            if (first < 0)
                first = i;
            // A run ends at the last printed row, before a row that is not adjacent in the view
            // (selected rows with gaps), or at the page bottom. Only adjacent rows lie next to
            // each other both in the component and on the page.
            if (i + 1 == rows.length || rows[i + 1] != rows[i] + 1 || rowTops[i + 1] >= bottom) {
                int runTop = Math.max(rowTops[first], top);
                int runBottom = Math.min(rowTops[i + 1], bottom);
                
                paintPart(g, component, new Rectangle(x, y + runTop - top, width, runBottom - runTop),
                    x - sourceX, y + rowTops[first] - top - table.getCellRect(rows[first], 0, true).y, showSelection);
                first = -1;
            }
        }
    }

    /**
     * Paints a component in a clip, moved by an offset; <code>paint</code> is used to show
     * the selection, which <code>print</code> leaves out.
     */
    private static void paintPart (Graphics2D g2D, Component component, Rectangle clip, int offsetX, int offsetY, boolean showSelection) {
        
        Graphics2D g = (Graphics2D)g2D.create();
        
        g.clipRect(clip.x, clip.y, clip.width, clip.height);
        g.translate(offsetX, offsetY);
        if (showSelection)
            component.paint(g);
        else
            component.print(g);
        g.dispose();
    }

    /**
     * Returns the view indexes of the printed rows.
     */
    private int[] getPrintedRows () {
        
        if (printedRows == null) {
            // Built fresh on every call, from the current row count.
            int[] rows = new int[((JTable)TARGET_COMPONENT).getRowCount()];
            for (int i = 0; i < rows.length; i++)
                rows[i] = i;
            return rows;
        }
        return printedRows;
    }

    /**
     * Returns the row header view of the scroll pane enclosing the given table, or else the row numbers,
     * if any, or null.
     */
    private Component findRowHeader () {
        
        Container viewport = SOURCE_TABLE.getParent();
        JViewport rowHeaderViewport = null;
        
        // A table shown in a scroll pane has a JViewport parent whose parent is the JScrollPane.
        if (viewport instanceof JViewport && viewport.getParent() instanceof JScrollPane) {
            rowHeaderViewport = ((JScrollPane)viewport.getParent()).getRowHeader();
            if (rowHeaderViewport != null)
                return rowHeaderViewport.getView();
        }
        // A first row number of 0 or less prints no row numbers.
        return (firstRowNumber > 0) ? createRowNumbers() : null;
    }

    /**
     * Returns a column of row numbers, counted from the first row number, with the rows of the printed table.
     */
    private Component createRowNumbers () {
        
        final JTable table = (JTable)TARGET_COMPONENT;
        JTable numbers = new JTable(new AbstractTableModel() {
            public int getRowCount () {
                return table.getRowCount();
            }
            public int getColumnCount () {
                return 1;
            }
            public Object getValueAt (int row, int column) {
                return Integer.valueOf(firstRowNumber + row);
            }
        });
        // Measures the number firstRowNumber + rowCount. For example, starting at 1 with 99 rows,
        // "100" is measured.
        int width = table.getFontMetrics(table.getFont()).stringWidth(String.valueOf(firstRowNumber + table.getRowCount()))
            + ROW_NUMBER_PADDING;
        
        numbers.setFont(table.getFont());
        numbers.setShowGrid(false);
        // Row heights match the table so the numbers line up with the rows they label.
        numbers.setRowHeight(table.getRowHeight());
        if (!PrintTableUtility.isSingleRowHeightTable(table))
            PrintTableUtility.copyRowHeights(table, numbers);
        numbers.getColumnModel().getColumn(0).setPreferredWidth(width);
        numbers.setSize(width, numbers.getPreferredSize().height);
        layoutComponentTree(numbers);
        return numbers;
    }

    /**
     * Gives a clone the columns of a table: same model columns, order, widths and renderers.
     */
    private static void copyColumns (JTable table, JTable clone) {
        
        TableColumnModel columns = table.getColumnModel();
        TableColumnModel cloneColumns = clone.getColumnModel();
        TableColumn column = null;
        TableColumn cloneColumn = null;
        
        // With the same column count, only the order is copied. Otherwise the clone's columns are
        // rebuilt from the source's model indexes.
        if (columns.getColumnCount() == cloneColumns.getColumnCount())
            PrintTableUtility.copyColumnOrder(table, clone);
        else {
            // The clone must not rebuild its columns from the model, or the columns made below
            // would be replaced.
            clone.setAutoCreateColumnsFromModel(false);
            while (cloneColumns.getColumnCount() > 0)
                cloneColumns.removeColumn(cloneColumns.getColumn(0));
            for (int i = 0; i < columns.getColumnCount(); i++) {
                column = columns.getColumn(i);
                cloneColumn = new TableColumn(column.getModelIndex());
                cloneColumn.setIdentifier(column.getIdentifier());
                cloneColumn.setHeaderValue(column.getHeaderValue());
                cloneColumns.addColumn(cloneColumn);
            }
        }
        
        for (int i = 0; i < columns.getColumnCount(); i++) {
            column = columns.getColumn(i);
            cloneColumn = cloneColumns.getColumn(i);
            cloneColumn.setCellRenderer(column.getCellRenderer());
            if (column.getHeaderRenderer() != null)
                cloneColumn.setHeaderRenderer(column.getHeaderRenderer());
            cloneColumn.setMinWidth(column.getMinWidth());
            cloneColumn.setMaxWidth(column.getMaxWidth());
        }
        // Widths are copied after the minimum and maximum, since Swing clamps a column width
        // between them.
        PrintTableUtility.copyColumnWidths(columns, cloneColumns);
    }

    private static JTable createViewCopy (JTable table) {
        try {
            // Only public constructors are found. Any failure, including one thrown by the
            // constructor itself, falls through to the next way, and finally to a plain JTable on
            // the same model.
            Constructor constructor = table.getClass().getConstructor(new Class[] {TableModel.class});
            return (JTable)constructor.newInstance(new Object[] {table.getModel()});
        }
        catch (Exception e) {
            try {
                Constructor constructor = table.getClass().getConstructor(new Class[] {});
                JTable clone = (JTable)constructor.newInstance(new Object[] {});
                clone.setModel(table.getModel());
                return clone;
            }
            catch (Exception e1) {
                return new JTable(table.getModel());
            }
        }
    }
}
