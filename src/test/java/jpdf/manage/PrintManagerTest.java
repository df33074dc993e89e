/*
 * Prints TextPages jobs through PrintManager, without a dialog, on the default printer and reads
 * the resulting PDF back page by page through PrintedPdf. attributes copies the default print
 * attributes and adds a job name plus any extra attributes. print takes a snapshot of existing
 * output, prints, and waits for the PDF under that job name. Enclosers are added to PrintManager's
 * shared list within a test and removed after every test, so the other tests print without them.
 */
package jpdf.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.util.Set;

import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.PageRanges;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.attribute.CoverPage;
import jpdf.attribute.PrintPageOddEven;
import jpdf.wrap.PageLabelPrintableWrapper;
import jpdf.wrap.PageStatusPrintableWrapper;
import priritec.system.manage.BasicApplicationManager;

/**
 * Printing without a dialog through PrintManager to the cups-pdf printer, read back from the PDF: the demo's page
 * enclosers and the evaluation label, number-up, odd/even pages and the cover page of printPrintable and printPageable.
 */
class PrintManagerTest {
    /**
     * JUnit creates a new instance for each test, but the enclosers are registered in
     * PrintManager's shared state, hence the removal after each test.
     */
    private final PrintManager.PrintableEncloser status = new PageStatusPrintableWrapper.Encloser();
    /**
     * The tests only check that the text "t8 label" appears on every page.
     */
    private final PrintManager.PrintableEncloser label =
        new PageLabelPrintableWrapper.Encloser("t8 label", new Font("Serif", Font.PLAIN, 10), 20, -20, Color.WHITE, Color.BLACK);

    @BeforeAll
    static void initialize() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    @AfterEach
    void removeEnclosers() {
        PrintManager.removePrintableEncloser(status);
        PrintManager.removePrintableEncloser(label);
    }

    static PrintRequestAttributeSet attributes(final String jobName, final PrintRequestAttribute... more) {
        // Per-job additions go into a copy, so they never change the shared default attributes.
        final PrintRequestAttributeSet set = new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        set.add(new JobName(jobName, null));
        for (final PrintRequestAttribute attribute : more) {
            set.add(attribute);
        }
        return set;
    }

    static PrintedPdf print(final TextPages pages, final String jobName, final PrintRequestAttribute... more) throws Exception {
        // The snapshot must be taken before printing; otherwise await could not tell the new PDF
        // apart from earlier ones.
        final Set<String> before = PrintedPdf.before();
        PrintManager.printPrintable(pages, attributes(jobName, more));
        return PrintedPdf.await(jobName, before);
    }

    @Test
    void printsAPrintableWithTheDemoEnclosersAndTheEvaluationLabel() throws Exception {
        PrintManager.addPrintableEncloser(status);
        PrintManager.addPrintableEncloser(label);

        final PrintedPdf pdf = print(new TextPages("t8a", 2), "t8a-enclosed");

        // Enclosers add no pages: two pages go in and two come out, each carrying its own text,
        // the label and the evaluation label.
        assertEquals(2, pdf.pages.length);
        for (int i = 0; i < 2; i++) {
            assertTrue(pdf.pages[i].contains("t8a page " + (i + 1)), pdf.pages[i]);
            assertTrue(pdf.pages[i].contains("t8 label"), pdf.pages[i]);
            assertTrue(pdf.pages[i].contains("JPDF Evaluation"), pdf.pages[i]);
        }
    }

    @Test
    void numberUpPutsSeveralPagesOnOneSheet() throws Exception {
        // Five pages printed two-up need 3 sheets: pages 1 and 2, pages 3 and 4, then page 5
        // alone.
        final PrintedPdf pdf = print(new TextPages("t8a", 5), "t8a-nup", new NumberUp(2));

        assertEquals(3, pdf.pages.length, pdf.text());
        assertTrue(pdf.pages[0].contains("t8a page 1") && pdf.pages[0].contains("t8a page 2"), pdf.pages[0]);
        assertTrue(pdf.pages[2].contains("t8a page 5") && !pdf.pages[2].contains("t8a page 4"), pdf.pages[2]);

        // Even pages are chosen before number-up is applied: pages 2 and 4 share the single sheet,
        // and odd pages appear nowhere.
        final PrintedPdf even = print(new TextPages("t8a", 5), "t8a-2upeven", new NumberUp(2), PrintPageOddEven.EVEN_ONLY);
        assertEquals(1, even.pages.length, even.text());
        assertTrue(even.pages[0].contains("t8a page 2") && even.pages[0].contains("t8a page 4"), even.text());
        assertTrue(!even.text().contains("t8a page 1") && !even.text().contains("t8a page 3"), even.text());
    }

