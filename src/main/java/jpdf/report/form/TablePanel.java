/*
 * Lays out a fixed table of columns and rows given as pixel widths and heights, places components
 * inside cells, columns, rows or ranges of cells, and paints grid lines and outlines over them.
 * Every cell position is found by summing the sizes before it, starting from 1 rather than 0, and
 * each bounds method returns a fresh Rectangle that the add, outline and background methods then
 * use. Grid painting runs through a list of GridPainter objects that start out as one full-table
 * grid; the first added grid range replaces that default, and later ones accumulate. Outline
 * painters are kept in a separate list and painted after all grid painters, once the children have
 * been painted.
 */
package jpdf.report.form;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;

import javax.swing.JComponent;

import jpdf.report.form.painter.DrawPainter;
import jpdf.report.form.painter.Painter;

public class TablePanel extends FixedFormPanel {

	/**
	 * Shared painting logic for one rectangular block of cells; the subclasses differ only in
	 * which line directions they enable and whether the closing edge is drawn.
	 */
	private abstract static class AbstractGridPainter implements GridPainter {
	
		private AbstractGridPainter(Color color, Stroke stroke, int fromCol, int fromRow, int toCol, int toRow,
				boolean drawHLines, boolean drawVLines, boolean fillEdges) {
			this.color = color;
			this.stroke = stroke;
			range = new TableRange(fromCol, fromRow, toCol, toRow);
			this.drawHLines = drawHLines;
			this.drawVLines = drawVLines;
			this.fillEdges = fillEdges;
		}
	
		/**
		 * Resolves a null color or stroke to the panel's current grid line settings at paint time,
		 * then finds the block's start from the sizes before fromColumn/fromRow and its extent
		 * from the sizes inside it; for widths {10,20,30} and columns 1..2, x = 1+10 = 11, w =
		 * 20+30 = 50, x2 = 61.
		 */
		public void paintGrid(Graphics2D g2d, TablePanel panel) {
			int w = 0;
			int h = 0;
			int x = 1;
			int y = 1;
			int x2;
			int y2;
			if (color == null) {
				g2d.setColor(panel.getGridLineColor());
			} else {
				g2d.setColor(color);
			}
			if (stroke == null) {
				g2d.setStroke(panel.getGridLineStroke());
			} else {
				g2d.setStroke(stroke);
			}
	
			for (int i = 0; i < TableRange.getFromColumn(range); i++) {
				x += TablePanel.getColumnWidths(panel)[i];
			}
			for (int i = 0; i < TableRange.getFromRow(range); i++) {
				y += TablePanel.getRowHeights(panel)[i];
			}
	
			for (int i = TableRange.getFromColumn(range); i <= TableRange.getToColumn(range); i++) {
				w += TablePanel.getColumnWidths(panel)[i];
			}
			for (int i = TableRange.getFromRow(range); i <= TableRange.getToRow(range); i++) {
				h += TablePanel.getRowHeights(panel)[i];
			}
	
			x2 = w + x;
			y2 = h + y;
	
			// Each column from fromColumn to toColumn gets a line on its left edge, so with the
			// widths above lines land at x = 11 and 31; the right edge at 61 is drawn only when
			// fillEdges is set.
			if (drawVLines) {
				// draw vertical grid lines
				int curX = 1;
				// Starting from column 0 keeps curX in step with the absolute column positions,
				// even though only columns inside the range produce a line.
				for (int i = 0; i <= TableRange.getToColumn(range); i++) {
					if (i >= TableRange.getFromColumn(range)) {
						g2d.drawLine(curX, y, curX, y2);
					}
					curX += TablePanel.getColumnWidths(panel)[i];
				}
				if (fillEdges) {
					g2d.drawLine(curX, y, curX, y2);
				}
			}
	
			// draw horizontal grid lines
			if (drawHLines) {
				// Mirrors the vertical pass: top edges of rows fromRow..toRow, plus the bottom
				// edge only with fillEdges.
				int curY = 1;
				for (int i = 0; i <= TableRange.getToRow(range); i++) {
					if (i >= TableRange.getFromRow(range)) {
						g2d.drawLine(x, curY, x2, curY);
					}
					curY += TablePanel.getRowHeights(panel)[i];
				}
	
				if (fillEdges) {
					g2d.drawLine(x, curY, x2, curY);
				}
			}
		}
	
