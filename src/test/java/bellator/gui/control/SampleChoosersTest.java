/*
 * Tests that the sample choosers' entries print, by calling PrintManager as the tab's Print button
 * would and reading back the PDF the job produces. Each job gets its own job name. A
 * PrintedPdf.before snapshot is taken before printing and passed to PrintedPdf.await along with
 * that name, which returns the parsed pages. The shared combo selection and the printer's
 * attribute set are restored in finally blocks, so later tests see the choosers unchanged.
 */
package bellator.gui.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.print.Pageable;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.manage.PrintManager.PrintJobOptions;
import jpdf.manage.PrintManager;
import jpdf.printer.TextPrinter;
import priritec.system.manage.BasicApplicationManager;

import bellator.DemoApplication;

/**
 * The choices of the "Sample: Dialog" tab's choosers print: each pageable of PageableChooser (the Wonderland images,
 * "9 Hello") prints its pages, and PrintableChooser's "Liberty Text File" prints the text file.
 */
public class SampleChoosersTest {
    @BeforeAll
    public static void environment() throws Exception {
        // Initializes the print environment only if it is not yet set up, so several test classes
        // can run in one JVM.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    static PrintRequestAttributeSet attributes(final String job) {
        // Copies the default attributes, so adding the JobName below leaves the defaults
        // unchanged. The job name is what await looks for.
        final PrintRequestAttributeSet attributes =
            new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        attributes.add(new JobName(job, null));
        return attributes;
    }

    @Test
    public void eachPageableChoicePrintsItsPages() throws Exception {
        final PageableChooser chooser = new PageableChooser("Pageable");
        final JComboBox<?> combo = chooser.getCombo();
        final String[] captions = { "Alice", "Caterpillar", "Hatter", "Watch Rabbit", "Horn Rabbit" };
        try {
            // Exactly two entries: index 0 gives the Wonderland images and index 1 gives "9
            // Hello".
            assertEquals(2, combo.getItemCount());
            combo.setSelectedIndex(0);
            final Pageable wonderland = chooser.getSelectedPageable();
            combo.setSelectedIndex(1);
            final Pageable hello = chooser.getSelectedPageable();

            // One snapshot, taken before both jobs start, serves both awaits.
            final Set<String> before = PrintedPdf.before();
            // as the tab's Pageable "Print..." does once its print dialog is accepted
            final PrintJobOptions options = PrintManager.getDefaultPrintJobOptions();
            PrintManager.printPageable(wonderland, attributes("t12-wonderland"), null, options);
            PrintManager.printPageable(hello, attributes("t12-hello"), null, options);
            // Waits for each job by its own name, so the order in which the two PDFs appear does
            // not matter.
            final PrintedPdf images = PrintedPdf.await("t12-wonderland", before);
            // One page per caption, in order: page i must carry captions[i] and the common title.
            assertEquals(captions.length, images.pages.length);
            for (int i = 0; i < captions.length; i++) {
                assertTrue(images.pages[i].contains("Wonderland Images") && images.pages[i].contains(captions[i]),
                    images.pages[i]);
            }
            final PrintedPdf pages = PrintedPdf.await("t12-hello", before);
            assertEquals(9, pages.pages.length);
            for (int i = 0; i < 9; i++) {
                // Page numbering is one-based: index 0 must read "Page 1 of 9" and index 8 "Page 9
                // of 9".
                assertTrue(pages.pages[i].contains("9 Hello") && pages.pages[i].contains("Hello")
                    && pages.pages[i].contains("Page " + (i + 1) + " of 9"), pages.pages[i]);
            }
        } finally {
            // Restores the first entry, because the chooser's selection outlives this test.
            combo.setSelectedIndex(0);
        }
    }

    @Test
    public void theLibertyTextChoicePrintsTheTextFile() throws Exception {
        final JComboBox<?> combo = new PrintableChooser("Printable").getCombo();
        final Object choice = combo.getItemAt(1);
        assertEquals("Liberty Text File", choice.toString());
        // The combo item exposes its printer in a public field named "printable", which is read by
        // reflection and must be a TextPrinter.
        final TextPrinter printer = (TextPrinter) choice.getClass().getField("printable").get(choice);
        // The former attribute set is kept so the finally block can put it back after the job name
        // is swapped in.
        final PrintRequestAttributeSet former = printer.getAttributeSet();
        printer.setAttributeSet(attributes("t12-liberty"));
        try {
            final Set<String> before = PrintedPdf.before();
            PrintManager.printPrintable(printer);
            // Collapses runs of white space and turns U+2212 minus signs into hyphens, so the
            // printed text can be compared with the plain file.
            final String text = PrintedPdf.await("t12-liberty", before).text().replaceAll("\\s+", " ")
                .replace('\u2212', '-');
            try (InputStream in = DemoApplication.getResourceUrl("sample/liberty.txt").openStream()) {
                // Each line of the file, with its white space collapsed and trimmed, must appear
                // in the printed text. A blank line becomes the empty string and always matches.
                for (final String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    assertTrue(text.contains(line.replaceAll("\\s+", " ").trim()), line + " in " + text);
                }
            }
        } finally {
            printer.setAttributeSet(former);
        }
    }
}
