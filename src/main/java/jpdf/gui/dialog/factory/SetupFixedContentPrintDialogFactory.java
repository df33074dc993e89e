/*
 * Builds page-setup dialogs around a content panel made from construction options that are fixed
 * when the factory is created, instead of from the Printable passed in. Each build call constructs
 * a new ContentContainerPanel from that call's locale and the stored options. It passes the panel,
 * with a fixed label string, to SetupContentDialog. Print dialogs come from the superclass.
 */
package jpdf.gui.dialog.factory;

import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JDialog;
import javax.swing.JFrame;

import jpdf.gui.container.ContentContainerPanel;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.SetupContentDialog;

public class SetupFixedContentPrintDialogFactory extends AbstractSetupPrintDialogFactory {
    /**
     * Shared by every panel this factory builds, and never replaced after construction.
     */
    private final ContentContainerPanel.ExtendedConstructionOptions contentOptions;

    public SetupFixedContentPrintDialogFactory(ContentContainerPanel.ExtendedConstructionOptions contentOptions) {
        this.contentOptions = contentOptions;
    }

    @Override
    public AbstractPrintDialog buildPageSetupDialog(JFrame parent, Locale locale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor, Printable printable) {
        return new SetupContentDialog(parent, locale, attributes, printService, flavor, new ContentContainerPanel(locale, contentOptions), "-Printable-");
    }

    @Override
    public AbstractPrintDialog buildPageSetupDialog(JDialog parent, Locale locale, PrintRequestAttributeSet attributes, PrintService printService, DocFlavor flavor, Printable printable) {
        return new SetupContentDialog(parent, locale, attributes, printService, flavor, new ContentContainerPanel(locale, contentOptions), "-Printable-");
    }
}
