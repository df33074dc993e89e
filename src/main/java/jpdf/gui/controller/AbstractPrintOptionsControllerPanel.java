package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.component.PrintComponentFactory;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.utility.PrintUtility;

import priritec.gui.component.select.ColorSelectionGrid;
import priritec.gui.component.spinner.NumericSpinner;

/**
 * The base of the print options controllers: a panel that shows some print attributes,
 * writes the user's choices back to the attribute set, and can do so at once (the
 * <i>ImmediateUpdate</i> listeners) so that an enclosing {@link UpdatableDisplay}, such as a
 * preview, follows the changes. It also keeps the printable area (the margins) of the
 * attribute set in step with changes of orientation and paper size.
 */
public abstract class AbstractPrintOptionsControllerPanel extends AbstractPrintOptionsPanel {

	/**
	 * Null until initializeUpdatableContainer is called. After that, getPrintInfoHolder prefers
	 * this holder over the dialog's.
	 */
	private PrintInfoHolder updatableHolder = null;

	public AbstractPrintOptionsControllerPanel(String name) {
		super(name);
	}

	//
	// Update Methods
	//

	/**
	 * Remembers the holder whose attribute set this controller updates at once
	 * (see {@link #updatePrintOptions()}); called from <code>initializePrintOptions</code>.
	 */
	protected void initializeUpdatableContainer(PrintInfoHolder printInfoHolder) {
		this.updatableHolder = printInfoHolder;
	}

	/**
	 * Refreshes the nearest enclosing {@link UpdatableDisplay} after an update, while this
	 * controller is on screen and its dialog is not applying all its inputs on closing.
	 */
	protected void updateUpdatableContainer(PrintInfoHolder printInfoHolder) {
		AbstractPrintDialog.DialogState dialogState = printInfoHolder.getPrintDialogState();
		Container display = SwingUtilities.getAncestorOfClass(UpdatableDisplay.class, this);

		// No refresh while the panel is not showing, or while the dialog applies all its inputs
		// after the action button is pressed. That would refresh once per controller. A null
		// dialog state counts as not pressed.
		if ((display != null) && isShowing()
				&& ((dialogState == null) || !dialogState.isActionButtonPressed())) {
			((UpdatableDisplay)display).updateDisplay();
		}
	}

	/**
	 * Applies this controller's inputs to the attribute set of its holder at once.
	 *
	 * @return  <code>false</code> if there is no holder yet or the input was refused.
	 */
	protected boolean updatePrintOptions() {
		PrintInfoHolder printInfoHolder = getPrintInfoHolder();
		boolean updated = false;

		if (printInfoHolder != null) {
			try {
				// An InputDataException is handled here and the result stays false, so the
				// listeners that call this never see the exception.
				updated = updatePrintOptions(printInfoHolder);
			}
			catch (InputDataException exception) {
				handleInputDataException(exception);
			}
		}
		return updated;
	}

