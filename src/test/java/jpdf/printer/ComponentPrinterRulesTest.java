/*
 * Checks how the component printers turn attributes and component sizes into pages for one page
 * format, built once from the default print attributes. Each test builds a printer and measures
 * its content area through area(). It then changes the printer's attribute set or the component
 * and compares computePageCount, computePageGridSize and getPageRegion with values derived from
 * that area, a row height or a line height. When the component changes, the test calls reset or
 * builds a new printer before computing again. The environment and the table, print and number
 * helpers come from ComponentPrintJobsTest.
 */
package jpdf.printer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jpdf.attribute.ContentFont;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.FitToPages;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.SelectedRows;
import jpdf.attribute.SplitColumns;
import jpdf.attribute.TreeExpansion;
import jpdf.manage.PrintManager;
import jpdf.utility.PrintUtility;

/**
 * The rules the component printers rest on: how scale and fit attributes, selected rows, split columns,
 * tree expansion, gaps and start-new-page heights decide the pages for a page format, and where pages break.
 */
class ComponentPrinterRulesTest {
    /**
     * Set once in startEnvironment and read by every test.
     */
    private static PageFormat format;

    @BeforeAll
    static void startEnvironment() throws Exception {
        ComponentPrintJobsTest.startEnvironment();
        format = PrintUtility.createPageFormat(PrintManager.getDefaultPrintAttributes());
    }

    /** The page content area of a printer for the page format (the page less its decorations). */
    private static Dimension area(final AbstractPrinter printer) {
        // The size of the content area at scale 1.0 on the shared format.
        return printer.computeContentArea(format, 0, 1, 1.0F).getSize();
    }

