/*
 * Builds a text component printer for a text area with its own copy of the default attributes. It
 * opens the content setup dialog for that printer twice, reading each time the value the scale
 * spinner's up arrow would reach and then closing with OK. The first step must land above 100 and
 * at most 110. The second opening must give the same value, so storing the settings on OK must not
 * change the step. The owner frame is disposed at the end.
 */
package jpdf.gui.controller;

import static jpdf.gui.dialog.DialogDriver.call;
import static jpdf.gui.dialog.DialogDriver.close;
import static jpdf.gui.dialog.DialogDriver.find;
import static jpdf.gui.dialog.DialogDriver.open;
import static jpdf.gui.dialog.DialogDriver.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.DialogDriver;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.manage.PrintManager;
import jpdf.printer.AbstractTextComponentPrinter;
import jpdf.printer.PrinterFactory;

/**
 * The scale spinner of the content setup dialog steps by a few percent, the same each time the dialog opens
 * (ScaleFactorPanel passes the width of the field, stored on OK, as the step).
 */
class ScaleFactorPanelTest {
    @BeforeAll
    static void initialize() throws Exception {
        DialogDriver.initialize();
    }

    /** Opens the content setup dialog, returns the value the scale spinner's up arrow goes to, and presses OK. */
    private static Object nextScale(final JFrame owner, final AbstractTextComponentPrinter printable) throws Exception {
        // Both openings use the printer's own attribute set, so whatever OK stores there is what
        // the second opening starts from.
        final PrintRequestAttributeSet set = printable.getAttributeSet();
        final AbstractPrintDialog dialog = call(() -> new SetupContentPrintDialogFactory().buildPageSetupDialog(owner,
            Locale.getDefault(), set, PrintManager.getDefaultPrintService(), DocFlavor.SERVICE_FORMATTED.PRINTABLE,
            printable));
        open(dialog);
        // Only the spinner inside a ScaleFactorPanel is taken, not any other spinner in the
        // dialog.
        final JSpinner scale = find(dialog, JSpinner.class,
            s -> SwingUtilities.getAncestorOfClass(ScaleFactorPanel.class, s) != null);
        // getNextValue reports the up arrow's target without changing the spinner's value.
        final Object next = call(scale::getNextValue);
        close(dialog, "OK");
        return next;
    }

    @Test
    void theScaleSpinnerStepsTheSameWhenTheDialogOpensAgain() throws Exception {
        final JFrame owner = DialogDriver.owner();
        try {
            // The defaults are copied into a new set so the dialog's OK does not change the shared
            // default attributes.
            final AbstractTextComponentPrinter printable = PrinterFactory.buildTextComponentPrinter(
                new JTextArea("t9 scale"), "t9 scale", new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()));
            // The value is read as an Integer; for example, a step of 5 from 100 gives 105, which
            // is inside the accepted range.
            final int first = (Integer) nextScale(owner, printable);
            assertTrue(first > 100 && first <= 110, "the up arrow from 100 % steps at most 10 %: " + first);
            // An equal value on the second opening means the step stored on the first OK did not
            // change.
            assertEquals(first, nextScale(owner, printable), "the up arrow from 100 %, opened again");
        } finally {
            run(owner::dispose);
        }
    }
}
