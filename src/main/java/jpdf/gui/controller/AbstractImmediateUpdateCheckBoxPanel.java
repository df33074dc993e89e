/*
 * Keeps a fixed-size array of control check boxes, one by default, along with a PrintInfoHolder
 * for subclasses. Subclasses fill the array through createControlCheckBox, which can wire each box
 * to an ImmediateUpdateActionListener.
 */
package jpdf.gui.controller;

import javax.swing.JCheckBox;

import jpdf.gui.PrintInfoHolder;

public abstract class AbstractImmediateUpdateCheckBoxPanel extends AbstractPrintOptionsControllerPanel {

	private PrintInfoHolder printInfoHolder = null;
	private JCheckBox[] checkBoxes = null;


	//
	//###############
	// Constructor(s)
	//###############
	//

	public AbstractImmediateUpdateCheckBoxPanel(String name) {
		this(name, 1);
	}

	public AbstractImmediateUpdateCheckBoxPanel(String name, int checkBoxCount) {
		super(name);
		// The size is fixed here, and every index used later must be below checkBoxCount.
		checkBoxes = new JCheckBox[checkBoxCount];
	}

	//
	//#################
	// Get Method(s)
	//#################
	//

	public JCheckBox getControlCheckBox() {
		// Slot 0, which the single-box overloads use.
		return checkBoxes[0];
	}

	public JCheckBox getControlCheckBox(int index) {
		return checkBoxes[index];
	}

	public int getControlCheckBoxCount() {
		return checkBoxes.length;
	}

	//
	//#################
	// Set Method(s)
	//#################
	//

	public void setCheckBoxText(String text) {
		// Slot 0 must have been created first; until then it holds null.
		this.getControlCheckBox().setText(text);
	}

	public void setCheckBoxText(String text, int index) {
		this.getControlCheckBox(index).setText(text);
	}

	//
	//##################
	// Generator Method(s)
	//##################
	//

	protected JCheckBox createControlCheckBox(String text, boolean updateImmediately, boolean defaultSelected) {
		return createControlCheckBox(text, updateImmediately, defaultSelected, 0);
	}

	protected JCheckBox createControlCheckBox(String text, boolean updateImmediately, boolean defaultSelected, int index) {
		// Creating at an index that is already filled replaces the stored box, while the earlier
		// box stays wherever it was added.
		checkBoxes[index] = new JCheckBox(text);

		if (updateImmediately) {
			checkBoxes[index].addActionListener(new ImmediateUpdateActionListener());
		}

		// Set after the listener is added. setSelected fires no action event, so the default state
		// does not trigger an immediate update.
		checkBoxes[index].setSelected(defaultSelected);

		return checkBoxes[index];
	}

	//
	//#################
	// Get Method(s)
	//#################
	//

	protected PrintInfoHolder getPrintInfoHolder() {
		return this.printInfoHolder;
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
