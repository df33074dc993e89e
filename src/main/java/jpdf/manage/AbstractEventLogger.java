package jpdf.manage;

import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

/**
 * The AbstractEventLogger is extended by a class which generate messages to
 * a PrintStream when events occur (performing of certain operations, etc.)
 * When a DateFormat is specified, text is displayed with an indication of
 * the time at which the operation is performed and results.  A DateFormat
 * can be provided in the constructor -- a value of null indicating the
 * omission of a time-stamp.
 */
public abstract class AbstractEventLogger {

  //============================================================================
  // Final Fields

  /**
   * The PrintStream to which messages are sent/printed.
   */
  protected final PrintStream PRINT_STREAM;


  /**
   * The DateFormat object used to format the current time prefixed to
   * messages displayed.  A value of null indicates that a time-stamp is not
   * to be included.
   */
  protected final DateFormat TIME_FORMAT;



  //============================================================================
  // Constructor(s)

  /**
   * Constructor
   */
  public AbstractEventLogger(PrintStream printStream, DateFormat timeFormat) {
    // A null timeFormat means messages carry no time stamp.
    PRINT_STREAM = printStream;
    TIME_FORMAT = timeFormat;
  } // Constructor.



  //============================================================================
  // Method(s)

  /**
   * Returns the prefix for messages printed to the PrintStream.  This
   * includes an indication of the time an event occurs.
   *
   * @return The prefix to be applied to a message displayed.
   */
  protected String buildMsgPrefix() {
    // Examples: a null format gives "  >> ", and a format showing 10:15:30 gives "  10:15:30>> ".
    // The time is read on each call, so every message gets its own stamp.
    String msgPrefix = TIME_FORMAT == null ? "  >> " :
        ("  " + TIME_FORMAT.format(new Date()) + ">> ");
    return msgPrefix;
  } // buildMsgPrefix().

} // class AbstractEventLogger.
