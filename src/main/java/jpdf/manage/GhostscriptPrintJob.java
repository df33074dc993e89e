package jpdf.manage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.Doc;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;

import priritec.system.constant.SystemConstants;
import priritec.system.utility.ThreadUtility;

/**
 * Prints the document to a PostScript file through the Ghostscript printer. It then runs
 * Ghostscript to convert that file into the Destination the caller asked for. Subclasses supply
 * the output device and options.
 */
abstract class GhostscriptPrintJob extends PrintJobAdministrator.PrintJobThread {
	/**
	 * Static settings shared by all Ghostscript Print Jobs. They are set by
	 * prepareForGhostscriptPrinting, which must succeed before any job runs.
	 */
	private static String ghostscriptPrinterName = null;
	private static String ghostscriptExeName = null;
	private static String ghostscriptExePath = null;
	private static GhostscriptPrintingOptions.TiffFileType tiffFileType = null;
	private static int tiffImageResolution = 0;
	private static boolean toAllowPdfPrinting = false;
	private static boolean toEchoGhostscriptCommands = false;
	/**
	 * The PostScript file is kept when Ghostscript fails, whatever this flag says.
	 */
	private static boolean toDeletePostscriptFile = true;
	
	/**
	 * The caller's Destination: the final file Ghostscript writes.
	 */
	private final Destination inputDestination;
	/**
	 * The PostScript file the parent Print Job writes and Ghostscript reads.
	 */
	private final Destination outputDestination;
	/**
	 * Still false while the parent constructor runs, since field assignments only happen after it
	 * returns.
	 */
	private boolean constructed;
	private String finishedMessage = null;
	private boolean jobSucceeded = false;

	//______________________________________________________________________
	/** Create and return the Print Service used for Ghostscript printing.
	@return the Print Service used for Ghostscript printing.
	@exception IllegalStateException If the name of the Ghostscript Printer
		is null, or if this method cannot lookup the found Ghostscript Printer.
 	 */
	static private PrintService lookupGhostscriptPrinter() {
		PrintService theGhostscriptPrintService = null;

		String theGhostscriptPrinterName = getGhostscriptPrinterName();
		if (theGhostscriptPrinterName == null) {
			throw new IllegalStateException("The name of Ghostscript Printer has not been specified.");
		}

		theGhostscriptPrintService = PrintServiceRegistry.lookupPrintServiceEvenIfUnregisted(theGhostscriptPrinterName);
		if (theGhostscriptPrintService == null) {
			throw new IllegalStateException(
				"Could not lookup Ghostscript Printer: " + theGhostscriptPrinterName);
		}

		return theGhostscriptPrintService;
	}
			

	//______________________________________________________________________
	/** Create a new instance of GhostscriptPrintJob.
	@param jobName The name of the print job.
	@param attributeSet The attribute set specifying the Destination.
	@param doc The document to print.
	 */
	public GhostscriptPrintJob(String jobName, Object jobOwner, PrintService ps, 
		PrintRequestAttributeSet attributeSet, Doc doc, PrintManager.PrintJobOptions printJobOptions) 
	{
		// The ps argument is not passed on: the Ghostscript printer is always used. The parent
		// gets a copy of the attributes whose Destination is the PostScript file. Both helpers are
		// static because no instance exists yet.
		super(jobName, jobOwner, lookupGhostscriptPrinter(), addOutputDestination(attributeSet), doc, printJobOptions);
		// Read from the caller's set, which still holds the original Destination.
		inputDestination = (Destination)
			attributeSet.get(Destination.class);
		
		outputDestination = (Destination)
			this.attributes.get(Destination.class);

		// The parent constructor asked to start before the destinations were set: start now.
		constructed = true;
		// The only start that takes effect, made once both destinations are set.
		start();
	}


	//_________________________________________________________________________________
	/** Starts this Print Job once it is constructed, so that run() finds its destinations.
	*/
	@Override
	public synchronized void start() {
		// Calls made before construction ends are ignored; run() would otherwise read null
		// destinations.
		if (constructed) {
			super.start();
		}
	}


	protected abstract String getGhostscriptOuputDeviceName();

	protected abstract String getGhostscriptConversionOptions();

	//_________________________________________________________________________________
	/** Does nothing; the Status Dialog is closed in run() after the Ghostscript
		conversion.
	*/
	@Override
	protected void closeStatusDialog() {
		// NOTE: Do nothing.
	}
	

