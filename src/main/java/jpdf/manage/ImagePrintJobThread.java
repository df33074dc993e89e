package jpdf.manage;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;

import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.PageRanges;

import jpdf.attribute.CoverPage;
import jpdf.attribute.FileDestinationType;
import jpdf.gui.preview.PrintablePreviewPanel;
import jpdf.utility.PrintUtility;

/**
 * Handles the creation of image files for each page of the 
 * <CODE>Pageable</CODE> or <CODE>Printable</CODE> object.
 */

class ImagePrintJobThread extends AbstractPrintJobThread
{
	/**
	 * The zoom factor applied to each page's image. The default
	 * value is 1.0.
	 * @see   #getZoomFactor
	 * @see   #setZoomFactor
	 */

	private static float zoomFactor = 1.0f;


	/**
	 * Creates the <CODE>ImagePrintJobThread</CODE> and starts
	 * it running.
	 */

	ImagePrintJobThread (String printJobName,
	                     Object printTarget,
	                     PrintService printService,
	                     PrintRequestAttributeSet printAttributes,
	                     Doc pdfDocument,
	                     PrintManager.PrintJobOptions options)
	{
		super (printJobName, printTarget, printService,
		       printAttributes, pdfDocument, options);
		
		// The thread starts as soon as construction finishes, so callers must not call start
		// again.
		start ();

	}

	/**
	 * Returns the zoom factor applied to each page's image during
	 * printing.
	 */

	public static float getZoomFactor()
	{

		// The zoom factor is static, so one setting applies to every image job.
		return (zoomFactor);

	}


	/**
	 * Returns true if the specified file type is handled by this class.
	 */

	public static boolean isHandled (FileDestinationType fileType)
	{

		return ((fileType == FileDestinationType.JPEG_IMAGE_FILE) ||
		        (fileType == FileDestinationType.PNG_IMAGE_FILE));

	}


	/**
	 * Prints the document to a set of image files.
	 */

	public void run()
	{
		Object pageable = null;
		Printable printable = null;
		int i = 0;
		boolean failed = false;

		notifyJobSubmitted (false);

		Destination destination = (Destination)
			attributes.get (Destination.class);

		if (destination == null)
		{
			// This is thrown on the job's own thread after the job was reported as submitted, not
			// to the code that created the job.
			throw new IllegalArgumentException ("The Destination was not " +
			                                    "specified.");
		}

		// Check that we know how to handle the output device.

		FileDestinationType fileType = (FileDestinationType)
			attributes.get (FileDestinationType.class);

		if (!isHandled (fileType))
		{
			String msg = "Neither JPEG nor PNG was specified as the " +
			             "destintation type.";
			throw new IllegalArgumentException (msg);
		}

		boolean isJPEG = (fileType == FileDestinationType.JPEG_IMAGE_FILE);
		// Cover page handling needs both a registered factory and the attribute asking for it.
		boolean usingCoverPage = ((PrintCustomizationFacade.getCoverPagePrintableFactory() != null) &&
		                          CoverPage.isToPrintCoverPage (attributes));

		// Get the base name of the image file to create.

		String fileName = destination.getURI().getPath();
		String ext = "";
		// The extension is split off at the last dot, and a dot at index 0 is not treated as one.
		// Example: "/out/doc.png" gives base "/out/doc" and ext ".png"; with no dot the extension
		// stays empty.
		i = fileName.lastIndexOf ('.');
		
		if (i > 0)
		{
			ext = fileName.substring (i);
			fileName = fileName.substring (0, i);
		}

		showStatusDialogIfModal();
		PrintJobAdministrator.updatePrintJobStatus (
			PrintJobMessenger.getStartingJobMsg());

		// Let's start printing.

		if (printTarget instanceof Pageable)
		{
			pageable = (Pageable) printTarget;
			failed = !printPageable ((Pageable) pageable, fileName, ext,
			                         isJPEG, usingCoverPage);
		}
		else
		{
			printable = (Printable) printTarget;
			failed = !printPrintable (printable, fileName, ext,
			                          isJPEG, usingCoverPage);
		}

		closeStatusDialog();

		// failed reflects only cancellation; the print methods return true even when a page write
		// stops the loop early.
		informObserversJobFinished (!failed,
			(failed ? PrintJobMessenger.getCanceledJobMsg() :
			          PrintJobMessenger.getCompletedJobMsg()));
	}


	/**
	 * Sets the zoom factor applied to the images for each page.
	 */

