package jpdf.manage;

import javax.print.Doc;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;
import javax.swing.RepaintManager;

import jpdf.ability.Selector;
import jpdf.attribute.FileDestinationType;
import priritec.system.utility.ThreadUtility;

/** The manager class for print job processing.
  * <br><br>
  * <b>SYNOPSIS:</b><br>
  * This class starts print jobs on separate threads.
  * <br><br>
  * In order to run a print job the classes
  * Doc, PrintService and PrintRequestAttributeSet must be known.  
  * The class PrintManager provides these.
  * <br><br>
  * This class determines the appropriate print job thread to use, based on
  * the FileDestinationType of the PrintRequestAttributeSet when a Destination
  * is set (for example, a PDF file or a TIFF file).
  * <br><br>
  * <b>NOTES:</b><br> 
  * Many of the methods available in this class are only relevant when invoked
  * from a print job thread (AbstractPrintJobThread).  This is because the state
  * of a single print job processing, which may be different
  * than other concurrent print job processing, is stored
  * within the thread.  The invoking thread is determined
  * and the appropriate method executed; in other threads these methods
  * do nothing.
  * 
  * @see PrintManager
  **/
public abstract class PrintJobAdministrator
{
	/** All print jobs are processed by a test thread that does not
	  * submit anything to a printer.
	  **/
	private static boolean submitTestJob = false;
	
	// The setting of whether this print job manager
	// supports cancellation of a print job.
	private static boolean cancellationSupported = true;
	
	// Default print job deadlock detection settings.
	private static final DeadlockDetectionSettings deadlockSettings = new DeadlockDetectionSettings();
	
	// The default message to use when a Doc print job fails.
	private static String defaultFailureMsg =
		"The '[-N-]' Print Job failed.  Please try again.  Contact " +
		"Technical Support if the problem persists.";
	
	// cached class objects used for attribute lookup.
	static Class destinationClass;
	static Class fileDestinationTypeClass;

	// must not place a constructor accessible outside the scope of 
	// this class.
	private PrintJobAdministrator() {}
	
	/** Closes the status dialog for the Doc print job associated with the
	  * current thread.
	  * <br><br>
	  * Note:  this is only relevant within PrintJobThread context.
	  **/
	public static void closeStatusDialog()
	{
		// Job state lives in the thread object, so calls from any other thread are ignored.
		Thread theThread = Thread.currentThread();
		
		if (theThread instanceof AbstractPrintJobThread)
		{
			AbstractPrintJobThread jobThread = (AbstractPrintJobThread) Thread.currentThread();
			jobThread.closeStatusDialog();
		}
	}
	
	/** Returns the localized message indicating that  the print job canceled.
	  * 
	  * @see PrintJobMessenger#getCanceledJobMsg()
	  **/
	public static String getCanceledJobMsg()
	{
		return PrintJobMessenger.getCanceledJobMsg();
	}
	
	/** Returns the localized message indicating that the print job completed.
	  * 
	  * @see PrintJobMessenger#getCompletedJobMsg()
	  **/
	public static String getCompletedJobMsg()
	{
		return PrintJobMessenger.getCompletedJobMsg();
	}
	
	/** Returns the localized message indicating that the print job data transfer completed.
	  * 
	  * @see PrintJobMessenger#getDataTransferCompletedJobMsg()
	  **/
	public static String getDataTransferCompletedJobMsg()
	{
		return PrintJobMessenger.getDataTransferCompletedJobMsg();
	}
	
	/** Returns the localized message representing the destination.
	  * 
	  * @see PrintJobMessenger#getDestinationMsg()
	  **/
	public static String getDestinationMsg()
	{
		return PrintJobMessenger.getDestinationMsg();
	}
	
	/** Returns the localized message indicating that a print job failed.
	  * 
	  * @see PrintJobMessenger#getFailedJobMsg()
	  **/
	public static String getFailedJobMsg()
	{
		return PrintJobMessenger.getFailedJobMsg();
	}
	
	/** Returns the localized message representing the word "Printer".
	  * 
	  * @see PrintJobMessenger#getPrinterMsg()
	  **/
	public static String getPrinterMsg()
	{
		return PrintJobMessenger.getPrinterMsg();
	}
	
