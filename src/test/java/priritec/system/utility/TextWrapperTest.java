/*
 * Checks TextWrapper's line wrapping, in-place replacement, line splitting and hex decoding
 * against small fixed inputs.
 */
package priritec.system.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextWrapperTest {

  @Test
  void wrapBreaksAtSpacesKeepsLineBreaksAndCutsLongWords() {
    // Width 8: "one two" has 7 characters and adding " three" would pass 8, so three starts a new
    // line; the existing break before four is kept.
    assertEquals("one two\nthree\nfour", TextWrapper.wrap("one two three\nfour", 8));
    // A word longer than the width is cut into width-sized pieces: 11 letters at width 5 give 5, 5
    // and 1.
    assertEquals("abcde\nfghij\nk", TextWrapper.wrap("abcdefghijk", 5));
    assertEquals("short", TextWrapper.wrap("short", 80));
  }

  @Test
  void replaceChangesEveryOccurrenceInPlace() {
    final StringBuffer buffer = new StringBuffer("a\nb\n\nc");

    TextWrapper.replace(buffer, "\n", "<BR>");
    assertEquals("a<BR>b<BR><BR>c", buffer.toString());
    // Replaced text is not scanned again, so turning B into BB does not repeat on the inserted B.
    TextWrapper.replace(buffer, "B", "BB");
    assertEquals("a<BBR>b<BBR><BBR>c", buffer.toString());
  }

  @Test
  void splitAndDecode() {
    // \r\n, \n and \r each end a line, an empty line between breaks is kept, and a final break
    // adds no empty entry.
    assertArrayEquals(new String[] {"a", "", "b", "c"}, TextWrapper.splitLines("a\r\n\nb\rc\n"));
    assertEquals(0, TextWrapper.splitLines("").length);
    assertArrayEquals(new char[][] {{'x', 'y'}, {'z'}}, TextWrapper.toCharLines("xy\nz"));
    // Each two hex digits become one character, so eight digits give four characters.
    assertEquals("JPDF", TextWrapper.decodeHex("4a504446"));
  }
}
