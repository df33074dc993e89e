/*
 * Base of the JPDF diagnostic exceptions; it adds the Diagnostic interface's title, warning and
 * localization queries to Exception. Subclasses override isWarning, isLocalized or
 * getDetailedExplanation, and the title and the HTML stack trace are derived from those.
 */
package jpdf.diagnostics;

import priritec.system.manage.Diagnostic;

public abstract class JpdfException extends Exception implements Diagnostic {

    public JpdfException() { super(); }
    public JpdfException(String msg) { super(msg); }
    public JpdfException(String msg, Throwable cause) { super(msg,cause);}

    /**
     * When requested, appends the stack trace as HTML lines below a rule, limited to maxFrames
     * frames.
     */
    public String getDetailedExplanation(boolean includeStackTrace, int maxFrames) {
        String detail = this.getDetailedExplanation();

        if (includeStackTrace)
            detail = detail + "<HR><CODE>" + JpdfException.getExceptionTraceHtml(this,maxFrames) + "</CODE>";

        return detail;
    }

    public String getDetailedExplanation() {
        return this.getMessage();
    }

    public String getTitle() {
        // The title follows isWarning, so a subclass changes its title only by overriding
        // isWarning.
        return (this.isWarning()) ? "System Warning" : "System Critical Error";
    }

    public boolean isWarning() { return false; }

    public boolean isLocalized() {
        return false;
    }

    public static String getExceptionTraceHtml(Throwable t) {
        return JpdfException.getExceptionTraceHtml(t, 999);
    }

    /**
     * Example: a trace of 12 frames with maxFrames 10 gives 10 indented lines plus a final "... 2
     * more". The one-argument form passes 999, so nearly every trace is shown whole.
     */
    public static String getExceptionTraceHtml(Throwable t, int maxFrames) {
        StackTraceElement[] elements = t.getStackTrace();
        StackTraceElement element = null;

        int maxPos = Math.min(elements.length, maxFrames);
        // Reserves about 100 characters per frame; the buffer grows if the lines are longer.
        StringBuffer traceBuf = new StringBuffer(100*maxPos);

        for (int i=0; i<maxPos; i++) {
            traceBuf.append("<BR>&nbsp;&nbsp;&nbsp;" + elements[i].toString());
        }

        if (maxPos < elements.length) {
            traceBuf.append("<BR>&nbsp;&nbsp;&nbsp;... " + (elements.length-maxPos) + " more");
        }

        return traceBuf.toString();
    }

    protected static StackTraceElement getExceptionTraceLastElement(Throwable t) {
        StackTraceElement[] elements = t.getStackTrace();
        // Returns the top frame, where the trace was filled in, or null when the trace is empty.
        return (elements.length > 0) ? elements[0] : null;
    }
}
