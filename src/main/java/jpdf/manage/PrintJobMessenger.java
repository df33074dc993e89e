package jpdf.manage;

import java.util.Locale;

/** The manager class for print job processing messages.
 * <br><br>
 * <b>SYNOPSIS:</b><br>
 * This class provides the message strings used to communicate with the user
 * the various status characteristics of a print job.  These messages
 * may be displayed on a status panel, or be used to set the title of a 
 * frame or panel.
 * <br><br>
 * <b>NOTES:</b><br> 
 * Message strings are loaded from ResourceAdministrator.
 * PrintJobMessenger is reset when the default Locale changes.
 * 
 * @see ResourceAdministrator
 * @see PrintJobStatusDialog
 **/
public abstract class PrintJobMessenger
{
	/** The last regional Locale used.
	 * Used to update which message to use based on Locale setting */
	private static Locale locale = Locale.getDefault();
	
	
	/** Display what the print job canceled */
	private static String canceledJobMsg = null;
	/** Display what the print job completed */
	private static String completedJobMsg = null;
	/** Display what the print job data transfer completed */
	private static String dataTransferCompletedJobMsg = null;
	/** Display the destination of the print job */
	private static String destinationMsg = null;
	/** Display what the print job failed */
	private static String failedJobMsg = null;
	/** Display the printer destination of the print job */
	private static String printerMsg = null;
	/** Display that the print job is printing */
	private static String printingMsg = null;
	/** Display that the print job is printing page [-PAGE NUMBER-] */
	private static String printingPageMsg = null;
	/** Display what the print job requires attention */
	private static String requiresAttentionJobMsg = null;
	/** Display what the print job starting */
	private static String startingJobMsg = null;
	
	// must not place a constructor accessible outside the scope of 
	// this class.
	private PrintJobMessenger() {}
	
	/** Returns the localized message indicating that  the print job canceled.
	 **/
	public static String getCanceledJobMsg()
	{
		// Every getter calls this first so a cached message is never returned for a default Locale
		// other than the one it was loaded in.
		resetMessages();
		if (canceledJobMsg == null)
		{
			canceledJobMsg = ResourceAdministrator.getLocalizedString("printJob.canceled");
		}
		return canceledJobMsg;
	}
	
	/** Returns the localized message indicating that the print job completed.
	 **/
	public static String getCompletedJobMsg()
	{
		resetMessages();
		if (completedJobMsg == null)
		{
			completedJobMsg = ResourceAdministrator.getLocalizedString("printJob.completed");
		}
		return completedJobMsg;
	}
	
	/** Returns the localized message indicating that the print job data transfer completed.
	 **/
	public static String getDataTransferCompletedJobMsg()
	{
		resetMessages();
		if (dataTransferCompletedJobMsg == null)
		{
			dataTransferCompletedJobMsg = ResourceAdministrator.getLocalizedString("printJob.dataTransferCompleted");
		}
		return dataTransferCompletedJobMsg;
	}
	
	/** Returns the localized message representing the destination.
	 * for example:  if the string localized for "Destination" is "Blah" in the
	 * current locale, then the string "Blah: " is returned.
	 **/
	public static String getDestinationMsg()
	{
		resetMessages();
		if (destinationMsg == null)
		{
			// The separator is part of the cached value. A localized "Destination" of "Blah" gives
			// "Blah: ".
			destinationMsg = ResourceAdministrator.getLocalizedString("destination") + ": ";
		}
		return destinationMsg;
	}
	
	/** Returns the localized message indicating that a print job failed.
	 **/
	public static String getFailedJobMsg()
	{
		resetMessages();
		if (failedJobMsg == null)
		{
			failedJobMsg = ResourceAdministrator.getLocalizedString("printJob.failed");
		}
		return failedJobMsg;
	}
	
	/** Returns the localized message representing the word "Printer".
	 **/
	public static String getPrinterMsg()
	{
		resetMessages();
		if (printerMsg == null)
		{
			printerMsg = ResourceAdministrator.getLocalizedString("printJob.printer");
		}
		return printerMsg;
	}
	
	/** Returns the localized message representing that the print job is printing.
	 **/
	public static String getPrintingMsg()
	{
		resetMessages();
		if (printingMsg == null)
		{
			printingMsg = ResourceAdministrator.getLocalizedString("printJob.printing");
		}
		return printingMsg;
	}
	
	/** Returns the localized message representing that the print job is currently
	 * printing page [-PAGE NUMBER-].
	 * <br><br>
	 * PrintJobMessenger uses class Locale to match the language of the
	 * user's default location.
	 **/
	public static String getPrintingPageMsg()
	{
		resetMessages();
		if (printingPageMsg == null)
		{
			// Callers append the page number directly, as in the page message followed by "2".
			printingPageMsg = ResourceAdministrator.getLocalizedString("printJob.printingPage");
		}
		return printingPageMsg;
	}
	
	/** Returns the localized message indicating that the print job requires attention
	 * before processing can continue.
	 **/
	public static String getRequiresAttentionJobMsg()
	{
		resetMessages();
		if (requiresAttentionJobMsg == null)
		{
			requiresAttentionJobMsg = ResourceAdministrator.getLocalizedString("printJob.requiresAttention");
		}
		return requiresAttentionJobMsg;
	}
	
	/** Returns the localized message indicating that the print job is starting.
	 **/
	public static String getStartingJobMsg()
	{
		resetMessages();
		if (startingJobMsg == null)
		{
			startingJobMsg = ResourceAdministrator.getLocalizedString("printJob.starting");
		}
		return startingJobMsg;
	}
	
	/** Get the Locale last used to retrieve localized resources.
	 **/
	private static Locale getLocale() { return locale; }
	
	/** Set the Locale last used to retrieve localized resources.
	 **/
	private static void setLocale(Locale src) { locale = src; }
	
	/** Used to reset the localized resources held in this class when
	 * the default Locale has changed.
	 **/
	private static void resetMessages()
	{
		// if the request locale is different than settings in this class,
		// then reset.  otherwise do not perform any processing.
		Locale requestLocale = Locale.getDefault();
		// Locales are compared by reference, so only a different Locale object triggers the reset.
		// When they match, nothing is locked or cleared.
		if (getLocale() != requestLocale)
		{
			// The lock is the class object, looked up by name once and cached in the field below.
			synchronized (printJobMessengerClass == null ? (printJobMessengerClass = classForName("jpdf.manage.PrintJobMessenger")): printJobMessengerClass)
			{
				canceledJobMsg = null;
				completedJobMsg = null;
				dataTransferCompletedJobMsg = null;
				destinationMsg = null;
				failedJobMsg = null;
				printerMsg = null;
				printingMsg = null;
				printingPageMsg = null;
				requiresAttentionJobMsg = null;
				startingJobMsg = null;
				// The new Locale is recorded only after every message is cleared, so the next
				// getter reloads each one from ResourceAdministrator.
				setLocale(requestLocale);
			}
		}
	}
	// cached class object used as the lock when resetting the messages.
	static Class printJobMessengerClass = null;
	
	// loads a class by name for the cached class object.
	static Class classForName(String name)
	{
		try
		{ return Class.forName(name); }
		catch (ClassNotFoundException cnfe)
		{ throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe); }
	}
}
