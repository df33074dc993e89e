/*
 * Lays out a document's plain text for printing as a vertical stack of views, one WrappedLine for
 * each child of the root element, where each line wraps its text into rows as wide as the view.
 * The font, font metrics and tab width are read from the container the first time a parent is set.
 * Each paint first copies the selection bounds and colours from the container, then the children
 * draw. All text measuring and drawing goes through PrintTextUtility, using one segment and one
 * glyph vector owned by this outer view. Insert and remove events rebuild every line view and
 * refresh the cached document length.
 */
package jpdf.printer.text;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphVector;

import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.BoxView;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.PlainDocument;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Acts as the TabExpander passed to PrintTextUtility.loadText, so tabs in measured and drawn text
 * advance to the stops computed by nextTabStop.
 */
public class PrintWrappedPlainView extends BoxView implements TabExpander {

	private Font font;

	private final Document document;

	/**
	 * Scratch glyph vector handed to every loadText call and replaced by its result; any call from
	 * this view or a line view overwrites it, so read it right after the call that filled it.
	 */
	private GlyphVector glyphVector;

	/**
	 * Selection bounds copied in updateSelection; equal values, such as 0 and 0 when the selection
	 * is hidden, make the lines paint without selected colours.
	 */
	private int selectionStart;

	private int selectionEnd;

	private FontMetrics fontMetrics;

	private final Segment segment;

	private Color foreground;

	private Color selectedTextColor;

	private final int tabSize;

	/**
	 * Chooses in drawRange between drawing the glyph vector and drawing the segment.
	 */
	private final boolean useGlyphVector;

	private boolean fontInitialized;

	/**
	 * Stays zero until initFont runs, and while it is zero nextTabStop returns the position
	 * unchanged.
	 */
	private float tabWidth;

	/**
	 * Cached length that bounds row ends and painted ranges; insertUpdate and removeUpdate refresh
	 * it after an edit.
	 */
	private int documentLength;

	public PrintWrappedPlainView(final Element elem, final boolean iguanaFix) {
		super(elem, View.Y_AXIS);
		segment = new Segment();
		glyphVector = null;
		font = null;
		fontMetrics = null;
		foreground = null;
		selectedTextColor = null;
		fontInitialized = false;
		tabWidth = 0;
		selectionStart = 0;
		selectionEnd = 0;

		// getDocument depends on the element passed to the super constructor, so this must come
		// after that call.
		this.document = getDocument();
		documentLength = document.getLength();
		tabSize = getTabSize(document);
		useGlyphVector = iguanaFix;
	}


	public void changedUpdate(final DocumentEvent e, final Shape a, final ViewFactory f) {
		throw new IllegalPrintOperationError("The changedUpdate() method should not be called when printing.");
	}

	@Override
	public void insertUpdate(final DocumentEvent changes, final Shape allocation, final ViewFactory vFactory) {
		// Every line view is rebuilt rather than only the changed ones, and removeAll must run
		// first because loadChildren only inserts; the factory is ignored, so null is passed.
		removeAll();
		loadChildren(null);
		documentLength = changes.getDocument().getLength();
	}

	@Override
	public void removeUpdate(final DocumentEvent changes, final Shape allocation, final ViewFactory vFactory) {
		removeAll();
		loadChildren(null);
		documentLength = changes.getDocument().getLength();
	}

	/**
	 * Moves to the next multiple of tabWidth strictly after p0 and ignores tabOffset: with
	 * tabWidth 40, p0 85 gives (85/40)+1 = 3 stops, so 120, and p0 80 also gives 120, because a
	 * position already on a stop still moves on.
	 */
	public float nextTabStop(final float p0, final int tabOffset) {
		int t = 0;
		if (tabWidth == 0) {
			return p0;
		}
		t = (int) (p0 / tabWidth) + 1;
		return t * tabWidth;
	}

	public void paint(final Graphics g, final Shape allocation) {
		// WrappedLine.paint reads the selection bounds and colours, so they must be refreshed
		// before super.paint draws the children.
		updateSelection((Rectangle) allocation);
		g.setFont(font);
		super.paint(g, allocation);
	}

	public void setParent(final View parent) {
		super.setParent(parent);

		// initFont reaches the container through the parent chain, so it waits for the first
		// setParent, and the flag stops later reparenting from reading the font again.
		if (!fontInitialized) {
			initFont();
			fontInitialized = true;
		}
	}

	@Override
	public void setSize(final float width, final float height) {
		// A new width changes where rows break and therefore every line's height, so the
		// preferences on both axes are marked stale before resizing.
		if ((int) width != getWidth()) {
			preferenceChanged(null, true, true);
		}
		super.setSize(width, height);
	}

