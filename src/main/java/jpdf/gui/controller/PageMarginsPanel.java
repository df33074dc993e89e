/*
 * Lets the user edit the four page margins in spinners, in inches or whole millimeters, and
 * applies each edit to the printable area at once. Each spinner change goes through
 * MarginChangeListener, which records the changed index, copies the value to all spinners when
 * uniform margins are selected, and triggers an update. updatePrintOptions converts the spinner
 * values to inches for updatePrintableArea; when that refuses them, it resets the spinners from
 * the attribute set and throws an InputDataException aimed at the last changed spinner. The
 * settingSpinners flag keeps the code's own spinner writes from starting more updates.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.diagnostics.JpdfNotEnoughPageSpaceException;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;
import jpdf.utility.PrintUtility;

import priritec.gui.component.spinner.NumericSpinner;

/**
 * The controller of the page margins: four spinners (top, left, bottom, right) in inches or
 * millimeters, as the media size units are set, whose changes set the printable area at once.
 * It may offer to keep the four margins uniform and to set the print service's minimum margins.
 */
public class PageMarginsPanel extends AbstractPrintOptionsControllerPanel {

	/**
	 * These four static settings are read only in createContents, so a change affects only panels
	 * constructed after it.
	 */
	private static float spinnerIncrementInch = 0.1f;
	private static int spinnerIncrementMillimeter = 1;
	private static boolean allowMinimumMargins = false;
	private static boolean allowUniformMargins = true;

	/**
	 * The index order top, left, bottom, right is shared by MarginChangeListener, getSpinnerMargin
	 * and the arrays in createContents and setSpinnerMargins.
	 */
	private final NumericSpinner[] spinners = new NumericSpinner[4]; // top, left, bottom, right
	/**
	 * Read once per panel; it fixes both the spinner ranges and the unit conversions in
	 * getSpinnerMargin and setSpinnerMargins.
	 */
	private final boolean usingInches = ResourceAdministrator.isUsingInches();
	private JCheckBox uniformCheckBox = null;
	/**
	 * True while this class writes spinner values itself, so MarginChangeListener ignores those
	 * changes instead of updating once per spinner.
	 */
	private boolean settingSpinners = false;
	/**
	 * Index of the spinner the user last changed, starting at 0 (top); a refused update points its
	 * error at this spinner's editor.
	 */
	private int changedSpinner = 0;

	public PageMarginsPanel() {
		this(null);
	}

	public PageMarginsPanel(Locale locale) {
		super((locale == null) ? "Margins" : ResourceAdministrator.getLocalizedString("margins"));
		initializeBorderLayoutContents(createContents(locale), getName());
	}

	//
	// Static Settings
	//

	public static void setSpinnerIncrementInch(float increment) {
		spinnerIncrementInch = increment;
	}

	public static void setSpinnerIncrementMillimeter(int increment) {
		spinnerIncrementMillimeter = increment;
	}

	/**
	 * Sets whether the panel offers a button setting the print service's minimum margins.
	 */
	public static void setToAllowMinimumMargins(boolean allow) {
		allowMinimumMargins = allow;
	}

	/**
	 * Sets whether the panel offers to keep the four margins the same.
	 */
	public static void setToAllowUniformMargins(boolean allow) {
		allowUniformMargins = allow;
	}

	//
	// Controller Methods
	//

	public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
		PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();

