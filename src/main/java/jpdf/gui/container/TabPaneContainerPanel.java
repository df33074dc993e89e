/*
 * Lays the print options controllers' display components out as tabs of one JTabbedPane that fills
 * the panel, one tab per controller in array order, each titled with its controller's name. The
 * constructor chooses between plain tabs and tabs whose UpdatableDisplay contents refresh each
 * time they are shown. In both cases a selection listener may call lostFocus on the focused field
 * and then moves focus into the new tab. updatePrintOptions runs the controllers in turn and, on
 * an InputDataException, selects the tab holding the offending component before passing the
 * exception to handleInputDataException.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.component.FocusLossUpdatable;

import priritec.gui.component.ComponentUtil;

public class TabPaneContainerPanel extends AbstractPrintOptionsContainerPanel {


	//
	//################
	// Private Classes
	// TabComponentShowListener, TabSelectionChangeListener
	//################
	//

	private class TabComponentShowListener extends ComponentAdapter {
		private final TabPaneContainerPanel owner = TabPaneContainerPanel.this;

		/**
		 * Runs when a listened tab component becomes visible, showing a wait cursor on the outer
		 * panel while updateDisplay works. Only UpdatableDisplay components get this listener,
		 * which keeps the cast on the event source valid.
		 */
		public void componentShown(ComponentEvent evt) {
			this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			((UpdatableDisplay)evt.getSource()).updateDisplay();
			this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private static class TabSelectionChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent evt) {
			Object tabbedPane = null;
			tabbedPane = evt.getSource();
			Component selectedComp = ((JTabbedPane)tabbedPane).getSelectedComponent();
			Object focusOwner = null;

			// Focus still sits in the previously selected tab at this point. A FocusLossUpdatable
			// owner gets lostFocus only when the destination tab is an UpdatableDisplay, and this
			// happens before focus is moved below.
			if (selectedComp instanceof UpdatableDisplay) {
				focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				if (focusOwner instanceof FocusLossUpdatable) {
					((FocusLossUpdatable)focusOwner).lostFocus();
				}
			}

			focusOnFirstInputComponent(selectedComp);
		}
	}

	//
	//########
	// Fields
	//########
	//

	private JTabbedPane tabbedPane = null;

	//
	//###############
	// Constructor(s)
	//###############
	//

	public TabPaneContainerPanel(PrintOptionsController[] printOptionsControllerList) {
		// Defaults to tabs that refresh their contents when shown.
		this(printOptionsControllerList, true);
	}

	public TabPaneContainerPanel(PrintOptionsController[] printOptionsControllerList, boolean componentShownListeners) {
		super("Tab Pane", printOptionsControllerList);
		buildLayout(printOptionsControllerList, componentShownListeners);
	}

	//
	//#################
	// Static Methods
	//#################
	//

	public static void focusOnFirstInputComponent(Component newComp) {
		// An AbstractPrintOptionsPanel uses its own focus method. Other containers get the static
		// search, and a plain focusable component is focused directly.
		if (newComp instanceof AbstractPrintOptionsPanel) {
			((AbstractPrintOptionsPanel)newComp).focusOnFirstInputComponent();
		}
		else if (newComp instanceof Container) {
			AbstractPrintOptionsPanel.focusOnFirstInputComponent((Container)newComp);
		}
		else if (newComp.isFocusable()) {
			newComp.requestFocus();
		}
	}

	//
	//##################
	// Method(s)
	//--------------------------
	// Get Methods
	//--------------------------
	//

	public JTabbedPane getTabbedPane() {
		return this.tabbedPane;
	}

	//
	//--------------------------
	// Misc. Public Methods
	//--------------------------
	//

	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) throws InputDataException {
		PrintOptionsController[] printOptionsControllerList = this.getPrintOptionsControllerList();
		boolean success = true;

		try {
			// Controllers run in array order, which is also tab order. The first false stops the
			// loop and is returned, leaving later controllers untouched.
			for (int i = 0; i < printOptionsControllerList.length; i++) {
				success = printOptionsControllerList[i].updatePrintOptions(printInfoHolder);
				if (!success) {
					break;
				}
			}
		}
		catch (InputDataException exp) {
			// The exception names the component holding bad input. Its tab is selected only when
			// that component lies inside this pane; otherwise the index is -1 and the selection is
			// left alone.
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

	private JTabbedPane createTabs(PrintOptionsController[] printOptionsControllerList) {
		Component comp = null;

		// Stored in the field because getTabIndex reads it back through getTabbedPane.
		this.tabbedPane = new JTabbedPane();

		for (int i = 0; i < printOptionsControllerList.length; i++) {
			comp = printOptionsControllerList[i].getDisplayComponent();
			tabbedPane.addTab(printOptionsControllerList[i].getName(), (JComponent)comp);
		}

		// Add a change listener to the JTabbedPane that calls lostFocus()
		// on the current focus owner if it implements FocusLossUpdatable
		// and the destination Component implements UpdatableDisplay
		tabbedPane.addChangeListener(new TabSelectionChangeListener());

		return this.tabbedPane;
	}

	private JTabbedPane createTabsWithShowListeners(PrintOptionsController[] printOptionsControllerList) {
		Component comp = null;

		this.tabbedPane = new JTabbedPane();

		for (int i = 0; i < printOptionsControllerList.length; i++) {
			comp = printOptionsControllerList[i].getDisplayComponent();
			tabbedPane.addTab(printOptionsControllerList[i].getName(), comp);

			// Add a listener that calls updateDisplay()
			// when the Component is displayed if it implements UpdatableDisplay
			if (comp instanceof UpdatableDisplay) {
				// Each UpdatableDisplay tab gets its own show listener; other tabs get none.
				comp.addComponentListener(new TabComponentShowListener());
			}
		}

		// Add a listener that calls lostFocus() on the orginal Component
		// if it implements the FocusLossUpdatable interface and the
		// destination Component if it implements UpdatableDisplay
		tabbedPane.addChangeListener(new TabSelectionChangeListener());

		return this.tabbedPane;
	}

	//
	// Get the index for specified JComponent that is contained
	// in this ContainerPanel's JTabbedPane.
	//

	private int getTabIndex(Component comp) {
		JTabbedPane tabbedPane = this.getTabbedPane();

		// indexOfComponent only knows the pane's direct children, so parents are climbed until
		// that child is found. For example, a text field in a sub-panel that is the third tab
		// climbs to the sub-panel and gives 2. With no ancestor equal to the pane, the walk ends
		// at null and gives -1.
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

	private void buildLayout(PrintOptionsController[] printOptionsControllerList, boolean componentShownListeners) {
		this.setLayout(new BorderLayout());
		this.setBorder(ComponentUtil.createBorder(4));

		// Both branches register the selection listener; only true adds show listeners.
		if (componentShownListeners) {
			this.add(this.createTabsWithShowListeners(printOptionsControllerList), BorderLayout.CENTER);
		}
		else {
			this.add(this.createTabs(printOptionsControllerList), BorderLayout.CENTER);
		}
	}
}
