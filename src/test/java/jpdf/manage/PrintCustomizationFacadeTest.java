/*
 * Exercises PrintCustomizationFacade and PrintManager end to end against the default printer,
 * named "PDF" in these tests. An ErrorHandler is installed once before all tests and fills a
 * shared errors list with whatever the print jobs report; the list is cleared before each test.
 * awaitFile uses that list to stop waiting early, and the tests assert on it at the end.
 * printToFile sends a two-page TextPages job carrying file-destination attributes, and awaitFile
 * polls the file system until the output stops growing. After all tests, the Ghostscript options
 * are reset with PDF printing off and a BasicErrorHandler is installed again.
 */
package jpdf.manage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.print.PrintService;
import javax.print.attribute.standard.Destination;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jpdf.PrintedPdf;
import jpdf.attribute.CoverPage;
import jpdf.attribute.FileDestinationType;
import jpdf.attribute.RequestDestinationFile;
import jpdf.diagnostics.BasicErrorHandler;
import jpdf.utility.PrintUtility;
import jpdf.wrap.PageStatusPrintableWrapper;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.ErrorHandler;

/**
 * PrintCustomizationFacade as a calling program uses it: print-job observers hear of jobs (and no more once removed),
 * and to-file jobs write a PDF or TIFF through Ghostscript, or one PNG/JPEG image per page.
 */
class PrintCustomizationFacadeTest {
    /**
     * Print jobs report errors from their own threads while the test thread reads the list, hence
     * a copy-on-write list; it is static so the static handler can reach it.
     */
    static final List<String> errors = new CopyOnWriteArrayList<>();

    /**
     * JUnit gives each test a fresh empty directory, which is what lets the image test compare the
     * directory's complete listing.
     */
    @TempDir
    File dir;

    @BeforeAll
    static void initialize() throws Exception {
        // The environment is initialized only once per JVM; PrintManagerTest and
        // ComponentPrintJobsTest make the same check, so it does not matter which class runs
        // first.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
        // Every handler method records a line instead of showing anything, so job failures end up
        // in assertion messages.
        BasicApplicationManager.setErrorHandler(new ErrorHandler() {
            public void displayErrorMessage(final String title, final String message) {
                errors.add(title + ": " + message);
            }

            public void handleError(final Throwable t, final boolean forUser) {
                errors.add(t + " / " + t.getCause());
            }

            public void handleUncaughtError(final Throwable t) {
                errors.add(t.toString());
            }
        });
    }

    @AfterAll
    static void restore() throws Exception {
        // Turns PDF printing through Ghostscript off again, undoing the PDF and TIFF preparation
        // that tests in this class made.
        final GhostscriptPrintingOptions off = new GhostscriptPrintingOptions();
        off.ghostscriptPrinterName = "PDF";
        off.toAllowPdfPrinting = false;
        PrintCustomizationFacade.prepareForGhostscriptPrinting(off);
        BasicApplicationManager.setErrorHandler(new BasicErrorHandler(false));
    }

    @BeforeEach
    void clearErrors() {
        // Without this, an error left over from one test would end awaitFile's first wait at once
        // in the next test.
        errors.clear();
    }

