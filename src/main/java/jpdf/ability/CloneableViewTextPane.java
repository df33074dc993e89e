package jpdf.ability;

import javax.swing.JTextPane;

public interface CloneableViewTextPane
// ============================================================
// This interface allows for cloning of a JTextPane view
// ============================================================
{
	/**
	 * Returns a JTextPane and, unlike CloneableViewComponent, declares no checked exception.
	 */
	public JTextPane cloneView();
}
