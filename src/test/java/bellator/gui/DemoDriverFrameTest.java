/*
 * Exercises the demo's main frame inside the test JVM. buildFrame makes sure the print environment
 * is set up and saves the global settings that the frame changes. It turns the Log panel on and
 * clears the frame singleton by reflection, so that getInstance builds a fresh frame. disposeFrame
 * undoes these changes and unregisters the frame's observers. All tests share one frame, so each
 * test first resets what it relies on: the introduction page or an empty log. The helpers find
 * components depth first and poll for windows and conditions every 100 ms for up to 60 s, doing
 * their Swing reads through call.
 */
package bellator.gui;

import static jpdf.gui.dialog.DialogDriver.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.gui.controller.JobNameInputPanel;
import jpdf.gui.dialog.PrintDialog;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.PrintInfoStateObserver;
import jpdf.manage.PrintManager;
import jpdf.wrap.PageStatusPrintableWrapper;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.ErrorHandler;

import bellator.DemoApplication;

/**
 * The main window's tabs at work, in the frame built as {@code DemoApplication.main -log} builds it: the JPDF
 * Information tab shows its first page, follows the in-page demo links, steps through its pages with Next and
 * reports bad links; the Sample: Dialog tab opens the print dialog of the chosen printable and its job lands as a PDF
 * and in the Log tab, which also tells when printing from dialogs is off and when jobs are test jobs.
 */
class DemoDriverFrameTest {
    /**
     * One frame for every test, built in buildFrame and disposed in disposeFrame.
     */
    private static DemoDriverFrame frame;
    /**
     * Saved here and put back in disposeFrame, together with the next two fields.
     */
    private static ErrorHandler errorHandler;
    private static PrintInfoStateObserver infoObserver;
    /**
     * A copy, so later changes to the live defaults leave the saved values untouched.
     */
    private static PrintRequestAttributeSet defaults;

    @BeforeAll
    static void buildFrame() throws Exception {
        // The environment is set up once per JVM; another test class may already have done it.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
        // Read through reflection because only a setter is available to restore it.
        errorHandler = (ErrorHandler) field(BasicApplicationManager.class, "errorHandler").get(null);
        infoObserver = PrintCustomizationFacade.getPrintInfoStateObserver();
        defaults = new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        // Has the same effect as -log, giving the frame a Log tab; it must be set before
        // getInstance.
        field(DemoApplication.class, "displayLogPanel").set(null, true);
        // Clears a frame that another test may have left, so getInstance builds a new one.
        field(DemoDriverFrame.class, "instance").set(null, null);
        frame = call(() -> DemoDriverFrame.getInstance(false, new DemoApplication.CommandLineParamInfo()));
        EventQueue.invokeAndWait(() -> frame.setVisible(true));
        // The tests assume that the first page is shown before any of them starts.
        await(() -> page().endsWith("/info/Jpdf_Introduction.html"), "the first information page shows");
    }

    @AfterAll
    static void disposeFrame() throws Exception {
        EventQueue.invokeAndWait(frame::dispose);
        // Removes the frame's global observers and enclosers, so later tests in the JVM don't see
        // them.
        PrintCustomizationFacade.removePrintJobObserver(frame);
        PrintCustomizationFacade.removePrintJobStatusObserver(frame);
        PrintCustomizationFacade.setPrintInfoStateObserver(infoObserver);
        PrintCustomizationFacade.setStatusDialogParentFrame(null);
        PrintManager.removePrintableEncloser(PageStatusPrintableWrapper.Encloser.class);
        PreviewPrintableDialog.setToUsePreviousSizeLocation(false);
        BasicApplicationManager.setErrorHandler(errorHandler);
        PrintManager.setDefaultPrintAttributes(defaults);
        field(DemoApplication.class, "displayLogPanel").set(null, false);
        field(DemoDriverFrame.class, "instance").set(null, null);
    }

