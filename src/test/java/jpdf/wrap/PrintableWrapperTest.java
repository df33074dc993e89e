/*
 * Drives three print wrappers directly with small recording targets and in-memory images instead
 * of a printer. Target records every page index it is asked for and reports a fixed page count, so
 * a test can compare the indices a wrapper forwarded with the pages expected. graphics supplies
 * throwaway Graphics objects. page renders one page onto a white, page-sized image and asserts the
 * print result, so pixel checks can show where the page label was drawn.
 */
package jpdf.wrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;

import org.junit.jupiter.api.Test;

import jpdf.attribute.PrintPageOddEven;
import jpdf.printable.PageCountPrintable;

/**
 * The rules of the wrappers PrintManager puts around a Printable: which target pages odd/even yields within page
 * ranges, the sheet count and sheet attributes of number-up, and where the page label lands.
 */
class PrintableWrapperTest {
    /** A target of n pages that records the page indices it is asked for. */
    static final class Target implements PageCountPrintable {
        /**
         * Indices are kept in call order, including those past the count.
         */
        final List<Integer> asked = new ArrayList<>();
        final int count;

        Target(final int count) {
            this.count = count;
        }

        public int print(final Graphics g, final PageFormat format, final int pageIndex) {
            asked.add(pageIndex);
            // Like a real printable, it reports pages below the count and none from then on.
            return pageIndex < count ? PAGE_EXISTS : NO_SUCH_PAGE;
        }

        public int computePageCount(final PageFormat format) {
            return count;
        }

        public int getPageCount() {
            return count;
        }

        public int getPrintedPageIndex() {
            return -1;
        }
    }

    static Graphics graphics() {
        return new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
    }

    @Test
    void oddEvenPrintsTheSelectedPagesOfTheRangesInTheOrderAsked() throws Exception {
        // ranges 1-2,5-8: the print system asks for indices 0,1,4,5,6,7; the even pages there are 2, 6 and 8
        final Target target = new Target(20);
        // true selects even pages. Calls are answered in the order made: the first gets index 1
        // (page 2), the second 5 (page 6), the third (asked 4) 7 (page 8), and the fourth finds
        // none left without asking the target.
        final Printable even = new OddEvenPagePrintableWrapper(target, new PageRanges("1-2,5-8"), true);
        final List<Integer> results = new ArrayList<>();
        for (final int asked : new int[] { 0, 1, 4, 5 }) {
            results.add(even.print(graphics(), new PageFormat(), asked));
        }
        assertEquals(List.of(1, 5, 7), target.asked);
        assertEquals(List.of(Printable.PAGE_EXISTS, Printable.PAGE_EXISTS, Printable.PAGE_EXISTS, Printable.NO_SUCH_PAGE), results);

        // no ranges: odd pages 1, 3, 5 of a 5-page target, then the target's own end
        final Target five = new Target(5);
        // With no ranges and false (odd), asked 0, 1 and 2 map to indices 0, 2 and 4; asked 3
        // forwards index 6, and the target's NO_SUCH_PAGE is passed back.
        final Printable odd = new OddEvenPagePrintableWrapper(five, null, false);
        for (int asked = 0; asked < 3; asked++) {
            assertEquals(Printable.PAGE_EXISTS, odd.print(graphics(), new PageFormat(), asked));
        }
        assertEquals(Printable.NO_SUCH_PAGE, odd.print(graphics(), new PageFormat(), 3));
        assertEquals(List.of(0, 2, 4, 6), five.asked);
    }

