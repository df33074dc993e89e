package jpdf.utility;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import javax.swing.SwingConstants;

import jpdf.manage.PrintParameterHolder;

import priritec.gui.constant.GuiConstants;

/**
 * <p>Prints a string as a page decoration such as a footer or header.</p>
 */
public class StringDecorationPainter
    implements PageDecorationPainter {
    /**
     * Margins are in the units of the Graphics passed to print. topMargin counts toward the
     * required height, and sideMargin indents left and right alignment.
     */
    private final int topMargin;
    private final int sideMargin;
    private String stringText = null;
    private Color stringColor = null;
    private Font stringFont = null;
    private int horizontalAlignment = SwingConstants.LEFT;

    /**
     * <p>Creates a new StringDecorationPainter without text, using the
     * default margins, font and a black color.</p>
     */
    public StringDecorationPainter() {
        this(3, 6, null, Color.BLACK, GuiConstants.DEFAULT_FONT);
    }

    /**
     * <p>Creates a new StringDecorationPainter without text, using the
     * given margins, the default font and a black color.</p>
     */
    public StringDecorationPainter(int topMargin, int sideMargin) {
        this(topMargin, sideMargin, null, Color.BLACK, GuiConstants.DEFAULT_FONT);
    }

    /**
     * <p>Creates a new StringDecorationPainter without text, using the
     * given margins and font and a black color.</p>
     */
    public StringDecorationPainter(int topMargin, int sideMargin, Font font) {
        this(topMargin, sideMargin, null, Color.BLACK, font);
    }

    /**
     * <p>Creates a new StringDecorationPainter printing the given text with
     * the default margins, font and a black color.</p>
     */
    public StringDecorationPainter(String text) {
        this(3, 6, text, Color.BLACK, GuiConstants.DEFAULT_FONT);
    }

    /**
     * <p>Creates a new StringDecorationPainter printing the string using
     * the given margins, text, color and font.</p>
     */
    public StringDecorationPainter(int topMargin, int sideMargin, String text, Color color, Font font) {
        this.topMargin = topMargin;
        this.sideMargin = sideMargin;
        setStringText(text);
        setStringColor(color);
        setStringFont(font);
    }

    /**
     * Height is the font's point size plus topMargin, or zero when there is no text. The font must
     * be non-null whenever text is set.
     */
    public int getRequiredHeight(int width, PrintParameterHolder holder) {
        int height = 0;
        String text = getStringText();

        if ((text != null) && (text.length() > 0)) {
            height = getStringFont().getSize() + topMargin;
        }

        return height;
    }

    /**
     * <p>Gets the color used for the text of this string.</p>
     *
     * @return The text color.
     */
    public Color getStringColor() {
        return stringColor;
    }

    /**
     * <p>Gets the font used for the text of this string.</p>
     *
     * @return The text font.
     */
    public Font getStringFont() {
        return stringFont;
    }

    /**
     * <p>Gets the string text used for this string decoration painter.</p>
     *
     * @return The text to print.
     */
    public String getStringText() {
        return stringText;
    }

    /**
     * <p>Gets the alignment of the string in relation to the width of the page.</p>
     *
     * @return The horizontal alignment.  The return value is one of
     * {@link javax.swing.SwingConstants#LEFT LEFT},
     * {@link javax.swing.SwingConstants#CENTER CENTER},
     * or
     * {@link javax.swing.SwingConstants#RIGHT RIGHT}.
     */
    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public int print(Graphics2D graphics, int width, int x, int y, PrintParameterHolder holder) {
        Object origAntiAliasSetting = null;
        String text = getStringText();
        Font font = getStringFont();
        int alignment = getHorizontalAlignment();
        int yOffset = 0;
        int printY = 0;
        int printX = 0;

        if ((text != null) && (text.length() != 0)) {
            graphics.setFont(font);
            graphics.setColor(getStringColor());

            FontMetrics metrics = graphics.getFontMetrics();

            if (alignment == SwingConstants.LEFT) {
                printX = sideMargin;
            } else {
                // Text width is measured only for right and center alignment.
                int stringWidth = metrics.stringWidth(text);

                if (alignment == SwingConstants.RIGHT) {
                    // For example, width 500, text width 100 and side margin 6 place the text at
                    // 394. Centering ignores the side margin.
                    printX = (width - (stringWidth + sideMargin));
                } else {
                    // must be SwingConstants.CENTER
                    printX = ((width - stringWidth) / 2);
                }
            }

            // Drawing at the maximum ascent puts the tallest glyphs at the top of the band, not
            // above it.
            printY = metrics.getMaxAscent();

            if (font.getSize() > 10) {
                printY--;
            }

            // The inverse translate afterwards restores the caller's transform.
            graphics.translate(x, y);
            graphics.drawString(text, printX, printY);
            graphics.translate(-x, -y);

            // Reports the computed required height, not the measured ink height, so the advance
            // matches getRequiredHeight.
            return getRequiredHeight(width, holder);
        }

        return 0;
    }

    /**
     * <p>Sets the alignment of the text in relation to the width of the page.</p>
     *
     * @param alignment A SwingConstants constant.  The only valid values for
     * this parameter are
     * {@link javax.swing.SwingConstants#LEFT LEFT},
     * {@link javax.swing.SwingConstants#CENTER CENTER},
     * or
     * {@link javax.swing.SwingConstants#RIGHT RIGHT}.
     *
     * @throws IllegalArgumentException If the alignment is set to anything other
     * than SwingConstants.LEFT, -RIGHT or -CENTER
     */
    public void setHorizontalAlignment(int alignment) {
        if ((alignment != SwingConstants.LEFT) && (alignment != SwingConstants.CENTER)
                && (alignment != SwingConstants.RIGHT)) {
            throw new IllegalArgumentException(
                "Invalid Alignment.  Must be one of: SwingConstants.LEFT, SwingConstants.CENTER, or SwingConstants.RIGHT");
        }

        this.horizontalAlignment = alignment;
    }

    /**
     * <p>Sets the color of the text.
     *
     * @param color The text color.
     */
    public void setStringColor(Color color) {
        this.stringColor = color;
    }

    /**
     * <p>Sets the font used for the text.</p>
     *
     * @param font The text font.
     */
    public void setStringFont(Font font) {
        this.stringFont = font;
    }

    /**
     * <p>Sets the text to print; leading and trailing whitespace is removed.</p>
     *
     * @param text The text to print, or <code>null</code> for none.
     */
    public void setStringText(String text) {
        // Whitespace-only text trims to empty, and then nothing is printed and no height is
        // reserved.
        if (text != null) {
            text = text.trim();
        }

        this.stringText = text;
    }
}
