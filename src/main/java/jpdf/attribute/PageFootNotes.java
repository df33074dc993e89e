package jpdf.attribute;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import javax.print.attribute.AttributeSet;

import jpdf.manage.PrintParameterHolder;

/**
 * The Page Footer for Notes lines with optional font specifications.
 *
 * <p><b>Category/Name:</b>
 * <b><code>jpdf.attribute.PageFooterAttribute</code>/<code>"@page-foot-notes"</code></b></p>
 *
 */
public class PageFootNotes extends PageNotesSyntax
        implements PageFooterAttribute {

    /**
     * Constructs a Page Footer from the three given note lines.
     * @param line1  First note line.
     * @param line2  Second note line.
     * @param line3  Third note line.
     *
     */
    public PageFootNotes(String line1, String line2, String line3) {
	    super(line1, line2, line3);
    }
    /**
     * Constructs a Page Footer from the three given note lines.
     * @param line1  First note line.
     * @param line2  Second note line.
     * @param line3  Third note line.
     * @param color Color to be applied for this rendition.
     *
     */
    public PageFootNotes(String line1, String line2, String line3, Color color) {
        super(line1, line2, line3, color);
    }

    /**
     * Constructs a Page Footer from the three given note lines,
     * using black and the default note font in the given size.
     * @param line1  First note line.
     * @param line2  Second note line.
     * @param line3  Third note line.
     * @param fontSize Font size to be applied for this rendition.
     *
     */
    public PageFootNotes(String line1, String line2, String line3,
    		             float fontSize) {
        // Uses black and the default note font resized to fontSize; the font family cannot be
        // chosen here.
        super(line1, line2, line3,
        	  Color.BLACK, getDefaultNoteFont().deriveFont(fontSize));
    }

    /**
     * Constructs a Page Footer from the three given note lines,
     * using the default note font in the given size.
     * @param line1  First note line.
     * @param line2  Second note line.
     * @param line3  Third note line.
     * @param color Color to be applied for this rendition.
     * @param fontSize Font size to be applied for this rendition.
     *
     */
    public PageFootNotes(String line1, String line2, String line3,
    					 Color color,
    		             float fontSize) {
        // Uses the default note font resized to fontSize, combined with the given color.
        super(line1, line2, line3,
        	  color, getDefaultNoteFont().deriveFont(fontSize));
    }

    /**
     * Constructs a Page Footer from the three given note lines.
     * @param line1  First note line.
     * @param line2  Second note line.
     * @param line3  Third note line.
     * @param color Color to be applied for this rendition.
     * @param font Font to be applied for this rendition.
     *
     */
    public PageFootNotes(String line1, String line2, String line3,
    					 Color color, Font font) {
        super(line1, line2, line3, color, font);
    }

	/**
	 * Returns whether this Page Footer Notes object equals the given <CODE>object</CODE>.
	 * The two objects are equal if and only if <CODE>obj</CODE> is an instance of <CODE>PageFootNotes</CODE>
	 * and the superclass considers them equal.
	 *
	 * @param obj The object to test this Page Footer Notes for equality with.
	 *
	 * @return True, if this object is the same as the <CODE>obj</CODE>
	 * argument; false, otherwise.
	 */
	public boolean equals(Object obj) {
	    // Only another PageFootNotes can be equal. Other footer kinds sharing the category never
	    // are.
	    if (! (obj instanceof PageFootNotes)) {
	        return false;
	    } else {
	        return super.equals(obj);
	    }
	}

    /**
     * Returns the category of this class.
     * @return The <code>jpdf.attribute.PageFooterAttribute</code> class.
     */
	public final Class getCategory () {
	    // Shares the PageFooterAttribute category, so adding it replaces any other footer in the
	    // set.
	    return (categoryClass == null ? categoryClass = loadClass("jpdf.attribute.PageFooterAttribute") : categoryClass);
	}

	/**
	 * This method will derive the value of the attribute from the given attributes.
	 * @param attributes
	 * @param params
	 * @return The final values of the note lines, or <code>null</code> if the given attributes contain no value for this attribute.
	 */
	public static String[] getFormattedNotes(final AttributeSet attributes, final PrintParameterHolder params) {
	    // attributes must be non-null here. A missing value yields null, not an empty array. The
	    // lookup key is the PageFootNotes class, not the category getCategory reports.
	    PageFootNotes lengthSyntax = (PageFootNotes)
	            attributes.get(notesClass == null ? notesClass = loadClass("jpdf.attribute.PageFootNotes") : notesClass);
	    return (lengthSyntax != null
	    		? lengthSyntax.getFormattedNotes(params)
	    		: null);
	}

	/**
	    A string representation of this class.  The attribute name is
	    "@page-foot-notes".
	    */
	public final String getName () {
	    return "@page-foot-notes";
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	public int getRequiredHeight(int availableWidth, PrintParameterHolder params) {
		// Adds one pixel on top of the height the notes need, e.g. 36 becomes 37.
		int height = super.getRequiredHeight(availableWidth, params) + 1;
	    return height;
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	public int print (    final Graphics2D g2d
	                , final int availableWidth
	                , final int xPos
	                , final int yPos
	                , final PrintParameterHolder params
	                ) {
	    // Upwards output makes the notes end at yPos.
	    return print(g2d, availableWidth, xPos, yPos, params, true);
	}

	/**
	 * Resolves a class by name, reporting a missing class as <code>NoClassDefFoundError</code>.
	 */
	static Class loadClass(String name) {
	    try {
	        // Resolves the name with Class.forName; the callers cache the result.
	        return Class.forName(name);
	    } catch (ClassNotFoundException e) {
	        // Rethrows as an unchecked error so the call fits inside a ternary. The cause is kept,
	        // and the cast is needed because initCause returns Throwable.
	        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	    }
	}

	static Class categoryClass;
	/**
	 * notesClass keys the value lookups in getFormattedNotes; categoryClass is the reported
	 * category.
	 */
	static Class notesClass;
	private static final long serialVersionUID = 120L;

}
