/*
 * Groups four offset controllers, left, right, top and bottom in slots 0 to 3, under a titled
 * border. Private constructors and static factories create those controllers before the superclass
 * constructor runs, and the unit mode is chosen from the media size setting, so only the nested
 * layout subclasses can be instantiated. Each subclass then reads the list back and arranges it as
 * a diamond, as two columns or as a single row, with a border title of the form name (units).
 */
package jpdf.gui.container;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Locale;

import javax.print.attribute.standard.MediaSize;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.AbstractOffsetPanel;
import jpdf.gui.controller.OffsetBottomPanel;
import jpdf.gui.controller.OffsetLeftPanel;
import jpdf.gui.controller.OffsetRightPanel;
import jpdf.gui.controller.OffsetTopPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;

public class	OffsetsContainerPanel extends AbstractPrintOptionsContainerPanel {
	/**
	 * The localized constructor takes its name from the "offsets" resource key and ignores any
	 * other name; the locale goes to every controller.
	 */
	private	OffsetsContainerPanel(
			Locale locale, boolean placeSpinnerOnLower, boolean updatedImmediately) {
		super(
				ResourceAdministrator.getLocalizedString("offsets"),
				createLocalizedControllers(locale, placeSpinnerOnLower, updatedImmediately)
		);
	}
	private	OffsetsContainerPanel(
			String name, boolean placeSpinnerOnLower, boolean updatedImmediately) {
		super(name, createControllers(placeSpinnerOnLower, updatedImmediately));
	}