    @Test
    void theInformationTabFollowsTheDemoLinksOfItsPages() throws Exception {
        showIntroduction();
        clickLink("The Demo Tabs");
        assertTrue(page().endsWith("/info/Demo_Tabs.html"), page());
        // Following the link also selects Demo Tabs, index 0, in the demo link list.
        assertEquals(0, call(() -> frame.getJpdfInfoPanel().getLinkPanel("demo").getContent().getSelectedIndex()),
            "its link is selected in the list");

        // Goes back to the introduction, whose text contains the Options Panel link.
        clickLink("Introduction");
        clickLink("Options Panel");
        assertTrue(page().endsWith("/info/Help_OptionsPanel.html"), page());
        // A help page link also expands the helpTopic link panel.
        assertTrue(call(() -> frame.getJpdfInfoPanel().getLinkPanel("helpTopic").isExpanded()));
    }

    @Test
    void nextStepsThroughEveryPageThenStopsAndBadLinksAreReported() throws Exception {
        showIntroduction();
        final AbstractButton next = find(frame, AbstractButton.class, b -> "Next".equals(b.getText()));
        final List<String> pages = new ArrayList<>();
        // Stops when Next is disabled; the limit of ten ends the loop should that never happen.
        while (call(next::isEnabled) && pages.size() < 10) {
            EventQueue.invokeAndWait(next::doClick);
            // Keeps only the file name, so .../info/Jpdf_Dialogs.html is stored as
            // Jpdf_Dialogs.html.
            pages.add(page().substring(page().lastIndexOf('/') + 1));
        }
        // The seven pages that follow the introduction, in order.
        assertEquals(List.of("Jpdf_Dialogs.html", "Jpdf_Preview.html", "Jpdf_Reports.html", "Demo_Tabs.html",
            "Demo_Samples.html", "Help_OptionsPanel.html", "Help_HeadFootNotes.html"), pages);
        assertTrue(find(frame, JLabel.class, l -> "2 / 2".equals(l.getText())).isShowing(), "the last of 2 pages");

        final JEditorPane viewer = viewer();
        // Each pair holds the path after demolink. and the text the error message must contain.
        for (final String[] link : new String[][] {{"nowhere/Demo_Tabs", "Invalid Link Panel Name: nowhere"},
                                                   {"jpdf/Demo_Tabs", "Invalid Info File: Demo_Tabs"}}) {
            final URL url = new URL("file://demolink." + link[0]);
            // invokeLater keeps the test thread free while the message dialog shows; message then
            // waits for it.
            EventQueue.invokeLater(() -> viewer.fireHyperlinkUpdate(new HyperlinkEvent(viewer, HyperlinkEvent.EventType.ACTIVATED, url)));
            final JDialog message = message("Invalid Link URL");
            // The JOptionPane inside the dialog holds the message text.
            assertTrue(find(message, JOptionPane.class, p -> true).getMessage().toString().contains(link[1]));
            // Closing this message lets the next bad link be tried.
            EventQueue.invokeAndWait(message::dispose);
        }
        // Neither bad link leaves the last page reached with Next.
        assertTrue(page().endsWith("/info/Help_HeadFootNotes.html"), "the page stays: " + page());
    }

    @Test
    void theInformationToolBarPrintsInPortraitAfterALandscapePreview() throws Exception {
        showIntroduction();
        // invokeLater keeps the test thread free while the preview shows; showing waits for it.
        EventQueue.invokeLater(find(frame, AbstractButton.class, b -> "Preview this page".equals(b.getToolTipText()))::doClick);
        final Window preview = showing(w -> w instanceof PreviewPrintableDialog, "the preview opens");
        EventQueue.invokeAndWait(find(preview, AbstractButton.class, b -> "Landscape".equals(b.getToolTipText()))::doClick);
        EventQueue.invokeAndWait(find(preview, AbstractButton.class, b -> "Close".equals(b.getToolTipText()))::doClick);
        // A snapshot taken before printing, given to await so that it can tell the new PDF apart.
        final Set<String> before = PrintedPdf.before();
        EventQueue.invokeAndWait(find(frame, AbstractButton.class, b -> "Print this page".equals(b.getToolTipText()))::doClick);

        final String text = PrintedPdf.await("JPDF Demo", before).text();
        // Portrait line width: "text, reports and" is on one line, but "reports and forms" is
        // split, so the preview's landscape didn't carry over.
        assertTrue(text.contains("text, reports and") && !text.contains("reports and forms"), "a portrait line: " + text);
    }

