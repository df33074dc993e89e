/*
 * Holds the default foreground palette shared by colour controller panels and keeps a
 * PrintInfoHolder that subclasses set and read.
 */
package jpdf.gui.controller;

import java.awt.Color;

import jpdf.gui.PrintInfoHolder;

public abstract class AbstractColorPanel extends AbstractPrintOptionsControllerPanel {

	/**
	 * Seven colours; the last is a green given by RGB 0, 128, 0.
	 */
	public static final Color[] DEFAULT_FOREGROUND_COLOR_LIST =
		{
			Color.BLACK, Color.DARK_GRAY, Color.GRAY, Color.BLUE, Color.RED,
			Color.MAGENTA, new Color(0, 128, 0)
		};
	// First index by default
	protected static final int DEFAULT_FOREGROUND_COLOR_INDEX = 0;

	private PrintInfoHolder printInfoHolder = null;


	public AbstractColorPanel(String name) {
		super(name);
	}

	protected PrintInfoHolder getPrintInfoHolder() {
		return this.printInfoHolder;
	}

	protected void setPrintInfoHolder(PrintInfoHolder printInfoHolder) {
		this.printInfoHolder = printInfoHolder;
	}
}
