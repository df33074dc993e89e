package jpdf.report.table.renderer;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.JTextArea;

import jpdf.printer.TextAreaPrinter;
import jpdf.report.table.CustomizableCellTable;

/**
 * A table cell renderer that wraps its text across lines at word boundaries.
 */
public class TextAreaCellRenderer extends JTextArea implements WrappedRenderer 
{

	public TextAreaCellRenderer() 
	{
		super();
		setLineWrap(true);
		setWrapStyleWord(true);
		setBorder(ReportDataCellRenderer.DEFAULT_BORDER);
		setOpaque(true);
		TextAreaPrinter.configureForPrinting(this);
		// Clears any fixed preferred size, so it is computed from the text and the width set for
		// each cell.
		setPreferredSize(null);
	}

	// Layout and repaint requests are ignored since this component is only used
	// as a renderer.

	/**
	 * Ignore validate requests.
	 */
	public void validate() 
	{
		// ignore
	}

	/**
	 * Ignore revalidate requests.
	 */
	public void revalidate() 
	{
		// ignore
	}

	/**
	 * Ignore invalidate requests.
	 */
	public void invalidate() 
	{
		// ignore
	}

	/**
	 * Ignore repaint requests.
	 */
	public void repaint() 
	{
	}

	/**
	 * Ignore repaint requests.
	 *
	 * @param r The region to be re-rendered.
	 */
	public void repaint(Rectangle r) 
	{
		// ignore
	}

	/**
	 * Ignore repaint requests.
	 * 
	 * @param msec Maximum time in milliseconds before the update.
	 * @param x The x coordinate of the area.
	 * @param y The y coordinate of the area.
	 * @param w The width of the area.
	 * @param h The height of the area.
	 */
	public void repaint(long msec, int x, int y, int w, int h) 
	{
	//ignore
	}
	
	// !!!!! Table Cell Renderer Methods !!!!! //

	/**
	 * Prepares this text area to render the given cell, sized to the column width.
	 *
	 * @param table Table that is currently being rendered.
	 *
	 * @param value Value in cell in the table.
	 *
	 * @param isSelected A table implementation detail.
	 *
	 * @param hasFocus A table implementation detail.
	 *
	 * @param row The current row.
	 *
	 * @param col The current column.
	 *
	 * @return The component rendered.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int col) 
	{
		// size to the column width before calling setText()
		setSize(table.getColumnModel().getColumn(col).getWidth() - 1,
				10121);
		
		// Values must be Strings or null. Any other type throws ClassCastException.
		setText((String) value);
		setFont(table.getFont());
		setForeground(table.getForeground());
		// A null background lets the table or a cell customizer decide. The customizer runs after
		// the table's font and foreground are applied, so it can override them.
		setBackground(null);

		if (table instanceof CustomizableCellTable) 
		{
			((CustomizableCellTable) table).customizeCell(row, col, this);
		}
		return this;
	}
}
