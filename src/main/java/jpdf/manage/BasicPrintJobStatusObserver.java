package jpdf.manage;

import java.io.PrintStream;
import java.text.DateFormat;

import priritec.system.constant.SystemConstants;

/**
 * This class generates messages to a PrintStream (System.out by default)
 * to indicate the status of printing.
 * When a DateFormat is specified, text is displayed with an indication of
 * the time at which an operation performed or some operation is completed.
 * An optional PrintStream parameter in the constructor allows for the
 * before-mentioned output information to be directed to a different stream as
 * well as to be time-stamped and formatted according to a formatter applied.
 */
public class BasicPrintJobStatusObserver
    extends AbstractEventLogger
    implements PrintJobStatusObserver {

  //============================================================================
  // Final Field(s)

  /**
   * true to include in messages displayed the name of the Job being messaged,
   * else the name of the Job is not included in displayed messages.
   */
  protected final boolean INCLUDE_JOB_TITLE;



  //============================================================================
  // Constructor(s)

  /**
   * Constructs a BasicPrintJobStatusObserver which outputs to System.out and
   * which formats the time with the default time format.
   * 
   * @param includeJobTitle true to include in messages displayed
   *                        the name of the Job being messaged, else the
   *                        name of the Job is not added.
   */
  public BasicPrintJobStatusObserver(boolean includeJobTitle) {
    // Delegates with the default time format, so messages are time-stamped.
    this(System.out, includeJobTitle);
  } // Constructor.



  /**
   * Constructs a BasicPrintJobStatusObserver which outputs to System.out.
   * The indication of time is formatted according to the specified
   * DateFormat.
   * 
   * @param timeFormat A DateFormat object used to format the current
   *                   time prefixed to messages displayed in status
   *                   output.  A value of null indicates that a time-stamp
   *                   is omitted.
   * @param includeJobTitle true to include in messages displayed
   *                        the name of the Job being messaged, else the
   *                        name of the Job is not added.
   */
  public BasicPrintJobStatusObserver(DateFormat timeFormat,
      boolean includeJobTitle)  {
    this(System.out, timeFormat, includeJobTitle);
  } // Constructor.



  /**
   * Constructs a BasicPrintJobStatusObserver which outputs messages printed
   * to the specified PrintStream.  The indication of time is formatted
   * with the default time format.
   *
   * @param printStream A PrintStream which the status observer uses to
   *                    display messages pertaining to operations performed.
   * @param includeJobTitle true to include in messages displayed
   *                        the name of the Job being messaged, else the
   *                        name of the Job is not added.
   */
  public BasicPrintJobStatusObserver(PrintStream printStream,
      boolean includeJobTitle) {
    super(printStream, DateFormat.getTimeInstance());

    INCLUDE_JOB_TITLE = includeJobTitle;
  } // Constructor.



  /**
   * Constructs a BasicPrintJobStatusObserver which outputs messages printed
   * to the specified PrintStream.  The indication of time is formatted
   * according to the specified DateFormat.
   *
   * @param printStream A PrintStream which the status observer uses to
   *                    display messages pertaining to operations performed.
   * @param timeFormat A DateFormat object used to format the current
   *                   time prefixed to messages displayed in status
   *                   output.  A value of null indicates that a time-stamp
   *                   is omitted.
   * @param includeJobTitle true to include in messages displayed
   *                        the name of the Job being messaged, else the
   *                        name of the Job is not added.
   */
  public BasicPrintJobStatusObserver(PrintStream printStream,
      DateFormat timeFormat, boolean includeJobTitle)  {
    super(printStream, timeFormat);

    INCLUDE_JOB_TITLE = includeJobTitle;
  } // Constructor.



  //============================================================================
  // PrintJobStatusObserver Interface Method(s)

  /**
   * This method is invoked to provide the status of the specified Print Job.
   * A message starting with a line feed is preceded by a line separator.
   *
   * @param jobName The name of the Job with which status is associated.
   * @param message The message pertaining to the status of the specified
   *                Print Job.
   */
  public void statussedPrintJob(String jobName, String message) {

    // A leading '\n' is moved in front of the prefix, so the blank line comes before the stamped
    // text rather than inside it. The message must have at least one character.
    if (message.charAt(0) == '\n') {
      if (INCLUDE_JOB_TITLE) {
        // Example: job "Report" and message "\nPage 2" give a line separator, then "    10:15:30>>
        // Report - Page 2". The four leading spaces are two from here plus two from
        // buildMsgPrefix().
        message = SystemConstants.LINE_SEPARATOR+"  " +
            buildMsgPrefix() + jobName + " - " + message.substring(1);
      } // if.
      else {
        message = SystemConstants.LINE_SEPARATOR+"  " +
            buildMsgPrefix() + message.substring(1);
      } // else.
    } // if.
    else {
      // Without a leading '\n', the same layout is used without the line separator.
      if (INCLUDE_JOB_TITLE)
        message = "  " + buildMsgPrefix() + jobName + " - " + message;
      else
        message = "  " + buildMsgPrefix() + message;
    } // else.

    // Any remaining '\n' becomes the platform line separator. replaceAll() reads "\n" as a regular
    // expression, which matches only the newline.
    if (message.indexOf('\n') >= 0)
      message = message.replaceAll("\n", SystemConstants.LINE_SEPARATOR);

    PRINT_STREAM.println(message);
  } // statussedPrintJob().

} //  class BasicPrintJobStatusObserver.
