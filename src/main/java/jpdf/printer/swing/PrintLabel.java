/*
 * A JLabel for printing that defaults to a 10 point sans serif font and renders html text through
 * a PrintHtmlEditorKit created once on first use. updateHtmlView builds a new view when the text
 * is html, detaches the children of the previous view and stores the result under the "html"
 * client property. setBounds reads that property so that the kit's available page width and the
 * view's size follow the label's width. Each html document gets a BODY rule carrying the label's
 * font, foreground, alignment and insets.
 */
package jpdf.printer.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.StringReader;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLDocument;

import jpdf.manage.PrintManager;
import jpdf.printer.text.html.PrintHtmlEditorKit;
import priritec.gui.component.html.CssDeclarations;

/**
 * A {@link JLabel} for printing, with a 10 point sans serif font by default.
 * 
 * <p>
 * <i>html</i> text is laid out through a {@link PrintHtmlEditorKit}, styled
 * with the label's font, foreground, alignment and insets.
 * </p>
 */

public class PrintLabel extends JLabel implements DoNotPrintConfigure {

	private PrintHtmlEditorKit htmlEditorKit = null;

	private PrintHtmlView htmlView = null;

	public PrintLabel() {
		setFont(new Font("Sans Serif", Font.PLAIN, 10));
	}

	public PrintLabel(String text) {
		super(text);
		setFont(new Font("Sans Serif", Font.PLAIN, 10));
	}

	public PrintLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		setFont(new Font("Sans Serif", Font.PLAIN, 10));
	}

	public PrintLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		setFont(new Font("Sans Serif", Font.PLAIN, 10));
	}

	public PrintLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		setFont(new Font("Sans Serif", Font.PLAIN, 10));
	}

	/**
	 * Only a positive width with an html view present matters; when the kit already has this
	 * width, the view is not resized.
	 */
	public void setBounds(int x, int y, int width, int height) {
		Font f = null;
		int oheight = 0;

		super.setBounds(x, y, width, height);

		if (width > 0) {
			Object v = getClientProperty("html");
			if (v != null) {
				PrintHtmlEditorKit kit = getHtmlEditorKit();
				if (width != kit.getAvailablePageWidth()) {
					kit.setAvailablePageWidth(width);
					if (htmlView != null) {
						htmlView.setSize(width, height);
					}
				}
			}
		}
	}

	public void updateUI() {
		setUI(PrintLabelUI.instance);
	}

	/**
	 * Builds a single BODY rule, where left alignment adds no text-align; for example, insets of
	 * left 2 and right 3 give "PADDING-RIGHT: 5px; ".
	 */
	private String createBodyStyle() {

		StringBuffer bodyStyle = new StringBuffer();
		bodyStyle.append("BODY {");

		Font f = getFont();
		Color c = getForeground();
		Insets ins = getInsets();

		// Always add JLabel font & foreground colour to html body
		int align = getHorizontalAlignment();
		if (f != null) {
			bodyStyle.append(CssDeclarations.forFont(f));
		}
		if (c != null) {
			bodyStyle.append(CssDeclarations.forColor(c));
		}

		if (align == SwingConstants.RIGHT) {
			bodyStyle.append("TEXT-ALIGN: right; ");
		} else {
			if (align == SwingConstants.CENTER) {
				bodyStyle.append("TEXT-ALIGN: center; ");
			}
		}

		// The horizontal insets become right padding
		bodyStyle.append("PADDING-RIGHT: " + (ins.left + ins.right) + "px; ");

		bodyStyle.append("}");
		return bodyStyle.toString();
	}

	/**
	 * Builds a new html view of the label text, styled with the label's
	 * body style.
	 */
	private View createHtmlView() {

		PrintHtmlEditorKit editorKit = getHtmlEditorKit();
		ViewFactory factory = editorKit.getViewFactory();
		HTMLDocument doc = (HTMLDocument)editorKit.createDefaultDocument();
		Exception e = null;
		View root = null;
		// The body rule goes into the document's style sheet before the text is read into the
		// document at offset 0.
		doc.setPreservesUnknownTags(false);
		doc.getStyleSheet().addRule(createBodyStyle());
		StringReader sr = new StringReader(getText());

		// If reading or view creation throws, the exception goes to PrintManager.handleException
		// and root stays null, yet a PrintHtmlView is still built and kept in htmlView.
		try {
			editorKit.read(sr, doc, 0);
			root = factory.create(doc.getDefaultRootElement());

		} catch (Exception ex) {
			PrintManager.handleException(ex);
		}

		htmlView = new PrintHtmlView(this, factory, root);
		return htmlView;
	}

	private PrintHtmlEditorKit getHtmlEditorKit() {
		if (htmlEditorKit == null) {
			htmlEditorKit = new PrintHtmlEditorKit(true, false, false);
		}
		return htmlEditorKit;
	}

	void updateHtmlView() {
		View root = null;
		String text = getText();
		View oldView = (View)getClientProperty("html");

		// For text that is not html, root stays null, so the "html" client property is cleared.
		if (BasicHTML.isHTMLString(text)) {
			root = createHtmlView();
		}

		// The children of the replaced view get a null parent so that they no longer point back to
		// it.
		if (oldView != null) {
			// Detach the children of the previous view
			int viewCount = oldView.getViewCount();
			for (int i = 0; i < viewCount; ++i) {
				View v = oldView.getView(i);
				v.setParent(null);
			}
		}
		putClientProperty("html", root);
	}


}