    @Test
    void theDialogTabOpensThePrintDialogOfTheChosenPrintableWhoseJobTheLogTabLogs() throws Exception {
        // Erased first, so the log checks see only this test's lines.
        EventQueue.invokeAndWait(DemoDriverFrame::eraseLog);
        final PrintDialog dialog = openPrintDialog();
        final JTextField jobName = find(find(dialog, JobNameInputPanel.class, p -> true), JTextField.class, f -> true);
        // A unique job name, by which await finds this job's PDF.
        EventQueue.invokeAndWait(() -> jobName.setText("t13-liberty"));
        final Set<String> before = PrintedPdf.before();
        pressOk(dialog);

        final String text = PrintedPdf.await("t13-liberty", before).text();
        assertTrue(text.contains("The New Colossus") && text.contains("JPDF Evaluation"), text);
        // Awaited, because completion may be logged after the PDF appears.
        await(() -> log().contains(">> Print job completed: Liberty Text File"), "the finished job is logged");
        assertTrue(log().contains(">> Starting print job: Liberty Text File.  Printer: PDF."), log());
    }

    @Test
    void theLogTabTellsWhenDialogsPrintNothingAndWhenJobsAreTestJobs() throws Exception {
        EventQueue.invokeAndWait(DemoDriverFrame::eraseLog);
        // The finally block turns printing back on, even when an assertion fails.
        DemoApplication.setToPrintFromDialogs(false);
        try {
            pressOk(openPrintDialog());
            await(() -> log().contains("Printing from dialogs is off: nothing was printed."), "the log tells");
        } finally {
            DemoApplication.setToPrintFromDialogs(true);
        }
        final JLabel testJob = find(frame, JLabel.class, l -> " Test Print Job ".equals(l.getText()));
        // Hidden while test jobs are off; shown right after the setter below turns them on.
        assertFalse(call(testJob::isVisible));
        DemoApplication.setToSubmitTestJob(true);
        try {
            assertTrue(call(testJob::isVisible));
            pressOk(openPrintDialog());
            await(() -> log().contains(">> Print job completed: Liberty Text File"), "the test job finishes");
            assertTrue(log().contains("Use Test Print Jobs: Yes") && log().contains("THIS IS A TEST -- nothing will be printed."), log());
            // n occurrences split the text into n + 1 parts, so 1 means exactly one job was
            // started.
            assertEquals(1, log().split("Starting print job: ").length - 1, "only the test job was started: " + log());
        } finally {
            DemoApplication.setToSubmitTestJob(false);
        }
        assertFalse(call(testJob::isVisible));
    }

    private static void pressOk(final PrintDialog dialog) throws Exception {
        // invokeLater keeps the test thread free while OK prints; then it waits for the dialog to
        // close.
        EventQueue.invokeLater(find(dialog, AbstractButton.class, b -> "OK".equals(b.getText()))::doClick);
        await(() -> !dialog.isShowing(), "the dialog closes");
    }

    /** Chooses the Liberty text in the Sample: Dialog tab and presses its Print... button. */
    private static PrintDialog openPrintDialog() throws Exception {
        final Component tab = call(() -> {
            // Index 4 is Sample: Dialog in the order of TABS.
            tabs().setSelectedIndex(4);
            return tabs().getSelectedComponent();
        });
        // The printable combo box is recognized by Liberty Text File at index 1.
        final JComboBox<?> printables = find(tab, JComboBox.class, c -> "Liberty Text File".equals(String.valueOf(c.getItemAt(1))));
        EventQueue.invokeAndWait(() -> printables.setSelectedIndex(1));
        EventQueue.invokeLater(find(tab, AbstractButton.class, b -> "Print...".equals(b.getText()))::doClick);
        return (PrintDialog) showing(w -> w instanceof PrintDialog, "the print dialog opens");
    }

