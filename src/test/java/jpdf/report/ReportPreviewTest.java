/*
 * Builds a 120-row stock report whose quantity cells are painted magenta, opens it in the preview
 * dialog over a visible frame, and checks the dialog's page count against the printer's. It then
 * captures the screen area of the preview's pages panel and counts magenta pixels, so the first
 * page counts as shown only once enough of that column has really been drawn. The dialog and frame
 * are created and disposed on the event dispatch thread, while the test thread waits by polling.
 */
package jpdf.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintManager;
import jpdf.report.table.TableSectionOptions;
import priritec.system.manage.BasicApplicationManager;

/**
 * A report's preview in the preview2 dialog, opened as the demo's AbstractDemoReport opens it: it counts the
 * report's pages and shows the first one on the screen.
 */
public class ReportPreviewTest {
    /**
     * Pure magenta, chosen to stand out in a screen capture; countMarked also accepts colors close
     * to it.
     */
    private static final Color MARK = new Color(255, 0, 255);

    @BeforeAll
    public static void environment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    @Test
    public void theReportPreviewShowsItsPages() throws Exception {
        final TableSectionOptions table = new TableSectionOptions(ReportPrintTest.reportAttributes("t11-preview", true),
            ReportPrintTest.stock(120), null);
        // Column 2 is Quantity, the third of the stock columns, so its cells are the marked ones.
        table.setTableCellCustomizer((t, row, column, cell) -> {
            if (column == 2) {
                cell.setBackground(MARK);
            }
        });
        final ReportPrinter printer = ReportFactory.createReportPrinter("Stock Report", table);
        // Counted before any dialog exists, to be compared with what the preview's control panel
        // reports.
        final int pageCount = printer.computePageCount();
        // the demo opens the preview over its showing driver frame
        final JFrame owner = new JFrame("t11");
        final PreviewPrintableDialog[] dialog = new PreviewPrintableDialog[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                owner.setSize(200, 100);
                owner.setVisible(true);
                dialog[0] = new PreviewPrintableDialog(owner, printer, true, true);
                dialog[0].getDialogFactory().setToIncludePrintLayoutTab(true);
            });
            // Shown with invokeLater so the test thread is not held if setVisible blocks; the
            // thread then polls up to 100 times at 100 ms, ten seconds, for the dialog to show.
            SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
            for (int i = 0; i < 100 && !dialog[0].isShowing(); i++) {
                Thread.sleep(100);
            }
            assertTrue(dialog[0].isShowing(), "preview dialog shown");

            assertTrue(pageCount > 1);
            assertEquals(pageCount, dialog[0].getPreviewControlPanel().getPageCount());
            final Component pages = find(dialog[0].getContentPane(), "PreviewPagesPanel");
            assertNotNull(pages, "pages panel");
            int marked = 0;
            // Up to 50 rounds of 200 ms, stopping once 200 magenta pixels are seen; the empty
            // invokeAndWait lets events already queued, painting among them, run before each
            // capture.
            for (int i = 0; i < 50 && marked < 200; i++) {
                Thread.sleep(200);
                SwingUtilities.invokeAndWait(() -> { });
                marked = countMarked(new Robot().createScreenCapture(
                    new Rectangle(pages.getLocationOnScreen(), pages.getSize())));
            }
            // a fresh JVM's first preview, before any page was printed, stays blank until something repaints it
            assertTrue(marked >= 200, "the first page is shown (its magenta quantity column): " + marked + " pixels");
        } finally {
            // Cleanup runs on the event thread; the dialog slot is still null if building the
            // dialog failed.
            SwingUtilities.invokeAndWait(() -> {
                if (dialog[0] != null) {
                    dialog[0].dispose();
                }
                owner.dispose();
            });
        }
    }

    /** The first component of the (package private) class of that simple name, depth first. */
    private static Component find(final Container container, final String simpleName) {
        // Matching by simple name avoids referring to the class itself; a child's subtree is
        // searched before its later siblings, and null comes back when nothing matches.
        for (final Component child : container.getComponents()) {
            if (child.getClass().getSimpleName().equals(simpleName)) {
                return child;
            }
            if (child instanceof Container) {
                final Component found = find((Container) child, simpleName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The pixels of the mark color (magenta) in a screen capture. */
    private static int countMarked(final BufferedImage image) {
        int count = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                final Color c = new Color(image.getRGB(x, y));
                // Near-magenta rather than exact, so slightly shifted screen colors still count:
                // red and blue above 200, green below 80.
                if (c.getRed() > 200 && c.getBlue() > 200 && c.getGreen() < 80) {
                    count++;
                }
            }
        }
        return count;
    }
}
