package jpdf.printer.swing;

import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * The UI of {@link PrintLabel}: a {@link BasicLabelUI} whose <i>html</i> view
 * is the label's own {@link PrintHtmlView}, laid out by a
 * {@link jpdf.printer.text.html.PrintHtmlEditorKit}, instead of the
 * {@link javax.swing.plaf.basic.BasicHTML} renderer.
 */
class PrintLabelUI extends BasicLabelUI {

	/**
	 * One shared instance serves every PrintLabel.
	 */
	static final PrintLabelUI instance = new PrintLabelUI();

	PrintLabelUI() {
	}

	protected void installComponents(JLabel c) {
		((PrintLabel) c).updateHtmlView();
		c.setInheritsPopupMenu(true);
	}

	/**
	 * Rebuilds the html view when the text, font or foreground changes, the
	 * other properties are handled as in {@link BasicLabelUI}.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		String name = e.getPropertyName();
		// These three properties never reach BasicLabelUI, so its own html handling of them does
		// not run.
		if ("text".equals(name) || "font".equals(name) || "foreground".equals(name)) {
			((PrintLabel) e.getSource()).updateHtmlView();
		} else {
			super.propertyChange(e);
		}
	}
}
