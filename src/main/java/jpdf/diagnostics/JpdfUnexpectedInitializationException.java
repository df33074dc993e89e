package jpdf.diagnostics;

/**
 * Thrown when the JPDF environment cannot be initialized because of an
 * unexpected throwable (the cause).
 */
public class JpdfUnexpectedInitializationException extends JpdfInitializationException {
    public JpdfUnexpectedInitializationException(Throwable cause) {
        // The message includes the cause's string form.
        super("An unexpected error occurred while initializing the JPDF environment: " + cause, cause);
    }
}
