/*
 * Wraps a throwable raised while a printable renders a preview page, keeping that printable and
 * its zero-based page index in public final fields and passing the message and cause to the
 * superclass.
 */
package jpdf.gui.preview2;

import java.awt.print.Printable;

import jpdf.diagnostics.JpdfUnexpectedException;

/**
 *  Gets thrown when a printable being previewed throws an unexpected
 * exception while previewing a page.
 *
 */
public class UnexpectedPreviewPrintableException extends JpdfUnexpectedException
{
	public final Printable ERROR_PRINTABLE;
	public final int ERROR_PAGE_INDEX;

	public UnexpectedPreviewPrintableException(Printable errPrintable,
											   int pageIndex,
											   Throwable thrown)
	{
		super( buildMessage(errPrintable, pageIndex, thrown), thrown );

		ERROR_PRINTABLE = errPrintable;
		ERROR_PAGE_INDEX = pageIndex;
	}

	private static String buildMessage( Printable errPrintable,
										int pageIndex,
										Throwable thrown )
	{
		StringBuffer buf = new StringBuffer();

		buf.append( "An unexpected exception was thrown while the " );
		buf.append( errPrintable.getClass().getName() );
		buf.append( " was attempting to preview " );
		buf.append( "page " );
		// Adds one so the message shows a one-based page number; index 0 reads as page 1.
		buf.append( (pageIndex + 1) ).append( "." );
		buf.append( "\n\t  " ).append( thrown.getClass().getName() );

		return buf.toString();
	}
}
