package jpdf.wrap;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * A tree cell renderer component that stands for a target
 * DefaultTreeCellRenderer: the target renders and paints the cells, and it
 * gets the bounds and size given to this wrapper. Subclasses change the
 * painting.
 */
public class DefaultTreeCellRendererWrapper extends JComponent implements TreeCellRenderer {

	/** The wrapped renderer. */
	protected final DefaultTreeCellRenderer TARGET_TREE_CELL_RENDERER;

	public DefaultTreeCellRendererWrapper(DefaultTreeCellRenderer target) {
		TARGET_TREE_CELL_RENDERER = target;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// The target is configured for this cell, but the wrapper is returned, so the tree sizes
		// and paints the wrapper. The component the target returns is ignored.
		TARGET_TREE_CELL_RENDERER.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		return this;
	}

	public Dimension getPreferredSize() {
		// This is only meaningful after getTreeCellRendererComponent has configured the target for
		// the cell.
		return TARGET_TREE_CELL_RENDERER.getPreferredSize();
	}

	public void paint(Graphics g) {
		// Painting is handed over entirely, so the wrapper's own border and children are not
		// painted.
		TARGET_TREE_CELL_RENDERER.paint(g);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// The target gets the same bounds, so it paints at the size the tree gives the wrapper.
		TARGET_TREE_CELL_RENDERER.setBounds(x, y, width, height);
	}

}// class
