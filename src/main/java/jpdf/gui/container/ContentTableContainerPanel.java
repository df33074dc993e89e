/*
 * Builds the options panel for printing a table. A nested options class records which optional
 * controls apply. A static factory fills an 18-slot controller array, and the constructors pass
 * that array to the superclass before laying it out. The createInstance methods take the localized
 * path when a locale is given and the plain English path when it is null. Layout code reads
 * controllers back by fixed slot number, so the slot numbers in both factories and in the layout
 * methods must stay in step. toMinimizeHeight chooses between stacked rows with two option columns
 * and a border layout with one option column on the east.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JTable;

import jpdf.attribute.SizeToFitPageWidth;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.BackgroundColorOnPagePanel;
import jpdf.gui.controller.CenterHorizontallyPanel;
import jpdf.gui.controller.ColumnHeadersPanel;
import jpdf.gui.controller.ContentFramePanel;
import jpdf.gui.controller.ContentHeadersOnEveryPagePanel;
import jpdf.gui.controller.FitFixedOrScalePanel;
import jpdf.gui.controller.HighlightSelectionsPanel;
import jpdf.gui.controller.PageContentFramePanel;
import jpdf.gui.controller.PageFramePanel;
import jpdf.gui.controller.RowHeadersPanel;
import jpdf.gui.controller.ScaleFactorPanel;
import jpdf.gui.controller.SelectedRowsPanel;
import jpdf.gui.controller.SizeColumnsToFitDataPanel;
import jpdf.gui.controller.SplitColumnsPanel;
import jpdf.gui.controller.TableGridHorizontalPanel;
import jpdf.gui.controller.TableGridVerticalPanel;
import jpdf.gui.controller.UseBackgroundColorPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.TableComponentPrinter;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.FullHeightRowLayout;

public class ContentTableContainerPanel extends AbstractContentContainerPanel {

	/**
	 * Adds two table-only switches to the shared construction options. Both default to true, so a
	 * caller using the plain constructor gets the selected-rows and size-columns-to-fit-data
	 * controls unless it clears these fields before building the panel.
	 */
	static public class ExtendedConstructionOptions extends AbstractContentContainerPanel.ConstructionOptions {
		public boolean selectedRowsIncluded = true;
		public boolean sizeColsToFitDataIncluded = true;
		
		public ExtendedConstructionOptions(float minScaleFactor, float maxScaleFactor,
                boolean updatedImmediately, boolean toMinimizeHeight) {
			super(minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
		}
		
		/**
		 * Both switches come from the printer. Selected rows follow the printer's own allowance.
		 * The size-columns control is offered only when the printer's attribute set does not
		 * already size the table to the page width.
		 */
		public ExtendedConstructionOptions(TableComponentPrinter printer,
				float minScaleFactor, float maxScaleFactor,
                boolean updatedImmediately, boolean toMinimizeHeight) {
			super(printer, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
			selectedRowsIncluded = printer.isSelectedRowsAllowed();
			sizeColsToFitDataIncluded = ! SizeToFitPageWidth.isToSizeToFitWidth(printer.getAttributeSet());
		}

		/**
		 * Only the selected-rows switch is derived from the table, so sizeColsToFitDataIncluded
		 * keeps its default of true. With a null table, selectedRowsIncluded also stays true.
		 */
		public ExtendedConstructionOptions(JTable table,
				float minScaleFactor, float maxScaleFactor,
                boolean updatedImmediately, boolean toMinimizeHeight) {
			super(table, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
			if (table != null) {
				selectedRowsIncluded = TableComponentPrinter.isSelectedRowsAllowed(table);
			}
		}
	
	}
	
    /**
     * Uses the fixed English title and the non-localized controllers, and the layout then receives
     * a null locale.
     */
    public ContentTableContainerPanel(ContentTableContainerPanel.ExtendedConstructionOptions options) {
		this("Content", options);
	}

	/**
	 * The title comes from a resource key, not from the locale argument; the controllers and the
	 * layout do receive the locale.
	 */
	public ContentTableContainerPanel(Locale locale, ContentTableContainerPanel.ExtendedConstructionOptions options) {
		super(ResourceAdministrator.getLocalizedString("content"),
				createLocalizedControllers(locale, options), "Table");
		initLayout(locale, options);
	}

	public ContentTableContainerPanel(String title, ContentTableContainerPanel.ExtendedConstructionOptions options) {
		super(title, createControllers(options), "Table");
		initLayout(null, options);
	}

	/**
	 * The options are derived from the table before either constructor runs.
	 */
	static public ContentTableContainerPanel createInstance(JTable table, Locale locale,
			float minScaleFactor, float maxScaleFactor,
			boolean updatedImmediately, boolean toMinimizeHeight) {
		ContentTableContainerPanel panel = null;
		ContentTableContainerPanel.ExtendedConstructionOptions options = new ContentTableContainerPanel.ExtendedConstructionOptions(
				table, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
		if (locale == null) {
			panel = new ContentTableContainerPanel(options);
		} else {
			panel = new ContentTableContainerPanel(locale, options);
		}
		return panel;
	}

	static public ContentTableContainerPanel createInstance(TableComponentPrinter printer, Locale locale,
			float minScaleFactor, float maxScaleFactor,
			boolean updatedImmediately, boolean toMinimizeHeight) {
		ContentTableContainerPanel panel = null;
		ContentTableContainerPanel.ExtendedConstructionOptions options = new ContentTableContainerPanel.ExtendedConstructionOptions(
				printer, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
		if (locale == null) {
			panel = new ContentTableContainerPanel(options);
		} else {
			panel = new ContentTableContainerPanel(locale, options);
		}
		return panel;
	}

	/**
	 * Slots: 0 page frame, 1 scale factor, 2 offsets, 3 and 4 horizontal and vertical grid, 5
	 * highlight selections, 6 headers on every page, 7 split columns, 8 use background, 9
	 * background on page, 10 content frame, 11 page-content frame, 12 center horizontally, 13 fit
	 * width, 14 row headers, 15 column headers, 16 selected rows, 17 size columns to fit data.
	 * Slots 8, 9, 16 and 17 stay null when their flags are false.
	 */
	private static PrintOptionsController[] createControllers(ContentTableContainerPanel.ExtendedConstructionOptions options) {
		PrintOptionsController controllers[] = new PrintOptionsController[18];
		String fitWidthText = null;
		FitFixedOrScalePanel.TwoRowLayout fitWidthPanel = null;
		String centerHorizontallyText = null;
		ScaleFactorPanel scalePanel = null;
		fitWidthText = "Fit To 1 Page Wide";
		centerHorizontallyText = "Center Horizontally";
		scalePanel = new ScaleFactorPanel(options.minScaleFactor, options.maxScaleFactor,
				options.updatedImmediately, true, options.toMinimizeHeight);
		// The scale panel is passed into the fit-width panel and is also stored in slot 1, so both
		// slots refer to one ScaleFactorPanel instance.
		fitWidthPanel = new FitFixedOrScalePanel.TwoRowLayout(fitWidthText, scalePanel,
				options.updatedImmediately);
		controllers[0] = new PageFramePanel(options.updatedImmediately);
		controllers[10] = new ContentFramePanel(options.updatedImmediately);
		controllers[11] = new PageContentFramePanel(options.updatedImmediately);
		controllers[13] = fitWidthPanel;
		controllers[1] = scalePanel;
        controllers[2] = new OffsetsContainerPanel.DiamondLayout(options.updatedImmediately, 1, true);
		controllers[3] = new TableGridHorizontalPanel(options.updatedImmediately);
		controllers[4] = new TableGridVerticalPanel(options.updatedImmediately);
		controllers[5] = new HighlightSelectionsPanel(options.updatedImmediately);
		controllers[6] = new ContentHeadersOnEveryPagePanel(options.updatedImmediately);
		controllers[7] = new SplitColumnsPanel(options.updatedImmediately);
		controllers[12] = new CenterHorizontallyPanel(centerHorizontallyText, options.updatedImmediately);
		controllers[14] = new RowHeadersPanel(options.updatedImmediately);
		controllers[15] = new ColumnHeadersPanel(options.updatedImmediately);
		if (options.sizeColsToFitDataIncluded) {
			controllers[17] = new SizeColumnsToFitDataPanel(options.updatedImmediately);
		}
		if (options.useBackgroundOptionIncluded) {
			controllers[8] = new UseBackgroundColorPanel(options.updatedImmediately);
		}
		if (options.backgroundOnPageOptionIncluded) {
			controllers[9] = new BackgroundColorOnPagePanel(options.updatedImmediately);
		}
		if (options.selectedRowsIncluded) {
			controllers[16] = new SelectedRowsPanel(options.updatedImmediately);
		}
		return controllers;
	}

	/**
	 * Mirrors createControllers slot for slot, passing the locale to the controllers and taking
	 * both labels from resource keys. Any slot change here must also be made in createControllers.
	 */
	private static PrintOptionsController[] createLocalizedControllers(Locale locale, ContentTableContainerPanel.ExtendedConstructionOptions options) {
		PrintOptionsController controllers[] = new PrintOptionsController[18];
		String fitWidthText = null;
		FitFixedOrScalePanel.TwoRowLayout fitWidthPanel = null;
		String centerHorizontallyText = null;
		ScaleFactorPanel scalePanel = null;
		fitWidthText = ResourceAdministrator.getLocalizedString("fitOnePageWide");
		centerHorizontallyText = ResourceAdministrator.getLocalizedString("centerHorizontally");
		scalePanel = new ScaleFactorPanel(locale, options.minScaleFactor, options.maxScaleFactor,
				options.updatedImmediately, true, options.toMinimizeHeight);
		fitWidthPanel = new FitFixedOrScalePanel.TwoRowLayout(locale, fitWidthText, scalePanel,
				options.updatedImmediately);
		controllers[0] = new PageFramePanel(locale, options.updatedImmediately);
		controllers[10] = new ContentFramePanel(locale, options.updatedImmediately);
		controllers[11] = new PageContentFramePanel(locale, options.updatedImmediately);
		controllers[13] = fitWidthPanel;
		controllers[1] = scalePanel;
        controllers[2] = new OffsetsContainerPanel.DiamondLayout(locale, options.updatedImmediately, 1, true);
		controllers[3] = new TableGridHorizontalPanel(locale, options.updatedImmediately);
		controllers[4] = new TableGridVerticalPanel(locale, options.updatedImmediately);
		controllers[5] = new HighlightSelectionsPanel(locale, options.updatedImmediately);
		controllers[6] = new ContentHeadersOnEveryPagePanel(locale, options.updatedImmediately);
		controllers[7] = new SplitColumnsPanel(locale, options.updatedImmediately);
		controllers[12] = new CenterHorizontallyPanel(centerHorizontallyText, options.updatedImmediately);
		controllers[14] = new RowHeadersPanel(locale, options.updatedImmediately);
		controllers[15] = new ColumnHeadersPanel(locale, options.updatedImmediately);
		if (options.sizeColsToFitDataIncluded) {
			controllers[17] = new SizeColumnsToFitDataPanel(locale, options.updatedImmediately);
		}
		if (options.useBackgroundOptionIncluded) {
			controllers[8] = new UseBackgroundColorPanel(locale, options.updatedImmediately);
		}
		if (options.backgroundOnPageOptionIncluded) {
			controllers[9] = new BackgroundColorOnPagePanel(locale, options.updatedImmediately);
		}
		if (options.selectedRowsIncluded) {
			controllers[16] = new SelectedRowsPanel(locale, options.updatedImmediately);
		}
		return controllers;
	}

	/**
	 * Places the fit-width panel from slot 13 above the offsets panel from slot 2; only the
	 * non-minimized layout uses this. The locale argument is not read.
	 */
	private JPanel buildTopAndCenterPanel(Locale locale, PrintOptionsController[] controllers) {
		JPanel topAndCenterPanel = new JPanel(new BorderLayout(7, 7));
		topAndCenterPanel.add(controllers[13].getDisplayComponent(), BorderLayout.NORTH);
		topAndCenterPanel.add(controllers[2].getDisplayComponent(), BorderLayout.CENTER);
		return topAndCenterPanel;
	}

	private JPanel buildOptionsColumns(Locale locale,
			PrintOptionsController[] controllers, ContentTableContainerPanel.ExtendedConstructionOptions options) {
		JPanel optionsPanel = null;
		JPanel columnPanel1 = null;
		JPanel columnPanel2 = null;
		Insets margins = null;
		int col2Index = 0;
		// The cast needs slot 0 to hold a PageFramePanel, which both factories ensure. Its
		// checkbox insets become the base margins, and top and bottom are then set to 3 before the
		// margins are applied to the option checkboxes.
		margins = ((PageFramePanel) controllers[0]).getControlCheckBox().getInsets();
		// col2Index places highlight selections (slot 5). It ends column 1 when both background
		// options are present and otherwise opens column 2. With every flag true, column 1 holds 7
		// controls and column 2 holds 8; with one background option off, column 1 holds 6 and
		// column 2 still holds 8.
		if (options.toMinimizeHeight) {
			if (options.useBackgroundOptionIncluded && options.backgroundOnPageOptionIncluded) {
				col2Index = 0;
			} else {
				col2Index = 1;
			}
			// Column 1 fills the center and column 2 sits on the east edge of this BorderLayout
			// panel.
			optionsPanel = createOptionsPanel(new BorderLayout(), locale);
			columnPanel1 = new JPanel(new ColLayout(1));
			columnPanel1.add(controllers[12].getDisplayComponent());
			columnPanel1.add(controllers[0].getDisplayComponent());
			columnPanel1.add(controllers[11].getDisplayComponent());
			columnPanel1.add(controllers[10].getDisplayComponent());
			columnPanel1.add(controllers[3].getDisplayComponent());
			columnPanel1.add(controllers[4].getDisplayComponent());
			if (col2Index == 0) {
				columnPanel1.add(controllers[5].getDisplayComponent());
			}
			optionsPanel.add(columnPanel1, BorderLayout.CENTER);
			margins.top = 3;
			margins.bottom = 3;
			setOptionCheckboxMargins(columnPanel1, margins);
			columnPanel2 = new JPanel(new ColLayout(1));
			if (col2Index != 0) {
				columnPanel2.add(controllers[5].getDisplayComponent());
			}
			columnPanel2.add(controllers[6].getDisplayComponent());
			columnPanel2.add(controllers[15].getDisplayComponent());
			columnPanel2.add(controllers[14].getDisplayComponent());
			columnPanel2.add(controllers[7].getDisplayComponent());
			// Each optional control is added only under the flag that created it, so the null
			// slots left by the factories are never read.
			if (options.sizeColsToFitDataIncluded) {
				columnPanel2.add(controllers[17].getDisplayComponent());
			}
			if (options.useBackgroundOptionIncluded) {
				columnPanel2.add(controllers[8].getDisplayComponent());
			}
			if (options.backgroundOnPageOptionIncluded) {
				columnPanel2.add(controllers[9].getDisplayComponent());
			}
			if (options.selectedRowsIncluded) {
				columnPanel2.add(controllers[16].getDisplayComponent());
			}
			optionsPanel.add(columnPanel2, BorderLayout.EAST);
			setOptionCheckboxMargins(columnPanel2, margins);
		} else {
			// The single panel receives the same controls in column-1-then-column-2 order, with
			// highlight selections always in its column-1 position.
			optionsPanel = createOptionsPanel(locale);
			optionsPanel.add(controllers[12].getDisplayComponent());
			optionsPanel.add(controllers[0].getDisplayComponent());
			optionsPanel.add(controllers[11].getDisplayComponent());
			optionsPanel.add(controllers[10].getDisplayComponent());
			optionsPanel.add(controllers[3].getDisplayComponent());
			optionsPanel.add(controllers[4].getDisplayComponent());
			optionsPanel.add(controllers[5].getDisplayComponent());
			optionsPanel.add(controllers[6].getDisplayComponent());
			optionsPanel.add(controllers[15].getDisplayComponent());
			optionsPanel.add(controllers[14].getDisplayComponent());
			optionsPanel.add(controllers[7].getDisplayComponent());
			if (options.sizeColsToFitDataIncluded) {
				optionsPanel.add(controllers[17].getDisplayComponent());
			}
			if (options.useBackgroundOptionIncluded) {
				optionsPanel.add(controllers[8].getDisplayComponent());
			}
			if (options.backgroundOnPageOptionIncluded) {
				optionsPanel.add(controllers[9].getDisplayComponent());
			}
			if (options.selectedRowsIncluded) {
				optionsPanel.add(controllers[16].getDisplayComponent());
			}
			margins.top = 3;
			margins.bottom = 3;
			setOptionCheckboxMargins(optionsPanel, margins);
		}
		return optionsPanel;
	}

	/**
	 * Must run after the superclass constructor has stored the controllers, because it reads them
	 * back through getPrintOptionsControllerList and indexes them by the factory slot numbers.
	 */
	private void initLayout(Locale locale, ContentTableContainerPanel.ExtendedConstructionOptions options) {
		PrintOptionsController[] controllers = this.getPrintOptionsControllerList();
		this.setBorder(EMPTY_BORDER);
		// Minimized height stacks fit width, offsets and the two-column options panel as rows.
		// Otherwise the one-column options panel goes east of the fit-width-over-offsets panel.
		if (options.toMinimizeHeight) {
			this.setLayout(new FullHeightRowLayout(2, 7));
			this.add(controllers[13].getDisplayComponent());
			this.add(controllers[2].getDisplayComponent());
			this.add(buildOptionsColumns(locale, controllers, options));
		} else {
			this.setLayout(new BorderLayout(7, 7));
			this.add(buildOptionsColumns(locale, controllers, options), BorderLayout.EAST);
			this.add(buildTopAndCenterPanel(locale, controllers), BorderLayout.CENTER);
		}
	}
    
}
