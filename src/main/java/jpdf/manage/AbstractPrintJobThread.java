package jpdf.manage;

import java.awt.print.PrinterAbortException;
import java.net.URI;
import java.util.Vector;

import javax.print.CancelablePrintJob;
import javax.print.Doc;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.JobName;

import jpdf.diagnostics.JpdfPrintJobException;

/**
 * This class defines a thread which performs printing.  This class provides
 * functionality which is common to subclasses.
 */
public abstract class AbstractPrintJobThread extends Thread {

  //============================================================================
  // Static Field(s)

  /**
   * A Vector which contains observers for Print Job messages.
   */
  private static final Vector jobObservers = new Vector(3);


  /**
   * A Vector which contains observers for Print Job Status.
   */
  private static final Vector statusObservers = new Vector(3);



  //============================================================================
  // Field(s)

  /**
   * The name of the Job.
   */
  final String jobName;


  /**
   * The Object which identifies the print target.
   */
  final Object printTarget;


  /**
   * The PrintService used to create the print job.
   */
  final PrintService printService;


  /**
   * The PrintRequestAttributeSet configuring the Print Job.
   */
  final PrintRequestAttributeSet attributes;


  /**
   * The Doc to be printed.
   */
  final Doc doc;


  /**
   * The DocPrintJob associated with the Job.
   */
  final DocPrintJob docPrintJob;


  /**
   * The PrintJobStatusDialog associated with the job
   */
  private final PrintJobStatusDialog statusDialog;


  /**
   * The PrintJobObserver specific to this thread.  When set, job messages
   * are sent to this observer instead of those in the static jobObservers
   * Vector.
   */
  private final PrintJobObserver observer;


  /**
   * Indicates whether the Job was cancelled.
   */
  private boolean cancelled = false;



  //============================================================================
  // Constructor(s)

  /**
   * Constructor
   */
  AbstractPrintJobThread(String jobName, Object printTarget,
      PrintService printService, PrintRequestAttributeSet attributes,
      Doc doc, PrintManager.PrintJobOptions printJobOptions) {

    // Every job thread gets the same thread name, "JPDF Print Job"; jobName is not part of it.
    super("JPDF Print Job");

    this.jobName = jobName;
    this.printTarget = printTarget;
    this.printService = printService;
    this.attributes = attributes;
    this.doc = doc;

    //  Use the PrintService to create the DocPrintJob.
    this.docPrintJob = this.printService.createPrintJob();

    // A non-null observer from the options replaces the shared jobObservers for this job's
    // submitted and finished notices. Status notices still go to the shared statusObservers.
    this.observer = printJobOptions.getPrintJobObserver();

    // The status dialog exists only when the options ask for it, and every use of statusDialog
    // checks for null. It is created last, so all other fields are already set when the dialog
    // receives this thread.
    this.statusDialog = printJobOptions.isStatusDialogDisplayed() ?
        createStatusDialog(printJobOptions.isStatusDialogModal()) : null;
  } // Constructor.



  //============================================================================
  // Method(s)

  /**
   * This method returns the name of the Job associated with this thread.
   * This includes looking up the JobName in the attributes; if not
   * specified in the PrintRequestAttributeSet then the job name passed
   * to the constructor is returned.
   *
   * @return The JobName (from the PrintRequestAttributeSet, if an attribute)
   *         or the job name indicated by the constructor.
   */
  public String getJobName() {

    // A JobName attribute takes precedence over the constructor's name. Observer notices still use
    // the jobName field.
    JobName jName = (JobName)attributes.get(JobName.class);
    return jName == null ? this.jobName : jName.getValue();
  } // getJobName().



  /**
   * Returns the PrintRequestAttribute of the specified type (Class).
   *
   * @return The PrintRequestAttribute of the specified Class for the print
   *         process; a value of {@code null} is returned if no instance
   *         of the specified Class has been set.
   */
  public PrintRequestAttribute getPrintAttribute(Class category) {

    // AttributeSet.get() throws for a null category or a class that is not an Attribute. Such
    // categories, and any attribute class that is not a PrintRequestAttribute, return null
    // instead.
    if (category != null &&
        PrintRequestAttribute.class.isAssignableFrom(category))
      return (PrintRequestAttribute)attributes.get(category);
    else
      return null;
  } // getPrintAttribute().



  /**
   * Returns {@code boolean} indication of whether the PrintJob associated
   * with this JobThread has been cancelled.  A value of {@code true}
   * indicates that this is the case, a value of {@code false} indicates
   * that it is not.
   *
   * @return Boolean status indicating whether the PrintJob associated with
   *         this JobThread has been cancelled.
   */
  public boolean isPrintJobCancelled() {
    return cancelled;
  } // isPrintJobCancelled().



  /**
   * Returns the full name of the Java Class followed by the name of the
   * print Job (in brackets).
   */
  public String toString() {
    return getClass().getName() + " [" + jobName + "]";
  } // toString().



