package bellator.attribute;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.manage.PrintManager;

/** Sets up the demo's print attributes: every print job shows the demo's
 *  page head and foot notes unless it brings its own.
 */
public class AttributeSetup {
	/** Adds the demo's page decorations to the default print attributes.
	 */
	public static void initialize() {
		// Changes the default set in place, so jobs that use the defaults get the notes.
		applyAttributes(PrintManager.getDefaultPrintAttributes());
	}

	/** Adds the demo's page head and foot notes to the attribute set,
	 *  where it has none of that kind.
	 */
	public static void applyAttributes(PrintRequestAttributeSet attributes) {
		// Checks by attribute category, so a set that already has its own head or foot notes keeps
		// them.
		if(!attributes.containsKey(PageHeaderAttribute.class)) {
			attributes.add(DemoDecorations.createPageHeadNotes());
		}
		if(!attributes.containsKey(PageFooterAttribute.class)) {
			attributes.add(DemoDecorations.createPageFootNotes());
		}
	}
}