	public static void setZoomFactor (float factor)
	{

		// Both bounds are inclusive, so 0.1 and 4.0 are accepted.
		if ((factor < 0.1f) || (factor > 4.0f))
		{
			throw new IllegalArgumentException ("The Zoom Factor must be " +
				"between 0.1 and 4.0.");
		}

		zoomFactor = factor;

	}

	/**
	 * Creates the image file for the specified page number.
	 */

	private File createOutputFile (String fileName,
	                               String ext,
	                               int pageNumber,
	                               boolean isJPEG,
	                               boolean usingCoverPage)
	{
		// Determine the image file's name.

		int fileNameModifier = 0;

		// JPEG names use modifier 0 when a cover page is used and the zero-based page number
		// otherwise; other formats use a one-based number. Example: base "/out/doc", ext ".png",
		// page 2 gives "/out/doc_3.png".
		if (isJPEG)
		{
			fileNameModifier = (usingCoverPage ? 0 : pageNumber);
		}
		else
		{
			fileNameModifier = pageNumber + 1;
		}

		return (new File (fileName + '_' + fileNameModifier + ext));

	}

	/**
	 * Returns the requested page format. If a page format for the
	 * requested page number is not available, <CODE>null</CODE>
	 * is returned instead.
	 */

	private PageFormat findPageFormat (Pageable pageObj, int pageNumber)
	{
		// Check for a page format.

		PageFormat pageFormat = null;
		
		// An IndexOutOfBoundsException from the pageable is taken as the end of the document and
		// yields null, which stops the calling loop.
		try
		{
			pageFormat = pageObj.getPageFormat (pageNumber);
		}
		catch (IndexOutOfBoundsException x)
		{
			// Not an error.
		}
		
		return (pageFormat);
		
	}


	/**
	 * Returns the requested printable. If a printable for the requested
	 * page number is not available, <CODE>null</CODE> is returned instead.
	 */

	private Printable findPrintable (Pageable pageObj, int pageNumber)
	{
		// Check for a printable object.
			
		Printable printable = null;
		
		try
		{
			// As with page formats, an out-of-range index yields null instead of an exception.
			printable = pageObj.getPrintable (pageNumber);
		}
		catch (IndexOutOfBoundsException x)
		{
			// Not an error.
		}
		
		return (printable);
		
	}
	
	/**
	 * Prints a page to an image file.
	 */

	private int printPage (Printable printable,
	                       PageFormat pageFormat,
	                       int pageNumber,
	                       float zoomFactor,
	                       boolean isJPEG,
	                       String fileName,
	                       String ext,
	                       boolean usingMac,
	                       boolean usingCoverPage)
	{
		int result = Printable.PAGE_EXISTS;
		File imageFile = null;
		
		imageFile = createOutputFile (fileName, ext, pageNumber,
			usingMac, usingCoverPage);

		// A failed or missing image is reported as NO_SUCH_PAGE, which ends the page loops.
		if (!writePageImage (imageFile, printable, pageFormat, pageNumber,
		                     zoomFactor, isJPEG))
		{
			result = Printable.NO_SUCH_PAGE;
		}
			
		return (result);
		
	}


	/**
	 * Prints the pages of the <CODE>Pagable</CODE> object to a set of
	 * image files.
	 * @return  True if the entire document was printed or false
	 *          if writing the file set was cancelled.
	 */

