/*
 * Checks that a help button opens a PrintableHelpDisplayDialog owned by its window, shows the help
 * page text in an editor pane, prints it and previews it. The button is either the one in a
 * preview, enabled through GuiCustomizationFacade, or one made with
 * PrintableHelpButton.createHelpButton. The class points the help URL prefix at the demo's help
 * folder and silences page navigation, then restores the resource prefix and the sound at the end.
 * After each test, windows are disposed, the help button is hidden again and the help dialog's
 * print attributes are reset, because all three are static settings. Tests read dialogs through
 * helpOf and text.
 */
package jpdf.help;

import static jpdf.gui.preview2.Previews.button;
import static jpdf.gui.preview2.Previews.call;
import static jpdf.gui.preview2.Previews.click;
import static jpdf.gui.preview2.Previews.onEdt;
import static jpdf.gui.preview2.Previews.show;
import static jpdf.gui.preview2.Previews.threePages;
import static jpdf.gui.preview2.Previews.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import bellator.DemoApplication;
import jpdf.PrintedPdf;
import jpdf.gui.GuiCustomizationFacade;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.gui.preview2.Previews;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The help display of the JPDF dialogs: the help button of the print preview shows the dialog's help page (the
 * pages the demo provides, found where it points the help prefix), which prints; a missing page explains which file
 * to provide, and the page can be previewed.
 */
public class PrintableHelpDisplayDialogTest {
    /**
     * A sentence from the preview's help page, checked both on screen and in the printed PDF.
     */
    private static final String SHIPPED = "This window shows the pages of a document as they will be printed";

    private final JFrame owner = new JFrame("Owner");

    @BeforeAll
    public static void environment() throws Exception {
        Previews.initializeEnvironment();
        PreviewPrintableDialog.setPageNavigationAudible(false);
        // Help pages are looked up under this prefix for the whole class.
        GuiCustomizationFacade.setDialogHelpUrlPrefix(DemoApplication.BASE_URL + "help/");
    }

    @AfterAll
    public static void audibleAgain() {
        PreviewPrintableDialog.setPageNavigationAudible(true);
        GuiCustomizationFacade.setDialogHelpUrlPrefix(ResourceAdministrator.RESOURCE_URL_PREFIX);
    }

    @AfterEach
    public void closeAndForgetSettings() throws Exception {
        Previews.disposeAll();
        GuiCustomizationFacade.setDialogHelpButtonDisplayed(false);
        PrintableHelpDisplayDialog.setPrintAttributeSet(PrintManager.getDefaultPrintAttributes());
    }

    private static PrintableHelpDisplayDialog helpOf(final Window window) throws Exception {
        // The click can open the dialog after it returns, so the helper polls until a help dialog
        // owned by the window is showing before taking it.
        waitUntil(() -> Arrays.stream(window.getOwnedWindows())
            .anyMatch(w -> w instanceof PrintableHelpDisplayDialog && w.isShowing()));
        return (PrintableHelpDisplayDialog) Arrays.stream(window.getOwnedWindows())
            .filter(w -> w instanceof PrintableHelpDisplayDialog).findFirst().get();
    }

    private static String text(final PrintableHelpDisplayDialog help) throws Exception {
        final Document document = Previews.find(help.getContentPane(), JEditorPane.class).getDocument();
        // The editor's text is read on the event thread.
        return call(() -> document.getText(0, document.getLength()));
    }

    @Test
    public void previewHelpButtonShowsTheDialogsHelpPageWhichPrints() throws Exception {
        // Turned on before the preview is built, so the preview carries the help button whose
        // label is the help title clicked below.
        GuiCustomizationFacade.setDialogHelpButtonDisplayed(true);
        final PreviewPrintableDialog preview = call(
            () -> new PreviewPrintableDialog(owner, threePages("t10-helped")));
        show(preview);

        click(preview, "Print Preview - Three pages - Help");
        final PrintableHelpDisplayDialog help = helpOf(preview);
        assertEquals("Print Preview - Three pages - Help", help.getTitle());
        assertTrue(text(help).contains(SHIPPED), text(help));

        final PrintRequestAttributeSet attributes =
            new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        // The job name lets PrintedPdf.await tell this job's file apart from the files recorded in
        // before.
        attributes.add(new JobName("t10-help", Locale.ENGLISH));
        PrintableHelpDisplayDialog.setPrintAttributeSet(attributes);
        final Set<String> before = PrintedPdf.before();
        click(help, "Print");
        final PrintedPdf pdf = PrintedPdf.await("t10-help", before);
        // Whitespace is collapsed because the text taken from the PDF may break the sentence
        // across lines.
        assertTrue(pdf.pages[0].replaceAll("\\s+", " ").contains(SHIPPED), pdf.pages[0]);
        for (final String page : pdf.pages) {
            // Every printed page, not only the first, carries the evaluation line.
            assertTrue(page.contains("JPDF Evaluation:"), page);
        }
    }

    @Test
    public void helpButtonWithoutALocaleTitlesItsDialogAsAsked() throws Exception {
        final PrintableHelpButton helpButton = call(
            () -> PrintableHelpButton.createHelpButton(JFrame.class, null, null, "Owner - Help", false));
        onEdt(() -> owner.getContentPane().add(helpButton));
        onEdt(helpButton::doClick);
        assertEquals("Owner - Help", helpOf(owner).getTitle());
    }

    @Test
    public void missingHelpPageNamesTheFileToProvideAndPreviews() throws Exception {
        final PrintableHelpButton helpButton = call(
            () -> PrintableHelpButton.createHelpButton(JFrame.class, "Missing", Locale.ENGLISH, "Missing - Help",
                true));
        onEdt(() -> owner.getContentPane().add(helpButton));
        onEdt(helpButton::doClick);
        final PrintableHelpDisplayDialog help = helpOf(owner);
        // When no help page exists for the name, the text names the file to provide: the owner
        // class's simple name, then the help name, then "Help.html".
        assertTrue(text(help).contains("its name must be: JFrameMissingHelp.html."), text(help));

        // The click is queued with invokeLater, so the test thread does not wait on it; the test
        // then polls all windows for the showing preview.
        SwingUtilities.invokeLater(() -> button(help, "Print Preview").doClick());
        waitUntil(() -> Arrays.stream(Window.getWindows())
            .anyMatch(w -> w instanceof PreviewPrintableDialog && w.isShowing()));
        final PreviewPrintableDialog preview = (PreviewPrintableDialog) Arrays.stream(Window.getWindows())
            .filter(w -> w instanceof PreviewPrintableDialog && w.isShowing()).findFirst().get();
        assertEquals("Print Preview - Help Dialog", preview.getTitle());
        // A button labelled "Print (" shows that the preview prints directly, without a print
        // dialog.
        assertNotNull(button(preview, "Print ("), "it prints without a print dialog");
        click(preview, "Close");
    }
}
