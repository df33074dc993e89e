package jpdf.attribute;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import javax.print.attribute.AttributeSet;

import jpdf.manage.PrintParameterHolder;

/**
 * This descendant of the superclass adds category to it and
 * implements some clue methods as header-specific.<br>
 */
@SuppressWarnings("serial")
public class PageHeadNotes extends PageNotesSyntax implements PageHeaderAttribute {
    private static final long serialVersionUID = 120L;
    static Class categoryClass;
    /**
     * This cache holds PageHeadNotes itself as a lookup key, separate from the header category in
     * categoryClass.
     */
    static Class notesClass;
// --------------------------- CONSTRUCTORS ---------------------------

    public PageHeadNotes(String leftText, String middleText, String rightText) {
        super(leftText, middleText, rightText);
    }

    public PageHeadNotes(String leftText, String middleText, String rightText, Color fontColor) {
        super(leftText, middleText, rightText, fontColor);
    }

    public PageHeadNotes(String leftText, String middleText, String rightText, float fontSize) {
        // Black text in the default note font at fontSize. For example, 9f gives that font at 9
        // points.
        super(leftText, middleText, rightText, Color.BLACK, PageNotesSyntax.getDefaultNoteFont().deriveFont(fontSize));
    }

    public PageHeadNotes(String leftText, String middleText, String rightText, Color fontColor, float fontSize) {
        // The default note font at fontSize, drawn in the given color.
        super(leftText, middleText, rightText, fontColor, PageNotesSyntax.getDefaultNoteFont().deriveFont(fontSize));
    }

    public PageHeadNotes(String leftText, String middleText, String rightText, Color fontColor, Font fileFont) {
        super(leftText, middleText, rightText, fontColor, fileFont);
    }

// ------------------------ CANONICAL METHODS ------------------------

    public boolean equals(Object obj) {
        if (!(obj instanceof PageHeadNotes))
            return false;
        return super.equals(obj);
    }

// ------------------------ INTERFACE Attribute ------------------------

    /**
     * Get the printing attribute class which is to be used as the “category” for
     * this printing attribute value.
     * <br>It's PageHeader-inherited.
     * @return The class.
     */
    public final Class getCategory() {
        return categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageHeaderAttribute"));
    }

    /**
     * Get the name of the category of which this attribute value is an instance.
     * <br>It's "@page-head-notes".
     * @return The category name.
     */
    public final String getName() {
        return "@page-head-notes";
    }
// ------------------------ PUBLIC METHODS ------------------------

    /**
     * Get the formatted notes of the <code>PageHeadNotes</code> 
     * in the specified attribute set.
     *
     * @param attrs The set to be tested.
     * @param pageholder The jpdf.manage.PrintParameterHolder with the current page and other context details 
     * @return The formatted notes found or null.
     */
    public static String[] getFormattedNotes(AttributeSet attrs, PrintParameterHolder pageholder) {
        // attrs must not be null here; a set without a PageHeadNotes entry gives null notes.
        PageHeadNotes notesAttr = (PageHeadNotes) attrs.get(notesClass!=null? notesClass : (notesClass = loadClass("jpdf.attribute.PageHeadNotes")));
        String[] notes = null;
        if (notesAttr != null)
            notes = notesAttr.getFormattedNotes(pageholder);
        return notes;
    }
    /**
     * Print the text originally provided formatted with
     * respect to the current page no. and other printing context.
     * @param gr2d the Graphics2D
     * @param pageWidth the page width to fit
     * @param x the left page margin
     * @param y the point above the upper baseline of the text
     * @param printParams the printing context and the current page format 
     * @return The number of used vertical points
     */
    public int print(Graphics2D gr2d, int pageWidth, int x, int y, PrintParameterHolder printParams) {
        // Delegates to the inherited print, passing false as the final argument as
        // PageHeadDocument does.
        return print(gr2d, pageWidth, x, y, printParams, false);
    }

// ------------------------ UTILITIES -------------------------

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