	/**
	 * Creates one WrappedLine for each child element of the root; a root with no children adds
	 * nothing.
	 */
	protected void loadChildren(final ViewFactory vFactory) {
		View[] lines;
		Element root;

		lines = null;
		root = getElement();
		final int count = root.getElementCount();
		if (count > 0) {
			lines = new WrappedLine[count];
			for (int i = 0; i < count; i++) {
				lines[i] = new WrappedLine(root.getElement(i));
			}
			replace(0, 0, lines);
		}
	}

	private static int getTabSize(final Document doc) {
		Object tabSizeAttribute;
		int tabSize;

		tabSizeAttribute = doc.getProperty(PlainDocument.tabSizeAttribute);
		// The property is expected to hold an Integer; when it is absent the tab size is 8.
		tabSize = (tabSizeAttribute != null) ? ((Integer) tabSizeAttribute).intValue() : 8;
		return tabSize;
	}

	/**
	 * Loads start..end into the shared segment and glyph vector at xPos, draws it in the colour,
	 * and returns the drawing call's result, which paintHighlighted uses as the x where the next
	 * run starts.
	 */
	private int drawRange(final Graphics g, final Color color, final int xPos, final int yPos, final int start,
			final int end)
			throws BadLocationException {
		int advanceX;

		advanceX = 0;
		glyphVector = PrintTextUtility.loadText(segment, document,
				start, end, font, this, xPos, glyphVector);
		g.setColor(color);
		if (useGlyphVector) {
			advanceX = PrintTextUtility.drawGlyphVector(glyphVector, xPos, yPos, g);
		} else {
			advanceX = PrintTextUtility.drawSegment(segment, glyphVector,
					xPos, yPos, g, this, start);
		}
		return advanceX;
	}

	private void initFont() {
		final Component container;

		container = getContainer();
		font = container.getFont();
		fontMetrics = container.getFontMetrics(font);
		// With a tab size of 8 and an "m" 7.5 pixels wide in the utility's render context,
		// tabWidth is 60.
		tabWidth = (float) (tabSize * font.getStringBounds("m", PrintTextUtility.FONT_RENDERER_CONTEXT).getWidth());
	}

	private void updateSelection(final Rectangle rect) {
		final JTextComponent textComponent;

		textComponent = (JTextComponent) getContainer();
		if (textComponent.getCaret().isSelectionVisible()) {
			selectionStart = textComponent.getSelectionStart();
			selectionEnd = textComponent.getSelectionEnd();
			selectedTextColor = textComponent.getSelectedTextColor();
		} else {
			// Equal bounds send the line views down the unhighlighted path; selectedTextColor
			// keeps its earlier value.
			selectionEnd = selectionStart = 0;
		}
		foreground = textComponent.isEnabled() ? textComponent.getForeground()
				: textComponent.getDisabledTextColor();
	}

	/**
	 * One element's text shown as wrapped rows; its height is the row count times the font height.
	 */
	private class WrappedLine extends View {

		WrappedLine(final Element elem) {
			super(elem);
		}

		/**
		 * Last computed row count, compared by the update methods so the parent is told only when
		 * the height changes.
		 */
		private int rowCount = 0;

		public float getPreferredSpan(final int axis) {
			float pspan;

			pspan = 0;
			if (axis == View.X_AXIS) {
				pspan = getWidth();
				// An unbounded width of Integer.MAX_VALUE is reported as 100.
				if (pspan == Integer.MAX_VALUE) {
					pspan = 100;
				}
			} else if (axis == View.Y_AXIS) {
				rowCount = countRows();
				final int dy = PrintWrappedPlainView.this.fontMetrics.getHeight();
				// For example, 3 rows with a font height of 15 give 45.
				pspan = rowCount * dy;
			} else {
				throw new IllegalArgumentException("Invalid axis: " + axis);
			}
			return pspan;
		}

		/**
		 * An edit can only change the row count, so the parent is told about a Y-axis change only
		 * when the count differs.
		 */
		public void insertUpdate(final DocumentEvent e, final Shape a, final ViewFactory f) {
			final int rows = countRows();
			if (rows != rowCount) {
				rowCount = rows;
				PrintWrappedPlainView.this.preferenceChanged(WrappedLine.this, false, true);
			}
		}

