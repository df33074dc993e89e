/*
 * Declares how a print dialog is built for either a frame or a dialog owner, from a locale, an
 * attribute set, a print service and a document flavor.
 */
package jpdf.gui.dialog.factory;

import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JDialog;
import javax.swing.JFrame;

import jpdf.gui.dialog.AbstractPrintDialog;

public interface PrintDialogFactory {
    AbstractPrintDialog buildPrintDialog(JFrame parent, Locale initialLocale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor);

    AbstractPrintDialog buildPrintDialog(JDialog parent, Locale initialLocale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor);

    /**
     * Tells callers whether the build methods produce a dialog at all.
     */
    boolean isPrintDialogBuilt();
}
