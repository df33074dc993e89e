/*
 * Applies ReportStandardizer's report, form and table attributes to copies of the default
 * attributes and checks them through the attributes' own getters and through the page format
 * PrintUtility builds from them. Margins are read back from the page's imageable area in points.
 * Where a getter takes a fallback, the fallback differs from the expected value, so the check
 * passes only when the attribute is really in the set. One test changes the standardizer's shared
 * default fonts and restores them in finally.
 */
package jpdf.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.print.PageFormat;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.ColumnHeaders;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.LengthSyntax;
import jpdf.attribute.OffsetTop;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.TableGridHorizontal;
import jpdf.manage.PrintManager;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.utility.PrintUtility;
import priritec.system.manage.BasicApplicationManager;

/**
 * The print attributes ReportStandardizer gives reports, forms and report tables, and the page they describe.
 */
public class ReportStandardizerTest {
    @BeforeAll
    public static void environment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    private static PrintRequestAttributeSet defaults() {
        // A fresh copy each time, so attributes one test adds never reach the shared defaults or
        // another test.
        return new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
    }

    private static void assertMargins(final PageFormat page, final float top, final float left, final float bottom,
        final float right, final String what) {
        // Each margin is derived from the imageable area, within half a point: right is the page
        // width less the imageable x and width, and bottom is found the same way down the page.
        assertEquals(left, page.getImageableX(), 0.5, what + " left");
        assertEquals(top, page.getImageableY(), 0.5, what + " top");
        assertEquals(right, page.getWidth() - page.getImageableX() - page.getImageableWidth(), 0.5, what + " right");
        assertEquals(bottom, page.getHeight() - page.getImageableY() - page.getImageableHeight(), 0.5, what + " bottom");
    }

    @Test
    public void eachMarginLandsOnItsOwnEdgeOfThePage() {
        for (final boolean landscape : new boolean[] { false, true }) {
            final PrintRequestAttributeSet report = defaults();
            // Top, left, bottom and right margins of 1, 0.5, 0.75 and 0.25 inches are 72, 36, 54
            // and 18 points, and must stay on those edges in landscape as well.
            ReportStandardizer.addReportAttributes(report, "t11", landscape, true, false, 1.0F, 0.5F, 0.75F, 0.25F, 0F);
            final PageFormat page = PrintUtility.createPageFormat(report);
            assertEquals(landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT, page.getOrientation());
            assertMargins(page, 72F, 36F, 54F, 18F, landscape ? "landscape report" : "portrait report");
        }
        final PrintRequestAttributeSet form = defaults();
        ReportStandardizer.addFormAttributes(form, "t11", false, 20, 10, 15, 5);
        // Points per millimeter, about 2.835, so a 20 mm top margin is about 56.7 points.
        final float mm = 72F / 25.4F;
        assertMargins(PrintUtility.createPageFormat(form), 20 * mm, 10 * mm, 15 * mm, 5 * mm, "form in millimeters");
    }

    @Test
    public void reportsFitAndCenterTheirContentFormsPrintItAsLaidOut() {
        final PrintRequestAttributeSet report = defaults();
        // Centered, with a frame and a top offset of 0.3 inch; fitting is selected with a largest
        // scale factor of 1.0.
        ReportStandardizer.addReportAttributes(report, "Monthly", false, true, true, 0.5F, 0.3F);
        assertEquals(new JobName("Monthly", null), report.get(JobName.class));
        assertEquals(0.5F, AlignmentFactorHorizontal.getAlignmentFactor(report), 0.001F);
        assertTrue(FitToPagesSelected.isFitSelected(report));
        assertEquals(1.0F, ScaleFactorMax.getScaleFactorMax(report, 0F), 0.001F);
        assertTrue(PageContentFrame.isToPrintFrame(report, false));
        assertEquals(0.3F, OffsetTop.getOffset(report, LengthSyntax.INCH, 0F), 0.001F);

        // applied again, left aligned without frame or top offset
        ReportStandardizer.addReportAttributes(report, "Monthly", false, false, false, 0.5F, 0F);
        // Applying the attributes again replaces what the first call put in: the alignment goes to
        // 0 and the top offset attribute is removed rather than set to zero.
        assertEquals(0F, AlignmentFactorHorizontal.getAlignmentFactor(report), 0.001F);
        assertFalse(PageContentFrame.isToPrintFrame(report, true));
        assertNull(report.get(OffsetTop.class));

        ReportStandardizer.addReportTableAttributes(report, false, true, false, true);
        assertFalse(ColumnHeaders.isToInclude(report, true));
        assertTrue(RowHeaders.isToInclude(report, false));
        assertEquals(TableGridHorizontal.FALSE, report.get(TableGridHorizontal.class));

        final PrintRequestAttributeSet form = defaults();
        // A form is not fit, prints at scale 1.0 and is left aligned, even with 0.5 given as the
        // alignment fallback.
        ReportStandardizer.addFormAttributes(form, "Invoice", false, 0.5F);
        assertEquals(0F, AlignmentFactorHorizontal.getAlignmentFactor(form, 0.5F), 0.001F);
        assertFalse(FitToPagesSelected.isFitSelected(form));
        assertEquals(1.0F, ScaleFactor.getScaleFactor(form, 0F), 0.001F);
    }

    @Test
    public void theTableFontFollowsTheSectionFontUntilATableFontIsChosen() {
        // The global table customizer and the default section font are shared static state, which
        // the finally block puts back for later tests.
        final GlobalTableCustomizer tables = ReportStandardizer.getGlobalTableCustomizer();
        final Font original = ReportStandardizer.getDefaultSectionContentFont();
        final Font larger = original.deriveFont(14F);
        final Font chosen = new Font("Serif", Font.PLAIN, 9);
        try {
            ReportStandardizer.setDefaultSectionContentFont(larger);
            // With no table font chosen, the customizer hands back the very section font instance;
            // once one is chosen, changing the section font no longer reaches it.
            assertSame(larger, tables.getTableFont());
            tables.setTableFont(chosen);
            ReportStandardizer.setDefaultSectionContentFont(original);
            assertSame(chosen, tables.getTableFont());
        } finally {
            tables.setTableFont(original);
            ReportStandardizer.setDefaultSectionContentFont(original);
        }
    }
}