  /**
   * This method provides the capability to add an Observers which is informed
   * when print Jobs are submitted/finished.
   *
   * @param observer The PrintJobObserver to add.
   */
  static void addJobObserver(PrintJobObserver observer) {
    // Observers go into a static Vector shared by all job threads. An observer added twice is
    // notified twice.
    jobObservers.add(observer);
  } // addJobObserver().



  /**
   * This method provides the capability to add an Observers which is informed
   * of the status of print Jobs.
   *
   * @param observer The PrintJobStatusObserver to add.
   */
  static void addStatusObserver(PrintJobStatusObserver observer) {
    statusObservers.add(observer);
  } // addStatusObserver().



  /**
   * This method requests cancellation of the print job.  The JobThread's
   * cancelled attribute is set to true and the Job's StatusDialog is
   * closed.  When cancellation is supported and the PrintJob implements
   * CancelablePrintJob, the PrintJob is cancelled.
   */
  synchronized void cancelPrintJob() {

    // Only the first call acts. The flag is set before the job is cancelled, so
    // handlePrintException() can recognize the resulting abort.
    if (!cancelled) {
      cancelled = true;

      // The status dialog is closed even when the job itself cannot be cancelled.
      closeStatusDialog();

      // The job is cancelled only if its type supports it and PrintJobAdministrator allows
      // cancellation. Otherwise only the flag and the dialog change.
      if (docPrintJob instanceof CancelablePrintJob &&
          PrintJobAdministrator.isPrintJobCancellationSupported()) {

        try {
          CancelablePrintJob cPrinter = (CancelablePrintJob)docPrintJob;
          cPrinter.cancel();
        } // try.

        //  Report a failed cancellation.
        catch (PrintException pExcept) {

          //  Create a JpdfPrintJobException to be handled by the PrintManager.
          JpdfPrintJobException jpjException = new JpdfPrintJobException(this,
              pExcept,
              "An error occured attempting to cancel the Print Job.", true);
          // A failed cancel is reported here, not thrown, so callers of cancelPrintJob() never see
          // the PrintException.
          PrintManager.handleException(jpjException, false, false);
        } // catch.
      } // if
    } // if
  } // cancelPrintJob().



  /**
   * This method closes/removes the Job's StatusDialog.  This method does
   * not perform any action if there is no associated Status Dialog.
   */
  void closeStatusDialog() {

    if (statusDialog != null) {
      statusDialog.remove();
    } // if
  } // closeStatusDialog().



  /**
   * This method displays the status dialog, if there is one and it is not
   * already showing, by calling its showOnThreadIfModal() method.
   */
  void showStatusDialogIfModal() {

    if (statusDialog != null && !statusDialog.isShowing()) {
      statusDialog.showOnThreadIfModal();
    } // if
  } // showStatusDialogIfModal().



  /**
   * This method returns the PrintJobStatusDialog associated with this
   * AbstractPrintJobThread.
   *
   * @return The PrintJobStatusDialog for this AbstractPrintJobThread; the
   *         return value can be null.
   */
  PrintJobStatusDialog getStatusDialog() {
    return this.statusDialog;
  } // getStatusDialog().



  /**
   * Invoked by classes extending this class to handle
   * PrintExceptions which occur during printing.  This method
   * tests whether the PrintException was triggered because of the
   * PrintJob being cancelled, in which case the Exception is not reported.
   */
  void handlePrintException(PrintException pExcept) {

    boolean userCancelledPrinting = false;
    Throwable cause;

    cause = pExcept.getCause();
    // An exception is dropped only when its cause is a PrinterAbortException and this job was
    // cancelled. An abort without a cancel, or any other cause after a cancel, is still reported.
    if (cause instanceof PrinterAbortException) {

      if (isPrintJobCancelled())
        userCancelledPrinting = true;
    } // if

    if (!userCancelledPrinting) handleException(pExcept);
  } // handlePrintException().



  /**
   * This method is used to handle (report) exceptions which occur during
   * printing.
   *
   * @param throwable The exception or error which occurred.
   */
  void handleException(Throwable throwable) {
    // Reported as not immediate, with the post-PDF flag enabled.
    reportException(throwable, null, false, true);
  } // handleException().



  /**
   * This method is used to report exceptions which occur during
   * printing.  This method creates a JpdfPrintJobException which is
   * handled by the PrintManager.
   *
   * @param throwable The exception or error which occurred.
   * @param extraMsg An additional reason pertaining to the cause of the
   *                 exception.
   */
  void reportException(Throwable throwable, String extraMsg,
      boolean immediate, boolean enablePostPdf) {

    JpdfPrintJobException pjbException = null;

    //  Create a JpdfPrintJobException to be handled by the PrintManager.
    pjbException = new JpdfPrintJobException(this, throwable, extraMsg,
        immediate);
    // The last argument is the inverse of immediate.
    PrintManager.handleException(pjbException, enablePostPdf, !immediate);
  } // reportException().



