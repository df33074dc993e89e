package jpdf.attribute;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.print.attribute.Attribute;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;

import jpdf.manage.PrintParameterHolder;
import jpdf.printer.swing.NoClipPrintLabel;

import priritec.gui.plaf.BasePlaf;

/**
 * An immutable class that represents a report header for the Page Header Attribute.
 *
 */
public class PageReportHeader extends PageComponentSyntax implements PageHeaderAttribute
{
	/**
	 * Defaults shared by every instance built through the shorter constructors. A null background
	 * means the header panel is left non-opaque.
	 */
	private static transient Color defaultTextColor = Color.BLACK, defaultBackgroundColor = null;
	private static transient Font defaultTitleFont, defaultLabelFont;
	static {
		// The label font starts from the look-and-feel default. A Tahoma default is swapped for
		// "Sans Serif" at the same size, and any other font is forced to plain style.
		defaultLabelFont = BasePlaf.getInstance().getDefaultFont();
		if (defaultLabelFont.getName().equalsIgnoreCase("Tahoma")) {
			defaultLabelFont = new Font("Sans Serif", Font.PLAIN, defaultLabelFont.getSize());
		}
		else if (defaultLabelFont.isPlain() == false) {
			defaultLabelFont = defaultLabelFont.deriveFont(Font.PLAIN);
		}
		// The title font is the label font in bold, two points larger, so an 11 point label font
		// gives a 13 point bold title. It is derived once here, so a later setDefaultLabelFont
		// does not change it.
		defaultTitleFont = defaultLabelFont.deriveFont(Font.BOLD, defaultLabelFont.getSize() + 2);
	}

	/**
	 * The serial version unique identifier of this object.
	 */
	private static final long serialVersionUID = 120L;
	private final String[] leftLabels;
	private final String[] leftValues;
	private final String[] rightLabels;
	private final String[] rightValues;
	private final String title;
	private final Font titleFont; 
	private final Font labelFont;
	private final Color textColor;
	private final Color backgroundColor;

	/**
	 * Create a Page Report Header attribute with the default title font, label font, text color and background color is used. 
	 * This can be set using the <code>setDefault<code> methods.
	 * 
	 * @param title The Title of the Page Header Attribute.
	 * @param leftLabels The Labels of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param leftValues The Values of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param rightLabels The Labels of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param rightValues The Values of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 */
	public PageReportHeader(
			String title,
			String[] leftLabels,
			String[] leftValues,
			String[] rightLabels,
			String[] rightValues) {
		// Defaults are read at construction, so later setDefault calls do not affect headers
		// already built.
		this(title, leftLabels, leftValues, rightLabels, rightValues, 
				getDefaultTitleFont(), getDefaultLabelFont(), getDefaultTextColor(), getDefaultBackgroundColor());
	}

	/**
	 * Create a Page Report Header attribute with the default label font, text color and background color is used. 
	 * This can be set using the <code>setDefault<code> methods.
	 * 
	 * @param title The Title of the Page Header Attribute.
	 * @param leftLabels The Labels of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param leftValues The Values of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param rightLabels The Labels of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param rightValues The Values of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param titleSize The Size of the Title Font which will be derived from the default title font.
	 * @param labelSize The Size of the Label Font which will be derived from the default label font.
	 */
	public PageReportHeader(
			String title,
			String[] leftLabels,
			String[] leftValues,
			String[] rightLabels,
			String[] rightValues, int titleSize, int labelSize) {
		// The float cast selects deriveFont(float), which changes only the size and keeps the bold
		// title and plain label styles. deriveFont(int) would set the style instead.
		this(title, leftLabels, leftValues, rightLabels, rightValues,
				getDefaultTitleFont().deriveFont((float) titleSize), getDefaultLabelFont().deriveFont((float) labelSize), 
				getDefaultTextColor(), getDefaultBackgroundColor());
	}

