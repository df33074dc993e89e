package jpdf.gui.preview;

import java.awt.Frame;
import java.awt.print.Pageable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.factory.AbstractSetupPrintDialogFactory;
import jpdf.manage.PrintManager;
import jpdf.pageable.AttributeSetListPageable;

public abstract class AbstractPageableViewDialog extends AbstractViewDialog {
    private final Pageable pageable;

    /**
     * Creates the dialog for the given {@link java.awt.print.Pageable}.
     *
     * @param parent the {@link java.awt.Frame} parent of this dialog.
     * @param title the title of this dialog.
     * @param locale the locale for this dialog's contents.
     * @param pageable the {@link java.awt.print.Pageable} instance to show and print.
     * @param printService the {@link javax.print.PrintService} instance to use.
     * @param controlPanel the {@link jpdf.gui.preview.AbstractViewControlPanel} instance
     *                     of this dialog.
     * @param fileFlavor the {@link javax.print.DocFlavor} instance of the printed data.
     */
    public AbstractPageableViewDialog(
        Frame parent, String title, Locale locale, Pageable pageable, PrintService printService,
        AbstractViewControlPanel controlPanel, DocFlavor fileFlavor
    ) {
        super(parent, title, locale, controlPanel, null, printService, fileFlavor);

        this.pageable = pageable;

        this.setPreviewNavigationEnabled(false);
    }
    public Pageable getPageable() {
        return this.pageable;
    }
    /**
     * Tells the caller what the implementor has defined as the selected
     * index of the page currently displayed on the container.
     *
     * @return the 0-based index of the page displayed in the container.
     */
    public abstract int getSelectedPageIndex();
    public void performPrintAction() {
        Pageable pageable = null;
        PrintRequestAttributeSet attributeSet = null;

        pageable = this.getPageable();
        // Only an AttributeSetListPageable supplies its own print attributes, and they replace
        // INFO_HOLDER's before printing. Any other pageable prints with whatever INFO_HOLDER
        // already holds.
        if (pageable instanceof AttributeSetListPageable) {
            attributeSet =
                ((AttributeSetListPageable) pageable).getPrintAttributeSet();
            this.INFO_HOLDER.setAttributeSet(attributeSet);
        }

        super.performPrintAction();
    }
    public void setDialogFactory(AbstractSetupPrintDialogFactory dialogFactory) {
        // This changes the caller's factory before passing it on, so the superclass receives it
        // already configured. A null factory throws NullPointerException here.
        dialogFactory.setToIncludePrintLayoutTab(false); // no print layout tab here

        super.setDialogFactory(dialogFactory);
    }

    protected AbstractPrintDialog preparePageSetupDialog() {
        Pageable pageable = null;
        int selectedPageIndex = 0;
        PrintRequestAttributeSet attributeSet = null;

        pageable = this.getPageable();

        // The page setup dialog is seeded with the attributes of the page being shown.
        // getSelectedPageIndex is consulted only for an AttributeSetListPageable.
        if (pageable instanceof AttributeSetListPageable) {
            selectedPageIndex = this.getSelectedPageIndex();
            attributeSet =
                ((AttributeSetListPageable) pageable).getPageAttributeSet(selectedPageIndex);

            this.INFO_HOLDER.setAttributeSet(attributeSet);
        }

        return super.preparePageSetupDialog();
    }

    /**
     * Prints our stored {@link #pageable} through the {@link PrintManager}.
     *
     * @param wantsInteraction the flag passed on to the print manager.
     */
    protected void printDisplayedMaterial(boolean wantsInteraction) {
        Pageable pageable = null;

        pageable = this.getPageable();

        // The whole pageable is printed, not only the selected page, using INFO_HOLDER's current
        // attributes.
        PrintManager.printPageable(
            pageable, this.INFO_HOLDER, wantsInteraction
        );
    }
}