	//_________________________________________________________________________________
	/** Records the result of this Print Job. The observers are informed in run()
		after the Ghostscript conversion.
	@param succeeded - true if this Print Job executed successfully, false
		otherwise.
	@param message the message associated with this information.
	 */
	@Override
	protected void informObserversJobFinished(boolean succeeded, String message) {
		// The parent's call is deferred so observers hear of the job only after the conversion,
		// with both results combined.
		this.jobSucceeded = succeeded;
		this.finishedMessage = message;
	}

		
	//__________________________________________________________________________________
	/** Creates and returns the Ghostscript string used to perform the actual output.
	@return the Ghostscript string used to perform the actual output.
	*/
	private String buildGhostscriptCommand() {
		String theInputFilePath = this.inputDestination.getURI().getPath();
		String theOuputFilePath = this.outputDestination.getURI().getPath();
		String theGhostscriptExePath = getGhostscriptExePath();

		if (SystemConstants.isWindows) {
			// On Windows a file URI path looks like "/C:/out/a.pdf"; dropping the leading slash
			// gives "C:/out/a.pdf".
			if (theInputFilePath.charAt(0) == '/') {
				theInputFilePath = theInputFilePath.substring(1);
			}
			
			if (theOuputFilePath.charAt(0) == '/') {
				theOuputFilePath = theOuputFilePath.substring(1);
			}
		}
		
		// Ghostscript writes to the final Destination and reads (-f) the PostScript file. Paths
		// are quoted so splitCommand keeps a path with spaces as one argument.
		String theCommand = "\"" + theGhostscriptExePath + getGhostscriptExeName() + "\" "
			+ "-q -dSAFER -dNOPAUSE -dBATCH -sDEVICE#" + getGhostscriptOuputDeviceName()
			+ " \"-sOutputFile#" + theInputFilePath + "\" "
			+ getGhostscriptConversionOptions()
			+ " -f \"" + theOuputFilePath + "\"";
		
		return theCommand;
	}

	
	//_________________________________________________________________________________
	/** Splits the command string into its arguments, a quoted part being one argument
	without its quotes (only a Windows shell would remove them).
	*/
	private static String[] splitCommand(String command) {
		ArrayList theArguments = new ArrayList();
		// Example: "\"C:/gs/bin/gswin32c.exe\" -q -f \"a b.ps\"" gives C:/gs/bin/gswin32c.exe, -q,
		// -f and a b.ps. A quote inside a path is not supported.
		Matcher theMatcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(command);

		while (theMatcher.find()) {
			theArguments.add((theMatcher.group(1) != null) ? theMatcher.group(1) : theMatcher.group(2));
		}
		return (String[]) theArguments.toArray(new String[theArguments.size()]);
	}


	//_________________________________________________________________________________
	/** Return the "lib" directory of the Gostscript EXE Path.
	@return the "lib" folder of the Gostscript EXE Path on Windows, null otherwise.
	*/
	private File getGhostscriptLibDirectory() {
		File theLibFolder = null;
		
		// The path ends with a separator, as set by prepareForGhostscriptPrinting, so "C:\gs\bin\"
		// gives "C:\gs\bin\..\lib". An empty path gives null.
		if (SystemConstants.isWindows && getGhostscriptExePath().length() > 0) {
			theLibFolder = new File(getGhostscriptExePath() + "..\\lib");
		}
		
		return theLibFolder;
	}
	

