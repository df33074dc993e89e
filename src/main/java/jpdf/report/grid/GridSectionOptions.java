package jpdf.report.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PrinterGraphics;
import java.util.ArrayList;
import java.util.Arrays;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.CloneableGenericComponentPrinter;
import jpdf.printer.ComponentPrinterBuilder;
import jpdf.report.AbstractSectionOptions;

/**
 * Options for a grid-style report section. Grid sections are tables without borders. The number of pages
 * is determined by the number of tabular rows fit into each page. The width and height of the column is
 * determined by section options and are visually determined as such.
 */
public class GridSectionOptions extends AbstractSectionOptions {

	//***** Instance Variables *****
	
	//Render widget
	private final GridCellRenderer cellRenderer;
	
	//Panel painting one row of cells
	private final RowPanel rowPanel;
	
	//Data
	private final Object[] values;
	private final int columnCount;
	private final int rowCount;
	private final int rowsPerPage;
	private final int cellWidth;
	private final int cellHeight;
	
	//***** Constructors *****
	
	/**
	 * Creates this section using the given values. Pages are numbered from zero, so the first
	 * page is zero. This data section uses a default cell renderer.
	 * 
	 * @param attrs The attributes for this section
	 * @param values The values to print into the grid cells
	 * @param columnCount The number of grid cells per row
	 * @param rowsPerPage The number of rows of grid cells per page
	 * @param cellWidth The desired width of each grid cell (inches)
	 * @param cellHeight The desired height of each grid cell (inches)
	 */
	public GridSectionOptions(PrintRequestAttributeSet attrs, Object[] values, int columnCount,
			int rowsPerPage, float cellWidth, float cellHeight) {
		this(attrs, values, new DefaultGridCellRenderer(), columnCount, rowsPerPage, cellWidth, cellHeight);
	}

	/**
	 * Creates this section using the given values. Pages are numbered from zero, so the first
	 * page is zero.
	 * 
	 * @param attrs The attributes for this section.
	 * @param values The values to print into the grid cels.
	 * @param cellRenderer The render for the grid cells
	 * @param columnCount The number of grid cells per row
	 * @param rowsPerPage The number of rows of grid cells per page
	 * @param cellWidth The desired width of each grid cell (inches)
	 * @param cellHeight The desired height of each grid cell (inches)
	 */
	public GridSectionOptions(PrintRequestAttributeSet attrs, Object[] values, GridCellRenderer cellRenderer,
			int columnCount, int rowsPerPage, float cellWidth, float cellHeight) {
		// Converts at 72 points per inch, so a 2-inch cell becomes 144 points; the cast drops any
		// fraction.
		this(attrs, values, cellRenderer, columnCount, rowsPerPage, (int)(cellWidth * 72f), (int)(cellHeight * 72f), true);
	}
	
	/**
	 * Creates this section using the given values. Pages are numbered from zero, so the first
	 * page is zero. This data section uses a default cell renderer.
	 * 
	 * @param attrs The attributes for this section
	 * @param values The values to print into the grid cells
	 * @param columnCount The number of grid cells per row
	 * @param rowsPerPage The number of rows of grid cells per page
	 * @param cellWidth The desired width of each grid cell (mm)
	 * @param cellHeight The desired height of each grid cell (mm)
	 */
	public GridSectionOptions(PrintRequestAttributeSet attrs, Object[] values, int columnCount,
			int rowsPerPage, int cellWidth, int cellHeight) {
		// The int size arguments select the millimetre constructor.
		this(attrs, values, new DefaultGridCellRenderer(), columnCount, rowsPerPage, cellWidth, cellHeight);
	}

