package jpdf.gui;

import java.awt.print.Printable;

/**
 * A Printable Viewer is a display entity capable of containing a 
 * <code>Printable</code> item.
 * <p>The Printable Viewer interface proposes to permit the construction 
 * of various editing display forms of a <code>Printable</code>.</p>
 */
public interface PrintableViewer
	{
	/**
	 * Returns the contained Printable of this instance.
	 */
	public Printable getPrintable();

	/**
	 * Sets the contained Printable of this instance to the 
	 * specified <code>Printable</code>.
	 */
	public void setPrintable(Printable printable);

	} // end of interface PrintableViewer
