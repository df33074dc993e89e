/*
 * Drives the print dialog on a three-page text printable through two cases: a valid change of
 * copies, page range and number-up, ending in a real print checked from its PDF; and a reversed
 * page range that is refused before a single page is accepted. Every component lookup and change
 * goes through DialogDriver, so Swing state is only touched on the event thread. Each test shares
 * one attribute set with the dialog and reads the outcome from that set after the dialog closes.
 */
package jpdf.gui.dialog;

import static jpdf.gui.dialog.DialogDriver.button;
import static jpdf.gui.dialog.DialogDriver.call;
import static jpdf.gui.dialog.DialogDriver.click;
import static jpdf.gui.dialog.DialogDriver.close;
import static jpdf.gui.dialog.DialogDriver.find;
import static jpdf.gui.dialog.DialogDriver.message;
import static jpdf.gui.dialog.DialogDriver.open;
import static jpdf.gui.dialog.DialogDriver.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.Set;

import javax.print.DocFlavor;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.PageRanges;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.gui.dialog.factory.SetupPrintDialogFactory;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.AbstractTextComponentPrinter;
import jpdf.printer.PrinterFactory;
import priritec.gui.component.field.PageRangeField;

/**
 * The print dialog driven as a user: it shows the printable's attributes in its tabs, OK applies what was changed
 * (copies, page range, number-up, job name) and the print lands as a PDF with them; an invalid page range is refused
 * with its message and the dialog stays open.
 */
class PrintDialogTest {
    /**
     * A fresh frame for each test, used as the dialogs' owner and disposed after it.
     */
    private JFrame owner;

    /**
     * Runs once for the class; DialogDriver.initialize does nothing when the environment is
     * already up, so test classes can share it.
     */
    @BeforeAll
    static void initialize() throws Exception {
        DialogDriver.initialize();
    }

    @BeforeEach
    void createOwner() throws Exception {
        owner = DialogDriver.owner();
    }

    @AfterEach
    void disposeOwner() throws Exception {
        // Goes through invokeAndWait, so the frame is disposed before the next test builds its
        // own.
        run(owner::dispose);
    }

    /** The demo's text printable: 150 lines "t9 line N", three A4 pages. */
    static AbstractTextComponentPrinter printable() {
        final StringBuilder text = new StringBuilder();
        // Each line ends in a newline, so the text holds exactly 150 lines, numbered from 1.
        for (int i = 1; i <= 150; i++) {
            text.append("t9 line ").append(i).append('\n');
        }
        // A new set is filled from the default attributes on each call, so one test's additions do
        // not carry into the next printable.
        return PrinterFactory.buildTextComponentPrinter(new JTextArea(text.toString()), "t9 text",
            new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()));
    }

    @Test
    void okPrintsWithTheCopiesPageRangeAndNumberUpChosenInTheTabs() throws Exception {
        final AbstractTextComponentPrinter printable = printable();
        // The dialog gets this same set object, so the assertions after OK read what the dialog
        // wrote into it.
        final PrintRequestAttributeSet set = printable.getAttributeSet();
        set.add(new Copies(3));
        set.add(new JobName("t9-print", null));
        final PrintDialog dialog = call(() -> new PrintDialog(owner, set, true));
        open(dialog);

        final JTabbedPane tabs = find(dialog, JTabbedPane.class, t -> true);
        assertEquals(3, tabs.getTabCount());
        // find throws an AssertionError when no spinner holds 3, so this lookup also checks that
        // the preset copies are shown; the next line does the same for the job name.
        final JSpinner copies = find(dialog, JSpinner.class, s -> Integer.valueOf(3).equals(s.getValue()));
        find(dialog, JTextField.class, f -> "t9-print".equals(f.getText()));
        assertTrue(find(dialog, JRadioButton.class, b -> "1".equals(b.getText())).isSelected(), "one page per sheet");

        run(() -> copies.setValue(2));
        // Page-range mode is chosen before typing into the range field.
        click(find(dialog, JRadioButton.class, b -> "Pages".equals(b.getText())));
        final JTextField range = find(dialog, PageRangeField.class, f -> true);
        run(() -> range.setText("2-3"));
        click(find(dialog, JRadioButton.class, b -> "2".equals(b.getText())));
        assertTrue(call(() -> tabs.getTitleAt(2)).contains("(2)"), "the layout tab shows the number-up");
        // Taken before OK and passed to PrintedPdf.await below, together with the job name.
        final Set<String> before = PrintedPdf.before();
        close(dialog, "OK");

        assertTrue(dialog.isActionButtonPressed());
        assertEquals(new Copies(2), set.get(Copies.class));
        assertEquals(new PageRanges("2-3"), set.get(PageRanges.class));
        assertEquals(new NumberUp(2), set.get(NumberUp.class));
        PrintManager.printPrintable(printable, dialog.getPrintInfoHolder());
        final PrintedPdf pdf = PrintedPdf.await("t9-print", before);
        // The range 2-3 is two pages; at two pages per sheet they fill one sheet.
        assertEquals(1, pdf.pages.length, "pages 2 and 3 on one sheet: " + pdf.text());
        assertTrue(pdf.text().contains("t9 line 60") && pdf.text().contains("t9 line 150"), pdf.text());
        assertFalse(pdf.text().matches("(?s).*t9 line 1\\b.*"), "page 1 is not printed: " + pdf.text());
        assertTrue(pdf.text().contains("Evaluation"), "the evaluation label: " + pdf.text());
    }

    @Test
    void anInvalidPageRangeIsRefusedWithItsMessageAndTheDialogStaysOpen() throws Exception {
        final PrintRequestAttributeSet set = printable().getAttributeSet();
        // Built through the factory rather than the constructor, with the default print service
        // and the Printable flavor.
        final AbstractPrintDialog dialog = call(() -> new SetupPrintDialogFactory().buildPrintDialog(owner,
            Locale.getDefault(), set, PrintManager.getDefaultPrintService(), DocFlavor.SERVICE_FORMATTED.PRINTABLE));
        open(dialog);
        click(find(dialog, JRadioButton.class, b -> "Pages".equals(b.getText())));
        final JTextField range = find(dialog, PageRangeField.class, f -> true);
        // A descending range, end below start.
        run(() -> range.setText("5-3"));

        // Only clicks, without close: OK opens a modal message here, so the click is posted with
        // invokeLater and the dialog does not close.
        click(button(dialog, "OK"));
        // Waits until a showing dialog with this localized title holds a JOptionPane.
        final JDialog refusal = message(ResourceAdministrator.getLocalizedString("title.invalidDataInput"));
        assertEquals(ResourceAdministrator.getLocalizedString("error.pagerange"),
            find(refusal, JOptionPane.class, p -> true).getMessage());
        close(refusal, "OK");
        assertTrue(dialog.isShowing(), "the dialog stays open");
        assertFalse(dialog.isActionButtonPressed());
        // The refused range left nothing in the set.
        assertNull(set.get(PageRanges.class));

        // A single page is accepted; PageRanges(3) stands for page 3 alone.
        run(() -> range.setText("3"));
        close(dialog, "OK");
        assertEquals(new PageRanges(3), set.get(PageRanges.class));
    }
}
