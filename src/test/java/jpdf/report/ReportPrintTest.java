/*
 * Prints reports from ReportFactory to the PDF printer and reads the PDF's page text back to check
 * content, page numbers and table headers. Each printing test records PrintedPdf.before() ahead of
 * printing and passes it with its job name to PrintedPdf.await; that job name is the one
 * reportAttributes puts in the attributes through ReportStandardizer. Page text is compared with
 * all white space removed, so expected strings run words and cells together. Row data comes from
 * stock, whose cell values can be worked out from the row index.
 */
package jpdf.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.attribute.PageReportHeader;
import jpdf.manage.PrintManager;
import jpdf.report.table.TableData;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.text.PlainTextSectionOptions;
import priritec.system.manage.BasicApplicationManager;

/**
 * Reports built with ReportFactory from table and text sections, printed to the PDF printer: the report itself, the
 * first table header repeated as page subheader, the continuation titles, and the misuse the factory refuses.
 */
public class ReportPrintTest {
    @BeforeAll
    public static void environment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    /** Report attributes as the demo reports add them, with a page header giving the page numbers. */
    static PrintRequestAttributeSet reportAttributes(final String jobName, final boolean columnHeaders) {
        // A copy of the defaults, so the report attributes added here leave the shared default
        // attributes unchanged.
        final PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        ReportStandardizer.addReportAttributes(attributes, jobName, false, 0.5F);
        ReportStandardizer.addReportTableAttributes(attributes, columnHeaders, false, true, true);
        // The page header carries Date: and Page: labels; as the tests read it back, the page
        // value prints, white space removed, as for example Page:1of2.
        attributes.add(new PageReportHeader("Stock Report", new String[] { "Date:" }, new String[] { "[-d-]" },
            new String[] { "Page:" }, new String[] { "[-p-] of [-n-]" }, 14, 10));
        return attributes;
    }

    static TableData stock(final int rows) {
        final Object[][] data = new Object[rows][];
        for (int i = 0; i < rows; i++) {
            // Row i holds the item name, shelf i mod 7 and quantity 3i: row 20 squashes to
            // Item020Shelf660 and row 69 to Item069Shelf6207.
            data[i] = new Object[] { item(i), "Shelf " + (i % 7), Integer.valueOf(i * 3) };
        }
        return new TableData(new String[] { "Article", "Location", "Quantity" }, data);
    }

    static String item(final int i) {
        // Zero padded to three digits, as in Item007, so items 0 to 129 all have the same length.
        return String.format("Item%03d", i);
    }

    /** The page text without white space (pdftotext spaces out some letters). */
    static String squash(final String page) {
        return page.replaceAll("\\s+", "");
    }

    @Test
    public void aTableAndATextSectionPrintAsOneReport() throws Exception {
        final String job = "t11-report";
        final PrintRequestAttributeSet attributes = reportAttributes(job, true);
        final TableSectionOptions table = new TableSectionOptions(attributes, stock(70), null);
        table.setSectionHeaderTitle("Stock on hand");
        final PlainTextSectionOptions text = new PlainTextSectionOptions(attributes, "Remarks",
            "Counted by the night shift.\nShelf 3 is to be emptied.");
        final ReportPrinter printer = ReportFactory.createReportPrinter(new ReportOptions("Stock Report"),
            new AbstractSectionOptions[] { table, text }, 0);

        final Set<String> before = PrintedPdf.before();
        PrintManager.printPrintable(printer);
        final PrintedPdf pdf = PrintedPdf.await(job, before);

        // Seventy rows and the text section fill exactly two pages: rows 0 and 20 are checked on
        // the first, row 69 and the remarks on the second.
        assertEquals(2, pdf.pages.length, pdf.text());
        final String first = squash(pdf.pages[0]);
        final String last = squash(pdf.pages[1]);
        assertTrue(first.contains("StockReport") && first.contains("Stockonhand"), first);
        assertTrue(first.contains("ArticleLocationQuantity"), first);
        assertTrue(first.contains("Item000Shelf00") && first.contains("Item020Shelf660"), first);
        assertTrue(first.contains("Page:1of2") && last.contains("Page:2of2"), last);
        assertTrue(last.contains("Item069Shelf6207"), last);
        assertTrue(last.contains("Remarks") && last.contains("Countedbythenightshift.Shelf3istobeemptied."), last);
    }

    @Test
    public void theFirstTableHeaderHeadsEveryPageButTheFirstAndContinuedTablesAreTitled() throws Exception {
        final String job = "t11-subheader";
        final TableSectionOptions table = new TableSectionOptions(reportAttributes(job, false), stock(130), null);
        table.setContentName("Inventory");
        final ReportPrinter printer = ReportFactory.createReportPrinter("Stock Report", table);
        printer.setPageSubheaderPainterToFirstTableHeader(5, 0, 3, true);

        final Set<String> before = PrintedPdf.before();
        PrintManager.printPrintable(printer);
        final PrintedPdf pdf = PrintedPdf.await(job, before);

        // 130 rows run to three pages or more.
        assertTrue(pdf.pages.length >= 3, pdf.text());
        final String all = squash(pdf.text());
        for (int i = 0; i < 130; i++) {
            // A row's text found at one index only means it is printed once and not repeated
            // across a page break.
            assertEquals(all.indexOf(item(i)), all.lastIndexOf(item(i)), item(i));
            assertTrue(all.contains(item(i) + "Shelf" + (i % 7) + (i * 3)), item(i) + " printed");
        }
        final String first = squash(pdf.pages[0]);
        // Column headers are off in these attributes, so the first page has no header row and,
        // being no continuation, no continuation title.
        assertFalse(first.contains("ArticleLocationQuantity") || first.contains("(continuation)"), first);
        for (int p = 1; p < pdf.pages.length; p++) {
            final String page = squash(pdf.pages[p]);
            // Every later page starts its table with the repeated column header, then the content
            // name followed by (continuation), then the rows.
            assertTrue(page.contains("ArticleLocationQuantityInventory(continuation)Item"), page);
        }
    }

    @Test
    public void theFactoryAndThePrinterRefuseWhatTheReportCannotHave() {
        final PrintRequestAttributeSet attributes = reportAttributes("t11-refused", true);
        final AbstractSectionOptions text = new PlainTextSectionOptions(attributes, "Remarks", "No table here.");
        // A report of a single text section is refused when built with 1 as the last argument, and
        // a printer with no table section refuses to take a first table header as page subheader.
        assertThrows(IllegalArgumentException.class,
            () -> ReportFactory.createReportPrinter("Remarks", new AbstractSectionOptions[] { text }, 1));
        final ReportPrinter printer = ReportFactory.createReportPrinter("Remarks", text);
        assertThrows(IllegalStateException.class, () -> printer.setPageSubheaderPainterToFirstTableHeader(0, 0, 0, false));
    }
}
