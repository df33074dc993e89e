package jpdf.gui.preview2;

import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintOptionsController;

/**
 *	Reusable base class to avoid common code required by several
 *	different panels that can add controls to the preview dialog.
 *
 */
public abstract class AbstractPreviewControlPanel extends JPanel
	implements PrintOptionsController
{
	/**
	 * Stays null until initializePrintOptions runs; subclasses read it through getPrintInfoHolder.
	 */
	private PrintInfoHolder printInfoHolder = null;


	/**
	 *	Required constructor for subclasses.
	 */
	public AbstractPreviewControlPanel(String panelName, LayoutManager layout) {
		super( layout );
		setName( panelName );
	}

	/**
	 *	Returns this panel.
	 */
	public JComponent getDisplayComponent() {
		// The panel itself is the component placed in the preview dialog.
		JPanel iconPanel = this;
		return iconPanel;
	}

	public void initializePrintOptions( PrintInfoHolder printInfoHolder ) {
		setPrintInfoHolder( printInfoHolder );
	}

	/**
	 * Always reports success without touching the holder; subclasses override this to apply their
	 * own controls.
	 */
	public boolean updatePrintOptions( PrintInfoHolder printInfoHolder ) {
		return true;
	}

	// ------------------------------------ Protected Accessor Methods
	protected PrintInfoHolder getPrintInfoHolder() { return printInfoHolder; }
	protected void setPrintInfoHolder(PrintInfoHolder printInfoHolder) {
		this.printInfoHolder = printInfoHolder;
	}
}