		/**
		 * Inclusive column and row indexes of the block, checked by validateRange before any
		 * painter is built.
		 */
		public final TableRange range;
		public final Stroke stroke;
		public final Color color;
		public final boolean drawHLines;
		public final boolean drawVLines;
		public final boolean fillEdges;
	}

	/**
	 * Draws only horizontal lines; fillEdges decides whether the bottom edge of the last row is
	 * drawn.
	 */
	private static class HorizontalRangeGridPainter extends AbstractGridPainter {
		private HorizontalRangeGridPainter(int fromCol, int fromRow, int toCol, int toRow, boolean fillEdges) {
			super(null, null, fromCol, fromRow, toCol, toRow, true, false, fillEdges);
		}
	
		private HorizontalRangeGridPainter(Color color, Stroke stroke, int fromCol, int fromRow, int toCol, int toRow, boolean fillEdges) {
			super(color, stroke, fromCol, fromRow, toCol, toRow, true, false, fillEdges);
		}
	}

	private static interface GridPainter {
		public void paintGrid(Graphics2D g2d, TablePanel panel);
	}

	/**
	 * Always draws both directions and both closing edges, giving a fully boxed grid over the
	 * range.
	 */
	private static class RangeGridPainter extends AbstractGridPainter {
		private RangeGridPainter(int fromColumn, int fromRow, int toColumn, int toRow) {
			super(null, null, fromColumn, fromRow, toColumn, toRow, true, true, true);
		}
	
		private RangeGridPainter(Color color, Stroke stroke, int fromColumn, int fromRow, int toColumn, int toRow) {
			super(color, stroke, fromColumn, fromRow, toColumn, toRow, true, true, true);
		}
	}

	private static class TableRange {
		private TableRange(int fromColumn, int fromRow, int toColumn, int toRow) {
			this.fromColumn = fromColumn;
			this.fromRow = fromRow;
			this.toColumn = toColumn;
			this.toRow = toRow;
		}
	
		static int getFromColumn(TableRange fr) {
			return fr.fromColumn;
		}
	
		static int getFromRow(TableRange fr) {
			return fr.fromRow;
		}
	
		static int getToColumn(TableRange fr) {
			return fr.toColumn;
		}
	
		static int getToRow(TableRange fr) {
			return fr.toRow;
		}
	
		private final int fromColumn;
		private final int fromRow;
		private final int toColumn;
		private final int toRow;
	}

	/**
	 * Draws only vertical lines; fillEdges decides whether the right edge of the last column is
	 * drawn.
	 */
	private static class VerticalRangeGridPainter extends AbstractGridPainter {
		private VerticalRangeGridPainter(int fromCol, int fromRow, int toCol, int toRow, boolean fillEdges) {
			super(null, null, fromCol, fromRow, toCol, toRow, false, true, fillEdges);
		}
	
		private VerticalRangeGridPainter(Color color, Stroke stroke, int fromCol, int fromRow, int toCol, int toRow, boolean fillEdges) {
			super(color, stroke, fromCol, fromRow, toCol, toRow, false, true, fillEdges);
		}
	}


	/**
	 * Plain sum of the entries; an empty array gives 0, and int addition wraps on overflow.
	 */
	public static int computeTotal(int[] values) {
		int result = 0;
		for (int i = 0; i < values.length; i++) {
			result += values[i];
		}
		return result;
	}

	/**
	 * @param widths the widths of the columns
	 * @param heights the heights of the rows
	 */
	public TablePanel(int[] widths, int[] heights) {
		super();

		// The arrays are stored as given and the totals are computed once here, so the totals used
		// by the column and row bounds stay fixed at construction.
		columnWidths = widths;
		rowHeights = heights;
		totalWidth = computeTotal(columnWidths);
		totalHeight = computeTotal(rowHeights);
		// default grid is to draw all grid lines
		gridPainters.add(new RangeGridPainter(0, 0, columnWidths.length - 1, rowHeights.length - 1));
	}

