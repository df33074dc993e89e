package jpdf.manage;

import javax.print.Doc;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Handles printing to the TIFF image file set.
 */

class TiffPrintJobThread extends GhostscriptPrintJob
{


	/**
	 * Creates the <CODE>TiffPrintJobThread</CODE>.
	 */

	public TiffPrintJobThread (String printJobName,
	                           Object printTarget,
	                           PrintService printService,
	                           PrintRequestAttributeSet printAttributes,
	                           Doc pdfDocument,
	                           PrintManager.PrintJobOptions options)
	{
		super (printJobName, printTarget, printService,
		       printAttributes, pdfDocument, options);
	}

	/**
	 * Creates the TIFF image files.
	 */

	public void run()
	{

		// Without a TIFF file type the job refuses to run before the inherited run starts.
		if (getTiffFileType() == null)
		{
			throw new IllegalStateException ("TIFF Printing is not allowed.");
		}
		
		super.run();

	}


	/**
	 * Returns the GhostScript output device name.
	 */

	protected String getGhostscriptOuputDeviceName()
	{

		// The TIFF type's formatName is passed as the Ghostscript device.
		return (getTiffFileType().formatName);

	}


	/**
	 * Returns the GhostScript conversion options.
	 */

	protected String getGhostscriptConversionOptions()
	{

		// This builds the Ghostscript resolution switch; for example, a resolution of 300 gives
		// "-r300".
		return ("-r" + getTiffImageResolution());

	}

}
