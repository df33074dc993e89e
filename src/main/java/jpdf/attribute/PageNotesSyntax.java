package jpdf.attribute;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.geom.AffineTransform;
import java.awt.print.PrinterGraphics;

import jpdf.manage.PrintParameterHolder;

import priritec.gui.plaf.BasePlaf;
import priritec.system.constant.SystemConstants;

/**
 * This class is designed to be the parent class for all implementations of Page Header/Footers.
 * This abstract class (PageNotesSyntax) maintains the configuration and rendering 
 * of the left, center, and right text-based annotations for Page Headers/Footers.
 *
 */
public abstract class PageNotesSyntax
    extends StringArraySyntax
    implements PageHeaderFooterAttribute {

    /**
     * These three constants index the note array, in the order passed to the constructors.
     */
    public final static int LEFT = 0;
    public final static int CENTER = 1;
    public final static int RIGHT = 2;

    /**
     * The class is serializable, so this number must change whenever the serialized form of the
     * class changes.
     */
    private static final long serialVersionUID = 120L;

    /**
     * This is read once at class load. setDefaultNoteFont replaces it, and that font is used as
     * given.
     */
    private static Font defaultNoteFont = BasePlaf.getInstance().getDefaultFont();

    private static final AffineTransform printTransform;

    static {
        // The default note font is always used in its plain style.
        if (!defaultNoteFont.isPlain()) {
            defaultNoteFont = defaultNoteFont.deriveFont(Font.PLAIN);
        }
        // printTransform is only used when resetPrinterTransform is set, so it is never null where
        // it is applied.
        printTransform = (SystemConstants.resetPrinterTransform ? new AffineTransform() : null);
    }

    /**
     * These static offsets are shared by every notes header and footer. Changing them affects all
     * later printing.
     */
    private static int noteXOffsetLeft = 6;
    private static int noteXOffsetRight = -2;

    private Color notesColor = null;
    private Font notesFont = null;

    /**
     * This constructor creates a generic set of page notes (or annotations) for one of the "top" Page Header/Footer objects.  
     * This (root) object from which all Notes Header/Footers are based contains a set of left, center, and right text-based annotations.  
     *
     * @param left   The Note to be drawn (left-justified) at the left margin.
     * @param center The Note to be drawn (centered) between the left and right margins.
     * @param right  The Note to be drawn (right-justified) at the right margin.
     */
    public PageNotesSyntax(String left, String center, String right) {
        // The default font is read at construction time, so a later setDefaultNoteFont does not
        // change existing objects.
        this (left, center, right, Color.BLACK, getDefaultNoteFont());
    }

    /**
     * This constructor creates a generic set of page notes (or annotations) for one of the "top" Page Header/Footer objects.
     * This (root) object from which all Notes Header/Footers are based contains a set of left, center, and right text-based annotations.  
     *
     * @param left     The Note to be drawn (left-justified) at the left margin.
     * @param center   The Note to be drawn (centered) between the left and right margins.
     * @param right    The Note to be drawn (right-justified) at the right margin.
     * @param pColor   The color to use for printing the annotations.
     */
    public PageNotesSyntax(String left, String center, String right, Color pColor) {
        this (left, center, right, pColor, getDefaultNoteFont());
    }

    /**
     * This constructor creates a generic set of page notes (or annotations) for one of the "top" Page Header/Footer objects.  
     * This (root) object from which all Notes Header/Footers are based contains a set of left, center, and right text-based annotations.  
     *
     * @param left     The Note to be drawn (left-justified) at the left margin.
     * @param center   The Note to be drawn (centered) between the left and right margins.
     * @param right    The Note to be drawn (right-justified) at the right margin.
     * @param pColor   The color to use for printing the annotations.
     * @param pFont    The font to use for printing the annotations.
     */
    public PageNotesSyntax(String left, String center, String right, Color pColor, Font pFont) {
        // Null notes are stored as empty strings, so later length checks and string building never
        // see null.
        super(new String[] { (left != null ? left : ""), (center != null ? center : ""), (right != null ? right : "") });
        notesColor = pColor;
        notesFont = pFont;
    }

    // Override of Object method...
    public boolean equals(Object object) {

        // Color and font are compared first, then the note strings through super.equals.
        if (!(object instanceof PageNotesSyntax)) {
            return false;
        }
        if (!notesColor.equals(((PageNotesSyntax)object).getNotesColor())) {
            return false;
        }
        if (!notesFont.equals(((PageNotesSyntax)object).getNotesFont())) {
            return false;
        }

        return super.equals(object);
    }

    /**
     * Get the value of one of the page notes.
     *
     * @param  notePosn       The position (LEFT, CENTER, or RIGHT) of the note that must be formatted.
     * @param  parameterHolder       The Print Parameter Holder for the current print job.
     * @return Note value formatted for the particular Data Set associated with parameterHolder
     *
     */
    public String formatValue(int notePosn, PrintParameterHolder parameterHolder) {
        // Unlike getFormattedNotes, this always replaces markers, so parameterHolder must not be
        // null.
        String titleStr = getArrayElementValue(notePosn);
        titleStr = parameterHolder.replaceMarkers(titleStr);
        return titleStr;
    }

    /**
     * Returns the default Font to be used for printing Headers/Footers.
     */
    public static Font getDefaultNoteFont() {
        return defaultNoteFont;
    }

    /**
     * Returns the Page Notes Header/Footer annotation color, used to set the text color when printing the notes.
     */
    public Color getNotesColor() {
        return notesColor;
    }

    /**
     * Returns the Page Notes Header/Footer annotation font, used to set the font when printing the notes.
     */
    public Font getNotesFont() {
        return notesFont;
    }

    /**
     * Returns the left margin (in points) used by the Page Notes Header/Footer.
     */
    public static int getNoteXOffsetLeft() {
        return noteXOffsetLeft;
    }

    /**
     * Returns the right margin (in points) used by the Page Notes Header/Footer.
     */
    public static int getNoteXOffsetRight() {
        return noteXOffsetRight;
    }

    /**
     * Notify the Page Notes Header/Footer to determine its height for the current page row/column, given its pageWidth.
     *
     * The height comes from the active window's font metrics for the notes font; without an active
     * window it is the font size plus 40%.
     *
     */
    public int getRequiredHeight(int pageWidth, PrintParameterHolder parameterHolder){

        Window activeWindow = null;
        Font useNotesFont = getNotesFont();

        int notesHeight = 0;

        // The result depends on whether some window is active, so the same notes can report
        // different heights.
        activeWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (activeWindow != null) {
            // The pageWidth and parameterHolder arguments do not affect the height.
            notesHeight = activeWindow.getFontMetrics(useNotesFont).getHeight();
        } else {
            notesHeight = useNotesFont.getSize();
            // Example: a 12-point font gives 12 + (int) 4.8 = 16.
            notesHeight += (int)(notesHeight * 0.4f);
        }

        return notesHeight;
    }

    // Override of Object method...
    public int hashCode() {
        return (super.hashCode() | notesColor.hashCode() | notesFont.hashCode());
    }

    /**
     * Returns a String representation of this page notes object.
     *
     */
    public String toString() {
        return "[" + getArrayElementValue(LEFT) + " | " +
                     getArrayElementValue(CENTER) + " | " +
                     getArrayElementValue(RIGHT) + "]";
    }

    /**
     * Sets the default Font to be used for printing Page Headers/Footers.
     */
    public static void setDefaultNoteFont(Font defFont) {
        // This affects only notes constructed afterwards.
        defaultNoteFont = defFont;
    }

    /**
     * Sets the left margin (in points) used by the Page Notes Header/Footer.
     */
    public static void setNoteXOffsetLeft(int clickX) {
        noteXOffsetLeft = clickX;
    }

    /**
     * Sets the right margin (in points) used by the Page Notes Header/Footer.
     */
    public static void setNoteXOffsetRight(int clickX) {
        noteXOffsetRight = clickX;
    }

    // Utilities:
    /**
     * Compute center annotation X position within Page Header/Footer notes...
     */
    protected static int computeCenterNoteXPos(String string, int pageWidth, FontMetrics fontMetrics) {
        int stringWidth = fontMetrics.stringWidth(string);
        // Example: a page width of 500 and a string width of 100 give x 200. The result is
        // negative when the string is wider than the page.
        int centerX = (pageWidth - stringWidth) / 2;
        return centerX;
    }

    /**
     * Compute left annotation X position within Page Header/Footer notes...
     */
    protected static int computeLeftNoteXPos(String string, int pageWidth, FontMetrics fontMetrics) {
        // The left position ignores the string and the metrics. They are kept so that all three
        // methods share one signature.
        int leftX = getNoteXOffsetLeft();
        return leftX;
    }

    /**
     * Compute right annotation X position within Page Header/Footer notes...
     */
    protected static int computeRightNoteXPos(String string, int pageWidth, FontMetrics fontMetrics) {
        // With the default offset of -2, the note ends 2 points past pageWidth. Example: 500 - (80
        // - 2) = 422, and the note ends at 502.
        int rightX = pageWidth - (fontMetrics.stringWidth(string) + getNoteXOffsetRight());
        return rightX;
    }

    /**
     * Return the formatted Header/Footer annotations.
     *
     * Places the formatted annotations in array (left, center, right)
     *
     */
    protected String[] getFormattedNotes(PrintParameterHolder parameterHolder) {

        String[] notesStr = new String[3];
        // Without a holder, the notes are returned as stored, with markers left in place.
        boolean doReplace = (parameterHolder != null);
        if (doReplace) {
            doReplace = (parameterHolder.title != "[[No Replace]]");
        }
        // Note, this will work if parameterHolder is null...
        if (doReplace) {
            notesStr[LEFT] = parameterHolder.replaceMarkers(getArrayElementValue(LEFT));
            notesStr[CENTER] = parameterHolder.replaceMarkers(getArrayElementValue(CENTER));
            notesStr[RIGHT] = parameterHolder.replaceMarkers(getArrayElementValue(RIGHT));
        } else {
            notesStr[LEFT] = getArrayElementValue(LEFT);
            notesStr[CENTER] = getArrayElementValue(CENTER);
            notesStr[RIGHT] = getArrayElementValue(RIGHT);
        }

        return notesStr;
    }

    /**
     * Prints the Header/Footer with the notes (or annotations).
     * This method is essentially a generic implementation, which can be called from the subclasses.
     *
     * @param  g                    The Graphics2D context in which the Header/Footer must be printed.
     * @param  pageWidth            The width of the current Page Format in points.
     * @param  startX               The X start position (from the left-most point of the Page) where this drawn Header/Footer will appear.
     * @param  startY               The Y start position (from the top of the Page) where this drawn Header/Footer will appear (or below the top, if adjustForHeight == true).
     * @param  parameterHolder             The Print Parameter Holder for the current print job.
     * @param  adjustForHeight      This flag indicates whether to move the start-position Y coordinate up by the height of the
     *                              notes font.
     * @return The height of the current Header/Footer, in points.
     *
     */
    protected int print(Graphics2D g, int pageWidth, int startX, int startY,
                        PrintParameterHolder parameterHolder, boolean adjustForHeight) {

        FontMetrics fontMetrics = null;

        AffineTransform oldTransform = null;
        String[] notesStr = null;

        int notesHeight = 0;
        int notesLeft = 0;
        int notesCaptionVertShift = 0;

        Font currentNotesFont;

        notesStr = getFormattedNotes(parameterHolder);

        currentNotesFont = getNotesFont();
        notesHeight = 0;
        notesLeft = 0;
        notesCaptionVertShift = 0;

        g.setFont(currentNotesFont);
        g.setColor(getNotesColor());

        // Measure the font with the print transform when printing:
        boolean useDefaultTransform = (SystemConstants.resetPrinterTransform && (g instanceof PrinterGraphics));
        if (useDefaultTransform) {
            oldTransform = g.getTransform();
            g.setTransform(printTransform);
        }

        fontMetrics = g.getFontMetrics();
        // This height is returned whether or not any note is drawn.
        notesHeight = fontMetrics.getHeight();
        // Baseline of the notes; fonts larger than 10 points are moved up by one point:
        notesCaptionVertShift = fontMetrics.getMaxAscent();
        // Example: a 12-point font with a maximum ascent of 11 draws its baseline at 10.
        if (currentNotesFont.getSize() > 10) {
            notesCaptionVertShift--;
        }

        // The transform is restored before translating, so the drawing uses the caller's
        // transform.
        if (useDefaultTransform) {
            g.setTransform(oldTransform);
        }

        if (adjustForHeight) {
            // Example: a startY of 700 with notes 14 points high draws from 686.
            startY -= notesHeight;
        }
        g.translate(startX, startY);

        // Empty notes are skipped. The constructor stores missing notes as empty strings.
        if (notesStr[LEFT].length() > 0) {
            notesLeft = computeLeftNoteXPos(notesStr[LEFT], pageWidth, fontMetrics);
            g.drawString(notesStr[LEFT], notesLeft, notesCaptionVertShift);
        }

        if (notesStr[CENTER].length() > 0) {
            notesLeft = computeCenterNoteXPos(notesStr[CENTER], pageWidth, fontMetrics);
            g.drawString(notesStr[CENTER], notesLeft, notesCaptionVertShift);
        }

        if (notesStr[RIGHT].length() > 0) {
            notesLeft = computeRightNoteXPos(notesStr[RIGHT], pageWidth, fontMetrics);
            g.drawString(notesStr[RIGHT], notesLeft, notesCaptionVertShift);
        }

        // This undoes the translation, so the caller's origin is unchanged. The font and color
        // stay set on g.
        g.translate(-startX, -startY);

        return notesHeight;
    }

}
