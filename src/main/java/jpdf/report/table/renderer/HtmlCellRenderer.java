/*
 * Renders HTML cell text and reports a preferred height that fits the text wrapped to the column's
 * current width. Rendering records that width in the shared cellSize when Swing has built an HTML
 * View for the text, under the "html" client property. getPreferredSize then computes the height
 * from that View, so it depends on being called after the same cell is rendered; non-HTML text
 * uses the normal preferred size.
 */
package jpdf.report.table.renderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.text.Position;
import javax.swing.text.View;

public class HtmlCellRenderer extends ReportDataCellRenderer implements WrappedRenderer
{
    private final Dimension cellSize;

    public HtmlCellRenderer()
    {
        cellSize = new Dimension();
    }

    // !!!!! Table Cell Renderer Methods !!!!! //
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        TableColumnModel columnModel = table.getColumnModel();
        View view = null;

        Component component = super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        view = (View) getClientProperty("html");

        if (view != null)
        {
            cellSize.width = columnModel.getColumn(column).getWidth();
        }

        return component;
    }

    public Dimension getPreferredSize()
    {
        View view = (View) getClientProperty("html");

        if (view == null)
        {
            return super.getPreferredSize();
        }

        cellSize.height = computeHtmlHeight(view, cellSize.width);
        if (cellSize.height <= 0)
        {
            return super.getPreferredSize();
        }

        // Returns the same cellSize object on every call, not a copy.
        return cellSize;
    }

    // !!!!! Private Implementation !!!!! //
    private int computeHtmlHeight(View view, int viewWidth)
    {
        Rectangle rec = new Rectangle();
        Insets insets = getInsets();
        int preferredHeight = 0;

        int lastModelPosition = view.getEndOffset() - 1;
        int lastViewPosition = 0;

        // Lays the view out at the column width minus horizontal insets and a tall height, then
        // maps the last character to its on-screen rectangle.
        view.setSize(viewWidth - (insets.left + insets.right), 10000);
        try
        {
            Rectangle endRec = (Rectangle) view.modelToView(lastModelPosition, rec,
                    Position.Bias.Forward);

            lastViewPosition = endRec.y;

            // The height is that rectangle's bottom plus a fifth of its height: y 30 and height 15
            // give 30 + 15 + 3 = 48, plus the vertical insets (2 with the default border, so 50).
            // If the mapping throws, only the insets are returned.
            preferredHeight = endRec.y + endRec.height + (endRec.height / 5);
        }
        catch (Exception exc)
        {
            // just use normal JLabel rules for carving out space here
        }

        return preferredHeight + (insets.top + insets.bottom);
    }
}
