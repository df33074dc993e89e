/*
 * Builds one TopLevelFormPanel holding a coloured band, a title, a divider line, a row of bordered
 * labels, a table, a check-box selection, vertical text, an HTML label and an HTML editor pane.
 * The form is printed to PDF as a single component section, and the extracted text is checked for
 * every label string. The first page is then rendered at 100 dpi by the external pdftoppm tool,
 * and the pixels helper finds the band and the check mark by their colours. environment must run
 * before the test so that PrintManager has its environment when printing starts.
 */
package jpdf.report.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.manage.PrintManager;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.border.StrokeBorder;
import jpdf.report.form.icon.CheckBoxOffIcon;
import jpdf.report.form.icon.CheckBoxOnXIcon;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.label.HtmlFormLabel;
import jpdf.report.form.text.HtmlFormEditorPane;
import priritec.system.manage.BasicApplicationManager;

/**
 * A form built from the jpdf.report.form panels, labels, painters and check-box icons, printed as a report section.
 */
public class FormPrintTest {
    private static final Font FONT = new Font("Sans Serif", Font.PLAIN, 10);
    /**
     * FILL and CHECK are strong colours far from black and white, so the pixels search finds the
     * band and the X apart from the text.
     */
    private static final Color FILL = new Color(0, 170, 0);
    private static final Color CHECK = new Color(0, 0, 255);

    /**
     * Initializes the print environment at most once, skipping it when BasicApplicationManager
     * reports it already done.
     */
    @BeforeAll
    public static void environment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    private static TopLevelFormPanel buildForm() {
        final TopLevelFormPanel form = new TopLevelFormPanel(540, 400, 20);
        // The band is the only FILL-coloured area on the form, 540 by 24 across the top.
        form.addBackgroundFillRect(FILL, 0, 0, 540, 24);
        form.add(new FormLabel("PICKUP REQUEST", new Font("Sans Serif", Font.BOLD, 14)), new Rectangle(6, 2, 300, 20));
        form.addHorizontalDividerLine(new BasicStroke(2f), Color.BLACK, 30);

        // As in FormLayoutTest, -2 makes the bordered labels share a border line: 200 + 140 - 2 =
        // 338 wide.
        final RowPanel row = new RowPanel(28, -2);
        row.addToRow(new FormLabel("Department: Chemistry", new StrokeBorder(new BasicStroke(1f)), Color.WHITE, FONT), 200);
        row.addToRow(new FormLabel("Room: B114", new StrokeBorder(new BasicStroke(1f)), Color.WHITE, FONT), 140);
        form.addFullWidth(row, 40, 28);

        // Sized from its required totals, which FormLayoutTest shows are the sums plus one: 341 by
        // 55, so the cells are not cut off.
        final TablePanel table = new TablePanel(new int[] { 80, 260 }, new int[] { 18, 18, 18 });
        table.setBackgroundColorRow(new Color(225, 225, 225), 0);
        table.addInCell(new FormLabel("Qty", FONT, SwingConstants.CENTER), 0, 0);
        table.addInCell(new FormLabel("Substance", FONT, SwingConstants.CENTER), 1, 0);
        table.addInCell(new FormLabel("12", FONT, SwingConstants.CENTER), 0, 1);
        table.addInCell(new FormLabel("Acetone", FONT), 1, 1, 0, 4, 0, 0);
        form.add(table, new Rectangle(0, 80, table.getTotalRequiredWidth(), table.getTotalRequiredHeight()));

        // Only Express is selected, so exactly one X in CHECK blue should appear; Standard gets
        // the off icon.
        final SelectionIconPanel urgency = new SelectionIconPanel(new String[] { "Express", "Standard" },
            new boolean[] { true, false }, new CheckBoxOnXIcon(14, CHECK, true), new CheckBoxOffIcon(14, true), FONT);
        form.add(urgency, new Rectangle(360, 80, 120, 40));
        form.addComponent(new VerticalTextPanel("OFFICE", FONT, Color.BLACK, true), 510, 80);
        form.addAlignedComponent(new HtmlFormLabel("<B>Signed</B> by the clerk", FONT), 160, SwingConstants.LEFT);
        form.addFullWidth(new HtmlFormEditorPane("<HTML>Waste is collected <I>on Fridays</I>.</HTML>", FONT), 190, 30);
        return form;
    }

