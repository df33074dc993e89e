/*
 * Base for error handlers, giving subclasses one step that deals with two known printing
 * exceptions before any generic reporting.
 */
package jpdf.diagnostics;

import priritec.gui.manage.MessageDialogs;
import priritec.system.manage.ErrorHandler;

public abstract class AbstractErrorHandler implements ErrorHandler {

  /**
   * Returns true only for the two recognized types: a page-space shortage shows its detailed
   * explanation as a warning, and invalid minimum margins go with the print service's name to
   * MinimumMarginFixer. Any other throwable, null included, returns false.
   */
  protected boolean handleKnownErrors(final Throwable T,
                                      boolean showDialog) {
    boolean handled = false;
    if (T instanceof JpdfNotEnoughPageSpaceException) {
      String detailedExplanation = ( (JpdfNotEnoughPageSpaceException) T).
          getDetailedExplanation();
      MessageDialogs.showWarningText(detailedExplanation, false);
      handled = true;
    }
    else if (T instanceof JpdfInvalidMinimumMarginsException) {
      JpdfInvalidMinimumMarginsException jpdfException = ( (
          JpdfInvalidMinimumMarginsException) T);
      String printerName = jpdfException.PRINT_SERVICE.getName();
      MinimumMarginFixer.
          fixPrinterMinimumMargins(printerName,
          jpdfException.FIXED_MINIMUM_MARGIN);
      handled = true;
    }

    return handled;
  }
}