	//_________________________________________________________________________________
	/** Executes the Ghostscript command string.
	@return true If the Ghostscript conversion succeeded, false otherwise.
	 */
	private boolean runGhostscript() {
		String ghostscriptCmdStr = null;
		File theGhostscriptLibFolder = null;
		int ghostscriptReturnCode = 0;
		boolean echoGhostscriptCommands = isToEchoGhostscriptCommands();
		// Covers only the conversion; the field of the same name holds the parent job's result.
		boolean jobSucceeded = false;

		// Create the Ghostscript command line
		ghostscriptCmdStr = buildGhostscriptCommand();
		theGhostscriptLibFolder = getGhostscriptLibDirectory();
			
		try
		{
			// Execute the Ghostscript command line
			PrintJobAdministrator.updatePrintJobStatus(
				ResourceAdministrator.getLocalizedString("pdfConversion.starting"));

			if (echoGhostscriptCommands) {
				System.out.println("\n  >>>Ghostscript\n\t" + ghostscriptCmdStr);
				if (theGhostscriptLibFolder != null) {				
					System.out.println("  >>>Ghostscript Working Directory: " + theGhostscriptLibFolder);				
				}
				
				System.out.println();	
			}
			
			// The arguments go in as an array, so no shell is involved. A null lib folder keeps
			// this process's working directory.
			Process ghostscriptProcess =
				Runtime.getRuntime().exec(splitCommand(ghostscriptCmdStr), null, theGhostscriptLibFolder);
			
			// Collect the process error output on a separate thread while the
			// standard output is read here.
			ErrorOutputGobbler theErrorOutputGobbler = new ErrorOutputGobbler(
				ghostscriptProcess.getErrorStream());
			// Standard error is drained on its own thread, so neither output pipe fills up and
			// stalls Ghostscript while standard output is read here.
			theErrorOutputGobbler.start();

			// Read the standard output, updating the Print Job status.
			readGhostscriptOutput(ghostscriptProcess.getInputStream(), echoGhostscriptCommands);
			// Waits only after standard output has reached its end.
			ghostscriptReturnCode = ghostscriptProcess.waitFor();
			jobSucceeded = (ghostscriptReturnCode == 0);

			// If the Ghostscript job did not return 0, report an error message.
			if (jobSucceeded == false) {
				String theErrorMessage = 
					ResourceAdministrator.getLocalizedString("pdfConversion.failedReturnCode")
						+ ": " + ghostscriptReturnCode;
				
				StringBuffer theGSErrorOutput = ErrorOutputGobbler.getOutput(theErrorOutputGobbler);
				if (theGSErrorOutput.length() > 0) {
					theErrorMessage = theErrorMessage + "\n " + theGSErrorOutput;
				}

				// Thrown so that the catch below reports it like any other failure.
				throw new Exception(theErrorMessage);
			}
			else {
				PrintJobAdministrator.updatePrintJobStatus(
					ResourceAdministrator.getLocalizedString("pdfConversion.completed"));
			}
		}
		catch (Exception ex) {
			PrintJobAdministrator.updatePrintJobStatus(ResourceAdministrator.getLocalizedString("pdfConversion.failed"));
			handleException(ex);
			
			jobSucceeded = false;
		}
		
		return jobSucceeded;
	}


	//_________________________________________________________________________________
	/** Returns a copy of the Print Attributes whose Destination is the PostScript file.
	@param printRequestAttributeSet The Print Attributes.
	@return a copy of the Print Attributes with the PostScript Destination. 
	*/
	private static PrintRequestAttributeSet addOutputDestination(PrintRequestAttributeSet printRequestAttributeSet) {
		PrintRequestAttributeSet theAdjustedAttributeSet = 
			new HashPrintRequestAttributeSet(printRequestAttributeSet);
		
		// The given set must hold a Destination; createOutputDestination uses it unchecked.
		Destination thePostScriptDestination = createOutputDestination(theAdjustedAttributeSet);
		theAdjustedAttributeSet.add(thePostScriptDestination);
		
		return theAdjustedAttributeSet;
	}

	
	//_________________________________________________________________________________
	/** Creates and returns the PostScript file Destination, derived from the
		Destination of the given attributes.
	@param printRequestAttributeSet The attribute set specifying the Destination.
	@return the PostScript file Destination, or null if it could not be created. 
	*/
	private static Destination createOutputDestination(PrintRequestAttributeSet printRequestAttributeSet) {
		URI theOutputFileUri = null;
		
		Destination theInputDestination = (Destination)
			printRequestAttributeSet.get(Destination.class);

		// Create the PostScript file name.
		String theInputFilePath = theInputDestination.getURI().toString();
		// Example: "file:/tmp/report.pdf" becomes "file:/tmp/report.ps", and "file:/tmp/report"
		// becomes "file:/tmp/report.ps".
		int theLastDotIndex = theInputFilePath.lastIndexOf('.');
		String theOutputFilePath = null;
		if (theLastDotIndex > 0) {
			theOutputFilePath = theInputFilePath.substring(0, theLastDotIndex) + ".ps";
		}
		else {
			theOutputFilePath = theInputFilePath + ".ps";
		}
		
		// Create and return the PostScript file as a URI Print Job Attribute.
		Destination theOutputDestination = null;
		try {
			theOutputFileUri = new URI(theOutputFilePath);
			theOutputDestination = new Destination(theOutputFileUri);
		}
		catch (Exception ex) {
			// The error is reported and null is returned.
			PrintManager.handleException(ex);
		}
		
		return theOutputDestination;
	}
	