    @Test
    public void aFormWithLabelsPaintersAndCheckBoxesPrints() throws Exception {
        final String job = "t11-form";
        // The defaults are copied into a new set, so adding the form attributes leaves
        // PrintManager's defaults unchanged.
        final PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        ReportStandardizer.addFormAttributes(attributes, job, false, 0.5F);
        final ReportPrinter printer = ReportFactory.createReportPrinter(job,
            new AbstractSectionOptions[] { new ComponentSectionOptions(attributes, buildForm()) }, 0);

        // The set of existing PDFs is taken before printing and handed to await, which uses it
        // with the job name to find this job's output.
        final Set<String> before = PrintedPdf.before();
        PrintManager.printPrintable(printer);
        final PrintedPdf pdf = PrintedPdf.await(job, before);
        // All whitespace is removed because the extracted text may space or break words
        // differently; the expected strings are written without spaces for that reason.
        final String text = pdf.text().replaceAll("\\s+", "");
        for (final String expected : new String[] { "PICKUPREQUEST", "Department:Chemistry", "Room:B114", "Qty", "Substance",
            "Acetone", "OFFICE", "Express", "Standard", "Signedbytheclerk", "WasteiscollectedonFridays." }) {
            assertTrue(text.contains(expected), expected + " in " + text);
        }

        // the fill painter's band and the X of the one checked box, seen on the page rendered at 100 dpi
        final BufferedImage page = render(job);
        final Rectangle band = pixels(page, FILL);
        final Rectangle x = pixels(page, CHECK);
        // At 100 dpi and scale 1, a 540-point band is 750 pixels wide and 24 points is about 33
        // pixels high; the thresholds sit below those figures.
        assertTrue(band.width > 700 && band.height > 25, "fill painter band " + band);
        // A 14-point icon at 100 dpi is about 19 pixels, so the bounds reject both a missing X
        // (width 0) and a union spanning two boxes.
        assertTrue(x.width > 10 && x.width < 22 && x.height > 10 && x.height < 22, "one check-box X " + x);
        assertTrue(x.y > band.y + band.height, "check box below the band");
    }

    /** The first page of the job's PDF (the newest in $HOME/PDF), rendered by pdftoppm. */
    private static BufferedImage render(final String job) throws Exception {
        File newest = null;
        // Picks the most recently modified file in $HOME/PDF whose name starts with the job name.
        for (final File f : new File(System.getProperty("user.home"), "PDF").listFiles()) {
            if (f.getName().startsWith(job) && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // The temp file only supplies a unique base path; with -singlefile pdftoppm writes that
        // path plus ".png", which is read at the next step.
        final File png = File.createTempFile(job, "");
        final Process process = new ProcessBuilder("pdftoppm", "-r", "100", "-f", "1", "-l", "1", "-png", "-singlefile",
            newest.getPath(), png.getPath()).inheritIO().start();
        // A nonzero exit code from pdftoppm fails the test before any image is read.
        assertEquals(0, process.waitFor());
        final File image = new File(png.getPath() + ".png");
        try {
            return ImageIO.read(image);
        } finally {
            // Both files are removed even if reading the image throws.
            png.delete();
            image.delete();
        }
    }

    /** The bounds of the pixels close to a color. */
    private static Rectangle pixels(final BufferedImage image, final Color color) {
        Rectangle bounds = null;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                final Color c = new Color(image.getRGB(x, y));
                // The summed channel differences must be under 90, which allows for anti-aliasing
                // and colour conversion; for example, 10,160,20 against FILL 0,170,0 gives 10 + 10
                // + 20 = 40 and matches.
                if (Math.abs(c.getRed() - color.getRed()) + Math.abs(c.getGreen() - color.getGreen())
                    + Math.abs(c.getBlue() - color.getBlue()) < 90) {
                    bounds = (bounds == null) ? new Rectangle(x, y, 1, 1) : bounds.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        // When no pixel matches, an empty rectangle is returned, so the width and height checks
        // fail instead of throwing.
        return (bounds == null) ? new Rectangle() : bounds;
    }
}
