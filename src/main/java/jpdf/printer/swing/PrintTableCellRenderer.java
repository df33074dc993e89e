package jpdf.printer.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * A {@link TableCellRenderer} that renders cell values as text, with the
 * table's font and colours and an empty border.
 * 
 * @see PrintHtmlCellRenderer
 */

public class PrintTableCellRenderer extends PrintCellRenderer implements TableCellRenderer { 

	public static final int MARGIN_WIDTH = 1;

	public static final Border DEFAULT_BORDER = BorderFactory.createEmptyBorder(MARGIN_WIDTH, MARGIN_WIDTH, MARGIN_WIDTH, MARGIN_WIDTH);

	private boolean paintsOpaque = true;

	public PrintTableCellRenderer() {
		setBorder(DEFAULT_BORDER);
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}

		setFont(table.getFont());

		// The same component is returned for every cell, so colours, font and text must be set on
		// every call.
		setValue(value);
		return this;
	}

	/**
	 * Not opaque when the grandparent container is opaque and has the same
	 * background colour (or this renderer has none); otherwise as set.
	 *
	 */
	public boolean isOpaque() {

		Component parent = getParent();
		Component parent2 = null;
		Color bg = getBackground();
		boolean opaque = true;

		if (parent != null) {
			parent2 = parent.getParent();
		}

		if (parent2 == null) {
			// No grandparent -> nothing to compare
			return super.isOpaque();
		} else if (!parent2.isOpaque()) {
			return super.isOpaque();
		} else {
			// With an opaque grandparent of the same colour, or no background set, the renderer
			// reports not opaque. A different colour keeps the value given to setOpaque.
			if (bg == null || bg.equals(parent2.getBackground())) {
				// No background, or same background as grandparent: transparent
				opaque = false;
			} else {
				opaque = super.isOpaque();
			}
		}

		return opaque;
	}

	/**
	 * Sets value to this cell renderer.
	 * Default implementation just calls setText(toString()),
	 * or sets empty text for null.
	 *
	 * @param v the cell value
	 */
	protected void setValue(Object v) {
		// A null value shows as empty text rather than "null".
		setText((v == null) ? "" : v.toString());
	}
}