  /**
   * This method informs observers (listeners) of the success/failure
   * of print Jobs.  This includes a message indicating the reason for
   * failure (if any).
   */
  void informObserversJobFinished(boolean success, String msg) {

    PrintJobObserver observer;
    URI destURI = null;
    Destination destination;
    int numLoops = jobObservers.size();

    //  Get the URI of the Destination attribute for notifying observers.
    destination = (Destination)attributes.get(Destination.class);
    // Without a Destination attribute the URI stays null, which BasicPrintJobObserver reports as
    // the printer.
    if (destination != null) destURI = destination.getURI();

    // A per-job observer receives the notice instead of the shared observers, not in addition to
    // them.
    if (this.observer != null) {
      this.observer.finishedPrintJob(printService, destURI, jobName, success,
          msg);
    } // if.
    else {
      for (int i = 0; i < numLoops; i++) {
        observer = (PrintJobObserver)jobObservers.elementAt(i);
        observer.finishedPrintJob(printService, destURI, jobName, success, msg);
      } // for.
    } // else.
  } // informObserversJobFinished().



  /**
   * This method informs observers (listeners) of the submission of Print Jobs.
   */
  void notifyJobSubmitted(boolean success) {

    PrintJobObserver observer;
    URI destURI = null;
    Destination destination;
    int numLoops = jobObservers.size();

    //  Get the URI of the Destination attribute for notifying observers.
    destination = (Destination)attributes.get(Destination.class);
    if (destination != null) destURI = destination.getURI();

    // Same routing as informObserversJobFinished().
    if (this.observer != null) {
      this.observer.submittedPrintJob(printService, destURI, jobName, success);
    } // if.
    else {
      for (int i = 0; i < numLoops; i++) {
        observer = (PrintJobObserver)jobObservers.elementAt(i);
        observer.submittedPrintJob(printService, destURI, jobName, success);
      } // for.
    } // else.
  } // notifyJobSubmitted().



  /**
   * This method returns a boolean indicating whether the
   * PrintJobStatusDialog associated with this job is modal.
   *
   * @return true if the StatusDialog associated with this Print Job is
   *              modal; else false is returned.
   */
  boolean isStatusDialogModal() {

    if (statusDialog == null)
      return false;
    else
      return statusDialog.isModal();
  } // isStatusDialogModal().



  /**
   * This method provides the capability to add an Observers which is informed
   * when print Jobs are submitted/finished.
   *
   * @param observer The PrintJobObserver to add.
   *
   * @return The return value from the add().
   */
  static boolean addJobObserverFlag(PrintJobObserver observer) {
    // Vector.add() always returns true.
    return jobObservers.add(observer);
  } // addJobObserverFlag().



  /**
   * This method provides the capability to add an Observers which is
   * informed of print Job statuses.
   *
   * @param observer The PrintJobStatusObserver to add.
   *
   * @return The return value from the add().
   */
  static boolean addStatusObserverFlag(PrintJobStatusObserver observer) {
    return statusObservers.add(observer);
  } // addStatusObserverFlag().



  /**
   * This method provides the capability to remove an Observer which is
   * informed when print Jobs are submitted/finished.
   *
   * @param observer The PrintJobObserver to remove.
   *
   * @return The return value from the remove().
   */
  static boolean removeJobObserverFlag(PrintJobObserver observer) {
    // Removes only the first occurrence, and returns false if the observer was not registered.
    return jobObservers.remove(observer);
  } // removeJobObserverFlag().



  /**
   * This method provides the capability to remove an Observer which is
   * informed of print Job statuses.
   *
   * @param observer The PrintJobStatusObserver to remove.
   *
   * @return The return value from the remove().
   */
  static boolean removeStatusObserverFlag(PrintJobStatusObserver observer) {
    return statusObservers.remove(observer);
  } // removeStatusObserverFlag().



  /**
   * This method is invoked to notify printing status observers of the specified
   * message.
   */
  void notifyStatus(String message) {

    PrintJobStatusDialog statusDlg;
    PrintJobStatusObserver observer;
    int numObservers, i = 0;

    //  Output the message to the PrintJobStatusDialog.
    if ((statusDlg = getStatusDialog()) != null)
      statusDlg.displayProgressMessage(message);

    //  Output the message to Print Job observers
    numObservers = statusObservers.size();
    // Status messages go to the dialog, if any, and then to every shared status observer. Unlike
    // job observers, there is no per-job override.
    for (i = 0; i < numObservers; i++) {
      observer = (PrintJobStatusObserver)statusObservers.elementAt(i);
      observer.statussedPrintJob(jobName, message);
    } // for.
  } // notifyStatus().



  /**
   * This method builds the PrintJobStatusDialog to be used when printing
   * is performed.
   *
   * @param modal true/false indication of whether the dialog is to
   *              be modal.
   *
   * @return The PrintJobStatusDialog.
   */
  private PrintJobStatusDialog createStatusDialog(boolean modal) {

    PrintJobStatusDialog statusDialog;
    statusDialog = new PrintJobStatusDialog(this, modal, false, true);
    return statusDialog;
  } // createStatusDialog().
} // class AbstractPrintJobThread.
