/*
 * Drives HelpButton end to end. Clicking a button opens a HelpDialog owned by the button's frame,
 * and the dialog loads an HTML page from a URL prefix pointed at this test's resource folder. The
 * tests follow links by firing hyperlink events on the dialog's HTML viewer and press the
 * toolbar's Back and Forward buttons. They check page text, which of Back and Forward is enabled,
 * locale-specific pages and the message for a missing page. Clicks and link events run on the
 * event dispatch thread through invokeAndWait, so each test waits for those handlers to return
 * before it checks anything.
 */
package priritec.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.net.URL;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HelpButtonTest {
  private final JFrame frame = new JFrame("Owner");

  @BeforeAll
  static void setUp() {
    // The prefix is the resource URL of SampleHelp.html with the file name cut off, so the page
    // names the buttons use resolve as siblings in that folder.
    HelpButton.setUrlPrefix(HelpButtonTest.class.getResource("SampleHelp.html").toString()
        .replace("SampleHelp.html", ""));
    HelpDialog.setHtmlNavigationAudible(false);
  }

  @AfterEach
  void tearDown() {
    // Disposes every window the JVM still lists, including the help dialogs the clicks opened, so
    // none stays open after a test.
    final Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++) {
      windows [i].dispose();
    }
  }

  /**
   * Adds the button to the frame, which is never made visible, and clicks it on the event thread.
   * Returns the first showing HelpDialog owned by that frame, or null if there is none. The search
   * only finds the dialog if the frame owns it.
   */
  private HelpDialog click(final HelpButton button) throws Exception {
    frame.getContentPane().add(button);
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        button.doClick();
      }
    });
    final Window[] windows = frame.getOwnedWindows();
    for (int i = 0; i < windows.length; i++) {
      if (windows [i] instanceof HelpDialog && windows [i].isShowing()) {
        return (HelpDialog) windows [i];
      }
    }
    return null;
  }

  private static String text(final HelpDialog dialog) throws Exception {
    // Whole document as plain text, so the tests can match visible sentences without markup.
    final Document doc = dialog.HTML_VIEWER.getDocument();
    return doc.getText(0, doc.getLength());
  }

  @Test
  void opensItsPageAndFollowsLinks() throws Exception {
    final HelpDialog dialog = click(new HelpButton("SampleHelp", Locale.ENGLISH, "Sample - Help"));

    assertNotNull(dialog);
    assertEquals("Sample - Help", dialog.getTitle());
    assertTrue(text(dialog).contains("Help for the sample dialog."));

    // OtherHelp.html is resolved against the page now shown, so it lies in the same resource
    // folder.
    final URL other = new URL(dialog.HTML_VIEWER.getPage(), "OtherHelp.html");
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        // An ACTIVATED event is what clicking a link produces; the dialog's listener is expected
        // to load the target and add it to the history.
        dialog.HTML_VIEWER.fireHyperlinkUpdate(
            new HyperlinkEvent(dialog.HTML_VIEWER, HyperlinkEvent.EventType.ACTIVATED, other));
      }
    });
    assertTrue(text(dialog).contains("The other help topic."));
    assertTrue(dialog.HTML_VIEWER.canGoBack());
  }

  @Test
  void backAndForwardFollowTheHistoryAtOnceAndPastAMissingPage() throws Exception {
    final HelpDialog dialog = click(new HelpButton("SampleHelp", Locale.ENGLISH, "Sample - Help"));
    // The toolbar sits in the NORTH slot of the content pane's BorderLayout, and its first two
    // children are taken to be Back and Forward.
    final Container toolBar = (Container) ((BorderLayout) dialog.getContentPane().getLayout())
        .getLayoutComponent(BorderLayout.NORTH);
    final JButton back = (JButton) toolBar.getComponent(0);
    final JButton forward = (JButton) toolBar.getComponent(1);
    final URL other = new URL(dialog.HTML_VIEWER.getPage(), "OtherHelp.html");
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        dialog.HTML_VIEWER.fireHyperlinkUpdate(
            new HyperlinkEvent(dialog.HTML_VIEWER, HyperlinkEvent.EventType.ACTIVATED, other));
      }
    });
    // The newly followed link is the latest history entry, so only Back is enabled.
    assertTrue(back.isEnabled() && !forward.isEnabled(), "after the link");
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        back.doClick();
      }
    });
    assertTrue(text(dialog).contains("Help for the sample dialog."));
    assertTrue(!back.isEnabled() && forward.isEnabled(), "after Back");
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        forward.doClick();
      }
    });
    assertTrue(text(dialog).contains("The other help topic."));
    assertTrue(back.isEnabled() && !forward.isEnabled(), "after Forward");

    // No NoSuchHelp.html exists in the resource folder, so loading it shows the not-found text.
    final URL missing = new URL(dialog.HTML_VIEWER.getPage(), "NoSuchHelp.html");
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        // Back, then a new link, in one event-thread task: following a link from a middle entry
        // drops the entries ahead of it, so Forward ends disabled even though the target is
        // missing.
        back.doClick();
        dialog.HTML_VIEWER.fireHyperlinkUpdate(
            new HyperlinkEvent(dialog.HTML_VIEWER, HyperlinkEvent.EventType.ACTIVATED, missing));
      }
    });
    assertTrue(text(dialog).contains("was not found"), text(dialog));
    assertTrue(back.isEnabled() && !forward.isEnabled(), "after Back and a missing page");
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        // Back from the missing page returns to the sample page, which shows the failed page still
        // took a place in the history.
        back.doClick();
      }
    });
    assertTrue(text(dialog).contains("Help for the sample dialog."));
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        // The first Forward reaches the missing page; the second finds nothing ahead and changes
        // nothing, leaving Back enabled and Forward disabled.
        forward.doClick();
        forward.doClick();
      }
    });
    assertTrue(back.isEnabled() && !forward.isEnabled(), "forward to the missing page");
  }

  @Test
  void opensPageInLocaleLanguage() throws Exception {
    // With Locale.GERMAN the German version of SampleHelp is expected; this constructor passes no
    // title.
    assertTrue(text(click(new HelpButton("SampleHelp", Locale.GERMAN))).contains("Hilfe zum Beispieldialog."));
  }

  @Test
  void saysSoWhenPageIsMissing() throws Exception {
    // A page that does not exist still opens a dialog, and its text names the missing file and
    // says it was not found.
    final String text = text(click(new HelpButton("NoSuchHelp")));

    assertTrue(text.contains("NoSuchHelp.html"), text);
    assertTrue(text.contains("was not found"), text);
  }
}
