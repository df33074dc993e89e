/*
 * Base for data cell renderers: each call resets background, foreground and font from the table,
 * because this one component is reused for every cell, and then lets a CustomizableCellTable
 * customize that cell.
 */
package jpdf.report.table.renderer;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;

import jpdf.report.table.CustomizableCellTable;

public class ReportDataCellRenderer extends BasicReportCellRenderer
{
    public ReportDataCellRenderer()
    {
        super(TOP);
    }

    // !!!!! Table Cell Renderer Methods !!!!! //
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        Component component = super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);

        component.setBackground(table.getBackground());
        component.setForeground(table.getForeground());
        component.setFont(table.getFont());

        // Runs last, so a customizer's changes override the table defaults set above.
        if (table instanceof CustomizableCellTable)
        {
            ((CustomizableCellTable) table).customizeCell(row, column, (JComponent) component);
        }

        return component;
    }
}
