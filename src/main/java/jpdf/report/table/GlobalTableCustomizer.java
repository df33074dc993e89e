package jpdf.report.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jpdf.report.ReportStandardizer;
import jpdf.report.table.renderer.BasicReportCellRenderer;

/**
 * The <CODE>TableCustomizer</CODE> applied to every report table before the
 * section's own customizer (see {@link ReportStandardizer#getGlobalTableCustomizer()}).
 * It sets the table font and, when one is set, the table header cell renderer.
 */
public class GlobalTableCustomizer implements TableCustomizer
{
    private Font tableFont;
    private TableCellRenderer tableHeaderCellRenderer = null;

    public GlobalTableCustomizer()
    {
        // The default font is read once here; later changes to the default do not reach this
        // customizer.
        tableFont = ReportStandardizer.getDefaultSectionContentFont();
    }

    public void customizeTable(JTable table)
    {
        // With a null font the table keeps its own font.
        if (tableFont != null)
        {
            table.setFont(tableFont);
        }

        // With no renderer set, the header is left as it is; tables without a header are skipped.
        if (tableHeaderCellRenderer != null && table.getTableHeader() != null)
        {
            table.getTableHeader().setDefaultRenderer(tableHeaderCellRenderer);
        }
    }

    public Font getTableFont()
    {
        return tableFont;
    }

    public void setTableFont(Font tableFont)
    {
        this.tableFont = tableFont;
    }

    public void setTableHeaderCellRenderer(TableCellRenderer tableHeaderCellRenderer)
    {
        this.tableHeaderCellRenderer = tableHeaderCellRenderer;
    }

    /**
     * A table header renderer: the column name in the bold table font on the
     * standard header background, with a line below and to the right of each
     * header cell.
     */
    public static class DefaultTableHeaderCellRenderer extends BasicReportCellRenderer
    {
        public DefaultTableHeaderCellRenderer(int horizontalAlignment)
        {
            this(horizontalAlignment, MARGIN_WIDTH);
        }

        /**
         * @param horizontalAlignment A <CODE>SwingConstants</CODE> alignment.
         * @param margin The empty margin around the header text.
         */
        public DefaultTableHeaderCellRenderer(int horizontalAlignment, int margin)
        {
            super(BOTTOM);

            setHorizontalAlignment(horizontalAlignment);
            // The line is drawn only below and to the right, so neighbouring header cells share
            // one line instead of doubling it. The margin lies inside that line.
            setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 0, 1, 1, Color.GRAY),
                    BorderFactory.createEmptyBorder(margin, margin, margin, margin)));
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Super is called first, so the font and colors set below override whatever it set.
            // The font is derived from the current table font on each call.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            setFont(table.getFont().deriveFont(Font.BOLD));
            setForeground(table.getForeground());
            setBackground(ReportStandardizer.getStandardTableHeaderBackgroundColor());

            return this;
        }
    }
}