	/**
	 * Shorthand for a fully boxed grid starting at the top-left cell and ending at the given cell.
	 */
	public void addGridRange(int toCol, int toRow) {
		addGridRange(0, 0, toCol, toRow);
	}

	public void addGridRange(int fromCol, int fromRow, int toCol, int toRow) {
		validateRange(fromCol, fromRow, toCol, toRow);
		addGridPainter(new RangeGridPainter(fromCol, fromRow, toCol, toRow));
	}

	public void addGridRange(int fromCol, int fromRow, int toCol, int toRow, Color color, Stroke stroke) {
		validateRange(fromCol, fromRow, toCol, toRow);
		addGridPainter(new RangeGridPainter(color, stroke, fromCol, fromRow, toCol, toRow));
	}

	/**
	 * A toRow one or more past the last row is clamped to the last row and also turns on the
	 * bottom edge; with three rows, toRow = 3 becomes 2 and the closing line is drawn, while toRow
	 * = 2 leaves it off.
	 */
	public void addGridRangeHorizontal(int fromCol, int fromRow, int toCol, int toRow) {
		boolean drawAllEdge = false;
		if (toRow >= rowHeights.length) {
			toRow = rowHeights.length - 1;
			drawAllEdge = true;
		}
		validateRange(fromCol, fromRow, toCol, toRow);
		addGridPainter(new HorizontalRangeGridPainter(fromCol, fromRow, toCol, toRow, drawAllEdge));
	}

	public void addGridRangeHorizontal(int fromCol, int fromRow, int toCol, int toRow, Color color, Stroke stroke) {
		boolean drawAllEdge = false;
		if (toRow >= rowHeights.length) {
			toRow = rowHeights.length - 1;
			drawAllEdge = true;
		}
		validateRange(fromCol, fromRow, toCol, toRow);
		addGridPainter(new HorizontalRangeGridPainter(color, stroke, fromCol, fromRow, toCol, toRow, drawAllEdge));
	}

	/**
	 * Same clamping as the horizontal variant, applied to toCol: asking past the last column draws
	 * the right-hand closing edge.
	 */
	public void addGridRangeVertical(int fromCol, int fromRow, int toCol, int toRow) {
		boolean drawAllEdge = false;
		if (toCol >= columnWidths.length) {
			toCol = columnWidths.length - 1;
			drawAllEdge = true;
		}
		validateRange(fromCol, fromRow, toCol, toRow);
		addGridPainter(new VerticalRangeGridPainter(fromCol, fromRow, toCol, toRow, drawAllEdge));
	}

	public void addGridRangeVertical(int fromCol, int fromRow, int toCol, int toRow, Color color, Stroke stroke) {
		boolean drawAllEdge = false;
		if (toCol >= columnWidths.length) {
			toCol = columnWidths.length - 1;
			drawAllEdge = true;
		}
		validateRange(fromCol, fromRow, toCol, toRow);
		addGridPainter(new VerticalRangeGridPainter(color, stroke, fromCol, fromRow, toCol, toRow, drawAllEdge));
	}

	public void addInCell(JComponent c, int col, int row) {
		JComponent comp = c;
		super.add(comp, getBoundsCell(col, row));
	}

	public void addInCell(JComponent c, int col, int row, Insets i) {
		addInCell(c, col, row, i.top, i.left, i.bottom, i.right);
	}

	/**
	 * The insets shrink the cell's rectangle: top and left move its origin, and width and height
	 * lose left+right and top+bottom; a 30-wide cell with left 2 and right 3 gives a 25-wide
	 * component shifted 2 pixels right.
	 */
	public void addInCell(JComponent c, int col, int row, int top, int left, int bottom, int right) {
		JComponent comp = c;
		Rectangle bounds = getBoundsCell(col, row);
		bounds.x += left;
		bounds.y += top;
		bounds.width -= left + right;
		bounds.height -= top + bottom;
		super.add(comp, bounds);
	}

