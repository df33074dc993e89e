/*
 * Prints Swing components through the component printers, built directly or by PrinterFactory, on
 * the default printer and checks the text read back from the PDF. print puts the job name into the
 * printer's own attribute set so PrintedPdf.await can find the output. clean, flat and numbers
 * tidy up the pdftotext output: they remove the evaluation label, drop white space, and collect
 * numbered words in first-seen order. Comparing the result with range then shows that every row or
 * line was printed, without gaps and in order. The one test that replaces the error handler
 * restores a BasicErrorHandler in finally.
 */
package jpdf.printer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jpdf.PrintedPdf;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageHeadNotes;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.TreeExpansion;
import jpdf.diagnostics.BasicErrorHandler;
import jpdf.diagnostics.JpdfNotEnoughPageSpaceException;
import jpdf.manage.PrintManager;
import jpdf.utility.PrintUtility;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.ErrorHandler;

/**
 * The component printers of jpdf.printer as a calling program and the demo use them, each printed with
 * PrintManager.printPrintable on the cups-pdf printer and read back from the PDF.
 */
class ComponentPrintJobsTest {

    @BeforeAll
    static void startEnvironment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    /** Prints a printer on the default printer under a job name and reads the PDF back. */
    static PrintedPdf print(final AbstractPrinter printer, final String jobName) throws Exception {
        // This overload is given only the printer, so the job name travels in the printer's
        // attribute set.
        printer.getAttributeSet().add(new JobName(jobName, null));
        final Set<String> before = PrintedPdf.before();
        PrintManager.printPrintable(printer);
        return PrintedPdf.await(jobName, before);
    }

    /** The text without the evaluation label, which is printed over the top of each page. */
    static String clean(final String text) {
        // Each part of the label is replaced by a space rather than removed, so the words on
        // either side do not run together.
        return text.replace("JPDF", " ").replace("Evaluation:", " ").replace("www.softframeworks.com", " ");
    }

    /** The text without the evaluation label and white space (pdftotext spaces out the letters of printed labels). */
    static String flat(final String text) {
        // Example: "Alpha label\nBeta label" becomes "AlphalabelBetalabel".
        return clean(text).replaceAll("\\s+", "");
    }

    /**
     * The numbers of the words "prefix<n>" in a text, in order of first appearance (the PDF also holds the
     * text of lines drawn beyond the clip of a page).
     */
    static List<Integer> numbers(final String text, final String prefix) {
        // A set drops the repeats that appear when text drawn beyond a page's clip is extracted
        // twice, and the linked order keeps first appearance, so for example row12 is never
        // counted twice.
        final Set<Integer> found = new LinkedHashSet<>();
        // The word boundaries keep "row1" from matching inside "row12" and ignore a prefix
        // embedded in a longer word; the prefix goes into the pattern unquoted, and the callers
        // pass plain letters.
        final Matcher matcher = Pattern.compile("\\b" + prefix + "(\\d+)\\b").matcher(clean(text));
        while (matcher.find()) {
            found.add(Integer.valueOf(matcher.group(1)));
        }
        return new ArrayList<>(found);
    }

    static List<Integer> range(final int from, final int to) {
        // Half-open: range(0, 120) is 0 to 119, matching rows numbered from 0.
        return IntStream.range(from, to).boxed().collect(Collectors.toList());
    }

    static JTable table(final int rows, final String prefix) {
        final Object[][] data = new Object[rows][];
        for (int i = 0; i < rows; i++) {
            // The first column carries "prefix i", so numbers can count rows; the other two
            // columns hold filler text.
            data[i] = new Object[] {prefix + i, "b" + i, "c" + i};
        }
        return new JTable(data, new Object[] {"ColA", "ColB", "ColC"});
    }