    private static void showIntroduction() throws Exception {
        EventQueue.invokeAndWait(() -> {
            tabs().setSelectedIndex(0);
            // The first link of the jpdf panel is the introduction.
            frame.getJpdfInfoPanel().getLinkPanel("jpdf").select(0, false);
        });
        assertTrue(page().endsWith("/info/Jpdf_Introduction.html"), page());
    }

    /** Clicks the link with the text in the page shown, as the mouse does. */
    private static void clickLink(final String text) throws Exception {
        EventQueue.invokeAndWait(() -> {
            try {
                final JEditorPane viewer = viewer();
                // Takes the first occurrence in the document's text, so the link text must not
                // appear earlier on the page.
                final int offset = viewer.getDocument().getText(0, viewer.getDocument().getLength()).indexOf(text);
                // Offset + 1 and x + 1 put the click inside the link's first character, not on its
                // border with the text before it; y is the middle of the line.
                final Rectangle at = viewer.modelToView(offset + 1);
                viewer.dispatchEvent(new MouseEvent(viewer, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, at.x + 1, at.y + at.height / 2, 1, false, MouseEvent.BUTTON1));
            } catch (final Exception e) {
                // invokeAndWait passes this on to the test thread, wrapped in an
                // InvocationTargetException.
                throw new AssertionError(e);
            }
        });
    }

    private static JTabbedPane tabs() {
        // The information panel sits directly in the main tabbed pane.
        return (JTabbedPane) frame.getJpdfInfoPanel().getParent();
    }

    private static JEditorPane viewer() throws Exception {
        return find(frame.getJpdfInfoPanel(), JEditorPane.class, p -> true);
    }

    private static String page() throws Exception {
        // Returns "null" when the viewer has no page.
        return call(() -> String.valueOf(viewer().getPage()));
    }

    private static String log() throws Exception {
        return call(() -> find(frame.getLogPanel(), JTextArea.class, a -> true).getText());
    }

    private static JDialog message(final String title) throws Exception {
        return (JDialog) showing(w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle()),
            "the message '" + title + "' shows");
    }

    /** The last of the showing windows that passes the test, once there is one. */
    private static Window showing(final Predicate<Window> test, final String what) throws Exception {
        // The loop doesn't stop at a match, so the last matching window in getWindows order wins.
        final Window[] shown = new Window[1];
        await(() -> {
            for (final Window w : Window.getWindows()) {
                if (w.isShowing() && test.test(w)) {
                    shown[0] = w;
                }
            }
            return shown[0] != null;
        }, what);
        return shown[0];
    }

    private static Field field(final Class<?> type, final String name) throws Exception {
        final Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void await(final Callable<Boolean> condition, final String what) throws Exception {
        // 600 polls of 100 ms each give a limit of 60 s.
        for (int i = 0; i < 600; i++) {
            if (call(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting until " + what);
    }

    /** The first component of the type under the root that passes the test, depth first. */
    private static <T> T find(final Component root, final Class<T> type, final Predicate<T> test) throws Exception {
        return call(() -> {
            // Children are put at the front of the list, which keeps the order depth first, root
            // before children, as DemoRun.all does.
            final List<Component> todo = new ArrayList<>(List.of(root));
            while (!todo.isEmpty()) {
                final Component c = todo.remove(0);
                if (type.isInstance(c) && test.test(type.cast(c))) {
                    return type.cast(c);
                }
                if (c instanceof Container) {
                    todo.addAll(0, List.of(((Container) c).getComponents()));
                }
            }
            // Thrown inside call when the search finds nothing.
            throw new AssertionError("no " + type.getSimpleName() + " found");
        });
    }
}