	//_________________________________________________________________________________
	/** Deletes the specified file. If the initial attempt to delete the file fails,
		retries occur to allow other threads to relinquish a lock on the file.
	@param fileToDelete - The file to delete.
	@returns true if the file was successfully deleted, false otherwise. 
	*/
	private boolean deleteFileWithRetries(File fileToDelete) {
		boolean theFileWasSuccessfullyDeleted = false;
		
		final int MILLISECONDS_PER_SECOND = 1000;
		int theSleepTimeMs = 200;
		
		// Give up retrying after this many seconds.
		final float MAX_WAIT_TIME_SECONDS = 8.0f;
		
		// 8.0 s * 1000 / 200 ms = 40 tries. Each try sleeps first, so even the first attempt waits
		// 200 ms.
		final int MAX_TRIES = ((int) (MAX_WAIT_TIME_SECONDS * MILLISECONDS_PER_SECOND)) / theSleepTimeMs;
		
		// Trying to delete the file until it is deleted, or until the maximum
		// number of tries has been reached.
		for (int i = 0; i < MAX_TRIES; ++i) {
			ThreadUtility.sleep(theSleepTimeMs);
			theFileWasSuccessfullyDeleted = fileToDelete.delete();
			if (theFileWasSuccessfullyDeleted) {
				break;
			}
		}

		return theFileWasSuccessfullyDeleted;
	}

		
	//_________________________________________________________________________________
	private static String getGhostscriptExeName() {
		return ghostscriptExeName;
	}

	//_________________________________________________________________________________
	private static String getGhostscriptExePath() {
		return ghostscriptExePath;
	}

	//_________________________________________________________________________________
	private static String getGhostscriptPrinterName() {
		return ghostscriptPrinterName;
	}

	//_________________________________________________________________________________
	public static GhostscriptPrintingOptions.TiffFileType getTiffFileType() {
		return GhostscriptPrintJob.tiffFileType;
	}

	//_________________________________________________________________________________
	public static int getTiffImageResolution() {
		return GhostscriptPrintJob.tiffImageResolution;
	}

	//_________________________________________________________________________________
	public static boolean isPdfPrintingAllowed() {
		return toAllowPdfPrinting;
	}

	//_________________________________________________________________________________
	public static boolean isToDeletePostscriptFile() {
		return toDeletePostscriptFile;
	}

	//_________________________________________________________________________________
	public static boolean isToEchoGhostscriptCommands() {
		return toEchoGhostscriptCommands;
	}

