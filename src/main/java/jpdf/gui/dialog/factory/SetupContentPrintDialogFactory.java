/*
 * Builds page-setup dialogs that show the caller's Printable as content. Both owner variants
 * delegate to SetupContentDialog's factory method and pass every argument through unchanged. Print
 * dialogs come from the inherited PrintDialog builders.
 */
package jpdf.gui.dialog.factory;

import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JDialog;
import javax.swing.JFrame;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.SetupContentDialog;

public class SetupContentPrintDialogFactory extends AbstractSetupPrintDialogFactory {
    /**
     * Unlike the fixed-content factory, this one uses the printable argument rather than ignoring
     * it.
     */
    @Override
    public AbstractPrintDialog buildPageSetupDialog(JFrame parent, Locale locale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor, Printable printable) {
        return SetupContentDialog.createPrintableContentDialog(parent, locale, attributes, printService, flavor, printable);
    }

    @Override
    public AbstractPrintDialog buildPageSetupDialog(JDialog parent, Locale locale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor, Printable printable) {
        return SetupContentDialog.createPrintableContentDialog(parent, locale, attributes, printService, flavor, printable);
    }
}