	/** Returns the localized message representing that the print job is printing.
	  * 
	  * @see PrintJobMessenger#getPrintingMsg()
	  **/
	public static String getPrintingMsg()
	{
		return PrintJobMessenger.getPrintingMsg();
	}
	
	/** Returns the localized message representing that the print job is currently
	  * printing page [-PAGE NUMBER-].
	  * <br><br>
	  * PrintJobMessenger uses class Locale to match the language of the
	  * user's default location.
	  * 
	  * @see PrintJobMessenger#getPrintingPageMsg()
	  **/
	public static String getPrintingPageMsg()
	{
		return PrintJobMessenger.getPrintingPageMsg();
	}
	
	/** Returns the title of the Doc print job currently running within
	  * this thread.
	  * <br>
	  * Returns null if current thread is not a print job thread.
	  * <br><br>
	  * Note: this method is only relevant within a PrintJobThread context.
	  **/
	public static String getPrintJobTitle()
	{
		Thread theThread = Thread.currentThread();
		// Stays null when called outside a print job thread.
		String printJobTitle = null;
		if (theThread instanceof AbstractPrintJobThread)
		{
			AbstractPrintJobThread jobThread = (AbstractPrintJobThread) theThread;
			printJobTitle = jobThread.jobName;
		}
		
		return printJobTitle;
	}
	
	/** Returns the localized message indicating that the print job requires attention
	  * before processing can continue.
	  * 
	  * @see PrintJobMessenger#getRequiresAttentionJobMsg()
	  **/
	public static String getRequiresAttentionJobMsg()
	{
		return PrintJobMessenger.getRequiresAttentionJobMsg();
	}
	
	/** Returns the localized message indicating that the print job is starting.
	  * 
	  * @see PrintJobMessenger#getStartingJobMsg()
	  **/
	public static String getStartingJobMsg()
	{
		return PrintJobMessenger.getStartingJobMsg();
	}
	
	/** If true, then the print job processing supports
	  * cancellation of the print job.
	  * 
	  * @see #setPrintJobCancellationSupported(boolean)
	  **/
	public static boolean isPrintJobCancellationSupported()
	{
		return cancellationSupported;
	}
	
	/** Returns true if the print job created within the scope of the current thread
	  * has been cancelled.
	  * <br>
	  * This is only relevant within PrintJobThread context.
	  **/
	public static boolean isPrintJobCancelled()
	{
		Thread theThread = Thread.currentThread();
		// Outside a print job thread this always reports not cancelled.
		boolean printJobCancelled = false;
		if (theThread instanceof AbstractPrintJobThread)
		{
			AbstractPrintJobThread jobThread = (AbstractPrintJobThread) theThread;
			printJobCancelled = jobThread.isPrintJobCancelled();
		}
		return printJobCancelled;
	}
	
	/** Returns true if print jobs are processed by a test thread
	  * that does not submit anything to a printer.
	  * <br><br>
	  * This is used in special circumstances, such as for testing purpose.
	  * 
	  * @see #setToSubmitTestJob(boolean)
	  **/
	public static boolean isToSubmitTestJob()
	{
		return submitTestJob;
	}
	
	/** Set this to TRUE if print jobs support canceling.
	  * Defaults to TRUE.
	  * 
	  * @see #isPrintJobCancellationSupported()
	  **/
	public static void setPrintJobCancellationSupported(boolean supported)
	{
		cancellationSupported = supported;
	}
	
	/** If set, all print jobs are processed by a test thread
	  * that does not submit anything to a printer.
	  * <br><br>
	  * This is used in special circumstances, such as for testing purpose.
	  * 
	  * @see #isToSubmitTestJob()
	  **/
	public static void setToSubmitTestJob(boolean submit)
	{
		PrintJobAdministrator.submitTestJob = submit;
	}
	
	/** Updates the print job status of the current thread.
	  * <br><br>
	  * Note: this is only relevant within PrintJobThread context.
	  **/
	public static void updatePrintJobStatus(String statusMessage)
	{
		Thread theThread = Thread.currentThread();
		if (theThread instanceof AbstractPrintJobThread)
		{
			AbstractPrintJobThread jobThread = (AbstractPrintJobThread) theThread;
			jobThread.notifyStatus(statusMessage);
		}
	}
	
