package jpdf.diagnostics;

import javax.print.PrintService;

/**
 * Reports a print service that failed a diagnostic check: asking it for its
 * supported values threw the cause.
 */
public class JpdfPrintServiceDiagnosticException extends JpdfException {
    public final PrintService PRINT_SERVICE;

    /**
     * ps must not be null, because its name builds the message.
     */
    public JpdfPrintServiceDiagnosticException(PrintService ps, Throwable cause) {
        super("The printer \"" + ps.getName() + "\" failed the diagnostic check: " + cause, cause);
        PRINT_SERVICE = ps;
    }
}
