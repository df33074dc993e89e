/*
 * Opens the select-printer dialog in its two option modes and checks what it hands back: the PDF
 * printer after OK, and no selection after Cancel while getPrintService still answers.
 */
package jpdf.gui.dialog;

import static jpdf.gui.dialog.DialogDriver.call;
import static jpdf.gui.dialog.DialogDriver.close;
import static jpdf.gui.dialog.DialogDriver.find;
import static jpdf.gui.dialog.DialogDriver.open;
import static jpdf.gui.dialog.DialogDriver.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The select-printer dialog as the demo opens it: it lists the PDF printer and hands it back on OK; on Cancel it
 * hands back none, while the print service shown stays readable.
 */
class SelectPrintServiceDialogTest {
    /**
     * Created before and disposed after each test.
     */
    private JFrame owner;

    @BeforeAll
    static void initialize() throws Exception {
        DialogDriver.initialize();
    }

    @BeforeEach
    void createOwner() throws Exception {
        owner = DialogDriver.owner();
    }

    @AfterEach
    void disposeOwner() throws Exception {
        run(owner::dispose);
    }

    @Test
    void listsThePdfPrinterAndHandsItBackOnOk() throws Exception {
        final SelectPrintServiceDialog dialog =
            call(() -> new SelectPrintServiceDialog(owner, new SelectPrintServiceDialog.Options(false)));
        open(dialog);
        final JComboBox<?> printers = find(dialog, JComboBox.class, c -> true);
        // The selected item is read on the event thread and turned into text for the comparison.
        assertEquals("PDF", call(() -> String.valueOf(printers.getSelectedItem())));
        close(dialog, "OK");

        assertTrue(dialog.isActionButtonPressed());
        assertEquals("PDF", dialog.getSelectedPrintService().getName());
    }

    @Test
    void cancelHandsBackNoPrintServiceButThePrintServiceShownStays() throws Exception {
        final SelectPrintServiceDialog dialog =
            call(() -> new SelectPrintServiceDialog(owner, new SelectPrintServiceDialog.Options(true)));
        open(dialog);
        // A failing find is the assertion: some label must show the printer name between markup
        // tags.
        find(dialog, JLabel.class, l -> l.getText() != null && l.getText().contains(">PDF<"));
        close(dialog, "Cancel");

        assertFalse(dialog.isActionButtonPressed());
        // Cancel clears the selected service, while getPrintService below still returns the one
        // shown.
        assertNull(dialog.getSelectedPrintService());
        assertEquals("PDF", dialog.getPrintService().getName());
    }
}
