package priritec.system.utility;

import java.io.IOException;
import java.io.StringReader;

/** Class consisting only of static methods for
  * wrapping, splitting and editing text.
  */
public class TextWrapper {
  /** Prevents creation of TextWrapper instance. Static methods only.
    */
  private TextWrapper() {
  }

  /** Wraps each line of the text at word boundaries so that no line is
    * longer than the given width; a word longer than the width is cut.
    * Existing line breaks are kept.
    */
  public static String wrap(final String text, final int width) {
    final String[] lines = splitLines(text);
    // Sized a little above the text to leave room for the added line breaks.
    final StringBuffer result = new StringBuffer(text.length() + 16);
    String rest;
    int cut;

    for (int i = 0; i < lines.length; i++) {
      if (i > 0) {
        result.append('\n');
      }
      rest = lines[i];
      while (rest.length() > width) {
        // The search starts at index width, so a space right after the first width characters
        // still counts. For example, "hello world" with width 5 is cut at index 5 into "hello".
        cut = rest.lastIndexOf(' ', width);
        // With no space, or only a space at index 0, a cut there would not shorten the line, so
        // the word is cut hard at width.
        if (cut <= 0) {
          result.append(rest.substring(0, width)).append('\n');
          rest = rest.substring(width);
        } else {
          result.append(rest.substring(0, cut)).append('\n');
          rest = rest.substring(cut + 1);
        }
        // Continued lines do not start with the spaces left at the break.
        while (rest.startsWith(" ")) {
          rest = rest.substring(1);
        }
      }
      result.append(rest);
    }
    return result.toString();
  } // wrap

  /** Replaces, in place, every occurrence of <code>from</code> in the buffer
    * with <code>to</code>.
    */
  public static void replace(final StringBuffer buffer, final String from, final String to) {
    int index = buffer.indexOf(from);

    while (index >= 0) {
      buffer.replace(index, index + from.length(), to);
      // The search resumes after the inserted text, so replacing "a" with "aa" does not match its
      // own output again.
      index = buffer.indexOf(from, index + to.length());
    }
  } // replace

  /** Decodes a string of two hex digits per character.
    */
  public static String decodeHex(final String hexPairs) {
    final StringBuffer result = new StringBuffer(hexPairs.length() / 2);

    // A trailing single digit is ignored.
    for (int i = 0; i + 1 < hexPairs.length(); i += 2) {
      // Each pair gives one char from 0 to 255. A pair that is not hex throws
      // NumberFormatException.
      result.append((char) Integer.parseInt(hexPairs.substring(i, i + 2), 16));
    }
    return result.toString();
  } // decodeHex

  /** Splits the text into its lines (any of \n, \r\n and \r ends a line);
    * an empty text has no lines.
    */
  public static String[] splitLines(final String text) {
    try {
      return TextFiles.readLines(new StringReader(text));
    } catch (IOException e) {
      // Reading a StringReader does not fail here, so the checked exception is only rethrown
      // unchecked.
      throw new IllegalStateException(e.toString());
    }
  } // splitLines

  /** Splits the text into its lines as character arrays.
    */
  public static char[][] toCharLines(final String text) {
    try {
      return TextFiles.readCharLines(new StringReader(text));
    } catch (IOException e) {
      throw new IllegalStateException(e.toString());
    }
  } // toCharLines
}