		initializeUpdatableContainer(printInfoHolder);
		initializePrintableArea(attributeSet, printInfoHolder.getSelectedPrintService());
		// The spinners are filled only after the printable area is initialized, from margins
		// computed out of the attribute set.
		setSpinnerMargins(computeMarginValues(attributeSet, null));
	}

	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) throws InputDataException {
		if (!updatePrintableArea(printInfoHolder, new MarginValuesHolder(getSpinnerMargin(0), getSpinnerMargin(1),
			getSpinnerMargin(2), getSpinnerMargin(3)), true, true)) {
			// On refusal the spinners go back to the attribute set's margins before the exception
			// is thrown, so they never show values that were not applied.
			setSpinnerMargins(computeMarginValues(printInfoHolder.getAttributeSet(), null));
			throw new InputDataException(new JpdfNotEnoughPageSpaceException().getMessage(),
				(JComponent)spinners[changedSpinner].getEditorComponent());
		}
		return true;
	}

	public boolean isUniformMarginsSelected() {
		return (uniformCheckBox != null) && uniformCheckBox.isSelected();
	}

	//
	// Private Methods
	//

	private JPanel createContents(Locale locale) {
		String[] keys = {"marginTop", "marginLeft", "marginBottom", "marginRight"};
		String[] texts = {"Top", "Left", "Bottom", "Right"};
		JPanel spinnerPanel = new JPanel(new GridLayout(2, 2, 7, 4));
		JPanel optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 0));
		JPanel contents = new JPanel(new BorderLayout(0, 4));
		JPanel cell = null;
		JLabel label = null;
		JButton minimumButton = null;

		for (int i = 0; i < spinners.length; i++) {
			if (usingInches) {
				// Inch spinners range from 0 to 10 and millimeter spinners from 0 to 250, so the
				// millimeter ones hold Integer values.
				spinners[i] = createNumericSpinner(0f, 0f, 10f, spinnerIncrementInch, false, new Dimension(60, 24));
			}
			else {
				spinners[i] = createNumericSpinner(0, 0, 250, spinnerIncrementMillimeter, false, new Dimension(60, 24));
			}
			spinners[i].addChangeListener(new MarginChangeListener(i));
			label = new JLabel(((locale == null) ? texts[i] : ResourceAdministrator.getLocalizedString(keys[i])) + ":");
			label.setLabelFor(spinners[i].getEditorComponent());
			cell = new JPanel(new FlowLayout(FlowLayout.RIGHT, DEFAULT_LABEL_CONTROL_GAP, 0));
			cell.add(label);
			cell.add(spinners[i]);
			spinnerPanel.add(cell);
		}
		optionPanel.add(new JLabel("(" + ResourceAdministrator.getMediaSizeUnitsString() + ")"));

		if (allowUniformMargins) {
			uniformCheckBox = new JCheckBox((locale == null) ? "Uniform" : ResourceAdministrator.getLocalizedString("margins.uniform"));
			uniformCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					if (isUniformMarginsSelected()) {
						// Checking uniform copies the top margin to the other three and applies
						// it; unchecking leaves all margins as they are.
						setAllSpinners(spinners[0].getValue());
						updatePrintOptions();
					}
				}
			});
			optionPanel.add(uniformCheckBox);
		}
		if (allowMinimumMargins) {
			minimumButton = new JButton((locale == null) ? "Minimum" : ResourceAdministrator.getLocalizedString("margins.minimum"));
			minimumButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					setMinimumMargins();
				}
			});
			optionPanel.add(minimumButton);
		}
		contents.add(spinnerPanel, BorderLayout.CENTER);
		contents.add(optionPanel, BorderLayout.SOUTH);

		return contents;
	}

	/**
	 * Returns the margin of the spinner at the index, in inches.
	 */
	private float getSpinnerMargin(int index) {
		Number value = (Number)spinners[index].getValue();

		// Millimeter spinners hold whole numbers, so intValue is exact before the conversion to
		// inches.
		return usingInches ? value.floatValue() : PrintUtility.convertToInches(value.intValue());
	}

	private void setSpinnerMargins(MarginValuesHolder margins) {
		float[] values = {margins.top, margins.left, margins.bottom, margins.right};

		// Raised around the writes so that the four setValue calls fire no updates of their own.
		settingSpinners = true;
		for (int i = 0; i < spinners.length; i++) {
			if (usingInches) {
				// Rounds to hundredths of an inch, e.g. 0.3937 becomes round(39.37) / 100 = 0.39.
				spinners[i].setValue(new Float(Math.round(values[i] * 100) / 100f));
			}
			else {
				// Converts inches to whole millimeters, e.g. 0.5 * 25.4 = 12.7, which rounds to
				// 13.
				spinners[i].setValue(new Integer(Math.round(values[i] * 25.4f)));
			}
		}
		settingSpinners = false;
	}

	private void setAllSpinners(Object value) {
		settingSpinners = true;
		for (int i = 0; i < spinners.length; i++) {
			// The same value object goes to every spinner, so all four show the same margin.
			spinners[i].setValue(value);
		}
		settingSpinners = false;
	}

	/**
	 * Sets the margins of the largest printable area the print service supports for the paper.
	 */
	private void setMinimumMargins() {
		PrintInfoHolder printInfoHolder = getPrintInfoHolder();
		// Works on a copy, so the media size name added below never changes the holder's attribute
		// set.
		PrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet(printInfoHolder.getAttributeSet());
		MediaPrintableArea printableArea = null;

		// getSupportedPrintableArea gets a set whose Media is a media size name; when the Media is
		// absent or of another kind, one derived from the set is added.
		if (!(attributeSet.get(Media.class) instanceof MediaSizeName)) {
			attributeSet.add(PrintUtility.getMediaSizeName(attributeSet));
		}
		printableArea = PrintUtility.getSupportedPrintableArea(printInfoHolder.getSelectedPrintService(),
			attributeSet, printInfoHolder.getDocFlavor());
		// With no supported area found, the margins stay unchanged.
		if (printableArea != null) {
			if (uniformCheckBox != null) {
				// Uniform is cleared because the minimum margins may differ on each side, and
				// later edits would otherwise make them equal again.
				uniformCheckBox.setSelected(false);
			}
			setSpinnerMargins(computeMarginValues(attributeSet, printableArea));
			updatePrintOptions();
		}
	}

	/**
	 * Applies a margin change at once, first copying it to the other margins when they are uniform.
	 */
	private class MarginChangeListener implements ChangeListener {
		private final int index;

		private MarginChangeListener(int index) {
			this.index = index;
		}

		public void stateChanged(ChangeEvent event) {
			if (!settingSpinners) {
				// Recorded before the update, so that a refused update focuses this spinner's
				// editor.
				changedSpinner = index;
				if (isUniformMarginsSelected()) {
					// setAllSpinners raises settingSpinners, so the copied values fire no
					// listeners of their own, and exactly one update follows.
					setAllSpinners(spinners[index].getValue());
				}
				updatePrintOptions();
			}
		}
	}
}