	/**
	 * Creates this section using the given values. Pages are numbered from zero, so the first
	 * page is zero.
	 * 
	 * @param attrs The attributes for this section.
	 * @param values The values to print into the grid cels.
	 * @param cellRenderer The render for the grid cells
	 * @param columnCount The number of grid cells per row
	 * @param rowsPerPage The number of rows of grid cells per page
	 * @param cellWidth The desired width of each grid cell (mm)
	 * @param cellHeight The desired height of each grid cell (mm)
	 */
	public GridSectionOptions(PrintRequestAttributeSet attrs, Object[] values, GridCellRenderer cellRenderer,
			int columnCount, int rowsPerPage, int cellWidth, int cellHeight) {
		// 2.8346457 is 72/25.4 points per millimetre, so a 50 mm cell becomes 141 points (141.7
		// truncated).
		this(attrs, values, cellRenderer, columnCount, rowsPerPage, (int)(cellWidth * 2.8346457f), (int)(cellHeight * 2.8346457f), true);
	}

	/*
	 * Does all construction work for public constructors after converting sizes into printer points.
	 */
	private GridSectionOptions(PrintRequestAttributeSet attrs, Object[] values, GridCellRenderer cellRenderer,
			int columnCount, int rowsPerPage, int cellWidth, int cellHeight, boolean proxy) {
		//Let parent configure
		super(attrs);
		
		//Set up the Grid
		this.cellRenderer = cellRenderer;
		// The trailing boolean only keeps this signature apart from the public millimetre
		// constructor, which has the same leading parameters. The values array is stored as given,
		// not copied.
		this.values = values;
		this.columnCount = columnCount;
		this.rowsPerPage = rowsPerPage;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		
		rowPanel = new RowPanel();
		// Rows are values divided by columns, rounded up: 10 values in 4 columns make 3 rows, the
		// last holding 2. An empty array gives 0 rows, and a columnCount of 0 throws
		// ArithmeticException.
		rowCount = this.values.length / this.columnCount +
				((this.values.length % this.columnCount == 0) ? 0 : 1);
		
		//Resize this (all other pages will be identical)
		final Dimension rowSize = new Dimension(this.cellWidth * this.columnCount,
				this.cellHeight);
		// One panel serves every row, so it is sized once to a full row: columnCount cells wide
		// and one cell high.
		rowPanel.setPreferredSize(rowSize);
		rowPanel.setSize(rowSize);
		// The renderer is sized to a single cell because paint draws it once per cell at a
		// translated origin.
		if(cellRenderer instanceof JComponent) {
			((JComponent)cellRenderer).setSize(this.cellWidth, this.cellHeight);
		}
	}
	
	//***** Instance Methods *****

	//****** Public
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * Since this section doesn't really know how how pages it has yet, it asks for all possible pages.
	 * Pages can be broken into portions as small as one component (a row) per page. Each row page needs
	 * to be printed given the number of rows per page.
	 */
	public int addSectionComponents(ArrayList cmpList) {
		//Add all possible pages by filling a component array with all possible breaks
		JPanel[] breaks = new JPanel[rowCount];
		// The same panel fills every slot, one slot per row. Rows are told apart at print time by
		// the index each RowPanelPrinter receives.
		Arrays.fill(breaks, rowPanel);
		
		//Let addSectionComponents do the work
		return addSectionComponents(cmpList, breaks);
	}

	/**
	 * Returns the grid-cell renderer used by this section options. This renderer draws cell data in the
	 * previewer.
	 * 
	 * @return The grid-cell render for this section
	 */
	public GridCellRenderer getGridCellRenderer() {
		return cellRenderer;
	}
	
	/**
	 * Returns {@code true} if the decor is visible to the user when previewing. The decor is a
	 * strip of graphics for each rendered grid cell that show the user the grid-cell bounds and the
	 * cell's number. Returns {@code true} by default.
	 * 
	 * @return Whether the decor is visible when previewing
	 */
	public boolean isPreviewDecorationVisible() {
		return RowPanel.isDecorationVisibleOf(rowPanel);
	}
	
	/**
	 * Sets whether the decor is visible to the user when previewing. The decor is a strip of
	 * graphics for each rendered grid cell that show the user the grid-cell bounds and the cell's number.
	 * 
	 * @param visible Whether the decor should be visible
	 */
	public void setPreviewDecorationVisible(boolean visible) {
		RowPanel.setDecorationVisibleOf(rowPanel, visible);
	}
	
