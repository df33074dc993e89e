/*
 * Renders a cell after passing its value through an optional java.text.Format. Optional font,
 * foreground and background override those that ReportDataCellRenderer takes from the table and
 * any cell customizer. The static builders make right-aligned number renderers whose right inset
 * is at least a given margin, and cellWidthPadding widens the preferred width.
 */
package jpdf.report.table.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;

public class FormattedCellRenderer extends ReportDataCellRenderer
{
    private Format cellFormat = null;
    private Font cellFont = null;
    private Color cellBackgroundColor = null;
    private Color cellForegroundColor = null;

    /**
     * Extra width added in getPreferredSize, in the same units as the preferred size.
     */
    private int cellWidthPadding = 0;

    public FormattedCellRenderer()
    {
    }

    public FormattedCellRenderer(Format cellFormat)
    {
        setCellFormat(cellFormat);
    }

    public FormattedCellRenderer(Format cellFormat, int alignment)
    {
        setCellFormat(cellFormat);
        setHorizontalAlignment(alignment);
    }

    // !!!! Public Methods !!!! //
    public static FormattedCellRenderer buildNumberFormatInstance(NumberFormat numberFormat,
            int rightMargin)
    {
        FormattedCellRenderer renderer = null;

        // MARGIN_WIDTH on top, left and bottom; only the right side uses rightMargin.
        renderer = new FormattedCellRenderer(numberFormat, RIGHT);
        renderer.setBorder(BorderFactory.createEmptyBorder(BasicReportCellRenderer.MARGIN_WIDTH,
                BasicReportCellRenderer.MARGIN_WIDTH, BasicReportCellRenderer.MARGIN_WIDTH,
                rightMargin));

        return renderer;
    }

    public static FormattedCellRenderer buildNumberFormatInstance(NumberFormat numberFormat,
            Border existingBorder, int rightMargin)
    {
        FormattedCellRenderer renderer = null;

        renderer = new FormattedCellRenderer(numberFormat, RIGHT);
        // Keeps the existing border and adds right padding only when its right inset falls short.
        renderer.setBorder(renderer.ensureRightPadding(existingBorder, rightMargin));

        return renderer;
    }

    // !!!! Fun with Getters and Setters !!!! //
    public Color getCellBackgroundColor()
    {
        return cellBackgroundColor;
    }

    public Font getCellFont()
    {
        return cellFont;
    }

    public Color getCellForegroundColor()
    {
        return cellForegroundColor;
    }

    public Format getCellFormat()
    {
        return cellFormat;
    }

    public int getCellWidthPadding()
    {
        return cellWidthPadding;
    }

    public Dimension getPreferredSize()
    {
        Dimension dimension = super.getPreferredSize();

        // Zero or negative padding leaves the width untouched.
        if (cellWidthPadding > 0)
        {
            dimension.width += cellWidthPadding;
        }

        return dimension;
    }

    // !!!!! Table Cell Renderer Implementation !!!!! //
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        Component rendererComponent = null;

        // A null value or format skips formatting; any Throwable from format leaves the original
        // value, which is then shown through toString.
        if (cellFormat != null && value != null)
        {
            try
            {
                value = cellFormat.format(value);
            }
            catch (Throwable ex)
            {
                // leave the value unformatted
            }
        }

        // The superclass sets the table's colors and font and runs the cell customizer; the
        // overrides below come after, so non-null values here win over both.
        rendererComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                row, column);

        if (cellFont != null)
        {
            rendererComponent.setFont(cellFont);
        }

        if (cellForegroundColor != null)
        {
            rendererComponent.setForeground(cellForegroundColor);
        }

        if (cellBackgroundColor != null)
        {
            rendererComponent.setBackground(cellBackgroundColor);
        }

        return rendererComponent;
    }

    // !!!!! Fun with Getters and Setters !!!!! //
    public void setCellBackgroundColor(Color cellBackgroundColor)
    {
        this.cellBackgroundColor = cellBackgroundColor;
    }

    public void setCellFont(Font cellFont)
    {
        this.cellFont = cellFont;
    }

    public void setCellForegroundColor(Color cellForegroundColor)
    {
        this.cellForegroundColor = cellForegroundColor;
    }

    public void setCellFormat(Format cellFormat)
    {
        this.cellFormat = cellFormat;
    }

    public void setCellWidthPadding(int cellWidthPadding)
    {
        this.cellWidthPadding = cellWidthPadding;
    }

    // !!!!! Helper Methods PRIVATE IMPLEMENTATION!!!!! //
    private Border ensureRightPadding(Border existingBorder, int rightMargin)
    {
        Insets insets = null;

        insets = existingBorder.getBorderInsets(this);
        // Example: existing right inset 2 and rightMargin 5 add an empty border with right width
        // 3, for 5 in total; an inset of 5 or more returns the border unchanged.
        if (insets.right >= rightMargin)
        {
            return existingBorder;
        }

        return BorderFactory.createCompoundBorder(existingBorder, BorderFactory.createEmptyBorder(0,
                0, 0, rightMargin - insets.right));
    }
}
