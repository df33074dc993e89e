/*
 * Abstract base for JPDF setup failures; it keeps the default isWarning of false, so these count
 * as critical unless a subclass overrides it.
 */
package jpdf.diagnostics;

public abstract class JpdfInitializationException extends JpdfException {
    public JpdfInitializationException(String msg) { super(msg); }
    public JpdfInitializationException(String msg, Throwable cause) { super(msg,cause); }
}
