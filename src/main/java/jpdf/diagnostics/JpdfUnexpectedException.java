package jpdf.diagnostics;

/**
 * Wraps a throwable that JPDF did not expect, so that it can be reported
 * as a JpdfException.
 */
public class JpdfUnexpectedException extends JpdfException {
    public JpdfUnexpectedException(Throwable cause) {
        // The message includes the cause's string form; use the other constructor to set your own
        // text.
        this("An unexpected error occurred: " + cause, cause);
    }

    public JpdfUnexpectedException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
