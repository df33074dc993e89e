/*
 * Tests the four sample reports end to end. Each report's printer is built with a job name, sent
 * through PrintManager, and its PDF is awaited by that name, with the text squashed so pdftotext's
 * letter spacing does not matter. Expected lines are rebuilt from the same data tables and number
 * formats the reports use. The preview test opens a PreviewPrintableDialog and reads its page
 * count label. The highlight test draws the first page into an image and counts its yellow bands.
 */
package bellator.gui.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.attribute.standard.JobName;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintManager;
import jpdf.report.ReportPrinter;
import jpdf.utility.PrintUtility;
import priritec.system.manage.BasicApplicationManager;

import bellator.gui.report.data.EmployeeData;
import bellator.gui.report.data.EmployeeInfo;
import bellator.gui.report.data.ProductSalesData;
import bellator.gui.report.data.SampleTables;
import bellator.gui.sample.LibraryRegionData;

/**
 * The demo's four sample reports, printed as the "Sample: Report" tab prints them and previewed as
 * AbstractDemoReport.showPreview shows them; then the rules of their data: one libraries segment per region, the slow
 * sellers highlighted, the footer note of the first sales page.
 */
public class DemoReportsTest {
    @BeforeAll
    public static void environment() throws Exception {
        // Sets up the print environment only once for every test class sharing the JVM.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    /** Starts the print job of the report under the job name, as the tab's Print button does. */
    static void start(final AbstractDemoReport report, final String job) {
        // Each call builds a fresh printer, so the job name goes into that printer's own attribute
        // set only.
        final ReportPrinter printer = report.buildPrinter();
        printer.getAttributeSet().add(new JobName(job, null));
        PrintManager.printPrintable(printer);
    }

    static PrintedPdf print(final AbstractDemoReport report, final String job) throws Exception {
        // The snapshot is taken before the job starts, so await can pick out this job's output.
        final Set<String> before = PrintedPdf.before();
        start(report, job);
        return PrintedPdf.await(job, before);
    }

    /** The text without white space (pdftotext spaces letters out), with plain hyphens. */
    static String squash(final String text) {
        // U+2212 is the minus sign, which is mapped to a plain hyphen so negative amounts match
        // text formatted here.
        return text.replaceAll("\\s+", "").replace('\u2212', '-');
    }

    @Test
    public void eachReportPrintsItsTitleAndItsData() throws Exception {
        // one job at a time: the reports share one currency format, which is not made for two threads
        final PrintedPdf employeesPdf = print(new EmployeeDetailsReport(), "t12-employees");
        final PrintedPdf incomePdf = print(new IncomeStatementReport(), "t12-income");
        final PrintedPdf librariesPdf = print(new MassLibrariesReport(), "t12-libraries");
        final PrintedPdf productsPdf = print(new NewProductSalesReport(), "t12-products");

        final String employees = squash(employeesPdf.text());
        // Titles are compared squashed, so "Employee Details" is sought as "EmployeeDetails".
        assertTrue(employees.contains("EmployeeDetails"), employees);
        for (final EmployeeInfo employee : EmployeeData.getEmployees()) {
            assertTrue(employees.contains(squash(employee.name)) && employees.contains(employee.email), employee.name);
        }

        final String income = squash(incomePdf.text());
        assertTrue(income.contains("ConsolidatedIncomeStatement") && income.contains("FiscalYear2008"), income);
        // Each row holds a name followed by four quarterly Float values. The expected line is the
        // name, each quarter, and their sum as the year, all formatted as the report formats them.
        // For example, quarters 1.0, 2.0, 3.0 and 4.0 give a year of 10.0.
        for (final Object[] row : SampleTables.createSalesTable(2008)) {
            final StringBuilder line = new StringBuilder(squash((String) row[0]));
            float year = 0;
            for (int q = 1; q <= 4; q++) {
                year += (Float) row[q];
                // Uses the report's own format object, so the expected text matches the printed
                // digits and currency signs exactly.
                line.append(AbstractDemoReport.oneDecimalCurrencyFormat.format(row[q]));
            }
            line.append(AbstractDemoReport.oneDecimalCurrencyFormat.format(year));
            assertTrue(income.contains(line), line + " in " + income);
        }

        final PrintedPdf libraries = librariesPdf;
        // The libraries report must fill exactly two pages, the same count the preview test
        // expects.
        assertEquals(2, libraries.pages.length);
        final String librariesText = squash(libraries.text());
        assertTrue(librariesText.contains("MassachussetsLibraries") && librariesText.contains("SegmentedbyRegion"),
            librariesText);
        for (final Object[] row : LibraryRegionData.getRows()) {
            assertTrue(librariesText.contains((String) row[0]), (String) row[0]);
        }

        final String products = squash(productsPdf.text());
        assertTrue(products.contains("NewProductSales"), products);
        assertTrue(products.contains("Productsintroducedwithinthepast12months."), products);
        for (final Object[] row : ProductSalesData.getRows()) {
            // Drops a leading "<HTML><B>" and everything from "</B>" on, which leaves only the
            // bold name. For example, "<HTML><B>Gizmo</B><BR>new" becomes "Gizmo".
            final String name = ((String) row[1]).replaceAll("^<HTML><B>|</B>.*$", "");
            // The expected line is row[0], the name, the price row[2], the units row[3], the total
            // (price times units), row[5], and the total divided by row[5]. For example, 2.50 × 40
            // = 100.00 and 100.00 / 20 = 5.00.
            final float total = (Float) row[2] * (Integer) row[3];
            final String line = row[0] + squash(name) + AbstractDemoReport.currencyFormat.format(row[2])
                + AbstractDemoReport.integerFormat.format(row[3]) + AbstractDemoReport.currencyFormat.format(total)
                + AbstractDemoReport.integerFormat.format(row[5])
                + AbstractDemoReport.currencyFormat.format(total / (Integer) row[5]);
            assertTrue(products.contains(line), line + " in " + products);
        }
    }

    @Test
    public void aReportPreviewsItsPages() throws Exception {
        final JFrame owner = new JFrame("Owner");
        final PreviewPrintableDialog[] dialog = new PreviewPrintableDialog[1];
        // The dialog is built and the print layout tab enabled on the event thread, and
        // invokeAndWait returns only when both are done.
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new PreviewPrintableDialog(owner, new MassLibrariesReport().buildPrinter(), true, true);
            dialog[0].getDialogFactory().setToIncludePrintLayoutTab(true);
        });
        // invokeLater lets the test thread go on to poll while the event thread shows the dialog.
        SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        try {
            // Waits up to about 10 seconds for the label that begins with "of ", the page count,
            // to appear.
            for (int i = 0; i < 100 && label(dialog[0], "of ") == null; i++) {
                Thread.sleep(100);
            }
            assertEquals("Print Preview - Massachussets Libraries", dialog[0].getTitle());
            // "of 2" agrees with the two pages the printed libraries report has.
            assertEquals("of 2", label(dialog[0], "of "));
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                dialog[0].dispose();
                owner.dispose();
            });
        }
    }

    @Test
    public void theLibrariesReportHasOneSegmentPerRegion() throws Exception {
        // Counts each run of consecutive rows sharing row[1]. A region that comes back later
        // starts a new count. For example, regions A, A, B give [2, 1].
        final List<Integer> regions = new ArrayList<>();
        Object region = null;
        for (final Object[] row : LibraryRegionData.getRows()) {
            if (!row[1].equals(region)) {
                regions.add(0);
                region = row[1];
            }
            regions.set(regions.size() - 1, regions.get(regions.size() - 1) + 1);
        }
        final List<Integer> segments = new ArrayList<>();
        // Collects every "RegionCount:n" in the printed text, in order, to compare with the runs
        // counted above.
        final Matcher count = Pattern.compile("RegionCount:(\\d+)")
            .matcher(squash(print(new MassLibrariesReport(), "t12-segments").text()));
        while (count.find()) {
            segments.add(Integer.valueOf(count.group(1)));
        }
        assertEquals(regions, segments);
    }

    @Test
    public void theSlowSellersAreHighlighted() throws Exception {
        int slow = 0;
        for (final Object[] row : ProductSalesData.getRows()) {
            // A row counts as slow when row[5] is above 30 and row[6] is below 10.
            if ((Integer) row[5] > 30 && (Float) row[6] < 10F) {
                slow++;
            }
        }
        final ReportPrinter printer = new NewProductSalesReport().buildPrinter();
        final PageFormat format = PrintUtility.createPageFormat(printer.getAttributeSet());
        // Pages are counted first, then page 0 is drawn straight into the image without a print
        // job.
        printer.computePageCount(format);
        final BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
            BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = page.createGraphics();
        // A white background means any pure yellow pixel can only come from a drawn highlight.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        printer.print(g, format, 0);
        g.dispose();
        int bands = 0;
        boolean inBand = false;
        // A band is a run of consecutive image rows that each hold at least one pixel of pure
        // yellow 0xffff00, compared with alpha masked off. Only the start of each run adds to the
        // count.
        for (int y = 0; y < page.getHeight(); y++) {
            boolean yellow = false;
            for (int x = 0; x < page.getWidth() && !yellow; x++) {
                yellow = (page.getRGB(x, y) & 0xffffff) == 0xffff00;
            }
            bands += (yellow && !inBand) ? 1 : 0;
            inBand = yellow;
        }
        assertEquals(slow, bands);
    }

    /** The HTML footer prints its text every time the report is drawn. */
    @Test
    public void theFooterNoteOfTheSalesReportPrintsOnItsFirstPage() throws Exception {
        final PrintedPdf pdf = print(new NewProductSalesReport(), "t12-footer");
        // Only the first page is checked for the note, compared squashed.
        assertTrue(squash(pdf.pages[0]).contains("*HighlightedSalesperDayvaluesidentifyproducts"), pdf.pages[0]);
    }

    private static String label(final Container container, final String part) {
        for (final Component child : container.getComponents()) {
            // String.valueOf turns a null label text into "null", so trim cannot fail. The search
            // is depth first and returns the first label whose trimmed text starts with the part.
            if (child instanceof JLabel && String.valueOf(((JLabel) child).getText()).trim().startsWith(part)) {
                return ((JLabel) child).getText().trim();
            }
            final String found = (child instanceof Container) ? label((Container) child, part) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
