package jpdf.report.grid;

import java.awt.Graphics2D;

/**
 * An interface for grid-section cell-rendering components. Rendering components for
 * grid sections are very similar to rendering components for tables. This interface
 * describes basic methods applicable to grid sections.
 * <p>
 * Grid-cell renderers are not used for the section headers or footers.
 */
public interface GridCellRenderer {
	
	//***** Instance Methods *****

	//****** Public
	
	/**
	 * Paints this renderer into the given context. The renderer needs to be configured
	 * before calling.
	 * 
	 * @param g2 The context into which this renderer should paint itself.
	 */
	public void paintCell(Graphics2D g2);
	
	/**
	 * Sets up this renderer with the given value, current page, and current value index.
	 * The current page and value index are zero-based.
	 * 
	 * @param value The value of the cell to render
	 * @param page The page on which the value will be rendered. Zero-based.
	 * @param cellIndex The index of this cell on its page. Zero-based
	 */
	public void setCellValue(Object value, int page, int cellIndex);
	
}
