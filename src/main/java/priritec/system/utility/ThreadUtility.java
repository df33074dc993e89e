package priritec.system.utility;

/** Class consisting only of static methods for
  * suspending the current thread without checked exceptions.
  */
public class ThreadUtility {
  /** Prevents creation of ThreadUtility instance. Static methods only.
    */
  private ThreadUtility() {
  }

  /** Sleeps for the given number of milliseconds. An interrupt ends the
    * sleep early and stays set on the thread.
    */
  public static void sleep(final long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // Catching the exception clears the interrupt flag, so it is set again for callers to see.
      Thread.currentThread().interrupt();
    }
  } // sleep

  /** Sleeps for the given number of seconds.
    */
  public static void pause(final int seconds) {
    // 1000L makes the product a long, so large second counts do not overflow an int.
    sleep(seconds * 1000L);
  } // pause
}
