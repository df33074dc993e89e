/*
 * Builds the notes panel that edits page header and footer settings of a print request. A static
 * factory creates eight controllers before the superclass constructor runs. It picks the header
 * and footer editors from the attribute types found in the request set and from the text pane
 * preference. buildLayout then reads the list back and arranges it either as three tabs (header,
 * footer, format) or as header and footer stacked side by side, with a marker tool bar on top. The
 * slots are fixed by index (0 header, 1 footer, 2 and 3 header and footer line, 4 and 5 header and
 * footer first-to-last pages, 6 date format, 7 time format), and every layout method relies on
 * that order.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.attribute.PageFootDocument;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageHeadDocument;
import jpdf.attribute.PageHeadNotes;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.component.AutoFocusTabbedPane;
import jpdf.gui.component.PrintParameterMarkerToolBarPanel;
import jpdf.gui.controller.HeaderFooterDateFormatPanel;
import jpdf.gui.controller.HeaderFooterInputController;
import jpdf.gui.controller.HeaderFooterTimeFormatPanel;
import jpdf.gui.controller.PageFootDocumentPanel;
import jpdf.gui.controller.PageFootNotesPanel;
import jpdf.gui.controller.PageFooterLinePanel;
import jpdf.gui.controller.PageFooterOnFirst2LastPagesPanel;
import jpdf.gui.controller.PageHeadDocumentPanel;
import jpdf.gui.controller.PageHeadNotesPanel;
import jpdf.gui.controller.PageHeaderLinePanel;
import jpdf.gui.controller.PageHeaderOnFirst2LastPagesPanel;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.gui.preview.PageHeaderFooterPreviewPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.constant.GuiConstants;
import priritec.gui.layout.ColLayout;
import priritec.gui.layout.FullColLayout;
import priritec.gui.layout.RowLayout;

/**
 * The whole layout is built once in the constructor, and the options are read only there, so
 * changing an options object afterwards has no effect on an existing panel.
 */
public class Notes_3_ContainerPanel extends AbstractPrintOptionsContainerPanel implements InitializableDisplay {
	/**
	 * Plain holder of flags read during construction. updatedImmediately goes to every controller
	 * except the preview and empty fallbacks, and updatedWhenChanged goes only to the document
	 * panels. toMinimizeHeight reaches the editors, the format panels and the lines layout.
	 * previewIncluded reaches the notes panels and the choice between preview and empty fallback,
	 * while tabbed only reaches createContentPanel.
	 */
	public static class ConstructionOptions {
		public boolean updatedImmediately	= false;
		public boolean updatedWhenChanged	= false;
		public boolean tabbed				= true;
		public boolean toMinimizeHeight		= false;
		public boolean previewIncluded		= true;
		/**
		 * Sets only updatedImmediately; the other flags keep their defaults, with tabbed and
		 * previewIncluded true and the rest false.
		 */
		public ConstructionOptions(boolean updatedImmediately) {
			super();
			this.updatedImmediately = updatedImmediately;
		}
		public ConstructionOptions(
				boolean updatedImmediately, boolean updatedWhenChanged,
				boolean tabbed, boolean toMinimizeHeight, boolean previewIncluded) {
			super();
			this.updatedImmediately	= updatedImmediately;
			this.updatedWhenChanged	= updatedWhenChanged;
			this.tabbed				= tabbed;
			this.toMinimizeHeight	= toMinimizeHeight;
			this.previewIncluded	= previewIncluded;
		}
	}

	private static final Font	font	= GuiConstants.DEFAULT_FONT;

