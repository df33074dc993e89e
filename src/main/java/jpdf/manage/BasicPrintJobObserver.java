package jpdf.manage;

import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.text.DateFormat;

import javax.print.PrintService;

import priritec.system.constant.SystemConstants;

/**
 * The BasicPrintJobObserver generates messages to a PRINT_STREAM when
 * print jobs are submitted and when a print job is finished.
 * When a DateFormat is specified, text is displayed with an indication of
 * the time at which an operation performed or some operation is completed.
 * Optional constructor parameters for a DateFormat and a PrintStream allow
 * for the before-mentioned output information to be directed to a different
 * stream as well as to be time-stamped and formatted according to a formatter
 * applied.
 */
public class BasicPrintJobObserver
    extends jpdf.manage.AbstractEventLogger
    implements PrintJobObserver {

  //============================================================================
  //Constructor(s)

  /**
   * Constructs a BasicPrintJobObserver which outputs to System.out and
   * which formats the time with the default time format.
   */
  public BasicPrintJobObserver() {
    // Messages are time-stamped with DateFormat.getTimeInstance(), not left unstamped.
    this(System.out);
  } // Constructor.



  /**
   * Constructs a BasicPrintJobObserver which outputs to System.out.  The
   * indication of time is formatted according to the specified DateFormat.
   *
   * @param timeFormat A DateFormat object used to format the current
   *                   time prefixed to messages displayed in status
   *                   output.  A value of null indicates that a time-stamp
   *                   is omitted.
   */
  public BasicPrintJobObserver(DateFormat timeFormat) {
    this(System.out, timeFormat);
  } // Constructor.



  /**
   * Constructs a BasicPrintJobObserver which outputs messages printed
   * to the specified PrintStream.  The indication of time is formatted
   * with the default time format.
   *
   * @param printStream A PrintStream which the status observer uses to
   *                    display messages pertaining to operations performed.
   */
  public BasicPrintJobObserver(PrintStream printStream) {
    // getTimeInstance() uses the default locale and the default time style.
    super(printStream, DateFormat.getTimeInstance());
  } // Constructor.



  /**
   * Constructs a BasicPrintJobObserver which outputs messages printed
   * to the specified PrintStream.  The indication of time is formatted
   * according to the specified DateFormat.
   *
   * @param printStream A PrintStream which the status observer uses to
   *                    display messages pertaining to operations performed.
   * @param timeFormat A DateFormat object used to format the current
   *                   time prefixed to messages displayed in status
   *                   output.  A value of null indicates that a time-stamp
   *                   is omitted.
   */
  public BasicPrintJobObserver(PrintStream printStream, DateFormat timeFormat)  {
    super(printStream, timeFormat);
  } // Constructor.



  //============================================================================
  // PrintJobObserver Interface Method(s)

  /**
   * This method is invoked when a print job is finished.
   *
   * @param printService The PrintService to which the print job was
   *                     submitted.
   * @param destination The URI of the job's Destination.  This value can
   *                    be null, which indicates that the job was printed to
   *                    the printer.
   * @param jobName The name of the Job (the print job) which was printed.
   * @param success The success indication of the Print Job.
   * @param message An additional message pertaining to success/failure
   *                of Print Job.
   */
  public void finishedPrintJob(PrintService printService, URI destination,
      String jobName, boolean success, String message) {

    // The text ends with a line separator and println() adds another, so output is two lines and a
    // blank line. Example: message "Done" and job "Report" sent to printer P give "  10:15:30>>
    // Done: Report", then two tabs and the printer message naming P.
    String destMsg = null;

    //  Generate a message to display.
    destMsg = buildDestinationMsg(printService, destination);

    //  Write the message to the PRINT_STREAM (inherited).
    writePrintJobMessage(message + ": " + jobName +
        SystemConstants.LINE_SEPARATOR + "\t\t" + destMsg +
        SystemConstants.LINE_SEPARATOR, false);
  } // finishedPrintJob().



  /**
   * This method is invoked when a print job is submitted.
   *
   * @param printService The PrintService to which the print job was
   *                     submitted.
   * @param destination The URI of the job's Destination.  This value can
   *                    be null, which indicates that the job was printed to
   *                    the printer.
   * @param jobName The name of the Job (the print job) which was submitted.
   * @param success The success indication of the submission.
   */
  public void submittedPrintJob(PrintService printService, URI destination,
      String jobName, boolean success) {

    String msg;

    //  Generate a message to display.
    msg = PrintJobMessenger.getStartingJobMsg() + ": " + jobName;

    //  Write the message to the PRINT_STREAM (inherited).
    String s1 = new StringBuffer().append(
            SystemConstants.LINE_SEPARATOR).append(
            "=============================================").append(
            SystemConstants.LINE_SEPARATOR).toString();
    // s1 starts and ends with a line separator and println() adds one more, so the rule line has a
    // blank line above and below it before the stamped starting message.
    PRINT_STREAM.println(s1);
    writePrintJobMessage(msg, true);
  } // submittedPrintJob().



  /**
   * This method constructs a String which indicates the destination of
   * the Job (either a printer name or a file or URI),
   * based on the printService and URI parameters.  These parameters
   * are typically those passed to the finishedPrintJob() and
   * submittedPrintJob() methods.
   *
   * @param printService The PrintService to which the print job was
   *                     submitted.
   * @param destination The URI of the job's Destination.  A value of
   *                    {@code null} indicates that the job was printed to
   *                    the printer.
   *
   * @return The String indicating the Job destination.
   */
  protected String buildDestinationMsg(PrintService printService,
    URI destination) {

    String destMsg = "";

    // A null destination means the printer, so printService must then be non-null.
    if (destination == null) {
      destMsg = PrintJobMessenger.getPrinterMsg() + printService.getName();
    } // if.
    else {
      // The scheme check ignores case. file: URIs become a File so the path prints in the
      // platform's form. new File(URI) throws IllegalArgumentException if the URI is not an
      // absolute, hierarchical file URI.
      if (destination.getScheme().equalsIgnoreCase("file"))
        destMsg = PrintJobMessenger.getDestinationMsg() +
            new File(destination);
      else
        destMsg = PrintJobMessenger.getDestinationMsg() + destination;
    } // else.
    return destMsg;
  } // buildDestinationMsg().



  /**
   * This helper method can be used to output PrintJob information.  This
   * implementation appends the specified message to the
   * superclass's buildMsgPrefix() to create a final message which is sent to
   * the PrintStream.  This method can be overridden to customize the
   * information written to the PrintStream.
   *
   * @param message The PrintJob message to output; this is preceded
   *                by an indication of time.
   * @param jobSubmitted A value of {@code true} indicates that the job string
   *                     is related to the submission of the job (not the
   *                     completion of the job).
   */
  protected void writePrintJobMessage(String message, boolean jobSubmitted) {
    // Both the submitted and finished messages pass through here, so overriding it changes both.
    // buildMsgPrefix() stamps the time of writing.
    PRINT_STREAM.println(buildMsgPrefix() + message);
  } // writePrintJobMessage().

} // class BasicPrintJobObserver.
