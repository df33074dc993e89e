package priritec.system.manage;

/**
 * An application error in context: a message, a detailed diagnostic text and a severity level.
 */
public class ApplicationException extends Exception {
  private final String detail;
  /**
   * Reported only by toString; no range is checked.
   */
  private final int level;

  /**
   * Creates the exception from its message, diagnostic detail and severity level.
   */
  public ApplicationException(final String message, final String detail, final int level) {
    super(message);
    this.detail = detail;
    this.level = level;
  } // ApplicationException

  /**
   * The class, level, message and detail, so that logs and traces show the whole context.
   */
  public String toString() {
    // Example: level 2, message "Save failed" and detail "disk full" give the class name, then "
    // (level 2): Save failed", then the detail on a new line. A null detail adds nothing.
    return getClass().getName() + " (level " + level + "): " + getMessage()
        + (detail == null ? "" : "\n" + detail);
  } // toString
}
