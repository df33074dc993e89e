package jpdf.report.grid;

import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import jpdf.printer.swing.PrintCellRenderer;
import jpdf.report.ReportStandardizer;

/**
 * A default renderer for grid sections. This renderer is a transparent label with
 * an empty border. The label alignment is defaulted to top.
 */
public class DefaultGridCellRenderer extends PrintCellRenderer
			implements GridCellRenderer {

	//***** Constants *****
	
	//The default width offset of the text to the border
	public static final int MARGIN_WIDTH = 1;
	
	//The default border
	public static final Border DEFAULT_BORDER = BorderFactory.createEmptyBorder(MARGIN_WIDTH, MARGIN_WIDTH, MARGIN_WIDTH, MARGIN_WIDTH);

	//***** Constructors *****
	
	/**
	 * Creates a default grid-cell renderer. The label has an empty border and uses the default
	 * section content font. The label is top aligned and transparent.
	 */
	public DefaultGridCellRenderer() {
		// Top alignment keeps short text at the top of a tall cell instead of centering it
		// vertically.
		setVerticalAlignment(JLabel.TOP);
		setOpaque(false);
		setBorder(DEFAULT_BORDER);
		setFont(ReportStandardizer.getDefaultSectionContentFont());
	}

	//***** Instance Methods *****

	//****** Public

	/**
	 * Renders this using the given graphics context. This method just renders this label
	 * at (0, 0) no matter the given position. The label must be repositioned as needed
	 * prior to calling.
	 */
	public void paintCell(Graphics2D g2) {
		// Paints at the graphics origin; RowPanel translates to each cell before calling.
		paint(g2);
	}
	
	/**
	 * Configures this label with the given value. The only supported data type is
	 * {@code String}. Other objects are rendered with their {@code toString()}.
	 */
	public void setCellValue(Object value, int page, int cellIndex) {
		// One renderer serves every cell, so null becomes empty text rather than leaving the
		// previous cell's text. The page and cellIndex arguments are not used here.
		if(value == null) {
			value = "";
		}
		setText(value.toString());
	}
	
}
