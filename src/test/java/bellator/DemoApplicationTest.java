/*
 * Starts the demo as separate Java processes and checks what its main window showed, using the
 * key=value lines that DemoRun prints to out.txt. packJar builds the class path once. When the
 * demo's classes come from a folder, they are packed into a jar so that resources are read through
 * jar: URLs, as they are from the shipped jar. start launches the running JVM's java binary in a
 * working folder and sends stdout and stderr to files. demo waits for the process and parses those
 * lines. The state test runs three starts in the same working folder, in order, because each start
 * reads the state file that the previous one saved.
 */
package bellator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The demo started as a program, in its own process from a jar of its classes and resources as
 * {@code java -jar target/jpdf-demo.jar} does: the herald, then the main window with its tabs, the selected printer
 * and the first information page; closing the window ends the program and saves the state that the next start
 * restores (printer attributes only with -persistPrinter); bad options print the usage and exit with 1.
 */
class DemoApplicationTest {
    /**
     * Main tab titles in order, joined with commas as DemoRun.titles joins them; with -log the Log
     * tab follows, giving TABS + ",Log".
     */
    private static final String TABS = "JPDF Information,Sample: Swing,Sample: Report,Sample: Form,Sample: Dialog";

    @TempDir
    static Path dir;
    /**
     * Set by packJar before any test runs: the demo jar, then the test classes, joined by the
     * platform path separator.
     */
    private static String classPath;

    /** The demo's classes and resources packed as one jar, with the test classes (for DemoRun) beside it. */
    @BeforeAll
    static void packJar() throws Exception {
        // The code-source location of DemoApplication: a classes folder when run from a build,
        // otherwise already a jar.
        final Path classes = Paths.get(DemoApplication.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path jar = classes;
        // Only a folder is packed; an existing jar is used as it is.
        if (Files.isDirectory(classes)) {
            jar = dir.resolve("jpdf-demo.jar");
            try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
                // Casting the stream's iterator method to Iterable allows a for-each loop, in
                // which putNextEntry and Files.copy can throw IOException directly; only regular
                // files get entries.
                for (final Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // Jar entry names use '/', so a path such as
                    // bellator\resources\info\Jpdf_Introduction.html on Windows becomes
                    // bellator/resources/info/Jpdf_Introduction.html.
                    out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
                    Files.copy(file, out);
                }
            }
        }
        // DemoRun is a test class, so its location is the test output folder, which is added after
        // the jar.
        classPath = jar + File.pathSeparator + Paths.get(DemoRun.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    @Test
    void startsWithTheMainWindowAndClosingItEndsTheProgramSavingTheStateRestoredAtTheNextStart() throws Exception {
        // createDirectory fails if the folder exists, so this test starts from an empty folder
        // without a saved state.
        final Path work = Files.createDirectory(dir.resolve("work"));
        // -log adds the Log tab, -test adds Test to the options, and -persistPrinter lets this run
        // save the print attributes that DemoRun sets to landscape.
        Map<String, String> shown = demo(work, "-log", "-test", "-size", "900x700", "-persistPrinter");
        assertEquals("Java Print Dialog Framework Demo", shown.get("title"));
        assertEquals("900x700", shown.get("size"));
        assertEquals("true,false", shown.get("herald"), "the herald shows, then goes");
        assertEquals("PDF", shown.get("printer"));
        assertEquals(TABS + ",Log", shown.get("tabs"));
        assertTrue(shown.get("options").endsWith(",Demo,Test"), shown.get("options"));
        // The whole URL must match, which proves that the first page is read from inside the
        // packed jar.
        assertTrue(shown.get("page").matches("jar:file:.*!/bellator/resources/info/Jpdf_Introduction.html"), shown.get("page"));
        // Confirm is still on at the first start; DemoRun unchecks it before closing, so the next
        // start must restore false.
        assertEquals("true", shown.get("confirm"));
        assertFalse(shown.get("orientation").equals("landscape"), shown.get("orientation"));
        // Checked after the process has ended, because the state is written when the window
        // closes.
        assertTrue(Files.isRegularFile(work.resolve("bellator.state")), "the state is saved on close");

        shown = demo(work, "-persistPrinter");
        // Without -size, the second start reports 800x600, not the saved 900x700.
        assertEquals("800x600", shown.get("size"));
        assertEquals(TABS, shown.get("tabs"), "no Log tab without -log");
        assertFalse(shown.get("options").contains("Test"), shown.get("options"));
        assertEquals("false", shown.get("confirm"), "the unchecked preference is restored");
        assertEquals("landscape", shown.get("orientation"), "the print attributes are restored");

        // The second run set landscape again before closing; here -persist alone must not bring it
        // back.
        shown = demo(work, "-persist");
        assertFalse(shown.get("orientation").equals("landscape"), "-persist alone restores no print attributes");
    }

    @Test
    void aBadOptionPrintsTheUsageAndExitsWithOne() throws Exception {
        // Three bad cases: an unknown option, -size without a value, and a -size value without an
        // x.
        for (final String[] options : List.of(new String[] {"-bogus"}, new String[] {"-size"}, new String[] {"-size", "900"})) {
            // Runs DemoApplication itself, because no window should ever appear; each pass
            // overwrites dir/err.txt.
            final Process process = start(dir, "bellator.DemoApplication", options);
            // waitFor returns false on a timeout, and asserting first keeps exitValue from being
            // called on a running process.
            assertTrue(process.waitFor(60, TimeUnit.SECONDS));
            final String err = Files.readString(dir.resolve("err.txt"));
            assertEquals(1, process.exitValue(), String.join(" ", options));
            assertTrue(err.startsWith("Usage: java -jar <jar> [options]"), String.join(" ", options) + ": " + err);
        }
    }

    /** Runs the demo through DemoRun until its window is closed; returns what it showed. */
    private static Map<String, String> demo(final Path work, final String... options) throws Exception {
        final Process process = start(work, "bellator.DemoRun", options);
        // Ninety seconds covers the start, the herald, the report and the close.
        final boolean ended = process.waitFor(90, TimeUnit.SECONDS);
        if (!ended) {
            // A hung demo is killed so that no window outlives the test; the assertion below still
            // fails for it.
            process.destroyForcibly();
        }
        // Both outputs are read before asserting, so that every failure message carries them.
        final String out = Files.readString(work.resolve("out.txt"));
        final String err = Files.readString(work.resolve("err.txt"));
        assertTrue(ended, "the program ends when its window is closed\n" + out + err);
        assertEquals(0, process.exitValue(), out + err);
        final Map<String, String> shown = new HashMap<>();
        // Each key ends at the first '=', so a value may itself contain '=': size=900x700 gives
        // the key size and the value 900x700. Lines without '=', or starting with it, are skipped.
        for (final String line : out.split("\n")) {
            final int eq = line.indexOf('=');
            if (eq > 0) {
                shown.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        // A title line shows that DemoRun got as far as its report.
        assertTrue(shown.containsKey("title"), out + err);
        return shown;
    }

    private static Process start(final Path work, final String mainClass, final String... options) throws Exception {
        // The java binary under java.home makes the child run on the same Java as the tests.
        final List<String> command = new ArrayList<>(List.of(
            Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classPath, mainClass));
        command.addAll(List.of(options));
        // The working folder is where the test looks for bellator.state and where out.txt and
        // err.txt are written.
        return new ProcessBuilder(command).directory(work.toFile())
            .redirectOutput(work.resolve("out.txt").toFile()).redirectError(work.resolve("err.txt").toFile()).start();
    }
}