    @Test
    void portraitPageUpCallPrintsTwoPortraitPagesSideBySide() throws Exception {
        // This overload takes no attribute set, so the job name is put into the shared defaults
        // and the previous value restored in finally.
        final Attribute name = PrintManager.getDefaultPrintAttributes().get(JobName.class);
        final Set<String> before = PrintedPdf.before();
        PrintManager.getDefaultPrintAttributes().add(new JobName("Issue18pageup", null));
        try {
            // Four portrait pages printed two per sheet give two sheets; the regex, with (?s) so
            // that .* spans line breaks, requires pages 3 and 4 side by side on one text line of
            // the second sheet.
            PrintManager.printPrintable(new TextPages("Issue18pageup", 4), true, 2);
        } finally {
            PrintManager.getDefaultPrintAttributes().add(name);
        }
        final PrintedPdf pdf = PrintedPdf.await("Issue18pageup", before);

        assertEquals(2, pdf.pages.length, pdf.text());
        assertTrue(pdf.pages[1].matches("(?s).*Issue18pageup page 3 +Issue18pageup page 4.*"), pdf.pages[1]);
    }

    @Test
    void oddOrEvenPagesOfAllPagesOrOfTheRanges() throws Exception {
        // Of five pages, the even ones are 2 and 4.
        final PrintedPdf even = print(new TextPages("t8a", 5), "t8a-even", PrintPageOddEven.EVEN_ONLY);
        assertEquals(2, even.pages.length, even.text());
        assertTrue(even.pages[0].contains("t8a page 2") && even.pages[1].contains("t8a page 4"), even.text());

        // The range 2-5 is applied and then odd page numbers are taken from it, giving 3 and 5:
        // the numbers count pages, not positions within the range.
        final PrintedPdf odd = print(new TextPages("t8a", 6), "t8a-rangeodd", PrintPageOddEven.ODD_ONLY, new PageRanges("2-5"));
        assertEquals(2, odd.pages.length, odd.text());
        assertTrue(odd.pages[0].contains("t8a page 3") && odd.pages[1].contains("t8a page 5"), odd.text());
    }

    @Test
    void coverPageComesFirstAlsoWithinPageRangesOfAPrintableAndOfAPageable() throws Exception {
        // The cover page is extra: 2 pages plus the cover make 3, and the cover shows the title
        // and the print service name.
        final PrintedPdf printable = print(new TextPages("t8a", 2), "t8a-coverprintable", CoverPage.TRUE);
        assertEquals(3, printable.pages.length, printable.text());
        assertTrue(printable.pages[0].contains("t8a") && printable.pages[0].contains("Print Service: PDF"), printable.pages[0]);
        assertTrue(printable.pages[1].contains("t8a page 1") && printable.pages[2].contains("t8a page 2"), printable.text());

        // With range 3-4, the cover still comes first and carries no content page text, followed
        // by pages 3 and 4.
        final PrintedPdf ranged = print(new TextPages("t8a", 5), "t8a-coverranges", CoverPage.TRUE, new PageRanges("3-4"));
        assertEquals(3, ranged.pages.length, ranged.text());
        assertTrue(ranged.pages[0].contains("Print Service: PDF") && !ranged.pages[0].contains("t8a page"), ranged.pages[0]);
        assertTrue(ranged.pages[1].contains("t8a page 3") && ranged.pages[2].contains("t8a page 4"), ranged.text());

        final Book book = new Book();
        // The Book holds four pages of one printable with a default PageFormat; with range "1,3"
        // and a cover, the expected result is cover, page 1, page 3.
        book.append(new TextPages("t8book", 4), new PageFormat(), 4);
        final Set<String> before = PrintedPdf.before();
        PrintManager.printPageable(book, attributes("t8a-coverpageable", CoverPage.TRUE, new PageRanges("1,3")), null,
            PrintManager.getDefaultPrintJobOptions());
        final PrintedPdf pageable = PrintedPdf.await("t8a-coverpageable", before);
        assertEquals(3, pageable.pages.length, pageable.text());
        assertTrue(pageable.pages[0].contains("Print Service: PDF") && !pageable.pages[0].contains("t8book page"), pageable.pages[0]);
        assertTrue(pageable.pages[1].contains("t8book page 1") && pageable.pages[2].contains("t8book page 3"), pageable.text());
    }
}
