package jpdf.ability;

import javax.swing.JEditorPane;

public interface CloneableViewEditorPane
// ============================================================
// This interface allows for cloning of a JEditorPane view
// ============================================================
{
	/**
	 * Returns a JEditorPane and, unlike CloneableViewComponent, declares no checked exception.
	 */
	public JEditorPane cloneView();
}
