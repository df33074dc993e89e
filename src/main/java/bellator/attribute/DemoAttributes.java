/*
 * Keeps one static shared print attribute set and one static synchronizer that links that set with
 * the library's default print attribute set. The shared set starts as a copy of the defaults, with
 * page layout values added on top. When either of the two linked sets is updated, the synchronizer
 * first runs its base handling and then copies the page decoration and page format attributes into
 * the other set. registerObserver gives the synchronizer to the GUI facade as its update observer.
 * The two factory methods pass straight through to the synchronizer.
 */
package bellator.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.ContentFrame;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.ScaleFactor;
import jpdf.gui.GuiCustomizationFacade;
import jpdf.manage.PrintManager;
import jpdf.utility.AttributeClassifier;
import jpdf.utility.AttributeSetSynchronizer;

/** Print attributes for the demo dialog.
 */
public class DemoAttributes {
	/**
	 * Adds two-way copying between the default set and the shared set on top of the base
	 * synchronizer's handling.
	 */
	private static class DemoAttributeSetSynchronizer extends AttributeSetSynchronizer {
		private DemoAttributeSetSynchronizer(AttributeSet[] attribs, 
				                                 Class[][] attribClasses) {
			super(attribs, attribClasses);
		}

		@Override
		public void updatedAttributeSet(AttributeSet as, Object attribValue) {
			PrintRequestAttributeSet masterAttribs = getSharedAttributes();
			PrintRequestAttributeSet defaultAttribs = PrintManager.getDefaultPrintAttributes();
			PrintRequestAttributeSet target = null;
			PrintRequestAttributeSet source = null;

			// The base handling runs before the cross-copy, so the copy sees the set as the base
			// class left it.
			super.updatedAttributeSet(as, attribValue);

			// Matching is by object identity, so only these two exact set objects trigger copying;
			// any other set that is reported gets only the base handling.
			if((as == masterAttribs) || (as == defaultAttribs)) {
				if(as == masterAttribs) {
					source = masterAttribs;
					target = defaultAttribs;
				} else {
					source = defaultAttribs;
					target = masterAttribs;
				}
				
				// For example, an update to the shared set copies its decoration and format
				// attributes into the default set, and an update to the default set copies the
				// other way.
				AttributeClassifier.copyAttributes(
			                     source, AttributeClassifier.getPageDecorationAttributeClasses(), target);
			  AttributeClassifier.copyAttributes(
			                     source, AttributeClassifier.getPageFormatAttributeClasses(), target);
			}
		}
	}
	
	/**
	 * This field must be declared before the synchronizer, because static initializers run in text
	 * order; otherwise the array below would receive null for the shared set.
	 */
	private static final PrintRequestAttributeSet sharedAttributes = createDefaultAttributeSet();
	/**
	 * The synchronizer is built from the default set and the shared set, together with the print
	 * destination and print options class groups.
	 */
	private static final DemoAttributeSetSynchronizer synchronizer = new DemoAttributeSetSynchronizer(
			new AttributeSet[] {PrintManager.getDefaultPrintAttributes(), sharedAttributes}, 
			new Class[][] {AttributeClassifier.getPrintDestinationAttributeClasses(), 
				             AttributeClassifier.getPrintOptionsAttributeClasses()});

	/** Create PrintAttributeSet for an attribute donor for PrintJobs.
	 */
	public static PrintRequestAttributeSet createSynchronizedAttributeSet(
			                                      boolean confirmIrregularJobs,
			                                      float largeJobPageCount) {
		// The middle argument is always passed as null here.
		return(synchronizer.createSynchronizedAttributeSet(
				   confirmIrregularJobs, null, largeJobPageCount));
	}

	public static PrintRequestAttributeSet createTransientAttributeSet() {
		return(synchronizer.createTransientAttributeSet());
	}

	/** Attribute set shared between the files and printer.
	 */
	public static PrintRequestAttributeSet getSharedAttributes() {
		return(sharedAttributes);
	}

	/** Register observer that synchronizes the attributes viewed for
	 *  the print options and the destinations.
	 */
	public static void registerObserver() {
		// The copying in updatedAttributeSet is reached through this registration with the GUI
		// facade.
		GuiCustomizationFacade.setAttributeSetUpdateObserver(synchronizer);
	}

	/** Initial attribute values shared between file and printer options panes.
	 */
	private static PrintRequestAttributeSet createDefaultAttributeSet() {
		PrintRequestAttributeSet defaultPrintAttribs = null;
		PrintRequestAttributeSet attribs = null;
		defaultPrintAttribs = PrintManager.getDefaultPrintAttributes();
		// The copy constructor starts from the default attributes. Each add below replaces any
		// attribute of the same category, so these values override the copied ones.
		attribs = new HashPrintRequestAttributeSet(defaultPrintAttribs);
		attribs.add(new ScaleFactor(1.0F));
		attribs.add(new AlignmentFactorHorizontal(0.0F));
		attribs.add(ContentFrame.FALSE);
		attribs.add(PageContentFrame.TRUE);
		attribs.add(FitToPagesSelected.FALSE);
		return(attribs);
	}

}
