package jpdf.report.grid;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JTextArea;

import jpdf.printer.TextAreaPrinter;
import jpdf.report.ReportStandardizer;

/**
 * A grid-section renderer using a JTextArea to print the text.
 */
public class TextAreaGridCellRenderer extends JTextArea
									implements GridCellRenderer {

	//***** Constructors *****

	/**
	 * Creates a grid-section renderer using a text area to render text data. The
	 * default renderer configuration is used and then slightly modified to work best with the text area.
	 */
	public TextAreaGridCellRenderer() {
		//Modify the base configuration
		setLineWrap(true);
		setWrapStyleWord(true);
		// Uses the shared default border, giving the same 1-point margin as
		// DefaultGridCellRenderer.
		setBorder(DefaultGridCellRenderer.DEFAULT_BORDER);
		// Not opaque, so a cell never paints a background over the section.
		setOpaque(false);
		setFont(ReportStandardizer.getDefaultSectionContentFont());
		
		//Initial placeholder text until a cell value is set
		setText("ABC");
		
		//Configure for printing
		TextAreaPrinter.configureForPrinting(this);
	}

	//***** Instance Methods *****

	//****** Public

	/**
	 * Relays to the default paint(Graphics) method.
	 */
	public void paintCell(Graphics2D g2) {
		// Paints at the graphics origin; the caller translates to the cell first, and the size
		// GridSectionOptions sets decides where text wraps.
		paint(g2);
	}
	
	/**
	 * Configures this renderer for printing the given value at the given page.
	 * 
	 * @param value The value of the cell to render
	 * @param page The page into which the value will be rendered. Zero-based.
	 * @param cellIndex The index of the cell on its page. Zero-based
	 * @see #paintCell(Graphics2D)
	 */
	public void setCellValue(Object value, int page, int cellIndex) {
		if(value == null) {
			value = "";
		}
		// One shared instance is reused for every cell, so null becomes empty text instead of
		// leaving the previous cell's text. Text changes request layout and repaint, which the
		// empty overrides below turn into no-ops, since this renderer is only painted directly.
		setText(value.toString());
	}
	
	/**
	 * Overrides to do nothing. Validation is not handled here.
	 */
	public void validate() {}
	
	/**
	 * Overrides to do nothing. Validation is not handled here.
	 */
	public void revalidate() {}
	
	/**
	 * Overrides to do nothing. Repainting is not handled here.
	 */
	public void repaint(long tm, int x, int y, int width, int height) {}
	
	/**
	 * Overrides to do nothing. Repainting is not handled here.
	 */
	public void repaint(Rectangle r) {}
	
	/**
	 * Overrides to do nothing. Repainting is not handled here.
	 */
	public void repaint() {}
	
	/**
	 * Overrides to do nothing. Validation is not handled here.
	 */
	public void invalidate() {}
	
}
