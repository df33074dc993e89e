/*
 * Opens the preview and overview dialogs of this package on a three-page printable, using the
 * static Previews helpers to build components on the event thread, show them, click buttons by
 * label and count the ink drawn in a region. The zoom and fit settings of PreviewPrintableDialog
 * and PreviewCustomizationFacade are static and shared by every test. For that reason the
 * after-each hook disposes all windows and then puts back zoom-to-fit off, zoom 1.0 and a largest
 * fit zoom of 2.0. The class hooks turn audible page navigation off for the run and back on at the
 * end.
 */
package jpdf.gui.preview;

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
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jpdf.gui.component.PageNavigationPanel;
import jpdf.manage.PrintManager;
import jpdf.printer.ComponentListPrinter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The older preview and overview windows of jpdf.gui.preview on a three-page printable: they open and show the
 * pages; then the rules they rest on: navigation bounds, the fit zoom and its limits, the zoom carried over.
 */
public class PreviewWindowsTest {
    /**
     * Owner of every dialog a test opens; JUnit makes a new test object, and so a new frame, for
     * each test method.
     */
    private final JFrame owner = new JFrame("Owner");

    @BeforeAll
    public static void environment() throws Exception {
        // The Previews environment must be ready before any dialog is built in the tests below.
        jpdf.gui.preview2.Previews.initializeEnvironment();
        PreviewCustomizationFacade.setPageNavigationAudible(false);
    }

    @AfterAll
    public static void audibleAgain() {
        PreviewCustomizationFacade.setPageNavigationAudible(true);
    }

    @AfterEach
    public void closeAndForgetSettings() throws Exception {
        // Windows are disposed before the statics are reset, because closing a preview passes its
        // zoom on to the next preview, as the last test shows; resetting afterwards leaves zoom
        // 1.0 in force.
        jpdf.gui.preview2.Previews.disposeAll();
        PreviewPrintableDialog.setZoomToFit(false);
        PreviewPrintableDialog.setZoomFactor(1.0f);
        PreviewCustomizationFacade.setPreviewMaximumFitZoomFactor(2.0f);
    }

    /**
     * Builds a preview for any Printable, including one with no page count, by passing the locale,
     * the three-page printable's attribute set, the default print service and the printable flavor
     * explicitly; threePages is called here only for its attributes.
     */
    private PreviewPrintableDialog preview(final Printable printable) throws Exception {
        final PreviewPrintableDialog dialog = call(() -> new PreviewPrintableDialog(owner, Locale.getDefault(),
            printable, threePages("t10-old").getAttributeSet(), PrintManager.getDefaultPrintService(),
            DocFlavor.SERVICE_FORMATTED.PRINTABLE));
        show(dialog);
        return dialog;
    }

    private static PreviewPrintableControlPanel panel(final PreviewPrintableDialog dialog) {
        // The cast gives access to the page index, the navigation panel and the zoom box used by
        // the tests.
        return (PreviewPrintableControlPanel) dialog.getViewControlPanel();
    }

    /** The inside of the page as drawn (the page image lies 7 pixels in, at the zoom of the display). */
    private static Rectangle page(final AbstractPageImageDisplayPanel display) {
        final float zoom = display.getZoomFactor();
        // At zoom 1.0 this is x 17, y 17, 575 by 822: the 7-pixel offset plus 10 pixels of margin
        // on every side, which keeps the ink count off the page border.
        return new Rectangle(17, 17, (int) (595 * zoom) - 20, (int) (842 * zoom) - 20);
    }

