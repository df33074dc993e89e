package jpdf.report.table.renderer;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * A <CODE>TableCellCustomizer</CODE> that sets the row background color based
 * on the value in a particular column.  When the values are a <CODE>String</CODE>
 * array, cell values are compared by their <CODE>toString()</CODE> form.
 */
public class ColumnValueRowColorizer implements TableCellCustomizer
{
    private final HashMap colorsByValue;
    private final boolean valuesAreStrings;
    private final int valueColumnIndex;
    private int firstColoredColumnIndex = 0;

    /**
     * Create a new ColumnValueRowColorizer.
     *
     * @param columnValues array containing the values that change colors in the
     * table.  This array is parallel to <CODE>valueColors</CODE>.
     *
     * @param valueColors an array containing the colors for the background of
     * table rows when some value of <CODE>columnValues</CODE>
     * is found.  This array is parallel to <CODE>columnValues</CODE>.
     *
     * @param columnIndex The column whose value will be used to determine the
     * row background color.
     */
    public ColumnValueRowColorizer(Object[] columnValues, Color[] valueColors, int columnIndex)
    {
        if (columnValues.length != valueColors.length)
        {
            String msg = "The number of Values (" + columnValues.length + ") and Colors (" +
                    valueColors.length + ") must be the same.";

            throw new IllegalArgumentException(msg);
        }

        // Decided by the array's runtime type. An Object[] holding strings takes the other branch,
        // where values are matched with equals() as they are.
        valuesAreStrings = (columnValues instanceof String[]);
        valueColumnIndex = columnIndex;

        //  parallel arrays to HashMap
        colorsByValue = new HashMap(columnValues.length);
        for (int i = 0; i < columnValues.length; i++)
        {
            // Nulls are rejected, so a null lookup result always means no match and leaves the
            // background unchanged.
            if (valueColors[i] == null)
            {
                throw new IllegalArgumentException("The Colors array cannot contain NULL values.");
            }

            // A repeated value keeps the color of its last occurrence.
            colorsByValue.put(columnValues[i], valueColors[i]);
        }
    }

    public void customizeTableCell(JTable table, int rowIndex, int columnIndex, JComponent tableCell)
    {
        Object cellValue = null;
        Color backgroundColor = null;

        // Columns left of firstColoredColumnIndex keep their background.
        if (columnIndex < getFirstColoredColumnIndex())
        {
            return;
        }

        // The color follows the value in valueColumnIndex on the same row, whatever column is
        // being drawn.
        cellValue = table.getValueAt(rowIndex, valueColumnIndex);

        if (valuesAreStrings)
        {
            if (cellValue != null)
            {
                backgroundColor = (Color) colorsByValue.get(cellValue.toString());
            }
            else
            {
                // A null cell still matches if null was among the values.
                backgroundColor = (Color) colorsByValue.get(null);
            }
        }
        else
        {
            backgroundColor = (Color) colorsByValue.get(cellValue);
        }

        if (backgroundColor != null)
        {
            tableCell.setBackground(backgroundColor);
        }
    }

    public int getFirstColoredColumnIndex()
    {
        return firstColoredColumnIndex;
    }

    public void setFirstColoredColumnIndex(int firstColoredColumnIndex)
    {
        this.firstColoredColumnIndex = firstColoredColumnIndex;
    }
}