	/**
	 * Create a Page Report Header attribute with the default title font, label font and text color is used. 
	 * This can be set using the <code>setDefault<code> methods.
	 * 
	 * @param title The Title of the Page Header Attribute.
	 * @param leftLabels The Labels of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param leftValues The Values of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param rightLabels The Labels of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param rightValues The Values of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param backgroundColor The Background color of the Page Header Attribute.
	 */
	public PageReportHeader(
			String title,
			String[] leftLabels,
			String[] leftValues,
			String[] rightLabels,
			String[] rightValues, Color backgroundColor) {
		// Passing null gives a transparent header, the same as the default background.
		this(title, leftLabels, leftValues, rightLabels, rightValues, 
				getDefaultTitleFont(), getDefaultLabelFont(), 
				getDefaultTextColor(), backgroundColor);
	}

	/**
	 * Create a Page Report Header attribute with the default background color is used. 
	 * This can be set using the <code>setDefault<code> methods.
	 * 
	 * @param title The Title of the Page Header Attribute.
	 * @param leftLabels The Labels of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param leftValues The Values of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param rightLabels The Labels of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param rightValues The Values of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param titleFont The Title's font of the Page Header Attribute.
	 * @param labelFont The Font of the Labels and Values of the Page Header Attribute.
	 * @param textColor The Text Color that will apply to all component that has text.
	 */
	public PageReportHeader(String title, String[] leftLabels, String[] leftValues, String[] rightLabels, String[] rightValues, Font titleFont, Font labelFont, Color textColor) {
		this(title, leftLabels, leftValues, rightLabels, rightValues, titleFont, labelFont, textColor, getDefaultBackgroundColor());
	}

	/**
	 * Create a Page Report Header attribute.
	 * 
	 * @param title The Title of the Page Header Attribute.
	 * @param leftLabels The Labels of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param leftValues The Values of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param rightLabels The Labels of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param rightValues The Values of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param titleFont The Title's font of the Page Header Attribute.
	 * @param labelFont The Font of the Labels and Values of the Page Header Attribute.
	 * @param textColor The Text Color that will apply to all component that has text.
	 * @param backgroundColor The Background color of the Page Header Attribute.
	 */
	public PageReportHeader(String title, String[] leftLabels, String[] leftValues, String[] rightLabels, String[] rightValues, Font titleFont, Font labelFont, Color textColor, Color backgroundColor) {
		// createHeader checks every argument and builds the panel before any field is set, so
		// invalid input throws and no instance is created. The label arrays are kept by reference,
		// and by now their entries already end with the space added while laying out the body.
		super(createHeader(title, titleFont, textColor, leftLabels, leftValues, rightLabels, rightValues, labelFont, backgroundColor));
		this.title = title;
		this.titleFont = titleFont;
		this.textColor = textColor;
		this.leftLabels = leftLabels;
		this.leftValues = leftValues;
		this.rightLabels = rightLabels;
		this.rightValues = rightValues;
		this.labelFont = labelFont;
		this.backgroundColor = backgroundColor;
	}

	/**
	 * @see PageComponentSyntax#cloneAttribute()
	 */
	public Attribute cloneAttribute() {
		// This builds a fresh header with its own panel. The stored labels already end with a
		// space, so they are not padded a second time.
		return new PageReportHeader(title, leftLabels, leftValues, rightLabels, rightValues, titleFont, labelFont, textColor, backgroundColor);
	}

	/**
	 * Get the Default Background Color of a Page Report Header.
	 * 
	 * @return The default background color of type <code>Color</code>.
	 */
	public static Color getDefaultBackgroundColor() {
		return defaultBackgroundColor;
	}

	/**
	 * Get the Default Label Font of a Page Report Header.
	 * 
	 * @return The default label font of type <code>Font</code>.
	 */
	public static Font getDefaultLabelFont() {
		return defaultLabelFont;
	}

	/**
	 * Get the Default Text Color of a Page Report Header.
	 * 
	 * @return The default text color of type <code>Color</code>.
	 */
	public static Color getDefaultTextColor() {
		return defaultTextColor;
	}

	/**
	 * Get the Default Title Font of a Page Report Header.
	 * 
	 * @return The default title font of type <code>Font</code>.
	 */
	public static Font getDefaultTitleFont() {
		return defaultTitleFont;
	}

