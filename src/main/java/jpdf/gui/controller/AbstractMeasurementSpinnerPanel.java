/*
 * Creates a MeasurementSpinner and its label for subclasses and remembers the last spinner and
 * label made. The constructor's updatedImmediately flag decides whether spinners are plain or a
 * subclass that calls updatePrintOptions after each real value change. A PrintInfoHolder is also
 * kept for subclasses.
 */
package jpdf.gui.controller;

import javax.swing.JLabel;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.component.MeasurementSpinner;

public abstract class AbstractMeasurementSpinnerPanel extends AbstractPrintOptionsControllerPanel {

	//
	//################
	// Private Classes
	// ImmediateUpdateMeasurementSpinner
	//################
	//

	private class ImmediateUpdateMeasurementSpinner extends MeasurementSpinner {
		private final AbstractMeasurementSpinnerPanel owner = AbstractMeasurementSpinnerPanel.this;

		private ImmediateUpdateMeasurementSpinner(int num, int min, int max, int step) {
			super(num, min, max, step);
		}

		private ImmediateUpdateMeasurementSpinner(float num, float min, float max, float step) {
			super(num, min, max, step);
		}

		/**
		 * Overridden so that updatePrintOptions runs only when the value really changes. Setting
		 * an equal value, such as 12 over 12, neither stores it nor triggers an update.
		 */
		public void setValue(Object newValue) {
			// Check if value actually changed
			if (!(newValue.equals(this.getValue()))) {
				super.setValue(newValue);
				this.owner.updatePrintOptions();
			}
		}
	}

	//
	//########
	// Fields
	//########
	//

	protected final boolean UPDATED_IMMEDIATELY;
	private PrintInfoHolder printInfoHolder = null;

	private MeasurementSpinner measurementSpinner = null;
	private JLabel spinnerLabel = null;

	//
	//###############
	// Constructor(s)
	//###############
	//

	public AbstractMeasurementSpinnerPanel(String name, boolean updatedImmediately) {
		super(name);
		// Fixed for the panel's lifetime, and every spinner created later follows it.
		this.UPDATED_IMMEDIATELY = updatedImmediately;
	}

	//
	//###############
	// Generator Methods
	//###############
	//

	protected MeasurementSpinner createMeasurementSpinner(int defaultValue, int lowerBound, int upperBound, int step) {
		// Each call replaces the stored spinner, so getMeasurementSpinner returns only the latest
		// one.
		if (this.UPDATED_IMMEDIATELY) {
			this.measurementSpinner = new ImmediateUpdateMeasurementSpinner(defaultValue, lowerBound, upperBound, step);
		}
		else {
			this.measurementSpinner = new MeasurementSpinner(defaultValue, lowerBound, upperBound, step);
		}

		return this.measurementSpinner;
	}

	protected MeasurementSpinner createMeasurementSpinner(float defaultValue, float lowerBound, float upperBound, float step) {
		// Float counterpart of the int version, making the same choice and the same replacement.
		if (this.UPDATED_IMMEDIATELY) {
			this.measurementSpinner = new ImmediateUpdateMeasurementSpinner(defaultValue, lowerBound, upperBound, step);
		}
		else {
			this.measurementSpinner = new MeasurementSpinner(defaultValue, lowerBound, upperBound, step);
		}

		return this.measurementSpinner;
	}

	protected JLabel createSpinnerLabel(String text, MeasurementSpinner spinner) {
		return this.createSpinnerLabel(text, spinner, true);
	}

	protected JLabel createSpinnerLabel(String text, MeasurementSpinner spinner, boolean appendColon) {
		// Check if ':' is last character of text, if not, append ':' to text
		int index = 0;

		// The last character of the trimmed text is checked, so "Width" becomes "Width:" while
		// "Width: " is kept unchanged, trailing space included.
		if (appendColon && (text.charAt(text.trim().length() - 1) != ':')) {
			text = text + ':';
		}

		this.spinnerLabel = new JLabel(text);
		// Links the label to the spinner's editing component, so the label's mnemonic moves focus
		// there.
		this.spinnerLabel.setLabelFor(spinner.getSpinnerComponent());

		return this.spinnerLabel;
	}

	//
	//#################
	// Get Method(s)
	//#################
	//

	protected MeasurementSpinner getMeasurementSpinner() {
		return this.measurementSpinner;
	}

	protected PrintInfoHolder getPrintInfoHolder() {
		return this.printInfoHolder;
	}

	protected JLabel getSpinnerLabel() {
		return this.spinnerLabel;
	}

	//
	//#################
	// Set Method(s)
	//#################
	//

	protected void setPrintInfoHolder(PrintInfoHolder printInfoHolder) {
		this.printInfoHolder = printInfoHolder;
	}
}