	public Notes_3_ContainerPanel(PrintRequestAttributeSet requestSet, ConstructionOptions options) {
		// A null locale makes every controller use its constructor without a locale, and the fixed
		// string "Notes" becomes the panel name.
		this(requestSet, null, "Notes", options);
	}
	public Notes_3_ContainerPanel(PrintRequestAttributeSet requestSet, Locale locale, ConstructionOptions options) {
		// The panel name comes from the "notes" resource key, while the locale still selects the
		// localized controller constructors.
		this(requestSet, locale, ResourceAdministrator.getLocalizedString("notes"), options);
	}
	public Notes_3_ContainerPanel(PrintRequestAttributeSet requestSet, String name, ConstructionOptions options) {
		this(requestSet, null, name, options);
	}
	public Notes_3_ContainerPanel(PrintRequestAttributeSet requestSet, Locale locale, String name, ConstructionOptions options) {
		// createControllers is static because the controllers must exist before super() runs.
		// buildLayout can only come afterwards, since it reads the controller list back from the
		// base class.
		super(name, createControllers(requestSet, locale, options));
		this.buildLayout(locale, options);
	}
	/*
	 * Initializes the display of the header and footer controllers.
	 */
	public void initializeDisplay() {
		// Only slots 0 and 1 (header and footer) are initialized; the instanceof tests skip
		// fallback preview or empty panels that do not implement InitializableDisplay.
		PrintOptionsController[] printOptionControllers = this.getPrintOptionsControllerList();
		if (printOptionControllers[0] instanceof InitializableDisplay) {
			((InitializableDisplay) printOptionControllers[0]).initializeDisplay();
		}
		if (printOptionControllers[1] instanceof InitializableDisplay) {
			((InitializableDisplay) printOptionControllers[1]).initializeDisplay();
		}
	}

	/*
	 * Attribute categories, looked up by name on first use.
	 */
	static Class pageHeaderAttributeClass;
	/**
	 * Both class fields stay null until createControllers first runs, then keep the Class found by
	 * loadClass, so later panels skip the name lookup.
	 */
	static Class pageFooterAttributeClass;

