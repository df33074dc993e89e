package jpdf.ability;

import javax.swing.JTree;

public interface CloneableViewTree
// ============================================================
// This interface allows for cloning of a JTree view
// ============================================================
{
	/**
	 * Returns a JTree and, unlike CloneableViewComponent, declares no checked exception.
	 */
	public JTree cloneView();
}
