package priritec.system.utility;

/** Class consisting only of static methods for
  * describing throwables as text.
  */
public class ThrowableUtility {
  /** Prevents creation of ThrowableUtility instance. Static methods only.
    */
  private ThrowableUtility() {
  }

  /** Returns the throwable and at most <code>maxFrames</code> of its stack
    * frames, one per line; with <code>includeCauses</code> the chain of causes
    * follows, each limited the same way.
    */
  public static String getStackTraceString(final Throwable t, final int maxFrames, final boolean includeCauses) {
    final StringBuffer result = new StringBuffer(512);
    Throwable current = t;
    StackTraceElement[] frames;
    int count;

    while (current != null) {
      if (current != t) {
        result.append("Caused by: ");
      }
      result.append(current).append('\n');
      frames = current.getStackTrace();
      // At most maxFrames frames are written. The rest are summed up in one "... n more" line.
      count = Math.min(frames.length, maxFrames);
      for (int i = 0; i < count; i++) {
        result.append("\tat ").append(frames[i]).append('\n');
      }
      if (count < frames.length) {
        result.append("\t... ").append(frames.length - count).append(" more\n");
      }
      // Stops at a throwable that is its own cause. Without includeCauses, only t is written.
      current = (includeCauses && current.getCause() != current) ? current.getCause() : null;
    }
    return result.toString();
  } // getStackTraceString
}
