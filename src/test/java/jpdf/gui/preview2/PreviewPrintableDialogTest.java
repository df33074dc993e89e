/*
 * Drives the preview dialog on three-page printables, each opened through open, so Print prints at
 * once and print defaults are not saved. The first test walks the toolbar from zoom through the
 * layouts and orientations to printing. The others check page bounds and typed numbers, fit zoom
 * against given rectangles, the toolbar's order and auto-hide, and the layout, zoom and bounds
 * carried to the next preview. Dialog settings are static and shared by all tests. So after each
 * test every window is disposed, reuse of size and location is turned off, and a throwaway dialog
 * stores a fresh preview state.
 */
package jpdf.gui.preview2;

import static jpdf.gui.preview2.Previews.button;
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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Set;

import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;

import jpdf.PrintedPdf;
import jpdf.gui.dialog.factory.SetupNoPrintDialogFactory;
import jpdf.gui.preview2.toolbar.PageNavigationToolbarPanel;
import jpdf.printer.TextAreaPrinter;
import jpdf.printer.UnscalableTextAreaPrinter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import priritec.gui.component.toolbar.ToolbarPanel;

/**
 * The print preview the demo uses (preview2 PreviewPrintableDialog) on a three-page printable: zoom to fit, page
 * navigation, page layouts, orientation and Print; then the rules it rests on: navigation bounds, the fit zoom,
 * the toolbar (control kept last, auto-hide) and the settings carried to the next preview.
 */
public class PreviewPrintableDialogTest {
    /**
     * Pixel gap the assertions expect around pages. A fitted page spans the viewport less a gap on
     * each side and 2 more pixels, e.g. 600 - 24 - 2 = 574 for a 600-pixel viewport; a row of two
     * pages takes three gaps.
     */
    private static final int GAP = 12;

    private final JFrame owner = new JFrame("Owner");

    @BeforeAll
    public static void environment() throws Exception {
        Previews.initializeEnvironment();
        PreviewPrintableDialog.setPageNavigationAudible(false);
    }

    @AfterAll
    public static void audibleAgain() {
        PreviewPrintableDialog.setPageNavigationAudible(true);
    }

    @AfterEach
    public void closeAndForgetSettings() throws Exception {
        Previews.disposeAll();
        // Undoes the reuse of bounds that the last test switches on.
        PreviewPrintableDialog.setToUsePreviousSizeLocation(false);
        // dispose() keeps the settings for the next preview: leave the defaults behind
        onEdt(() -> {
            final PreviewPrintableDialog dialog = new PreviewPrintableDialog(owner, threePages("t10-reset"));
            // The threePages printable only feeds the constructor here; nothing is shown or
            // printed.
            dialog.getPreviewControlPanel().setPreviewState(new PreviewPrintableControlPanel.PreviewState());
            dialog.dispose();
        });
    }

    /** A preview as the demo's InfoPanel opens it: Print prints at once, without a print dialog. */
    private PreviewPrintableDialog open(final TextAreaPrinter printable, final boolean modal) throws Exception {
        final PreviewPrintableDialog dialog = call(() -> {
            // The modal constructor still lets open return, because show makes the dialog visible
            // later through invokeLater.
            final PreviewPrintableDialog d = modal ? new PreviewPrintableDialog(owner, printable)
                : new PreviewPrintableDialog(owner, printable, false, true);
            d.setDialogFactory(new SetupNoPrintDialogFactory());
            d.setSavingPrintDefaults(false);
            return d;
        });
        show(dialog);
        return dialog;
    }

    private static PreviewPagesPanel pages(final PreviewPrintableDialog dialog) {
        return find(dialog.getContentPane(), PreviewPagesPanel.class);
    }

    private static PageNavigationToolbarPanel navigation(final PreviewPrintableDialog dialog) {
        return find(dialog.getContentPane(), PageNavigationToolbarPanel.class);
    }

    private static int viewHeight(final PreviewPagesPanel pages) {
        // The extent is the visible part of the viewport, the height a fitted page must fill.
        return ((JViewport) pages.getParent()).getExtentSize().height;
    }

