/*
 * Builds the list selector and the icon selector through DialogDriver.call and feeds each the two
 * services in reverse of the expected order: a PostScript stream service, then the PDF default.
 * Each must show them as "PDF" followed by the PostScript service's name. Because the input order
 * is the reverse, the matching output shows that sorting happened rather than the order being
 * passed through.
 */
package jpdf.gui.controller;

import static jpdf.gui.dialog.DialogDriver.all;
import static jpdf.gui.dialog.DialogDriver.call;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.gui.dialog.DialogDriver;
import jpdf.manage.PrintManager;

/**
 * The two kinds of print service selectors, the list and the icons, both sort the print services they show by
 * name with the comparator they inherit.
 */
class PrintServiceSelectorPanelTest {
    @BeforeAll
    static void initialize() throws Exception {
        DialogDriver.initialize();
    }

    @Test
    void theListAndTheIconsShowThePrintServicesSortedByName() throws Exception {
        final PrintService pdf = PrintManager.getDefaultPrintService();
        // The first stream factory for printables in PostScript gives a second service that writes
        // to a throwaway byte stream, without needing another installed printer.
        final PrintService postscript = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
            DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(new ByteArrayOutputStream());
        final List<String> expected = List.of("PDF", postscript.getName());

        final PrinterSelectionPanel list = call(() -> new PrinterSelectionPanel.OneRowLayout(-1));
        final List<String> listed = call(() -> {
            // The services are given in reverse name order, so the comparison below detects
            // whether they were sorted.
            list.initializeSelectionList(new PrintService[] {postscript, pdf});
            final JComboBox<?> box = list.getPrinterSelectionComboBox();
            final List<String> names = new ArrayList<>();
            for (int i = 0; i < box.getItemCount(); i++) {
                // The string form of each combo item is compared with the service names.
                names.add(String.valueOf(box.getItemAt(i)));
            }
            return names;
        });
        assertEquals(expected, listed);

        final PrinterIconSelectionPanel icons = call(() -> new PrinterIconSelectionPanel("Printer", pdf));
        call(() -> {
            icons.initializeSelectionList(new PrintService[] {postscript, pdf});
            return null;
        });
        final List<String> shown = new ArrayList<>();
        // Only labels whose text starts with the HTML marker are the service icons' captions;
        // their tags are stripped to leave the bare name.
        for (final JLabel label : all(icons, JLabel.class, l -> l.getText() != null && l.getText().startsWith("<HTML>"))) {
            shown.add(label.getText().replaceAll("<[^>]*>", ""));
        }
        assertEquals(expected, shown);
    }
}