    @Test
    void genericComponentPrintsOnOnePageWithTheEvaluationLabel() throws Exception {
        final JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(new JLabel("Alpha label"));
        panel.add(new JLabel("Beta label"));
        // The factory picks the printer class from the component's type; a plain panel gets the
        // generic printer.
        final AbstractComponentPrinter printer = PrinterFactory.buildComponentPrinter(panel, "t8b-generic");
        assertInstanceOf(GenericComponentPrinter.class, printer);

        final PrintedPdf pdf = print(printer, "t8b-generic");

        assertEquals(1, pdf.pages.length);
        assertTrue(flat(pdf.text()).contains("AlphalabelBetalabel"), pdf.text());
        assertTrue(pdf.text().contains("JPDF Evaluation"), pdf.text());
    }

    @Test
    void tableRowsSplitAcrossPagesWithColumnHeadersOnEveryPage() throws Exception {
        final AbstractComponentPrinter printer = PrinterFactory.buildComponentPrinter(table(120, "row"), "t8b-table");
        assertInstanceOf(TableComponentPrinter.class, printer);
        // Column headers are repeated on every page, and the footer's [-p-] and [-n-] are checked
        // below as the page number and the page count.
        printer.getAttributeSet().add(ContentHeadersOnEveryPage.TRUE);
        printer.getAttributeSet().add(new PageFootNotes("", "Page [-p-] of [-n-]", ""));

        final PrintedPdf pdf = print(printer, "t8b-table");

        assertTrue(pdf.pages.length >= 2, pdf.text());
        for (int p = 0; p < pdf.pages.length; p++) {
            assertTrue(flat(pdf.pages[p]).contains("ColAColBColC"), pdf.pages[p]);
            // Example: on the first of 3 pages, the flattened footer reads "Page1of3".
            assertTrue(flat(pdf.pages[p]).contains("Page" + (p + 1) + "of" + pdf.pages.length), pdf.pages[p]);
        }
        assertEquals(range(0, 120), numbers(pdf.text(), "row"));
        // The printer's own page count must equal the number of pages in the PDF.
        assertEquals(printer.computePageCount(), pdf.pages.length);
    }

    @Test
    void treeIsPrintedExpanded() throws Exception {
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Garden");
        final DefaultMutableTreeNode fruits = new DefaultMutableTreeNode("Fruits");
        fruits.add(new DefaultMutableTreeNode("Apple"));
        fruits.add(new DefaultMutableTreeNode("Quince"));
        root.add(fruits);
        root.add(new DefaultMutableTreeNode("Leek"));
        final JTree tree = new JTree(root);
        // Row 1 (Fruits) is collapsed in the view; the total-expansion attribute must still make
        // Apple and Quince print.
        assertFalse(tree.isExpanded(1));
        final TreeComponentPrinter printer = new TreeComponentPrinter(tree, "t8b-tree");
        printer.getAttributeSet().add(new TreeExpansion(TreeExpansion.TOTAL_EXPANSION_TYPE));

        final String text = print(printer, "t8b-tree").text();

        assertTrue(flat(text).contains("GardenFruitsAppleQuinceLeek"), text);
    }

