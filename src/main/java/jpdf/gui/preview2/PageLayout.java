package jpdf.gui.preview2;

import java.io.Serializable;

/**
 *	Class enumerator of printed page layouts.
 *
 */
public final class PageLayout implements Serializable
{
	// ------------------------------------ Static Constants

	public static final PageLayout SINGLE_PAGE = new PageLayout( 0 );
	public static final PageLayout SINGLE_ROW = new PageLayout( 1 );
	public static final PageLayout SINGLE_COL = new PageLayout( 2 );
	public static final PageLayout FULL_GRID = new PageLayout( 3 );

	// ------------------------------------ Data Members

	private static final long serialVersionUID = 200L;
	/**
	 * equals compares this number through hashCode, so hashCode must keep returning it unchanged.
	 */
	private final int value;

	// ------------------------------------ Constructors

	private PageLayout(int val) {
		super();
		value = val;
	}

	// ------------------------------------ Public Methods

	/**
	 *	Indicates whether this layout equals the specified layout.
 	 *	@param o other layout to compare to.
 	 *	@return true if layouts equal, false otherwise.
	 */
	public boolean equals( Object o ) {
		if (o == null) {
			return false;
		} else if (this == o) {
			return true;
		} else if (o.getClass() != PageLayout.class) {
			return false;
		} else {
			// Matches on the numeric value, so distinct instances with the same value, such as
			// deserialized copies, are equal.
			return (this.value == o.hashCode());
		}
	}

	/**
	 *	Returns a hashcode for this page layout.
	 *	@return hashcode for this page layout.
	 */
	public int hashCode() {
		return value;
	}

	/**
	 *  Returns a printable String version of this PageLayout.
	 *  @return a printable String version of this PageLayout.
	 */
    public String toString() {
        return "PageLayout [" + value + "]";
    }
}