	/**
	 * Calls {@link #updatePrintOptions()} after the pending events are processed.
	 */
	protected void updatePrintOptionsLater() {
		// Deferring lets the events already queued finish before the inputs are read.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updatePrintOptions();
			}
		});
	}

	/**
	 * Returns the holder remembered by {@link #initializeUpdatableContainer(PrintInfoHolder)},
	 * else the one of the enclosing print dialog.
	 */
	protected PrintInfoHolder getPrintInfoHolder() {
		return (updatableHolder != null) ? updatableHolder : super.getPrintInfoHolder();
	}

	//
	// Layout Methods
	//

	/**
	 * Places the contents in the center of this panel, under a titled border when a title is given.
	 */
	protected void initializeBorderLayoutContents(JComponent contents, String title) {
		setLayout(new BorderLayout());
		if (title != null) {
			setBorder(BorderFactory.createTitledBorder(title));
		}
		add(contents, BorderLayout.CENTER);
	}

	/**
	 * Returns a row of a right aligned label (of the given width, unless negative) and the component.
	 */
	protected JPanel createLabeledComponentPanel(String text, int labelWidth, JComponent component) {
		return PrintComponentFactory.arrangeLabeledComponentContents(
			new JPanel(), text, labelWidth, component, DEFAULT_LABEL_CONTROL_GAP);
	}

	/**
	 * Adds to the panel one row per radio button, each preceded by its icon.
	 *
	 * @param  horizontalGap  the gap between the icon and the button.
	 * @param  iconHeight     the height given to each icon.
	 */
	protected void addIconPanels(JPanel panel, Icon[] icons, JRadioButton[] buttons, int horizontalGap, int iconHeight) {
		JPanel row = null;
		JLabel iconLabel = null;

		// icons needs at least as many entries as buttons, or the loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < buttons.length; i++) {
			row = new JPanel(new FlowLayout(FlowLayout.LEFT, horizontalGap, 0));
			iconLabel = new JLabel(icons[i]);
			// The natural width is kept but the height is fixed, so every row has the same height
			// whatever the icon.
			iconLabel.setPreferredSize(new Dimension(iconLabel.getPreferredSize().width, iconHeight));
			// Ties the icon label to its button, so the two are treated as one labeled control.
			iconLabel.setLabelFor(buttons[i]);
			row.add(iconLabel);
			row.add(buttons[i]);
			panel.add(row);
		}
	}

	/**
	 * Creates a spinner of whole numbers.
	 *
	 * @param  updatedImmediately  <code>true</code> to apply each change at once.
	 * @param  size                the preferred size, or <code>null</code>.
	 */
	protected NumericSpinner createNumericSpinner(int initial, int minimum, int maximum, int step,
			boolean updatedImmediately, Dimension size) {
		return initializeSpinner(new NumericSpinner(initial, minimum, maximum, step), updatedImmediately, size);
	}

	/**
	 * Creates a spinner of fractional numbers.
	 *
	 * @see  #createNumericSpinner(int, int, int, int, boolean, Dimension)
	 */
	protected NumericSpinner createNumericSpinner(float initial, float minimum, float maximum, float step,
			boolean updatedImmediately, Dimension size) {
		return initializeSpinner(new NumericSpinner(initial, minimum, maximum, step), updatedImmediately, size);
	}

	private NumericSpinner initializeSpinner(NumericSpinner spinner, boolean updatedImmediately, Dimension size) {
		if (size != null) {
			spinner.setPreferredSize(size);
		}
		if (updatedImmediately) {
			// Every change the spinner reports, including a value set by code, applies the inputs
			// at once.
			spinner.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent event) {
					updatePrintOptions();
				}
			});
		}
		return spinner;
	}

	//
	// Printable Area Methods
	//

	/**
	 * Returns the margins, in inches, of the page that the attribute set describes: those of
	 * the given printable area, or of the set's own when <code>null</code>.
	 */
	protected MarginValuesHolder computeMarginValues(PrintRequestAttributeSet attributeSet, MediaPrintableArea printableArea) {
		PageFormat pageFormat = PrintUtility.createPageFormat(attributeSet);
		Paper paper = pageFormat.getPaper();
		int units = MediaPrintableArea.INCH;

		if (printableArea != null) {
			// MediaPrintableArea is in inches here, Paper in points. An x of 0.5 inch becomes 36
			// points.
			paper.setImageableArea(printableArea.getX(units) * 72, printableArea.getY(units) * 72,
				printableArea.getWidth(units) * 72, printableArea.getHeight(units) * 72);
			// PageFormat.getPaper returns a copy, so the changed paper has to be set back before
			// the page format shows it.
			pageFormat.setPaper(paper);
		}
		// The PageFormat getters account for orientation, so these are the margins of the oriented
		// page. The order is top, left, bottom, right, as in the constructor. For example, letter
		// (612 x 792) with imageable area 72, 72, 468, 648 gives 1 inch on every side.
		return new MarginValuesHolder(
			(float)(pageFormat.getImageableY() / 72),
			(float)(pageFormat.getImageableX() / 72),
			(float)((pageFormat.getHeight() - pageFormat.getImageableY() - pageFormat.getImageableHeight()) / 72),
			(float)((pageFormat.getWidth() - pageFormat.getImageableX() - pageFormat.getImageableWidth()) / 72));
	}

	/**
	 * Gives the attribute set a printable area when it has none: the one the print service
	 * supports for the paper, else that of the default page format.
	 */
	protected void initializePrintableArea(PrintRequestAttributeSet attributeSet, PrintService printService) {
		MediaPrintableArea printableArea = null;

		if (attributeSet.get(MediaPrintableArea.class) == null) {
			// Only a MediaSizeName names a paper the service can be asked about. Any other Media
			// goes straight to the default page format.
			if ((printService != null) && (attributeSet.get(Media.class) instanceof MediaSizeName)) {
				printableArea = PrintUtility.getSupportedPrintableArea(printService, attributeSet, null);
			}
			if (printableArea == null) {
				// The fallback always yields an area, so the set never stays without one.
				printableArea = createPrintableArea(PrintUtility.createPageFormat(attributeSet).getPaper());
			}
			attributeSet.add(printableArea);
		}
	}

	/**
	 * Sets the printable area of the holder's attribute set so that its page, in its current
	 * orientation and size, has the given margins.
	 *
	 * @param  updateFormats   <code>true</code> to write the printable area.
	 * @param  isFinalUpdate   <code>true</code> to refresh the updatable container afterwards.
	 * @return  <code>false</code> if the margins leave no room on the page.
	 */
	protected boolean updatePrintableArea(PrintInfoHolder printInfoHolder, MarginValuesHolder margins,
			boolean updateFormats, boolean isFinalUpdate) {
		PageFormat pageFormat = null;
		Paper paper = null;
		double width = 0;
		double height = 0;

		if (updateFormats) {
			pageFormat = PrintUtility.createPageFormat(printInfoHolder.getAttributeSet());
			paper = pageFormat.getPaper();
			// The room left on the oriented page, in points. For example, letter portrait with 1
			// inch margins leaves 612 - 2 * 72 = 468.
			width = pageFormat.getWidth() - (margins.left + margins.right) * 72;
			height = pageFormat.getHeight() - (margins.top + margins.bottom) * 72;

			// Margins that meet or overlap leave the set unchanged and make the method return
			// false.
			if ((width > 0) && (height > 0)) {
				// The margins are those of the oriented page; the area is measured on the paper.
				if (pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
					// In landscape the paper's x takes the top margin and its y the right margin,
					// and the oriented width and height swap.
					paper.setImageableArea(margins.top * 72, margins.right * 72, height, width);
				}
				else if (pageFormat.getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
					// Reverse landscape mirrors landscape: the paper's x takes the bottom margin
					// and its y the left margin.
					paper.setImageableArea(margins.bottom * 72, margins.left * 72, height, width);
				}
				else {
					paper.setImageableArea(margins.left * 72, margins.top * 72, width, height);
				}
				printInfoHolder.getAttributeSet().add(createPrintableArea(paper));
			}
		}
		// The refresh happens even when nothing was written or the margins were refused.
		if (isFinalUpdate) {
			updateUpdatableContainer(printInfoHolder);
		}
		// Always true when nothing is to be written; otherwise true only if the area fitted.
		return !updateFormats || ((width > 0) && (height > 0));
	}

	/**
	 * Returns the imageable area of the paper, in inches.
	 */
	private static MediaPrintableArea createPrintableArea(Paper paper) {
		// Points to inches: 72 points make one inch.
		return new MediaPrintableArea((float)(paper.getImageableX() / 72), (float)(paper.getImageableY() / 72),
			(float)(paper.getImageableWidth() / 72), (float)(paper.getImageableHeight() / 72), MediaPrintableArea.INCH);
	}

	//
	// Nested Classes
	//

	/**
	 * The four margins of a page, in inches, as seen on the page in its orientation.
	 */
	public static class MarginValuesHolder {
		/**
		 * Final and package private, so a holder's margins cannot change once it is built.
		 */
		final float top;
		final float left;
		final float bottom;
		final float right;

		MarginValuesHolder(float top, float left, float bottom, float right) {
			this.top = top;
			this.left = left;
			this.bottom = bottom;
			this.right = right;
		}

		public boolean areAllMarginsSame() {
			// Compares the floats exactly.
			return (top == left) && (top == bottom) && (top == right);
		}
	}

	/**
	 * Applies this controller's inputs when an action occurs.
	 */
	protected class ImmediateUpdateActionListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			updatePrintOptions();
		}
	}

	/**
	 * An action, bound to a key, that applies this controller's inputs.
	 */
	protected class ImmediateUpdateAction extends AbstractAction {
		public void actionPerformed(ActionEvent event) {
			updatePrintOptions();
		}
	}

	/**
	 * Applies this controller's inputs when a component loses the focus.
	 */
	protected class ImmediateUpdateFocusListener extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			updatePrintOptions();
		}
	}

	/**
	 * Applies this controller's inputs when a color is selected.
	 */
	protected class ImmediateUpdateColorSelectionObserver implements ColorSelectionGrid.ColorSelectionObserver {
		public void colorSelected(Color color) {
			updatePrintOptions();
		}
	}
}
