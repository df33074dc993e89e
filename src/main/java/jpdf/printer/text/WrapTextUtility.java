/*
 * Splits one logical line of characters into rows that fit a pixel width. breakString repeatedly
 * measures the remaining characters, asks getBreakOffsetAndLineWidth for the row's last character
 * and visible width, records a LogicalLineInfoHolder, and then skips the spaces that start the
 * next row. Break offsets are indexes into the whole character array, not into the segment.
 */
package jpdf.printer.text;

import java.awt.Font;
import java.awt.font.GlyphVector;
import java.util.ArrayList;

import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

public final class WrapTextUtility {

	/**
	 * One wrapped row: a segment over the shared array, its visible width in pixels, and whether
	 * it reaches the last character.
	 */
	public static class LogicalLineInfoHolder {
		public Segment logicalLineSegment = new Segment();
		public int lineWidth = 0;
		public boolean lastLogicalLine = false;

		public LogicalLineInfoHolder() {
		}

		private LogicalLineInfoHolder(final char[] logicalLine, final int offset,
				final int[] breakOffsetAndLineWidth) {
			logicalLineSegment.array = logicalLine;
			// An empty array becomes a single empty row that is marked as the last one.
			if (logicalLine.length == 0) {
				logicalLineSegment.offset = 0;
				logicalLineSegment.count = 0;
				lineWidth = 0;
				lastLogicalLine = true;
			} else {
				logicalLineSegment.offset = offset;
				// The row runs from offset through the break index, capped at the last character:
				// offset 10, break 24 and length 40 give count 15, and 10+15-1 = 24 < 39, so it is
				// not the last row.
				logicalLineSegment.count = Math.min(breakOffsetAndLineWidth[0], logicalLine.length - 1) - offset + 1;
				lineWidth = breakOffsetAndLineWidth[1];
				lastLogicalLine = logicalLineSegment.offset + logicalLineSegment.count - 1 >= logicalLine.length - 1;
			}
		}
	}

	private WrapTextUtility() {
	}

	/**
	 * Appends the rows to output in order and stops once a break reaches the last character; an
	 * empty array adds exactly one empty row.
	 */
	public static void breakString(final Font font, final char[] logicalLine,
			final TabExpander tabExpander,
			final int wrapWidth, final ArrayList output) {
		final Segment logicalLineSegment = new Segment(logicalLine, 0, logicalLine.length);


		while (true) {
			final GlyphVector glyphVector = PrintTextUtility.createGlyphVector(font, logicalLineSegment,
					tabExpander);
			final int[] computedBreakOffsetAndLineWidth  = getBreakOffsetAndLineWidth(logicalLineSegment,
					glyphVector, wrapWidth);

			final LogicalLineInfoHolder logicalLineInfo = new LogicalLineInfoHolder(logicalLine, logicalLineSegment.
					offset, computedBreakOffsetAndLineWidth);
			output.add(logicalLineInfo);
			final int lastCharAtThisBreak = computedBreakOffsetAndLineWidth[0];
			if (lastCharAtThisBreak >= logicalLine.length - 1) {
				return;
			}
			logicalLineSegment.offset = lastCharAtThisBreak + 1;
			logicalLineSegment.count = logicalLine.length - logicalLineSegment.offset;
			// Spaces, but not tabs, after a break are dropped so the next row does not start with
			// blanks; if only spaces remain, the next pass adds an empty last row at the array
			// end.
			int countSpaces = 0;
			for (int j = 0; j < logicalLineSegment.count; j++) {
				if (logicalLineSegment.array[logicalLineSegment.offset + j] == ' ') {
					countSpaces++;
				} else {
					break;
				}
			}
			logicalLineSegment.offset += countSpaces;
			logicalLineSegment.count -= countSpaces;
		}
	}

	public static int findBreakOffset(final Segment segment,
			final GlyphVector glyphVector,
			final int wrapWidth) {
		// The utility's index is relative to the segment, so the offset is added to turn it into
		// an array index.
		int	characterIndex = PrintTextUtility.findBreakIndex(segment, glyphVector, wrapWidth);
		return segment.offset + characterIndex;
	}

	public static int[] getBreakOffsetAndLineWidth(final Segment seg,
			final GlyphVector glyphVector,
			final int wrapWidth) {
		int j = 0;
		int lineWidth = 0;
		int maxSpan = 0;
		int [] breakOffsetAndLineWidth = new int[2];
		// An empty segment breaks at its own offset with zero width.
		if (seg.count == 0) {
			breakOffsetAndLineWidth[0] = seg.offset;
			breakOffsetAndLineWidth[1] = 0;
			return breakOffsetAndLineWidth;
		}
		int breakOffset = findBreakOffset(seg, glyphVector, wrapWidth);
		breakOffsetAndLineWidth[0] = breakOffset;

		// trailing blanks do not count towards the line width
		j = breakOffset;
		// Only the local breakOffset moves back over the blanks, so the stored break keeps them in
		// the row while the width excludes them.
		while (j >= seg.offset) {
			if (seg.array[j] == ' ' || seg.array[j] == '\t') {
				breakOffset--;
			} else {
				break;
			}
			j--;
		}

		int glyphVectorMaxIndex = breakOffset - seg.offset;
		// A row that reaches the segment's last character takes the whole visible width; otherwise
		// the width is the end x of the last glyph of the last non-blank character.
		if (glyphVectorMaxIndex >= seg.count - 1) {
			lineWidth = PrintTextUtility.getGlyphVectorVisibleWidth(glyphVector);
		} else {
			maxSpan = 0;
			int glyphVectorLastGlyphIndex =
					PrintTextUtility.getLastGlyphIndexForChar(glyphVector, glyphVectorMaxIndex);
			maxSpan = PrintTextUtility.getGlyphEndX(glyphVector, glyphVectorLastGlyphIndex);
			lineWidth = maxSpan;
		}

		breakOffsetAndLineWidth[1] = lineWidth;

		return breakOffsetAndLineWidth;
	}
}
