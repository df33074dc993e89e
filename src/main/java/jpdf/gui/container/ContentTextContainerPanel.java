/*
 * Builds the options panel for printing text, following the table panel's pattern. An 11-slot
 * controller array is filled by a plain or a localized static factory and then laid out by fixed
 * slot number. The nested options class adds one switch that decides whether a fit-width panel
 * exists; without one, the layout wraps the bare scale factor controller instead. toMinimizeHeight
 * chooses between stacked rows with two option columns and a border layout whose scale row spans
 * the top.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.BackgroundColorOnPagePanel;
import jpdf.gui.controller.ContentBorderPanel;
import jpdf.gui.controller.ContentFramePanel;
import jpdf.gui.controller.FitFixedOrScalePanel;
import jpdf.gui.controller.HighlightSelectionsPanel;
import jpdf.gui.controller.PageContentFramePanel;
import jpdf.gui.controller.PageFramePanel;
import jpdf.gui.controller.ScaleFactorPanel;
import jpdf.gui.controller.UseBackgroundColorPanel;
import jpdf.gui.controller.WrapToFitPagePanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.AbstractTextComponentPrinter;
import jpdf.printer.TextAreaPrinter;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.FullHeightRowLayout;

public class ContentTextContainerPanel extends AbstractContentContainerPanel {

	/**
	 * scaleToFitWidthIncluded defaults to false. It becomes true only for a TextAreaPrinter or a
	 * JTextArea that allows fit-width scaling, so any other printer or text component keeps it
	 * false.
	 */
	static public class ExtendedConstructionOptions extends AbstractContentContainerPanel.ConstructionOptions {
		public boolean scaleToFitWidthIncluded = false;
		
		public ExtendedConstructionOptions(float minScaleFactor, float maxScaleFactor,
                boolean updatedImmediately, boolean toMinimizeHeight) {
			super(minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
		}
		
		public ExtendedConstructionOptions(AbstractTextComponentPrinter printer,
				float minScaleFactor, float maxScaleFactor,
                boolean updatedImmediately, boolean toMinimizeHeight) {
			super(printer, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
			if (printer instanceof TextAreaPrinter) {
				scaleToFitWidthIncluded = ((TextAreaPrinter)printer).isFitWidthScalingAllowed();
			}
		}

		/**
		 * instanceof is false for null, so a null component leaves the switch false.
		 */
		public ExtendedConstructionOptions(JTextComponent textComponent,
				float minScaleFactor, float maxScaleFactor,
                boolean updatedImmediately, boolean toMinimizeHeight) {
			super(textComponent, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
			if (textComponent instanceof JTextArea) {
				scaleToFitWidthIncluded = TextAreaPrinter.isFitWidthScalingAllowed((JTextArea)textComponent);
			}
		}

	}
	
	/**
	 * Uses the English title and the non-localized controllers, and the layout gets a null locale.
	 */
	public ContentTextContainerPanel(ContentTextContainerPanel.ExtendedConstructionOptions options) {
		this("Content", options);
	}
    
	/**
	 * The title comes from a resource key; the locale goes to the controllers and the layout.
	 */
	public ContentTextContainerPanel(Locale locale, ContentTextContainerPanel.ExtendedConstructionOptions options) {
		super(ResourceAdministrator.getLocalizedString("content"),
				createLocalizedControllers(locale, options), "Text");
		initLayout(locale, options);
	}

	public ContentTextContainerPanel(String title, ContentTextContainerPanel.ExtendedConstructionOptions options) {
		super(title, createControllers(options), "Text");
		initLayout(null, options);
	}

	/**
	 * A null locale selects the plain English constructor, and any other locale selects the
	 * localized one.
	 */
	static public ContentTextContainerPanel createInstance(JTextComponent textComponent, Locale locale,
			float minScaleFactor, float maxScaleFactor,
			boolean updatedImmediately, boolean toMinimizeHeight) {
		ContentTextContainerPanel panel = null;
		ContentTextContainerPanel.ExtendedConstructionOptions options = new ContentTextContainerPanel.ExtendedConstructionOptions(
				textComponent, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
		if (locale == null) {
			panel = new ContentTextContainerPanel(options);
		} else {
			panel = new ContentTextContainerPanel(locale, options);
		}
		return panel;
	}

	static public ContentTextContainerPanel createInstance(AbstractTextComponentPrinter printer,
			Locale locale, float minScaleFactor, float maxScaleFactor,
			boolean updatedImmediately, boolean toMinimizeHeight) {
		ContentTextContainerPanel panel = null;
		ContentTextContainerPanel.ExtendedConstructionOptions options = new ContentTextContainerPanel.ExtendedConstructionOptions(
				printer, minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
		if (locale == null) {
			panel = new ContentTextContainerPanel(options);
		} else {
			panel = new ContentTextContainerPanel(locale, options);
		}
		return panel;
	}

    /**
     * Slots: 0 page frame, 1 scale factor, 2 offsets, 3 wrap to fit page, 4 use background, 5
     * background on page, 6 content frame, 7 highlight selections, 8 page-content frame, 9 content
     * border, 10 fit width. Slots 4, 5 and 9 are null when their flags are false, and slot 10 is
     * null unless scaleToFitWidthIncluded is set. The layout code checks the same flags before
     * reading these slots.
     */
    private static PrintOptionsController[] createControllers(ContentTextContainerPanel.ExtendedConstructionOptions options) {
		PrintOptionsController controllers[] = new PrintOptionsController[11];
		FitFixedOrScalePanel.TwoRowLayout fitWidthPanel = null;
		String fitWidthText = null;
		ScaleFactorPanel scalePanel = null;
		fitWidthText = "Fit To 1 Page Wide";
		// The scale panel is created in every case and kept in slot 1, because the layout falls
		// back to it when no fit-width panel wraps it.
		scalePanel = new ScaleFactorPanel(options.minScaleFactor, options.maxScaleFactor,
				options.updatedImmediately, true, options.toMinimizeHeight);
		if (options.scaleToFitWidthIncluded) {
			fitWidthPanel = new FitFixedOrScalePanel.TwoRowLayout(fitWidthText, scalePanel, options.updatedImmediately);
		}
		controllers[0] = new PageFramePanel(options.updatedImmediately);
		controllers[6] = new ContentFramePanel(options.updatedImmediately);
		controllers[8] = new PageContentFramePanel(options.updatedImmediately);
		controllers[10] = fitWidthPanel;
		controllers[1] = scalePanel;
        controllers[2] = new OffsetsContainerPanel.DiamondLayout(options.updatedImmediately, 1, true);
		controllers[3] = new WrapToFitPagePanel(options.updatedImmediately);
		controllers[7] = new HighlightSelectionsPanel(options.updatedImmediately);
		if (options.useBackgroundOptionIncluded) {
			controllers[4] = new UseBackgroundColorPanel(options.updatedImmediately);
		}
		if (options.backgroundOnPageOptionIncluded) {
			controllers[5] = new BackgroundColorOnPagePanel(options.updatedImmediately);
		}
		if (options.borderOptionsIncluded) {
			controllers[9] = new ContentBorderPanel(options.updatedImmediately);
		}
		return controllers;
	}

    /**
     * Mirrors createControllers slot for slot, using locale-aware controllers and a resource-key
     * label. Both factories must be changed together.
     */
    private static PrintOptionsController[] createLocalizedControllers(Locale locale, ContentTextContainerPanel.ExtendedConstructionOptions options) {
		PrintOptionsController controllers[] = new PrintOptionsController[11];
		FitFixedOrScalePanel.TwoRowLayout fitWidthPanel = null;
		String fitWidthText = null;
		ScaleFactorPanel scalePanel = null;
		fitWidthText = ResourceAdministrator.getLocalizedString("fitOnePageWide");
		scalePanel = new ScaleFactorPanel(locale, options.minScaleFactor, options.maxScaleFactor,
				options.updatedImmediately, true, options.toMinimizeHeight);
		if (options.scaleToFitWidthIncluded) {
			fitWidthPanel = new FitFixedOrScalePanel.TwoRowLayout(locale, fitWidthText, scalePanel, options.updatedImmediately);
		}
		controllers[0] = new PageFramePanel(locale, options.updatedImmediately);
		controllers[6] = new ContentFramePanel(locale, options.updatedImmediately);
		controllers[8] = new PageContentFramePanel(locale, options.updatedImmediately);
		controllers[10] = fitWidthPanel;
		controllers[1] = scalePanel;
        controllers[2] = new OffsetsContainerPanel.DiamondLayout(locale, options.updatedImmediately, 1, true);
		controllers[3] = new WrapToFitPagePanel(locale, options.updatedImmediately);
		controllers[7] = new HighlightSelectionsPanel(locale, options.updatedImmediately);
		if (options.useBackgroundOptionIncluded) {
			controllers[4] = new UseBackgroundColorPanel(locale, options.updatedImmediately);
		}
		if (options.backgroundOnPageOptionIncluded) {
			controllers[5] = new BackgroundColorOnPagePanel(locale, options.updatedImmediately);
		}
		if (options.borderOptionsIncluded) {
			controllers[9] = new ContentBorderPanel(locale, options.updatedImmediately);
		}
		return controllers;
	}

	private JPanel buildOptionsColumns(Locale locale, PrintOptionsController[] controllers, ContentTextContainerPanel.ExtendedConstructionOptions options) {
		JPanel optionsPanel = null;
		JPanel columnPanel1 = null;
		JPanel columnPanel2 = null;
		// Highlight selections (slot 7) ends column 1 when both background options are present and
		// otherwise opens column 2. With every flag true, each column holds 4 controls. With only
		// the border option on, each column holds 3.
		int col2Index = 0;
		if (options.toMinimizeHeight) {
			if (options.useBackgroundOptionIncluded && options.backgroundOnPageOptionIncluded) {
				col2Index = 0;
			} else {
				col2Index = 1;
			}
			optionsPanel = createOptionsPanel(new BorderLayout(), locale);
			columnPanel1 = new JPanel(new ColLayout(1));
			columnPanel1.add(controllers[0].getDisplayComponent());
			columnPanel1.add(controllers[8].getDisplayComponent());
			columnPanel1.add(controllers[6].getDisplayComponent());
			if (col2Index == 0) {
				columnPanel1.add(controllers[7].getDisplayComponent());
			}
			optionsPanel.add(columnPanel1, BorderLayout.CENTER);
			columnPanel2 = new JPanel(new ColLayout(1));
			if (col2Index != 0) {
				columnPanel2.add(controllers[7].getDisplayComponent());
			}
			columnPanel2.add(controllers[3].getDisplayComponent());
			if (options.useBackgroundOptionIncluded) {
				columnPanel2.add(controllers[4].getDisplayComponent());
			}
			if (options.backgroundOnPageOptionIncluded) {
				columnPanel2.add(controllers[5].getDisplayComponent());
			}
			if (options.borderOptionsIncluded) {
				columnPanel2.add(controllers[9].getDisplayComponent());
			}
			optionsPanel.add(columnPanel2, BorderLayout.EAST);
		} else {
			// In the single-panel form, highlight selections always follows the three frame
			// controls and comes before wrap to fit page.
			optionsPanel = createOptionsPanel(locale);
			optionsPanel.add(controllers[0].getDisplayComponent());
			optionsPanel.add(controllers[8].getDisplayComponent());
			optionsPanel.add(controllers[6].getDisplayComponent());
			optionsPanel.add(controllers[7].getDisplayComponent());
			optionsPanel.add(controllers[3].getDisplayComponent());
			if (options.useBackgroundOptionIncluded) {
				optionsPanel.add(controllers[4].getDisplayComponent());
			}
			if (options.backgroundOnPageOptionIncluded) {
				optionsPanel.add(controllers[5].getDisplayComponent());
			}
			if (options.borderOptionsIncluded) {
				optionsPanel.add(controllers[9].getDisplayComponent());
			}
		}
		return optionsPanel;
	}

	/**
	 * Reads the controllers back by the factory slot numbers, so it must run after the superclass
	 * constructor has stored them.
	 */
	private void initLayout(Locale locale, ContentTextContainerPanel.ExtendedConstructionOptions options) {
		PrintOptionsController controllers[] = this.getPrintOptionsControllerList();
		JPanel topAndCenterPanel = null;
		this.setBorder(EMPTY_BORDER);
		if (options.toMinimizeHeight) {
			this.setLayout(new FullHeightRowLayout(2, 7));
			// Slot 10 is read only under the flag that decided whether it was created. Otherwise
			// createScalePanel builds the top row from the scale factor controller in slot 1.
			if (options.scaleToFitWidthIncluded) {
				this.add(controllers[10].getDisplayComponent());
			} else {
				this.add(createScalePanel(controllers[1], locale));
			}
			this.add(controllers[2].getDisplayComponent());
			this.add(buildOptionsColumns(locale, controllers, options));
		} else {
			this.setLayout(new BorderLayout(7, 7));
			if (options.scaleToFitWidthIncluded) {
				this.add(controllers[10].getDisplayComponent(), BorderLayout.NORTH);
			} else {
				this.add(createScalePanel(controllers[1], locale), BorderLayout.NORTH);
			}
			// Offsets fill the center and the one-column options sit to their east, below the
			// full-width scale row. Minimized height instead stacks these three as separate rows.
			topAndCenterPanel = new JPanel(new BorderLayout(7, 7));
			topAndCenterPanel.add(controllers[2].getDisplayComponent(), BorderLayout.CENTER);
			topAndCenterPanel.add(buildOptionsColumns(locale, controllers, options), BorderLayout.EAST);
			this.add(topAndCenterPanel, BorderLayout.CENTER);
		}
	}
    
}
