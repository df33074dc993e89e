package jpdf.printer.swing;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * The root of the <i>html</i> view of a {@link PrintLabel}, kept in the
 * label's <i>"html"</i> client property: it wraps the view of the html
 * document and makes the label its container, as the renderer of
 * {@link javax.swing.plaf.basic.BasicHTML} does for a plain JLabel.
 * Its preferred width is the one the html asks for, whatever width it was laid out to.
 */
public class PrintHtmlView extends View {

	private final PrintLabel host;

	private final ViewFactory factory;

	private final View view;

	public PrintHtmlView(PrintLabel host, ViewFactory factory, View root) {
		// There is no element of its own; getElement returns the wrapped view's element.
		super(null);
		this.host = host;
		this.factory = factory;
		this.view = root;
		// Making this the parent routes the child's preference changes to preferenceChanged below.
		view.setParent(this);
		// initially laid out to the preferred size
		setSize(view.getPreferredSpan(X_AXIS), view.getPreferredSpan(Y_AXIS));
	}

	public AttributeSet getAttributes() {
		return null;
	}

	public float getPreferredSpan(int axis) {
		return view.getPreferredSpan(axis);
	}

	public float getMinimumSpan(int axis) {
		return view.getMinimumSpan(axis);
	}

	public float getMaximumSpan(int axis) {
		// There is no upper limit, so the label can stretch the html to any width.
		return Integer.MAX_VALUE;
	}

	public float getAlignment(int axis) {
		return view.getAlignment(axis);
	}

	public void preferenceChanged(View child, boolean width, boolean height) {
		// Any change in the html's preferences relays out and repaints the label.
		host.revalidate();
		host.repaint();
	}

	public void paint(Graphics g, Shape allocation) {
		Rectangle alloc = allocation.getBounds();
		// The html is laid out again to the allocation on every paint, so it always fills the
		// label's current area.
		view.setSize(alloc.width, alloc.height);
		view.paint(g, allocation);
	}

	public void setSize(float width, float height) {
		// The size is not stored here; only the wrapped view keeps it.
		view.setSize(width, height);
	}

	public int getViewCount() {
		return 1;
	}

	public View getView(int n) {
		return view;
	}

	public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
		return view.modelToView(pos, a, b);
	}

	public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
		return view.viewToModel(x, y, a, bias);
	}

	public Document getDocument() {
		return view.getDocument();
	}

	public int getStartOffset() {
		return view.getStartOffset();
	}

	public int getEndOffset() {
		return view.getEndOffset();
	}

	public Element getElement() {
		return view.getElement();
	}

	public Container getContainer() {
		return host;
	}

	public ViewFactory getViewFactory() {
		return factory;
	}
}