    @Test
    public void previewDialogShowsThePagesOneAtATime() throws Exception {
        final PreviewPrintableDialog dialog = call(() -> new PreviewPrintableDialog(owner, threePages("t10-old")));
        show(dialog);
        final PreviewPrintableControlPanel panel = panel(dialog);
        final PrintablePreviewPanel display = find(dialog.getContentPane(), PrintablePreviewPanel.class);

        assertEquals("Print Preview - Three pages", dialog.getTitle());
        assertEquals("of 3", label(dialog.getContentPane(), "of "));
        // More than 300 ink pixels inside the page counts as drawn content.
        assertTrue(ink(display, page(display)) > 300, "page 1 is drawn");

        click(dialog, "Next page");
        assertEquals(1, panel.getCurrentPageIndex());
        assertEquals("2", find(panel.getPageNavigationPanel(), JTextField.class).getText());
        assertTrue(ink(display, page(display)) > 300, "page 2 is drawn");
        // Index 2 is the last of three pages and gives an image; index 3 lies beyond it and gives
        // null.
        assertNotNull(panel.createPageImage(2));
        assertNull(panel.createPageImage(3));

        click(dialog, "Fit");
        final Rectangle view = display.getParent().getBounds();
        // The fit zoom is the smaller of the two ratios of view size, less 14 pixels, to page
        // size; a view of 609 by 855 gives min(595/595, 841/841) = 1.0.
        final float fit = Math.min((view.width - 14) / 595f, (view.height - 14) / 841f);
        assertEquals(fit, display.getZoomFactor(), 0.01f, "the page fits the window");

        click(dialog, "Close");
        // Close disposes the dialog, so it is no longer displayable.
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void overviewDialogShowsEveryPage() throws Exception {
        final OverviewPrintableDialog dialog = call(
            () -> new OverviewPrintableDialog(owner, threePages("t10-overview"), 0.5f, 0.25f));
        show(dialog);
        final AbstractOverviewPanel overview = find(dialog.getContentPane(), AbstractOverviewPanel.class);

        assertEquals("Print Overview - Three pages", dialog.getTitle());
        assertEquals(0, overview.getFirstPageIndex());
        assertEquals(2, overview.getLastPageIndex());
        // The layout width is the number of page columns the overview lays out.
        final int columns = overview.computeLayoutSize().width;
        final int width = (int) (595 * overview.getZoomFactor());
        final int height = (int) (842 * overview.getZoomFactor());
        for (int i = 0; i < 3; i++) {
            // Page i sits in column i % columns and row i / columns, with cells one page plus 9
            // pixels apart; with two columns, page 3 (i = 2) starts at x 17, y 17 + height + 9.
            final Rectangle inside = new Rectangle(17 + i % columns * (width + 9), 17 + i / columns * (height + 9),
                width - 20, width - 20);
            assertTrue(ink(overview, inside) > 100, "page " + (i + 1) + " is drawn");
        }
        assertEquals("All pages", label(dialog.getContentPane(), "pages"));
        click(dialog, "Close");
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void overviewOfAListNotYetLaidOutLaysOutItsPages() throws Exception {
        // The text areas of this list have never been laid out when the overview is built.
        final ComponentListPrinter list = new ComponentListPrinter(
            new JComponent[] {new JTextArea("First"), new JTextArea("Second")}, 0, "List",
            new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()), 0);
        final PrintableOverviewPanel overview = call(() -> new PrintableOverviewPanel(Locale.getDefault(), list));

        // Laying out the list on the event thread gives a full layout of one by one.
        assertEquals(new Dimension(1, 1), call(overview::computeFullLayoutSize));
    }

    @Test
    public void navigationStopsAtTheLastPage() throws Exception {
        // a page count printable: the last page is known
        final PreviewPrintableDialog counted = preview(threePages("t10-old"));
        click(counted, "Last page");
        assertEquals(2, panel(counted).getCurrentPageIndex());
        // On the last page of a counted printable the Next button is disabled.
        assertFalse(button(counted, "Next page").isEnabled());
        // Calling navigateToNext directly still leaves the index at 2, so the panel keeps the
        // bound itself and not only through the button.
        onEdt(() -> panel(counted).navigateToNext());
        assertEquals(2, panel(counted).getCurrentPageIndex());
        click(counted, "First page");
        assertFalse(button(counted, "Previous page").isEnabled());
        onEdt(() -> panel(counted).navigateToPrevious());
        assertEquals(0, panel(counted).getCurrentPageIndex());
        onEdt(counted::dispose);

        // a plain printable of two pages: forward stays open until a page turns out not to exist
        final Printable plain = (g, format, index) -> {
            g.drawString("Plain page " + (index + 1), 100, 100);
            // Indexes 0 and 1 exist; index 2 answers NO_SUCH_PAGE.
            return index < 2 ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE;
        };
        final PreviewPrintableDialog uncounted = preview(plain);
        final PageNavigationPanel navigation = panel(uncounted).getPageNavigationPanel();
        click(uncounted, "Next page");
        assertEquals(1, panel(uncounted).getCurrentPageIndex());
        // On index 1, forward stays enabled because this printable declares no page count.
        assertTrue(button(navigation, "Next page").isEnabled());
        click(uncounted, "Next page");
        // Waiting after the second click lets the panel find that index 2 does not exist before
        // the button is checked.
        settle();
        assertFalse(button(navigation, "Next page").isEnabled());
    }

    /**
     * Resizes the display and asks for the fit zoom clamped to 0.05 through 2.0, on the event
     * thread, returning the zoom chosen.
     */
    private static float fit(final PrintablePreviewPanel display, final int width, final int height)
        throws Exception {
        return call(() -> {
            display.setSize(width, height);
            return display.setZoomFactorToFit(0.05f, 2.0f);
        });
    }

    @Test
    public void fitZoomStaysWithinItsBoundsAndTheZoomCarriesOver() throws Exception {
        final PrintablePreviewPanel display = call(PrintablePreviewPanel::new);
        // A 4000-pixel square would allow more than 2.0, so the upper bound is returned; a
        // 20-pixel square falls below 0.05, so the lower bound is returned.
        assertEquals(2.0f, fit(display, 4000, 4000));
        assertEquals(0.05f, fit(display, 20, 20));
        final int paperWidth = (int) display.PAGE_FORMAT.getWidth();
        final int paperHeight = (int) display.PAGE_FORMAT.getHeight();
        // 314 - 14 leaves 300 pixels of height against 986 of width, so the height ratio 300 /
        // paperHeight is the smaller one; swapping the sizes makes the width limit.
        assertEquals(300f / paperHeight, fit(display, 1000, 314), 0.001f, "the height limits");
        assertEquals(300f / paperWidth, fit(display, 314, 1000), 0.001f, "the width limits");

        // the largest fit zoom can be lowered for the preview windows
        PreviewCustomizationFacade.setPreviewMaximumFitZoomFactor(0.5f);
        PreviewPrintableDialog.setZoomToFit(true);
        final PreviewPrintableDialog dialog = preview(threePages("t10-old"));
        // With zoom-to-fit set, the fit choice starts selected and the fit zoom stops at the
        // lowered cap of 0.5 instead of 2.0.
        assertTrue(find(dialog.getContentPane(), JRadioButton.class).isSelected());
        assertEquals(0.5f, find(dialog.getContentPane(), PrintablePreviewPanel.class).getZoomFactor());

        // the zoom choices stop where a page image would exceed 16 million pixels
        final AbstractPreviewControlPanel.ZoomPercentageComboBox zoom = panel(dialog).getZoomPercentageComboBox();
        // For the default page format the zoom box offers 9 choices.
        assertEquals(9, zoom.getItemCount());
        final Paper a0 = new Paper();
        // A page of 2384 by 3370 points at 125% is 2980 by 4212 pixels, about 12.6 million, so
        // 125% remains the last choice.
        a0.setSize(2384, 3370);
        final PageFormat huge = new PageFormat();
        huge.setPaper(a0);
        onEdt(() -> zoom.configureForPageFormat(huge));
        assertEquals("125%", zoom.getItemAt(zoom.getItemCount() - 1));
        // Here a request between choices falls to the lower one (1.1 gives 1.0), and one above the
        // last choice gives the last (3.0 gives 1.25).
        onEdt(() -> zoom.selectZoomFactor(1.1f));
        assertEquals(1.0f, zoom.getZoomFactor());
        onEdt(() -> zoom.selectZoomFactor(3.0f));
        assertEquals(1.25f, zoom.getZoomFactor());

        // the next preview opens with the zoom the last one was closed with
        click(dialog, "Zoom:");
        click(dialog, "Close");
        final PreviewPrintableDialog next = preview(threePages("t10-old"));
        assertTrue(button(next, "Zoom:").isSelected());
        assertEquals(1.25f, find(next.getContentPane(), PrintablePreviewPanel.class).getZoomFactor());
    }
}
