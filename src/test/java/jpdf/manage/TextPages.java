/*
 * Supplies test content: a printable that draws "NAME page p" for each of its count pages and
 * reports the end of the document after the last one. Its title is the name, which the cover page
 * shows.
 */
package jpdf.manage;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import jpdf.ability.JumpBackwardAble;
import jpdf.ability.Titled;

/** A Printable of n pages, page p showing "NAME page p"; titled NAME; scalable, so number-up applies. */
final class TextPages implements Printable, Titled, JumpBackwardAble {
    private final String name;
    private final int count;

    TextPages(final String name, final int count) {
        this.name = name;
        this.count = count;
    }

    public String getTitle() {
        return name;
    }

    public int print(final Graphics g, final PageFormat format, final int pageIndex) {
        // Any index at or beyond count ends the document; with count 2, indexes 0 and 1 print as
        // "page 1" and "page 2".
        if (pageIndex >= count) {
            return NO_SUCH_PAGE;
        }
        g.setFont(new Font("Serif", Font.PLAIN, 14));
        // The text is placed 36 points right of and 100 points below the corner of the imageable
        // area, inside the printable region.
        g.drawString(name + " page " + (pageIndex + 1), (int) format.getImageableX() + 36,
            (int) format.getImageableY() + 100);
        return PAGE_EXISTS;
    }
}
