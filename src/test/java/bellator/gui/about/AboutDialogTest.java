/*
 * Tests that the About dialog and the herald window open, draw the demo's version and close as the
 * application drives them. Child components are found by a depth-first search. The text the
 * AboutPanel draws is captured by painting it into an offscreen image through a Graphics2D wrapper
 * that records each string. The dialog test builds the dialog with invokeLater, polls until it
 * shows, clicks its button and polls until it is disposed. The herald test builds its window on
 * the event thread, passes it to DemoApplication.removeWindow and polls until it is gone. Each
 * test disposes its windows on the event thread in a finally block.
 */
package bellator.gui.about;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jpdf.wrap.Graphics2DWrapper;

import bellator.DemoApplication;

/**
 * The About dialog, opened as the demo window's "About..." button opens it (with system information) and closed by its
 * OK button; the herald window, shown at the start and removed after its delay. Both show the demo's version.
 */
public class AboutDialogTest {
    /**
     * Both windows must draw exactly this string as one drawString call, because the captured
     * texts are compared whole.
     */
    private static final String VERSION = "Java Print Dialog Framework Demo -- version 2.0.0";

    /** The texts the panel draws. */
    static List<String> paintedTexts(final AboutPanel panel) throws Exception {
        final List<String> texts = new ArrayList<>();
        // Math.max(1, ...) keeps the image at least 1 by 1, because BufferedImage rejects a zero
        // width or height, which a panel that has not been laid out can report.
        final BufferedImage image = new BufferedImage(Math.max(1, panel.getWidth()), Math.max(1, panel.getHeight()),
            BufferedImage.TYPE_INT_RGB);
        // Painting runs on the event thread, and invokeAndWait returns only after paint ends, so
        // the list is complete when it is returned. Only the drawString(String, int, int) overload
        // is recorded.
        SwingUtilities.invokeAndWait(() -> panel.paint(new Graphics2DWrapper(image.createGraphics()) {
            public void drawString(final String text, final int x, final int y) {
                texts.add(text);
                super.drawString(text, x, y);
            }
        }));
        return texts;
    }

    /**
     * Searches depth first in component order and returns the first match, or null if there is
     * none. A matching container is returned before its own children are searched.
     */
    static <T extends Component> T find(final Container container, final Class<T> type) {
        for (final Component child : container.getComponents()) {
            final Component found = type.isInstance(child) ? child
                : (child instanceof Container) ? find((Container) child, type) : null;
            if (found != null) {
                return type.cast(found);
            }
        }
        return null;
    }

    static void waitUntil(final Callable<Boolean> condition) throws Exception {
        // Polls at most 100 times, 100 ms apart, so it waits about 10 seconds. The check after the
        // loop fails the test with "timed out" if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.call(), "timed out");
    }

    static AboutDialog shownAboutDialog() {
        // Scans every window in the JVM and returns the first AboutDialog that is showing, or
        // null.
        for (final Window window : Window.getWindows()) {
            if (window instanceof AboutDialog && window.isShowing()) {
                return (AboutDialog) window;
            }
        }
        return null;
    }

    @Test
    public void theAboutDialogShowsTheVersionAndTheSystemAndOkClosesIt() throws Exception {
        final JFrame owner = new JFrame("Owner");
        // invokeLater lets the test thread go on to poll while the event thread builds and shows
        // the dialog.
        SwingUtilities.invokeLater(() -> new AboutDialog(owner, "About the JPDF Demo", true));
        try {
            waitUntil(() -> shownAboutDialog() != null);
            final AboutDialog dialog = shownAboutDialog();
            assertEquals("About the JPDF Demo", dialog.getTitle());
            final Icon herald = find(dialog.getContentPane(), JLabel.class).getIcon();
            // An icon width of 180 is what the test takes as proof that the herald image loaded.
            assertEquals(180, herald.getIconWidth(), "sfw_herald_small.png is loaded");
            final List<String> texts = paintedTexts(find(dialog.getContentPane(), AboutPanel.class));
            assertTrue(texts.contains(VERSION), texts.toString());
            assertTrue(texts.contains("Operating System: " + System.getProperty("os.name") + " "
                + System.getProperty("os.version")), texts.toString());

            // The click runs on the event thread. The first AbstractButton in the content pane is
            // taken to be the OK button.
            SwingUtilities.invokeAndWait(() -> find(dialog.getContentPane(), AbstractButton.class).doClick());
            // isDisplayable turns false once the dialog is disposed, so this waits for OK to close
            // it.
            waitUntil(() -> !dialog.isDisplayable());
        } finally {
            // Runs even when an assertion fails, so no showing AboutDialog is left for
            // shownAboutDialog to find in a later test.
            SwingUtilities.invokeAndWait(() -> {
                final AboutDialog left = shownAboutDialog();
                if (left != null) {
                    left.dispose();
                }
                owner.dispose();
            });
        }
    }

    @Test
    public void theHeraldWindowShowsTheVersionAndIsRemovedAfterItsDelay() throws Exception {
        final JFrame owner = new JFrame("Owner");
        // One-element array so the lambda below can assign the window built on the event thread.
        final HeraldWindow[] herald = new HeraldWindow[1];
        try {
            SwingUtilities.invokeAndWait(() -> herald[0] = new HeraldWindow(owner));
            assertTrue(herald[0].isShowing());
            assertEquals(360, herald[0].getWidth());
            assertEquals(200, herald[0].getHeight());
            final List<String> texts = paintedTexts(find(herald[0].getContentPane(), AboutPanel.class));
            assertTrue(texts.contains(VERSION), texts.toString());
            // Unlike the dialog, the herald's panel must draw no system information.
            assertFalse(texts.stream().anyMatch(t -> t.startsWith("Operating System")), texts.toString());

            SwingUtilities.invokeAndWait(() -> DemoApplication.removeWindow(herald[0], 1));
            // Still displayable right after removeWindow returns, so removal waits out the delay
            // of 1 instead of happening at once.
            assertTrue(herald[0].isDisplayable(), "shown for its delay");
            waitUntil(() -> !herald[0].isDisplayable());
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                herald[0].dispose();
                owner.dispose();
            });
        }
    }
}
