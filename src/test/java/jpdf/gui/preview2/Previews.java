package jpdf.gui.preview2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jpdf.manage.PrintManager;
import jpdf.printer.TextAreaPrinter;

import priritec.system.manage.BasicApplicationManager;

/**
 * Support of the preview tests (preview2, preview, help): a three-page printable, and finding, clicking and looking
 * at the components of the windows they open.
 */
public final class Previews {
    private Previews() {
    }

    /** Initializes the print environment once per JVM (a second call shows a modal warning). */
    public static void initializeEnvironment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    /** A text area of 120 lines: three A4 pages in portrait, printed under the given job name. */
    public static TextAreaPrinter threePages(final String jobName) {
        final StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 120; i++) {
            text.append("Line ").append(i).append('\n');
        }
        final TextAreaPrinter printer = new TextAreaPrinter(new JTextArea(text.toString()), "Three pages");
        // A copy of the defaults, so adding the job name leaves the shared defaults unchanged.
        final HashPrintRequestAttributeSet attributes =
            new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        // The tests pass the same job name to PrintedPdf.await to find their PDF.
        attributes.add(new JobName(jobName, Locale.ENGLISH));
        printer.setAttributeSet(attributes);
        return printer;
    }

    public static <T> T call(final Callable<T> call) throws Exception {
        // Slot 0 holds the result and slot 1 any exception. The exception is rethrown as is, not
        // wrapped in InvocationTargetException by invokeAndWait.
        final Object[] result = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (final Exception e) {
                result[1] = e;
            }
        });
        if (result[1] != null) {
            throw (Exception) result[1];
        }
        @SuppressWarnings("unchecked")
        final T t = (T) result[0];
        return t;
    }

    public static void onEdt(final Runnable run) throws Exception {
        SwingUtilities.invokeAndWait(run);
    }

    /** Shows a (possibly modal) window without blocking and waits until it is laid out and painted. */
    public static void show(final Window window) throws Exception {
        // invokeLater: setVisible on a modal dialog does not return until the dialog closes, so
        // invokeAndWait would block here.
        SwingUtilities.invokeLater(() -> window.setVisible(true));
        waitUntil(window::isShowing);
        settle();
    }

    /** Lets the event queue work off what is pending (layout, repaints, deferred calls). */
    public static void settle() throws Exception {
        // Three rounds of 150 ms plus an empty event-queue task, about 450 ms. The empty task
        // returns only after the events queued before it have run.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(150);
            onEdt(() -> { });
        }
    }

    public static void waitUntil(final Callable<Boolean> condition) throws Exception {
        // Polls up to 100 times every 100 ms, about 10 s. The check after the loop lets a
        // condition that became true on the last sleep pass.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    /** The first component of the type in the container that matches, depth first; null if none. */
    public static <T extends Component> T find(final Container container, final Class<T> type,
        final Predicate<T> match) {
        for (final Component child : container.getComponents()) {
            // A matching container is returned before its children are searched.
            if (type.isInstance(child) && match.test(type.cast(child))) {
                return type.cast(child);
            }
            final T found = child instanceof Container ? find((Container) child, type, match) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends Component> T find(final Container container, final Class<T> type) {
        return find(container, type, c -> true);
    }

    /** The button whose tool tip or text starts with the given text. */
    public static AbstractButton button(final Container container, final String text) {
        // String.valueOf turns a null tool tip or text into "null", so buttons without one are
        // compared rather than throwing.
        return find(container, AbstractButton.class, b -> String.valueOf(b.getToolTipText()).startsWith(text)
            || String.valueOf(b.getText()).startsWith(text));
    }

    public static void click(final Container container, final String text) throws Exception {
        final AbstractButton button = button(container, text);
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        onEdt(button::doClick);
        settle();
    }

    /** The trimmed text of the first label that contains the given text, or null. */
    public static String label(final Container container, final String part) {
        final JLabel label = find(container, JLabel.class, l -> String.valueOf(l.getText()).contains(part));
        return label == null ? null : label.getText().trim();
    }

    /** Paints the component on white and counts the dark pixels (text) in the area, e.g. inside a page. */
    public static int ink(final Component component, final Rectangle area) throws Exception {
        // The component must already be laid out: BufferedImage rejects a width or height of 0.
        final BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(),
            BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            final Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setClip(0, 0, image.getWidth(), image.getHeight());
            component.paint(g);
            g.dispose();
        });
        // Clipped to the image so an area reaching past the component does not read outside it.
        final Rectangle inside = area.intersection(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
        int dark = 0;
        for (int y = inside.y; y < inside.y + inside.height; y++) {
            for (int x = inside.x; x < inside.x + inside.width; x++) {
                // The blue byte below 64 counts as dark. On the white background that is text or
                // lines, e.g. black (0) counts and white (255) does not.
                if ((image.getRGB(x, y) & 0xff) < 64) {
                    dark++;
                }
            }
        }
        return dark;
    }

    public static void disposeAll() throws Exception {
        onEdt(() -> {
            // Disposes every window, including owner frames and dialogs from earlier tests.
            for (final Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }
}
