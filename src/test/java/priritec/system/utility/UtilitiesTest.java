/*
 * Spot checks for small helpers: HTML colour strings, faded and filtered icons, deep cloning of a
 * Swing document, limited stack-trace text and a sleep that reacts to interrupts. Icon results are
 * drawn into an ARGB image by the pixel helper, and one pixel is compared.
 */
package priritec.system.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;
import javax.swing.text.DefaultStyledDocument;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

  @Test
  void htmlColorHasSixHexDigits() {
    assertEquals("#0000ff", ColorUtility.toHtmlColor(Color.BLUE));
    // Each channel becomes two lowercase hex digits, zero-padded: 255 is ff, 128 is 80, 0 is 00.
    assertEquals("#ff8000", ColorUtility.toHtmlColor(new Color(255, 128, 0)));
  }

  @Test
  void fadedAndFilteredIconsChangeThePixels() {
    final BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
    red.setRGB(1, 1, 0xffff0000);
    final ImageIcon icon = new ImageIcon(red);

    // Pixel (1,1) is opaque red; fading with 128 should leave alpha 128, allowing 1 for rounding.
    // The unsigned shift by 24 keeps only the alpha byte.
    assertEquals(128, pixel(IconUtility.createFadedIcon(icon, 128), 1, 1) >>> 24, 1);
    final RGBImageFilter toBlue = new RGBImageFilter() {
      public int filterRGB(final int x, final int y, final int rgb) {
        // Keeps the alpha byte and replaces red, green and blue with pure blue.
        return (rgb & 0xff000000) | 0x0000ff;
      }
    };
    assertEquals(0xff0000ff, pixel(ImageUtility.createFilteredIcon(icon, toBlue), 1, 1));
  }

  @Test
  void deepCloneCopiesADocument() throws Exception {
    final DefaultStyledDocument doc = new DefaultStyledDocument();
    doc.insertString(0, "original", null);

    // Changing the original afterwards must leave the copy as it was, which shows the content was
    // copied and not shared.
    final DefaultStyledDocument copy = (DefaultStyledDocument) CloneUtility.deepClone(doc);
    doc.insertString(0, "changed ", null);
    assertNotSame(doc, copy);
    assertEquals("original", copy.getText(0, copy.getLength()));
  }

  @Test
  void stackTraceIsLimitedAndShowsCauses() {
    final Exception e = new RuntimeException("outer", new IllegalStateException("inner"));
    // With causes included, the outer trace is cut short, ending in a line that finishes with
    // "more" before the cause section.
    final String text = ThrowableUtility.getStackTraceString(e, 1, true);

    assertTrue(text.startsWith("java.lang.RuntimeException: outer\n\tat "));
    assertTrue(text.contains("more\nCaused by: java.lang.IllegalStateException: inner\n"));
    // With false the cause chain is left out.
    assertEquals(-1, ThrowableUtility.getStackTraceString(e, 1, false).indexOf("Caused by"));
  }

  @Test
  void sleepReturnsOnInterruptAndKeepsTheFlag() {
    // The interrupt flag is set before the call, so the 5000 ms sleep should return at once.
    // Thread.interrupted then reads and clears the flag, showing sleep set it again, and the
    // elapsed time must stay under 4000 ms.
    Thread.currentThread().interrupt();
    final long start = System.currentTimeMillis();
    ThreadUtility.sleep(5000);
    assertTrue(Thread.interrupted());
    assertTrue(System.currentTimeMillis() - start < 4000);
  }

  /**
   * Draws the icon's image onto a fresh ARGB image of the same size and reads one packed ARGB
   * pixel, so every result is compared in the same pixel format.
   */
  private static int pixel(final ImageIcon icon, final int x, final int y) {
    final BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    image.getGraphics().drawImage(icon.getImage(), 0, 0, null);
    return image.getRGB(x, y);
  }
}
