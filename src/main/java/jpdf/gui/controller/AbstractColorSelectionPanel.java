/*
 * Builds a labelled row holding a ColorSelectionGrid over the default foreground palette, with the
 * first palette colour preselected. The grid gets an ImmediateUpdateColorSelectionObserver only
 * when updates are immediate; otherwise the observer passed to it is null.
 */
package jpdf.gui.controller;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import priritec.gui.component.select.ColorSelectionGrid;
import priritec.gui.layout.RowLayout;

public abstract class AbstractColorSelectionPanel extends AbstractColorPanel {

	private ColorSelectionGrid colorSelectionPanel = null;

	public AbstractColorSelectionPanel(String name, boolean updateImmediately, boolean addBorder) {
		super(name);
		this.buildLayout(name, updateImmediately, addBorder);
	}

	protected static ColorSelectionGrid createForegroundColorSelectionPanel(ColorSelectionGrid.ColorSelectionObserver colorSelectionListener, boolean addBorder) {
		// Defaults the grid width to the palette length, which puts all seven colours on one row.
		return createForegroundColorSelectionPanel(colorSelectionListener, addBorder, DEFAULT_FOREGROUND_COLOR_LIST.length);
	}

	protected static ColorSelectionGrid createForegroundColorSelectionPanel(ColorSelectionGrid.ColorSelectionObserver colorSelectionListener, boolean addBorder, int gridWidth) {
		Color defaultColor = DEFAULT_FOREGROUND_COLOR_LIST[DEFAULT_FOREGROUND_COLOR_INDEX];
		ColorSelectionGrid selectionPanel = new ColorSelectionGrid(
			colorSelectionListener, DEFAULT_FOREGROUND_COLOR_LIST, gridWidth, defaultColor, false, false
		);

		// When a border is requested, the grid's border is enabled and given an empty margin of 2
		// pixels on every side.
		if (addBorder) {
			selectionPanel.enableBorder();
			selectionPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		}

		return selectionPanel;
	}

	protected ColorSelectionGrid getColorSelectionPanel() {
		return this.colorSelectionPanel;
	}

	private ColorSelectionGrid createColorSelectionPanel(boolean updateImmediately, boolean addBorder) {
		ImmediateUpdateColorSelectionObserver colorSelectionObserver = null;
		// Left null when updates are not immediate, and that null observer is handed to the grid.
		if (updateImmediately) {
			colorSelectionObserver = new ImmediateUpdateColorSelectionObserver();
		}

		// Always uses the one-row default width.
		this.colorSelectionPanel = createForegroundColorSelectionPanel(colorSelectionObserver, addBorder);

		return this.colorSelectionPanel;
	}

	private void buildLayout(String name, boolean updateImmediately, boolean addBorder) {
		this.setLayout(new RowLayout(2, 3));

		this.add(new JLabel(name + ":"));
		this.add(this.createColorSelectionPanel(updateImmediately, addBorder));
	}
}
