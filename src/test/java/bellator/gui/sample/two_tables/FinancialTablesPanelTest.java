/*
 * Shows the financial tables panel in a frame on the event thread, builds its printer there and
 * renames the print job so the new PDF can be told apart from others. It then prints through
 * PrintManager, waits for the PDF and checks the text read back from it. The checks cover the
 * grouped header row, its repetition above the column headers and data on the second page, a row
 * of figures, and the two-page footer. The frame is disposed whether or not an assertion fails.
 */
package bellator.gui.sample.two_tables;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.util.Set;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import priritec.system.manage.BasicApplicationManager;

/**
 * The "Financial Tables" sample of the "Sample: Swing" tab: shown, then printed in its four parts, with the cash-flow
 * table's grouped headers, repeated above its last row continued on the second page.
 */
public class FinancialTablesPanelTest {
    @BeforeAll
    public static void environment() throws Exception {
        // The environment is set up once and shared, so a test class run after another skips it.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    @Test
    public void theFinancialTablesShowAndPrint() throws Exception {
        final JFrame frame = new JFrame("Financial Tables");
        // A one-element array lets the lambda run on the event thread hand the printer back to the
        // test thread, since captured locals must be effectively final.
        final FullyNavigableAttributeSetPrintable[] printer = new FullyNavigableAttributeSetPrintable[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.getContentPane().add(new FinancialTablesPanel(), BorderLayout.CENTER);
                frame.pack();
                frame.setVisible(true);
                // The panel is the only component added, so index 0 is it; the printer is built
                // after pack has laid the panel out.
                printer[0] = ((FinancialTablesPanel) frame.getContentPane().getComponent(0)).buildPrinter();
                // The printer's attributes are copied, the job name is added to the copy, and the
                // copy is set back as a whole.
                final PrintRequestAttributeSet attributes =
                    new HashPrintRequestAttributeSet(printer[0].getAttributeSet());
                attributes.add(new JobName("t12-financial", null));
                printer[0].setAttributeSet(attributes);
            });
            // The PDFs already there are noted first, so await can only pick up the file this job
            // writes.
            final Set<String> before = PrintedPdf.before();
            PrintManager.printPrintable(printer[0]);
            final PrintedPdf pdf = PrintedPdf.await("t12-financial", before);
            // the table titles print as outlines, out of pdftotext's reach
            final String text = pdf.text().replaceAll("\\s+", "").replace('\u2212', '-');
            assertTrue(text.contains("TotalOn-BudgetOff-Budget"), text);
            // Only the second page is checked here, and the minus is not replaced, so each '.' in
            // the pattern stands for whatever dash was printed.
            final String second = pdf.pages[1].replaceAll("\\s+", "");
            assertTrue(second.matches(".*TotalOn.BudgetOff.Budget.*YearReceiptsOutlays.*19609249292191.*"), second);
            assertTrue(text.contains("197662897015156647740426.7"), text);
            assertTrue(text.contains("Page2of2"), text);
        } finally {
            // Disposal also runs on the event thread, after a failed assertion as well.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
