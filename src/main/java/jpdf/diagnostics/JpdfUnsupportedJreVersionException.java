package jpdf.diagnostics;

/**
 * Thrown when the running Java Runtime is older than the version JPDF
 * needs (Java 1.4).
 */
public class JpdfUnsupportedJreVersionException extends JpdfInitializationException {
    public JpdfUnsupportedJreVersionException() {
        // The message shows the full java.version, while the check reads
        // java.specification.version.
        super("JPDF requires Java version 1.4 or later; the running Java version is "
            + System.getProperty("java.version") + ".");
    }

    /**
     * Returns true if the running Java Runtime is version 1.4 or later.
     */
    public static boolean isJreVersionSupported() {
        String version = System.getProperty("java.specification.version");

        // "1.x" up to Java 8, then "9", "10", ...
        if (version.startsWith("1.")) {
            // "1.4" gives 4 and passes; "1.3" gives 3 and fails.
            return Integer.parseInt(version.substring(2)) >= 4;
        }
        return true;
    }
}
