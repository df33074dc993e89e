package jpdf.report.table.renderer;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * A <CODE>TableCellCustomizer</CODE> that sets the background
 * color of odd rows.
 */
public class OddRowColorizer implements TableCellCustomizer
{
    private final Color color;

    public OddRowColorizer()
    {
        this(new Color(0xC7FFD3));
    }

    /**
     * Creates a new OddRowColorizer.
     *
     * @param rowColor The row color.
     */
    public OddRowColorizer(Color rowColor)
    {
        this.color = rowColor;
    }

    public void customizeTableCell(JTable table, int row, int col, JComponent c)
    {
        // Zero-based rows 1, 3, 5 and so on get the color. Even rows keep whatever background was
        // set before.
        if (row % 2 != 0)
        {
            c.setBackground(color);
        }
    }
}
