package jpdf.printer.customize;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;

import jpdf.manage.PrintParameterHolder;
import jpdf.printer.AbstractPrinter;
import jpdf.printer.PrintCustomizer;

/**
 * A specialized {@link PrintCustomizer} that adds {@link Attribute} instances
 * to a print job's {@link AttributeSet} based on whether the one-based
 * <i>page number</i> is <i>odd</i> or <i>even</i>.
 * 
 * <p>
 * The only interface method that {@link OddEvenAttributeSetPrintCustomizer}
 * implements is {@code customizePrint}, where it adds the private
 * {@code oddPageAttribute} or {@code evenPageAttribute} into the passed in
 * {@link AttributeSet} depending upon the <i>one-based page number</i> derived
 * from the passed in <i>zeroBasedPageIndex</i>.
 * </p>
 */
public class OddEvenAttributeSetPrintCustomizer implements PrintCustomizer {

	private final Attribute oddPageAttribute;

	private final Attribute evenPageAttribute;

	/**
	 * Does nothing other than keep references to the passed in
	 * {@link Attribute}s.
	 * 
	 * @param oddPageAttribute always used when the one-based <i>page number</i> is
	 * an odd value.
	 * @param evenPageAttribute always used when the one-based <i>page number</i>
	 * is an even value.
	 */
	public OddEvenAttributeSetPrintCustomizer(Attribute oddPageAttribute, Attribute evenPageAttribute) {

		this.oddPageAttribute = oddPageAttribute;

		this.evenPageAttribute = evenPageAttribute;
	}

	/**
	 * Does nothing but add one of the passed in {@code Attribute}s to the
	 * {@code AttributeSet} based on whether the <i>page number</i> is
	 * <i>odd</i> or <i>even</i>.
	 * 
	 * @return <i>defaultV2DTargetGraphics</i>.
	 */
	public Graphics2D customizePrint(Graphics2D defaultV2DTargetGraphics, PageFormat printablePageFormat, int zeroBasedPageIndex, AbstractPrinter printer, AttributeSet printJobAttributes, PrintParameterHolder printParameterHolder) {
		// Converts to one-based numbering, so index 0 is page 1 and takes the odd attribute.
		final int pageNumber = zeroBasedPageIndex + 1;

		// Integer division truncates, so this holds only for even numbers: 4 / 2 * 2 = 4, but 5 /
		// 2 * 2 = 4, not 5.
		if (pageNumber / 2 * 2 == pageNumber) {
			// The caller's set is changed in place, and it throws if unmodifiable.
			// AttributeSet.add first removes any attribute of the same category, so attributes
			// sharing a category replace each other page by page.
			printJobAttributes.add(this.evenPageAttribute);

		} else {
			printJobAttributes.add(this.oddPageAttribute);
		}

		return defaultV2DTargetGraphics;
	}
}