	//_________________________________________________________________________________
	/** Verifies and sets the Ghostscript configuration options for all Ghostscript Print Jobs. 
	@param gsOptions The Ghostscript options.
	@exception Exception If the options are invalid.
 	 */
	static public void prepareForGhostscriptPrinting(GhostscriptPrintingOptions gsOptions) throws Exception {
		File theExeFile = null;
		String theGhostscriptPrinterName = gsOptions.ghostscriptPrinterName;
		String theGhostscriptExeName = gsOptions.ghostscriptExeName;
		String theGhostscriptExePath = gsOptions.ghostscriptExePath;
		PrintService theGhostscriptPrintService = null;

		// Disabled first so a failed check leaves PDF printing off. The other settings keep their
		// previous values until the end.
		setToAllowPdfPrinting(false);
		
		// Verify the Ghostscript Printer Name
		if (theGhostscriptPrinterName == null) {
			throw new Exception("The Ghostscript printer name must be specified.");
		}


		// Verify the TIFF Resolution
		if (gsOptions.tiffImageResolutionDpi < 72 || gsOptions.tiffImageResolutionDpi > 600) {
			// Both bounds, 72 and 600, are allowed.
			throw new Exception("The TIFF Image Resolution must be between 72 and 600.");
		}

		// Verify the Ghostscript EXE Name
		if (theGhostscriptExeName == null) {
			theGhostscriptExeName = SystemConstants.isWindows ? "gswin32c.exe" : "gs";
		}
		
		// Verify the Ghostscript EXE Path
		if (theGhostscriptExePath != null) {
			// Append a slash as needed
			char theLastChar = theGhostscriptExePath.charAt(theGhostscriptExePath.length() - 1);
			// The path and the exe name are simply concatenated here and in
			// buildGhostscriptCommand, so "/usr/bin" becomes "/usr/bin/" and then "/usr/bin/gs".
			if (theLastChar != '/' && theLastChar != '\\') {
				theGhostscriptExePath = theGhostscriptExePath + File.separator;
			}

			theExeFile = new File(theGhostscriptExePath + theGhostscriptExeName);
			
			if (theExeFile.exists() == false) {
				throw new Exception("The Ghostscript executable does not exist: " + theExeFile);
			}
		}
		else {
			// With an empty path the exe name alone is run and found on the system's executable
			// search path. No existence check is made.
			theGhostscriptExePath = "";
		}

		// Verify the Ghostscript Printer Name
		theGhostscriptPrintService = PrintServiceRegistry.lookupPrintServiceEvenIfUnregisted(
			theGhostscriptPrinterName);
		if (theGhostscriptPrintService == null) {
			throw new Exception("The Ghostscript printer does not exist: " + theGhostscriptPrinterName);
		}
		

		// If specified, unregister the Ghostscript Printer so it does not appear in printer list dialogs.
		if (gsOptions.toUnregisterPrinter) {
			// Later lookups use lookupPrintServiceEvenIfUnregisted, so jobs can still find the
			// unregistered printer.
			PrintServiceRegistry.unregisterPrintService(theGhostscriptPrinterName);
		}		

		// Update the static variables.
		setGhostscriptPrinterName(theGhostscriptPrinterName);
		// Set only after every check has passed.
		setGhostscriptExePath(theGhostscriptExePath);
		setGhostscriptExeName(theGhostscriptExeName);		
		setToAllowPdfPrinting(gsOptions.toAllowPdfPrinting);
		setTiffFileType(gsOptions.tiffFileType);
		setTiffImageResolution(gsOptions.tiffImageResolutionDpi);
		setToEchoGhostscriptCommands(gsOptions.toEchoGhostscriptCommands);
		setToDeletePostscriptFile(gsOptions.toDeletePostscriptFile);
	}


	//_________________________________________________________________________________
	/** Reads the Ghostscript output and shows short lines as the Print Job status.
	@param echoGhostscriptCommands If true, each output line is echoed to the console.
	@exception IOException if an I/O error occurs.
	*/
	private void readGhostscriptOutput(InputStream ghostscriptProcessInputStream, boolean echoGhostscriptCommands)
		throws IOException 
	{
		String thePrintingInProgressString = 
			ResourceAdministrator.getLocalizedString("pdfConversion.inProgress");
		
		String theLine = null;
		BufferedReader theBufferedReader = 
			new BufferedReader(new InputStreamReader(ghostscriptProcessInputStream));


		final int MAX_STATUS_LINE_LENGTH = 22;	// Longer lines are not shown as status
		while ((theLine = theBufferedReader.readLine()) != null) {			
			if (echoGhostscriptCommands) {
				System.out.println("   GS: " + theLine);
			}
			
			// Example: "%%[ Page: 1 ]%%" becomes " Page: 1 ", short enough to show as status.
			if (theLine.startsWith("%%[")) {
				// Keep only the text between "%%[" and the first ']'
				int theRightBracketIndex = theLine.indexOf(']');
				if (theRightBracketIndex > 0) {
					theLine = theLine.substring(3, theRightBracketIndex);
				}
			}
			
			// Lines of 22 characters or more reach only the console, and only when echoing.
			if (theLine.length() < MAX_STATUS_LINE_LENGTH) {
				PrintJobAdministrator.updatePrintJobStatus(
					thePrintingInProgressString + " "
						   + theLine);
			}
		}

		if (echoGhostscriptCommands) {
			System.out.println();
		}
	}


	//_________________________________________________________________________________
	private static void setGhostscriptExeName(String ghostscriptExeName) {
		GhostscriptPrintJob.ghostscriptExeName = ghostscriptExeName;
	}
	

	//_________________________________________________________________________________
	private static void setGhostscriptExePath(final String ghostscriptExePath) {
		GhostscriptPrintJob.ghostscriptExePath = ghostscriptExePath;
	}
	
