package priritec.system.manage;

/**
 * A problem that can explain itself to the user.
 */
public interface Diagnostic {
  /**
   * The title under which the problem is shown.
   */
  String getTitle();

  /**
   * The explanation of the problem (may be HTML).
   */
  String getDetailedExplanation();

  /**
   * The explanation, optionally followed by at most <code>maxFrames</code> stack frames.
   */
  String getDetailedExplanation(boolean includeStackTrace, int maxFrames);

  /**
   * Tells whether the problem is only a warning.
   */
  boolean isWarning();

  /**
   * Tells whether the texts are localized.
   */
  boolean isLocalized();
}