    private static JPanel panel(final int width, final int height) {
        final JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(width, height));
        return panel;
    }

    @Test
    void scaleAndFitAttributesDecideTheGenericPageGrid() {
        final JPanel panel = panel(1, 1);
        // The printer is built on a 1 by 1 panel so that its area can be measured; the panel is
        // resized afterwards.
        final AbstractComponentPrinter printer = PrinterFactory.buildComponentPrinter(panel);
        final Dimension area = area(printer);
        // The panel becomes 2.5 areas wide and 1.5 areas high, so the grid is 3 by 2, or 6 pages;
        // at scale 0.5 it is 1.25 by 0.75, which rounds up to 2 by 1.
        panel.setPreferredSize(new Dimension(area.width * 5 / 2, area.height * 3 / 2));
        final PrintRequestAttributeSet attributes = printer.getAttributeSet();

        assertEquals(new Dimension(3, 2), printer.computePageGridSize(format));
        assertEquals(6, printer.computePageCount(format));
        attributes.add(new ScaleFactor(0.5F));
        assertEquals(new Dimension(2, 1), printer.computePageGridSize(format));
        attributes.add(FitToPagesSelected.TRUE);
        attributes.add(new FitToPages(1, 1));
        // Fitting to 1 by 1 pages overrides the scale and yields a single page.
        assertEquals(1, printer.computePageCount(format));

        // The factory flag is static, so finally restores it even if an assertion fails.
        PrinterFactory.setToBuildScalingPrinters(false);
        try {
            final AbstractComponentPrinter unscalable = PrinterFactory.buildComponentPrinter(panel, "unscalable", attributes);
            assertInstanceOf(UnscalableGenericComponentPrinter.class, unscalable);
            assertEquals(6, unscalable.computePageCount(format), "an unscalable printer ignores scale and fit");
        }
        finally {
            PrinterFactory.setToBuildScalingPrinters(true);
        }
        // fails: a page break truncates the page length over the scale, leaving a column a point wide
        attributes.add(new FitToPages(2, 3));
        for (int width = area.width * 2; width < area.width * 2 + 20; width++) {
            panel.setSize(width, area.height);
            printer.reset();
            assertEquals(2, printer.computePageGridSize(format).width, "fit to 2 pages wide, width " + width);
        }
    }

    private static JTable table(final int rows, final int columns) {
        final JTable table = new JTable(rows, columns);
        // With auto-resize off, each column keeps its 150 pixels, so a table of n columns is 150n
        // wide.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        for (int i = 0; i < columns; i++) {
            final TableColumn column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(150);
            column.setWidth(150);
        }
        return table;
    }

    @Test
    void tablePagesBreakBetweenRowsRepeatingTheHeader() {
        final TableComponentPrinter printer = new TableComponentPrinter(table(120, 2), "rows");
        final int height = area(printer).height;
        final int header = ((JTable)printer.getTargetComponent()).getTableHeader().getPreferredSize().height;
        final int row = ((JTable)printer.getTargetComponent()).getRowHeight();

        for (final boolean everyPage : new boolean[] {false, true}) {
            printer.getAttributeSet().add(everyPage ? ContentHeadersOnEveryPage.TRUE : ContentHeadersOnEveryPage.FALSE);
            final int pages = printer.computePageCount(format);
            int printed = 0;
            for (int p = 0; p < pages; p++) {
                final Rectangle region = printer.getPageRegion(0, p);
                // On later pages with repeated headers, the header is drawn outside the region, so
                // it counts against the page height.
                final int shownHeader = p > 0 && everyPage ? header : 0;
                if (p > 0) {
                    // With header height h and row height r, later pages start at y = h + k * r,
                    // on a row edge.
                    assertEquals(0, (region.y - header) % row, everyPage + ": page " + p + " starts within a row");
                }
                assertTrue(region.height + shownHeader <= height, everyPage + ": page " + p + " overflows");
                printed += region.height;
            }
            // The summed region heights, less one header when headers repeat, must equal one
            // header plus all 120 rows, so no row is skipped or doubled.
            assertEquals(header + 120 * row, printed - (everyPage ? header : 0), "every row on one page");
        }
    }

    @Test
    void selectedRowsAloneArePrinted() throws Exception {
        final JTable table = ComponentPrintJobsTest.table(120, "row");
        final TableComponentPrinter printer = new TableComponentPrinter(table, "t8b-selected");
        final int all = printer.computePageCount(format);
        printer.getAttributeSet().add(SelectedRows.TRUE);
        // With SelectedRows set but nothing selected, every row is printed, so the page count does
        // not change.
        assertEquals(all, printer.computePageCount(format), "no selection: every row");

        table.addRowSelectionInterval(5, 6);
        table.addRowSelectionInterval(70, 70);
        // A new printer is built after the selection changes, and it prints rows 5, 6 and 70 only.
        final TableComponentPrinter selected = new TableComponentPrinter(table, "t8b-selected");
        selected.getAttributeSet().add(SelectedRows.TRUE);
        assertEquals(1, selected.computePageCount(format));

        final String text = ComponentPrintJobsTest.print(selected, "t8b-selected").text();
        assertEquals(Arrays.asList(5, 6, 70), ComponentPrintJobsTest.numbers(text, "row"), text);
    }

    @Test
    void wideTableColumnsSplitAtColumnEdgesOnlyWhenAsked() {
        final TableComponentPrinter printer = new TableComponentPrinter(table(400, 10), "columns");
        final int width = printer.computeContentArea(format, 0, 1, 1.0F).width - 2;
        final PrintRequestAttributeSet attributes = printer.getAttributeSet();

        // If width is 500, three 150-pixel columns fit a page, so 10 columns need (10 + 2) / 3 = 4
        // pages across, and page x starts at x * 450.
        final int columnsPerPage = width / 150;
        final Dimension grid = printer.computePageGridSize(format);
        assertEquals((10 + columnsPerPage - 1) / columnsPerPage, grid.width);
        for (int x = 0; x < grid.width; x++) {
            assertEquals(x * columnsPerPage * 150, printer.getPageRegion(x, 0).x, "page column " + x);
        }
        attributes.add(SplitColumns.FALSE);
        // With SplitColumns.FALSE, breaks fall at multiples of the width: the 1500-pixel table
        // over a 500-pixel width gives 3 pages, and the second starts at x 500.
        assertEquals((1500 + width - 1) / width, printer.computePageGridSize(format).width);
        assertEquals(width, printer.getPageRegion(1, 0).x);

        attributes.add(FitToPagesSelected.TRUE);
        attributes.add(new FitToPages(1, 1));
        final Dimension fitted = printer.computePageGridSize(format);
        assertEquals(1, fitted.width, "fit to one page wide");
        // Fitting changes only the width of a table; its 400 rows still take more than one page
        // down.
        assertTrue(fitted.height > 1, "a table is not fit to the page height: " + fitted);
    }

    @Test
    void treeIsExpandedAsAskedAndBreaksBetweenRows() {
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        for (int i = 0; i < 3; i++) {
            final DefaultMutableTreeNode branch = new DefaultMutableTreeNode("branch" + i);
            for (int j = 0; j < 30; j++) {
                branch.add(new DefaultMutableTreeNode("leaf" + j));
            }
            root.add(branch);
        }
        final JTree tree = new JTree(root);
        tree.setRowHeight(20);
        // Row 1 is branch0, so the shown tree has the root, 3 branches and 30 leaves.
        tree.expandRow(1);
        // The printer works on its own tree: expanding that tree fully leaves the shown tree at 34
        // rows.
        final TreeComponentPrinter printer = new TreeComponentPrinter(tree, "tree");
        final JTree printed = (JTree)printer.getTargetComponent();

        // Computing the page count applies the expansion attribute to the printed tree.
        printer.computePageCount(format);
        assertEquals(1 + 3 + 30, printed.getRowCount(), "the current expansion of the tree");
        printer.getAttributeSet().add(new TreeExpansion(TreeExpansion.TOTAL_EXPANSION_TYPE));
        final int pages = printer.computePageCount(format);
        assertEquals(1 + 3 + 90, printed.getRowCount(), "total expansion");
        assertEquals(1 + 3 + 30, tree.getRowCount(), "the tree shown keeps its expansion");
        assertTrue(pages >= 2);
        for (int p = 1; p < pages; p++) {
            // With a fixed row height of 20, later pages start at a multiple of 20.
            assertEquals(0, printer.getPageRegion(0, p).y % 20, "page " + p + " starts within a row");
        }
    }

    @Test
    void textPagesBreakBetweenLines() {
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            text.append("line ").append(i).append('\n');
        }
        final AbstractTextComponentPrinter printer = PrinterFactory.buildTextComponentPrinter(
            new JTextArea(text.toString()), "text", new HashPrintRequestAttributeSet());
        final JTextArea printed = (JTextArea)printer.getTargetComponent();
        // The line height comes from the font metrics of the printed copy.
        final int line = printed.getFontMetrics(printed.getFont()).getHeight();

        final int pages = printer.computePageCount(format);
        assertTrue(pages >= 2);
        for (int p = 1; p < pages; p++) {
            assertEquals(0, printer.getPageRegion(0, p).y % line, "page " + p + " starts within a line");
        }
    }

    private static ComponentListPrinter list(final int... heights) {
        final JComponent[] components = new JComponent[heights.length];
        for (int i = 0; i < heights.length; i++) {
            // Each component is a panel 100 wide with the given preferred height.
            components[i] = panel(100, heights[i]);
        }
        return new ComponentListPrinter(components, 0, "list",
            new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()), 0);
    }

    @Test
    void componentListStartsComponentsOnANewPageByGapsAndHeights() {
        final int height = area(PrinterFactory.buildComponentPrinter(new JPanel())).height;
        // Heights of 45%, 45% and 5% of the content area total 95%, which fits on one page.
        final ComponentListPrinter printer = list(height * 45 / 100, height * 45 / 100, height / 20);

        assertEquals(1, printer.computePageCount(format));
        // Asking for a fifth of the page before component 2, with only a tenth left, moves it to a
        // second page.
        printer.setStartNewPageHeight(2, height / 5);
        assertEquals(2, printer.computePageCount(format), "too little room left for the last component");
        printer.setStartNewPageHeight(2, 0);
        // A gap of a tenth at index 0 brings the total to 105%, so the last component goes on to
        // page 2.
        printer.setGapHeight(0, height / 10);
        assertEquals(2, printer.computePageCount(format), "a gap pushes the last component on");
        // Half a page followed by a component two pages high spans 2.5 pages, so 3 pages.
        assertEquals(3, list(height / 2, height * 2).computePageCount(format), "a component higher than a page goes on");
    }

    @Test
    void textComponentListPrintsACopyUnlessPrintedDirectly() {
        final JTextArea area = new JTextArea("Text");
        final PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());

        // With false the printer works on a copy of the area; with true it works on the same area,
        // and the area's text stays unchanged.
        assertNotSame(area, new TextComponentListPrinter(new JTextComponent[] {area}, attributes, "list", false)
            .getPrimaryComponent());
        assertSame(area, new TextComponentListPrinter(new JTextComponent[] {area}, attributes, "list", true)
            .getPrimaryComponent());
        assertEquals("Text", area.getText());
    }

    @Test
    void textFilePageCountFollowsTheContentFont(@TempDir final Path dir) throws Exception {
        final StringBuilder content = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            content.append("text line ").append(i).append('\n');
        }
        final Path file = dir.resolve("file.txt");
        Files.writeString(file, content.toString());
        final TextPrinter printer = TextPrinter.createFileTextPrinter(file.toUri().toURL(), "file");

        final int small = printer.computePageCount(format);
        // A 20-point Monospaced content font gives taller lines than the default, so the 300 lines
        // need more than two extra pages.
        printer.getAttributeSet().add(new ContentFont(new Font("Monospaced", Font.PLAIN, 20)));
        final int large = printer.computePageCount(format);
        assertTrue(small >= 4 && large > small + 2, small + " then " + large);
    }
}
