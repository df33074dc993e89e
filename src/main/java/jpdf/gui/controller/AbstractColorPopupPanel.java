/*
 * Builds a labelled row holding a ColorPopupChooser with an initial selected colour. The chooser
 * is either its own default or one built from a given colour list. When updates are immediate, an
 * ImmediateUpdateActionListener is registered on the chooser. Callers can add more action
 * listeners and read the chosen colour.
 */
package jpdf.gui.controller;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import priritec.gui.component.popup.ColorPopupChooser;
import priritec.gui.layout.RowLayout;

public abstract class AbstractColorPopupPanel extends AbstractColorPanel {

	private ColorPopupChooser colorPopupPanel = null;

	public AbstractColorPopupPanel(String name, boolean updateImmediately, Color color) {
		super(name);
		// No colour list is given, so the column count goes unused and -1 is passed.
		this.buildLayout(name, updateImmediately, null, color, -1);
	}

	public AbstractColorPopupPanel(String name, boolean updateImmediately, Color[] colorList, int defaultColorIndex, int numColumns) {
		super(name);
		// defaultColorIndex must lie within colorList, or the indexing throws before any layout is
		// built.
		this.buildLayout(name, updateImmediately, colorList, colorList[defaultColorIndex], numColumns);
	}

	public void addActionListener(ActionListener actionListener) {
		this.getColorPopupPanel().addActionListener(actionListener);
	}

	public static ColorPopupChooser createForegroundColorPopupPanel() {
		// One column, with black preselected through index 0.
		return new ColorPopupChooser(
			DEFAULT_FOREGROUND_COLOR_LIST,
			1,
			DEFAULT_FOREGROUND_COLOR_INDEX
		);
	}

	public Color getSelectedColor() {
		return this.getColorPopupPanel().getSelectedColor();
	}

	protected ColorPopupChooser getColorPopupPanel() {
		return this.colorPopupPanel;
	}

	private ColorPopupChooser createColorPopupPanel(boolean updateImmediately, Color[] colorList, Color defaultColor, int numColumns) {
		if (colorList != null) {
			this.colorPopupPanel = new ColorPopupChooser(colorList, numColumns, 0);
		}
		else {
			this.colorPopupPanel = new ColorPopupChooser();
		}

		// The chooser is built with index 0 selected; this call then selects the requested default
		// colour instead.
		this.colorPopupPanel.setSelectedColor(defaultColor, true);

		if (updateImmediately) {
			this.colorPopupPanel.addActionListener(new ImmediateUpdateActionListener());
		}

		return this.colorPopupPanel;
	}

	private void buildLayout(String name, boolean updateImmediately, Color[] colorList, Color defaultColor, int numColumns) {
		this.setLayout(new RowLayout(2, 3));

		this.add(new JLabel(name + ":"));
		this.add(this.createColorPopupPanel(updateImmediately, colorList, defaultColor, numColumns));
	}

}