	//****** Protected
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * The row break is checked in addition to any other breaks.
	 */
	protected int getStartNewPageHeight(JComponent[] targetComponents, int pageCount,
			int sectionStartIndex) {
		//Variables
		boolean breakOnRow = false;
		// Zero means no break; -1 below forces a brand-new page.
		int newPageHeight = 0; //Zero for no break
				
		// The section's first component follows the section's own start-of-page rule.
		if(pageCount == sectionStartIndex) {
			//The more common case is checked first.
			newPageHeight = getSectionStartNewPageHeight();
		}
		else if(targetComponents[pageCount] instanceof RowPanel) {
			//Check for row start
			int rowCount = pageCount - sectionStartIndex;
			// rowCount counts the rows placed before this one. A header takes the section's first
			// slot but is not a row.
			if(getSectionHeaderBuilder() != null) {
				//Remove the header component
				rowCount--;
			}
			// Breaks before every rowsPerPage-th row, never before the first; with 3 rows per
			// page, rows 3, 6 and 9 start new pages. A rowsPerPage of 0 throws
			// ArithmeticException.
			breakOnRow = rowCount > 0 && rowCount % rowsPerPage == 0;
			
			if(breakOnRow) {
				//Cause a brand-new page for tabular-row start
				newPageHeight = -1;
			}
		}
		else {
			//Check normal breaks
			newPageHeight = super.getStartNewPageHeight(targetComponents, pageCount, sectionStartIndex);
		}
		
		return newPageHeight;
	}

	//***** Accessor Methods *****

	static int getColumnCount(GridSectionOptions options) {
		return options.columnCount;
	}
	
	static Object[] getValues(GridSectionOptions options) {
		return options.values;
	}
	
	static int getCellWidth(GridSectionOptions options) {
		return options.cellWidth;
	}
	
	static GridCellRenderer getCellRenderer(GridSectionOptions options) {
		return options.cellRenderer;
	}
	
	static int getCellHeight(GridSectionOptions options) {
		return options.cellHeight;
	}
	
	//***** Classes *****

	/*
	 * A JPanel for painting a row of grid cells. Each cell is painted using a cell renderer. When
	 * not printing, a decoration showing the cell bounds and number may be drawn over each cell.
	 */
	private class RowPanel extends JPanel implements ComponentPrinterBuilder {
		//***** Constants *****

		//Used to paint numeric labels for each grid panel
		private final Font labelFont = new Font("Arial", Font.BOLD, 22);
		
		//Used to paint a transparent-gray-ish color
		private final Color overlayColor = new Color(166, 166, 166, 128);
		
		//***** Instance Variables *****

		private final GridSectionOptions owner;
		
		//Page for printing and preview decoration
		private int currentPage = 0;
		private boolean decorationVisible = true;
		private int rowIndex = -1;
		
		//***** Constructors *****
		
		/*
		 * Hidden constructor.
		 */
		private RowPanel() {
			//Layout this panel in columns
			super(new FlowLayout(FlowLayout.LEFT, 0, 0));
			owner = GridSectionOptions.this;
		}

		//***** Instance Methods *****

		//****** Public

		/**
		 * Builds a printer for the given printing target 
		 */
		public AbstractComponentPrinter buildComponentPrinter(JComponent targetComponent,
				String legacyDocType) {
			// Each printer built gets the next row index, starting at 0, so printers must be built
			// in row order for each row to print its own values.
			rowIndex++;
			return new RowPanelPrinter(this, "Grid Row Panel", rowIndex);
		}
		
		public boolean isShowing() {
			return false;
		}
		
