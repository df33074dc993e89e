/*
 * Prints library tables split on their region column through SegmentedTableSectionOptions. From
 * the PDF text it checks three things: each region's rows come before that region's count footer,
 * row numbers run on across segments, and a page break inside a segment repeats its name with
 * "(continuation)". A third test builds the section components without printing and checks where
 * segments split, what each is named and that all share the first table's column widths.
 * attributes, libraries and countFooter build the inputs shared by all three tests.
 */
package jpdf.report.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Set;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.manage.PrintManager;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.ReportDecoration;
import jpdf.report.decoration.TableRowCountTitleBuilder;
import jpdf.report.decoration.TitleOptions;
import priritec.system.manage.BasicApplicationManager;

/**
 * A table section split into one table per run of equal values in its segment column, each followed by its footer.
 */
public class SegmentedTableSectionOptionsTest {
    @BeforeAll
    public static void environment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    private static PrintRequestAttributeSet attributes(final String jobName) {
        return attributes(jobName, false);
    }

    /**
     * Only the row-number flag varies between tests; the other table flags are fixed.
     */
    private static PrintRequestAttributeSet attributes(final String jobName, final boolean rowNumbers) {
        final PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        ReportStandardizer.addReportAttributes(attributes, jobName, false, 0.5F);
        ReportStandardizer.addReportTableAttributes(attributes, true, rowNumbers, true, true);
        return attributes;
    }

    /** Libraries with their region in column 1, in the given order of regions. */
    private static TableData libraries(final String[] regions) {
        final Object[][] rows = new Object[regions.length][];
        for (int i = 0; i < regions.length; i++) {
            // Fixed three-digit names keep the text searches exact; for instance, Library002 can't
            // match inside a longer number, since the 65 rows end at Library064.
            rows[i] = new Object[] { String.format("Library%03d", i), regions[i], "Town " + i };
        }
        return new TableData(new String[] { "Library", "Region", "Town" }, rows);
    }

    private static TableRowCountTitleBuilder countFooter() {
        // The prefix appears in the whitespace-stripped text as "RegionCount:" followed by the
        // segment's row count.
        return new TableRowCountTitleBuilder(false, "Region Count: ",
            new TitleOptions(new Font("Sans Serif", Font.BOLD, 10), 0, 8));
    }

    @Test
    public void eachRegionPrintsAsItsOwnTableFollowedByItsCount() throws Exception {
        final String job = "t11-segments";
        // Indices 0-2 are East (3 rows), 3-62 North (60) and 63-64 West (2), which gives the
        // counts 3, 60 and 2 checked below.
        final String[] regions = new String[65];
        for (int i = 0; i < regions.length; i++) {
            regions[i] = (i < 3) ? "East" : (i < 63) ? "North" : "West";
        }
        // The final 1 names the Region column as the segment column.
        final ReportPrinter printer = ReportFactory.createReportPrinter("Libraries",
            new SegmentedTableSectionOptions(attributes(job), libraries(regions), countFooter(), 1));

        final Set<String> before = PrintedPdf.before();
        PrintManager.printPrintable(printer);
        final PrintedPdf pdf = PrintedPdf.await(job, before);

        final String all = pdf.text().replaceAll("\\s+", "");
        final String[] inOrder = { "Library000East", "Library002East", "RegionCount:3", "Library003North",
            "Library062North", "RegionCount:60", "Library063West", "Library064West", "RegionCount:2" };
        // Starting at -1 lets the first match be at index 0; each later string must appear
        // strictly after the one before.
        int at = -1;
        for (final String expected : inOrder) {
            final int next = all.indexOf(expected);
            assertTrue(next > at, expected + " after the previous one in " + all);
            at = next;
        }
        // North's 60 rows spill onto the second page, which must open with the continued segment's
        // name.
        assertTrue(pdf.pages[1].replaceAll("\\s+", "").contains("North(continuation)"), pdf.pages[1]);
    }

    @Test
    public void rowNumbersCountOnAcrossTheSegmentsOnEveryPage() throws Exception {
        final String job = "t17-row-numbers";
        final String[] regions = new String[65];
        for (int i = 0; i < regions.length; i++) {
            // Here East has 3 rows and North the other 62.
            regions[i] = (i < 3) ? "East" : "North";
        }
        final ReportPrinter printer = ReportFactory.createReportPrinter("Libraries",
            new SegmentedTableSectionOptions(attributes(job, true), libraries(regions), countFooter(), 1));

        final Set<String> before = PrintedPdf.before();
        PrintManager.printPrintable(printer);
        final PrintedPdf pdf = PrintedPdf.await(job, before);

        final String all = pdf.text().replaceAll("\\s+", "");
        for (int i = 0; i < regions.length; i++) {
            // Numbering continues across segments: for example, row 4 reads "4Library003North"
            // rather than restarting at 1 after East.
            assertTrue(all.contains((i + 1) + String.format("Library%03d", i) + regions[i]), "row " + (i + 1) + " in " + all);
        }
        // The column headers repeat after the continuation title.
        assertTrue(pdf.pages[1].replaceAll("\\s+", "").contains("North(continuation)LibraryRegionTown"), pdf.pages[1]);
    }

    @Test
    public void aSegmentStartsAtEveryChangeOfValueAndAllShareTheColumnWidths() {
        final SegmentedTableSectionOptions options = new SegmentedTableSectionOptions(attributes("t11-split"),
            libraries(new String[] { "East", "East", "West", null, null, "East" }), countFooter(), 1);
        final ArrayList<Object> components = new ArrayList<>();

        // Four segments each give a table and a footer, so eight components alternate table,
        // footer.
        assertEquals(8, options.addSectionComponents(components));
        // Half-open row ranges, start inclusive and end exclusive.
        final int[][] slices = { { 0, 2 }, { 2, 3 }, { 3, 5 }, { 5, 6 } };
        final String[] names = { "East", "West", "null", "East" };
        // The first table's widths are the reference every segment must match.
        final int[] widths = columnWidths((JTable) components.get(0));
        for (int s = 0; s < slices.length; s++) {
            final SlicedReportTable table = assertInstanceOf(SlicedReportTable.class, components.get(2 * s));
            assertEquals(names[s], table.getName());
            assertEquals(slices[s][1] - slices[s][0], table.getRowCount(), names[s]);
            // Each slice's first row is the library at the slice's start index in the full data.
            assertEquals(String.format("Library%03d", slices[s][0]), table.getValueAt(0, 0));
            assertArrayEquals(widths, columnWidths(table), names[s]);
            assertTrue(components.get(2 * s + 1) instanceof ReportDecoration, "footer after segment " + s);
        }
    }

    private static int[] columnWidths(final JTable table) {
        final int[] widths = new int[table.getColumnCount()];
        for (int c = 0; c < widths.length; c++) {
            // Preferred widths are compared.
            widths[c] = table.getColumnModel().getColumn(c).getPreferredWidth();
        }
        return widths;
    }
}