	private boolean printPageable (Pageable pageable,
	                               String fileName,
	                               String ext,
	                               boolean isJPEG,
	                               boolean usingCoverPage)
	{
		int pageNumber = 0;
		Printable printable = null;
		PageFormat pageFormat = null;
		int result = Printable.PAGE_EXISTS;
		boolean userCancelled = false;
		boolean first = usingCoverPage;
		float zoomFactor = getZoomFactor();
		
		// Check if the user set a specific range of pages using the
		// Page Ranges attribute.

		PageRanges pageRanges = (PageRanges)
			attributes.get (PageRanges.class);

		if (pageRanges != null)
		{
			// The user specified a list of pages (or a page range)
			// to print out.

			int i = -1;
			int pageIndex = 0;
			
			// PageRanges members are 1-based; next returns the next member above i in ascending
			// order, and -1 when none remain.
			while ((i = pageRanges.next (i)) != -1)
			{
				// Adjust for zero-indexing.

				pageIndex = i - 1;
				
				// Check for a printable object.

				printable = findPrintable (pageable, pageIndex);
				// A requested page beyond the pageable's end stops the loop instead of being
				// skipped.
				if (printable == null)
				{
					break;
				}

				// Check for a page format.

				pageFormat = findPageFormat (pageable, pageIndex);
				if (pageFormat == null)
				{
					break;
				}

				result = printPage (printable, pageFormat, pageIndex,
					zoomFactor, isJPEG, fileName, ext, usingCoverPage, first);

				// Cancellation is checked after each page is written, so the current page is
				// always finished first.
				if (isPrintJobCancelled())
				{
					userCancelled = true;
					break;
				}
				
				if (result != Printable.PAGE_EXISTS)
				{
					break;
				}

				// first is true only for the first page written, and only when a cover page is in
				// use.
				first = false;
			}

		}
		else
		{
			// Print all pages.

			while (result == Printable.PAGE_EXISTS)
			{
				printable = findPrintable (pageable, pageNumber);
				if (printable == null)
				{
					break;
				}

				pageFormat = findPageFormat (pageable, pageNumber);
				if (pageFormat == null)
				{
					break;
				}
				
				result = printPage (printable, pageFormat, pageNumber,
					zoomFactor, isJPEG, fileName, ext, usingCoverPage, first);

				if (isPrintJobCancelled())
				{
					userCancelled = true;
					break;
				}
				
				pageNumber++;
				first = false;
			}

		}

		return (!userCancelled);

	}


	/**
	 * Prints the pages of the <CODE>Printable</CODE> object to a set of
	 * image files.
	 * @return  True if the entire document was printed or false
	 *          if writing the file set was cancelled.
	 */

	private boolean printPrintable (Printable printable,
	                                String fileName,
	                                String ext,
	                                boolean usingMac,
	                                boolean usingCoverPage)
	{
		int pageNumber = 0;
		PageFormat pageFormat = null;
		int result = Printable.PAGE_EXISTS;
		boolean userCancelled = false;
		boolean first = usingCoverPage;
		float zoomFactor = getZoomFactor();
		
		// One page format built from the job attributes serves every page of a plain Printable.
		pageFormat = PrintUtility.createPageFormat (attributes);

		// Check if the user set a specific range of pages or specific
		// pages using the Page Ranges attribute.

		PageRanges pageRanges = (PageRanges)
			attributes.get (PageRanges.class);

		if (pageRanges != null)
		{
			// The user specified a list of pages (or a page range)
			// to print out.

			int i = -1;

			while ((i = pageRanges.next (i)) != -1)
			{
				// Adjust for zero-indexing.

				pageNumber = i - 1;
				
				result = printPage (printable, pageFormat, pageNumber,
					zoomFactor, usingMac, fileName, ext, usingCoverPage, first);

				if (isPrintJobCancelled())
				{
					userCancelled = true;
					break;
				}
				
				if (result != Printable.PAGE_EXISTS)
				{
					break;
				}

				first = false;
			}

		}
		else
		{
			// Print all pages.

			while (result == Printable.PAGE_EXISTS)
			{
				// Without ranges the only stops are cancellation and printPage reporting
				// NO_SUCH_PAGE, meaning an image that could not be created or written.
				result = printPage (printable, pageFormat, pageNumber,
					zoomFactor, usingMac, fileName, ext, usingCoverPage, first);

				if (isPrintJobCancelled())
				{
					userCancelled = true;
					break;
				}
				
				pageNumber++;
				first = false;
			}

		}

		return (!userCancelled);

	}


	/**
	 * Writes out an image for a single page.
	 */

	private boolean writePageImage (File f, Printable p, PageFormat pf,
	                                int pageIndex, float zoomFactor,
	                                boolean usingMac)
	{
		// The flag selects the ImageIO writer: "jpg" when true, "png" otherwise.
		String format = (usingMac ? "jpg" : "png");
		boolean wroteImage = false;
		
		try
		{
			BufferedImage image = PrintablePreviewPanel.createPageImage
				(p, pf, pageIndex, zoomFactor);
			
			// A null image means the page could not be rendered, and no file is written.
			if (image == null)
			{
				return (false);
			}
	
			// ImageIO.write returns false when no writer exists for the format.
			wroteImage = ImageIO.write (image, format, f);
		}
		catch (Throwable t)
		{
			// Any Throwable, errors included, goes to handleException, and the page counts as not
			// written.
			handleException (t);
		}

		return (wroteImage);

	}

}
