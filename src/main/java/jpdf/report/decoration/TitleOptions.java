package jpdf.report.decoration;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.SwingConstants;

/**
 * The <code>TitleOptions</code> class is used by the
 * <code>ReportTitleBuilder</code> for centering and formatting text in an
 * <i>Table Title Row</i>.
 * 
 */
public class TitleOptions implements Cloneable
{

	private Color backgroundColor = null; // Optional Background Color
	private Color foregroundColor = Color.BLACK; // Foreground Color
	private Font font = null; // Font
	private int topInset = 0; // Top Inset
	private int bottomInset = 0; // Bottom Inset
	private int horizontalAlignment = SwingConstants.LEFT; // Column Alignment

	/**
	 * Constructs a <code>TitleOptions</code>
	 * 
	 * @param font
	 *            The title <code>Font</code>.
	 * @param topInset
	 *            The number of Dots Per Inch to allow for the top inset.
	 * @param bottomInset
	 *            The number of Dots Per Inch to allow for the bottom inset.
	 */
	public TitleOptions(final Font font, final int topInset, final int bottomInset)
	{
		// Titles built this way are left-aligned.
		this(font, topInset, bottomInset, false);
	}


	/**
	 * Constructs a <code>TitleOptions</code>
	 * 
	 * @param font
	 *            The title <code>Font</code>.
	 * @param topInset
	 *            The number of Dots Per Inch to allow for the top inset.
	 * @param bottomInset
	 *            The number of Dots Per Inch to allow for the bottom inset.
	 * @param centered
	 *            <code>true</code> if the title should be centered.
	 */
	public TitleOptions(final Font font, final int topInset, final int bottomInset, final boolean centered)
	{
		// A null font is rejected only here. setFont still accepts null.
		if (font == null)
			throw (new IllegalArgumentException("The Font cannot be NULL."));

		this.font = font;
		this.topInset = topInset;
		this.bottomInset = bottomInset;
		// The alignment is set through setCentered so it goes through the same validation as later
		// changes.
		setCentered(centered);
	}


	/**
	 * Builds the Insets using the {@linkplain #getTopInset Top Inset} and
	 * {@linkplain #getBottomInset Bottom Inset}.
	 * 
	 * @return The <code>Insets</code>.
	 */
	public Insets buildInsets()
	{
		return (buildInsets(getTopInset(), getBottomInset()));
	}


	/**
	 * Builds the Insets using the Top Inset and Bottom Inset values.
	 * 
	 * @param topInset
	 *            The number of Dots Per Inch to allow for the top inset.
	 * @param bottomInset
	 *            The number of Dots Per Inch to allow for the bottom inset.
	 * @return The <code>Insets</code>.
	 */
	public static Insets buildInsets(final int topInset, final int bottomInset)
	{
		Insets insets = null;

		// Left inset is fixed at 1 and right at 0. A top of 4 and a bottom of 2 give Insets(4, 1,
		// 2, 0).
		insets = new Insets(topInset, 1, bottomInset, 0);

		return (insets);
	}


	/**
	 * Clones this <code>TitleOptions</code> via a shallow copy.
	 * 
	 * @return The new <code>TitleOptions</code>.
	 * @throws CloneNotSupportedException
	 *             if for some reason this <code>TitleOptions</code> cannot be
	 *             cloned.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// The copy is shallow. setFontSize replaces the font rather than changing it, so a clone
		// keeps its own size.
		return (super.clone());
	}


	/**
	 * Returns the Background Color.
	 * 
	 * @return The Background Color or <code>null</code> if unspecified.
	 */
	public Color getBackgroundColor()
	{
		return (backgroundColor);
	}


	/**
	 * Returns the number of vertical Dots Per Inch to allow for the bottom inset.
	 * 
	 * @return The number of vertical Dots Per Inch to allow for the bottom inset.
	 */
	public int getBottomInset()
	{
		return (bottomInset);
	}


