/*
 * Critical error for a platform that reports no printers. getMessage returns the shorter
 * constructor text, while getDetailedExplanation returns a longer text that also says JPDF cannot
 * be used until a printer is added.
 */
package jpdf.diagnostics;

public class JpdfNoPrintServiceException extends JpdfInitializationException {
    public JpdfNoPrintServiceException() {
        super("There are no printers defined on the current platform.  " +
            "JPDF requires \nthat at least one printer be defined.");
    }

    public String getDetailedExplanation() {
        String s = "There are no printers defined on the current platform.  " +
            "JPDF requires that at\nleast one printer be defined.  The JPDF " +
            "cannot be used on this platform until\na printer is added.";
        return s;
    }
}
