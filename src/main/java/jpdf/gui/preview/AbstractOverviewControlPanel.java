package jpdf.gui.preview;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.Serializable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.scroll.ScrollPanel;
import priritec.gui.component.select.PageSelectionGridPanel;
import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;
import priritec.gui.utility.ComboBoxKeyUtil;

/**
 * This class provides a GUI for an information panel that displays multiple
 * print page images at once. The control panel provides a page selection
 * component that allows the user to navigate to any page including those
 * that are not currently visible in the information panel. In addition, the
 * user can configure the information panel to show more or less page images
 * at once, including a fit to screen option.
 */
public abstract class AbstractOverviewControlPanel extends AbstractViewControlPanel
	implements PageSelectionGridPanel.SelectionObserver {

	/**
	 * This class stores the states of the various controls used to manage this
	 * panel. It can be used in two ways. It can be used to retrieve the
	 * values of the controls. It can also be used to set the values of the
	 * controls.
	 */
	public static class ControlState implements Serializable {
		/**
		 * The serial version UID for this class.
		 */
		private static final long serialVersionUID = 120L;

		/**
		 * The default number of columns to display.
		 */
		public static final int DEFAULT_COLUMN_COUNT = 2;

		/**
		 * True if the printing margins are to be highlighted when displaying
		 * the print page images.
		 */
		public boolean highlightingMargins = false;

		/**
		 * True if the size of the print page is to be displayed along with
		 * the page images.
		 */
		public boolean displayingSize = false;

		/**
		 * True if grayscale images are to be used in place of color.
		 */
		public boolean grayScaleImages = false;

		/**
		 * True if the fixed zoom factor is to be used as opposed to fit zoom
		 * factor.
		 */
		public boolean fixedZoomFactor = false;

		/**
		 * True if the number of columns is to be fit to the display rather
		 * than fixed.
		 */
		public boolean fitColumns = false;

		/**
		 * The number of columns to use when fixing the number of columns.
		 */
		public int fixedColumnCount = DEFAULT_COLUMN_COUNT;

		/**
		 * Create a new instance of this class.
		 */
		public ControlState() {}

		/**
		 * Each field is preceded by a line break, so the text starts on a new line when appended
		 * to another message.
		 */
		public String toString() {
			return "\n  highlightingMargins = " + this.highlightingMargins +
					"\n  displayingSize = " + this.displayingSize +
					"\n  grayScaleImages = " + this.grayScaleImages +
					"\n  fixedZoomFactor = " + this.fixedZoomFactor +
					"\n  fitColumns = " + this.fitColumns +
					"\n  fixedColumnCount = " + this.fixedColumnCount;
		}
	}

	/**
	 * This inner class listens for resizing of this panel and updates the
	 * information panel accordingly.
	 */
	private class PanelResizeListener extends ComponentAdapter {
		private final AbstractOverviewControlPanel owner;

		/**
		 * Create a new instance of this class.
		 */
		private PanelResizeListener() {
			super();
			this.owner = AbstractOverviewControlPanel.this;
		}

		/**
		 * Invoked when the component has been resized.
		 */
		public void componentResized(ComponentEvent e) {
			// Resize events also arrive while the panel is still being laid out; handlePanelResize
			// ignores them until the display is initialized.
			this.owner.handlePanelResize();
		}
	}

	/**
	 * This inner class is used as extension of the fit columns radio button
	 * component.
	 */
	protected class FitColumnsRadioButton extends JRadioButton
			implements ActionListener {
		private final AbstractOverviewControlPanel owner;

		/**
		 * Create a new instance of this class.
		 */
		private FitColumnsRadioButton() {
			super("Fit");
			this.owner = AbstractOverviewControlPanel.this;
			this.addActionListener(this);
		}

		/**
		 * Create a new instance of this class.
		 */
		private FitColumnsRadioButton(Locale loc) {
			super(ResourceAdministrator.getLocalizedString(
					"fit"));

			this.owner = AbstractOverviewControlPanel.this;
			this.addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			AbstractOverviewPanel display = this.owner.getDisplayPanel();

			// Disable the columns combo box and tell the information panel to
			// use a zero for the fixed column count. This effectively tells it
			// to not use fixed columns.
			this.owner.FIXED_COLS_COMBO_BOX.setEnabled(false);
			// A count of zero means no fixed columns. The combo box keeps its selection, so
			// switching back to fixed columns restores that count.
			display.requestFixedColumnCount(0);
			this.owner.refreshControlledDisplay();
		}
	}

	/**
	 * This inner class is used as extension of the fixed columns combo box
	 * component.
	 */
	protected class FixedColumnsComboBox extends JComboBox
			implements ActionListener {
		private final AbstractOverviewControlPanel owner;

		/**
		 * Create a new instance of this class.
		 */
		private FixedColumnsComboBox() {
			// The items are 1 through 5 in order, so an item's index plus one equals its column
			// count. Both getColumnCount and selectColumnCount depend on this order.
			super(new Integer[] {new Integer(1), new Integer(2),
					new Integer(3), new Integer(4), new Integer(5)});

			this.owner = AbstractOverviewControlPanel.this;
			ComboBoxKeyUtil.configureKeys(this);
			this.addActionListener(this);
		}

		/**
		 * The event is never read, so other controls call this with null. Nothing happens while
		 * fit columns is selected. Before the display is initialized, the count is only recorded;
		 * afterwards it is applied and the display is refreshed.
		 */
		public void actionPerformed(ActionEvent e) {
			if (this.owner.FIXED_COLS_RADIO_BUTTON.isSelected()) {
				if (this.owner.isDisplayInitialized()) {
					this.owner.getDisplayPanel().requestFixedColumnCount(
							this.getColumnCount());

					this.owner.refreshControlledDisplay();
				}  else {
					this.owner.getDisplayPanel().setRequestedFixedColumnCount(
							this.getColumnCount());
				}
			}
		}

		/**
		 * Returns the currently selected fixed number of columns.
		 */
		public int getColumnCount() {
			// The cast holds because the model only contains Integer items.
			return ((Integer) this.getSelectedItem()).intValue();
		}

		/**
		 * Select the fixed column count that matches the given count. If the
		 * given column count is out of range, then nothing is selected.
		 */
		public void selectColumnCount(int count) {
			// Example: a count of 3 selects index 2, while 0 or 6 leaves the current selection
			// unchanged.
			if ((count > 0) && (count <= this.getItemCount())) {
				this.setSelectedIndex(count - 1);
			}
		}
	}

	/**
	 * This inner class is used as extension of the fixed columns radio button
	 * component.
	 */
	protected class FixedColumnsRadioButton extends JRadioButton
			implements ActionListener {
		private final AbstractOverviewControlPanel owner;

		/**
		 * Create a new instance of this class.
		 */
		private FixedColumnsRadioButton() {
			super("Fixed");
			this.owner = AbstractOverviewControlPanel.this;
			this.addActionListener(this);
		}

		/**
		 * Create a new instance of this class.
		 */
		private FixedColumnsRadioButton(Locale loc) {
			super(ResourceAdministrator.getLocalizedString(
					"fixed"));

			this.owner = AbstractOverviewControlPanel.this;
			this.addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			// Enable the columns combo box,  if this button is enabled, and use
			// its action listener to refresh the information panel.
			if (this.isEnabled()) {
				this.owner.FIXED_COLS_COMBO_BOX.setEnabled(true);
			}

			// This delegates to the combo box handler so the selected count is applied in one
			// place. That handler only acts when this button is selected.
			this.owner.FIXED_COLS_COMBO_BOX.actionPerformed(null);
		}
	}

	/**
	 * This inner class is used as extension of the fit zoom radio button
	 * component.
	 */
	protected class FitZoomRadioButton extends JRadioButton
			implements ActionListener {
		private final AbstractOverviewControlPanel owner;

		/**
		 * Create a new instance of this class.
		 */
		private FitZoomRadioButton() {
			super("Fit");
			this.owner = AbstractOverviewControlPanel.this;
			this.addActionListener(this);
		}

		/**
		 * Create a new instance of this class.
		 */
		private FitZoomRadioButton(Locale loc) {
			super(ResourceAdministrator.getLocalizedString(
					"fit"));

			this.owner = AbstractOverviewControlPanel.this;
			this.addActionListener(this);
		}

		/**
		 * The zoom factors are zeroed first because the refresh reached through the fixed columns
		 * handler checks isUsingFixedZoomFactor. That check must see zero here so the fit path is
		 * taken.
		 */
		public void actionPerformed(ActionEvent e) {
			// A zero zoom factor means the display is zoomed to fit.
			this.owner.setZoomFactor(0.0F);
			this.owner.setSinglePageZoomFactor(0.0F);

			// Disable the fit columns radio button and switch to fixed
			// columns.
			this.owner.FIT_COLS_RADIO_BUTTON.setEnabled(false);
			// Fit zoom cannot be combined with fit columns, so fixed columns are forced.
			// setSelected fires no action event, so the fixed columns handler is called directly
			// below.
			this.owner.FIXED_COLS_RADIO_BUTTON.setSelected(true);

			// Apply the fixed columns setting and zoom the display to fit.
			this.owner.FIXED_COLS_RADIO_BUTTON.actionPerformed(null);
			this.owner.zoomDisplayToFit();
		}
	}

	/**
	 * This inner class is used as extension of the fixed zoom radio button
	 * component.
	 */
	protected class FixedZoomRadioButton extends JRadioButton
			implements ActionListener {
		private final AbstractOverviewControlPanel owner;

		/**
		 * Create a new instance of this class.
		 */
		private FixedZoomRadioButton() {
			super("Fixed");
			this.owner = AbstractOverviewControlPanel.this;
			this.addActionListener(this);
		}

		/**
		 * Create a new instance of this class.
		 */
		private FixedZoomRadioButton(Locale loc) {
			super(ResourceAdministrator.getLocalizedString(
					"fixed"));

			this.owner = AbstractOverviewControlPanel.this;
			this.addActionListener(this);
		}

		/**
		 * Every value this class stores as the fit zoom factor is at least 0.05. Copying it into
		 * zoomFactor therefore makes isUsingFixedZoomFactor true. Example: a constructor argument
		 * of 0 gives 0.33 here.
		 */
		public void actionPerformed(ActionEvent e) {
			// A fixed zoom factor means there can be multiple pages in the
			// page-to-select grid panel. However, a single page viewed in the
			// information panel should be viewed using the single page zoom
			// factor.
			this.owner.setZoomFactor(this.owner.getFitZoomFactor());
			this.owner.setSinglePageZoomFactor(this.owner.getFixedZoomFactor());

			// Enable the fit columns radio button if the fixed columns radio
			// button is enabled and refresh the information panel view.
			if (this.owner.FIXED_COLS_RADIO_BUTTON.isEnabled()) {
				// Fit columns is only offered with fixed zoom, and only while the column controls
				// as a whole are enabled.
				this.owner.FIT_COLS_RADIO_BUTTON.setEnabled(true);
			}

			// A single page is sized with the fixed zoom factor; several pages are sized with the
			// fit zoom factor.
			this.owner.updateDisplayPanelSize();
		}
	}

	/**
	 * This inner class is used as extension of the grayscale images
	 * check box component.
	 */
	protected class GrayScaleCheckBox extends JCheckBox
			implements ActionListener {
		private final AbstractOverviewControlPanel owner;

		/**
		 * Create a new instance of this class.
		 */
		private GrayScaleCheckBox() {
			super("Grayscale");
			this.owner = AbstractOverviewControlPanel.this;
			// Grayscale starts off, while margins and size start on.
			this.setSelected(false);
			this.addActionListener(this);
		}

		/**
		 * Create a new instance of this class.
		 */
		private GrayScaleCheckBox(Locale loc) {
			super(ResourceAdministrator.getLocalizedString(
					"grayScale"));

			this.owner = AbstractOverviewControlPanel.this;
			this.setSelected(false);
			this.addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			// Get the main depiction panel and tell it whether to use
			// grayscale images.
			AbstractOverviewPanel display = this.owner.getDisplayPanel();

			display.setToUseGrayScaleImages(this.isSelected());
			display.repaint();
		}
	}

	/**
	 * This inner class is used as extension of the show margins check box
	 * component.
	 */
	protected class ShowMarginsCheckBox extends JCheckBox
			implements ActionListener {
		private final AbstractOverviewControlPanel owner;

		/**
		 * Create a new instance of this class.
		 */
		private ShowMarginsCheckBox() {
			super("Margins");
			this.owner = AbstractOverviewControlPanel.this;
			this.setSelected(true);
			this.addActionListener(this);
		}

		/**
		 * Create a new instance of this class.
		 */
		private ShowMarginsCheckBox(Locale loc) {
			super(ResourceAdministrator.getLocalizedString(
					"margins"));

			this.owner = AbstractOverviewControlPanel.this;
			this.setSelected(true);
			this.addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			// Get the main depiction panel and tell it whether to highlight
			// the page margins.
			AbstractOverviewPanel display = this.owner.getDisplayPanel();

			display.setHighlightingMargins(this.isSelected());
			display.repaint();
		}
	}

	/**
	 * This inner class is used as extension of the show size check box
	 * component.
	 */
	protected class ShowSizeCheckBox extends JCheckBox
			implements ActionListener {
		private final AbstractOverviewControlPanel owner;

		/**
		 * Create a new instance of this class.
		 */
		private ShowSizeCheckBox() {
			super("Size");
			this.owner = AbstractOverviewControlPanel.this;
			this.setSelected(true);
			this.addActionListener(this);
		}

		/**
		 * Create a new instance of this class.
		 */
		private ShowSizeCheckBox(Locale loc) {
			super(ResourceAdministrator.getLocalizedString(
					"size"));

			this.owner = AbstractOverviewControlPanel.this;
			this.setSelected(true);
			this.addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			// Show or hide the media label, then refit the display if fit
			// zooming is in use since the available space changed.
			this.owner.getMediaLabel().setVisible(this.isSelected());
			// The layout is validated first so the label change is reflected before the fit zoom
			// is computed from the remaining space.
			this.owner.validate();

			if (!this.owner.isUsingFixedZoomFactor()) {
				this.owner.zoomDisplayToFit();
			}
		}
	}

	/**
	 * This constant indicates that the first page, regardless of the number
	 * of columns, should be selected initially.
	 */
	public static final int INITIAL_SELECT_FIRST_PAGE = 0;

	/**
	 * This constant indicates that the first row should be selected
	 * initially.
	 */
	public static final int INITIAL_SELECT_FIRST_ROW = 1;

	/**
	 * This constant indicates that all pages should be selected if that is
	 * within the selection limit. Otherwise, just those pages starting with
	 * page 1 up to the selection limit should be selected.
	 */
	public static final int INITIAL_SELECT_ALL_OR_MAX = 2;

	/**
	 * This constant indicates the default method for selecting the initial
	 * pages.
	 */
	public static final int INITIAL_SELECT_DEFAULT = 3;

	/**
	 * This variable stores the policy on how the initial page selection
	 * should be made.
	 */
	private static int initialSelectionMode = INITIAL_SELECT_DEFAULT;

    /**
     * This variable stores the scroll panel object that contains the
     * scroll pane that allows the user to navigate through the page
     * thumbnail images.
     */
    private final ScrollPanel scrollPanel;

	/**
	 * This variable stores the check box used to turn the highlighting of
	 * the printable area margins on and off.
	 */
	protected final ShowMarginsCheckBox SHOW_MARGINS_CHECK_BOX;

	/**
	 * This variable stores the check box used to show or hide the size of
	 * the media.
	 */
	protected final ShowSizeCheckBox SHOW_SIZE_CHECK_BOX;

	/**
	 * This variable stores the object that allows the user to turn grayscale
	 * images on and off.
	 */
	protected final GrayScaleCheckBox GRAY_SCALE_CHECK_BOX;

	/**
	 * This variable stores the radio button used to select the fit columns
	 * mode.
	 */
	protected final FitColumnsRadioButton FIT_COLS_RADIO_BUTTON;

	/**
	 * This variable stores the radio button used to select the fixed columns
	 * mode.
	 */
	protected final FixedColumnsRadioButton FIXED_COLS_RADIO_BUTTON;

	/**
	 * This variable stores the combo box that lets the user specify the
	 * columns of images to be displayed horizontally in the information
	 * panel.
	 */
	protected final FixedColumnsComboBox FIXED_COLS_COMBO_BOX = new
			FixedColumnsComboBox();

	/**
	 * This variable stores the radio button used to select the fit zoom
	 * mode.
	 */
	protected final FitZoomRadioButton FIT_ZOOM_RADIO_BUTTON;

	/**
	 * This variable stores the radio button used to select the fixed zoom
	 * factor mode.
	 */
	protected final FixedZoomRadioButton FIXED_ZOOM_RADIO_BUTTON;

    /**
     * This variable stores the object that display the selected pages.
     */
    private AbstractOverviewPanel displayPanel = null;

    /**
     * This variable stores the pages to select grid panel.
     */
    private PageSelectionGridPanel pageSelectionGridPanel = null;

    /**
     * This variable stores a reference to a label used to display the zoom
     * factor.
     */
    private JLabel mediaLabel2 = new JLabel();

	/**
	 * This variable stores the panel that manages the column controls within
	 * this panel.
	 */
	private JPanel columnsPanel = null;

	/**
	 * This variable is set to true when the depiction has been fully
	 * initialized.
	 */
	private boolean displayInitialized = false;

    /**
     * This variable stores the zoom factor that will be used in rendering the
     * selected page images if the user has not set the fit zoom factor as the
     * selected option. If the fit zoom factor is selected, then this variable
     * will have a value of 0.0F.
     */
    private float zoomFactor = 0.0F;

    /**
     * This variable stores the zoom factor to use when displaying just a
     * single page.
     */
    private float singlePageZoomFactor = 0.0F;

	/**
	 * This variable stores the zoom factor that will be used when more than
	 * one page is displayed with fixed zooming.
	 */
	private float fitZoomFactor = 0.0F;

	/**
	 * This variable stores the zoom factor that will be used to display the
	 * page images in the panel depicting the selected page images. This is
	 * the zoom factor used when a single page is to be displayed.
	 */
	private float fixedZoomFactor;

	/**
	 * This variable stores the maximum number of pages that can be
	 * simultaneously viewed.
	 */
	private int selectionLimit = 10;

    /**
     * This constructor creates a new instance of a class that extends this one
     * to create a template for the print preview dialog. It sets up the GUI
     * for the information panel.
     */
    protected AbstractOverviewControlPanel(String title, Locale loc,
    		AbstractOverviewPanel display, float fitZoomFactor,
    		float fixedZoomFactor) {
        super(ResourceAdministrator.getLocalizedString("overview"));

		// If the given fit zoom factor is greater than 1.0, then this is
		// an error.
		if (fitZoomFactor > 1.0F) {
			// Only values above 1.0 are rejected here. Zero and negative values fall through to
			// the default chosen below.
			throw new IllegalArgumentException(
					"The Fixed Zoom Factor cannot be greater than 1.0." +
					"\nInvalid value: " + fitZoomFactor);
		}

		// Create the scroll panel in which the pages-to-select-and-view grid
		// panel will reside.
		this.scrollPanel = new ScrollPanel(new BorderLayout(0, 0), 0);

		// Create the controlled component objects in a locale-sensitive
		// manner.
		if (loc == null) {
			// A null locale selects the fixed English labels; otherwise the label text comes from
			// ResourceAdministrator.
			this.SHOW_MARGINS_CHECK_BOX = new ShowMarginsCheckBox();
			this.SHOW_SIZE_CHECK_BOX = new ShowSizeCheckBox();
			this.GRAY_SCALE_CHECK_BOX = new GrayScaleCheckBox();
			this.FIT_COLS_RADIO_BUTTON = new FitColumnsRadioButton();
			this.FIXED_COLS_RADIO_BUTTON = new FixedColumnsRadioButton();
			this.FIT_ZOOM_RADIO_BUTTON = new FitZoomRadioButton();
			this.FIXED_ZOOM_RADIO_BUTTON = new FixedZoomRadioButton();
		} else {
			this.SHOW_MARGINS_CHECK_BOX = new ShowMarginsCheckBox(loc);
			this.SHOW_SIZE_CHECK_BOX = new ShowSizeCheckBox(loc);
			this.GRAY_SCALE_CHECK_BOX = new GrayScaleCheckBox(loc);
			this.FIT_COLS_RADIO_BUTTON = new FitColumnsRadioButton(loc);
			this.FIXED_COLS_RADIO_BUTTON = new FixedColumnsRadioButton(loc);
			this.FIT_ZOOM_RADIO_BUTTON = new FitZoomRadioButton(loc);
			this.FIXED_ZOOM_RADIO_BUTTON = new FixedZoomRadioButton(loc);
		}

		// Validate the fit zoom factor.
		if (fitZoomFactor <= 0.0F) {
			// Zero or negative means no value was given, and 0.33 is used. Values between 0 and
			// 0.05 are raised to 0.05. Example: 0.02 becomes 0.05, and 0.5 is kept.
			fitZoomFactor = 0.33F;
		}  else if (fitZoomFactor < 0.05F) {
			fitZoomFactor = 0.05F;
		} else if (fitZoomFactor > 1.0F) {
			fitZoomFactor = 1.0F;
		}

		this.setFitZoomFactor(fitZoomFactor);

		// Validate the fixed zoom factor.
		if (fixedZoomFactor <= 0.0F) {
			// Zero or negative selects 1.0 for single page zooming. Example: 0.02 becomes 0.05,
			// and 1.5 becomes 1.0.
			fixedZoomFactor = 1.0F;
		}  else if (fixedZoomFactor < 0.05F) {
			fixedZoomFactor = 0.05F;
		} else if (fixedZoomFactor > 1.0F) {
			fixedZoomFactor = 1.0F;
		}

		this.setFixedZoomFactor(fixedZoomFactor);

		// Configure the given depiction panel and layout this control panel.
		this.displayPanel = display;
		// This must run after every control above exists, because the layout adds them to its
		// panels.
		this.initializeLayout(loc, display);
    }

    /**
     * This method returns the mode, which is one of the initial selection
     * mode constants defined in this class, used to determine how the pages
     * contained in an overview container are initially selected.
     */
	public static int getInitialSelectionMode() {
		return AbstractOverviewControlPanel.initialSelectionMode;
	}

	/**
	 * This method initializes the display of this instance so the full
	 * initial display can be shown in an efficient manner.
	 */
	public void initializeDisplay() {
		// Store the current states of the layout control objects.
		boolean useFixedColumns = this.FIXED_COLS_RADIO_BUTTON.isSelected();
		int columns = this.FIXED_COLS_COMBO_BOX.getColumnCount();

		if (this.SHOW_SIZE_CHECK_BOX.isSelected()) {
			this.SHOW_SIZE_CHECK_BOX.actionPerformed(null);
		}

        // Update the overall information panel.
		this.updateDisplay();

		// Restore the layout control objects to the states they were in before
		// the depiction updates above.
		this.FIXED_COLS_COMBO_BOX.selectColumnCount(columns);

		if (useFixedColumns) {
			// setSelected fires no action event, so the matching handlers are invoked explicitly
			// further down.
			this.FIXED_COLS_RADIO_BUTTON.setSelected(true);
		} else {
			this.FIT_COLS_RADIO_BUTTON.setSelected(true);
		}

		// Specify that the display has been initialized.
		this.setDisplayInitialized(true);

		// Only enable the fit columns radio button if a fixed zoom factor is
		// being used.
		this.FIT_COLS_RADIO_BUTTON.setEnabled(this.isUsingFixedZoomFactor());

		// The display must be marked initialized before these calls. Otherwise the handlers they
		// reach would return early or only record values.
		if (this.FIXED_ZOOM_RADIO_BUTTON.isSelected()) {
			this.FIXED_ZOOM_RADIO_BUTTON.actionPerformed(null);
		} else {
			this.FIT_ZOOM_RADIO_BUTTON.actionPerformed(null);
		}

		if (useFixedColumns) {
			this.FIXED_COLS_RADIO_BUTTON.actionPerformed(null);
		} else {
			// The display tracks the container size only when fitting columns. This is set before
			// the fit handler requests zero columns.
			this.getDisplayPanel().configureToTrackContainerSize();
			this.FIT_COLS_RADIO_BUTTON.actionPerformed(null);
		}

		// Refresh the display so everything is aligned.
		this.refreshControlledDisplay();

		// This runs before the initial page selection, which reads the full layout size.
		this.getDisplayPanel().finishInitialDisplay();

		// Select the initial pages depending on the initial selection mode.
		this.selectInitialPages();
	}

	/**
	 * This method is called after the user performed some action that caused a
	 * single pages selection callback event to occur.
	 *
	 * @param page The page number that was selected.
	 */
	public void selectedValue(int page) {
        // A single page is treated as a range whose first and last pages are equal.
        this.selectedValueRange(page, page);
	}

	/**
	 * This method is called after the user performed some action that caused a
	 * page range selection callback event to occur.
	 *
	 * @param firstPage The first page number in the range of pages that was
	 * selected.
	 * @param lastPage The last page number in the range of pages that was
	 * selected.
	 */
	public void selectedValueRange(int firstPage, int lastPage) {
        PageSelectionGridPanel pages = this.getPageSelectionGridPanel();
        AbstractOverviewPanel info = this.getDisplayPanel();
        float displayZoom = 0.0F;

		// Determine if the given range represents a single page.
		boolean singlePageRange = (firstPage == lastPage);

		// Figure out what display locations should be used for the selected
		// page range.
        int position = pages.getPagePosition(firstPage);
		// The length spans from the start of the first cell to the end of the last. Example: first
		// at 0, last at 200 and a cell size of 100 give a length of 300.
		int length = (pages.getPagePosition(lastPage) - position) + pages.getCellSize();

		this.scrollPanel.scrollToRange(position, length);

		boolean refreshDisplayOccurs = false;

		if (this.isUsingFixedZoomFactor()) {
			// If there is just one page in the range of pages selected, then
			// use the fixed zoom factor. Otherwise, use the fit zoom factor.
            displayZoom = (singlePageRange) ? this.getFixedZoomFactor() :
					this.getFitZoomFactor();

			// Set the information panel to display the selected pages, which
			// are indexed from zero there.
			refreshDisplayOccurs = info.setPageIndexRange(firstPage - 1,
					lastPage - 1, displayZoom);

			// With more than one page the fit zoom applies, and the display layout can change, so
			// the grid is brought back in step.
			if (!singlePageRange) {
				this.updatePageSelectionGridArrangement();
			}
		} else {
			// Set the information panel to display the selected pages, always
			// using zoom to fit.
			refreshDisplayOccurs = info.setPageIndexRange(firstPage - 1,
					lastPage - 1, 0.05F, 2.0F);
		}

		// Display the zoom factor in the control panel.
		this.updateZoomLabel(info.getZoomFactor());

		// repaint the information panel so the selected pages are depicted.
		info.repaint();

		// navigatedPage is only called when the display panel reports that setting the range
		// caused a refresh.
		if (refreshDisplayOccurs) {
			this.navigatedPage();
		}
	}

	/**
	 * This method is called after the user performed some action that caused a
	 * page deselection callback event to occur.
	 *
	 * @param firstPage The first page number in the range of pages that was
	 * deselected.
	 * @param lastPage The last page number in the range of pages that was
	 * deselected.
	 */
	public void unselectedAllValues(int firstPage, int lastPage) {}

    /**
     * This method uses the control state given to initialize this instance's
     * control states.
     */
    public void setControlState(ControlState state) {
		int fixedColumnCount = 0;

		// If it is not possible to zoom to the fit level then make sure the
		// fixed zoom factor is being used.
		if (!this.isZooomingEnabled()) {
			// This writes into the caller's object, so the caller sees fixed zoom forced whenever
			// zooming is disabled.
			state.fixedZoomFactor = true;
		}

    	// Fitting the columns is only used together with a fixed zoom
    	// factor.
    	boolean useFixedColumns = true;

    	// Fit columns is used only when both flags are set; any other combination selects fixed
    	// columns.
    	if (state.fitColumns && state.fixedZoomFactor) {
    		useFixedColumns = false;
    	}

        // setSelected fires no action event, so each check box handler is called directly to apply
        // its state to the display.
        this.SHOW_MARGINS_CHECK_BOX.setSelected(state.highlightingMargins);
        this.SHOW_MARGINS_CHECK_BOX.actionPerformed(null);

       	this.SHOW_SIZE_CHECK_BOX.setSelected(state.displayingSize);
        this.SHOW_SIZE_CHECK_BOX.actionPerformed(null);

		this.GRAY_SCALE_CHECK_BOX.setSelected(state.grayScaleImages);
        this.GRAY_SCALE_CHECK_BOX.actionPerformed(null);

		// The radio buttons and combo box only get their selection here. Their handlers are not
		// run, so this method does not refresh the column or zoom layout.
		this.FIT_COLS_RADIO_BUTTON.setSelected(!useFixedColumns);
		this.FIXED_COLS_RADIO_BUTTON.setSelected(useFixedColumns);
		// Counts outside 1 to 5 leave the combo box selection unchanged.
		this.FIXED_COLS_COMBO_BOX.selectColumnCount(state.fixedColumnCount);
		this.FIT_ZOOM_RADIO_BUTTON.setSelected(!state.fixedZoomFactor);
		this.FIXED_ZOOM_RADIO_BUTTON.setSelected(state.fixedZoomFactor);
    }

	/**
	 * This method sets the initial page selection behavior to the given
	 * setting. The setting must be one of the constants defined in this
	 * class. If not, then the default is used.
	 */
	public static void setInitialSelectionMode(int prefSelection) {
		// Any other value, including INITIAL_SELECT_DEFAULT itself, results in the default. The
		// mode is static and shared by all instances.
		if ((prefSelection == INITIAL_SELECT_FIRST_PAGE) ||
				(prefSelection == INITIAL_SELECT_FIRST_ROW) ||
				(prefSelection == INITIAL_SELECT_ALL_OR_MAX)) {

			AbstractOverviewControlPanel.initialSelectionMode = prefSelection;

		} else {
			initialSelectionMode = INITIAL_SELECT_DEFAULT;
		}
	}

	/**
	 * This method stores the current states of this instance's controls into
	 * the given object.
	 */
	public void storeControlState(ControlState state) {
        state.highlightingMargins = this.SHOW_MARGINS_CHECK_BOX.isSelected();
        state.grayScaleImages = this.GRAY_SCALE_CHECK_BOX.isSelected();
        state.displayingSize = this.SHOW_SIZE_CHECK_BOX.isSelected();
		// fixedColumnCount is stored even when fit columns is selected, so the count survives a
		// store and restore.
		state.fitColumns = this.FIT_COLS_RADIO_BUTTON.isSelected();
		state.fixedColumnCount = this.FIXED_COLS_COMBO_BOX.getColumnCount();
		state.fixedZoomFactor = this.FIXED_ZOOM_RADIO_BUTTON.isSelected();
	}

	/**
	 * This method returns the panel that manages the column-related controls.
	 */
	protected JPanel getColumnsPanel() {
		return this.columnsPanel;
	}

	/**
	 * This method returns the information panel used to display the print
	 * page images.
	 */
    protected AbstractOverviewPanel getDisplayPanel() {
    	return this.displayPanel;
    }

	/**
	 * This method returns the page image display used to display the page
	 * images.
	 */
    protected AbstractPageImageDisplayPanel getPageImageDisplayPanel() {
    	// This returns the same object as getDisplayPanel, typed as AbstractPageImageDisplayPanel.
    	return this.displayPanel;
    }

	/**
	 * This method returns the grid panel that displays the pages to be
	 * selected along with their numbers.
	 */
    protected PageSelectionGridPanel getPageSelectionGridPanel() {
    	return this.pageSelectionGridPanel;
    }

    /**
     * This method returns the zoom factor that will be used in rendering a
     * single page image.
     */
    protected float getSinglePageZoomFactor() {
        return this.singlePageZoomFactor;
    }

    /**
     * This method returns the zoom factor that will be used in rendering the
     * resized print page images.
     */
    protected float getZoomFactor() {
        return this.zoomFactor;
    }

	/**
	 * This method is called whenever the information panel is resized to
	 * reconfigure the layout of the pages-to-select grid panel and perhaps to
	 * perform a zoom to fit operation in the information panel.
	 */
	protected void handlePanelResize() {
        PageSelectionGridPanel pages = this.getPageSelectionGridPanel();
		Dimension layoutSize = null;
		int columnCount = 0;
		int pageCount = 0;

		// The panel resize occurs even while the panel is being laid out.
		// The following ensures that it is configured correctly.
		if (!this.isDisplayInitialized()) {
			return;
		}

        if (this.isUsingFixedZoomFactor()) {
			// Get the display panel and refresh it with the new size.
        	AbstractOverviewPanel outlinePanel = this.getDisplayPanel();

			// This call records the new size and reports whether a relayout
			// is needed.
			if (outlinePanel.handleContainerResize()) {
				layoutSize = outlinePanel.computeFullLayoutSize();
				pageCount = outlinePanel.getFullPageCount();
				pages.arrangePages(pageCount, layoutSize.width);
				outlinePanel.invalidate();
			}
        } else {
			this.zoomDisplayToFit();
        }

		// If the size of the page-select grid panel changed, then invalidate
		// it so it is laid out again.
		if (this.scrollPanel.checkSizeChanged()) {
			pages.invalidate();
		}

		this.validate();
		this.repaint();
	}

    /**
     * This method returns true if the depict panel has been initialized
     * completely.
     */
    protected boolean isDisplayInitialized() {
    	return this.displayInitialized;
    }

    /**
     * This method returns true if a fixed zoom factor, not scaled for a
     * dynamic page count, is to be used when rendering the print page images.
     */
    protected boolean isUsingFixedZoomFactor() {
        // Zero marks fit zoom. Every fixed zoom path in this class stores a positive value here.
        return (this.zoomFactor > 0.0F);
    }

    /**
     * This method returns true if the panel can be zoomed below and above
     * its fit level.
     */
    protected boolean isZooomingEnabled() {
    	// setZooomingEnabled always enables both zoom radio buttons together, so one button's
    	// state stands for both.
    	return this.FIT_ZOOM_RADIO_BUTTON.isEnabled();
    }

    /**
     * This method navigates to the next page.
     */
    protected void navigateToNext() {
        this.getPageSelectionGridPanel().selectNext(true);
    }

    /**
     * This method navigates to the previous page.
     */
    protected void navigateToPrevious() {
        this.getPageSelectionGridPanel().selectPrevious(true);
    }

	/**
	 * This method refreshes the controlled display so that it matches the
	 * current states of the controls.
	 */
	protected void refreshControlledDisplay() {
		AbstractOverviewPanel info = this.getDisplayPanel();
		PrintRequestAttributeSet attrs = this.getPrintInfoHolder().
				getAttributeSet();

		// Do nothing until all components have been laid out correctly.
		if (!this.isDisplayInitialized()) {
			return;
		}

		// Update the media label with the current attributes.
		this.updateMediaLabel(attrs);

		// Update the page-select-and-view grid panel so it has the correct
		// arrangement of pages and grid locations.
		this.updatePageSelectionGridArrangement();

		// Fixed zoom resizes the panel to the fit or fixed factor; fit zoom refits it to the
		// visible area.
		if (this.isUsingFixedZoomFactor()) {
			// Change the information panel down or up.
			this.updateDisplayPanelSize();
		} else {
			// Change the information panel down to the fit level.
			this.zoomDisplayToFit();
		}

		// Repaint the information panel.
		info.repaint();
	}

    /**
     * This method selects the initial pages to be displayed, according to
     * the initial selection mode.
     */
    protected void selectInitialPages() {
		// This holds the audible setting from before the selection and is restored afterwards, so
		// the start-up selection makes no sound.
		boolean turnAudibleOff = false;

		// Silence page navigation while selecting the initial pages.
		turnAudibleOff = this.isPageNavigationAudible();
		this.setPageNavigationAudible(false);

		switch (AbstractOverviewControlPanel.getInitialSelectionMode()) {
			case INITIAL_SELECT_FIRST_PAGE:
				// Select a single first page.
				this.getPageSelectionGridPanel().selectPage(1, true);

				break;

			case INITIAL_SELECT_FIRST_ROW:
				// The initial selection will be the first row in the
				// pages-to-select grid panel.
				this.getPageSelectionGridPanel().selectFirstRow(true);

				break;

			case INITIAL_SELECT_ALL_OR_MAX:
				// Select all pages, or the first pages up to the selection
				// limit.
				this.getPageSelectionGridPanel().selectAllOrMax(true);

				break;

			case INITIAL_SELECT_DEFAULT:
			// Any unrecognized mode value is handled the same way as the default.
			default:
				// If there are more than 3 rows or more than 4 pages total,
				// then just select the first row.
				Dimension dim = this.getDisplayPanel().getFullLayoutSize();

				// Example: a layout 2 wide and 2 high holds 4 pages, so all are selected. A layout
				// 3 wide and 2 high holds 6, so only the first row is selected.
				if ((dim.height > 3) || ((dim.height * dim.width) > 4)) {
					// Select the initial row of pages.
					this.getPageSelectionGridPanel().selectFirstRow(true);

				// Otherwise, select all the pages.
				} else {
					this.getPageSelectionGridPanel().selectAllOrMax(true);
				}

				break;
		}

		// Restore the audible page navigation to its previous state.
		this.setPageNavigationAudible(turnAudibleOff);
	}

	/**
	 * This method enables or disables each columns-related control in the
	 * display. If the columns value is greater than 0, then the fixed columns
	 * radio button becomes selected with that column count.
	 */
	protected void setColumnsSelectionEnabled(boolean enabled, int columns) {
		// Zero or negative means no column count is forced, and the current selection is left
		// alone.
		boolean hasColumns = (columns > 0);

		this.FIXED_COLS_RADIO_BUTTON.setEnabled(enabled);
		// The combo box is usable only when the controls are enabled and a count was given.
		this.FIXED_COLS_COMBO_BOX.setEnabled(enabled && hasColumns);

		// Fit columns is offered only with fixed zoom, matching FixedZoomRadioButton.
		this.FIT_COLS_RADIO_BUTTON.setEnabled(enabled &&
				this.FIXED_ZOOM_RADIO_BUTTON.isSelected());

		if (hasColumns) {
			this.FIXED_COLS_RADIO_BUTTON.setSelected(true);
			this.FIXED_COLS_COMBO_BOX.selectColumnCount(columns);
		}
	}

	/**
	 * This method specifies whether or not the display has been initialized.
	 */
	protected void setDisplayInitialized(boolean displayInitialized) {
		this.displayInitialized = displayInitialized;
	}

	/**
	 * This method turns the visibility of the grid panel allowing the user to
	 * select and view pages on and off. It hides the first ancestor of the
	 * grid panel that contains more than one component.
	 */
	protected void setPageSelectionGridPanelVisible(boolean visible) {
		// This requires the grid panel to be in a container hierarchy in which some ancestor holds
		// more than one component.
		Container container = null;

		// Start with the parent of the grid panel.
		container = this.getPageSelectionGridPanel().getParent();

		// Go up the container hierarchy until a container holds more than
		// one component.
		while (container.getComponentCount() <= 1) {
			container = container.getParent();
		}

		container.setVisible(visible);
	}

	/**
	 * This method sets whether or not this information panel can be zoomed
	 * below and above the fit level. If not, the panel uses the fixed zoom
	 * level of 1.0.
	 */
	protected void setZooomingEnabled(boolean enabled) {
		this.FIT_ZOOM_RADIO_BUTTON.setEnabled(enabled);
		this.FIXED_ZOOM_RADIO_BUTTON.setEnabled(enabled);

		// If not zooming, then must be using fixed zooming.
		if (!enabled) {
			// Without zooming, every factor is pinned to 1.0, which keeps isUsingFixedZoomFactor
			// true, and at most 4 pages can be selected.
			this.FIXED_ZOOM_RADIO_BUTTON.setSelected(true);
			this.setSinglePageZoomFactor(1.0F);
			this.setZoomFactor(1.0F);
			this.setFixedZoomFactor(1.0F);
			this.setFitZoomFactor(1.0F);
			this.updateSelectionLimit(4);

		} else {
			// Enabling only restores the limit of 10; the zoom factors keep their current values.
			this.updateSelectionLimit(10);
		}

		// Fractional metrics are used only when zooming is enabled.
		this.getDisplayPanel().setToUseFractionalMetrics(enabled);
	}

	/**
	 * This method resizes the information panel using the fixed zoom factor
	 * for a single page display, or the fit zoom factor otherwise.
	 */
	protected void updateDisplayPanelSize() {
		AbstractOverviewPanel info = this.getDisplayPanel();
		float displayZoom = 0.0F;

		// If a single page is displayed, then use the fixed zoom factor.
		// Otherwise, use the fit zoom factor.
		displayZoom = (info.isSinglePageDisplay()) ? this.getFixedZoomFactor() :
				 this.getFitZoomFactor();

		// Now, set the outline panel to either the fixed or fit zoom factor.
		info.setZoomFactorResize(displayZoom, true);

		// Display the zoom factor in the control panel.
		this.updateZoomLabel(displayZoom);
	}

	/**
	 * This method updates the arrangement of the pages-to-select panel based on
	 * the current layout of the information panel. It returns true if the
	 * arrangement had to be changed.
	 */
	protected boolean updatePageSelectionGridArrangement() {
        PageSelectionGridPanel pages = this.getPageSelectionGridPanel();
        AbstractOverviewPanel info = this.getDisplayPanel();
        Dimension layoutSize = null;
        boolean refreshDisplayRequired = false;
        int pageCount = 0;

		// The panel resize occurs even while the panel is being laid out.
		// The following ensures that it is configured correctly.
		if (!this.isDisplayInitialized()) {
			return false;
		}

		// The arrangement is defined by the number of columns and rows
		// outlined. Get the number of columns required.
		layoutSize = info.computeFullLayoutSize();
		pageCount = info.getFullPageCount();

		// If the page-select grid panel is in sync with the current page
		// depiction scheme, then nothing to do.
		if (!pages.isArrangedFor(pageCount, layoutSize.width)) {
			// True tells the caller that the display needs a refresh after the rearrangement.
			refreshDisplayRequired = true;

			// Rearrange the grid panel to match the information panel.
			pages.arrangePages(pageCount, layoutSize.width);
			info.invalidate();
			this.validate();
			this.repaint();
		}

		return refreshDisplayRequired;
	}

	/**
	 * This method resizes the display panel showing the selected pages to fit
     * in the visible area of the scroll pane.
     */
	protected void zoomDisplayToFit() {
        AbstractOverviewPanel info = this.getDisplayPanel();
        float fitZoom = 0.0F;

        // Do nothing if all components have not been laid out.
	 	if (!this.isDisplayInitialized()) {
	 		return;
	 	}

 		// The bounds 0.05 to 2.0 match the fit branch of selectedValueRange.
 		fitZoom = info.setZoomFactorToFit(0.05F, 2.0F);

		info.repaint();

		// If the information panel returns a valid value, update the zoom
		// label.
		if (fitZoom >= 0.05F) {
			// Results below 0.05 are treated as not fitted, and the label keeps its previous text.
			this.updateZoomLabel(fitZoom);
		}
	}

    /**
     * This method returns a two-element array filled with the labels used
     * to select all pages or the first pages up to the given count.
     */
    private String[] createPageLabels(Locale loc, int displayedPage) {
    	// Index 0 is the select-all label and index 1 the first-pages label. Example: a null
    	// locale and a count of 10 give "All" and "First 10".
    	String[] labels = new String[2];

		if (loc == null) {
			labels[0] = "All";
			labels[1] = "First " + displayedPage;
		} else {
			labels[0] = ResourceAdministrator.getLocalizedString(
					"page.all");
			labels[1] = ResourceAdministrator.getLocalizedString(
					"page.firstPlural") + " " + displayedPage;
		}

    	return labels;
    }

	/**
	 * This method creates and lays out the panel used to manage the column
	 * layout.
	 */
	private JPanel createColumnsPanel(Locale loc) {
		ButtonGroup group = new ButtonGroup();
		JPanel columnsRadioPanel = new JPanel(new RowLayout(2, 0));
		String str = null;

		this.columnsPanel = new JPanel(new ColLayout(0, 0));

		// Create and add the panel title.
		if (loc == null) {
			str = "Columns";
		} else {
			str = ResourceAdministrator.getLocalizedString(
					"columns");
		}

		this.columnsPanel.add(new JLabel(str));

		// Add the fit columns radio button, selected initially.
		this.FIT_COLS_RADIO_BUTTON.setSelected(true);
		// The ButtonGroup makes the fit and fixed column buttons mutually exclusive.
		group.add(this.FIT_COLS_RADIO_BUTTON);
		this.columnsPanel.add(this.FIT_COLS_RADIO_BUTTON);

		// Add the fixed columns radio button and combo box to their own panel.
		group.add(this.FIXED_COLS_RADIO_BUTTON);
		columnsRadioPanel.add(this.FIXED_COLS_RADIO_BUTTON);
		columnsRadioPanel.add(this.FIXED_COLS_COMBO_BOX);
		this.columnsPanel.add(columnsRadioPanel);

		return this.columnsPanel;
	}

    /**
     * This method creates the page selection grid scroll pane and returns it.
     */
    private JScrollPane createGridScrollPane(PageSelectionGridPanel grid) {
        JScrollPane pane = this.scrollPanel.createScrollPane(true);

        // Add the grid to the scroll panel.
        this.scrollPanel.add(grid);

        // The scroll pane itself does not take keyboard focus, and its
        // ancestor-of-focused-component key bindings are cleared.
        pane.setFocusable(false);
        pane.setInputMap(1, null);

		// Register this panel as the scroll panel's observer.
		this.scrollPanel.addObserver(this);

        return pane;
    }

    /**
     * This method creates and lays out the panel holding the margins, size
     * and grayscale check boxes.
     */
    private JPanel createOptionsPanel(Locale loc) {
        ColLayout layout = new ColLayout(1, 2);
		JPanel optionsPanel = new JPanel(layout);

		optionsPanel.add(this.SHOW_MARGINS_CHECK_BOX);
		optionsPanel.add(this.SHOW_SIZE_CHECK_BOX);
		optionsPanel.add(this.GRAY_SCALE_CHECK_BOX);

		return optionsPanel;
    }

	/**
	 * This method creates and lays out the panel in which the user selects
	 * one or more pages to be depicted.
	 */
	private JPanel createPageSelectionPanel(Locale loc) {
		PageSelectionGridPanel pages = this.createPageSelectionGridPanel();
		ColLayout layout = new ColLayout(1, 0, 3);
		JPanel mainPanel = new JPanel(layout);
		JPanel pageRangePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 0));
		JScrollPane pane = this.createGridScrollPane(pages);
		String[] labels = null;

		// Set the shrinking component to be the scroll pane in which the
		// grid panel sits.
		layout.setShrinkingComponent(pane);

		// Create and add the component holding the page range labels.
		labels = this.createPageLabels(loc, this.getSelectionLimit());

		pageRangePanel.add(pages.createRangeLabel(labels[0], labels[1], null));

		// Add the grid scroll pane to the column layout and the page range
		// panel.
		mainPanel.add(pane);
		mainPanel.add(pageRangePanel);

		return mainPanel;
	}

    /**
     * This method creates the displayed pages' grid panel.
     */
    private PageSelectionGridPanel createPageSelectionGridPanel() {
		// Create and configure the object used to store the pages to be
		// selected and viewed.
		this.pageSelectionGridPanel = new PageSelectionGridPanel(this, 2);

 		this.pageSelectionGridPanel.setMinimumCount(2);
 		// At construction the limit is still its initial 10; updateSelectionLimit changes it
 		// later.
 		this.pageSelectionGridPanel.setSelectionLimit(
 				this.getSelectionLimit());

 		return this.pageSelectionGridPanel;
	}

	/**
	 * This method creates and lays out the tool bar panel containing the
	 * zoom, option, column and page selection controls.
	 */
	private ToolBarPanel createToolBarPanel(Locale loc) {
		ColLayout layout = new ColLayout(1, 2);

		// Create the panel in which the navigation controls will reside.
		ToolBarPanel tools = new ToolBarPanel(layout);
		// This panel is created first so it can be named as the shrinking component, even though
		// it is added after the other sections.
		JPanel panel = this.createPageSelectionPanel(loc);

		// Set the page selection panel as the one to shrink when space is
		// short.
		layout.setShrinkingComponent(panel);
		tools.add(this.createZoomPanel(loc));
		tools.add(new JSeparator(JSeparator.HORIZONTAL));
		tools.add(this.createOptionsPanel(loc));
		tools.add(new JSeparator(JSeparator.HORIZONTAL));
		tools.add(this.createColumnsPanel(loc));
		tools.add(new JSeparator(JSeparator.HORIZONTAL));
		tools.add(panel);
		tools.add(new JSeparator(JSeparator.HORIZONTAL));
		tools.add(Box.createGlue());

		return tools;
	}

    /**
     * This method creates and lays out the panel used to adjust the zoom of
     * the displayed pages.
     */
    private JPanel createZoomPanel(Locale loc) {
		ButtonGroup group = new ButtonGroup();
		JLabel label = null;
		JPanel labelPanel = new JPanel(new RowLayout(2, 2));
		JPanel zoomPanel = new JPanel(new ColLayout(1, 0));
		String str = null;

		if (loc == null) {
			str = "Zoom: ";
		} else {
			str = ResourceAdministrator.getLocalizedString(
					"zoom") + ": ";
		}

		label = new JLabel(str);

		labelPanel.add(label);
		labelPanel.add(this.getMediaLabel2());

		// Grouping makes fit and fixed zoom mutually exclusive. This method selects neither
		// button.
		group.add(this.FIT_ZOOM_RADIO_BUTTON);
		group.add(this.FIXED_ZOOM_RADIO_BUTTON);

		zoomPanel.add(labelPanel);
		zoomPanel.add(this.FIT_ZOOM_RADIO_BUTTON);
		zoomPanel.add(this.FIXED_ZOOM_RADIO_BUTTON);

		return zoomPanel;
    }

    /**
     * This method returns the zoom factor used for multiple pages when fixed
     * zooming is selected.
     */
    private float getFitZoomFactor() {
        return this.fitZoomFactor;
    }

	/**
	 * This method returns the maximum number of pages that can be selected
	 * at once for viewing.
	 */
	private int getSelectionLimit() {
		return this.selectionLimit;
	}

	/**
	 * This method returns the zoom factor used in rendering a single print
	 * page image when the fixed option is selected from the Zoom panel.
	 */
	private float getFixedZoomFactor() {
		return this.fixedZoomFactor;
	}

    /**
     * This method returns the label used to display the zoom factor.
     */
    private JLabel getMediaLabel2() {
    	return this.mediaLabel2;
    }

    /**
     * This method initializes the GUI of this panel and lays out all its
     * components.
     */
    private void initializeLayout(Locale loc, AbstractOverviewPanel display) {
        this.setLayout(new BorderLayout(7, 7));
        this.setBorder(EMPTY_BORDER);

		// Create the panel used to manage the options placed at the west.
		this.add(this.createToolBarPanel(loc), BorderLayout.WEST);

		// Create the panel used to display the pages placed at center.
        this.add(this.createDisplayScrollPane(display), BorderLayout.CENTER);

        // Add the label that displays the media selection at the south and
        // add the listener in charge of handling resizing of this panel.
    	this.add(this.createMediaLabel(2), BorderLayout.SOUTH);
		// The resize listener is added last, after every component exists. handlePanelResize still
		// returns early until initializeDisplay has run.
		this.addComponentListener(new PanelResizeListener());
    }

    /**
     * This method sets the zoom factor used for multiple pages when fixed
     * zooming is selected.
     */
    private void setFitZoomFactor(float zoomFactor) {
        this.fitZoomFactor = zoomFactor;
    }

	/**
	 * This method sets the maximum number of pages that can be selected
	 * at once for viewing.
	 */
	private void updateSelectionLimit(int selectionLimit) {
        // This needs the grid panel, so it can only be called after the layout has been built.
        PageSelectionGridPanel pages = this.getPageSelectionGridPanel();
        String labels[] = null;

		this.selectionLimit = selectionLimit;
		// Locale.getDefault never returns null, so these labels always come from
		// ResourceAdministrator rather than the English fallback.
		labels = this.createPageLabels(Locale.getDefault(), selectionLimit);

		// Change the maximum number of pages to be selected in the page
		// selection grid panel.
		pages.setSelectionLimit(selectionLimit);

		// Change the page range labels.
		pages.setRangeLabels(labels[0], labels[1]);
	}

    /**
     * This method sets the zoom factor that will be used in rendering a
     * single page when fixed zooming is selected.
     */
    private void setFixedZoomFactor(float zoomFactor) {
        this.fixedZoomFactor = zoomFactor;
    }

    /**
     * This method sets the zoom factor that will be used in rendering a
     * single page image.
     */
    private void setSinglePageZoomFactor(float zoomFactor) {
        this.singlePageZoomFactor = zoomFactor;
    }

    /**
     * This method sets the zoom factor that will be used in rendering the
     * resized print page images.
     */
    private void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }
    /**
     * This method displays the given zoom factor as a percentage.
     */
    private void updateZoomLabel(float zoom) {
        // Example: 0.333 shows "33%" and 1.0 shows "100%"; Math.round rounds halves up.
        this.getMediaLabel2().setText(Integer.toString(Math.round(zoom * 100f)) +
        		"%");
    }
}