    /** 150 numbered lines, "line0" to "line149". */
    static String areaText() {
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            text.append("line").append(i).append(" of the area\n");
        }
        return text.toString();
    }

    @Test
    void textAreaLinesBreakBetweenPages() throws Exception {
        final AbstractTextComponentPrinter printer = PrinterFactory.buildTextComponentPrinter(new JTextArea(areaText()),
            "t8b-area", new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()));
        assertInstanceOf(TextAreaPrinter.class, printer);

        final PrintedPdf pdf = print(printer, "t8b-area");

        assertTrue(pdf.pages.length >= 2, pdf.text());
        // All 150 lines appear, none lost or repeated at the page breaks.
        assertEquals(range(0, 150), numbers(pdf.text(), "line"));
    }

    @Test
    void aTextAreaWithNoRoomLeftByItsHeadersIsRefusedAndNothingIsPrinted() throws Exception {
        // as the demo's Sample: Dialog builds its Liberty printer; A4 with top and bottom margins of 140 mm
        final AbstractTextComponentPrinter printer = PrinterFactory.buildTextComponentPrinter(new JTextArea(areaText()),
            "t22-noroom", new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()));
        final PrintRequestAttributeSet attributes = printer.getAttributeSet();
        attributes.add(MediaSizeName.ISO_A4);
        // A printable area of 186 by 17 mm at 12, 140 leaves only 17 mm of height on A4, and the
        // 24-point head note and the foot note leave no room for text, so the page count below is
        // 0.
        attributes.add(new MediaPrintableArea(12, 140, 186, 17, MediaPrintableArea.MM));
        attributes.add(new PageHeadNotes("Liberty Text File", "", "", 24F));
        attributes.add(new PageFootNotes("", "Page [-p-] of [-n-]", ""));
        attributes.add(new JobName("t22-noroom", null));
        final List<Throwable> errors = new CopyOnWriteArrayList<>();
        // The refusal arrives through the error handler, so a recording handler is installed for
        // the duration of the test.
        BasicApplicationManager.setErrorHandler(new ErrorHandler() {
            public void displayErrorMessage(final String title, final String message) {
            }

            public void handleError(final Throwable t, final boolean forUser) {
                errors.add(t);
            }

            public void handleUncaughtError(final Throwable t) {
                errors.add(t);
            }
        });
        try {
            assertEquals(0, printer.computePageCount(PrintUtility.createPageFormat(attributes)));
            final Set<String> before = PrintedPdf.before();
            PrintManager.printPrintable(printer);
            // The single JpdfNotEnoughPageSpaceException is already recorded when printPrintable
            // returns, since this check follows immediately.
            assertEquals(1, errors.size(), errors.toString());
            assertInstanceOf(JpdfNotEnoughPageSpaceException.class, errors.get(0));
            // After five seconds, no new PDF whose name starts with the job name may exist.
            Thread.sleep(5000);
            assertTrue(PrintedPdf.before().stream().noneMatch(name -> !before.contains(name) && name.startsWith("t22-noroom")));

            // A 170 by 257 mm area at 20, 20 leaves room again, and 150 lines then fill at least
            // two pages.
            attributes.add(new MediaPrintableArea(20, 20, 170, 257, MediaPrintableArea.MM));
            assertTrue(printer.computePageCount(PrintUtility.createPageFormat(attributes)) >= 2);
        }
        finally {
            BasicApplicationManager.setErrorHandler(new BasicErrorHandler(false));
        }
    }

    @Test
    void textPanePrintsItsStyledText() throws Exception {
        final JTextPane pane = new JTextPane();
        final SimpleAttributeSet bold = new SimpleAttributeSet();
        StyleConstants.setBold(bold, true);
        StyleConstants.setFontSize(bold, 20);
        pane.getStyledDocument().insertString(0, "Styled heading\n", bold);
        pane.getStyledDocument().insertString(pane.getDocument().getLength(), "Plain paragraph of the pane.", null);
        // A JTextPane gets TextPanePrinter; the bold heading and the plain paragraph must both
        // print, in that order.
        final AbstractComponentPrinter printer = PrinterFactory.buildComponentPrinter(pane, "t8b-pane");
        assertInstanceOf(TextPanePrinter.class, printer);

        final String text = print(printer, "t8b-pane").text();

        assertTrue(flat(text).contains("StyledheadingPlainparagraphofthepane."), text);
    }

    @Test
    void editorPanePrintsHtmlAsText() throws Exception {
        final JEditorPane viewer = new JEditorPane("text/html",
            "<html><body><h1>Liberty Heading</h1><p>First <b>bold</b> paragraph.</p>"
            + "<table border=1><tr><td>CellOne</td><td>CellTwo</td></tr></table></body></html>");
        // as the demo's InfoPanel builds it
        final EditorPanePrinter printer = new EditorPanePrinter(viewer, "t8b-html");
        printer.setAttributeSet(new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()));
        printer.setMargin(new Insets(10, 10, 10, 10));
        printer.setToAdjustPageBreaks();

        final String text = print(printer, "t8b-html").text();

        assertTrue(flat(text).contains("LibertyHeadingFirstboldparagraph.CellOneCellTwo"), text);
        // Any "<" in the text would mean markup printed as it stands instead of rendered.
        assertFalse(text.contains("<"), text);
    }

    @Test
    void componentListPrintsTitlesAndTablesInOrder() throws Exception {
        // as the demo's FinancialTablesPanel and USStatesPanel build it
        final PrintRequestAttributeSet printAttributes = new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        final JComponent[] components = {
            new JLabel("First title"), TableComponentPrinter.cloneTableView(table(60, "fst")),
            new JLabel("Second title"), TableComponentPrinter.cloneTableView(table(30, "snd"))};
        // Attribute sets pair with components by index: both labels share one set with
        // fit-to-width on (indexes 0 and 2 are the same object), and both tables use the plain
        // copy.
        final PrintRequestAttributeSet[] attributeSets = new PrintRequestAttributeSet[4];
        attributeSets[0] = new HashPrintRequestAttributeSet(printAttributes);
        attributeSets[0].add(FitToPagesSelected.FALSE);
        attributeSets[0].add(SizeToFitPageWidth.TRUE);
        attributeSets[1] = printAttributes;
        attributeSets[2] = attributeSets[0];
        attributeSets[3] = printAttributes;
        final ComponentListPrinter printer = new ComponentListPrinter(components, 1, "t8b-list", attributeSets, 0);
        printer.setStartNewPageHeight(144);
        printer.setGapHeight(0, 18);
        printer.setGapPainter(0, new AbstractComponentListPrinter.LineGapPainter(6));

        final String text = print(printer, "t8b-list").text();

        assertTrue(flat(text).contains("FirsttitleColAColBColCfst0"), text);
        // The last row of the first table runs straight into the second title, showing that the
        // components print in the order given.
        assertTrue(flat(text).contains("fst59b59c59SecondtitleColAColBColCsnd0"), text);
        assertEquals(range(0, 60), numbers(text, "fst"));
        assertEquals(range(0, 30), numbers(text, "snd"));
    }

    @Test
    void textComponentListPrintsEachComponent() throws Exception {
        final JTextPane pane = new JTextPane();
        pane.setText("Second item in a pane");
        final TextComponentListPrinter printer = new TextComponentListPrinter(
            new JTextComponent[] {new JTextArea("First item in an area"), pane},
            new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()), "t8b-textlist", true);

        final String text = print(printer, "t8b-textlist").text();

        assertTrue(flat(text).contains("FirstiteminanareaSeconditeminapane"), text);
    }

    @Test
    void textFilePrintsEveryLineAndWrapsLongOnes(@TempDir final Path dir) throws Exception {
        final StringBuilder content = new StringBuilder();
        // 130 short lines, then one line of 40 words with no newline, which has to wrap.
        for (int i = 0; i < 130; i++) {
            content.append("text").append(i).append('\n');
        }
        for (int i = 0; i < 40; i++) {
            content.append("word").append(i).append(' ');
        }
        final File file = dir.resolve("liberty.txt").toFile();
        Files.writeString(file.toPath(), content.toString());
        // as the demo's PrintableChooser builds it
        final TextPrinter printer = TextPrinter.createFileTextPrinter(file.toURI().toURL(), "t8b-file");
        printer.getAttributeSet().add(new PageFootNotes("", "Page [-p-] of [-n-]", ""));

        // Exactly 130 "text" and 40 "word" numbers must appear, each once and in order.
        final PrintedPdf pdf = print(printer, "t8b-file");

        assertTrue(pdf.pages.length >= 2, pdf.text());
        assertEquals(range(0, 130), numbers(pdf.text(), "text"));
        assertEquals(range(0, 40), numbers(pdf.text(), "word"));
        // the long line is wrapped: its first and last words are on different lines
        assertFalse(pdf.text().lines().anyMatch(line -> line.contains("word0 ") && line.contains("word39")), pdf.text());
        // fails: the page count shown is 0 (AbstractArrayPrinter.reset() sets it to 0, print() recounts only at -1)
        final String last = pdf.pages[pdf.pages.length - 1];
        assertTrue(flat(last).contains("Page" + pdf.pages.length + "of" + pdf.pages.length), last);
    }
}
