/*
 * Static helpers over Swing views: finding a view's index among its parent's children, finding its
 * neighbouring siblings, reading the document text it covers, and finding, through a text
 * component's modelToView, the offset whose box reaches lowest. Sibling lookups compare views by
 * identity and return null when there is no parent, the parent is not a CompositeView, or no
 * neighbour exists.
 */
package jpdf.printer.text;

import java.awt.Rectangle;

import javax.swing.text.BadLocationException;
import javax.swing.text.CompositeView;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

public class ViewUtility {

	/**
	 * Returns -1 when the parent is null or the view is not one of its children.
	 */
	public static int getChildViewIndex(final CompositeView parent, final View viewToFind) {
		if (parent != null) {
			final int count = parent.getViewCount();
			for (int i = 0; i < count; i++) {
				if (parent.getView(i) == viewToFind) {
					return i;
				}
			}
		}
		return -1;
	}

	public static View getFollowingSiblingView(final View view) {
		final View parent = view.getParent();

		if ((parent != null) && (parent instanceof CompositeView)) {
			final CompositeView parentCv = (CompositeView) parent;
			// The count is the last index, so getView(i + 1) stays in range and the last child has
			// no follower.
			final int count = parentCv.getViewCount() - 1;
			for (int i = 0; i < count; i++) {
				if (parentCv.getView(i) == view) {
					return parentCv.getView(i+1);
				}
			}
		}

		return null;
	}

	/**
	 * Scans backwards from offset - 1 towards lineOffset and stops at the first character whose
	 * box bottom lies above the top of offset's box; for example, if offset 20 has bottom 29 and
	 * 19 has bottom 31, the result is 19, and on a tie the later offset is kept.
	 */
	public static int getLowestBottomCharOffset(final JTextComponent jtc, final int lineOffset, final int offset)
			throws BadLocationException {
		int tempY;
		Rectangle tempR = null;
		final Rectangle offsetR = jtc.modelToView(offset);
		int maxY = offsetR.y + offsetR.height - 1;
		int maxXOfsset = offset;

		for (int i = offset - 1; i >= lineOffset; i--) {
			tempR = jtc.modelToView(i);
			tempY = tempR.y + tempR.height - 1;
			if (tempY < offsetR.y) {
				break;
			} else if (tempY > maxY) {
				maxY = tempY;
				maxXOfsset = i;
			}
		}

		return maxXOfsset;
	}

	public static View getPrecedingSiblingView(final View view) {
		final View parent = view.getParent();

		if ((parent != null) && (parent instanceof CompositeView)) {
			final CompositeView parentCv = (CompositeView) parent;
			final int count = parentCv.getViewCount();
			// Starts at 1 because the first child has no predecessor.
			for (int i = 1; i < count; i++) {
				if (parentCv.getView(i) == view) {
					return parentCv.getView(i - 1);
				}
			}
		}
		return null;
	}

	public static String getViewText(final View view) throws BadLocationException {
		final Document doc = view.getElement().getDocument();
		final int start = view.getStartOffset();
		final int end = view.getEndOffset();
		final String viewText = doc.getText(start, end - start);
		return viewText;
	}
}
