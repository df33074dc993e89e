package jpdf.gui.controller;

import java.util.ArrayList;

import javax.print.PrintService;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.gui.PrintServiceSetter;

/**
 * The base of the controllers that hold the selected print service: it keeps the selection
 * and tells the selection observers (the controllers that depend on the print service)
 * whenever the selection changes.
 */
public abstract class AbstractPrintServiceSetterPanel extends AbstractPrintOptionsControllerPanel
	implements PrintServiceSetter {

	/**
	 * Observers are informed in the order they were added. The same observer is never added twice.
	 */
	private final ArrayList selectionObservers = new ArrayList();
	private PrintService selectedPrintService = null;
	private PrintInfoHolder printInfoHolder = null;

	public AbstractPrintServiceSetterPanel(String name) {
		super(name);
	}

	public void addSelectionObserver(PrintServiceSelectionObserver observer) {
		if (!selectionObservers.contains(observer)) {
			selectionObservers.add(observer);
		}
	}

	public PrintService getSelectedPrintService() {
		return selectedPrintService;
	}

	public void informSelectionObservers() {
		// Observers get the holder stored by initializePrintOptions, which is null before that
		// call.
		for (int i = 0; i < selectionObservers.size(); i++) {
			((PrintServiceSelectionObserver)selectionObservers.get(i)).selectedPrintService(printInfoHolder);
		}
	}

	/**
	 * Remembers the holder that the selection observers are given.
	 */
	public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
		this.printInfoHolder = printInfoHolder;
	}

	/**
	 * Selects the print service and, when the selection changes, informs the observers.
	 */
	public PrintService setSelectedPrintService(PrintService printService) {
		// A null service is ignored, and the current selection is returned. Selecting the same
		// service again informs no one.
		if ((printService != null) && !printService.equals(selectedPrintService)) {
			selectedPrintService = printService;
			informSelectionObservers();
		}
		return selectedPrintService;
	}

	/**
	 * The selection is not an attribute: nothing to update.
	 */
	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) {
		// Always true.
		return true;
	}
}
