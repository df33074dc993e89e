package priritec.gui.component.font;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A font chooser with a sample that shows the chosen font in the chosen colours.
 */
public class FontPanel extends FontSelectionEvents {
  /**
   * Shows upper and lower case, descenders and digits.
   */
  private final JLabel sample = new JLabel("AaBbYyZz 123", JLabel.CENTER);

  /**
   * Offers the sizes 6 to 72 and the bold and italic styles.
   */
  public FontPanel(final Locale locale, final String title, final Font font, final SelectionObserver observer,
      final boolean titledBorder, final boolean compact) {
    this(locale, title, font, observer, titledBorder, DEFAULT_OPTIONS, compact);
  } // FontPanel

  public FontPanel(final Locale locale, final String title, final Font font, final SelectionObserver observer,
      final boolean titledBorder, final OptionsHolder options, final boolean compact) {
    super(locale, title, font, observer, titledBorder, options, compact);
    // Without this the background colour is not painted.
    sample.setOpaque(true);
    sample.setBackground(Color.WHITE);
    sample.setForeground(Color.BLACK);
    sample.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    // Only the height counts; the south area of a BorderLayout is stretched to the full width.
    setButtonHeight(40);
    add(sample, BorderLayout.SOUTH);
    // The sample is only created after the superclass constructor returns, so the first font is
    // shown here.
    showFont(font);
  } // FontPanel

  /**
   * Sets the height of the sample.
   */
  public void setButtonHeight(final int height) {
    sample.setPreferredSize(new Dimension(10, height));
    revalidate();
  } // setButtonHeight

  public void setSampleColor(final Color color) {
    // Same as setDisplayColor: sets the text colour.
    setDisplayColor(color);
  } // setSampleColor

  public void setDisplayColor(final Color color) {
    sample.setForeground(color);
  } // setDisplayColor

  public void setDisplayBackgroundColor(final Color color) {
    sample.setBackground(color);
  } // setDisplayBackgroundColor

  /**
   * Adds a control to the options area.
   */
  public void addOptionsControl(final JComponent control) {
    addToOptions(control);
  } // addOptionsControl

  protected void showFont(final Font font) {
    sample.setFont(font);
  } // showFont
}