    @Test
    public void previewsThreePagesZoomsPagesLaysOutTurnsAndPrints() throws Exception {
        final TextAreaPrinter printable = threePages("t10-preview2");
        final PreviewPrintableDialog dialog = open(printable, true);
        final PreviewPagesPanel pages = pages(dialog);
        // Kept as one reference: the assertions below see its fields change with zoom and
        // orientation.
        final PageSpatialInfo info = pages.spatialInfo;
        final Point origin = pages.getPageLocation(0);
        // The content area shrunk by 2 pixels on each side, so page edges are not counted as ink.
        final Rectangle text = new Rectangle(origin.x + info.contentX + 2, origin.y + info.contentY + 2,
            info.contentWidth - 4, info.contentHeight - 4);

        assertEquals("Print Preview - Three pages", dialog.getTitle());
        assertEquals("of 3", label(navigation(dialog), "of "));
        assertTrue(ink(pages, text) > 300, "the text of page 1 is drawn");

        click(dialog, "Zoom to fit page");
        assertTrue(pages.isFitHeight());
        // Page height must equal the visible height less one gap above and below and 2 pixels,
        // within one pixel.
        assertEquals(viewHeight(pages) - 2 * GAP - 2, info.height, 1.0, "the page fills the height");

        click(dialog, "Next Page");
        // Index 1 is page 2, while the field shows one-based numbers.
        assertEquals(1, pages.getCurrentPage());
        assertEquals("2", find(navigation(dialog), JTextField.class).getText());

        click(dialog, "Single Row");
        assertSame(PageLayout.SINGLE_ROW, pages.getPageLayout());
        // In a single row both pages share a top edge, and page 2 starts beyond page 1's width.
        assertEquals(pages.getPageLocation(0).y, pages.getPageLocation(1).y);
        assertTrue(pages.getPageLocation(1).x > pages.getPageLocation(0).x + info.width);
        // Fit page carried over into the row, so two pages and three gaps fit the viewport's
        // width.
        assertTrue(2 * info.width + 3 * GAP <= pages.getParent().getWidth(), "fit page fits the row of two pages");
        click(dialog, "Single Column");
        assertSame(PageLayout.SINGLE_COL, pages.getPageLayout());
        assertEquals(pages.getPageLocation(0).x, pages.getPageLocation(1).x);
        assertTrue(pages.getPageLocation(1).y > pages.getPageLocation(0).y + info.height);
        click(dialog, "Grid");
        assertSame(PageLayout.FULL_GRID, pages.getPageLayout());
        // Pages 1 and 2 share a row and page 3 starts a new row under page 1, so this grid has two
        // columns.
        assertEquals(pages.getPageLocation(0).y, pages.getPageLocation(1).y);
        assertEquals(pages.getPageLocation(0).x, pages.getPageLocation(2).x);
        assertTrue(pages.getPageLocation(2).y > pages.getPageLocation(0).y);
        click(dialog, "Single Page");
        assertSame(PageLayout.SINGLE_PAGE, pages.getPageLayout());

        click(dialog, "Landscape");
        // The orientation is written into the printable's own attribute set.
        assertSame(OrientationRequested.LANDSCAPE, printable.getAttributeSet().get(OrientationRequested.class));
        assertTrue(info.width > info.height);
        // The page count follows the orientation: the 120 lines take four landscape pages and
        // three portrait ones.
        assertEquals("of 4", label(navigation(dialog), "of "), "fewer lines fit a landscape page");
        click(dialog, "Portrait");
        assertSame(OrientationRequested.PORTRAIT, printable.getAttributeSet().get(OrientationRequested.class));
        assertEquals("of 3", label(navigation(dialog), "of "));

        final Set<String> before = PrintedPdf.before();
        click(dialog, "Print (PDF)");
        // Print disposes the dialog, so the test waits for that before awaiting the PDF with the
        // names taken just before.
        waitUntil(() -> !dialog.isDisplayable());
        final PrintedPdf pdf = PrintedPdf.await("t10-preview2", before);
        assertEquals(3, pdf.pages.length);
        for (final String page : pdf.pages) {
            assertTrue(page.contains("JPDF Evaluation:") && page.contains("www.softframeworks.com"), page);
        }
        assertTrue(pdf.pages[0].matches("(?s).*\\bLine 1\\b.*"));
        // The last line, 120, must land on page 3.
        assertTrue(pdf.pages[2].contains("Line 120"));
    }

