package jpdf.manage;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import priritec.gui.dialog.BaseDialog;
import priritec.gui.utility.ComponentUtility;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.IconRetriever;

/** Used by clients of the print job processor to notify the user
 * that a print job is being processed.
 **/
public class PrintJobStatusDialog extends BaseDialog
{
	/** The frame within which the status dialog is displayed. */
	private static JFrame parentFrame = null;
	
	// the default vertical offset of the status dialog on the screen.
	private static int defaultVerticalScreenOffset = -40;
	
	/** The print job thread associated with this dialog.  Can be null. */
	private AbstractPrintJobThread jobThread = null;
	
	// cached class object used to find the dialog of a button.
	static Class printJobStatusDialogClass = null;
	
	/** Create a status dialog for a job thread which displays
	 * an abort panel.
	 * 
	 * @see #getParentFrame()
	 * @see #PrintJobStatusDialog(AbstractPrintJobThread, boolean, boolean, boolean, int)
	 **/
	public PrintJobStatusDialog(AbstractPrintJobThread jobThread)
	{
		// do not make modal, make visible, and show the abort panel.
		this(jobThread, false, true, true, getDefaultVerticalScreenOffset());
	}
	
	/** Create a status dialog for a job thread which displays
	 * an optional abort panel.
	 * 
	 * @see #getParentFrame()
	 * @see #PrintJobStatusDialog(AbstractPrintJobThread, boolean, boolean, boolean, int)
	 **/
	public PrintJobStatusDialog(AbstractPrintJobThread jobThread, boolean modal, boolean visibleOnOpen, boolean showAbortPanel)
	{
		// Uses the default offset as it stands now; a later change to the default does not move
		// dialogs that already exist.
		this(jobThread, modal, visibleOnOpen, showAbortPanel, getDefaultVerticalScreenOffset());
	}
	
	/** Create a status dialog for a job thread which displays
	 * an optional abort panel.
	 * 
	 * @see #getParentFrame()
	 **/
	public PrintJobStatusDialog(AbstractPrintJobThread jobThread, boolean modal, boolean visibleOnOpen, boolean showAbortPanel, int verticalScreenOffset)
	{
		// call super constructor
		super
		(	getParentFrame(),
			PrintJobMessenger.getPrintingMsg(),
			280,
			verticalScreenOffset,
			IconRetriever.getPrinterSmallIcon(),
			modal,
			createMessagePanel(jobThread.jobName),
			showAbortPanel ? createAbortPanel() : null,
			false,
			visibleOnOpen
		);
		
		// jobThread must not be null here, because its jobName is read while the super constructor
		// arguments are built.
		this.jobThread = jobThread;
	}
	
	/** 
	 * @return defaultVerticalScreenOffset  the default vertical offset to use on a
	 * status dialog.
	 */
	public static int getDefaultVerticalScreenOffset() { return defaultVerticalScreenOffset; }
	
	/** Return the parent JFrame of print job status dialogs.
	 * @return parentFrame  the parent frame of status dialogs.
	 */
	public static JFrame getParentFrame() { return parentFrame; }
	
	/**
	 * Used to set the default vertical offset of status dialogs.
	 * 
	 * @param defaultVerticalScreenOffsetPixels  The default offset in pixels.
	 */
	public static void setDefaultVerticalScreenOffset(int defaultVerticalScreenOffsetPixels)
	{
		PrintJobStatusDialog.defaultVerticalScreenOffset = defaultVerticalScreenOffsetPixels;
	}
	
	/** Set the parent JFrame for print job status dialogs. This need not be set.
	 * @param parentFrame the parent frame of status dialogs.
	 */
	public static void setParentFrame(JFrame parentFrame) { PrintJobStatusDialog.parentFrame = parentFrame; }
	
	/** Create the panel that contains the button to abort the print job.
	  **/
	private static JPanel createAbortPanel()
	{
		// the localized message, or a default message if not found.
		String message = null;
		JPanel abortPanel = null;
		JButton cancelButton = null;
		
		// Any failure while loading the localized label falls back to the fixed English text, so
		// the abort panel is always built.
		try
		{
			// load the localized message
			message = BasicLocalizationManager.getLocalizedString
			(	"printJob.abort"
			);
		}
		catch (Throwable t)
		{
			// on resource load failure, use the default message.
			message = "Abort Print Job";
		}
		
		// create the panel
		abortPanel = new JPanel();
		// create the delete button
		cancelButton = new JButton
		(	message,
			IconRetriever.getRemoveButtonIcon()
		);
		// add the listener
		cancelButton.addActionListener(new CancelButtonEventListener());
		// add the button to the layout
		abortPanel.add(cancelButton);
		
		return abortPanel;
	}
	
	/** Create the message panel that shows the title of the print job.
	  **/
	private static JPanel createMessagePanel(String jobTitle)
	{
		// centered FlowLayout used to center label.
		JPanel messagePanel = new JPanel
		(	new FlowLayout
			(	FlowLayout.CENTER,
				0,
				0
			)
		);
		// add the label with the title of the current job.
		messagePanel.add
		(	new JLabel
			(	jobTitle
			)
		);
		// Zero gaps in a centered FlowLayout keep the title label centered without extra padding.
		return messagePanel;
	}
	
	/** Returns the print job associated with this dialog, or
	  * null.
	  **/
	private AbstractPrintJobThread getJobThread()
	{
		return jobThread;
	}
	// loads a class by name for the cached class object.
	static Class classForName(String name)
	{
		try
		{ return Class.forName(name); }
		catch (ClassNotFoundException cnfe)
		{ throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe); }
	}
	/** Returns the print job thread of the given dialog. */
	static AbstractPrintJobThread getJobThreadOf(PrintJobStatusDialog status)
	{
		return status.getJobThread();
	}
	
	/** Event listener for when a user cancels the current print job.
	  **/
	private static class CancelButtonEventListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// cast to a button.
			JButton srcButton = (JButton) e.getSource();
			// determine the dialog associated with the button.
			PrintJobStatusDialog status = (PrintJobStatusDialog) ComponentUtility.findAncestorOfExactClass(srcButton, printJobStatusDialogClass == null ? (printJobStatusDialogClass = classForName("jpdf.manage.PrintJobStatusDialog")): printJobStatusDialogClass);
			// If no enclosing status dialog is found, the click does nothing.
			if (status != null)
			{
				// cancel the print job.
				PrintJobStatusDialog.getJobThreadOf(status).cancelPrintJob();
				// dispose of the dialog
				status.remove();
			}
		}
	}
}
