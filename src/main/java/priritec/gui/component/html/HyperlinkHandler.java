package priritec.gui.component.html;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A hyperlink listener that hands each activated link with a valid URL to {@link #linkActivated(URL)}.
 */
public abstract class HyperlinkHandler implements HyperlinkListener {
  public void hyperlinkUpdate(final HyperlinkEvent e) {
    // Only clicks count, not entering or leaving a link; the URL is null when the link cannot be
    // made into one.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
      linkActivated(e.getURL());
    }
  } // hyperlinkUpdate

  /**
   * Called when the user activates (clicks) a link.
   */
  protected abstract void linkActivated(URL url);
} // HyperlinkHandler
