/*
 * Shows the first print options controller's display component in the centre of the panel and puts
 * the remaining controllers in a JTabbedPane, wrapped in a panel along the bottom edge. A tab
 * change may call lostFocus on a FocusLossUpdatable focus owner and then moves focus into the new
 * tab through TabPaneContainerPanel's static helper. addDialogButtonPanel may be called once to
 * put a dialog's button panel beside the tabs. updatePrintOptions runs every controller, including
 * the untabbed first one, and on an InputDataException selects the tab holding the bad component
 * when there is one.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.awt.KeyboardFocusManager;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.component.FocusLossUpdatable;
import jpdf.gui.dialog.AbstractPrintDialog;

import priritec.gui.component.ComponentUtil;
import priritec.gui.layout.ColLayout;

public class TopTabPaneContainerPanel extends AbstractPrintOptionsContainerPanel {


	//
	//################
	// Private Classes
	// TabSelectionChangeListener
	//################
	//

	private static class TabSelectionChangeListener implements ChangeListener {
		/**
		 * lostFocus is called on a FocusLossUpdatable focus owner only when the new tab is an
		 * UpdatableDisplay. Focus then moves to the new tab's first input.
		 */
		public void stateChanged(ChangeEvent evt) {
			Object tabbedPane = null;
			tabbedPane = evt.getSource();
			Component selectedComp = ((JTabbedPane)tabbedPane).getSelectedComponent();
			Object focusOwner = null;

			if (selectedComp instanceof UpdatableDisplay) {
				focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				if (focusOwner instanceof FocusLossUpdatable) {
					((FocusLossUpdatable)focusOwner).lostFocus();
				}
			}

			TabPaneContainerPanel.focusOnFirstInputComponent(selectedComp);
		}
	}

	//
	//########
	// Fields
	//########
	//

	private AbstractPrintDialog.ButtonPanel buttonPanel = null;
	private JTabbedPane tabbedPane = null;

	//
	//###############
	// Constructor(s)
	//###############
	//

	public TopTabPaneContainerPanel(PrintOptionsController[] printOptionsControllerList) {
		super("Top Tab Pane", printOptionsControllerList);
		this.buildLayout();
	}

	//
	//##################
	// Method(s)
	//--------------------------
	// Set Methods
	//--------------------------
	//

	public void addDialogButtonPanel(AbstractPrintDialog.ButtonPanel buttonPanel) {
		// Index 1 is the bottom tab panel, because buildLayout adds the first controller's
		// component first and the tab panel second. This relies on no other child having been
		// added in between.
		JPanel centerPanel = (JPanel)this.getComponent(1);

		JPanel southPanel = new JPanel(new BorderLayout());

		// The button panel can be added only once. A second call throws
		// IllegalComponentStateException before the layout is touched.
		if (this.getDialogButtonPanel() != null) {
			throw new IllegalComponentStateException("The Button Panel was previously added.  It cannot be added again.");
		}

		buttonPanel.setLayout(new ColLayout(3, 6));

		// The tab panel is moved into a new south panel with the buttons on its east side, and
		// that panel then takes the south slot.
		this.remove(centerPanel);
		southPanel.add(centerPanel, BorderLayout.CENTER);
		southPanel.add(buttonPanel, BorderLayout.EAST);

		this.add(southPanel, BorderLayout.SOUTH);

		this.setDialogButtonPanel(buttonPanel);
	}

	//--------------------------
	// Get Methods
	//--------------------------
	//

	public AbstractPrintDialog.ButtonPanel getDialogButtonPanel() {
		return this.buttonPanel;
	}

	public JTabbedPane getTabbedPane() {
		return this.tabbedPane;
	}

	//--------------------------
	// Misc. Public Methods
	//--------------------------
	//

	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) throws InputDataException {
		PrintOptionsController[] printOptionsControllerList = this.getPrintOptionsControllerList();
		boolean success = true;

		try {
			for (int i = 0; i < printOptionsControllerList.length; i++) {
				success = printOptionsControllerList[i].updatePrintOptions(printInfoHolder);
				if (!success) {
					break;
				}
			}
		}
		catch (InputDataException exp) {
			// A component inside the first controller's view gives -1, because that view is
			// outside the tabbed pane, so no tab is selected before the exception is handled.
			int tabIndex = this.getTabIndex(exp.INPUT_COMPONENT);

			if (tabIndex >= 0) {
				this.getTabbedPane().setSelectedIndex(tabIndex);
			}

			success = false;
			this.handleInputDataException(exp);
		}

		return success;
	}

	//
	//##################
	// Utility Method(s)
	//##################
	//

	private JTabbedPane createTabbedPane(PrintOptionsController[] printOptionsControllerList) {
		Component comp = null;

		this.tabbedPane = new JTabbedPane();

		// Starts at 1 because controller 0 is shown in the centre rather than as a tab; three
		// controllers therefore give two tabs.
		for (int i = 1; i < printOptionsControllerList.length; i++) {
			comp = printOptionsControllerList[i].getDisplayComponent();
			tabbedPane.addTab(printOptionsControllerList[i].getName(), (JComponent)comp);
		}

		// Add a change listener to the JTabbedPane that calls lostFocus()
		// on the current focus owner if it implements FocusLossUpdatable
		// and the destination Component implements UpdatableDisplay
		this.tabbedPane.addChangeListener(new TabSelectionChangeListener());

		return this.tabbedPane;
	}

	//
	// Get the index for specified JComponent that is contained
	// in this ContainerPanel's JTabbedPane.
	//

	private int getTabIndex(Component comp) {
		JTabbedPane tabbedPane = this.getTabbedPane();

		Component parent = comp.getParent();
		int index = -1;

		while ((parent != tabbedPane) && (parent != null)) {
			comp = parent;
			parent = comp.getParent();
		}

		if (parent == tabbedPane) {
			index = tabbedPane.indexOfComponent(comp);
		}

		return index;
	}

	//
	//#################
	// Layout Method(s)
	//#################
	//

	private void buildLayout() {
		PrintOptionsController[] printOptionsControllerList = this.getPrintOptionsControllerList();
		JPanel tabbedPaneNorthPanel = new JPanel();

		this.setLayout(new BorderLayout());
		this.setBorder(ComponentUtil.createBorder(4));

		tabbedPaneNorthPanel.add(this.createTabbedPane(printOptionsControllerList));

		this.add(printOptionsControllerList[0].getDisplayComponent(), BorderLayout.CENTER);
		// This must stay the second child added, because addDialogButtonPanel finds it as
		// component 1.
		this.add(tabbedPaneNorthPanel, BorderLayout.SOUTH);
	}

	//
	//################
	// Set Method(s)
	//################
	//

	private void setDialogButtonPanel(AbstractPrintDialog.ButtonPanel buttonPanel) {
		this.buttonPanel = buttonPanel;
	}
}