    /** Waits for the file to be written completely, or for the job to report an error. */
    static File awaitFile(final File file) throws Exception {
        // First phase: up to 600 polls of 100 ms (60 seconds) until the file exists, ending early
        // as soon as any error has been recorded.
        for (int i = 0; i < 600 && !file.exists() && errors.isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Second phase: re-reads the length every 500 ms until two readings in a row agree.
        // Because size starts at -1, this always sleeps at least once, so a file still being
        // written is not taken while half finished.
        for (long size = -1; size != file.length(); Thread.sleep(500)) {
            size = file.length();
        }
        // A file that never appeared has length 0, so both a timeout and a reported error fail
        // here, with the recorded errors in the message.
        assertTrue(file.length() > 0, file.getName() + " not written; errors: " + errors);
        return file;
    }

    /** Prints two pages to the file, with the attributes the print dialog's file controls leave. */
    static void printToFile(final String jobName, final File file, final FileDestinationType type, final CoverPage cover) {
        // Destination and RequestDestinationFile carry the same file URI; together with the
        // FileDestinationType and the CoverPage value, they decide what kind of output file is
        // written.
        PrintManager.printPrintable(new TextPages("t8file", 2), PrintManagerTest.attributes(jobName,
            new Destination(file.toURI()), new RequestDestinationFile(file.toURI()), type, cover));
    }

    @Test
    void observersHearOfTheJobAndItsPagesUntilRemoved() throws Exception {
        // Observers are called from print threads, hence the concurrent list.
        final List<String> heard = new CopyOnWriteArrayList<>();
        final PrintJobObserver jobs = new PrintJobObserver() {
            public void submittedPrintJob(final PrintService service, final URI target, final String job, final boolean dialog) {
                heard.add("submitted " + job + " on " + service.getName());
            }

            public void finishedPrintJob(final PrintService service, final URI target, final String job,
                    final boolean success, final String description) {
                heard.add("finished " + job + " " + success);
            }
        };
        // Status notices are recorded as "job: status"; with the PageStatusPrintableWrapper
        // encloser added below, the printed pages produce such notices.
        final PrintJobStatusObserver statuses = (job, status) -> heard.add(job + ": " + status);
        final PrintManager.PrintableEncloser pageStatus = new PageStatusPrintableWrapper.Encloser();
        PrintCustomizationFacade.addPrintJobObserver(jobs);
        PrintCustomizationFacade.addPrintJobStatusObserver(statuses);
        PrintManager.addPrintableEncloser(pageStatus);
        try {
            // The snapshot of existing output is taken before printing, so PrintedPdf.await can
            // recognise the new PDF by its job name.
            Set<String> before = PrintedPdf.before();
            PrintManager.printPrintable(new TextPages("t8obs", 2), PrintManagerTest.attributes("t8a-observed"));
            PrintedPdf.await("t8a-observed", before);
            // The finished notice can arrive after the PDF is already there, so this polls for it
            // for up to 10 seconds.
            for (int i = 0; i < 100 && !heard.contains("finished t8obs true"); i++) {
                Thread.sleep(100);
            }
            // The submitted notice must be the very first thing heard, ahead of any page status.
            assertEquals("submitted t8obs on PDF", heard.get(0));
            assertTrue(heard.contains("finished t8obs true"), heard.toString());
            // A page status is the printing-page message followed by the page number; the
            // assertions require exactly one for page 1, exactly one for page 2 and none for a
            // page 3.
            final String page = "t8obs: " + PrintJobAdministrator.getPrintingPageMsg();
            assertEquals(1, Collections.frequency(heard, page + "1"), heard.toString());
            assertEquals(1, Collections.frequency(heard, page + "2"), heard.toString());
            assertFalse(heard.contains(page + "3"), heard.toString());

            // Both removals return true because both observers were registered; the finally block
            // removes them again and ignores the result, so a failed assertion does not leave them
            // attached.
            assertTrue(PrintCustomizationFacade.removePrintJobObserver(jobs));
            assertTrue(PrintCustomizationFacade.removePrintJobStatusObserver(statuses));
            heard.clear();
            before = PrintedPdf.before();
            PrintManager.printPrintable(new TextPages("t8unobs", 1), PrintManagerTest.attributes("t8a-unobserved"));
            PrintedPdf.await("t8a-unobserved", before);
            // The extra second lets any late notification arrive before the test checks that
            // nothing at all was heard.
            Thread.sleep(1000);
            assertEquals(List.of(), heard);
        } finally {
            PrintCustomizationFacade.removePrintJobObserver(jobs);
            PrintCustomizationFacade.removePrintJobStatusObserver(statuses);
            PrintManager.removePrintableEncloser(pageStatus);
        }
    }

    @Test
    void pdfFileThroughGhostscript() throws Exception {
        PrintCustomizationFacade.prepareForPdfPrinting(null, "PDF", null, false);
        assertTrue(PrintCustomizationFacade.isPdfPrintingAllowed());
        final File pdf = new File(dir, "t8a.pdf");

        printToFile("t8a-topdf", pdf, FileDestinationType.PDF_FILE, CoverPage.FALSE);

        // pdftotext writes the extracted text to standard output ("-"), which is read here.
        final Process text = new ProcessBuilder("pdftotext", awaitFile(pdf).getPath(), "-").start();
        final String pages;
        try (InputStream in = text.getInputStream()) {
            pages = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(pages.contains("t8file page 1") && pages.contains("t8file page 2"), pages + errors);
        // The job passes through a PostScript file named after the target with a .ps extension;
        // this polls up to 5 seconds for it to be deleted.
        final File postScript = new File(dir, "t8a.ps");
        for (int i = 0; i < 50 && postScript.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(postScript.exists(), "the PostScript file is deleted");
    }

    @Test
    void tiffFileThroughGhostscript() throws Exception {
        final GhostscriptPrintingOptions options = new GhostscriptPrintingOptions();
        options.ghostscriptPrinterName = "PDF";
        options.tiffFileType = GhostscriptPrintingOptions.TiffFileType.TIFF_G4;
        options.tiffImageResolutionDpi = 100;
        // Sets up Group 4 TIFF at 100 dpi through the same printer name.
        PrintCustomizationFacade.prepareForGhostscriptPrinting(options);
        assertTrue(PrintCustomizationFacade.isTiffPrintingAllowed());
        final File tiff = new File(dir, "t8a.tif");

        printToFile("t8a-totiff", tiff, FileDestinationType.TIFF_FILE, CoverPage.FALSE);

        // "II", 42, 0 is the little-endian TIFF header, so matching the first four bytes shows
        // that a TIFF file was written.
        final byte[] head = Arrays.copyOf(Files.readAllBytes(awaitFile(tiff).toPath()), 4);
        assertArrayEquals(new byte[] { 'I', 'I', 42, 0 }, head);
    }

    @Test
    void imageFilesOnePerPageAndTheCoverPageFirst() throws Exception {
        // Image output is one file per page, named with the page number after an underscore:
        // "t8a.png" yields t8a_1.png and t8a_2.png.
        printToFile("t8a-topng", new File(dir, "t8a.png"), FileDestinationType.PNG_IMAGE_FILE, CoverPage.FALSE);
        final BufferedImage first = ImageIO.read(awaitFile(new File(dir, "t8a_1.png")));
        final BufferedImage second = ImageIO.read(awaitFile(new File(dir, "t8a_2.png")));
        // The expected image size is the default page format's width and height, truncated to
        // whole numbers, plus 7 in each direction.
        final PageFormat format = PrintUtility.createPageFormat(PrintManager.getDefaultPrintAttributes());
        final int width = (int) format.getWidth() + 7;
        final int height = (int) format.getHeight() + 7;
        assertEquals(List.of(width, height), List.of(first.getWidth(), first.getHeight()));
        // Every pixel of the two pages is compared, so two identical images would fail this check.
        assertFalse(Arrays.equals(first.getRGB(0, 0, width, height, null, 0, width),
            second.getRGB(0, 0, width, height, null, 0, width)), "two different pages");

        // With a cover page, the numbering starts at 0 for the cover, so the two content pages
        // still get _1 and _2.
        printToFile("t8a-tojpeg", new File(dir, "t8b.jpg"), FileDestinationType.JPEG_IMAGE_FILE, CoverPage.TRUE);
        for (final String name : new String[] { "t8b_0.jpg", "t8b_1.jpg", "t8b_2.jpg" }) {
            assertNotNull(ImageIO.read(awaitFile(new File(dir, name))), name);
        }
        // After a short wait for stray files, the directory must hold exactly these five images,
        // with no .ps file and no file under the bare requested name.
        Thread.sleep(500);
        assertEquals(Set.of("t8a_1.png", "t8a_2.png", "t8b_0.jpg", "t8b_1.jpg", "t8b_2.jpg"), Set.of(dir.list()));
        // Neither image job may have reported an error.
        assertEquals(List.of(), errors);
    }
}