	/**
	 * @see PageComponentSyntax#getCategory()
	 */
	public final Class getCategory() {
		// Sharing the PageHeaderAttribute category means an AttributeSet holds at most one header
		// attribute, so adding this one replaces any other page header.
		return PageHeaderAttribute.class;
	}

	/**
	 * @see PageComponentSyntax#getName()
	 */
	public final String getName() {
		return "@report-header";
	}

	/**
	 * Set the Default Background Color of a Page Report Header.
	 * 
	 * @param defaultBackgroundColor The background color of type <code>Color</code> to set.
	 */
	public static void setDefaultBackgroundColor(Color defaultBackgroundColor) {
		// Null is accepted here and means a transparent background. The font and text color
		// setters reject null because createHeader would then throw for every header built from
		// the defaults.
		PageReportHeader.defaultBackgroundColor = defaultBackgroundColor;
	}

	/**
	 * Set the Default Label Font of a Page Report Header.
	 * 
	 * @param defaultLabelFont The label font of type <code>Font</code> to set.
	 */
	public static void setDefaultLabelFont(Font defaultLabelFont) {
		if (defaultLabelFont == null) {
			throw new IllegalArgumentException("The Label Font cannot be NULL.");
		}
		PageReportHeader.defaultLabelFont = defaultLabelFont;
	}

	/**
	 * Set the Default Text Color of a Page Report Header.
	 * 
	 * @param defaultTextColor The text color of type <code>Color</code> to set.
	 */
	public static void setDefaultTextColor(Color defaultTextColor) {
		if (defaultTextColor == null) {
			throw new IllegalArgumentException("The Text Color cannot be NULL.");
		}
		PageReportHeader.defaultTextColor = defaultTextColor;
	}

	/**
	 * Set the Default Title Font of a Page Report Header.
	 * 
	 * @param defaultTitleFont The title font of type <code>Font</code> to set.
	 */
	public static void setDefaultTitleFont(Font defaultTitleFont) {
		if (defaultTitleFont == null) {
			throw new IllegalArgumentException("The Title Font cannot be NULL.");
		}
		PageReportHeader.defaultTitleFont = defaultTitleFont;
	}

	/**
	 * @see jpdf.attribute.PageComponentSyntax#toString()
	 */
	public String toString() {
		return new StringBuffer().append("[").append(title).append("]").toString();
	}

	/**
	 * @see PageComponentSyntax#replaceMarkers(jpdf.manage.PrintParameterHolder)
	 */
	protected void replaceMarkers(PrintParameterHolder pph) {
		// The cast holds because the constructor always passes the HeaderPanel built by
		// createHeader. The title template is the formatted title kept in the panel, so any HTML
		// wrapping survives the replacement.
		HeaderPanel headerPanel = (HeaderPanel) this.component;
		JLabel labels[];
		//Replace the Title
		HeaderPanel.titleLabelOf(headerPanel).setText(pph.replaceMarkers(HeaderPanel.titleOf(headerPanel)));
		//Replace the Left Values
		labels = HeaderPanel.firstLabelsOf(headerPanel);
		// Each label is rebuilt from the stored template value, not from its current text, so
		// markers are replaced afresh on every call and restoreMarkers has nothing to undo. The
		// label count equals leftValues.length because the labels were created from that array.
		for (int i = 0; i < labels.length; i++) {
			labels[i].setText(pph.replaceMarkers(leftValues[i]));
		}
		//Replace the Right Values
		labels = HeaderPanel.secondLabelsOf(headerPanel);
		for (int i = 0; i < labels.length; i++) {
			labels[i].setText(pph.replaceMarkers(rightValues[i]));
		}
	}

	/**
	 * @see PageComponentSyntax#restoreMarkers()
	 */
	protected void restoreMarkers() {}

