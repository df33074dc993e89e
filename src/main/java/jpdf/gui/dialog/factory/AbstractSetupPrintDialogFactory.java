/*
 * Supplies the print-dialog half of both factory interfaces, so subclasses only have to build
 * page-setup dialogs. Both buildPrintDialog overloads construct a PrintDialog from the same
 * arguments plus the include-layout-tab flag. The flag defaults to true and can be changed through
 * its setter before building.
 */
package jpdf.gui.dialog.factory;

import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JDialog;
import javax.swing.JFrame;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.PrintDialog;

public abstract class AbstractSetupPrintDialogFactory implements SetupDialogFactory, PrintDialogFactory {
    /**
     * Read on each build call, so a change affects only dialogs built afterwards.
     */
    private boolean includePrintLayoutTab = true;

    @Override
    public AbstractPrintDialog buildPrintDialog(JFrame parent, Locale initialLocale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor) {
        return new PrintDialog(parent, initialLocale, attributes, printService, flavor, isToIncludePrintLayoutTab());
    }

    @Override
    public AbstractPrintDialog buildPrintDialog(JDialog parent, Locale initialLocale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor) {
        return new PrintDialog(parent, initialLocale, attributes, printService, flavor, isToIncludePrintLayoutTab());
    }

    /**
     * Always true here, because both overloads return a newly constructed dialog.
     */
    @Override
    public boolean isPrintDialogBuilt() {
        return true;
    }

    public boolean isToIncludePrintLayoutTab() {
        return includePrintLayoutTab;
    }

    public void setToIncludePrintLayoutTab(boolean includePrintLayoutTab) {
        this.includePrintLayoutTab = includePrintLayoutTab;
    }
}
