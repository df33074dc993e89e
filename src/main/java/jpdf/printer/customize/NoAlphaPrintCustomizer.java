package jpdf.printer.customize;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterGraphics;
import java.awt.print.PrinterJob;

import javax.print.attribute.AttributeSet;

import jpdf.manage.PrintParameterHolder;
import jpdf.printer.AbstractPrinter;
import jpdf.printer.PrintCustomizer;
import jpdf.wrap.NoAlphaGraphics2DWrapper;

/**
 * A {@code PrintCustomizer} that removes alpha from printing.
 * 
 * <p>
 * If the target graphics is not a {@code PrinterGraphics},
 * uses a {@link NoAlphaGraphics2DWrapper} as the return value for
 * {@link #customizePrint(java.awt.Graphics2D, PageFormat, int, AbstractPrinter, AttributeSet, PrintParameterHolder)}.
 * Otherwise uses an inner class that extends
 * {@code NoAlphaGraphics2DWrapper} and that implements {@code PrinterGraphics}
 * and delegates method calls for that interface to the {@code TARGET_GRAPHICS}.
 * </p>
 * 
 * @see NoAlphaGraphics2DWrapper
 */
public class NoAlphaPrintCustomizer implements PrintCustomizer {

	public Graphics2D customizePrint(Graphics2D targetGraphics2D, PageFormat printablePageFormat, int zeroBasedPageIndex, final AbstractPrinter printer, AttributeSet printJobAttributes, PrintParameterHolder printParameterHolder) {

		NoAlphaGraphics2DWrapper toReturn = null;
		// A printer graphics stays a PrinterGraphics after wrapping, so code that checks for that
		// type can still reach the PrinterJob. Any other graphics gets the plain wrapper.
		if (targetGraphics2D instanceof PrinterGraphics) {
			toReturn = new NoAlphaPrinterGraphics2DWrapper(targetGraphics2D);
		} else {
			toReturn = new NoAlphaGraphics2DWrapper(targetGraphics2D);
		}
		return toReturn;
	}

	private static class NoAlphaPrinterGraphics2DWrapper extends NoAlphaGraphics2DWrapper implements PrinterGraphics {

		private NoAlphaPrinterGraphics2DWrapper(Graphics2D graphics2DToDecorateWithNoAlpha) {
			super(graphics2DToDecorateWithNoAlpha);

			// The check has to follow super, which must come first. Without it, getPrinterJob
			// would fail later with a ClassCastException.
			if (!(graphics2DToDecorateWithNoAlpha instanceof PrinterGraphics)) {
				throw new IllegalArgumentException("Must be a Printer Graphics: " + graphics2DToDecorateWithNoAlpha);
			}

		}

		/**
		 * Derived graphics are wrapped again, so they also drop alpha and remain PrinterGraphics.
		 */
		public Graphics create() {
			return new NoAlphaPrinterGraphics2DWrapper((Graphics2D) TARGET_GRAPHICS.create());
		}

		public Graphics create(int x, int y, int width, int height) {
			return new NoAlphaPrinterGraphics2DWrapper((Graphics2D) TARGET_GRAPHICS.create(x, y, width, height));
		}

		public PrinterJob getPrinterJob() {
			return ((PrinterGraphics) TARGET_GRAPHICS).getPrinterJob();

		}
	}
}