    @Test
    public void navigationStaysWithinThePages() throws Exception {
        final PreviewPrintableDialog dialog = open(threePages("t10-nav"), false);
        final PreviewPagesPanel pages = pages(dialog);
        final PageNavigationToolbarPanel navigation = navigation(dialog);
        final JTextField field = find(navigation, JTextField.class);
        final String[] controls = { "First Page", "Previous Page", "Next Page", "Last Page" };

        // On the first page the backward controls start disabled.
        assertFalse(button(dialog, "Previous Page").isEnabled());
        assertFalse(button(dialog, "First Page").isEnabled());
        click(dialog, "Last Page");
        assertEquals(2, pages.getCurrentPage());
        assertEquals("3", field.getText());
        assertFalse(button(dialog, "Next Page").isEnabled());
        assertFalse(button(dialog, "Last Page").isEnabled());
        // Called directly at the last page, navigateToPageNext reports false and the index stays
        // at 2.
        assertFalse(call(() -> dialog.getPreviewControlPanel().navigateToPageNext(null)));
        assertEquals(2, pages.getCurrentPage());

        // a typed page number is brought within 1..3
        for (final String[] typed : new String[][] { { "0", "1" }, { "9", "3" } }) {
            onEdt(() -> {
                field.setText(typed[0]);
                field.postActionEvent();
            });
            assertEquals(typed[1], field.getText());
            assertEquals(Integer.parseInt(typed[1]) - 1, pages.getCurrentPage());
        }

        // with a whole row in view, next and previous move by a row of two pages
        click(dialog, "First Page");
        // The row layout is chosen before fitting, so the fitted view holds both pages of the row.
        click(dialog, "Single Row");
        click(dialog, "Zoom to fit page");
        click(dialog, "Next Page");
        // Next moves from index 0 to 2, passing over the row's second page.
        assertEquals(2, pages.getCurrentPage());
        click(dialog, "Previous Page");
        assertEquals(0, pages.getCurrentPage());

        // a preview with nothing to show (the embeddable one before it has a printable) has one empty page
        final PreviewPrintableControlPanel empty = call(
            () -> PreviewPrintableControlPanel.createEmbeddableInstance(null, false));
        assertEquals(1, empty.getPageCount());
        // With its single page, the empty panel cannot move forward and stays at index 0.
        assertFalse(call(() -> empty.navigateToPageNext(null)));
        assertEquals(0, empty.getCurrentPageIndex());

        // the navigation toolbar can hide all its controls, as PreviewSetupContentDialog2 does
        onEdt(() -> navigation.setPageNavigationControlsVisible(false));
        for (final String control : controls) {
            assertFalse(button(navigation, control).isVisible(), control);
        }
        // Both the field and the first label found in the toolbar must be hidden.
        assertFalse(field.isVisible() || find(navigation, JLabel.class).isVisible());
        onEdt(() -> navigation.setPageNavigationControlsVisible(true));
        for (final String control : controls) {
            assertTrue(button(navigation, control).isVisible(), control);
        }
        assertTrue(field.isVisible());
    }

    @Test
    public void fitZoomFillsTheViewportInEachLayoutAndFollowsTheWindow() throws Exception {
        final PreviewPrintableDialog dialog = open(threePages("t10-fit"), false);
        final PreviewPagesPanel pages = pages(dialog);
        final PageSpatialInfo info = pages.spatialInfo;

        // a resized window is fitted again
        click(dialog, "Zoom to fit page");
        // Zoom at the fitted size before the window changes.
        final float before = pages.getZoomFactor();
        // The window grows 200 wider but 200 shorter, so the refit, bound by the height, must
        // lower the zoom.
        onEdt(() -> dialog.setSize(dialog.getWidth() + 200, dialog.getHeight() - 200));
        // validate lays the viewport out at the new size, and settle lets the refit that follows
        // run.
        onEdt(dialog::validate);
        settle();
        assertTrue(pages.getZoomFactor() < before);
        assertEquals(viewHeight(pages) - 2 * GAP - 2, info.height, 1.0);

        // fit page: the narrower side limits
        onEdt(() -> pages.fitToHeight(new Rectangle(0, 0, 300, 2000)));
        assertEquals(300 - 2 * GAP - 2, info.width, 1.0);
        // In 2000 by 400 the height limits: 400 - 24 - 2 = 374 pixels, and the panel records fit
        // height, not fit width.
        onEdt(() -> pages.fitToHeight(new Rectangle(0, 0, 2000, 400)));
        assertEquals(400 - 2 * GAP - 2, info.height, 1.0);
        assertTrue(pages.isFitHeight() && !pages.isFitWidth());

        // fit width in a row of two pages: both pages and three gaps fill the width
        onEdt(() -> pages.applyPageLayout(PageLayout.SINGLE_ROW, new Rectangle(0, 0, 1000, 500)));
        onEdt(() -> pages.fitToWidth(new Rectangle(0, 0, 1000, 500)));
        assertEquals(1000 - 3 * GAP - 2, 2 * info.width, 2.0);
        assertTrue(pages.isFitWidth() && !pages.isFitHeight());

        // a chosen zoom ends the fitting
        onEdt(() -> pages.setZoomFactor(0.5f));
        assertFalse(pages.isFitWidth() || pages.isFitHeight());

        // a printable that cannot be scaled stays at 100%
        final PreviewPrintableControlPanel fixed = call(() -> new PreviewPrintableControlPanel("Preview",
            new UnscalableTextAreaPrinter(new JTextArea("Fixed size\n"), "Fixed"), null, null, false));
        // Only the pages panel inside this control panel is used; no dialog is opened.
        final PreviewPagesPanel fixedPages = find(fixed, PreviewPagesPanel.class);
        // fitToHeight returns the zoom it chose; for this printable it stays 1.0 even in a
        // 300-pixel square.
        final float fit = call(() -> fixedPages.fitToHeight(new Rectangle(0, 0, 300, 300)));
        assertEquals(1.0f, fit);
        assertEquals(1.0f, fixedPages.getZoomFactor());
    }

