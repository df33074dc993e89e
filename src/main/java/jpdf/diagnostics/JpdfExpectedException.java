/*
 * Abstract base for JPDF exceptions built from a message alone.
 */
package jpdf.diagnostics;

public abstract class JpdfExpectedException extends JpdfException {
    public JpdfExpectedException(String msg) { super(msg); }
}