	public void addInCol(JComponent c, int col) {
		super.add(c, getBoundsCol(col));
	}

	public void addInCol(JComponent c, int col, Insets i) {
		addInCol(c, col, i.top, i.left, i.bottom, i.right);
	}

	public void addInCol(JComponent c, int col, int top, int left, int bottom, int right) {
		JComponent comp = c;
		Rectangle bounds = getBoundsCol(col);
		bounds.x += left;
		bounds.y += top;
		bounds.width -= left + right;
		bounds.height -= top + bottom;
		super.add(comp, bounds);
	}

	public void addInRange(JComponent c, int fromCol, int fromRow, int toCol, int toRow) {
		JComponent comp = c;
		super.add(comp, getBoundsRange(fromCol, fromRow, toCol, toRow));
	}

	public void addInRange(JComponent c, int fromCol, int fromRow, int toCol, int toRow, Insets ins) {
		addInRange(c, fromCol, fromRow, toCol, toRow, ins.top, ins.left, ins.bottom, ins.right);
	}

	public void addInRange(JComponent c, int fromCol, int fromRow, int toCol, int toRow, int top, int left, int bottom,
			int right) {
		JComponent comp = c;
		Rectangle bounds = getBoundsRange(fromCol, fromRow, toCol, toRow);
		bounds.x += left;
		bounds.y += top;
		bounds.width -= left + right;
		bounds.height -= top + bottom;
		super.add(comp, bounds);
	}

	public void addInRow(JComponent c, int row) {
		super.add(c, getBoundsRow(row));
	}

	public void addInRow(JComponent c, int row, Insets i) {
		addInRow(c, row, i.top, i.left, i.bottom, i.right);
	}

	public void addInRow(JComponent c, int row, int top, int left, int bottom, int right) {
		JComponent comp = c;
		Rectangle bounds = getBoundsRow(row);
		bounds.x += left;
		bounds.y += top;
		bounds.width -= left + right;
		bounds.height -= top + bottom;
		super.add(comp, bounds);
	}

	/**
	 * Uses the grid color and stroke current at the time of this call, so a later setGridLineColor
	 * or setGridLineStroke does not change outlines already added.
	 */
	public void addOutlineCell(int col, int row) {
		addOutlineCell(col, row, getGridLineColor(), getGridLineStroke());
	}

	public void addOutlineCell(int col, int row, Color color, Stroke stroke) {
		Rectangle r = getBoundsCell(col, row);
		outlinePainters.add(new DrawPainter(color, stroke, r));
	}

	public void addOutlineCol(int col) {
		addOutlineCol(col, getGridLineColor(), getGridLineStroke());
	}

	public void addOutlineCol(int col, Color color, Stroke stroke) {
		Rectangle r = getBoundsCol(col);
		outlinePainters.add(new DrawPainter(color, stroke, r));
	}

	public void addOutlineRange(int fromCol, int fromRow, int toCol, int toRow) {
		addOutlineRange(fromCol, fromRow, toCol, toRow, getGridLineColor(), getGridLineStroke());
	}

	public void addOutlineRange(int fromCol, int fromRow, int toCol, int toRow, Color color, Stroke stroke) {
		Rectangle r = getBoundsRange(fromCol, fromRow, toCol, toRow);
		outlinePainters.add(new DrawPainter(color, stroke, r));
	}

	public void addOutlineRow(int row) {
		addOutlineRow(row, getGridLineColor(), getGridLineStroke());
	}

	public void addOutlineRow(int row, Color color, Stroke stroke) {
		Rectangle r = getBoundsRow(row);
		outlinePainters.add(new DrawPainter(color, stroke, r));
	}

	/**
	 * Outlines the whole table with a single rectangle instead of the individual cell lines.
	 */
	public void addOutlineTable(Color color, Stroke stroke) {
		addOutlineRange(0, 0, columnWidths.length - 1, rowHeights.length - 1, color, stroke);
	}