	private static PrintOptionsController[]	createControllers(
			PrintRequestAttributeSet requestSet, Locale locale, ConstructionOptions options) {
		PrintOptionsController[] printOptionControllers;
		printOptionControllers	= new PrintOptionsController[8];
		PrintOptionsController panel_0 = null;
		PrintOptionsController panel_1 = null;
		// The cached class serves as the attribute category key. The set yields null when no
		// header attribute is stored, and createHeadController turns that into the preference
		// case; a stored value of another type would fail this cast with ClassCastException.
		PageHeaderAttribute	pageHeaderAttribute =
			(PageHeaderAttribute) requestSet.get(
					(pageHeaderAttributeClass == null) ?
						(pageHeaderAttributeClass = loadClass("jpdf.attribute.PageHeaderAttribute")) :
							pageHeaderAttributeClass
			);
		PageFooterAttribute	pageFooterAttribute =
			(PageFooterAttribute) requestSet.get(
					(pageFooterAttributeClass == null) ?
						(pageFooterAttributeClass = loadClass("jpdf.attribute.PageFooterAttribute")) :
							pageFooterAttributeClass
			);
		/*
		The textPaneHeadersAndFooters preference chooses the
		document panels over the notes panels when the request
		holds no header or footer attribute.
		 */
		boolean textPaneHeadersAndFooters = PrintDialogPreferences.isToUseTextPaneHeadersFooters();
		panel_0 = createHeadController(locale, pageHeaderAttribute, options, textPaneHeadersAndFooters);
		panel_1 = createFootController(locale, pageFooterAttribute, options, textPaneHeadersAndFooters);
		printOptionControllers[0]	= panel_0;
		printOptionControllers[1]	= panel_1;
		// Slots 2 to 7 do not depend on the attributes; the locale only chooses between the
		// constructors without and with a locale argument.
		if (locale == null) {
			printOptionControllers[2] =
				new PageHeaderLinePanel(options.updatedImmediately);
			printOptionControllers[3] =
				new PageFooterLinePanel(options.updatedImmediately);
			printOptionControllers[4] =
				new PageHeaderOnFirst2LastPagesPanel(options.updatedImmediately);
			printOptionControllers[5] =
				new PageFooterOnFirst2LastPagesPanel(options.updatedImmediately);
			printOptionControllers[6] =
				new HeaderFooterDateFormatPanel(options.updatedImmediately, options.toMinimizeHeight);
			printOptionControllers[7] =
				new HeaderFooterTimeFormatPanel(options.updatedImmediately, options.toMinimizeHeight);
		} else {
			printOptionControllers[2] =
				new PageHeaderLinePanel(locale, options.updatedImmediately);
			printOptionControllers[3] =
				new PageFooterLinePanel(locale, options.updatedImmediately);
			printOptionControllers[4] =
				new PageHeaderOnFirst2LastPagesPanel(locale, options.updatedImmediately);
			printOptionControllers[5] =
				new PageFooterOnFirst2LastPagesPanel(locale, options.updatedImmediately);
			printOptionControllers[6] =
				new HeaderFooterDateFormatPanel(locale, options.updatedImmediately, options.toMinimizeHeight);
			printOptionControllers[7] =
				new HeaderFooterTimeFormatPanel(locale, options.updatedImmediately, options.toMinimizeHeight);
		}

		return printOptionControllers;
	}
	private static PrintOptionsController	createFootController(
			Locale locale, PageFooterAttribute footerAttribute, ConstructionOptions options,
			boolean textPaneHeadersAndFoooters) {
		PrintOptionsController				panel_1			= null;
		/*
		The footer panel follows the attribute type; without an
		attribute the text pane preference decides. Other attribute
		types get a preview or an empty panel.
		 */
		if (locale == null) {
			// instanceof is already false for null, so the explicit null branch below is reached
			// only when no footer attribute exists; a footer attribute of any other type falls
			// through to the last branch.
			if (footerAttribute instanceof PageFootNotes) {
				panel_1 = new PageFootNotesPanel(options.updatedImmediately,
						options.toMinimizeHeight, options.previewIncluded);
			} else if (footerAttribute instanceof PageFootDocument) {
				panel_1 = new PageFootDocumentPanel(options.updatedImmediately,
						options.updatedWhenChanged, options.toMinimizeHeight);
			} else if (footerAttribute == null) {
				// true picks the document panel and false the notes panel; for example, with no
				// footer attribute and the preference off, a PageFootNotesPanel is created.
				panel_1 = textPaneHeadersAndFoooters
				? new PageFootDocumentPanel(options.updatedImmediately,
						options.updatedWhenChanged, options.toMinimizeHeight)
						: new PageFootNotesPanel(options.updatedImmediately,
								options.toMinimizeHeight, options.previewIncluded);
			} else {
				if(options.previewIncluded) {
					// The second argument is false here and true in createHeadController; without
					// the preview, an empty controller panel titled "Foot Notes" stands in.
					panel_1 = new PageHeaderFooterPreviewPanel("Foot Notes", false);
				} else {
					panel_1 = AbstractPrintOptionsPanel.buildEmptyControllerPanel("Foot Notes");
				}
			}
		} else {
			if (footerAttribute instanceof PageFootNotes) {
				panel_1 = new PageFootNotesPanel(locale, options.updatedImmediately,
						options.toMinimizeHeight, options.previewIncluded);
			} else if (footerAttribute instanceof PageFootDocument) {
				panel_1 = new PageFootDocumentPanel(locale, options.updatedImmediately,
						options.updatedWhenChanged, options.toMinimizeHeight);
			} else if (footerAttribute == null) {
				panel_1 = textPaneHeadersAndFoooters
				? new PageFootDocumentPanel(locale, options.updatedImmediately,
						options.updatedWhenChanged, options.toMinimizeHeight)
						: new PageFootNotesPanel(locale, options.updatedImmediately,
								options.toMinimizeHeight, options.previewIncluded);
			} else {
				if(options.previewIncluded) {
					// The localized fallback passes the locale instead of a fixed title, and the
					// empty panel takes its title from the "footnote" resource key.
					panel_1 = new PageHeaderFooterPreviewPanel(locale, false);
				} else {
					panel_1 = AbstractPrintOptionsPanel.buildEmptyControllerPanel(
							ResourceAdministrator.getLocalizedString("footnote"));
				}
			}
		}
		return panel_1;
	}
	private static PrintOptionsController	createHeadController(
			Locale locale, PageHeaderAttribute headerAttribute, ConstructionOptions options,
			boolean textPaneHeadersAndFoooters) {
		/*
		The header panel follows the attribute type; without an
		attribute the text pane preference decides. Other attribute
		types get a preview or an empty panel.
		 */
		PrintOptionsController panel_0	= null;
		// Mirrors createFootController branch for branch, using the head panel types, the "Head
		// Notes" title and the "headnote" resource key.
		if (locale == null) {
			if (headerAttribute instanceof PageHeadNotes) {
				panel_0 = new PageHeadNotesPanel(options.updatedImmediately,
						options.toMinimizeHeight, options.previewIncluded);
			} else if (headerAttribute instanceof PageHeadDocument) {
				panel_0 = new PageHeadDocumentPanel(options.updatedImmediately,
						options.updatedWhenChanged, options.toMinimizeHeight);
			} else if (headerAttribute == null) {
				panel_0 = textPaneHeadersAndFoooters
				? new PageHeadDocumentPanel(options.updatedImmediately,
						options.updatedWhenChanged, options.toMinimizeHeight)
						: new PageHeadNotesPanel(options.updatedImmediately,
								options.toMinimizeHeight, options.previewIncluded);
			} else {
				if(options.previewIncluded) {
					panel_0 = new PageHeaderFooterPreviewPanel("Head Notes", true);
				} else {
					panel_0 = AbstractPrintOptionsPanel.buildEmptyControllerPanel("Head Notes");
				}
			}
		} else {
			if (headerAttribute instanceof PageHeadNotes) {
				panel_0 = new PageHeadNotesPanel(locale, options.updatedImmediately,
						options.toMinimizeHeight, options.previewIncluded);
			} else if (headerAttribute instanceof PageHeadDocument) {
				panel_0 = new PageHeadDocumentPanel(locale, options.updatedImmediately,
						options.updatedWhenChanged, options.toMinimizeHeight);
			} else if (headerAttribute == null) {
				panel_0 = textPaneHeadersAndFoooters
				? new PageHeadDocumentPanel(locale, options.updatedImmediately,
						options.updatedWhenChanged, options.toMinimizeHeight)
						: new PageHeadNotesPanel(locale, options.updatedImmediately,
								options.toMinimizeHeight, options.previewIncluded);
			} else {
				if(options.previewIncluded) {
					panel_0 = new PageHeaderFooterPreviewPanel(locale, true);
				} else {
					panel_0 = AbstractPrintOptionsPanel.buildEmptyControllerPanel(
							ResourceAdministrator.getLocalizedString("headnote"));
				}
			}
		}
		return panel_0;
	}
	/**
	 * Adds slot 5 (footer first-to-last pages) and then slot 3 (footer line), in a ColLayout when
	 * minimizing height and otherwise in a RowLayout. A new panel is built on every call.
	 */
	private JPanel	createFooterLinesPanel(PrintOptionsController[] controllers, boolean toMinimize) {
		JPanel linesPanel = null;
		if(toMinimize) {
			linesPanel = new JPanel(new ColLayout(1,7));
		} else {
			linesPanel = new JPanel(new RowLayout(2,7));
		}
		linesPanel.add(controllers[5].getDisplayComponent());
		linesPanel.add(controllers[3].getDisplayComponent());
		return linesPanel;
	}
	private JPanel	createFormatPanel(PrintOptionsController[] controllers) {
		JPanel formatPanelBody	= new JPanel(new BorderLayout());
		// Two rows, one column and a 7 pixel vertical gap: date format above time format. Placing
		// this grid at NORTH of a BorderLayout keeps it at its preferred height instead of
		// stretching it over the whole tab.
		JPanel formatPanel		= new JPanel(new GridLayout(2, 1, 0, 7));
		formatPanel.add(controllers[6].getDisplayComponent());
		formatPanel.add(controllers[7].getDisplayComponent());
		// The name is set before the panel is added to the tabbed pane; for a JTabbedPane,
		// add(Component) takes the tab title from it.
		formatPanelBody.setName(ResourceAdministrator.getLocalizedString("format"));
		formatPanelBody.add(formatPanel, BorderLayout.NORTH);
		return formatPanelBody;
	}
	/**
	 * Same pattern as createFooterLinesPanel, using header slots 4 and 2.
	 */
	private JPanel	createHeaderLinesPanel(PrintOptionsController[] controllers, boolean toMinimize) {
		JPanel linesPanel = null;
		if(toMinimize) {
			linesPanel = new JPanel(new ColLayout(1,7));
		} else {
			linesPanel = new JPanel(new RowLayout(2,7));
		}
		linesPanel.add(controllers[4].getDisplayComponent());
		linesPanel.add(controllers[2].getDisplayComponent());
		return linesPanel;
	}
	/**
	 * Used when options.tabbed is false. The header and footer display components are cast to
	 * JPanel and receive their lines panel at BorderLayout.SOUTH, so both must be JPanels that use
	 * a BorderLayout. Slots 6 and 7 are not placed in this layout.
	 */
	private JPanel	createSidesPanel(PrintOptionsController[] controllers, boolean toMinimize) {
		JPanel sidesPanel		= null;
		JPanel headersPanel		= null;
		JPanel footersPanel		= null;
		sidesPanel				= new JPanel(new FullColLayout(7));
		headersPanel			= (JPanel)controllers[0].getDisplayComponent();
		headersPanel.add(this.createHeaderLinesPanel(controllers, toMinimize), BorderLayout.SOUTH);
		sidesPanel.add(headersPanel);
		footersPanel			= (JPanel)controllers[1].getDisplayComponent();
		footersPanel.add(this.createFooterLinesPanel(controllers, toMinimize), BorderLayout.SOUTH);
		sidesPanel.add(footersPanel);
		return sidesPanel;
	}
	/**
	 * Builds three tabs in this order: header, footer, format. Slots 0 and 1 are cast to
	 * AbstractPrintOptionsPanel, so any other controller type there raises ClassCastException;
	 * each wrapper panel copies its controller's name.
	 */
	private AutoFocusTabbedPane	createTabbedPane(PrintOptionsController[] controllers, boolean toMinimize) {
		AutoFocusTabbedPane		tabbedPane		= null;
		AbstractPrintOptionsPanel	scrollable		= null;
		JPanel					panel			= null;
		String					northernter		= null;
		northernter				= BorderLayout.CENTER;
		tabbedPane				= new AutoFocusTabbedPane();
		scrollable				= (AbstractPrintOptionsPanel)controllers[0];
		scrollable.setBorder(EMPTY_BORDER);
		panel					= new JPanel(new BorderLayout());
		panel.setName(scrollable.getName());
		// An empty controller panel is left out, and only the lines panel is added, at WEST so it
		// keeps its preferred width. Otherwise the controller fills the center, and the lines
		// panel goes to EAST when minimizing height and to SOUTH otherwise.
		if(scrollable.isEmptyControllerPanel()) {
			panel.add(this.createHeaderLinesPanel(controllers, toMinimize), BorderLayout.WEST);
		} else {
			panel.add(scrollable, northernter);
			panel.add(this.createHeaderLinesPanel(controllers, toMinimize), toMinimize ? BorderLayout.EAST : BorderLayout.SOUTH);
		}
		tabbedPane.add(panel);
		scrollable				= (AbstractPrintOptionsPanel)controllers[1];
		scrollable.setBorder(EMPTY_BORDER);
		panel					= new JPanel(new BorderLayout());
		panel.setName(scrollable.getName());
		// Same choice as for the header tab, applied to the footer controller and its lines panel.
		if(scrollable.isEmptyControllerPanel()) {
			panel.add(this.createFooterLinesPanel(controllers, toMinimize), BorderLayout.WEST);
		} else {
			panel.add(scrollable, northernter);
			panel.add(this.createFooterLinesPanel(controllers, toMinimize), toMinimize ? BorderLayout.EAST : BorderLayout.SOUTH);
		}
		tabbedPane.add(panel);
		tabbedPane.add(this.createFormatPanel(controllers));
		return tabbedPane;
	}
	/**
	 * The tabbed form has a 7 pixel vertical gap between the tool bar and the tabs, while the
	 * side-by-side form has none; in both cases the tool bar sits at NORTH.
	 */
	private JPanel	createContentPanel(Locale locale, PrintOptionsController[] controllers, boolean tabbed, boolean toMinimize) {
		JPanel			formsPanel			= null;
		JComponent		tabbedPane			= null;
		BorderLayout	borderLayout		= null;
		if(tabbed) {
			borderLayout					= new BorderLayout(0, 7);
			formsPanel						= new JPanel(borderLayout);
			tabbedPane						= this.createTabbedPane(controllers, toMinimize);
		} else {
			borderLayout					= new BorderLayout();
			formsPanel						= new JPanel(borderLayout);
			tabbedPane						= this.createSidesPanel(controllers, toMinimize);
		}
		formsPanel.add(this.createMarkerToolBar(locale, controllers), BorderLayout.NORTH);
		formsPanel.add(tabbedPane, BorderLayout.CENTER);
		return formsPanel;
	}
	/*
	 * The marker tool bar listens to the input focus of the
	 * header and footer controllers that accept input.
	 */
	private JPanel createMarkerToolBar(Locale locale, PrintOptionsController[] controllers) {
		PrintParameterMarkerToolBarPanel markerToolBar = null;
		if(locale!=null) {
			markerToolBar = new PrintParameterMarkerToolBarPanel(locale);
		} else {
			markerToolBar = new PrintParameterMarkerToolBarPanel();
		}
		// Only header and footer controllers implementing HeaderFooterInputController get the tool
		// bar as input focus listener; when both slots hold preview or empty fallbacks, the tool
		// bar listens to nothing.
		PrintOptionsController controller = controllers[0];
		if(controller instanceof HeaderFooterInputController) {
			((HeaderFooterInputController)controller).addInputFocusListener(markerToolBar);
		}
		controller = controllers[1];
		if(controller instanceof HeaderFooterInputController) {
			((HeaderFooterInputController)controller).addInputFocusListener(markerToolBar);
		}
		return markerToolBar;
	}
	private void	buildLayout(Locale locale, ConstructionOptions options) {
		// The base class list is read back here, so it must already hold the eight controllers in
		// the slot order that createControllers uses.
		PrintOptionsController[] controllers = this.getPrintOptionsControllerList();
		this.setLayout(new BorderLayout(0, 7));
		this.setBorder(EMPTY_BORDER);
		this.add(this.createContentPanel(locale, controllers, options.tabbed, options.toMinimizeHeight), BorderLayout.CENTER);
	}

	/**
	 * A missing class becomes a NoClassDefFoundError whose cause is the ClassNotFoundException.
	 * initCause returns Throwable, so the outer catch takes that error and rethrows it unchecked.
	 * Any other error from forName, such as a class initialization failure, passes through the
	 * same rethrow unchanged.
	 */
	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable x) {
			throw rethrowUnchecked(x);
		}
	}

	/*
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable throwable)
			throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so the
		// original throwable is thrown unchanged without a throws clause. The method never
		// returns; its return type only lets callers write throw rethrowUnchecked(x) so the
		// compiler sees the path end.
		throw (T) throwable;
	}
}
