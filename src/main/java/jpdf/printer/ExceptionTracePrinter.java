package jpdf.printer;

import java.awt.Font;
import java.awt.Graphics2D;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.ContentFont;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

/**
 * Prints the stack trace of a <code>Throwable</code> as lines of text, over as many pages as needed.
 */
public class ExceptionTracePrinter
    extends AbstractArrayPrinter
    implements FullyNavigableAttributeSetPrintable
{
    private final String[] traceLines;

    /**
     * @param throwable the throwable whose stack trace is printed
     * @param title the job title
     * @param attributeSet the print attributes ({@link ContentFont} sets the font)
     */
    public ExceptionTracePrinter (Throwable throwable, String title, PrintRequestAttributeSet attributeSet) {
        super(title, new Font("Monospaced", Font.PLAIN, 10), attributeSet, null);

        StringWriter trace = new StringWriter();

        throwable.printStackTrace(new PrintWriter(trace));
        // Tabs are replaced and the text is split on LF or CRLF, so each element is one printed
        // line without separators. Trailing empty lines are dropped by split.
        traceLines = trace.toString().replace("\t", TAB_REPLACEMENT_STRING).split("\r?\n");
    }

    protected boolean isMorePrintDataAvailable (int pageIndex) {
        // Another page exists while the first line it would print is still inside the trace.
        return PRINTED_PAGE_INFO.getNextPrintArrayIndex(pageIndex) < traceLines.length;
    }

    protected void printArrayPage (Graphics2D g2D, int pageIndex, AttributeSet attributeSet) {
        Font font = ContentFont.getFont(attributeSet, DEFAULT_CONTENT_FONT);

        // The first baseline sits one ascent down, so the top of the first line is at the top of
        // the area.
        printArrayPage(g2D, pageIndex, 0, g2D.getFontMetrics(font).getAscent(), font, traceLines,
            PRINTED_PAGE_INFO.getNextPrintArrayIndex(pageIndex));
    }
}
