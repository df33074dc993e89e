/*
 * Builds only plain page-setup dialogs and switches off print dialogs. Both setup builders ignore
 * the printable and return a new SetupDialog. Both print builders return null and
 * isPrintDialogBuilt returns false, so callers must check that flag or handle null before using a
 * print dialog.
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
import jpdf.gui.dialog.SetupDialog;

public class SetupNoPrintDialogFactory extends AbstractSetupPrintDialogFactory {
    @Override
    public AbstractPrintDialog buildPageSetupDialog(JFrame parent, Locale locale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor, Printable printable) {
        return new SetupDialog(parent, locale, attributes, printService, flavor);
    }

    @Override
    public AbstractPrintDialog buildPageSetupDialog(JDialog parent, Locale locale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor, Printable printable) {
        return new SetupDialog(parent, locale, attributes, printService, flavor);
    }

    /**
     * Overrides the superclass builder, so the inherited include-layout-tab flag has no effect in
     * this factory.
     */
    @Override
    public AbstractPrintDialog buildPrintDialog(JFrame parent, Locale initialLocale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor) {
        return null;
    }

    @Override
    public AbstractPrintDialog buildPrintDialog(JDialog parent, Locale initialLocale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor) {
        return null;
    }

    @Override
    public boolean isPrintDialogBuilt() {
        return false;
    }
}
