/*
 * Collects several JpdfException entries into one exception, so that a diagnostics run can return
 * all its findings at once. The collection counts as a warning only when none of its entries is
 * critical, and its message reports how many entries it holds.
 */
package jpdf.diagnostics;

import java.util.Vector;

public class JpdfDiagnosticsException extends JpdfException {
    /**
     * Holds entries in insertion order; getFirstCriticalError and getJpdfExceptionList both depend
     * on that order.
     */
    private Vector<Object> exceptions = new Vector<Object>(5);

    public JpdfDiagnosticsException() {}

    /**
     * Wraps a raw Throwable as a JpdfUnexpectedException, which becomes the single entry.
     */
    public JpdfDiagnosticsException(Throwable t) {
        this(new JpdfUnexpectedException (t));
    }

    public JpdfDiagnosticsException(JpdfException e) {
        this.addJpdfException(e);
    }

    public void addJpdfException(JpdfException e) {
        exceptions.add(e);
    }

    public String getDetailedExplanation() {
        // With two entries, the text reads "The Diagnostic Analysis has identified 2 issues."
        return "The Diagnostic Analysis has identified " 
                + this.getJpdfExceptionCount() +  " issues.";
    }

    /**
     * Returns the earliest entry whose isWarning is false, or null when every entry is a warning
     * or there are no entries.
     */
    public JpdfException getFirstCriticalError() {
        JpdfException e = null;
        JpdfException psEx = null;
        
        int size = exceptions.size();

        for (int i=0; i<size; i++) {
            psEx = (JpdfException) exceptions.elementAt(i);
            if (psEx.isWarning()==false) {
                e = psEx;
                break;
            }
        }

        return e;
    }

    public int getJpdfExceptionCount() {
        return exceptions.size();
    }

    public JpdfException[] getJpdfExceptionList() {
        return (JpdfException[]) exceptions.toArray(new JpdfException[0]);
    }

    public String getMessage() {
        String msg = null;

        msg = this.getDetailedExplanation();

        return msg;
    }

    public boolean isWarning() {
        // An empty container also counts as a warning, since it has no critical entry.
        return (this.getFirstCriticalError() == null);
    }
}