	/** Cancels the print job associated with the
	  * currently executing thread.
	  * <br><br> 
	  * This is only relevant within a PrintJobThread context.
	  **/
	static void abortCurrentPrintJob()
	{
		Thread theThread = Thread.currentThread();
		if (theThread instanceof AbstractPrintJobThread)
		{
			AbstractPrintJobThread jobThread = (AbstractPrintJobThread) theThread;
			jobThread.cancelPrintJob();
		}
	}
	
	/** Configures the detection of print job deadlocks for the print targets
	  * accepted by the given selector.
	  * 
	  * @param msgOnDeadlockDetection A message to notify the user of upon deadlock detection.
	  *													Set to null to use default message.
	  **/
	static void configureDeadlockDetection
	(	Selector selector,
		boolean isStatusDialogShownOnDeadlockDetection,
		boolean isStatusDialogModalOnDeadlockDetection,
		boolean isStatusDialogCancellableOnDeadlockDetection,
		String msgOnDeadlockDetection
	)
	{
		// The settings object is shared by all jobs. A PrintJobThread reads it in its constructor,
		// so a change affects only jobs created afterwards. A null selector turns detection off.
		DeadlockDetectionSettings.setSelector(deadlockSettings, selector);
		DeadlockDetectionSettings.setStatusDialogShown(deadlockSettings, isStatusDialogShownOnDeadlockDetection);
		DeadlockDetectionSettings.setModal(deadlockSettings, isStatusDialogModalOnDeadlockDetection);
		DeadlockDetectionSettings.setCancellable(deadlockSettings, isStatusDialogCancellableOnDeadlockDetection);
		// A null message falls back to the default failure message rather than being stored as
		// null.
		DeadlockDetectionSettings.setMessage(deadlockSettings,
			msgOnDeadlockDetection != null	?
				msgOnDeadlockDetection		:
				getDefaultFailureMsg()
		);
	}
	
	/** Begins processing the print job Doc on a separate thread.
	  * <br><br>
	  * If test jobs are to be submitted, a test print job thread is used.
	  * Otherwise the thread depends on the FileDestinationType:
	  * <br><br>
	  * ImagePrintJobThread - if an image related FileDestinationType is handled by it
	  * PdfWriteGhostscriptJob - if PDF FileDestinationType
	  * TiffPrintJobThread - if TIFF FileDestinationType
	  * PrintJobThread - in all other cases
	  * 
	  * @see PrintJobThread
	  **/
	static void startPrintJob
	(	String jobTitle,
		Object printTarget,
		PrintService printService,
		PrintRequestAttributeSet reqAttributeSet,
		Doc docToPrint, PrintManager.PrintJobOptions printSettings
	)
	{	
		// The test switch overrides every destination, so no real job is sent to a printer while
		// it is on.
		if (isToSubmitTestJob())
		{
			startTestPrintJob(jobTitle, printTarget, printService, reqAttributeSet, docToPrint, printSettings);
		}
		else
		{
			// must determine if destination is a PrintService or a file type.
			boolean isImageType = false;
			FileDestinationType imagingType = null;
			// The Class object is looked up once and cached in the static field; later calls reuse
			// it.
			Destination destination = (Destination) reqAttributeSet.get((destinationClass == null ? (destinationClass = classForName("javax.print.attribute.standard.Destination")) : destinationClass));
			
			// With no Destination attribute, imagingType stays null and the job falls through to
			// the plain PrintJobThread.
			if (destination != null)
			{
				// determine the file type, if any.
				imagingType = (FileDestinationType)
					reqAttributeSet.get((fileDestinationTypeClass == null ?  (fileDestinationTypeClass = classForName("jpdf.attribute.FileDestinationType")) : fileDestinationTypeClass));
				// returns true if this is an image type.
				isImageType = ImagePrintJobThread.isHandled(imagingType);
			}
			
			// if is an image type destination, then save as image.
			if (isImageType) new ImagePrintJobThread
			(	jobTitle,
				printTarget,
				printService,
				reqAttributeSet,
				docToPrint,
				printSettings
			);
			else
			{
				// if PDF type, then use the PdfWriteGhostscriptJob.
				if (imagingType == FileDestinationType.PDF_FILE) new PdfWriteGhostscriptJob
				(	jobTitle,
					printTarget,
					printService,
					reqAttributeSet,
					docToPrint,
					printSettings
				);
				// else if TIFF type, then use the TiffPrintJobThread.
				else if (imagingType == FileDestinationType.TIFF_FILE) new TiffPrintJobThread
				(	jobTitle,
					printTarget,
					printService,
					reqAttributeSet,
					docToPrint,
					printSettings
				);
				// in other cases, such as a Printer destination or an undefined destination,
				// the PrintJobThread handles the situation.
				else new PrintJobThread
				(	jobTitle,
					printTarget,
					printService,
					reqAttributeSet,
					docToPrint,
					printSettings
				);
			}
		}
	}
	
