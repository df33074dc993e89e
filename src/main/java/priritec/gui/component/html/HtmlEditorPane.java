package priritec.gui.component.html;

import java.awt.Font;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

/**
 * An HTML pane whose text is shown in the given font unless the HTML sets another.
 * A page given by URL is loaded completely before the constructor returns.
 */
public class HtmlEditorPane extends JEditorPane {
  /**
   * Creates the pane showing the given HTML text.
   */
  public HtmlEditorPane(final String html, final Font font) {
    // The kit is set before the text so that the text is parsed by it.
    configure(font);
    setText(html);
  }

  /**
   * Creates the pane showing the page at the given URL.
   */
  public HtmlEditorPane(final URL url, final Font font) throws IOException {
    configure(font);
    setPage(url);
  }

  private void configure(final Font font) {
    setEditorKit(new HtmlViewer.PageKit());
    // Makes the component font the default for text the HTML does not style.
    putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    setFont(font);
  } // configure
} // HtmlEditorPane
