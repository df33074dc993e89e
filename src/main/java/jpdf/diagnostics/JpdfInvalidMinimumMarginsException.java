/*
 * Warning about a print service's minimum margins, carrying the service and a fixed minimum margin
 * value for the caller to use. The caller of the constructor decides whether the message is
 * already localized.
 */
package jpdf.diagnostics;

import javax.print.PrintService;

public class JpdfInvalidMinimumMarginsException extends JpdfExpectedException {
    public final PrintService PRINT_SERVICE;
    public final float FIXED_MINIMUM_MARGIN;
    private final boolean localized;
    public JpdfInvalidMinimumMarginsException(PrintService ps, String msg, boolean isLocalized, float fixedMinimumMargin) {
        super(msg);
        PRINT_SERVICE = ps;
        localized = isLocalized;
        FIXED_MINIMUM_MARGIN = fixedMinimumMargin;
    }

    public boolean isLocalized() {
        return localized;
    }

    public boolean isWarning() {
        return true;
    }
}
