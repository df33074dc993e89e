/*
 * Supplies the pdfwrite output device and its options, which GhostscriptPrintJob puts into its
 * Ghostscript command line so that the PostScript output is converted to PDF.
 */
package jpdf.manage;

import javax.print.Doc;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

//______________________________________________________________________
class PdfWriteGhostscriptJob extends GhostscriptPrintJob {
	public PdfWriteGhostscriptJob(String jobName, Object jobOwner, PrintService ps, 
		PrintRequestAttributeSet attributeSet, Doc doc, PrintManager.PrintJobOptions printJobOptions) {
		super(jobName, jobOwner, ps, attributeSet, doc, printJobOptions);
	}

	//_________________________________________________________________________________
	// NOTE: Overrides the parent method, to throw an exception if PDF
	// printing is not allowed.
	@Override
	public void run() {
		// Rejects the job before any printing or conversion starts unless
		// prepareForGhostscriptPrinting enabled PDF printing; that flag defaults to false.
		if (isPdfPrintingAllowed() == false) {
			throw new IllegalStateException("PDF Printing is not allowed.");
		}
	
		super.run();
	}
	

	@Override
	protected String getGhostscriptConversionOptions() {
		// Inserted into the command after the output file switch; '#' takes the place of '=', as
		// in the parent's -sDEVICE# switch.
		String theGhostscriptOptions = "-dCompatibilityLevel#1.4";
		return theGhostscriptOptions;
	}

	
	@Override
	protected String getGhostscriptOuputDeviceName() {
		String theOutputDeviceName="pdfwrite";
		return theOutputDeviceName;
	}

}  // End of class PdfWriteGhostscriptJob_________________________________