	/**
	 * Offsets start at 1 to match the grid painters, so a component fills exactly the area whose
	 * left and top edges carry the grid lines.
	 */
	public Rectangle getBoundsCell(int col, int row) {
		Rectangle result = null;
		validateRow(row);
		validateColumn(col);

		int curX = 1;
		int curY = 1;
		int w = columnWidths[col];
		int h = rowHeights[row];
		for (int i = 0; i < col; i++) {
			curX += columnWidths[i];
		}
		for (int i = 0; i < row; i++) {
			curY += rowHeights[i];
		}

		result = new Rectangle(curX, curY, w, h);

		return result;
	}

	/**
	 * A column spans the full table height, taken from the stored totalHeight, with its top at y =
	 * 1.
	 */
	public Rectangle getBoundsCol(int col) {
		Rectangle result = null;
		validateColumn(col);

		int x = 1;
		int y = 1;
		int w = columnWidths[col];
		int h = totalHeight;
		for (int i = 0; i < col; i++) {
			x += columnWidths[i];
		}

		result = new Rectangle(x, y, w, h);

		return result;
	}

	/**
	 * The width starts at fromCol's width and adds the following columns up to toCol inclusive;
	 * equal from and to indexes give a single cell.
	 */
	public Rectangle getBoundsRange(int fromCol, int fromRow, int toCol, int toRow) {
		Rectangle result = null;
		validateRange(fromCol, fromRow, toCol, toRow);

		int curX = 1;
		int curY = 1;
		int w = columnWidths[fromCol];
		int h = rowHeights[fromRow];
		for (int i = 0; i < fromCol; i++) {
			curX += columnWidths[i];
		}
		for (int i = 0; i < fromRow; i++) {
			curY += rowHeights[i];
		}
		for (int i = fromCol + 1; i <= toCol; i++) {
			w += columnWidths[i];
		}
		for (int i = fromRow + 1; i <= toRow; i++) {
			h += rowHeights[i];
		}

		result = new Rectangle(curX, curY, w, h);

		return result;
	}

	/**
	 * A row spans the full table width, taken from the stored totalWidth, with its left edge at x
	 * = 1.
	 */
	public Rectangle getBoundsRow(int row) {
		Rectangle result = null;
		validateRow(row);

		int curX = 1;
		int curY = 1;
		int w = totalWidth;
		int h = rowHeights[row];
		for (int i = 0; i < row; i++) {
			curY += rowHeights[i];
		}

		result = new Rectangle(curX, curY, w, h);

		return result;
	}

	public Color getGridLineColor() {
		return gridLineColor;
	}

	public Stroke getGridLineStroke() {
		return gridLineStroke;
	}

	/**
	 * Adds the one pixel by which every cell is shifted from the panel origin.
	 */
	public int getTotalRequiredHeight() {
		return totalHeight + 1;
	}

	public int getTotalRequiredWidth() {
		return totalWidth + 1;
	}

	/**
	 * Children are painted first and the grid is painted afterwards, so grid lines and outlines
	 * end up on top of the components.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		paintGridLines((Graphics2D) g);
	}

	/**
	 * The cell's rectangle is handed to addBackgroundFill, so the fill covers exactly the area a
	 * component added with addInCell would take.
	 */
	public void setBackgroundColorCell(Color c, int col, int row) {
		Rectangle r = getBoundsCell(col, row);
		addBackgroundFill(c, r);
	}

	public void setBackgroundColorCol(Color c, int col) {
		Rectangle r = getBoundsCol(col);
		addBackgroundFill(c, r);
	}

	public void setBackgroundColorRange(Color c, int fromCol, int fromRow, int toCol, int toRow) {
		Rectangle r = getBoundsRange(fromCol, fromRow, toCol, toRow);
		addBackgroundFill(c, r);
	}

	public void setBackgroundColorRow(Color c, int row) {
		Rectangle r = getBoundsRow(row);
		addBackgroundFill(c, r);
	}

	public void setGridLineColor(Color color) {
		gridLineColor = color;
	}