		public Shape modelToView(final int pos, final Shape a, final Position.Bias b) throws BadLocationException {
			final Rectangle alloc;
			int p0;
			int p1;

			p0 = p1 = 0;
			alloc = a.getBounds();
			p0 = getStartOffset();
			p1 = getEndOffset();
			final int heightFull = (int) (PrintWrappedPlainView.this.fontMetrics.getHeight());
			int x0 = alloc.x;

			// With a backward bias the character before pos is tested, so an offset sitting on a
			// row break maps to the end of the earlier row rather than the start of the next.
			int testpos = (b == Position.Bias.Forward) ? pos : Math.max(p0, pos - 1);

			alloc.height = fontMetrics.getHeight();
			alloc.width = 1;
			while (p0 < p1) {
				final int p = findLineEnd(p0, p1);
				// The position falls in this row: its x is the end of the last glyph of the text
				// from the row start up to pos.
				if (pos >= p0 && testpos < p) {
					glyphVector = PrintTextUtility.loadText(
							segment, document, p0,
							pos, font,
							PrintWrappedPlainView.this, x0,
							glyphVector);
					alloc.x += PrintTextUtility.getLastGlyphEndX(glyphVector);
					return alloc;
				}
				// An offset equal to the element end on its last row gets a caret after that row's
				// text, or at the row start when the row is empty.
				if ((p == p1) && (pos == p1)) {
					if (pos > p0) {
						glyphVector = PrintTextUtility.
								loadText(segment, document, p0,
								pos, font, PrintWrappedPlainView.this, x0, glyphVector);
						alloc.x += PrintTextUtility.getLastGlyphEndX(glyphVector);
					}
					return alloc;
				}
				// When findLineEnd makes no progress the loop jumps to p1 and stops instead of
				// repeating the same row; each row moves the rectangle down one font height.
				p0 = p == p0 ? p1 : p;
				alloc.y += heightFull;
			}
			throw new BadLocationException("The given offset does not exist in this View.", pos);
		}

		public void paint(final Graphics g, final Shape a) {
			final int heightFull;
			LayeredHighlighter hilit;
			Highlighter h;
			JTextComponent c;
			java.awt.Rectangle alloc;
			int y;
			int x;
			int p0;
			int p1;
			int p;

			hilit = null;
			h = null;
			c = null;
			alloc = null;
			y = x = 0;
			p0 = p1 = 0;
			p = 0;
			c = (JTextComponent) getContainer();
			alloc = (Rectangle) a;
			// The first baseline is the allocation top plus the ascent, and each row moves it down
			// one font height.
			heightFull = (int) (PrintWrappedPlainView.this.fontMetrics.getHeight());
			x = alloc.x;
			y = alloc.y + PrintWrappedPlainView.this.fontMetrics.getAscent();
			p0 = getStartOffset();
			p1 = getEndOffset();

			// A layered highlighter is only used when the selection is non-empty; otherwise the
			// rows are drawn plain.
			if (selectionStart != selectionEnd) {
				h = c.getHighlighter();
				if (h instanceof LayeredHighlighter) {
					hilit = (LayeredHighlighter) h;
				}
			}

			if (hilit != null) {
				while (p0 < p1) {
					p = findLineEnd(p0, p1);
					if (p == p1) {
						hilit.paintLayeredHighlights(g, p0, p - 1, a, c, this);
					} else {
						hilit.paintLayeredHighlights(g, p0, p, a, c, this);
					}
					paintHighlighted(p0, p, g, x, y);
					p0 = p == p0 ? p1 : p;
					y += heightFull;
				}
			} else {
				while (p0 < p1) {
					p = findLineEnd(p0, p1);
					paintPlain(p0, p, g, x, y);
					p0 = p == p0 ? p1 : p;
					y += heightFull;
				}
			}
		}

		public void removeUpdate(final DocumentEvent e, final Shape a, final ViewFactory f) {
			final int rows;

			rows = countRows();
			if (rowCount != rows) {
				rowCount = rows;
				PrintWrappedPlainView.this.preferenceChanged(WrappedLine.this, false, true);
			}
		}

		/**
		 * A point above the allocation maps to the element start and one below it maps to the last
		 * offset; inside, the row under y is found, and x then picks the row start, the row end,
		 * or a measured character offset no greater than p1 - 1.
		 */
		public int viewToModel(final float x, final float y, final Shape a, final Position.Bias[] bias) {
			int pos;
			final Rectangle alloc = (Rectangle) a;

			int p0 = 0;
			int p1 = 0;
			int offs = 0;
			int xCoordinate = 0;

			p0 = getStartOffset();
			p1 = getEndOffset();

			xCoordinate = (int) x;
			int ycoordinate = (int) y;

			if (ycoordinate < alloc.y) {
				return p0;
			} else if (ycoordinate > alloc.y + alloc.height) {
				return p1 - 1;
			} else {
				alloc.height = fontMetrics.getHeight();
				while (p0 < p1) {
					pos = findLineEnd(p0, p1);
					if ((ycoordinate >= alloc.y) && (ycoordinate < (alloc.y + alloc.height))) {
						if (xCoordinate < alloc.x) {
							return p0;
						} else if (xCoordinate > alloc.x + alloc.width) {
							return pos;
						} else {
							// The text is measured from the row start to the element end at x 0,
							// so x is made relative to the allocation before the lookup.
							glyphVector = PrintTextUtility.loadText(segment, document,
									p0, p1, font,
									PrintWrappedPlainView.this, 0, glyphVector);
							offs = p0
									+ PrintTextUtility.
									calculateTextOffsetAtX(segment, glyphVector, xCoordinate - alloc.x, true);
							return Math.min(offs, p1 - 1);
						}
					} else {
						p0 = pos == p0 ? p1 : pos;
						alloc.y += alloc.height;
					}
				}
			}
			return getEndOffset() - 1;
		}

