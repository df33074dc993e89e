/*
 * Checks how WindowUtility places a new window. It centres the window on a showing owner. With no
 * showing owner it centres the window on the screen's usable area. When centring would overflow
 * that area, it pushes the window back inside. Each test gets a fresh frame and owned dialog, and
 * the after-each method disposes both, the dialog first.
 */
package priritec.gui.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WindowUtilityTest {
  private final JFrame owner = new JFrame();
  private final JDialog dialog = new JDialog(owner);

  @AfterEach
  void dispose() {
    dialog.dispose();
    owner.dispose();
  }

  /**
   * Usable screen area, as given by getMaximumWindowBounds, used as the reference rectangle for
   * every expected position; it is fetched anew on each call.
   */
  private static Rectangle screen() {
    return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
  }

  @Test
  void newWindowIsCentredOnItsShowingOwner() {
    owner.setBounds(screen().x + 20, screen().y + 30, 400, 300);
    owner.setVisible(true);
    dialog.setSize(200, 100);

    WindowUtility.setNewWindowLocation(owner, dialog);
    // Owner at (x+20, y+30) sized 400x300 and dialog 200x100 give 20 + (400-200)/2 = 120 and 30 +
    // (300-100)/2 = 130. The next assertion expects computeNewWindowLocation, given only the
    // dialog, to find the same owner and return the same point.
    assertEquals(new Point(screen().x + 120, screen().y + 130), dialog.getLocation());
    assertEquals(dialog.getLocation(), WindowUtility.computeNewWindowLocation(dialog));
  }

  @Test
  void windowWithoutShowingOwnerIsCentredOnTheScreen() {
    final Rectangle s = screen();

    dialog.setSize(200, 100);
    WindowUtility.setNewWindowLocation(dialog);
    // The owner frame was never made visible in this test, so the one-argument form centres the
    // dialog on the screen instead.
    assertEquals(new Point(s.x + (s.width - 200) / 2, s.y + (s.height - 100) / 2), dialog.getLocation());
    // A null owner also means screen centring, here for the frame at whatever size it has unset.
    WindowUtility.setNewWindowLocation(null, owner);
    assertEquals(new Point(s.x + (s.width - owner.getWidth()) / 2, s.y + (s.height - owner.getHeight()) / 2),
        owner.getLocation());
  }

  @Test
  void windowIsKeptInsideTheScreen() {
    final Rectangle s = screen();

    owner.setBounds(s.x + s.width - 100, s.y + s.height - 100, 100, 100);
    owner.setVisible(true);
    dialog.setSize(300, 200);
    WindowUtility.setNewWindowLocation(owner, dialog);
    // Centring on the 100x100 owner in the bottom-right corner would put the 300x200 dialog past
    // the right and bottom edges, so it is expected to shift left and up until its far edges meet
    // the screen's.
    assertEquals(new Point(s.x + s.width - 300, s.y + s.height - 200), dialog.getLocation());

    final JFrame other = new JFrame(); // a window moved while shown may report its old place for a while
    other.setBounds(s.x - 50, s.y - 50, 100, 100);
    other.setVisible(true);
    WindowUtility.setNewWindowLocation(other, dialog);
    other.dispose();
    // The second owner is centred on the screen's top-left corner, so centring the 300x200 dialog
    // would give (s.x-150, s.y-100); both coordinates are clamped up to the corner.
    assertEquals(s.getLocation(), dialog.getLocation());
    assertTrue(s.contains(dialog.getBounds()));
  }
}
