package jpdf.diagnostics;

import jpdf.manage.AbstractPrintJobThread;

/**
 * Reports a throwable that occurred while processing a print job.
 * <p>
 * An immediate report concerns a side operation of the job (cancelling it,
 * watching it, reading Ghostscript output) while the job itself goes on;
 * it is a warning.
 */
public class JpdfPrintJobException extends JpdfException {
    /**
     * When true the job goes on, and the report is a warning.
     */
    private final boolean immediate;

    public JpdfPrintJobException(AbstractPrintJobThread jobThread, Throwable cause, String extraMsg, boolean immediate) {
        super(buildMessage(jobThread, cause, extraMsg), cause);
        this.immediate = immediate;
    }

    public boolean isWarning() {
        return immediate;
    }

    private static String buildMessage(AbstractPrintJobThread jobThread, Throwable cause, String extraMsg) {
        StringBuffer buf = new StringBuffer();

        // jobThread must not be null. The message reads: Print job "name": [extra ]cause. The
        // cause is shown by its string form, so a null cause shows "null".
        buf.append("Print job \"").append(jobThread.getJobName()).append("\": ");
        if (extraMsg != null) {
            buf.append(extraMsg).append(' ');
        }
        buf.append(cause);

        return buf.toString();
    }
}