	//_________________________________________________________________________________
	private static void setGhostscriptPrinterName(String ghostscriptPrinterName) {
		GhostscriptPrintJob.ghostscriptPrinterName = ghostscriptPrinterName;
	}
		
	
	//_________________________________________________________________________________
	private static void setToAllowPdfPrinting(boolean value) {
		toAllowPdfPrinting = value;
	}

	//_________________________________________________________________________________
	private static void setTiffFileType(GhostscriptPrintingOptions.TiffFileType tiffFileType) {
		GhostscriptPrintJob.tiffFileType = tiffFileType;
	}

	//_________________________________________________________________________________
	private static void setTiffImageResolution(int tiffImageResolution) {
		GhostscriptPrintJob.tiffImageResolution = tiffImageResolution;
	}


	//_________________________________________________________________________________
	public static void setToDeletePostscriptFile(boolean toDeletePostscriptFile) {
		GhostscriptPrintJob.toDeletePostscriptFile = toDeletePostscriptFile;
	}

	
	//_________________________________________________________________________________
	public static void setToEchoGhostscriptCommands(boolean toEchoGhostscriptCommands) {
		GhostscriptPrintJob.toEchoGhostscriptCommands = toEchoGhostscriptCommands;
	}


	//_____________________________________________________________________________
	// NOTE: Overrides the parent method, to throw an exception if PDF printing
	// is not allowed, and to run the Ghostscript conversion afterwards.
	public void run() {
		File thePostScriptFile = null;

		// Verify that PDF Printing is allowed.
		if (isPdfPrintingAllowed() == false) {
			// Checked before the parent run, so no PostScript file is written when PDF printing is
			// off.
			throw new IllegalStateException("PDF Printing is not allowed.");
		}
		
		// Call the parent method.
		super.run();

		
		thePostScriptFile =	new File(this.outputDestination.getURI());
		
		// If this Print Job was cancelled, finish here.
		if (isPrintJobCancelled()) {
			// On cancel no conversion runs. The Status Dialog is not closed and observers are not
			// informed here.
			if (thePostScriptFile.exists()) {
				deleteFileWithRetries(thePostScriptFile);
			}
			
			return;
		}

		// Runs whether or not the parent job succeeded; both results are combined below.
		boolean theJobWasSuccessfulPrinted = runGhostscript();

		if (theJobWasSuccessfulPrinted) {	
			if (isToDeletePostscriptFile()) {
				deleteFileWithRetries(thePostScriptFile);
			}
		}

		// Close the Status Dialog if it is still open.
		super.closeStatusDialog();

		// If a finished message was recorded,
		// inform any interested parties that this job has finished.
		if (finishedMessage != null) {
			// Restores the caller's Destination so observers see the final file, not the
			// PostScript file.
			this.attributes.add(inputDestination);
			super.informObserversJobFinished(jobSucceeded && theJobWasSuccessfulPrinted, finishedMessage);
		}
	}
	
	
	//_________________________________________________________________________________
	// Inner Classes________________________________________________________________
	//_________________________________________________________________________________
	/** Collects the Ghostscript error output.  
	*/
	private class ErrorOutputGobbler extends Thread {
		private InputStream theGhostscriptErrorStream;
		/**
		 * Appended here and read from the Print Job thread through getOutput.
		 */
		private StringBuffer theGhostscriptOutput;
				
		private ErrorOutputGobbler(InputStream theErrorStream) {
			this.theGhostscriptOutput = new StringBuffer(64);
			this.theGhostscriptErrorStream = theErrorStream;
		}

		public void run() {
			BufferedReader theGhostOutputReader = null;
			String theLine = null;
			
			try {
				theGhostOutputReader = new BufferedReader(new InputStreamReader(this.theGhostscriptErrorStream));
				while ((theLine = theGhostOutputReader.readLine()) != null) {
					this.theGhostscriptOutput.append(theLine + '\n');
				}
			}
			catch (IOException ex) {
				String theErrorMessage = "An error occured processing the Ghostscript output.";
				GhostscriptPrintJob.this.reportException(ex, theErrorMessage, true, true);
			}
		}
		

		/** Returns the output from the thread's input stream */
		static StringBuffer getOutput(ErrorOutputGobbler gobbler) {
			// Returns the text read so far.
			return gobbler.theGhostscriptOutput;			
		}

	}  // End of the error output gobbler class____________________
	
}
