package priritec.gui.component.html;

import java.awt.Color;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * A read-only, browser-like HTML pane: it loads pages with a back/forward history, reloads them,
 * shows HTML text, and tells its {@link HtmlPageLoader.PageLoadObserver} whenever a page has loaded.
 * Pages load synchronously, so a page is complete when {@link #loadPage(URL)} returns.
 */
public class HtmlViewer extends JEditorPane implements HtmlPageLoader {
  private final PageKit kit = new PageKit();
  private final PageLoadObserver observer;
  /**
   * URLs of pages loaded; historyIndex is the entry shown, -1 before the first page.
   */
  private final ArrayList history = new ArrayList();
  private int historyIndex = -1;
  private boolean customBackground;
  private JScrollPane scrollPane;

  /**
   * Creates a viewer.
   * @param drawBackground true to paint the background colour (see {@link #getCustomBackground()}).
   * @param observer told when a page has loaded; may be null.
   */
  public HtmlViewer(final boolean drawBackground, final PageLoadObserver observer) {
    this.observer = observer;
    // Registered for the content type so that setPage keeps using this kit for HTML pages.
    setEditorKitForContentType("text/html", kit);
    setEditorKit(kit);
    setEditable(false);
    customBackground = drawBackground;
    // When not opaque the parent's background shows through.
    setOpaque(drawBackground);
  }

  /**
   * Adds a CSS rule (for example <code>BODY {padding-left: 8}</code>) to this and all later pages.
   */
  public void addStyleRule(final String rule) {
    kit.getStyleSheet().addRule(rule);
    // The shown document has its own style sheet, so the rule is added there too to affect the
    // current page.
    if (getDocument() instanceof HTMLDocument) {
      ((HTMLDocument) getDocument()).getStyleSheet().addRule(rule);
    }
  } // addStyleRule

  /**
   * Sets the space in pixels between the edges of the pane and the page content.
   */
  public void setPaddingWidth(final int width) {
    addStyleRule("BODY {padding: " + width + "px}");
  } // setPaddingWidth

  /**
   * Returns the background colour this viewer paints, or null when it paints none.
   */
  public Color getCustomBackground() {
    return customBackground ? getBackground() : null;
  } // getCustomBackground

  /**
   * Makes this viewer paint its background colour.
   */
  public void enableCustomBackground() {
    customBackground = true;
    setOpaque(true);
  } // enableCustomBackground

  /**
   * Returns the document of the page shown.
   */
  public Document getHtmlDocument() {
    return getDocument();
  } // getHtmlDocument

  /**
   * Returns the scroll pane that shows this viewer, made on first call.
   */
  public JScrollPane getScrollPane() {
    if (scrollPane == null) {
      scrollPane = new JScrollPane(this);
    }
    return scrollPane;
  } // getScrollPane

  /**
   * Shows the given HTML text in place of the current page (the history is kept).
   */
  public void showText(final String text) {
    // A fresh document so nothing of the previous page's document carries over.
    setDocument(kit.createDefaultDocument());
    setText(text);
    // Shows the text from the top.
    setCaretPosition(0);
  } // showText

  /**
   * Loads the page at the given URL, makes it the newest history entry and tells the observer.
   */
  public void loadPage(final URL url) throws IOException {
    // Drops forward entries: history [a, b, c] at index 0, loading d gives [a, d] at index 1.
    while (history.size() > historyIndex + 1) {
      history.remove(history.size() - 1);
    }
    history.add(url);
    historyIndex++;
    showPage(url);
  } // loadPage

  /**
   * Tells whether there is an earlier page in the history.
   */
  public boolean canGoBack() {
    return historyIndex > 0;
  } // canGoBack

  /**
   * Tells whether there is a later page in the history.
   */
  public boolean canGoForward() {
    return historyIndex < history.size() - 1;
  } // canGoForward

  /**
   * Shows the previous page of the history.
   */
  public void goBack() throws IOException {
    // Callers check canGoBack first; the index moves before the page loads and stays moved if
    // loading throws.
    showPage((URL) history.get(--historyIndex));
  } // goBack

  /**
   * Shows the next page of the history.
   */
  public void goForward() throws IOException {
    showPage((URL) history.get(++historyIndex));
  } // goForward

  /**
   * Loads the current page again from its URL; does nothing when no page is shown.
   */
  public void reload() throws IOException {
    final URL page = getPage();
    if (page != null) {
      // JEditorPane skips loading a URL equal to the document's stream description, so clearing it
      // forces the reload.
      getDocument().putProperty(Document.StreamDescriptionProperty, null);
      showPage(page);
    }
  } // reload

  private void showPage(final URL url) throws IOException {
    try {
      setPage(url);
    } finally {
      // Told in finally, so also when setPage throws.
      if (observer != null) {
        observer.loadedHtmlPage(url); // also for a missing page, which stays in the history
      }
    }
  } // showPage

  /**
   * An HTML kit with its own style sheet whose documents load synchronously.
   */
  static class PageKit extends HTMLEditorKit {
    private final StyleSheet styles = new StyleSheet();

    PageKit() {
      // A style sheet per kit, linked to the shared default one, so added rules do not change the
      // sheet all HTML kits share.
      styles.addStyleSheet(super.getStyleSheet());
    }

    @Override
    public StyleSheet getStyleSheet() {
      return styles;
    } // getStyleSheet

    @Override
    public Document createDefaultDocument() {
      final HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();
      // A negative priority makes setPage load synchronously.
      doc.setAsynchronousLoadPriority(-1);
      return doc;
    } // createDefaultDocument
  } // PageKit
} // HtmlViewer
