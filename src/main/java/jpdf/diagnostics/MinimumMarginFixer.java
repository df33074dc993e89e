package jpdf.diagnostics;

import java.awt.print.Paper;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;

import jpdf.manage.PrintManager;
import jpdf.utility.PrintUtility;

import priritec.system.log.BasicLogManager;

/**
 * Fixes the page margins after a printer reported invalid minimum margins
 * (see {@link JpdfInvalidMinimumMarginsException}): every margin of the
 * default print attributes is made at least the fixed minimum margin.
 */
public class MinimumMarginFixer {

    private MinimumMarginFixer() {}

    /**
     * Enlarges the margins of the default print attributes that are smaller
     * than the given margin, and logs the fix.
     *
     * @param printerName the printer whose minimum margins are invalid.
     * @param margin the minimum margin to use instead, in inches.
     */
    public static void fixPrinterMinimumMargins(String printerName, float margin) {
        PrintRequestAttributeSet attributes = PrintManager.getDefaultPrintAttributes();
        Paper paper = PrintUtility.createPageFormat(attributes).getPaper();
        // Paper measures in points, 72 per inch, so a margin of 0.25 inch becomes 18 points.
        double minimum = margin * 72.0;
        double left = Math.max(paper.getImageableX(), minimum);
        double top = Math.max(paper.getImageableY(), minimum);
        // The right margin is what is left beside the imageable area. For example, on a 612 point
        // wide sheet with x 72 and width 468, it is 612 - 72 - 468 = 72 points.
        double right = Math.max(paper.getWidth() - paper.getImageableX() - paper.getImageableWidth(), minimum);
        double bottom = Math.max(paper.getHeight() - paper.getImageableY() - paper.getImageableHeight(), minimum);

        // Paper and MediaPrintableArea both measure the portrait page.
        attributes.add(new MediaPrintableArea((float) (left / 72.0), (float) (top / 72.0),
                (float) ((paper.getWidth() - left - right) / 72.0),
                (float) ((paper.getHeight() - top - bottom) / 72.0), MediaPrintableArea.INCH));

        // The message is logged on every call, even when every margin already met the minimum.
        BasicLogManager.logMessage("The minimum margins of the printer \"" + printerName
                + "\" are invalid; page margins of at least " + margin + " inch are used.");
    }
}
