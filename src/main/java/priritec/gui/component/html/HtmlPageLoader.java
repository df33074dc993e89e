package priritec.gui.component.html;

import java.io.IOException;
import java.net.URL;

/**
 * Something that loads and shows HTML pages and tells an observer when a page has loaded.
 */
public interface HtmlPageLoader {
  /**
   * Loads and shows the page at the given URL.
   */
  void loadPage(URL url) throws IOException;

  /**
   * Told whenever a page has been loaded and shown.
   */
  interface PageLoadObserver {
    /**
     * Called after the page at the given URL has been loaded.
     */
    void loadedHtmlPage(URL pageUrl);
  }
} // HtmlPageLoader
