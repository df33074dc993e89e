package jpdf;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * The PDF that a print job leaves in $HOME/PDF on the cups-pdf printer, read back with pdftotext.
 * Take {@link #before()} before the job is started, then {@link #await(String, Set)} for its file.
 */
public final class PrintedPdf {
    /**
     * This is the directory the cups-pdf printer writes its PDFs to.
     */
    private static final File DIR = new File(System.getProperty("user.home"), "PDF");

    /** The text, one entry per page. */
    public final String[] pages;

    private PrintedPdf(final String text) {
        // pdftotext ends every page with a form feed. The last one is dropped so the split gives
        // no empty page at the end; the limit -1 keeps empty pages in between.
        final String trimmed = text.endsWith("\f") ? text.substring(0, text.length() - 1) : text;
        pages = trimmed.split("\f", -1);
    }

    public String text() {
        // The pages are joined again with form feeds, so a match on the whole text can still span
        // a page break.
        return String.join("\f", pages);
    }

    /** The names of the PDFs there now. */
    public static Set<String> before() {
        final Set<String> names = new HashSet<>();
        // The listing is null when the directory does not exist; that counts as no PDFs.
        final String[] list = DIR.list();
        if (list != null) {
            for (final String name : list) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Waits up to 90 s for a new PDF whose name starts with the job name (cups-pdf turns spaces into
     * underscores), until its size stops changing, and reads it back.
     */
    public static PrintedPdf await(final String jobName, final Set<String> before) throws Exception {
        final String prefix = jobName.replace(' ', '_');
        final long end = System.currentTimeMillis() + 90_000;
        while (System.currentTimeMillis() < end) {
            final String[] list = DIR.list();
            if (list != null) {
                for (final String name : list) {
                    // The first new match is returned, so each test needs its own job name.
                    if (!before.contains(name) && name.startsWith(prefix) && name.endsWith(".pdf")) {
                        return read(new File(DIR, name));
                    }
                }
            }
            Thread.sleep(250);
        }
        throw new AssertionError("no PDF for job '" + jobName + "' in " + DIR);
    }

    private static PrintedPdf read(final File pdf) throws Exception {
        long size = -1;
        // Reading waits until the size is non-zero and unchanged over 500 ms; there is no time
        // limit here.
        while (size != pdf.length() || size == 0) {
            size = pdf.length();
            Thread.sleep(500);
        }
        // "-" sends the text to standard output, and stderr is merged into it. The output is read
        // in full before waitFor, so a full pipe cannot stall the process.
        final Process process = new ProcessBuilder("pdftotext", "-layout", pdf.getPath(), "-")
            .redirectErrorStream(true).start();
        final String text;
        try (InputStream in = process.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        process.waitFor();
        return new PrintedPdf(text);
    }
}
