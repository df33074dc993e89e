package jpdf.printer.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.text.View;

/**
 * A {@link PrintTableCellRenderer} for <i>html</i> cells: when the cell text
 * is html, the preferred size is computed at the preferred width of the
 * cell's column.
 * 
 * @see PrintTableCellRenderer
 */
public class PrintHtmlCellRenderer extends PrintTableCellRenderer {

	private final Dimension cellSize = new Dimension();

	public PrintHtmlCellRenderer() {
		setOpaque(true);
		setVerticalAlignment(TOP);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		TableColumnModel cm = table.getColumnModel();
		Font f = null;
		Color c = null;

		Component cellRendererComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);


		// Only html cells take the column's preferred width. It is stored for getPreferredSize to
		// lay out against.
		if ((View) getClientProperty("html") != null) {
			cellSize.width = cm.getColumn(column).getPreferredWidth();
		}
		return cellRendererComponent;

	}

	public Dimension getPreferredSize() {
		if ((View) getClientProperty("html") == null) {
			return super.getPreferredSize();
		}
		// The html is sized to the column width with a height of 10000 before asking. That way it
		// wraps at the column width, and the preferred height follows from the wrapped text.
		setSize(cellSize.width, 10000);
		return super.getPreferredSize();
	}
}
