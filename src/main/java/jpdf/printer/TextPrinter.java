package jpdf.printer;

import java.awt.Font;
import java.awt.Graphics2D;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.print.attribute.AttributeSet;

import jpdf.attribute.ContentFont;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.text.WrapTextUtility;

import priritec.system.utility.TextFiles;

/**
 * Prints plain text (the lines of a text file) in the content font, over as many pages as needed;
 * lines wider than the page are wrapped between words.
 */
public class TextPrinter
    extends AbstractArrayPrinter
    implements FullyNavigableAttributeSetPrintable
{
    /**
     * The file lines are never changed after construction. Every wrap starts from them, so
     * wrapping again at a new width never re-wraps lines that are already wrapped.
     */
    private final String[] TEXT_LINES;

    //--lines wrapped for the last font and width used
    private String[] printedLines;
    /**
     * A null font and a width of -1 force a wrap on the first printed page, because
     * font.equals(null) is false.
     */
    private Font wrapFont = null;
    private int wrapWidth = -1;


    private TextPrinter (String[] lines, String title) {
        super(title, new Font("Monospaced", Font.PLAIN, 10));

        TEXT_LINES = lines;
        // Until a page has been printed, the page count in isMorePrintDataAvailable is based on
        // the unwrapped file lines.
        printedLines = lines;
    }


    /**
     * Returns a <code>TextPrinter</code> for the text of a file.
     *
     * @param url the location of the text file
     * @param title the job title
     * @return the printer
     * @exception IllegalArgumentException if the file cannot be read
     */
    public static TextPrinter createFileTextPrinter (URL url, String title) {
        String[] lines;

        try {
            lines = TextFiles.readLines(url);
        }
        catch (IOException e) {
            // The IOException becomes an unchecked exception; its text is kept in the message but
            // it is not chained as the cause.
            throw new IllegalArgumentException("The text file cannot be read: " + url + " (" + e + ")");
        }
        // Tabs are replaced before any wrapping, so line widths are measured on the replacement
        // string.
        for (int i = 0; i < lines.length; i++) {
            lines[i] = lines[i].replace("\t", TAB_REPLACEMENT_STRING);
        }

        return new TextPrinter(lines, title);
    }


    /** Returns the font the text is printed in when the attribute set has no {@link ContentFont}. */
    public Font getDefaultFont () {
        return DEFAULT_CONTENT_FONT;
    }


    protected boolean isMorePrintDataAvailable (int pageIndex) {
        return PRINTED_PAGE_INFO.getNextPrintArrayIndex(pageIndex) < printedLines.length;
    }


    protected void printArrayPage (Graphics2D g2D, int pageIndex, AttributeSet attributeSet) {
        Font font = ContentFont.getFont(attributeSet, DEFAULT_CONTENT_FONT);
        int width = g2D.getClipBounds().width;

        // A change of either the font or the clip width wraps all lines again.
        if (!font.equals(wrapFont) || width != wrapWidth) {
            wrapLines(font, width);
        }
        // The first baseline sits at the font's ascent below the clip top; an ascent of 10 puts it
        // at y 10.
        printArrayPage(g2D, pageIndex, 0, g2D.getFontMetrics(font).getAscent(), font, printedLines,
            PRINTED_PAGE_INFO.getNextPrintArrayIndex(pageIndex));
    }


    /** Wraps the text lines to a width. */
    private void wrapLines (Font font, int width) {
        ArrayList wrapped = new ArrayList();
        ArrayList lines = new ArrayList();

        for (int i = 0; i < TEXT_LINES.length; i++) {
            lines.clear();
            WrapTextUtility.breakString(font, TEXT_LINES[i].toCharArray(), null, width, lines);
            for (int j = 0; j < lines.size(); j++) {
                wrapped.add(((WrapTextUtility.LogicalLineInfoHolder)lines.get(j)).logicalLineSegment.toString());
            }
        }

        printedLines = (String[])wrapped.toArray(new String[wrapped.size()]);
        wrapFont = font;
        wrapWidth = width;
    }
}
