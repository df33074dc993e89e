/*
 * Checks DiagnosticsManager's report writers and the LogPanel against the PDF default print
 * service. The print service report is written twice to a fixed file in the working directory,
 * first for one service and then for the platform default with the printer list, and the file is
 * deleted afterwards. An attribute set is written to a temporary file and checked line by line. A
 * LogPanel is built and its buttons clicked, then it is installed as error handler. An exception
 * raised on another thread must open a modal dialog and be logged, after which the basic handler
 * is restored.
 */
package jpdf.diagnostics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jpdf.attribute.PrintPageOddEven;
import jpdf.manage.PrintManager;
import priritec.system.manage.BasicApplicationManager;

/**
 * Diagnostics: the report files of DiagnosticsManager with the printer's details, and the demo's LogPanel as error
 * handler and log of the printer operations.
 */
class DiagnosticsManagerTest {
    @BeforeAll
    static void initialize() throws Exception {
        // BasicApplicationManager state is shared across test classes, so the environment is
        // initialized only if no earlier test did it.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    @Test
    void printServiceReportsNameThePrinterAndWhatItSupports() throws Exception {
        // Both writers use this file name, which is why it is deleted in the finally block even
        // when an assertion fails.
        final File report = new File("JPDF_PrintService_diagnostics.txt");
        try {
            DiagnosticsManager.writePrintServiceDiagnosticsFile(PrintManager.getDefaultPrintService());
            String text = Files.readString(report.toPath());
            for (final String part : new String[] { "JPDF Print Service Diagnostics", "Printer: PDF", "Copies: 1-9999",
                    "iso-a4  (210.0x297.0 mm)", "application/pdf; class=", "* * *  END  * * *" }) {
                assertTrue(text.contains(part), part + " in " + text);
            }

            // The no-argument form reports the platform default printer and the printer list as
            // well as the service details checked before.
            DiagnosticsManager.writePrintServiceDiagnosticsFile();
            text = Files.readString(report.toPath());
            for (final String part : new String[] { "Platform Default Printer: PDF", "Printer List", "  PDF  (default)",
                    "Copies: 1-9999", "iso-a4  (210.0x297.0 mm)", "application/pdf; class=", "* * *  END  * * *" }) {
                assertTrue(text.contains(part), part + " in " + text);
            }
        } finally {
            report.delete();
        }
    }

    @Test
    void attributeSetFileListsTheAttributesByName(@TempDir final File dir) throws Exception {
        final PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        set.add(new JobName("t8a-job", null));
        set.add(new Copies(2));
        set.add(MediaSizeName.ISO_A5);
        set.add(PrintPageOddEven.EVEN_ONLY);
        final File file = new File(dir, "attributes.txt");

        DiagnosticsManager.writeAttributeSetToFile(set, file.getPath());

        // Line separators are normalized so the expected text holds on any platform.
        final String text = Files.readString(file.toPath()).replace(System.lineSeparator(), "\n");
        assertTrue(text.startsWith("JPDF Print Attribute Set File"), text);
        // The four attributes come out sorted by name, each on its own line indented by two
        // spaces, with no line break after the last; "@print-odd-even-pages" sorts before
        // "copies".
        assertTrue(text.endsWith("  @print-odd-even-pages = Only Even Numbered Pages\n  copies = 2\n"
            + "  job-name = t8a-job\n  media = iso-a5"), text);
    }

    @Test
    void logPanelLogsPrinterOperationsAndErrorsAsTheDemoUsesIt() throws Exception {
        // A one-element array carries the panel out of the event-thread lambda.
        final LogPanel[] panel = new LogPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new LogPanel();
            panel[0].addLogOperationMenuSeparator();
            panel[0].addControl(LogPanel.createStatusLabel(" Test Print Job ", true));
            panel[0].setToDisplayAllErrors(true);
        });
        final LogPanel log = panel[0];
        // The first text area in the panel's component tree is taken as the log area.
        final JTextArea area = find(log, JTextArea.class, null);

        // The clicks run on the event thread as Swing requires, and the text is read only after
        // invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> {
            find(log, AbstractButton.class, "Printers").doClick();
            find(log, AbstractButton.class, "Media").doClick();
            find(log, AbstractButton.class, "Print Attributes").doClick();
        });
        String text = area.getText();
        assertTrue(text.contains(" Printers:\n  PDF  (default)"), text);
        assertTrue(text.contains(" Supported media of \"PDF\":") && text.contains("iso-a4  (210.0x297.0 mm)"), text);
        assertTrue(text.contains("job-name = JPDF  (javax.print.attribute.standard.JobName)"), text);

        // Erase must leave the area completely empty.
        SwingUtilities.invokeAndWait(() -> find(log, AbstractButton.class, "Erase").doClick());
        assertEquals("", area.getText());

        // as the error handler with every error displayed: the error is logged and shown in a dialog
        BasicApplicationManager.setErrorHandler(log);
        // The exception is handled on its own thread because showing the modal error dialog blocks
        // until it closes, and the test must stay free to find and close it.
        final Thread failing = new Thread(() -> PrintManager.handleException(new IllegalStateException("t8a failure"), false));
        try {
            failing.start();
            JDialog dialog = null;
            // Polls every 100 ms, up to 100 times or about ten seconds, and takes a showing
            // JDialog.
            for (int i = 0; i < 100 && dialog == null; i++) {
                Thread.sleep(100);
                for (final Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        dialog = (JDialog) window;
                    }
                }
            }
            assertTrue(dialog != null && dialog.isModal(), "an error dialog");
            final JDialog shown = dialog;
            // Disposing the dialog releases the failing thread; the join waits at most five
            // seconds for it to end.
            SwingUtilities.invokeAndWait(shown::dispose);
            failing.join(5000);
            // An empty task flushes the events queued before it, so updates to the log area are
            // done before it is read.
            SwingUtilities.invokeAndWait(() -> { });
            text = area.getText();
            assertTrue(text.startsWith(" Error: ") && text.contains("t8a failure"), text);
        } finally {
            // The basic handler is put back so later tests do not get the log panel's dialogs.
            BasicApplicationManager.setErrorHandler(new BasicErrorHandler(false));
        }
    }

    /**
     * Depth-first search that returns the first match in component order, or null. A non-null text
     * is compared as a button label by casting to AbstractButton, so pass null for types that are
     * not buttons.
     */
    static <T extends Component> T find(final Container root, final Class<T> type, final String text) {
        for (final Component child : root.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            // Children are searched even when this component matched the type but not the text.
            if (child instanceof Container) {
                final T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
