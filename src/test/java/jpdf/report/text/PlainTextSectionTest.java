package jpdf.report.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.manage.PrintManager;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import priritec.system.manage.BasicApplicationManager;

/**
 * The wrapped lines of a plain text section (WrappedLinesPanel): a paragraph longer than the page is broken into
 * lines at the page width, every word kept in order.
 */
public class PlainTextSectionTest {
    private static final int WORDS = 150;

    @BeforeAll
    public static void environment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    private static PrintRequestAttributeSet reportAttributes(final String jobName) {
        final PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        ReportStandardizer.addReportAttributes(attributes, jobName, false, 0.5F);
        attributes.add(SizeToFitPageWidth.TRUE);
        return attributes;
    }

    /** Prints a section of one long paragraph and a short one; returns the printed lines from the first word on. */
    private static String[] printParagraphs(final String job, final PrintRequestAttributeSet attributes,
        final int alignment) throws Exception {
        final StringBuilder text = new StringBuilder();
        for (int i = 1; i <= WORDS; i++) {
            text.append("word").append(i).append(' ');
        }
        text.append("\nThe end.");
        final PlainTextSectionOptions section = new PlainTextSectionOptions(attributes, "Notes", text.toString());
        section.setTextAlignment(alignment);
        final ReportPrinter printer = ReportFactory.createReportPrinter(job, section);

        final Set<String> before = PrintedPdf.before();
        PrintManager.printPrintable(printer);
        final String printed = PrintedPdf.await(job, before).text();
        return printed.substring(printed.lastIndexOf('\n', printed.indexOf("word1 ")) + 1).replaceAll("\\s+$", "").split("\n");
    }

    private static void assertWrappedInOrder(final String[] printed) {
        final String[] lines = new String[printed.length];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = printed[i].trim();
        }
        assertTrue(lines.length > 5, "wrapped into lines: " + String.join("\n", lines));
        final StringBuilder expected = new StringBuilder();
        for (int i = 1; i <= WORDS; i++) {
            expected.append("word").append(i).append(' ');
        }
        assertEquals(expected.toString().trim() + " The end.", String.join(" ", lines).replaceAll(" +", " "));
        assertEquals("The end.", lines[lines.length - 1], "a new paragraph starts a new line");
    }

    /** At a fixed scale, printed as it comes (no page count asked for before the job). */
    @Test
    public void aLongParagraphIsWrappedAtThePageWidth() throws Exception {
        final PrintRequestAttributeSet attributes = reportAttributes("t11-wrap");
        attributes.add(FitToPagesSelected.FALSE);
        attributes.add(new ScaleFactor(1.0F));
        final String[] lines = printParagraphs("t11-wrap", attributes, StyleConstants.ALIGN_RIGHT);
        assertWrappedInOrder(lines);
        for (final String line : lines) {
            assertEquals(lines[0].length(), line.length(), 2, "right aligned: " + line);
        }
    }

    @Test
    public void aLongParagraphIsWrappedAtThePageWidthUnderTheReportsFitToPageScaling() throws Exception {
        // the report attributes fit the content to the page width (at most at scale 1)
        assertWrappedInOrder(printParagraphs("t11-fitwrap", reportAttributes("t11-fitwrap"), StyleConstants.ALIGN_LEFT));
    }
}