	/**
	 * Create a Page Report Header Attribute Component from the specified information.
	 * 
	 * @param title The Title of the Page Header Attribute.
	 * @param titleFont The Title's font of the Page Header Attribute.
	 * @param leftLabels The Labels of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param leftValues The Values of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
	 * @param rightLabels The Labels of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param rightValues The Values of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
	 * @param labelFont The Font of the Labels and Values of the Page Header Attribute.
	 * @param textColor The Text Color that will apply to all component that has text.
	 * @param backgroundColor The Background color of the Page Header Attribute.
	 * @return A <code>JComponent</code> which represents the header component.
	 */
	private static JComponent createHeader(
			String title,
			Font titleFont, Color textColor,
			String[] leftLabels,
			String[] leftValues,
			String[] rightLabels,
			String[] rightValues,
			Font labelFont, Color backgroundColor) {
		// Every argument except backgroundColor is required. Labels and values must match pairwise
		// in length, while the left and right columns may differ in length or be empty.
		if (title == null) {
			throw new IllegalArgumentException("The Title must be specified.");
		}
		if (titleFont == null) {
			throw new IllegalArgumentException("The Title Font must be specified.");
		}
		if (textColor == null) {
			throw new IllegalArgumentException("The Text Color must be specified.");
		}
		if (leftLabels == null) {
			throw new IllegalArgumentException("The Left Labels must be specified.");
		}
		if (leftValues == null) {
			throw new IllegalArgumentException("The Left Values must be specified.");
		}
		if (rightLabels == null) {
			throw new IllegalArgumentException("The Right Labels must be specified.");
		}
		if (rightValues == null) {
			throw new IllegalArgumentException("The Right Values must be specified.");
		}
		if (labelFont == null) {
			throw new IllegalArgumentException("The Label Font must be specified.");
		}
		if (leftLabels.length != leftValues.length) {
			throw new IllegalArgumentException("The Left Labels and Values must be equal.");
		}
		if (rightLabels.length != rightValues.length) {
			throw new IllegalArgumentException("The Right Labels and Values must be equal.");
		}
		HeaderPanel component = new HeaderPanel(title, titleFont, textColor, leftLabels, leftValues, rightLabels, rightValues, labelFont, backgroundColor);
		// Double buffering is turned off so painting goes straight to the Graphics passed in.
		// addNotify makes the panel displayable without placing it in a window.
		component.setDoubleBuffered(false);
		component.addNotify();
		return component;
	}
	/**
	 * Provide for deserialization.
	 * 
	 * @return Returns the constructed object.
	 */
	private Object readResolve() {
		// Deserialization returns a new instance built through the full constructor, so the panel
		// is recreated from the stored fields and the same checks run again.
		return new PageReportHeader(title, leftLabels, leftValues, rightLabels, rightValues, titleFont, labelFont, textColor, backgroundColor);
	}

	/**
	 * Internal label whose preferred width is widened by 5 pixels.
	 * 
	 */
	private static class DisplayLabel extends NoClipPrintLabel {
		/**
		 * Constructor.
		 * @param title The title to display.
		 */
		private DisplayLabel(String title) {
			super(title);
		}

		/**
		 * Get the preferred size.
		 * 
		 * @return An instance of <code>Dimension</code> representing the preferred size of this component.
		 */
		public Dimension getPreferredSize() {
			Dimension preferredSize = super.getPreferredSize();
			// Adds 5 pixels of slack to the measured width of every title, caption and value
			// label, so a label measured at 80 pixels asks for 85.
			preferredSize.width += 5;
			return preferredSize;
		}
	}

	/**
	 * This private class is the information panel of the Page Header Attribute.
	 *
	 */
	private static class HeaderPanel extends JPanel
	{
		/**
		 * Filled during initialize with one value label per entry of leftValues and rightValues,
		 * in the same order. replaceMarkers relies on that order.
		 */
		private JLabel[] firstLabels = null, secondLabels = null;
		private JLabel titleLabel = null;
		/**
		 * Holds the title after formatTitle, so it may be HTML-wrapped, and it serves as the
		 * marker template.
		 */
		private String title = null;

