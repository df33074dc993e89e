/*
 * Renders every cell as blank text at a fixed preferred size, on white unless another background
 * is given; setValue is overridden so table values are ignored.
 */
package jpdf.report.table.renderer;

import java.awt.Color;
import java.awt.Dimension;

public class EmptyCellRenderer extends BasicReportCellRenderer
{
    public EmptyCellRenderer(Dimension dimension)
    {
        this(dimension, Color.WHITE);
    }

    public EmptyCellRenderer(Dimension dimension, Color backgroundColor)
    {
        setText("");
        setBackground(backgroundColor);
        setForeground(Color.BLACK);
        setPreferredSize(dimension);
    }

    // !!!! Protected Implementation !!!! //
    protected void setValue(Object value)
    {
    }
}
