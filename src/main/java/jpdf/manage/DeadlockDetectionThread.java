package jpdf.manage;

import jpdf.printer.AbstractPrinter;

import priritec.gui.manage.MessageDialogs;
import priritec.system.utility.ThreadUtility;

/**
 * Watches one Print Job Thread from the side. It stops the thread when it and the AWT Event
 * Dispatch Thread look deadlocked, and resubmits the job at most once.
 */
class DeadlockDetectionThread extends java.lang.Thread {
	private final PrintJobAdministrator.PrintJobThread printJobThread;
	private final Thread awtThread;
	private final boolean notifyOnFailure;
	private final boolean allowResubmissionForSecondAttempt;
	private final boolean verbose;
	private final String failureMessage;

	//_________________________________________________________________________________
	/** Creates a new instance of PrintDeadlockDetectionThread and starts it
		checking for deadlocks after it finishes being constructed.
		Note: Must be called from the AWT Event Dispatch Thread, since it keeps
		a reference to the current thread as the AWT thread.
	@param theThreadToCheck Must not be null.
	@param onFailurePublishMessage Causes a notification dialog to appear if a deadlock condition
		is detected and no further resubmission is allowed.
	@param theAllowResubmissionForSecondTryFlag - If true, if the initial attempt to
		print a Print Job results in a dead lock, the Print Job will be resubmitted
		once. If false, the Print Job will only be tried once.
	@param thisThreadVerboseFlag If true, progress is written to the console.
	@param theFailureMessage The message shown on failure; a default is used if null.
	 	*/
	public DeadlockDetectionThread(jpdf.manage.PrintJobAdministrator.PrintJobThread theThreadToCheck,
		boolean onFailurePublishMessage, boolean theAllowResubmissionForSecondTryFlag, boolean thisThreadVerboseFlag, String theFailureMessage) 
	{
		super("Print Job Deadlock Detection Thread");

		// If this method is not being called from the AWT Event Dispatch Thread, we cannot
		// detect a deadlock because a correct thread (the awtThread) will not be obtained.
		final boolean theCurrentThreadIsNotTheAwtThread = !java.awt.EventQueue.isDispatchThread();
		if (theCurrentThreadIsNotTheAwtThread) {
			throw new IllegalArgumentException(
				"The current thread is not the AWT Event Dispatch Thread: " + Thread.currentThread());
		}
		
		// If a failure message has not been specified, supply one.
		if (onFailurePublishMessage && theFailureMessage == null) {
			theFailureMessage = "Print Job thread deadlock detected.";
		}
		
		this.awtThread = Thread.currentThread();
		this.printJobThread = theThreadToCheck;		
		this.failureMessage = theFailureMessage;
		this.notifyOnFailure = onFailurePublishMessage;
		this.allowResubmissionForSecondAttempt = theAllowResubmissionForSecondTryFlag;
		this.verbose = thisThreadVerboseFlag;

		// If the print thread is not running yet, give it a moment to start
		// before checking for deadlocks.
		if (theThreadToCheck.isAlive() == false) {
			// This sleep runs on the Event Dispatch Thread and holds up the GUI for 100 ms.
			// Without it run() could find the thread not yet alive and exit at once.
			ThreadUtility.sleep(100);
		}
		
		// Started by the constructor, so callers must not call start() again.
		this.start();
	}

	
	//_________________________________________________________________________________
	/** Checks if the AWT event queue and the print thread are deadlocked
		and stops the print thread if they are.
		Note: The print thread is not stopped if it normally completes
		before a deadlock is detected.
	 */
	@Override
	public void run() {
		// Local copy, because a resubmission replaces the watched thread. The field keeps the
		// first job, which supplies the job name for the failure dialog.
		PrintJobAdministrator.PrintJobThread printThread = this.printJobThread;
		
		// Loop until the print thread normally completes, or is stopped due to a deadlock.
		int theResubmissionCount = 0;
		int theDetectionLoopCount = 0;
		final int MAX_RESUBMISSION_COUNT;
		if (this.allowResubmissionForSecondAttempt) {
			MAX_RESUBMISSION_COUNT = 1;
		}
		else {
			MAX_RESUBMISSION_COUNT = 0;
		}
		
		if (this.verbose) {
			System.out.println("\n[PrintDeadlockDetectionThread] - start.");
		}
		
		while (printThread.isAlive()) {
			final State theAwtThreadState = this.awtThread.getState();
			final State thePrintThreadState = printThread.getState();

			// Has a deadlock occurred?
			// - The AWT Event Dispatch Thread is blocked.
			// - The Print Job Thread is blocked or waiting.
			final boolean theDeadLockDetectedFlag =
				(theAwtThreadState == State.BLOCKED)
					&& (thePrintThreadState == State.BLOCKED
					    || thePrintThreadState == State.WAITING);
			
			// If a deadlock condition exists, stop the print thread.
			if (theDeadLockDetectedFlag) {
				if (this.verbose) {
					System.out.println("[PrintDeadlockDetectionThread] - DEADLOCK detected.\n"
						+ "    theAwtThreadState: " + theAwtThreadState
						+ "\n    thePrintThreadState: " + thePrintThreadState
						+ "\n    Is Alive: " + printThread.isAlive());
				}

				// Cancel first, then stop the thread outright, since a deadlocked thread cannot
				// end by itself.
				printThread.cancelPrintJob();
				printThread.stop();
				if (this.verbose) {
					System.out.println("[PrintDeadlockDetectionThread] - Print Job Stopped.");
				}

				// MAX_RESUBMISSION_COUNT is 0 or 1, so at most one new attempt is made.
				if (theResubmissionCount >= MAX_RESUBMISSION_COUNT) {				
					// Publish a message indicating that a deadlock condition occurred
					// and that the Print Job cannot not be completed.
					if (this.notifyOnFailure) {
						this.showFailureDialog();
					}
					break;
				}
				else {
					// Keep trying, until we reach the maximum number of retries.
					++theResubmissionCount;
					// Wait a moment before resubmitting.
					ThreadUtility.sleep(2000);
					
					if (this.verbose) {
						System.out.println("[PrintDeadlockDetectionThread] - Resubmitting Print Job.");
					}

					// The new Print Job Thread is built from the stopped one. The loop condition
					// then watches it instead.
					printThread = new PrintJobAdministrator.PrintJobThread(printThread);

					// Reset the DetectionLoopCount so that it does not reach the limit.
					theDetectionLoopCount = 0;
					
					if (this.verbose) {
						System.out.println(
							"[PrintDeadlockDetectionThread] - New Print Job submitted."
								+ "\n    Is Alive: " + printThread.isAlive());
					}
					
				}
			}

			// Also runs right after a resubmission, giving the new thread time before its state is
			// read.
			ThreadUtility.sleep(200);
						

			// Stop checking after this many loops (about 250 * 200 ms = 50 seconds).
			final int MAX_DETECTION_LOOP_COUNT = 250;
			// At the limit the watching ends, but the print thread keeps running unchecked.
			if (++theDetectionLoopCount > MAX_DETECTION_LOOP_COUNT) {
				break;
			}
		}


		if (this.verbose) {
			System.out.println(
				"[PrintDeadlockDetectionThread] - exit.  Detection loop count: "
					+ theDetectionLoopCount);
		}
	}
	

	//_____________________________________________________________________
	/** Shows a dialog indicating that a Print Job Failed. */
	private void showFailureDialog() {
		// Publish a message indicating that a deadlock condition occurred.
		final Runnable theWindowCreatorRunnable = new Runnable() {
			@Override
			public void run() {
				String theJobName = DeadlockDetectionThread.this.printJobThread.getJobName();
				String theFailedPrintJobMsg = PrintJobMessenger.getFailedJobMsg();
					
				String theMessage = AbstractPrinter.replaceNameMarker(							
					DeadlockDetectionThread.this.failureMessage,
					theJobName);

				MessageDialogs.showWrappedMessage(theFailedPrintJobMsg, theMessage,
					true /* toUseErrorMessageProtocol */);
			}   // End of delegating run() inside anonymous
		};
				
		// Shown on the Event Dispatch Thread, since this method runs on the detection thread.
		javax.swing.SwingUtilities.invokeLater(theWindowCreatorRunnable);
	}

	
}