	/** Begins processing the print job Doc on a test thread,
	  * but does NOT submit to a printer destination (or other designation).
	  * Used primarily for testing a print job.
	  * 
	  * @see TestPrintJobThread
	  **/
	static void startTestPrintJob
	(	String jobTitle,
		Object printTarget,
		PrintService printService,
		PrintRequestAttributeSet reqAttributeSet,
		Doc docToPrint, PrintManager.PrintJobOptions printSettings
	)
	{	
		new TestPrintJobThread
		(	jobTitle,
			printTarget,
			printService,
			reqAttributeSet,
			docToPrint,
			printSettings
		);
	}
	
	/** Returns the print job deadlock detection settings.
	  **/
	static DeadlockDetectionSettings getDeadlockSettings()
	{
		return deadlockSettings;
	}
	
	/** Returns the default message to use when a print job fails.
	  **/
	static String getDefaultFailureMsg()
	{
		return defaultFailureMsg;
	}
	
	// loads a class by name for the cached class objects.
	static Class classForName(String name)
	{
		// A missing class is rethrown as NoClassDefFoundError, with the original exception kept as
		// its cause.
		try
		{ return Class.forName(name); }
		catch (ClassNotFoundException cnfe)
		{ throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe); }
	}
	
	/** Used to store the settings to perform automatic print job deadlock detection checking.
	  **/
	private static class DeadlockDetectionSettings
	{
		private Selector selector = null;
		/**
		 * Taken from the default failure message when the class initializes. Detection stays off
		 * until a selector is set.
		 */
		private String message = getDefaultFailureMsg();
		private boolean statusDialogShown = true;
		private boolean modal = false;
		private boolean cancellable = false;
	
		// general accessors
		static Selector getSelector(DeadlockDetectionSettings src) { return src.selector; }
		static boolean isStatusDialogShown(DeadlockDetectionSettings src) { return src.statusDialogShown; }
		static boolean isModal(DeadlockDetectionSettings src) { return src.modal; }
		static boolean isCancellable(DeadlockDetectionSettings src) { return src.cancellable; }
		static String getMessage(DeadlockDetectionSettings src) { return src.message; }
		
		// general mutators
		static Selector setSelector(DeadlockDetectionSettings dest, Selector value) { dest.selector = value; return value; }
		static boolean setStatusDialogShown(DeadlockDetectionSettings dest, boolean value) { dest.statusDialogShown = value; return value; }
		static boolean setModal(DeadlockDetectionSettings dest, boolean value) { dest.modal = value; return value; }
		static boolean setCancellable(DeadlockDetectionSettings dest, boolean value) { dest.cancellable = value; return value; }
		static String setMessage(DeadlockDetectionSettings dest, String value) { dest.message = value; return value; }
	}
	
	/** Simulates processing of the Doc on a separate thread
	  * without submitting anything to a printer.
	  **/
	private static class TestPrintJobThread extends AbstractPrintJobThread
	{
		public TestPrintJobThread
		(	String jobTitle,
			Object printTarget,
			PrintService printService,
			PrintRequestAttributeSet reqAttributeSet,
			Doc docToPrint,
			PrintManager.PrintJobOptions printSettings
		)
		{
			// use the parent constructor to initialize private data members.
			super
			(	jobTitle,
				printTarget,
				printService,
				reqAttributeSet,
				docToPrint,
				printSettings
			);
			
			// start the thread.
			start();
		}
		
		/** Simulates printing three pages in this thread.
		  **/
		public void run()
		{
			final String printingPageMsg = PrintJobMessenger.getPrintingPageMsg();
			final int numPages = 3;
			final int duration = 3;
			boolean cancelled = false;
			// inform observers that print started.
			notifyJobSubmitted(true);
			// if marked modal, then invoke it.
			showStatusDialogIfModal();
			notifyStatus(PrintJobMessenger.getStartingJobMsg());
			// Status sequence with 3 pages: the starting message, then the page message followed
			// by 1, 2 and 3, with a pause after each (four pauses in all).
			ThreadUtility.pause(duration);
			
			// for each page, abort if necessary
			for (int l = 0; l < numPages; l++)
			{
				// Cancellation is checked only before each page. A cancel during the last pause
				// still reports the job as completed.
				if (isPrintJobCancelled())
				{
					cancelled = true;
					break;
				}
				notifyStatus(printingPageMsg + (l + 1));
				ThreadUtility.pause(duration);
			}
			// The dialog is closed before observers are told the job finished.
			closeStatusDialog();
			// notify when a test print job finishes.
			informObserversJobFinished
			(	!cancelled,
				!cancelled ?
					PrintJobMessenger.getCompletedJobMsg() :
					PrintJobMessenger.getCanceledJobMsg()
			);
		}
	}
	
	/** Processes the Doc docToPrint on the
	  * PrintService defined on construction.
	  * <br><br>
	  * If deadlock detection is configured for the print target, a
	  * deadlock detection thread is created for the print job.
	  **/
	static class PrintJobThread extends AbstractPrintJobThread
	{
		public PrintJobThread
		(	String jobTitle,
			Object printTarget,
			PrintService printService,
			PrintRequestAttributeSet reqAttributeSet,
			Doc docToPrint,
			PrintManager.PrintJobOptions printSettings
		)
		{
			// use the parent constructor to initialize private data members.
			super
			(	jobTitle,
				printTarget,
				printService,
				reqAttributeSet,
				docToPrint,
				printSettings
			);
			// start the thread.
			start();
			
			// if the deadlock selector is set and selects the print target,
			// then create a deadlock detection thread
			if
			(	DeadlockDetectionSettings.getSelector(getDeadlockSettings()) != null						&&
				DeadlockDetectionSettings.getSelector(getDeadlockSettings()).isSelected(printTarget)
			)
			{
				// A failure to create the detection thread is reported, and the print job keeps
				// running without detection.
				try
				{
					new DeadlockDetectionThread
					(	this,
						DeadlockDetectionSettings.isStatusDialogShown(getDeadlockSettings()),
						DeadlockDetectionSettings.isModal(getDeadlockSettings()),
						DeadlockDetectionSettings.isCancellable(getDeadlockSettings()),
						DeadlockDetectionSettings.getMessage(getDeadlockSettings())
					);
				}
				catch (java.lang.Throwable t)
				{
					reportException
					(	t,
						"An error occured attempting to instantiate " +
						"the Print Job Deadlock Detection Thread."
					,
						true,
						true
					);
				}
			}
		}
		/** copy constructor used to resubmit a deadlocked print job.
		  **/
		PrintJobThread(PrintJobThread src)
		{
			// The copy reuses the target, service and attributes, but gets a fresh Doc and only
			// the dialog display and modal options of the source.
			super
			(	src.jobName + " - resubmit.",
				src.printTarget,
				src.printService,
				src.attributes,
				copyDoc(src.doc),
				buildOptions(src)
			);
			// close the previous status dialog
			src.closeStatusDialog();
			setName(getName() + " - deadlock resubmit.");
			start();
		}
		
		/** Process the document on the
		  * PrintService defined on construction.
		  **/
		public void run()
		{
			// first determine if double buffering enabled.  If it is, then turn 
			// it off while printing.
			RepaintManager manager = RepaintManager.currentManager(null);
			// The state is saved before printing so the finally block restores only what this job
			// turned off.
			boolean doubleBufferingEnabled = manager.isDoubleBufferingEnabled();
			// inform observers that print started.
			notifyJobSubmitted(false);
			// if marked modal, then invoke it.
			showStatusDialogIfModal();
			// report on the destination
			notifyStatus(PrintJobMessenger.getStartingJobMsg());
			
			// process the print job.
			try
			{
				// run
				docPrintJob.addPrintJobListener(new PrintJobStatusListener(this));
				// turn off double buffering if enabled.
				if (doubleBufferingEnabled) manager.setDoubleBufferingEnabled(false);
				// print the job.
				docPrintJob.print(doc, attributes);
			}
			catch (PrintException printException)
			{
				// Exceptions are handled rather than rethrown, so closeStatusDialog below runs on
				// both success and failure.
				handlePrintException(printException);
			}
			catch (java.lang.Throwable t)
			{
				// report on any exception condition.
				handleException(t);
			}
			finally
			{
				// must always set double buffering back if initially enabled.
				if (doubleBufferingEnabled) manager.setDoubleBufferingEnabled(true);
			}
			// close the status dialog if required.
			closeStatusDialog();
		}
		
		/** Copies the given Doc without its attributes.  Returns the given Doc
		  * if the copy fails.
		  * <br><br>
		  * This is used for resubmitting a print job in the event of a
		  * deadlock.
		  **/
		private static Doc copyDoc(Doc src)
		{
			try
			{
				// The copy carries no Doc attributes. If SimpleDoc rejects the data or flavor, the
				// original Doc is returned unchanged.
				src = new SimpleDoc(src.getPrintData(), src.getDocFlavor(), null);
			}
			catch (java.lang.Throwable t)
			{
				// no-op
			}
			return src;
		}
		
		/** Convenience method for deadlock detection resubmit feature.
		  **/
		private static PrintManager.PrintJobOptions buildOptions(PrintJobThread src)
		{
			PrintManager.PrintJobOptions options = new PrintManager.PrintJobOptions();
			// The dialog counts as displayed only if the source job actually created one.
			options.setStatusDialogDisplayed(src.getStatusDialog() != null);
			options.setStatusDialogModal(src.isStatusDialogModal());
			return options;
		}
	}
	
	/** The print job status listener associated with a print job thread.
	  **/
	private static class PrintJobStatusListener implements PrintJobListener
	{
		private final AbstractPrintJobThread thread;
		/**
		 * Guards against reporting a finish twice, for example when printJobNoMoreEvents follows
		 * printJobCompleted or printJobFailed.
		 */
		private boolean done = false;
		
		private PrintJobStatusListener(AbstractPrintJobThread thread)
		{
			this.thread = thread;
		}
		
		public void printDataTransferCompleted(PrintJobEvent pje)
		{
			// This updates status only when the callback runs on a print job thread. On any other
			// thread it does nothing.
			PrintJobAdministrator.updatePrintJobStatus(PrintJobMessenger.getDataTransferCompletedJobMsg());
		}
		
		public void printJobCompleted(PrintJobEvent pje)
		{
			notifyFinished(PrintJobMessenger.getCompletedJobMsg(), true);
		}
		
		public void printJobCanceled(PrintJobEvent pje)
		{
			notifyFinished(PrintJobMessenger.getCanceledJobMsg(), false);
		}
		
		public void printJobFailed(PrintJobEvent pje)
		{
			notifyFinished(PrintJobMessenger.getFailedJobMsg(), false);
		}
		
		public void printJobNoMoreEvents(PrintJobEvent evt)
		{
			// A job that ends with no further events and no earlier finish event is reported as a
			// success.
			notifyFinished(PrintJobMessenger.getCompletedJobMsg(), true);
		}
		
		public void printJobRequiresAttention(PrintJobEvent pje)
		{
			PrintJobAdministrator.updatePrintJobStatus(PrintJobMessenger.getRequiresAttentionJobMsg());
		}
		
		// informs the observers only once per print job.
		private void notifyFinished(String message, boolean success)
		{
			if (!isDone())
			{
				PrintJobAdministrator.updatePrintJobStatus(message);
				// The observers are told before the job is marked done, so a second finish event
				// that arrives during this call is not blocked yet.
				thread.informObserversJobFinished(success, message);
				markDone();
			}
		}
		
		private boolean isDone() { return done; }
		private void markDone() { done = true; }
	}
}
