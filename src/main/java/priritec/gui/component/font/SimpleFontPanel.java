package priritec.gui.component.font;

import java.awt.Font;
import java.util.Locale;

/**
 * A font chooser without a sample.
 */
public class SimpleFontPanel extends FontSelectionEvents {

  /**
   * The caller always chooses the options; there is no default here.
   */
  public SimpleFontPanel(final Locale locale, final String title, final Font font, final SelectionObserver observer,
      final boolean titledBorder, final OptionsHolder options, final boolean compact) {
    super(locale, title, font, observer, titledBorder, options, compact);
  } // SimpleFontPanel

  protected void showFont(final Font font) {
    // no sample to update
  } // showFont
}
