package priritec.gui.component.html;

import java.awt.Font;
import java.io.IOException;
import java.net.URL;

/**
 * A read-only {@link HtmlEditorPane} for display.
 */
public class HtmlDisplayPane extends HtmlEditorPane {
  /**
   * Creates the pane showing the given HTML text.
   */
  public HtmlDisplayPane(final String html, final Font font) {
    super(html, font);
    // Only editing is turned off; kit and font come from the superclass.
    setEditable(false);
  }

  /**
   * Creates the pane showing the page at the given URL.
   */
  public HtmlDisplayPane(final URL url, final Font font) throws IOException {
    super(url, font);
    setEditable(false);
  }
} // HtmlDisplayPane
