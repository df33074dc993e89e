package jpdf.printer;

import java.awt.Point;
import java.awt.Rectangle;

import javax.print.attribute.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import jpdf.attribute.WrapToFitPage;

/**
 * Base of the printers of a <code>JTextComponent</code>: the text is wrapped to the page width
 * when {@link WrapToFitPage} asks for it, and the pages break between text lines.
 */
public abstract class AbstractTextComponentPrinter
    extends AbstractComponentPrinter
{
    protected AbstractTextComponentPrinter (JTextComponent component, String title) {
        super(component, title);
    }


    /** Returns whether the text is printed by the JPDF glyph views (else by the Swing views): yes. */
    public static boolean isToUseGlyphDrawing () {
        return true;
    }


    /** Returns whether the glyph views print the text as shapes: no. */
    public static boolean isToForceShapesForGlyphPrinting () {
        return false;
    }


    /** Returns whether the unscalable printers keep the Swing rendering on a Java 1.4 VM: no. */
    public static boolean isToUseSwingRenderingForJ4Unscalables () {
        return false;
    }


    /** Gives a clone the visible properties of the text component it is a clone of. */
    public static void setTextComponentCloneProperties (JTextComponent source, JTextComponent clone) {
        clone.setFont(source.getFont());
        clone.setForeground(source.getForeground());
        clone.setBackground(source.getBackground());
        clone.setOpaque(source.isOpaque());
        clone.setBorder(source.getBorder());
        clone.setMargin(source.getMargin());
        clone.setComponentOrientation(source.getComponentOrientation());
        clone.setSelectionColor(source.getSelectionColor());
        clone.setSelectedTextColor(source.getSelectedTextColor());
        clone.setDisabledTextColor(source.getDisabledTextColor());
        clone.setEditable(source.isEditable());
        clone.setEnabled(source.isEnabled());
    }


    /** Returns {@link FitScalabilityCoded#FIT_SCALING_ONE_PAGE_WIDE}: text is fit to the page width only. */
    public int getFitScalingSupportCode () {
        return FIT_SCALING_ONE_PAGE_WIDE;
    }


    /** The text is sized to the page width when wrapped to fit the page, or sized to fit the page width. */
    protected boolean isToSizeToPrintWidth (AttributeSet attributeSet) {
        return WrapToFitPage.isToWrap(attributeSet) || super.isToSizeToPrintWidth(attributeSet);
    }


    /** Moves a page break that would cut a text line to the top of that line. */
    protected int adjustVerticalPageBreak (int previousBreak, int tentativeBreak, float scaleFactor, int pageRow, int pageHeight) {
        // The print height serves as the end of the text, so the last page ends there.
        return alignToLineBoundary((JTextComponent)TARGET_COMPONENT, previousBreak, getPrintSize().height,
            scaleFactor, pageRow, tentativeBreak, pageHeight);
    }


    /**
     * Aligns a tentative divider location (page break) on a text line boundary.
     *
     * @param comp the text component
     * @param previousDividerLocation the previous page break
     * @param pageLimit the height of the text component
     * @param scalingFactor the scale factor
     * @param pageRowNo the page row
     * @param newDividerLocation the tentative page break
     * @param pageHeight the page content height
     * @return the adjusted page break
     */
    int alignToLineBoundary (
            JTextComponent comp,
            int previousDividerLocation, int pageLimit, float scalingFactor,
            int pageRowNo, int newDividerLocation, int pageHeight) {

        Rectangle line = null;

        try {
            // Probes one pixel inside the left inset at the tentative break. viewToModel finds the
            // character nearest that point, and modelToView returns its bounds, which give the top
            // and height of the text line there.
            line = comp.modelToView(comp.viewToModel(new Point(comp.getInsets().left + 1, newDividerLocation)));
        }
        catch (BadLocationException e) {
        }

        // When the line cannot be found, because the offset is rejected or no bounds come back,
        // the tentative break stands unchanged.
        return (line == null) ? newDividerLocation : adjustDividerLocation(line, previousDividerLocation, pageLimit, newDividerLocation);
    }


    /**
     * Adjusts a tentative divider location to the bounds of the text line found there:
     * a line cut by the divider moves to the next page, unless it starts the page.
     *
     * @param lineBounds the bounds of the text line at the divider location
     * @param previousDividerLocation the previous divider location
     * @param pageLimit the end of the text
     * @param newDividerLocation the tentative divider location
     * @return the divider location
     */
    protected int adjustDividerLocation (Rectangle lineBounds, int previousDividerLocation, int pageLimit, int newDividerLocation) {
        // A break at or past the end of the text is clamped to that end.
        if (newDividerLocation >= pageLimit) {
            return pageLimit;
        }
        // Only a line that straddles the break moves, and only when it starts below the previous
        // break. Otherwise the new break could fall at or above the previous one and the page
        // would make no progress. Example: previous 0, tentative 700, line at y 690 with height 14
        // gives 690. A line taller than the page keeps 700 and is cut.
        if (lineBounds.y < newDividerLocation && lineBounds.y + lineBounds.height > newDividerLocation
                && lineBounds.y > previousDividerLocation) {
            return lineBounds.y;
        }
        return newDividerLocation;
    }
}
