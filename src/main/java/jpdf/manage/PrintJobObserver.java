package jpdf.manage;

import java.net.URI;

import javax.print.PrintService;

/** Used to notify classes when a job has been submitted for processing
  * and when it has finished.
  * <br><br>
  * An example usage of this class is when a service needs to know the number of print jobs
  * submitted successfully.
 **/
public interface PrintJobObserver
{
	/** The given print job has been submitted for processing.
	  * @param printService the printService originally requested to be used
	  * @param printTarget the target of the print job
	  * @param jobName The optional title of the job.  This is the title associated with
	  * the content.
	  **/
	public void submittedPrintJob(PrintService printService, URI printTarget, String jobName, boolean isStatusDialogDisplayed);
	
	/** The given print job has finished.
	  * @param printService the printService originally requested to be used
	  * @param printTarget the target of the print job
	  * @param jobName The optional title of the job.  This is the title associated with
	  * the content.
	  **/
	public void finishedPrintJob(PrintService printService, URI printTarget, String jobName, boolean completedSuccessfully, String resultsDescription);
}