		/**
		 * Returns the offset just past the last character that fits on the row starting at p0.
		 */
		private int findLineEnd(final int p0, final int p1) {
			int pLength;
			int viewWidth;
			int endPosition;

			pLength = 0;
			viewWidth = 0;
			endPosition = -1;
			pLength = p1 - p0;
			viewWidth = getWidth();
			// Every caller only calls this inside a p0 < p1 loop, so they never take this branch.
			if (pLength < 1) {
				endPosition = p1;
			} else {
				glyphVector = PrintTextUtility.loadText(
						segment, document, p0,
						p1, font,
						PrintWrappedPlainView.this, 0, glyphVector);
				// The break index is relative to p0; adding p0 and 1 gives the exclusive end
				// offset, so p0 100 with index 19 gives 120.
				endPosition = PrintTextUtility.findBreakIndex(segment, glyphVector, viewWidth);
			}
			if (endPosition >= documentLength) {
				endPosition = documentLength + 1;
			}
			return p0 + endPosition + 1;
		}

		/**
		 * Uses the same stepping as paint, so the reported height matches the rows that are
		 * actually drawn.
		 */
		private int countRows() {
			int p0;
			int p1;
			int rows;

			p0 = 0;
			p1 = 0;
			rows = 0;

			p0 = getStartOffset();
			p1 = getEndOffset();
			for (rows = 0; p0 < p1; rows++) {
				int p = findLineEnd(p0, p1);
				p0 = (p == p0) ? p1 : p;
			}
			return rows;
		}

		/**
		 * Splits the row into at most three runs at the selection bounds, and each run starts at
		 * the x returned by the previous one; row 10..30 with selection 15..20 draws 10..15 in the
		 * foreground, 15..20 selected, and 20..30 in the foreground.
		 */
		private void paintHighlighted(final int p0, final int p1, final Graphics g, final int x, final int y) {
			int xxstart;
			int xxend;
			int end = p1;

			xxstart = 0;
			xxend = 0;
			try {
				// Row ends can go past the document length, so the drawn range is clamped to it.
				end = Math.min(documentLength, p1);
				if (selectionStart == selectionEnd) {
					drawRange(g, foreground, x, y, p0, end);
				} else if (p0 >= selectionStart && p0 <= selectionEnd
						&& end >= selectionStart
						&& end <= selectionEnd) {
					drawRange(g, selectedTextColor, x, y, p0, end);
				} else if (selectionStart >= p0 && selectionStart <= end) {
					if (selectionEnd >= p0 && selectionEnd <= end) {
						xxstart = drawRange(g, foreground, x, y, p0, selectionStart);
						xxend = drawRange(g, selectedTextColor, xxstart, y, selectionStart, selectionEnd);
						drawRange(g, foreground, xxend, y, selectionEnd, end);
					} else {
						xxstart = drawRange(g, foreground, x, y, p0, selectionStart);
						drawRange(g, selectedTextColor, xxstart, y, selectionStart, end);
					}
				} else if (selectionEnd >= p0 && selectionEnd <= end) {
					xxend = drawRange(g, selectedTextColor, x, y, p0, selectionEnd);
					drawRange(g, foreground, xxend, y, selectionEnd, end);
				} else {
					drawRange(g, foreground, x, y, p0, end);
				}
				return;
			} catch (BadLocationException e) {
				// The checked exception becomes an unchecked BadRangeError that carries the
				// failing range.
				throw new BadRangeError("Can't render line.", p0, end);
			}
		}

		private void paintPlain(final int p0, final int p1, final Graphics g, final int x, final int y) {
			int end = p1;
			try {
				end = Math.min(documentLength, p1);
				drawRange(g, foreground, x, y, p0, end);
				return;
			} catch (BadLocationException e) {
				throw new BadRangeError("Can't render line.", p0, end);
			}
		}
	}
}