		/**
		 * Paints each cell in this row using its associated renderer.
		 */
		public void paint(Graphics g) {
			//Variables
			Graphics2D g2 = (Graphics2D)g;
			AffineTransform tx = g2.getTransform();
			// True when not drawing to printer graphics, that is, when previewing; only then may
			// the decoration be drawn.
			boolean print = !(g2 instanceof PrinterGraphics);
			// currentPage holds the row index set by RowPanelPrinter, so the row's first value is
			// row times columns; row 2 of a 4-column grid starts at value 8.
			int currentIndex = getCurrentPage() * GridSectionOptions.getColumnCount(owner);
			int lastIndex = currentIndex + GridSectionOptions.getColumnCount(owner) - 1;
			int cellIndex = 0;
			Object[] cellValues = GridSectionOptions.getValues(owner);
			
			//Clamp to the last value
			if(lastIndex >= cellValues.length) {
				// The last row can be short: with 10 values in 4 columns, row 2 draws only values
				// 8 and 9.
				lastIndex = cellValues.length - 1;
			}
			
			// Each cell restores the row's original transform before translating, so offsets don't
			// accumulate; with 100-point cells, cell 2 is drawn at x 200.
			for(int eachValueSetIndex = currentIndex; eachValueSetIndex <= lastIndex; eachValueSetIndex++, cellIndex++) {
				//Reset transform
				g2.setTransform(tx);
				
				//Set up the location
				g2.translate(GridSectionOptions.getCellWidth(owner) * cellIndex, 0);
				
				//Draw the cell
				GridSectionOptions.getCellRenderer(owner).setCellValue(cellValues[eachValueSetIndex], getCurrentPage(), cellIndex);
				GridSectionOptions.getCellRenderer(owner).paintCell(g2);
				
				//Draw the cutoff lines for the cell if IS previewing and IS showing decor
				if(print && isDecorationVisible()) {
					//Draw the decor
					g2.setColor(overlayColor);
					g2.drawRect(0, 0, GridSectionOptions.getCellWidth(owner), GridSectionOptions.getCellHeight(owner));
					
					//The number label
					g2.setFont(labelFont);
					FontMetrics fm = g2.getFontMetrics();
					// Labels number values from 1 across the whole grid, not per row.
					String number = Integer.toString(eachValueSetIndex + 1);
					// Right-aligned 5 points in from the cell's right edge, with the baseline 25
					// points from the top.
					g2.drawString(number, GridSectionOptions.getCellWidth(owner) - (fm.stringWidth(number) + 5), 25);
				}
			}
		}
		
		//****** Private
		
		private int getCurrentPage() {
			return currentPage;
		}
		
		private boolean isDecorationVisible() {
			return decorationVisible;
		}
		
		private void setCurrentPage(int curr) {
			currentPage = curr;
		}
		
		private void setDecorationVisible(boolean flag) {
			decorationVisible = flag;
		}

		static void setPageOf(RowPanel target, int page) {
			target.setCurrentPage(page);
		}
		
		static boolean isDecorationVisibleOf(RowPanel target) {
			return target.isDecorationVisible();
		}
		
		static void setDecorationVisibleOf(RowPanel target, boolean flag) {
			target.setDecorationVisible(flag);
		}
		
	}

	/*
	 * A printer for a single row panel. Sets the row page on the target before printing it.
	 */
	private static class RowPanelPrinter extends CloneableGenericComponentPrinter {
		
		//***** Instance Variables *****

		//Save page for a delayed set
		private final int rowIndex;
		
		//***** Constructors *****

		/*
		 * Hidden constructor for nested class building.
		 */
		private RowPanelPrinter(RowPanel target, String printName, int pageIndex) {
			super(target, printName, false, false, true);
			rowIndex = pageIndex;
			
			//This is a dinky component that needs no contraction
			setMinimumOffsets(0);
		}

		//***** Instance Methods *****
		
		/*
		 * Sets the row page on the target before printing it.
		 */
		protected void printTargetComponent(Graphics2D g2d, int offsetX, int offsetY,
				AttributeSet jobAttributes, float initScaleX) {
			//Move to the row
			RowPanel.setPageOf((RowPanel)TARGET_COMPONENT, rowIndex);
			// All rows share one panel, so the row index is set just before each print; otherwise
			// every row would paint whichever row was set last.
			super.printTargetComponent(g2d, offsetX, offsetY, jobAttributes, initScaleX);
		}

	}
	
}
