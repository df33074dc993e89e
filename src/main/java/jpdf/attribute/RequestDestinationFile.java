package jpdf.attribute;

import java.net.URI;

import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.URISyntax;

/**
 * The <code>RequestDestinationFile</code> is a <code>URISyntax</code> and is a <code>PrintRequestAttribute</code> that specifies the URI 
 * of the destination file.
 * 
 */
public final class RequestDestinationFile extends URISyntax implements PrintRequestAttribute
{
	/**
	 * The serial version unique identifier of this object.
	 */
	private static final long serialVersionUID = 120;

	/**
	 * Constructs a <code>RequestDestinationFile</code> object.
	 * 
	 * @param targetURI The <code>URI</code> path of the destination.
	 * @exception NullPointerException Thrown if <tt>targetURI</tt> is null.
	 */
	public RequestDestinationFile(URI targetURI) {
		// URISyntax throws NullPointerException for a null URI, so every instance holds a URI.
		super(targetURI);
	}

	/**
	 * Return the category of this class.
	 * 
	 * @return The class <code>RequestDestinationFile</code> itself.
	 */
	public final Class getCategory() {
		return RequestDestinationFile.class;
	}

	/**
	 * Get the name of the category of which this attribute value is an instance.
	 * 
	 * @return The name of the category.
	 */
	public final String getName() {
		return "@request-destination-file";
	}

	/**
	 * Standard equality test. The given object must be a <code>PrintRequestAttribute</code> and a <code>URISyntax</code>, and both attributes must contain the same <code>URI</code>.
	 * 
	 * @param obj The object to compare with.
	 * @return True if both attributes contain the same <code>URI</code>.
	 */
	public boolean equals(Object obj) {
		// URISyntax.equals already requires a URISyntax with an equal URI, and this adds the
		// PrintRequestAttribute test. The exact class is not compared, so any URISyntax print
		// request attribute with the same URI counts as equal.
		return (obj instanceof PrintRequestAttribute) && super.equals(obj);
	}
}
