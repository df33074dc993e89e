/*
 * Renders a table cell as text on this opaque component, showing the value's toString and an empty
 * string for null. The no-argument and alignment constructors use the report's default content
 * font and a MARGIN_WIDTH empty border. The TitleOptions constructor instead takes alignment,
 * font, colors and inset padding from those options. Subclasses change how a value becomes text by
 * overriding setValue.
 */
package jpdf.report.table.renderer;

import java.awt.Component;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import jpdf.printer.swing.PrintCellRenderer;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.TitleOptions;

public class BasicReportCellRenderer extends PrintCellRenderer implements TableCellRenderer,
        Serializable, SwingConstants
{
    public static final int MARGIN_WIDTH = 1;
    /**
     * An empty border of MARGIN_WIDTH on every side, shared by all instances and by
     * TextAreaCellRenderer through ReportDataCellRenderer.
     */
    public static final Border DEFAULT_BORDER = BorderFactory.createEmptyBorder(MARGIN_WIDTH,
            MARGIN_WIDTH, MARGIN_WIDTH, MARGIN_WIDTH);

    public BasicReportCellRenderer()
    {
        this(TOP);
    }

    public BasicReportCellRenderer(int verticalAlignment)
    {
        super();

        setVerticalAlignment(verticalAlignment);
        setOpaque(true);
        setBackground(null);
        setBorder(DEFAULT_BORDER);
        setFont(ReportStandardizer.getDefaultSectionContentFont());
    }

    public BasicReportCellRenderer(TitleOptions titleOptions, int verticalAlignment)
    {
        setVerticalAlignment(verticalAlignment);

        setHorizontalAlignment(titleOptions.getHorizontalAlignment());
        setFont(titleOptions.getFont());
        setBackground(titleOptions.getBackgroundColor());
        setForeground(titleOptions.getForegroundColor());

        setOpaque(true);

        setEmptyBorder(titleOptions.buildInsets());
    }

    // !!!!! Table Cell Renderer Methods !!!!! //
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        // Returns this same instance for every cell, so state set for one cell stays until a later
        // call overwrites it.
        setValue(value);
        return this;
    }

    public void setCellValueBorder(Border cellEdgeBorder)
    {
        setBorder(new NonBlankLabelBorder(cellEdgeBorder));
    }

    public void setEmptyBorder(Border border)
    {
        // Keeps only the border's insets; anything the border would paint is dropped.
        setEmptyBorder(border.getBorderInsets(this));
    }

    public void setEmptyBorder(Insets borderInsets)
    {
        setBorder(BorderFactory.createEmptyBorder(borderInsets.top, borderInsets.left,
                borderInsets.bottom, borderInsets.right));
    }

    // !!!!! PROTECTED IMPLEMENTATION !!!!! //
    protected void setValue(Object value)
    {
        setText((value == null) ? "" : value.toString());
    }
}
