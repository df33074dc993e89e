package jpdf.ability;

import javax.swing.JTable;

public interface CloneableViewTable
// ============================================================
// This interface allows for cloning of a JTable view
// ============================================================
{
	/**
	 * Returns a JTable and, unlike CloneableViewComponent, declares no checked exception.
	 */
	public JTable cloneView();
}
