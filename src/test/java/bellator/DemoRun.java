/*
 * Drives the demo inside the child process that DemoApplicationTest starts. main calls
 * DemoApplication.main, then polls on the event dispatch thread until the main frame shows, and
 * waits for the herald window to go. It then prints the report, unchecks the confirm box, sets
 * landscape in the default print attributes and closes the frame, so that the demo saves its state
 * and the process can end. Every Swing read and change runs inside invokeAndWait, so the main
 * thread only sleeps and waits.
 */
package bellator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import javax.print.attribute.standard.OrientationRequested;
import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import jpdf.manage.PrintManager;

import bellator.gui.DemoDriverFrame;
import bellator.gui.about.HeraldWindow;

/**
 * Runs the demo in its own process for {@link DemoApplicationTest}: {@code DemoApplication.main} with the options
 * given, then prints what the main window shows (one "key=value" line each), unchecks "Confirm Large Print Jobs" in
 * the Options view, makes landscape the default orientation and closes the window as its close box does.
 */
public final class DemoRun {
    private DemoRun() {
    }

    public static void main(final String[] args) throws Exception {
        DemoApplication.main(args);
        // One-element arrays let the lambdas run on the event thread pass results back, because
        // lambdas can capture only effectively final locals.
        final DemoDriverFrame[] frame = new DemoDriverFrame[1];
        // Records whether the herald was showing when the frame was first seen; this is printed as
        // the first half of herald=.
        final boolean[] herald = new boolean[1];
        // Polls every 50 ms with no limit of its own; the parent's 90-second timeout ends a hung
        // run.
        while (frame[0] == null) {
            Thread.sleep(50);
            EventQueue.invokeAndWait(() -> {
                for (final Frame f : Frame.getFrames()) {
                    if (f instanceof DemoDriverFrame && f.isShowing()) {
                        frame[0] = (DemoDriverFrame) f;
                        herald[0] = heraldShowing(f);
                    }
                }
            });
        }
        // Waits at most 200 × 50 ms = 10 s for the herald to go, so the report's second herald
        // value is normally false.
        for (int i = 0; i < 200 && heraldShowing(frame[0]); i++) {
            Thread.sleep(50);
        }
        // Reported before the changes below, so confirm and orientation show the state as started:
        // either restored or default.
        EventQueue.invokeAndWait(() -> report(frame[0], herald[0]));
        EventQueue.invokeAndWait(() -> {
            for (final AbstractButton box : all(frame[0], AbstractButton.class)) {
                // Clicked only when it is selected, so a restored false stays false; doClick goes
                // through the box's listeners, as a user's click would.
                if ("Confirm Large Print Jobs".equals(box.getText()) && box.isSelected()) {
                    box.doClick();
                }
            }
            // With -persistPrinter, this landscape default is what the next start must report.
            PrintManager.getDefaultPrintAttributes().add(OrientationRequested.LANDSCAPE);
            // Sent to the frame's window listeners, as the close box does; the test then expects
            // the process to end with exit code 0.
            frame[0].dispatchEvent(new WindowEvent(frame[0], WindowEvent.WINDOW_CLOSING));
        });
    }

    private static void report(final DemoDriverFrame frame, final boolean herald) {
        final Container content = frame.getContentPane();
        // Follows the frame's layout: the content pane's north component is a container whose east
        // component is the printer label. A cast fails if that layout changes.
        final Container north = (Container) ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.NORTH);
        final JLabel printer = (JLabel) ((BorderLayout) north.getLayout()).getLayoutComponent(BorderLayout.EAST);
        // In the depth-first order of all, the first tabbed pane is the main tabs and the second
        // is the Options view.
        final List<JTabbedPane> tabs = all(content, JTabbedPane.class);
        System.out.println("title=" + frame.getTitle());
        System.out.println("size=" + frame.getWidth() + "x" + frame.getHeight());
        System.out.println("herald=" + herald + "," + heraldShowing(frame));
        System.out.println("printer=" + printer.getText());
        System.out.println("tabs=" + titles(tabs.get(0)));
        System.out.println("options=" + titles(tabs.get(1)));
        // The first editor pane inside the first tab's component is the information viewer; its
        // page URL is printed.
        System.out.println("page=" + all(tabs.get(0).getComponentAt(0), JEditorPane.class).get(0).getPage());
        System.out.println("confirm=" + DemoApplication.isToConfirmLargePrintJobs());
        // Prints the attribute's text, landscape once set, or null when the defaults hold no
        // orientation.
        System.out.println("orientation=" + PrintManager.getDefaultPrintAttributes().get(OrientationRequested.class));
    }

    private static boolean heraldShowing(final Frame frame) {
        // The herald is looked for among the frame's owned windows, so a herald with another owner
        // is not counted.
        for (final Window w : frame.getOwnedWindows()) {
            if (w instanceof HeraldWindow && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static String titles(final JTabbedPane tabs) {
        final StringJoiner titles = new StringJoiner(",");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleAt(i));
        }
        return titles.toString();
    }

    /** The components of the type under the root, depth first. */
    static <T> List<T> all(final Component root, final Class<T> type) {
        // Pre-order: the root comes before its children, and the children come in getComponents
        // order.
        final List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (final Component child : ((Container) root).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }
}
