package jpdf.manage;

/** Used to notify classes when the status of a print job has changed.
 **/
public interface PrintJobStatusObserver
{
	/** The status of the given print job has changed.
	  * @param jobName The optional title of the job.  This is the title associated with
	  * the content.  Use this field to determine if the job status is equal to a given jobName.
	  * @param jobStatus the status of the print job, 
	  * such as "Loading PDF Document"
	  **/
	public void statussedPrintJob(String jobName, String jobStatus);
}
