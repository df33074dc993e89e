package jpdf.ability;

import javax.swing.JComponent;

public interface CloneableViewComponent
// ============================================================
// This interface allows for cloning of a JComponent view
// ============================================================
{
	/**
	 * Unlike the typed variants, this may throw any Exception, so callers must handle it.
	 */
	public JComponent cloneView() throws Exception;
}
