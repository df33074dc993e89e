/*
 * Tests HtmlViewer's history (link, back, forward, new page after back, failed load), its reload
 * and showText, per-viewer style rules and custom background. It also tests HtmlDisplayPane and
 * CssDeclarations. first.html and second.html are read as class resources, and first.html is
 * expected to contain a link to second.html. The shared viewer's PageLoadObserver records each URL
 * it is told about in loaded. The counts expect one notice for every load, including back,
 * forward, reload and a failed load.
 */
package priritec.gui.component.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class HtmlViewerTest {
  /**
   * Resolved relative to this class's package on the class path.
   */
  private static final URL FIRST = HtmlViewerTest.class.getResource("first.html");
  private static final URL SECOND = HtmlViewerTest.class.getResource("second.html");

  private final List<URL> loaded = new ArrayList<URL>();
  /**
   * Built with true, which the background test shows lets a custom background take effect at once.
   */
  private final HtmlViewer viewer = new HtmlViewer(true, new HtmlPageLoader.PageLoadObserver() {
    public void loadedHtmlPage(final URL pageUrl) {
      loaded.add(pageUrl);
    }
  });

  private static String text(final Document doc) throws BadLocationException {
    return doc.getText(0, doc.getLength());
  }

  /**
   * Walks every element. An anchor appears as an attribute set stored under HTML.Tag.A, and its
   * HREF is resolved against the document base. Returns null when the document has no link.
   */
  private static URL firstLink(final HTMLDocument doc) throws IOException {
    final ElementIterator it = new ElementIterator(doc);
    Element e;

    while ((e = it.next()) != null) {
      final AttributeSet a = (AttributeSet) e.getAttributes().getAttribute(HTML.Tag.A);
      if (a != null) {
        return new URL(doc.getBase(), (String) a.getAttribute(HTML.Attribute.HREF));
      }
    }
    return null;
  }

  @Test
  void followsLinkGoesBackAndForwardAndNotifiesObserver() throws Exception {
    // The handler loads each activated link. IOException is wrapped because linkActivated cannot
    // declare it.
    viewer.addHyperlinkListener(new HyperlinkHandler() {
      protected void linkActivated(final URL url) {
        try {
          viewer.loadPage(url);
        } catch (final IOException e) {
          throw new IllegalStateException(e);
        }
      }
    });
    viewer.loadPage(FIRST);
    assertTrue(text(viewer.getDocument()).contains("First page."));
    assertFalse(viewer.canGoBack());

    final URL link = firstLink((HTMLDocument) viewer.getHtmlDocument());
    // Firing an ACTIVATED event by hand stands in for a user's click on the link.
    viewer.fireHyperlinkUpdate(new HyperlinkEvent(viewer, HyperlinkEvent.EventType.ACTIVATED, link));
    assertTrue(text(viewer.getDocument()).contains("Second page."));
    assertTrue(viewer.canGoBack());
    assertFalse(viewer.canGoForward());

    viewer.goBack();
    assertTrue(text(viewer.getDocument()).contains("First page."));
    assertFalse(viewer.canGoBack());
    assertTrue(viewer.canGoForward());

    viewer.goForward();
    assertEquals(SECOND.toString(), viewer.getPage().toString());
    assertFalse(viewer.canGoForward());
    // Four notices: first, second, first again from goBack, and second again from goForward.
    assertEquals(4, loaded.size());
    assertEquals(FIRST.toString(), loaded.get(2).toString());
    assertEquals(SECOND.toString(), loaded.get(3).toString());
  }

  @Test
  void newPageDropsForwardHistoryAndMissingPageKeepsTheShownPage() throws Exception {
    viewer.loadPage(FIRST);
    viewer.loadPage(SECOND);
    viewer.goBack();
    // Loading a page while back in the history drops the forward entry, even when it is the same
    // URL.
    viewer.loadPage(SECOND);
    assertFalse(viewer.canGoForward());

    assertThrows(FileNotFoundException.class, new Executable() {
      public void execute() throws Throwable {
        viewer.loadPage(new URL(FIRST, "missing.html"));
      }
    });
    assertEquals(SECOND.toString(), viewer.getPage().toString());
    assertFalse(viewer.canGoForward());
    // Notices so far: first, second, first (back), second, and the missing page.
    assertEquals(5, loaded.size()); // the observer is told of the missing page too, which is in the history
  }

  @Test
  void reloadReadsChangedPageAndShowTextLeavesIt(@TempDir final Path dir) throws Exception {
    final File page = dir.resolve("page.html").toFile();
    Files.writeString(page.toPath(), "<HTML><BODY>Old text</BODY></HTML>");
    viewer.loadPage(page.toURI().toURL());
    // The file is rewritten after loading, so the check below passes only if reload reads the file
    // again.
    Files.writeString(page.toPath(), "<HTML><BODY>New text</BODY></HTML>");
    viewer.reload();
    assertTrue(text(viewer.getDocument()).contains("New text"));
    // The load and the reload each send one notice.
    assertEquals(2, loaded.size());

    // showText replaces the content with the given HTML and leaves no page URL behind.
    viewer.showText("<HTML><BODY>A message</BODY></HTML>");
    assertTrue(text(viewer.getDocument()).contains("A message"));
    assertNull(viewer.getPage());
  }

  @Test
  void styleRulesStayWithTheirViewerAndItsLaterPages() throws Exception {
    final HtmlViewer other = new HtmlViewer(false, null);
    viewer.addStyleRule("BODY {color: #ff0000}");
    viewer.loadPage(FIRST);
    other.loadPage(FIRST);
    // The rule was added before loading, and it shows in this viewer's later page but not in the
    // other viewer's copy of the same page.
    assertEquals(Color.RED, bodyColor(viewer));
    assertNotEquals(Color.RED, bodyColor(other));
  }

  private static Color bodyColor(final HtmlViewer v) {
    // Reads the foreground given for BODY from the document's own style sheet.
    final StyleSheet styles = ((HTMLDocument) v.getDocument()).getStyleSheet();
    return styles.getForeground(styles.getRule("body"));
  }

  @Test
  void customBackgroundOnlyWhenDrawn() {
    final HtmlViewer plain = new HtmlViewer(false, null);
    viewer.setBackground(Color.YELLOW);
    // plain was built with false, so its colour is held back until enableCustomBackground is
    // called.
    plain.setBackground(Color.YELLOW);
    assertEquals(Color.YELLOW, viewer.getCustomBackground());
    assertNull(plain.getCustomBackground());
    // Enabling afterwards brings out the colour set earlier and makes the viewer opaque.
    plain.enableCustomBackground();
    assertEquals(Color.YELLOW, plain.getCustomBackground());
    assertTrue(plain.isOpaque());
  }

  @Test
  void editorPaneLoadsUrlBeforeReturningAndCssNamesFontAndColor() throws Exception {
    // The constructor has already loaded the URL when it returns, so the text can be checked
    // without waiting.
    final HtmlDisplayPane pane = new HtmlDisplayPane(SECOND, new Font("Serif", Font.PLAIN, 12));
    assertTrue(text(pane.getDocument()).contains("Second page."));
    assertFalse(pane.isEditable());

    // Each declaration ends with "; ", and colours are written as lowercase hex.
    assertEquals("COLOR: #0000ff; ", CssDeclarations.forColor(Color.BLUE));
    // Size is given in points, and bold and italic become separate properties.
    assertEquals("FONT-FAMILY: Serif; FONT-SIZE: 14pt; FONT-WEIGHT: bold; FONT-STYLE: italic; ",
        CssDeclarations.forFont(new Font("Serif", Font.BOLD | Font.ITALIC, 14)));
  }
}