	private static PrintOptionsController[]	createControllers(
			boolean placeSpinnerOnLower, boolean updatedImmediately) {
		PrintOptionsController[] presentationOptions = new PrintOptionsController[4];
		// Compared as an int with MediaSize.INCH: any other units value gives false, and the
		// controllers are created in their non-inch mode.
		boolean inches = ResourceAdministrator.getMediaSizeUnits() == MediaSize.INCH;
		presentationOptions[0] = new OffsetLeftPanel(inches, placeSpinnerOnLower, updatedImmediately);
		presentationOptions[1] = new OffsetRightPanel(inches, placeSpinnerOnLower, updatedImmediately);
		presentationOptions[2] = new OffsetTopPanel(inches, placeSpinnerOnLower, updatedImmediately);
		presentationOptions[3] = new OffsetBottomPanel(inches, placeSpinnerOnLower, updatedImmediately);
		return presentationOptions;
	}
	private	static PrintOptionsController[]	createLocalizedControllers(
			Locale locale, boolean placeSpinnerOnLower, boolean updatedImmediately) {
		PrintOptionsController[] presentationOptions = new PrintOptionsController[4];
		boolean inches = ResourceAdministrator.getMediaSizeUnits() == MediaSize.INCH;
		presentationOptions[0] = new OffsetLeftPanel(locale, inches, placeSpinnerOnLower, updatedImmediately);
		presentationOptions[1] = new OffsetRightPanel(locale, inches, placeSpinnerOnLower, updatedImmediately);
		presentationOptions[2] = new OffsetTopPanel(locale, inches, placeSpinnerOnLower, updatedImmediately);
		presentationOptions[3] = new OffsetBottomPanel(locale, inches, placeSpinnerOnLower, updatedImmediately);
		return presentationOptions;
	}
	/**
	 * showOwnPanels does double duty: it is passed to the controllers as placeSpinnerOnLower, and
	 * it picks the grid arrangement over the row arrangement.
	 */
	public static class DiamondLayout extends OffsetsContainerPanel {
		public	DiamondLayout(boolean updatedImmediately, int flowLayoutAlignment, boolean showOwnPanels) {
			this("Offsets", updatedImmediately, flowLayoutAlignment, showOwnPanels);
		}
		public	DiamondLayout(Locale locale, boolean updatedImmediately, int flowLayoutAlignment, boolean showOwnPanels) {
			super(locale, showOwnPanels, updatedImmediately);
			// getName() supplies the border title here, because this constructor receives no name
			// of its own.
			initLayout(this.getName(), flowLayoutAlignment, showOwnPanels);
		}
		public	DiamondLayout(String name, boolean updatedImmediately, int flowLayoutAlignment, boolean showOwnPanels) {
			super(name, showOwnPanels, updatedImmediately);
			initLayout(name, flowLayoutAlignment, showOwnPanels);
		}
		private	JPanel	createRowLayoutPanel(
				PrintOptionsController[] controllers) {
			// Three stacked rows with 7 pixel gaps: top offset, then left and right side by side,
			// then bottom. Top and bottom are cast to AbstractOffsetPanel for centering, so those
			// slots must hold that type.
			RowLayout	rowLayout = new RowLayout(0, 7);
			GridLayout	mainLayout = new GridLayout(3, 1, 0, 7);

			JPanel mainPanel = new JPanel(mainLayout);
			JPanel middlePanel = new JPanel(rowLayout);
			((AbstractOffsetPanel)controllers[2]).centerAlignment();
			mainPanel.add(controllers[2].getDisplayComponent());
			middlePanel.add(controllers[0].getDisplayComponent());
			middlePanel.add(controllers[1].getDisplayComponent());
			mainPanel.add(middlePanel);
			((AbstractOffsetPanel)controllers[3]).centerAlignment();
			mainPanel.add(controllers[3].getDisplayComponent());
			return mainPanel;
		}
		private	JPanel	createGridLayoutPanel(
				PrintOptionsController[] controllers) {
			// Same diamond in an equal-width grid: left and right get cells of identical width 40
			// pixels apart, and the three rows have no gap.
			GridLayout	rowLayout = new GridLayout(1, 2, 40, 0);
			GridLayout	mainLayout = new GridLayout(3, 1, 0, 0);

			JPanel mainPanel = new JPanel(mainLayout);
			JPanel middlePanel = new JPanel(rowLayout);
			((AbstractOffsetPanel)controllers[2]).centerAlignment();
			mainPanel.add(controllers[2].getDisplayComponent());
			middlePanel.add(controllers[0].getDisplayComponent());
			middlePanel.add(controllers[1].getDisplayComponent());
			mainPanel.add(middlePanel);
			((AbstractOffsetPanel)controllers[3]).centerAlignment();
			mainPanel.add(controllers[3].getDisplayComponent());
			return mainPanel;
		}
		private void initLayout(
				String panelName, int flowLayoutAlignment, boolean showOwnPanels) {
			PrintOptionsController[] controllers = this.getPrintOptionsControllerList();
			// For example, with the name "Offsets" the title becomes "Offsets (", the units
			// string, then ")".
			String labelOfPanel = panelName + " (" + ResourceAdministrator.getMediaSizeUnitsString() + ")";
			// No gaps around the diamond; the alignment argument only places it within a wider
			// panel.
			setLayout(new FlowLayout(flowLayoutAlignment, 0, 0));
			setBorder(BorderFactory.createTitledBorder(labelOfPanel));
			if(showOwnPanels) {
				add(this.createGridLayoutPanel(controllers));
			} else {
				add(this.createRowLayoutPanel(controllers));
			}
		}
	}
	/**
	 * Always passes false for placeSpinnerOnLower. It builds two columns: left above top in one,
	 * and right above bottom in the other.
	 */
	public static class TwoRowLayout extends OffsetsContainerPanel {
		public	TwoRowLayout(boolean updatedImmediately, int flowLayoutAlignment) {
			this("Offsets", updatedImmediately, flowLayoutAlignment);
		}
		public	TwoRowLayout(Locale locale, boolean updatedImmediately, int flowLayoutAlignment) {
			super(locale, false, updatedImmediately);
			initLayout(this.getName(), flowLayoutAlignment);
		}
		public	TwoRowLayout(String name, boolean updatedImmediately, int flowLayoutAlignment) {
			super(name, false, updatedImmediately);
			initLayout(name, flowLayoutAlignment);
		}
		private	JPanel	createTwoColumnPanel(PrintOptionsController[] controllers) {			
			// One ColLayout instance serves both column panels.
			ColLayout	columnLayout = new ColLayout(0, 4,7);
			GridLayout	gridLayout = new GridLayout(1, 2, 7, 0);

			JPanel mainPanel = new JPanel(gridLayout);
			JPanel middlePanel = null;

			middlePanel = new JPanel(columnLayout);
			middlePanel.add(controllers[0].getDisplayComponent());
			middlePanel.add(controllers[2].getDisplayComponent());
			mainPanel.add(middlePanel);

			middlePanel = new JPanel(columnLayout);
			middlePanel.add(controllers[1].getDisplayComponent());
			middlePanel.add(controllers[3].getDisplayComponent());
			mainPanel.add(middlePanel);

			return mainPanel;
		}
		private void initLayout(
				String panelName, int flowLayoutAlignment) {
			PrintOptionsController[] controllers = this.getPrintOptionsControllerList();
			String labelOfPanel = panelName + " (" + ResourceAdministrator.getMediaSizeUnitsString() + ")";
			// FlowLayout keeps its default gaps here, unlike the zero gaps of DiamondLayout.
			setLayout(new FlowLayout(flowLayoutAlignment));
			setBorder(BorderFactory.createTitledBorder(labelOfPanel));
			add(this.createTwoColumnPanel(controllers));
		}
	
	}
	/**
	 * Places all four controllers in one RowLayout row in slot order (left, right, top, bottom)
	 * and takes no alignment argument.
	 */
	public static class OneRowLayout extends OffsetsContainerPanel {
		public	OneRowLayout(boolean updatedImmediately) {
			this("Offsets", updatedImmediately);
		}
		public	OneRowLayout(Locale locale, boolean updatedImmediately) {
			super(locale, false, updatedImmediately);
			initLayout(this.getName());
		}
		public	OneRowLayout(String name, boolean updatedImmediately) {
			super(name, false, updatedImmediately);
			initLayout(name);
		}
		private void initLayout(String panelName) {
			PrintOptionsController[] controllers = this.getPrintOptionsControllerList();
			String labelOfPanel = panelName + " (" + ResourceAdministrator.getMediaSizeUnitsString() + ")";
			setLayout(new RowLayout(0, 7));
			setBorder(BorderFactory.createTitledBorder(labelOfPanel));
			add(controllers[0].getDisplayComponent());
			add(controllers[1].getDisplayComponent());
			add(controllers[2].getDisplayComponent());
			add(controllers[3].getDisplayComponent());
		}
	}
}
