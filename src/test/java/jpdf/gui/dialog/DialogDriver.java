package jpdf.gui.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jpdf.manage.PrintManager;
import priritec.system.manage.BasicApplicationManager;

/**
 * Drives the modal print dialogs as a user does: shows them from the event thread, finds and works their
 * components from the test thread, and waits for them to close.
 */
public final class DialogDriver {
    private DialogDriver() {
    }

    /** Starts the print environment as the demo does, once. */
    public static void initialize() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    /** An owner for the dialogs; dispose it after the test. */
    public static JFrame owner() throws Exception {
        return call(() -> new JFrame("t9"));
    }

    /** Shows the modal dialog without blocking the test and waits until it is on screen. */
    public static void open(final JDialog dialog) throws Exception {
        // show() blocks until a modal dialog closes, so it runs later on the event thread and the
        // test thread stays free. The modal dialog runs its own event loop, so later call() and
        // run() tasks still get through.
        EventQueue.invokeLater(dialog::show);
        await(dialog::isShowing, "the dialog opens");
    }

    /** Runs on the event thread and returns the result. */
    public static <T> T call(final Callable<T> task) throws Exception {
        // invokeAndWait throws an Error when called from the event thread, so the task runs
        // directly there.
        if (EventQueue.isDispatchThread()) {
            return task.call();
        }
        // The lambda can only hand values out through effectively final holders. The list keeps
        // the one result, even when it is null, and the array carries any failure out.
        final List<T> result = new ArrayList<>();
        final Exception[] failure = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try {
                result.add(task.call());
            } catch (final Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            // Unchecked exceptions are caught as well, so the test fails with the task's own
            // exception rather than an InvocationTargetException.
            throw failure[0];
        }
        return result.get(0);
    }

    public static void run(final Runnable task) throws Exception {
        EventQueue.invokeAndWait(task);
    }

    /** Clicks later on the event thread: the click may open a modal message. */
    public static void click(final AbstractButton button) throws Exception {
        EventQueue.invokeLater(button::doClick);
        // The empty task returns once the queued click has been dispatched. If the click opens a
        // modal message, that message's event loop still runs the task, so this never waits for
        // the message to close.
        run(() -> { });
    }

    /** Clicks the button with the text in the container and waits until the window is closed. */
    public static void close(final Window window, final String buttonText) throws Exception {
        click(button(window, buttonText));
        await(() -> !window.isShowing(), "the window closes");
    }

    public static AbstractButton button(final Container root, final String text) throws Exception {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** The first component of the type that passes the test, depth first; fails when there is none. */
    public static <T> T find(final Container root, final Class<T> type, final Predicate<T> test) throws Exception {
        final List<T> found = all(root, type, test);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName() + " found");
        }
        return found.get(0);
    }

    public static <T> List<T> all(final Container root, final Class<T> type, final Predicate<T> test) throws Exception {
        return call(() -> {
            final List<T> found = new ArrayList<>();
            collect(root, type, test, found);
            return found;
        });
    }

    /**
     * Depth first, parent before children, so a container that matches comes before any matching
     * component inside it.
     */
    private static <T> void collect(final Container c, final Class<T> type, final Predicate<T> test, final List<T> found) {
        for (final Component child : c.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, test, found);
            }
        }
    }

    /** The message box with the title once it is showing. */
    public static JDialog message(final String title) throws Exception {
        final JDialog[] shown = new JDialog[1];
        await(() -> {
            for (final Window w : Window.getWindows()) {
                // The dialog must hold a JOptionPane, so a dialog that only shares the title does
                // not count. If several match, the last one in window order is kept.
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())
                    && !all((JDialog) w, JOptionPane.class, p -> true).isEmpty()) {
                    shown[0] = (JDialog) w;
                }
            }
            return shown[0] != null;
        }, "the message '" + title + "' shows");
        return shown[0];
    }

    public static void await(final Callable<Boolean> condition, final String what) throws Exception {
        // 200 tries, 50 ms apart: about 10 seconds before it gives up. Each check runs on the
        // event thread.
        for (int i = 0; i < 200; i++) {
            if (call(condition)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting until " + what);
    }
}
