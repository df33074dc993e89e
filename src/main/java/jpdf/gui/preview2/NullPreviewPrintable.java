/*
 * Implements a printable that has no pages: it reports a page count of zero, no printed page, and
 * NO_SUCH_PAGE for every print request, while exposing a fixed attribute set.
 */
package jpdf.gui.preview2;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PrintUtility;

class NullPreviewPrintable implements FullyNavigableAttributeSetPrintable
{
	/**
	 * Returned by getPrintedPageIndex; -1 lies outside every valid zero-based page index.
	 */
	public static final int NO_PAGE_INDEX = -1;

	/**
	 * Built once per instance with the default media size; getAttributeSet returns this same
	 * object, and setAttributeSet never replaces it.
	 */
	private final PrintRequestAttributeSet attributeSet = AttributeSetFactory.buildNew(
																			false,
																			PrintUtility.DEFAULT_MEDIA_SIZE_NAME,
																			0.5f );
	public NullPreviewPrintable()
	{
		// nothing to do.
	}


	public PrintRequestAttributeSet getAttributeSet() {
		return attributeSet;
	}

	public void setAttributeSet(PrintRequestAttributeSet set) {
		// ignore
	}

	public int computePageCount(PageFormat format) {
		return 0;
	}

	public int getPageCount() {
		return 0;
	}

	public int getPrintedPageIndex() {
		return NO_PAGE_INDEX;
	}

	public int print(Graphics g, PageFormat format, int pageIndex) {
		return Printable.NO_SUCH_PAGE;
	}
}