	public void setGridLineStroke(Stroke stroke) {
		gridLineStroke = stroke;
	}

	/**
	 * The constructor's default full grid stays only until the first explicit range: that call
	 * clears the list while gridActive is still false, then sets the flag so later ranges are
	 * appended.
	 */
	private void addGridPainter(GridPainter gp) {
		if (!isGridActive()) {
			gridPainters.clear();
		}

		gridPainters.add(gp);
		setGridActive(true);
	}

	private boolean isGridActive() {
		return gridActive;
	}

	/**
	 * The caller's stroke and color are saved here and restored at the end, because every grid
	 * painter replaces both on the shared Graphics2D.
	 */
	private void paintGridLines(Graphics2D g2d) {
		Stroke oldStroke = g2d.getStroke();
		Color oldColor = g2d.getColor();
		// set the grid colors
		g2d.setColor(getGridLineColor());
		g2d.setStroke(getGridLineStroke());
		// paint the grid lines
		int len = gridPainters.size();
		for (int i = 0; i < len; i++) {
			GridPainter gp = (GridPainter) gridPainters.get(i);
			gp.paintGrid(g2d, this);
		}
		// paint the outline segments
		len = outlinePainters.size();
		// Outlines come after the grid so their color and stroke win wherever they overlap grid
		// lines.
		for (int i = 0; i < len; i++) {
			Painter p = (Painter) outlinePainters.get(i);
			p.paint(g2d);
		}
		g2d.setColor(oldColor);
		g2d.setStroke(oldStroke);
	}

	private void setGridActive(boolean active) {
		gridActive = active;
	}

	/**
	 * Rejects indexes at or past the column count with an IllegalArgumentException whose message
	 * gives the allowed upper bound.
	 */
	private void validateColumn(int col) {
		String msg = null;
		if (col >= columnWidths.length) {
			msg = "Invalid Column Index: " + col + "\nMust be between 0 and " + (columnWidths.length - 1) + ".";
			throw new IllegalArgumentException(msg);
		}
	}

	/**
	 * Each index is checked on its own before the order checks, so an out-of-table index is
	 * reported before a reversed range.
	 */
	private void validateRange(int fromCol, int fromRow, int toCol, int toRow) {
		String msg = null;

		validateColumn(fromCol);
		validateColumn(toCol);
		validateRow(fromRow);
		validateRow(toRow);

		if (fromCol > toCol) {
			msg = "Invalid Column Range -- FROM: " + fromCol + "  TO: " + toCol;
			throw new IllegalArgumentException(msg);
		}

		if (fromRow > toRow) {
			msg = "Invalid Row Range -- FROM: " + fromRow + "  TO: " + toRow;
			throw new IllegalArgumentException(msg);
		}
	}

	private void validateRow(int row) {
		String msg = null;

		if (row >= rowHeights.length) {
			msg = "Invalid Row Index: " + row + "\nMust be between 0 and " + (rowHeights.length - 1) + ".";
			throw new IllegalArgumentException(msg);
		}
	}

	/**
	 * Returns the panel's own array, not a copy; the nested painters read it through this accessor
	 * while painting.
	 */
	static int[] getColumnWidths(TablePanel tp) {
		return tp.columnWidths;
	}

	static int[] getRowHeights(TablePanel tp) {
		return tp.rowHeights;
	}

	/**
	 * Holds GridPainter objects; it starts with the default full grid added by the constructor.
	 */
	private final ArrayList gridPainters = new ArrayList(5);

	/**
	 * Holds Painter objects created by the addOutline methods, painted in the order they were
	 * added.
	 */
	private final ArrayList outlinePainters = new ArrayList(5);

	private final int[] columnWidths;

	private final int[] rowHeights;

	private final int totalWidth;

	private final int totalHeight;

	private Stroke gridLineStroke = new BasicStroke(1.0f);

	private Color gridLineColor = Color.black;

	/**
	 * False until the first grid range is added; addGridPainter uses it to drop the default grid
	 * once.
	 */
	private boolean gridActive = false;

}
