package jpdf.attribute;

import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

import jpdf.utility.PrintUtility;

/**
 * A <code>RequestMediaSizeName</code> specifies the Media Size Name associated with a Print Request. The matching {@link MediaSize} can be obtained from it.
 * 
 * @see		MediaSize
 * @see		RequestMediaSize
 * 
 */
public class RequestMediaSizeName implements PrintRequestAttribute
{
	/**
	 * The serial version unique identifier of this object.
	 */
	private static final long serialVersionUID = 120;
	private final MediaSizeName mediaSizeName;

	/**
	 * Create a <code>RequestMediaSizeName</code> object.
	 *
	 * @param mediaSizeName		The media size name you want to set. It cannot be null.
	 * @see		MediaSizeName
	 * 
	 */
	public RequestMediaSizeName(MediaSizeName mediaSizeName) {
		// Rejected here because hashCode, toString and getMediaSize all dereference the name.
		if (mediaSizeName == null) {
			throw new IllegalArgumentException("The Request Media Size Name cannot be null.");
		}
		this.mediaSizeName = mediaSizeName;
	}

	/**
	 * Return the category of this class.
	 * 
	 * @return	The class <code>RequestMediaSizeName</code> itself.
	 */
	public final Class getCategory() {
		return RequestMediaSizeName.class;
	}

	/**
	 * Get the media size.
	 * 
	 * @return The media size.
	 */
	public MediaSize getMediaSize() {
		return getMediaSize(mediaSizeName);
	}

	/**
	 * Get media size from media size name. If name is not recognized, the default media size is returned.
	 *
	 * @param	mediaName	a <code>MediaSizeName</code> instance.
	 * @return The media size depends on {@link MediaSizeName}.
	 * 
	 */
	public static MediaSize getMediaSize(MediaSizeName mediaName) {
		// getMediaSizeForName returns null for a name with no standard dimensions. Such names fall
		// back to PrintUtility.DEFAULT_MEDIA_SIZE.
		MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaName);
		if (mediaSize == null) {
			mediaSize = PrintUtility.DEFAULT_MEDIA_SIZE;
		}
		return mediaSize;
	}
	
	/**
	 * Get the media size name.
	 * 
	 * @return	An instance of {@link MediaSizeName}.
	 */
	public MediaSizeName getMediaSizeName() {
		return mediaSizeName;
	}

	/**
	 * Get the name of the category of which this attribute value is an instance.
	 * 
	 * @return The name of this attribute.
	 */
	public final String getName() {
		return "@request-media-size-name";
	}

	/**
	 * Get the hash code of this object.
	 * 
	 * @return The hash code of this object.
	 */
	public int hashCode() {
		// The hash comes from the name alone.
		return mediaSizeName.hashCode();
	}

	/**
	 * Get the string representation.
	 * 
	 * @return Returns a string representation of this object.
	 */
	public String toString() {
		// The size shown is the resolved one, in inches, so an unrecognized name prints next to
		// the default media size.
		return new StringBuffer()
			.append(mediaSizeName.toString())
			.append(" ")
			.append(getMediaSize().toString(MediaSize.INCH, "inches"))
			.toString();
	}
}
