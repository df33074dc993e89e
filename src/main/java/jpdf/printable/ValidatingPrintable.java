package jpdf.printable;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Adds a validation step that fails by throwing and takes a page format.
 */
public interface ValidatingPrintable extends Printable
{

    /**
     *  Validate the content of the printable.  Throwing an exception if not valid.
     *  @param pageFormat the pageFormat required by the printable for validation.
     *  @throws Exception If the content is not valid
     */
    public void validate (PageFormat pageFormat) throws Exception;

} //--interface ValidatingPrintable
