package jpdf.attribute;

import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.standard.MediaSize;

/**
 * A <code>RequestMediaSize</code> specifies the Media Size associated with a Print Request.
 * 
 * @see		MediaSize
 * @see		RequestMediaSizeName
 * 
 */
public class RequestMediaSize implements PrintRequestAttribute
{
	/**
	 * The serial version unique identifier of this object.
	 */
	private static final long serialVersionUID = 120;
	private final MediaSize mediaSize;

	/**
	 * Create a <code>RequestMediaSize</code> object.
	 *
	 * @param mediaSize		The media size you want to set.
	 * @see		MediaSize
	 * 
	 */
	public RequestMediaSize(MediaSize mediaSize) {
		// Not checked for null, yet hashCode and toString dereference it, so a non-null size is
		// needed.
		this.mediaSize = mediaSize;
	}

	/**
	 * Return the category of this class.
	 * 
	 * @return The class <code>RequestMediaSize</code> itself.
	 */
	public final Class getCategory() {
		return RequestMediaSize.class;
	}

	/**
	 * Get the media size.
	 * 
	 * @return The media size of type {@link MediaSize}.
	 */
	public MediaSize getMediaSize() {
		return mediaSize;
	}

	/**
	 * Get the name of the category of which this attribute value is an instance.
	 * 
	 * @return The name of this attribute.
	 */
	public final String getName() {
		return "@request-media-size";
	}

	/**
	 * Get the hash code of this object.
	 * 
	 * @return The hash code of this object.
	 */
	public int hashCode() {
		// The hash comes from the wrapped size alone, so two requests for the same size hash
		// alike.
		return mediaSize.hashCode();
	}

	/**
	 * Return a textual representation of this print request media size. It is the string version of {@link MediaSize} in inches.
	 * 
	 * @return The string version of this object.
	 */
	public String toString() {
		// Always reported in inches, whatever units the size was defined in.
		return mediaSize.toString(MediaSize.INCH, "inches");
	}
}
