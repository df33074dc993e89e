/*
 * Checks a print dialog that embeds a preview, on a three-page printable. The test reads the page
 * count and paper label, then counts dark pixels in the upper half of page 1. It types 3 into the
 * page field and confirms that page 3 scrolled into view. Finally it presses OK and prints with
 * the dialog's print settings. Audible page navigation is off for the whole class and is switched
 * back on after it, and every window is disposed after each test.
 */
package jpdf.gui.preview2;

import static jpdf.gui.preview2.Previews.call;
import static jpdf.gui.preview2.Previews.click;
import static jpdf.gui.preview2.Previews.find;
import static jpdf.gui.preview2.Previews.ink;
import static jpdf.gui.preview2.Previews.label;
import static jpdf.gui.preview2.Previews.onEdt;
import static jpdf.gui.preview2.Previews.settle;
import static jpdf.gui.preview2.Previews.show;
import static jpdf.gui.preview2.Previews.threePages;
import static jpdf.gui.preview2.Previews.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JViewport;

import jpdf.PrintedPdf;
import jpdf.gui.dialog.PreviewPrintDialog2;
import jpdf.gui.preview2.toolbar.PageNavigationFieldToolbarPanel;
import jpdf.manage.PrintManager;
import jpdf.printer.TextAreaPrinter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A print dialog that embeds a preview (PreviewPrintDialog2): it shows the pages it will print, its page field
 * turns them, and its OK leads to the print.
 */
public class EmbeddedPreviewTest {
    /**
     * Parent frame of the dialog; this test never shows it.
     */
    private final JFrame owner = new JFrame("Owner");

    @BeforeAll
    public static void environment() throws Exception {
        // Sets up printing only if it has not been done yet, so several test classes can share one
        // JVM.
        Previews.initializeEnvironment();
        PreviewPrintableDialog.setPageNavigationAudible(false);
    }

    @AfterAll
    public static void audibleAgain() {
        PreviewPrintableDialog.setPageNavigationAudible(true);
    }

    @AfterEach
    public void close() throws Exception {
        // Disposes every window, this test's owner frame included, so the next test starts with
        // none open.
        Previews.disposeAll();
    }

    @Test
    public void previewPrintDialogShowsAndTurnsThePagesItPrints() throws Exception {
        final TextAreaPrinter printable = threePages("t10-embedded");
        // Built on the event dispatch thread through call, which rethrows any exception the
        // constructor throws.
        final PreviewPrintDialog2 dialog = call(() -> new PreviewPrintDialog2(owner, printable));
        show(dialog);
        final PreviewPagesPanel pages = find(dialog.getContentPane(), PreviewPagesPanel.class);
        // The pages panel sits directly in a viewport, so its parent gives the visible area.
        final JViewport viewport = (JViewport) pages.getParent();

        final PageNavigationFieldToolbarPanel navigation = find(dialog.getContentPane(),
            PageNavigationFieldToolbarPanel.class);
        assertEquals("of 3", label(navigation, "of "));
        assertEquals("A4 - 210 x 297 mm", label(dialog.getContentPane(), "210 x 297"));
        final PageSpatialInfo info = pages.spatialInfo;
        final Point first = pages.getPageLocation(0);
        // Samples only the page's content area, down to half the viewport height; more than 300
        // pixels whose blue value is below 64 count as drawn text.
        assertTrue(ink(pages, new Rectangle(first.x + info.contentX, first.y + info.contentY, info.contentWidth,
            viewport.getHeight() / 2)) > 300, "the text of page 1 is drawn");

        final JTextField field = find(navigation, JTextField.class);
        // Setting the text and posting an action event stands in for typing and pressing Enter,
        // both on the event thread.
        onEdt(() -> {
            field.setText("3");
            field.postActionEvent();
        });
        settle();
        // Page indices start at zero, so the typed 3 becomes index 2.
        assertEquals(2, pages.getCurrentPage());
        final Point third = pages.getPageLocation(2);
        // A point a quarter of a page below the top of page 3 must lie inside the viewport's view
        // rectangle.
        assertTrue(viewport.getViewRect().contains(third.x, third.y + info.height / 4), "page 3 is in view");

        click(dialog, "OK");
        // OK hides the dialog, so the test waits for that before asking whether the action button
        // was pressed.
        waitUntil(() -> !dialog.isShowing());
        assertTrue(dialog.isActionButtonPressed());
        final Set<String> before = PrintedPdf.before();
        // Prints with the dialog's print settings; the names taken just before are passed to await
        // together with the job name.
        PrintManager.printPrintable(printable, dialog.getPrintInfoHolder());
        final PrintedPdf pdf = PrintedPdf.await("t10-embedded", before);
        assertEquals(3, pdf.pages.length);
        // Page 3 must hold the last of the 120 lines and the evaluation text; on failure, the
        // message is the page text.
        assertTrue(pdf.pages[2].contains("Line 120") && pdf.pages[2].contains("JPDF Evaluation:"), pdf.pages[2]);
    }
}