	/**
	 * Returns the title Font for this <code>TitleOptions</code>.
	 * 
	 * @return The title Font.
	 */
	public Font getFont()
	{
		return (font);
	}


	/**
	 * Returns the Foreground Color.
	 * 
	 * @return The Foreground Color.
	 */
	public Color getForegroundColor()
	{
		return (foregroundColor);
	}


	/**
	 * Returns the Horizontal Alignment.
	 * 
	 * @return The Horizontal Alignment.
	 */
	public int getHorizontalAlignment()
	{
		return (horizontalAlignment);
	}


	/**
	 * Returns the number of vertical Dots Per Inch to allow for the top inset.
	 * 
	 * @return The number of vertical Dots Per Inch to allow for the top inset.
	 */
	public int getTopInset()
	{
		return (topInset);
	}


	/**
	 * Sets the Background Color.
	 * 
	 * @param backgroundColor
	 *            The Background Color to use.
	 */
	public void setBackgroundColor(final Color backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}


	/**
	 * Sets the number of vertical Dots Per Inch to allow for the bottom inset.
	 * 
	 * @param bottomInset
	 *            The number of vertical Dots Per Inch to allow for the bottom
	 *            inset.
	 */
	public void setBottomInset(final int bottomInset)
	{
		this.bottomInset = bottomInset;
	}


	/**
	 * Sets whether or not these <code>TitleOptions</code> are centered rather
	 * than left-justified.
	 * 
	 * @param centered
	 *            <code>true</code> if these <code>TitleOptions</code> are
	 *            centered.
	 */
	public void setCentered(final boolean centered)
	{
		// Passing false always yields LEFT, replacing any earlier RIGHT alignment.
		setHorizontalAlignment((centered ? SwingConstants.CENTER : SwingConstants.LEFT));
	}


	/**
	 * Sets the <code>Font</code> of this <code>TitleOptions</code>.
	 * 
	 * @param font
	 *            The title <code>Font</code>.
	 */
	public void setFont(final Font font)
	{
		this.font = font;
	}


	/**
	 * Sets the Font Size for this <code>TitleOptions</code>.
	 * 
	 * @param fontSize
	 *            The new Font Size.
	 */
	public void setFontSize(final int fontSize)
	{
		// Requires a non-null font. The derived font keeps the family and style and changes only
		// the size.
		font = font.deriveFont((float) fontSize);
	}


	/**
	 * Sets the Foreground Color for these <code>TitleOptions</code>.
	 * 
	 * @param foregroundColor
	 *            The Foreground Color.
	 */
	public void setForegroundColor(final Color foregroundColor)
	{
		this.foregroundColor = foregroundColor;
	}


	/**
	 * Sets the Horizontal Alignment. Use either {@link SwingConstants#LEFT},
	 * {@link SwingConstants#CENTER}, or {@link SwingConstants#RIGHT}.
	 * 
	 * @param horizontalAlignment
	 *            The <i>Horizontal Alignment</i>.
	 * @throws IllegalArgumentException
	 *             if the Horizontal Alignment is unknown.
	 */
	public void setHorizontalAlignment(final int horizontalAlignment)
	{
		// Only LEFT, CENTER and RIGHT are accepted. Other SwingConstants such as LEADING throw
		// IllegalArgumentException.
		if (horizontalAlignment != SwingConstants.LEFT && horizontalAlignment != SwingConstants.CENTER
				&& horizontalAlignment != SwingConstants.RIGHT)
			throw (new IllegalArgumentException("The Horizontal Alignment must "
					+ "be one of: SwingConstants.LEFT, " + "SwingConstants.CENTER, "
					+ "or SwingConstants.RIGHT"));

		this.horizontalAlignment = horizontalAlignment;
	}


	/**
	 * Sets the number of vertical Dots Per Inch to allow for the top inset.
	 * 
	 * @param topInset
	 *            The number of vertical Dots Per Inch to allow for the top inset.
	 */
	public void setTopInset(final int topInset)
	{
		this.topInset = topInset;
	}

} // End TitleOptions class
