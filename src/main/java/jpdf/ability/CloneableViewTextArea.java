package jpdf.ability;

import javax.swing.JTextArea;

public interface CloneableViewTextArea
// ============================================================
// This interface allows for cloning of a JTextArea view
// ============================================================
{
	/**
	 * Returns a JTextArea and, unlike CloneableViewComponent, declares no checked exception.
	 */
	public JTextArea cloneView();
}