    @Test
    void numberUpCountsSheetsOfTheSelectedPagesAndTurnsTheSheet() {
        final PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        set.add(MediaSizeName.ISO_A4);
        set.add(new JobName("t8", null));
        // Five pages at 2-up need ceil(5 / 2) = 3 sheets, and at 4-up ceil(5 / 4) = 2.
        assertEquals(3, new PageUpPrintableWrapper(new Target(5), set, 2).computePageCount());
        assertEquals(2, new PageUpPrintableWrapper(new Target(5), set, 4).computePageCount());

        set.add(PrintPageOddEven.EVEN_ONLY);
        // Even pages of five are 2 and 4, which fill one 2-up sheet.
        assertEquals(1, new PageUpPrintableWrapper(new Target(5), set, 2).computePageCount());
        set.add(new PageRanges("2-9"));
        // Four selected pages at 3-up need ceil(4 / 3) = 2 sheets.
        assertEquals(2, new PageUpPrintableWrapper(new Target(20), set, 3).computePageCount(), "pages 2,4,6,8");
        // NumberUp is added so the physical set can be shown to drop it.
        set.add(new NumberUp(2));

        final PageUpPrintableWrapper twoUp = new PageUpPrintableWrapper(new Target(5), set, 2);
        // The sheet attributes are expected to lose the page selections and number-up but keep the
        // job name.
        final PrintRequestAttributeSet sheet = twoUp.getPhysicalAttributeSet();
        assertNull(sheet.get(NumberUp.class));
        assertNull(sheet.get(PageRanges.class));
        assertNull(sheet.get(PrintPageOddEven.class));
        assertEquals("t8", ((JobName) sheet.get(JobName.class)).getValue());
        // At 2-up the A4 sheet turns to landscape; at 4-up it stays portrait.
        assertEquals(OrientationRequested.LANDSCAPE, sheet.get(OrientationRequested.class));
        assertEquals(OrientationRequested.PORTRAIT,
            new PageUpPrintableWrapper(new Target(5), set, 4).getPhysicalAttributeSet().get(OrientationRequested.class));

        // A plain Printable is not a PageCountPrintable, so no sheet count can be given.
        final Printable unknown = (g, format, page) -> Printable.NO_SUCH_PAGE;
        assertEquals(Pageable.UNKNOWN_NUMBER_OF_PAGES, new PageUpPrintableWrapper(unknown, set, 2).computePageCount());
    }

    @Test
    void pageLabelLandsFromTheChosenEdgesOnlyOnPagesThatExist() throws Exception {
        final PageFormat format = new PageFormat();
        final Paper paper = new Paper();
        // Margins of 72 points on every side.
        paper.setImageableArea(72, 72, paper.getWidth() - 144, paper.getHeight() - 144);
        format.setPaper(paper);
        // a target that moves and clips the graphics to its imageable area, as printables do
        final Printable target = (g, f, page) -> {
            // After translating, the 10 by 10 clip covers only points 72 to 82, so a label found
            // near the page corners shows the wrapper draws outside the target's translation and
            // clip.
            g.translate((int) f.getImageableX(), (int) f.getImageableY());
            g.setClip(0, 0, 10, 10);
            return page == 0 ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE;
        };
        final Font font = new Font("Serif", Font.PLAIN, 10);
        final int w = (int) format.getWidth();
        final int h = (int) format.getHeight();

        // Offsets 20 and -20 measure from the left and bottom edges, so the black label pixel is
        // at 22, h - 22 and the top-left stays white.
        final BufferedImage bottomLeft = page(new PageLabelPrintableWrapper.Encloser("t8", font, 20, -20, Color.WHITE,
            Color.BLACK).wrapPrintable(target), format, 0, Printable.PAGE_EXISTS);
        assertEquals(Color.BLACK.getRGB(), bottomLeft.getRGB(22, h - 22));
        assertEquals(Color.WHITE.getRGB(), bottomLeft.getRGB(22, 22));

        // Offsets -20 and 20 measure from the right and top edges instead.
        final Printable topRight = new PageLabelPrintableWrapper(target, "t8", font, -20, 20, Color.WHITE, Color.BLACK);
        final BufferedImage image = page(topRight, format, 0, Printable.PAGE_EXISTS);
        assertEquals(Color.BLACK.getRGB(), image.getRGB(w - 22, 22));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(w - 22, h - 22));

        // The target reports no page 1, so no label is drawn there.
        final BufferedImage none = page(topRight, format, 1, Printable.NO_SUCH_PAGE);
        assertEquals(Color.WHITE.getRGB(), none.getRGB(w - 22, 22));
    }

    static BufferedImage page(final Printable printable, final PageFormat format, final int index, final int expected)
            throws Exception {
        // One pixel per point, so point offsets can be used directly as pixel coordinates.
        final BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
            BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        // The print result is checked before the image is returned for pixel checks.
        assertEquals(expected, printable.print(g, format, index));
        g.dispose();
        return image;
    }
}