    @Test
    public void toolbarKeepsItsAutoHideControlLastAndHidesOnRequest() throws Exception {
        final PreviewPrintableDialog dialog = open(threePages("t10-toolbar"), false);
        final PreviewPrintableControlPanel panel = dialog.getPreviewControlPanel();
        final ToolbarPanel toolBar = find(panel, ToolbarPanel.class);
        // Bounds of the auto-hide control before the extra button is added, used only in the
        // failure message.
        final Rectangle control = find(toolBar, LocalizedToolBar.class).getBounds();

        // Added after the control exists, yet it must still be laid out before it.
        onEdt(() -> panel.addToolBarComponent(new JButton("Extra")));
        onEdt(dialog::validate);
        final Rectangle laidOut = find(toolBar, LocalizedToolBar.class).getBounds();
        for (final Component other : toolBar.getComponents()) {
            final Rectangle b = other.getBounds();
            // Each other component passes if the control sits on a later row, below its vertical
            // middle, or on the same row to its right.
            assertTrue(other instanceof LocalizedToolBar || laidOut.y > b.y + b.height / 2
                || (laidOut.y < b.y + b.height && laidOut.x >= b.x + b.width),
                other.getClass().getName() + " " + b + " comes after the control " + control);
        }

        click(dialog, "Auto-hide");
        assertFalse(toolBar.isVisible());
        final Component viewport = pages(dialog).getParent();
        // Moves the mouse to y=2, at the top of the viewport, then to y=400; dispatchEvent runs on
        // the event thread, so visibility is checked at once.
        for (final int y : new int[] { 2, 400 }) {
            onEdt(() -> viewport.dispatchEvent(new MouseEvent(viewport, MouseEvent.MOUSE_MOVED,
                System.currentTimeMillis(), 0, 50, y, 0, false)));
            assertEquals(y == 2, toolBar.isVisible(), "the mouse at the top shows the toolbar, away hides it");
        }
        // Turning auto-hide off with a null event shows the toolbar again.
        onEdt(() -> panel.applyAutoHide(null, false));
        assertTrue(toolBar.isVisible());
    }

    @Test
    public void nextPreviewOpensWithTheLastLayoutZoomAndBounds() throws Exception {
        // Set before opening, so the first preview starts from the grid, fit page and reused
        // bounds.
        PreviewPrintableDialog.setInitialPageLayout(PageLayout.FULL_GRID);
        PreviewPrintableDialog.setInitialZoomFitPage();
        PreviewPrintableDialog.setToUsePreviousSizeLocation(true);
        final PreviewPrintableDialog first = open(threePages("t10-state"), false);
        assertSame(PageLayout.FULL_GRID, first.getPreviewControlPanel().getPageLayout());
        assertTrue(first.getPreviewControlPanel().isFitPageZoomSelected());

        click(first, "Single Column");
        // A null event with 0.5 picks a fixed zoom, which ends fit page.
        onEdt(() -> first.getPreviewControlPanel().setZoomFactor(null, 0.5f));
        onEdt(() -> first.setBounds(10, 20, 500, 600));
        // Close disposes the dialog, which keeps layout, zoom and bounds for the next preview.
        click(first, "Close");
        assertFalse(first.isDisplayable());

        final PreviewPrintableDialog next = open(threePages("t10-state"), false);
        assertSame(PageLayout.SINGLE_COL, next.getPreviewControlPanel().getPageLayout());
        assertFalse(next.getPreviewControlPanel().isFitPageZoomSelected());
        assertEquals(0.5f, next.getPreviewControlPanel().getZoomFactor());
        // The bounds come back because reuse of size and location was switched on above.
        assertEquals(new Rectangle(10, 20, 500, 600), next.getBounds());
    }
}