		/**
		 * Constructor.
		 * 
		 * @param title The Title of the Page Header Attribute.
		 * @param titleFont The Title's font of the Page Header Attribute.
		 * @param leftLabels The Labels of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
		 * @param leftValues The Values of the Left column in the header. Note that the Left Labels and Left Values must be of equal length.
		 * @param rightLabels The Labels of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
		 * @param rightValues The Values of the Right column in the header. Note that the Right Labels and Right Values must be of equal length.
		 * @param labelFont The Font of the Labels and Values of the Page Header Attribute.
		 * @param textColor The Text Color that will apply to all component that has text.
		 * @param backgroundColor The Background color of the Page Header Attribute.
		 */
		private HeaderPanel(
				String title,
				Font titleFont, Color textColor,
				String[] leftLabels,
				String[] leftValues,
				String[] rightLabels,
				String[] rightValues,
				Font labelFont,
				Color backgroundColor) {
			super();
			initialize(title, titleFont, textColor, leftLabels, leftValues, rightLabels, rightValues, labelFont, backgroundColor);
		}
		private String formatTitle(String title) {
			this.title = title;
			//If the title contains at least 1 new line character (\n) and the title wasn't started already as HTML
			if (title.indexOf('\n') >= 0 && !title.trim().toUpperCase().startsWith("<HTML")) {
				this.title = new StringBuffer()
				.append("<HTML><CENTER>")
				.append(this.title.replaceAll("\\n", "<BR>"))
				.append("</CENTER></HTML>")
				.toString();
			}
			return this.title;
		}
		private JPanel createColumn(Color textColor, Font labelFont, String[] labels, JLabel[] values, GridLayout layout) {
			// One GridLayout is shared by the caption and value panels of both columns. It keeps
			// no per-container state, so every panel gets the same fixed row count and rows line
			// up across columns.
			JPanel panel = new JPanel(new BorderLayout(0, 0)),
			labelPanel = new JPanel(layout), valuePanel = new JPanel(layout);
			JLabel label;
			panel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			// Non-opaque panels let the header background, or whatever lies beneath a transparent
			// header, show through.
			panel.setOpaque(false);
			labelPanel.setOpaque(false);
			valuePanel.setOpaque(false);
			for (int i = 0; i < labels.length; i++) {
				label = new DisplayLabel(labels[i]);
				label.setHorizontalAlignment(JLabel.RIGHT);
				label.setFont(labelFont);
				label.setForeground(textColor);
				labelPanel.add(label);
				// values[i] pairs with labels[i], and createHeader has already checked that the
				// two arrays have equal length.
				valuePanel.add(values[i]);
			}
			// Captions keep their preferred width on the west, and values take the remaining
			// width.
			panel.add(labelPanel, BorderLayout.WEST);
			panel.add(valuePanel, BorderLayout.CENTER);
			return panel;
		}
		private JPanel createBody(Color textColor, Font labelFont, String[] leftLabels, String[] leftValues, String[] rightLabels, String[] rightValues) {
			JPanel body = new JPanel(new BorderLayout());
			GridLayout layout;
			int maxRows = 0;
			//Make sure every label ends with a space
			for (int i = 0; i < leftLabels.length; i++) {
				// The trailing space separates caption from value. The check keeps the padding to
				// one space when the same arrays are laid out again by cloneAttribute or
				// readResolve.
				if (!leftLabels[i].endsWith(" ")) {
					leftLabels[i] += ' ';
				}
			}
			for (int i = 0; i < rightLabels.length; i++) {
				if (!rightLabels[i].endsWith(" ")) {
					rightLabels[i] += ' ';
				}
			}
			body.setOpaque(false);
			// The row count comes from the longer column, and the shorter one leaves its bottom
			// rows empty. With both columns empty this is 0, which GridLayout accepts because it
			// has one column.
			maxRows = Math.max(leftLabels.length, rightLabels.length);
			layout = new GridLayout(maxRows, 1, 0, 0);
			// The left column goes west and the right column east. Creating the value labels also
			// stores them for replaceMarkers.
			body.add(createColumn(textColor, labelFont, leftLabels, createFirstLabels(leftValues, textColor, labelFont), layout), BorderLayout.WEST);
			body.add(createColumn(textColor, labelFont, rightLabels, createSecondLabels(rightValues, textColor, labelFont), layout), BorderLayout.EAST);
			return body;
		}
		private JLabel[] createFirstLabels(String[] firstLabels, Color textColor, Font labelFont) {
			this.firstLabels = createLabels(firstLabels, textColor, labelFont);
			return this.firstLabels;
		}
		private JLabel[] createSecondLabels(String[] secondLabels, Color textColor, Font labelFont) {
			this.secondLabels = createLabels(secondLabels, textColor, labelFont);
			return this.secondLabels;
		}
		private JLabel createTitleLabel(Color textColor, Font titleFont, String title) {
			titleLabel = new DisplayLabel(formatTitle(title));
			titleLabel.setHorizontalAlignment(JLabel.CENTER);
			titleLabel.setFont(titleFont);
			titleLabel.setForeground(textColor);
			return titleLabel;
		}
		private JPanel createTitlePanel(Color textColor, Font titleFont, String title) {
			JPanel titlePanel = new JPanel(new BorderLayout());
			JLabel titleLabel = createTitleLabel(textColor, titleFont, title);
			titlePanel.setOpaque(false);
			titlePanel.add(titleLabel, BorderLayout.CENTER);
			return titlePanel;
		}
		private JLabel[] createLabels(String[] labels, Color textColor, Font labelFont) {
			// Value labels keep the default horizontal alignment, unlike the right-aligned
			// captions.
			DisplayLabel[] displayLabels = new DisplayLabel[labels.length];
			for (int i = 0; i < labels.length; i++) {
				displayLabels[i] = new DisplayLabel(labels[i]);
				displayLabels[i].setFont(labelFont);
				displayLabels[i].setForeground(textColor);
			}
			return displayLabels;
		}
		private JLabel[] getFirstLabels() {
			return firstLabels;
		}
		private JLabel[] getSecondLabels() {
			return secondLabels;
		}
		private String getTitle() {
			return title;
		}
		private JLabel getTitleLabel() {
			return titleLabel;
		}
		private void initialize(
				String title,
				Font titleFont, Color textColor,
				String[] leftLabels, String[] leftValues,
				String[] rightLabels, String[] rightValues,
				Font labelFont, Color backgroundColor) {
			JPanel bodyPanel = new JPanel(new BorderLayout());
			// OverlayLayout places the title panel and the body panel over the same area, so the
			// title centers across the full width while the columns sit at its sides.
			setLayout(new OverlayLayout(this));
			// Without a background color the panel stays transparent instead of painting a default
			// fill.
			if (backgroundColor == null) {
				setOpaque(false);
			}
			else {
				setBackground(backgroundColor);
			}
			add(createTitlePanel(textColor, titleFont, title));
			bodyPanel.setOpaque(false);
			// NORTH keeps the body at its preferred height at the top instead of stretching it to
			// fill the panel.
			bodyPanel.add(createBody(textColor, labelFont, leftLabels, leftValues, rightLabels, rightValues), BorderLayout.NORTH);
			add(bodyPanel);
		}
		/**
		 * Get the Title Label of the specified Header panel.
		 * 
		 * @param headerPanel The header panel to retrieve the title label.
		 * @return The label used to display the title.
		 */
		static JLabel titleLabelOf(HeaderPanel headerPanel) {
			return headerPanel.getTitleLabel();
		}
		/**
		 * Get the Title text of the specified Header panel.
		 * 
		 * @param headerPanel The header panel to retrieve the title text.
		 * @return The formatted title text.
		 */
		static String titleOf(HeaderPanel headerPanel) {
			return headerPanel.getTitle();
		}
		/**
		 * Get the First Labels of the specified Header panel.
		 * 
		 * @param headerPanel The header panel to retrieve the first labels.
		 * @return The labels used to display the values of the first column.
		 */
		static JLabel[] firstLabelsOf(HeaderPanel headerPanel) {
			return headerPanel.getFirstLabels();
		}
		/**
		 * Get the Second Labels of the specified Header panel.
		 * 
		 * @param headerPanel The header panel to retrieve the second labels.
		 * @return The labels used to display the values of the second column.
		 */
		static JLabel[] secondLabelsOf(HeaderPanel headerPanel) {
			return headerPanel.getSecondLabels();
		}
	}
}
