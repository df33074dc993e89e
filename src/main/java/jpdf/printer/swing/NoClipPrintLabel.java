package jpdf.printer.swing;

/**
 * Allows for overflow rendering of contents.
 */
public class NoClipPrintLabel extends PrintLabel {

	/**
	 * @see JLabel#JLabel()
	 *
	 */
	public NoClipPrintLabel() {
	}

	/**
	 * @see JLabel#JLabel(String)
	 *
	 * @param text
	 * the label text
	 */
	public NoClipPrintLabel(String text) {
		super(text);
	}

	/**
	 * @see NoClipLabelUI#SINGLETON
	 *
	 */
	public void updateUI() {
		// Every instance shares the one NoClipLabelUI, whatever the installed look and feel.
		setUI(NoClipLabelUI.SINGLETON);
	}

}
