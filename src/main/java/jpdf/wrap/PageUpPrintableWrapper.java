package jpdf.wrap;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;

import jpdf.attribute.NumberUpPrintPageEdges;
import jpdf.attribute.PrintPageOddEven;
import jpdf.utility.PrintUtility;

/**
 * Prints several logical pages of the target scaled down onto one physical
 * sheet ("n-up"), in rows from left to right and top to bottom.
 * <p>
 * The logical pages are those of the page ranges and odd/even choice of the
 * attribute set; their page format comes from the attribute set. The sheets
 * are printed with {@link #getPhysicalAttributeSet()}, which turns the sheet
 * to the orientation that gives the largest pages.
 */
public class PageUpPrintableWrapper extends AbstractPrintableWrapper {

	private final int numberUp;

	private final PageFormat logicalPageFormat;

	private final PrintRequestAttributeSet physicalAttributeSet;

	private final PageRanges pageRanges;

	private final PrintPageOddEven oddEven;

	private final boolean printPageEdges;

	private int columns = 1;

	private int rows = 1;

	public PageUpPrintableWrapper(Printable targetPrintable, PrintRequestAttributeSet attributeSet, int numberUp) {
		super(targetPrintable);
		this.numberUp = numberUp;
		this.logicalPageFormat = PrintUtility.createPageFormat(attributeSet);
		this.pageRanges = (PageRanges) attributeSet.get(PageRanges.class);
		this.oddEven = (PrintPageOddEven) attributeSet.get(PrintPageOddEven.class);
		this.printPageEdges = NumberUpPrintPageEdges.isToPrintPageEdges(attributeSet);

		// Starts as a copy, so the caller's set is left unchanged. Number-up, range and odd/even
		// attributes are removed because this wrapper applies them itself; the sheets must not be
		// filtered again.
		physicalAttributeSet = new HashPrintRequestAttributeSet(attributeSet);
		physicalAttributeSet.remove(NumberUp.class);
		physicalAttributeSet.remove(PageRanges.class);
		physicalAttributeSet.remove(PrintPageOddEven.class);
		// chooseLayout also sets columns and rows, which print relies on. The added orientation
		// replaces any already in the set.
		physicalAttributeSet.add(chooseLayout(attributeSet));
	}

	/**
	 * Returns the number of sheets, or Pageable.UNKNOWN_NUMBER_OF_PAGES.
	 */
	public int computePageCount() {
		int pages = super.computePageCount();
		int selected = 0;

		if (pages == Pageable.UNKNOWN_NUMBER_OF_PAGES) {
			return pages;
		}
		// With null ranges, findSelectedPageIndex never returns -1, so the target's page count is
		// what ends this loop.
		while (true) {
			int index = OddEvenPagePrintableWrapper.findSelectedPageIndex(pageRanges, oddEven, selected);
			if (index < 0 || index >= pages) {
				break;
			}
			selected++;
		}
		// Rounds up: 7 selected pages at 4-up need 2 sheets.
		return (selected + numberUp - 1) / numberUp;
	}

	/** Returns the attribute set for printing the physical sheets. */
	public PrintRequestAttributeSet getPhysicalAttributeSet() {
		return physicalAttributeSet;
	}

	public int print(Graphics g, PageFormat sheetFormat, int sheetIndex) throws PrinterException {
		double pageWidth = logicalPageFormat.getWidth();
		double pageHeight = logicalPageFormat.getHeight();
		double cellWidth = sheetFormat.getImageableWidth() / columns;
		double cellHeight = sheetFormat.getImageableHeight() / rows;
		// One scale for both axes keeps the page's proportions; the smaller ratio makes it fit its
		// cell.
		double scale = Math.min(cellWidth / pageWidth, cellHeight / pageHeight);
		int result = NO_SUCH_PAGE;

		for (int cell = 0; cell < numberUp; cell++) {
			// The position counts through all sheets before this one, so sheet 1 at 4-up starts
			// with selected page 4.
			int pageIndex = OddEvenPagePrintableWrapper.findSelectedPageIndex(pageRanges, oddEven, sheetIndex * numberUp + cell);
			if (pageIndex < 0) {
				break;
			}
			// Cells run row by row, and the scaled page is centred in its cell. With 3 columns,
			// cell 4 is column 1, row 1.
			double x = sheetFormat.getImageableX() + (cell % columns) * cellWidth + (cellWidth - pageWidth * scale) / 2;
			double y = sheetFormat.getImageableY() + (cell / columns) * cellHeight + (cellHeight - pageHeight * scale) / 2;
			Graphics2D pageGraphics = (Graphics2D) g.create();

			try {
				pageGraphics.translate(x, y);
				pageGraphics.scale(scale, scale);
				// In logical units after scaling; keeps the page from drawing into neighbouring
				// cells.
				pageGraphics.clip(new Rectangle2D.Double(0, 0, pageWidth, pageHeight));
				// Stops at the first missing page. Cells already printed still make the sheet
				// PAGE_EXISTS.
				if (TARGET_PRINTABLE.print(pageGraphics, logicalPageFormat, pageIndex) != PAGE_EXISTS) {
					break;
				}
			} finally {
				pageGraphics.dispose();
			}
			result = PAGE_EXISTS;
			if (printPageEdges) {
				// Drawn on a fresh copy in sheet coordinates, outside the page's clip and scale.
				Graphics2D edgeGraphics = (Graphics2D) g.create();
				edgeGraphics.setColor(Color.BLACK);
				edgeGraphics.draw(new Rectangle2D.Double(x, y, pageWidth * scale, pageHeight * scale));
				edgeGraphics.dispose();
			}
		}
		return result;
	}

	/**
	 * Chooses the sheet orientation and the grid of columns and rows in which
	 * the logical pages are largest, and returns the orientation.
	 */
	private OrientationRequested chooseLayout(PrintRequestAttributeSet attributeSet) {
		OrientationRequested[] orientations = { OrientationRequested.PORTRAIT, OrientationRequested.LANDSCAPE };
		OrientationRequested chosen = orientations[0];
		double bestScale = 0;

		for (int i = 0; i < orientations.length; i++) {
			PrintRequestAttributeSet sheetAttributes = new HashPrintRequestAttributeSet(attributeSet);
			sheetAttributes.add(orientations[i]);
			PageFormat sheet = PrintUtility.createPageFormat(sheetAttributes);

			for (int cols = 1; cols <= numberUp; cols++) {
				// Rows round up: 6-up with 4 columns needs 2 rows.
				int rowCount = (numberUp + cols - 1) / cols;
				double scale = Math.min(sheet.getImageableWidth() / cols / logicalPageFormat.getWidth(),
						sheet.getImageableHeight() / rowCount / logicalPageFormat.getHeight());
				// A strict comparison keeps the first best layout, so ties go to portrait and to
				// fewer columns.
				if (scale > bestScale) {
					bestScale = scale;
					chosen = orientations[i];
					columns = cols;
					rows = rowCount;
				}
			}
		}
		return chosen;
	}

}// class
