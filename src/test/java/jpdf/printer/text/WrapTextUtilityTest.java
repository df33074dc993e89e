/*
 * Checks that WrapTextUtility.breakString splits one line of text into logical lines that each fit
 * a given width in a 12-point monospaced font, breaking after blanks and flagging the last line.
 */
package jpdf.printer.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

public class WrapTextUtilityTest {

	private static final Font FONT = new Font("Monospaced", Font.PLAIN, 12);

	/**
	 * Wraps the text at the given width and returns the LogicalLineInfoHolder entries breakString
	 * appends to the list, one per logical line.
	 */
	private static ArrayList wrap(final String text, final int width) {
		final ArrayList lines = new ArrayList();
		WrapTextUtility.breakString(FONT, text.toCharArray(), null, width, lines);
		return lines;
	}

	@Test
	public void breaksALongLineAtBlanksWithinTheWidth() {
		final String text = "The quick brown fox jumps over the lazy dog and keeps on running far away";
		final int width = 150;
		final ArrayList lines = wrap(text, width);

		assertTrue(lines.size() > 2, "lines: " + lines.size());
		final StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			final WrapTextUtility.LogicalLineInfoHolder line = (WrapTextUtility.LogicalLineInfoHolder) lines.get(i);
			assertTrue(line.lineWidth <= width, "line " + i + " is " + line.lineWidth + " wide");
			// Only the last holder has lastLogicalLine set.
			assertEquals(i == lines.size() - 1, line.lastLogicalLine);
			final String piece = line.logicalLineSegment.toString();
			if (i < lines.size() - 1) {
				// a line breaks after a word, never inside one
				assertTrue(piece.endsWith(" "), "'" + piece + "'");
			}
			// The test text has single blanks, so trimming each piece and joining the pieces with
			// one blank must give it back word for word, with no word lost, doubled or split.
			joined.append(piece.trim()).append(' ');
		}
		assertEquals(text, joined.toString().trim());
	}

	@Test
	public void anEmptyLineIsOneEmptyLastLine() {
		// Empty input still yields one logical line, empty and flagged last.
		final ArrayList lines = wrap("", 100);

		assertEquals(1, lines.size());
		final WrapTextUtility.LogicalLineInfoHolder line = (WrapTextUtility.LogicalLineInfoHolder) lines.get(0);
		assertEquals(0, line.logicalLineSegment.count);
		assertTrue(line.lastLogicalLine);
	}
}
